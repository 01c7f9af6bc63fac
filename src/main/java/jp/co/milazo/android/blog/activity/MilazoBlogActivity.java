/*
 * Receives content shared from other apps and forwards plain text or an image to ArticleActivity.
 * Without a stored token it offers the login screen instead. Text is passed straight on as the
 * "body" extra. An image Uri is first resolved to a file path; a path inside this app's own data
 * directory is rejected, and any other path is forwarded as "image_path" once the user confirms.
 * Failures inside the text and image branches show an error toast and finish.
 */
package jp.co.milazo.android.blog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.IOException;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.utils.ActivityStack;
import jp.co.milazo.android.blog.utils.BitmapUtil;
import jp.co.milazo.android.blog.utils.ToastMaster;

public class MilazoBlogActivity extends AppCompatActivity {

    private static final String TAG = MilazoBlogActivity.class.getSimpleName();

    /** エラーダイアログ.*/
    private static final int ERROR_DIALOG = 0;
    /** 確認ダイアログ.*/
    private static final int CONFIRM_DIALOG = 1;

    private FragmentManager mFragmentManager;

    /** イメージパス */
    private String mImagePath = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "START:onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_milazo_blog_main);

        mFragmentManager = getSupportFragmentManager();

        // Only a user with token data gets past here; otherwise the login prompt is shown.
        if (App.getTokenData(this) != null) {

            Intent intent = getIntent();
            String intentType = intent.getType();
            Log.d(TAG, "type = " + intentType);
            // contains rather than equals, so a type that carries parameters, such as a charset,
            // still matches.
            if (intentType != null && intentType.contains("text/plain")) {
                Bundle extra = intent.getExtras();

                if (extra != null) {
                    // Read as a CharSequence so styled text is accepted; toString drops any spans
                    // before the text is passed on.
                    CharSequence ext = extra.getCharSequence(Intent.EXTRA_TEXT);
                    Log.d(TAG, "ext = " + ext);

                    if (ext != null) {
                        Intent retIntent = new Intent(this, ArticleActivity.class);
                        retIntent.putExtra("body", ext.toString());
                        startActivity(retIntent);

                        ActivityStack.addStack(this);

                        finish();

                    } else {
                        ToastMaster.showToast(this, R.string.toast_error_message, Toast.LENGTH_SHORT);
                        finish();
                    }


                } else {
                    ToastMaster.showToast(this, R.string.toast_error_message, Toast.LENGTH_SHORT);
                    finish();
                }

            } else if (intentType != null && intentType.contains("image/")) {
                // カメラ画像からインテント
                Bundle extra = intent.getExtras();

                if (extra != null) {
                    Uri imageUri = null;
                    try {
                        // A missing EXTRA_STREAM makes toString throw, which is caught below, and
                        // imageUri then stays null.
                        imageUri = Uri.parse(extra.get(Intent.EXTRA_STREAM).toString());
                        Log.d(TAG, "uri = " + imageUri);

                    } catch (Exception e) {
                        Log.d(TAG, "error", e);
                        ToastMaster.showToast(this, R.string.toast_error_message, Toast.LENGTH_SHORT);
                        finish();
                    }

                    if (imageUri != null) {

                        try {
                            // ギャラリーからインテント比較用
                            if (imageUri.toString().contains("file://")) {
                                mImagePath = imageUri.getPath();
                                Log.d(TAG, "uri.getPath() = " + imageUri.getPath());

                            } else {
                                // ギャラリーからのインテント
                                String path = BitmapUtil.getPath(this, imageUri);
                                Log.d(TAG, "path = " + path);
                                mImagePath = path;
                            }

                            // Files that resolve into this app's private data directory are not
                            // forwarded. A null path skips this check and still reaches the
                            // confirmation dialog.
                            if (mImagePath != null && isInAppDataDir(mImagePath)) {
                                ToastMaster.showToast(this, R.string.toast_error_message, Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                // 画像登録していいかの確認ダイアログ
                                showConfirmUploadImageDialog();
                            }

                        } catch (Exception e) {
                            Log.d(TAG, "error", e);
                            ToastMaster.showToast(this, R.string.toast_error_message, Toast.LENGTH_SHORT);
                            finish();
                        }

                    } else {
                        ToastMaster.showToast(this, R.string.toast_error_message, Toast.LENGTH_SHORT);
                        finish();
                    }

                } else {
                    ToastMaster.showToast(this, R.string.toast_error_message, Toast.LENGTH_SHORT);
                    finish();
                }
            }

        } else {
            Log.d(TAG, "no token");
            showErrorDialog();
        }
        Log.d(TAG, "END:onCreate");
    }

    /**
     * アプリのデータ領域内のパスか判定.
     * @param path ファイルパス
     * @return データ領域内ならtrue
     * @throws IOException パス解決失敗
     */
    private boolean isInAppDataDir(String path) throws IOException {
        // Both paths are canonicalized, so symbolic links and ".." segments are resolved before
        // they are compared.
        String canonical = new File(path).getCanonicalPath();
        String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        // The separator in the prefix stops sibling names from matching. With dataDir
        // /data/user/0/pkg, /data/user/0/pkg/files/a.jpg matches, but /data/user/0/pkg2/a.jpg does
        // not.
        return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
    }

    /**
     * エラーダイアログ表示
     */
    private void showErrorDialog() {

        // The dialog cannot be cancelled, so the user must choose: No closes this activity, and
        // Yes opens LoginActivity and then closes this one.
        AlertDialog dialog = new AlertDialog.Builder(this)
        .setCancelable(false)
        .setMessage(R.string.dialog_intent_error_no_login_message)
        .setNegativeButton(R.string.dialog_text_no,
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        })
        .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MilazoBlogActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        })
        .create();
        dialog.show();
    }

    /**
     * 画像登録ダイアログ.
     */
    private void showConfirmUploadImageDialog() {

        AlertDialog dialog = new AlertDialog.Builder(this)
        .setCancelable(false)
        .setMessage(R.string.dialog_intent_upload_image_confirm_message)
        .setNegativeButton(R.string.dialog_text_no,
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        })
        .setPositiveButton(R.string.dialog_text_yes,
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // mImagePath can be null here when the path could not be resolved, since the check
                // above lets a null path through.
                Intent intent = new Intent(MilazoBlogActivity.this, ArticleActivity.class);
                intent.putExtra("image_path", mImagePath);
                startActivity(intent);

                ActivityStack.addStack(MilazoBlogActivity.this);

                finish();

            }
        })
        .create();
        dialog.show();
    }
}
