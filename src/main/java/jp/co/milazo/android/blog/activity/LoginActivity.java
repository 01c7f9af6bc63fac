/*
 * Runs the login screen: it clears the stored ID and password on creation, and on resume goes
 * straight to the main screen if a token is still saved. Tapping login passes the typed ID and
 * password to a LoginLoader, which a LoginLoadTask runs behind a progress dialog. On success the
 * first blog in the fetched list is written into the token. With one blog it moves to
 * MainActivity; with several it opens SwitchBlogActivity for a result, and onActivityResult stores
 * the chosen blog before moving on. Failures show an alert and clear the shared error state in
 * ErrorUtils.
 */
package jp.co.milazo.android.blog.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.BlogListItemData;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.databinding.ActivityLoginBinding;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.AppVersion;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.DialogUtil;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.loader.LoginLoader;
import jp.co.milazo.android.blog.utils.task.LoginLoadTask;

/**
 * ログイン画面
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";

    /** メンバIDのEditText */
    private EditText editTextID;

    /** パスワードのEditTexte */
    private EditText editTextPass;

    /**
     * Set in onCreate and read later by the focus listeners and changeKeyboardShown, so it must be
     * assigned before any of them can fire.
     */
    ActivityLoginBinding binding;

    CustomProgressDialog progressDialog;

    private TextView mTextViewLogin;

    /** ログイン情報取得処理 **/
    private LoginLoadTask mLoginLoadTask = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Created once per activity, then shown and dismissed around each login task.
        progressDialog = new CustomProgressDialog(this);

        editTextID = binding.loginMilazoId;
        editTextPass = binding.loginTextPass;

        binding.background.setOnClickListener(mOnClickListener);
        mTextViewLogin = binding.btnLogin;
        mTextViewLogin.setOnClickListener(mOnClickListener);

        binding.apiConfButton.setOnClickListener(mOnClickListener);

        binding.btnPasswordForgot.setOnClickListener(mOnClickListener);
        binding.btnRegister.setOnClickListener(mOnClickListener);

        //画面掴んだ時にキーボード閉じる
        binding.background.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only acts when the background gains focus. Clearing both fields makes their
                // shared focus listener fire with false, which shows the resize areas again.
                if (hasFocus) {
                    binding.loginMilazoId.clearFocus();
                    binding.loginTextPass.clearFocus();

                    // The window token comes from the focused view, so the keyboard is hidden only
                    // when some view still holds focus.
                    if (getCurrentFocus() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        // One listener serves both fields: when either gains focus the resize areas are hidden,
        // and when it loses focus they are shown.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeKeyboardShown(hasFocus);
            }
        };

        binding.loginMilazoId.setOnFocusChangeListener(focusListener);
        binding.loginTextPass.setOnFocusChangeListener(focusListener);

        // Runs on every creation, so stored credentials never carry over into a new login screen.
        App.removeIdPass();

        // Resetting the flag makes the version check in onResume run again for this screen.
        App.checkedAppVersion = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(this, "login", "view", null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tokenデータが残っていれば、次画面へ
        TokenData tokenData = App.getTokenData(LoginActivity.this);
        // A saved token skips login entirely. nextActivity may still discard a token that has no
        // blog ID, and the rest of onResume is skipped for this pass.
        if (tokenData != null) {
            nextActivity();
            return;
        }

        App.isNoTokenIsuue = false;

        // With no token, all stored data and cookies are cleared so the next login starts from a
        // clean session.
        App.removeAllData(this, false);
        App.clearCookieData(this);

        // アプリアップデートチェック
        if (!App.checkedAppVersion) {
            AppVersion.check(this, new AppVersion.AppVersionListener() {
                @Override
                public void onComplete() {
                    App.checkedAppVersion = true;
                }
            });
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // 画面終了時はバージョンチェックをキャンセル
        if (this.isFinishing()) {
            AppVersion.cancel();
        }
    }



    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the view ID; clicks from a view whose ID matches none of the branches
            // do nothing.
            int id = v.getId();
            // ログインボタンクリック
            if (id == R.id.btn_login) {

                AnalyticsUtil.trackEvent(LoginActivity.this, "login", "click", "login");

                authLogin(editTextID.getText().toString(), editTextPass.getText().toString());

            } else if (id == R.id.api_conf_button) {
                // Fills fixed credentials into both fields and then logs in through the same path
                // as the login button.
                editTextID.setText("example_user");
                editTextPass.setText("PLACEHOLDER_PASSWORD");
                authLogin(editTextID.getText().toString(), editTextPass.getText().toString());

            // パスワードを忘れた
            } else if (id == R.id.btn_password_forgot) {
                AnalyticsUtil.trackEvent(LoginActivity.this, "login", "click", "password");
                // Opens the reminder URL in an external app through ACTION_VIEW.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.reminder_url)));
                startActivity(intent1);

            // アカウント未登録
            } else if (id == R.id.btn_register) {
                AnalyticsUtil.trackEvent(LoginActivity.this, "login", "click", "register");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.member_register_url)));
                startActivity(intent);
            }
        }
    };

    @Override
    public void onBackPressed(){
        // Finishes this screen directly instead of using the default back handling.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled child screen, such as backing out of blog selection, drops the token so the
        // next onResume does not skip login.
        if (resultCode == RESULT_CANCELED) {
            App.saveTokenData(LoginActivity.this, null);
        }
        // Only RESULT_OK results reach the request-code handling below.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case App.ACTIVITY_RESULT_REQUEST_CODE_SWITCH_BLOG: {
                if (result != null) {
                    Bundle extras = result.getExtras();
                    // Expects a BlogListItemData under "SwitchBlogResult"; the extras bundle is
                    // read without a null check.
                    BlogListItemData item = (BlogListItemData) extras.get("SwitchBlogResult");

                    // The token saved during login holds the first blog's ID, so it is overwritten
                    // here with the chosen blog's ID and name.
                    TokenData tokenData = App.getTokenData(LoginActivity.this);
                    tokenData.setBlogId(item.getId());
                    tokenData.setBlogName(item.getTitle());
                    App.saveTokenData(LoginActivity.this, tokenData);
                    nextActivity();
                }
            }
        }
    }

    /**
     * ログイン処理
     * @param userId ユーザーID
     * @param password パスワード
     */
    protected void authLogin(String userId, String password) {

        // The loader performs the login request, and the task below runs it and reports an integer
        // result code.
        LoginLoader loader = new LoginLoader(this, userId, password);

        mLoginLoadTask = new LoginLoadTask(LoginActivity.this, loader) {

            @Override
            protected void onPreExecute() {

                progressDialog.show();
            }

            @Override
            protected void onPostExecute(Integer result) {
                Log.d(TAG, "onPostExecute result = " + result);
                progressDialog.dismiss();
                // Clears the reference once the task has finished.
                mLoginLoadTask = null;

                // ログイン成功
                if (result == App.RESULT_OK) {

                    List<BlogListItemData> blogListItems = App.getBlogListData(mContext).getList();
                    // ブログが無い場合の処理
                    if (blogListItems == null || blogListItems.size() == 0) {
                        showNoBlogAlertDialog();
                        return;
                    } else {
                        TokenData tokenData = App.getTokenData(mContext);
                        // The first blog's ID is stored in both branches. This lets the
                        // single-blog case pass nextActivity's blog ID check, and gives the
                        // multi-blog case a default until a blog is picked.
                        tokenData.setBlogId(blogListItems.get(0).getId());
                        App.saveTokenData(mContext, tokenData);

                        if (blogListItems.size() == 1) {
                            Log.d(TAG, "onPostExecute to nextActivity()  ");
                            nextActivity();
                        } else {
                            // ブログが複数ある場合はブログ選択画面へ
                            Intent intent = new Intent(LoginActivity.this, SwitchBlogActivity.class);
                            intent.putExtra("SwitchBlogMode", 1);
                            startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_SWITCH_BLOG);
                        }
                    }
                    Log.d(TAG, "ログイン情報取得成功");
                    // ログイン失敗
                } else {
                    // Stays 0 until a string resource ID is chosen below.
                    int errorMessage = 0;

                    // A result of -10 shows the no-blog dialog instead of an error alert.
                    if(result == -10) {
                        // 登録ブログが無いエラー
                        showNoBlogAlertDialog();
                    } else {

                        // An error recorded in ErrorUtils takes precedence over the generic login
                        // error text.
                        if (ErrorUtils.isCommonErrorOccured()) {
                            errorMessage = ErrorUtils.getErrorString(LoginActivity.this);
                        }
                        else if (result == -10) {
                            errorMessage = R.string.dialog_no_blog_message;
                        }
                        else {
                            errorMessage = R.string.login_text_error;
                        }
                        DialogUtil.showAlert(LoginActivity.this,errorMessage);
                    }

                    // Clears the errors so the next request does not read a stale error.
                    ErrorUtils.clearErrors();
                }
            }

            // OK opens the blog creation URL in an external app; Cancel only closes the dialog.
            private void showNoBlogAlertDialog() {
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.dialog_no_blog_message)
                        .setNegativeButton(R.string.dialog_text_cancel, null)
                        .setPositiveButton(R.string.dialog_text_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.blog_create_url)));
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        };

        // Starts the task; onPreExecute shows the progress dialog before the request runs.
        mLoginLoadTask.execute();
    }

    private void nextActivity() {
        TokenData tokenData = App.getTokenData(this);
        // Does nothing when no token is stored.
        if (tokenData == null) return;

        // A non-empty blog ID is required. This screen is finished after starting MainActivity, so
        // pressing back does not return to login.
        if (!StringUtil.isEmpty(tokenData.getBlogId())){
            // メイン画面へ
            Log.d(TAG, "nextActivity メインページへ  ");
            MainActivity.currentPage = MainActivity.Page.NONE;
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // ブログIDが無ければトークンを破棄
            App.saveTokenData(this, null);

        }

    }

    /**
     * ブラウザアプリからのインテントを処理
     * @return プロバイダ名
     */
    private String getProvider() {
        Intent intent = getIntent(); //ブラウザからのインテントを代入
        if (intent != null && intent.getData() != null) { //インテントが無ければ何もしない
            Uri uri = intent.getData() ; //インテントからURIを取得
            if (uri.toString().startsWith("ldblog://login") ) { //自分のスキームのみ処理
                String provider = uri.getQueryParameter("provider"); //URIからパラメータを取得
                if (provider != null && provider.length() > 0) {
                    Log.d(TAG, provider); //Logを表示
                    return provider;
                }
            }
        }
        Log.d(TAG, "null");
        return null;
    }

    public void changeKeyboardShown(boolean keyboardShown) {
        // True while a login field has focus, which hides both resize areas; false shows them
        // again.
        if(keyboardShown) {
            binding.resizeArea1.setVisibility(View.GONE);
            binding.resizeArea2.setVisibility(View.GONE);
        } else {
            binding.resizeArea1.setVisibility(View.VISIBLE);
            binding.resizeArea2.setVisibility(View.VISIBLE);
        }
    }
}
