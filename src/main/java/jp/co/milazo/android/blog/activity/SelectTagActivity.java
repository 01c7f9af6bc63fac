/*
 * Lets the user edit a list of up to MAX_TAG_NUM tags handed in through the intent, then returns
 * the edited list. Each resume loads the tag list through a loader. On success, initTagList
 * redraws the autocomplete input, the recently used tags not already set, and the set tags. Tags
 * are added from the editor action, whose text is split on separators, or by tapping a recent tag,
 * and removed by tapping delete; addTagList enforces the limit, skips duplicates and checks the
 * allowed characters. Finishing saves the recently used list and returns the tags; closing asks
 * first only when the tags differ from those passed in.
 */
package jp.co.milazo.android.blog.activity;

import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.TagListData;
import jp.co.milazo.android.blog.databinding.ActivitySelectTagBinding;
import jp.co.milazo.android.blog.listener.RecentlyUsedTagItemListener;
import jp.co.milazo.android.blog.listener.SelectTagListener;
import jp.co.milazo.android.blog.listener.TagItemListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.loader.TagListLoader;
import jp.co.milazo.android.blog.utils.task.JsonLoaderTask;
import jp.co.milazo.android.blog.views.RecentlyUsedTagAdapter;
import jp.co.milazo.android.blog.views.TagAdapter;

public class SelectTagActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Integer>, SearchView.OnQueryTextListener, SelectTagListener, TagItemListener, RecentlyUsedTagItemListener, TextView.OnEditorActionListener {
    /**
     * Accepts one or more characters other than '/', '|' and backslash. It is used with
     * Pattern.matches, so the whole tag must match: "a/b" fails.
     */
    public static final String TAG_REGEX =  "[^/|\\\\]+";
    public static final String TAG_SPLIT_REGEX =  "[,\\s　、]+";
    /**
     * Caps both the set tags and the saved recently used tags.
     */
    private static int MAX_TAG_NUM = 10;


    /**
     * Ids are the enum ordinals, so TAG_LIST is 0 and any other id maps to UNDEFINED.
     */
    private enum Loader {
        TAG_LIST,
        UNDEFINED;
        int getId() { return ordinal(); }

        static Loader fromId(int id) {
            for (Loader loader : Loader.values()) {
                if (loader.getId() == id) return loader;
            }
            return UNDEFINED;
        }
    }

    private enum LoadKind {
        LOAD_INIT_DATA,
        NONE
    }

    private ActivitySelectTagBinding binding;

    CustomProgressDialog progressDialog;
    /**
     * Only LOAD_INIT_DATA is ever set. It is reset to NONE when the batch completes.
     */
    LoadKind executingLoadKing = LoadKind.NONE;
    /**
     * Raised in onCreateLoader and lowered in onLoadFinished; zero marks the end of a batch.
     */
    private int loadingCount = 0;
    private int retryCount = 0;
    private List<Integer> loadErrorList = new ArrayList<>();

    /**
     * The working tag list. onCreate replaces it with the intent's list, and adding or deleting
     * tags changes it in place.
     */
    private List<String> setTagList = new ArrayList<>();
    /**
     * The starting tags, which checkChangeTagList compares against to detect edits.
     */
    private List<String> initTagList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_tag);
        binding.toolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose();
            }
        });
        progressDialog = new CustomProgressDialog(this);

        binding.setListener(this);
        binding.editText.setOnEditorActionListener(this);


        // The caller's list becomes the working list, while initTagList keeps its own copy of the
        // elements, so later edits are measured against the original.
        setTagList = getIntent().getStringArrayListExtra("TagSelectArg");
        initTagList.addAll(setTagList);

        // Gives the custom edit field a reference back to this activity.
        binding.editText.setSelectTagActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        retryCount = 0;
        // Reloads on every resume, each time with a fresh single retry.
        loadInitData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting-tag", "view", null);
    }

    @Override
    public android.content.Loader<Integer> onCreateLoader(int id, Bundle args) {
        BaseLoader loader = null;
        switch (Loader.fromId(id)){
            case TAG_LIST:
                loader = new TagListLoader(this);
                break;
            default:
                return null;
        }
        // The count is raised here after loadInitData has zeroed it, so one result completes the
        // batch.
        loadingCount++;
        return new JsonLoaderTask(this, loader);
    }

    @Override
    public void onLoadFinished(android.content.Loader<Integer> loader, Integer errorCode) {
        // -4: トークンなし
        if (errorCode == App.RESULT_NO_TOKEN_ISSUE) {
            // The missing-token result goes to CommonUtils and returns before the count and dialog
            // handling.
            CommonUtils.noTokenIsuue(this);
            return;
        }

        // 1: 読み込み成功
        if(errorCode != App.RESULT_OK) {
            loadErrorList.add(errorCode);

        }
        loadingCount--;
        // Only the final result of a batch reaches this block; the kind is read and then cleared.
        if (loadingCount == 0) {
            LoadKind kind = executingLoadKing;
            executingLoadKing = LoadKind.NONE;

            progressDialog.dismiss();

            if (loadErrorList.size() > 0 || ErrorUtils.isCommonErrorOccured()) {
                boolean reExec = false;
                // At most one automatic retry: the first retryable failure raises retryCount to 1,
                // and a second one shows the dialog.
                if (ErrorUtils.isRetryableError() && retryCount < 1) {
                    retryCount ++;
                    reExec = true;
                }

                // The message is read before clearErrors because it depends on the recorded error
                // state.
                int errorMessage = ErrorUtils.getErrorString(this);
                ErrorUtils.clearErrors();
                loadErrorList.clear();
                // With only one load kind, every failed batch either retries or shows the dialog,
                // without checking the kind.
                if (reExec) {
                    loadInitData();

                } else {
                    // The dialog cannot be cancelled. Yes reloads when App allows retries and
                    // otherwise closes the screen.
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setMessage(errorMessage)
                            .setCancelable(false)
                            .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (App.isRetryEnabled()) {
                                        loadInitData();

                                    } else {
                                        finish();
                                    }
                                }
                            })
                            .create();
                    alertDialog.show();
                }

            } else {
                retryCount = 0;

                switch (kind) {
                    case LOAD_INIT_DATA:
                        initTagList();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onLoaderReset(android.content.Loader<Integer> loader) {
    }

    /**
     * Redraws all three areas from the current setTagList and is called after every change. The
     * recent list is copied into a local list, so the removals below leave App's stored list
     * alone.
     */
    public void initTagList() {
        TagListData listData = App.getTagListData(this);

        List<String> recentlyUsedTagList = new ArrayList<>();
        if (App.getRecentlyUsedTagList(this) != null){
            recentlyUsedTagList.addAll(App.getRecentlyUsedTagList(this));
        }

        // Each set tag is removed once from the local copy, so tags already chosen are not offered
        // again.
        for (String setTag : setTagList){
            recentlyUsedTagList.remove(setTag);
        }

        binding.setCurrentTagNum(setTagList.size());
        binding.setMaxTagNum(MAX_TAG_NUM);

        // 更新
        if(setTagList.size() < MAX_TAG_NUM){
            binding.inputArea.setVisibility(View.VISIBLE);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_dropdown_item_1line,
                    listData.getList());
            binding.editText.setAdapter(adapter);
        }else{
            // The keyboard is hidden only when a view has focus, because its window token is
            // needed.
            if(getCurrentFocus() != null){
                // ソフトキーボードを閉じる
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            binding.inputArea.setVisibility(View.GONE);
        }


        // 最近利用したタグ
        if(setTagList.size() < MAX_TAG_NUM && !CollectionUtil.isNullOrEmpty(recentlyUsedTagList)){
            binding.recentlyUsedTagArea.setVisibility(View.VISIBLE);

            RecentlyUsedTagAdapter recentlyUsedTagAdapter = new RecentlyUsedTagAdapter(this);
            recentlyUsedTagAdapter.setListener(this);
            recentlyUsedTagAdapter.setTagList(recentlyUsedTagList);
            binding.recentlyUsedTagList.setAdapter(recentlyUsedTagAdapter);
            binding.recentlyUsedTagList.setDivider(new ColorDrawable(Color.TRANSPARENT));
        }else{
            binding.recentlyUsedTagArea.setVisibility(View.GONE);
        }


        // 設定したタグ
        if (!CollectionUtil.isNullOrEmpty(setTagList)) {
            binding.setTagArea.setVisibility(View.VISIBLE);
            TagAdapter tagAdapter = new TagAdapter(this);
            tagAdapter.setListener(this);
            tagAdapter.setTagList(setTagList);
            binding.setTagList.setAdapter(tagAdapter);
            binding.setTagList.setDivider(new ColorDrawable(Color.TRANSPARENT));
        }else{
            binding.setTagArea.setVisibility(View.GONE);
        }
    }

    public void loadInitData() {
        // The count is zeroed so a count left over from an earlier batch cannot block completion.
        loadingCount = 0;
        progressDialog.show();
        getLoaderManager().restartLoader(Loader.TAG_LIST.getId(), null, this);
        executingLoadKing = LoadKind.LOAD_INIT_DATA;
    }

    @Override
    public void onClickClose() {
        // Closing with no edits finishes at once. Otherwise the user must confirm, because this
        // path sets no result and the edits are lost.
        if (!checkChangeTagList()) {
            finish();
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_tag_confirm_message)
                .setNegativeButton(R.string.dialog_text_no, null)
                .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * The set tags are removed from the old recent list and then each is inserted at index 0, so
     * they land in reverse order at the front. For example, old [x, a] and set [a, b] give [x],
     * then [a, x], then [b, a, x].
     */
    @Override
    public void onClickFinish() {
        // 最近利用したタグを追加
        List<String> allTagList = new ArrayList<>();
        if (App.getRecentlyUsedTagList(this) != null){
            allTagList.addAll(App.getRecentlyUsedTagList(this));
        }

        for (String setTag : setTagList){
            allTagList.remove(setTag);
        }

        for (String setTag : setTagList){
            allTagList.add(0, setTag);
        }

        // 最大保持数
        if (allTagList.size() >= MAX_TAG_NUM) {
            List<String> picupTagList = new ArrayList<>();
            for (int i = 0; i < MAX_TAG_NUM; i++) {
                picupTagList.add(allTagList.get(i));
            }
            App.saveRecentlyUsedTagList(this, picupTagList);
        } else {

            App.saveRecentlyUsedTagList(this, allTagList);
        }

        Intent intent = new Intent();
        // The working list is returned under "TagSelectResult" with RESULT_OK.
        intent.putStringArrayListExtra("TagSelectResult", (ArrayList<String>) setTagList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickItem(String tag) {
        // Tapping a tag that is already set changes nothing.
        if (!setTagList.contains(tag)) {
            setTagList.add(tag);
            initTagList();
        }
    }
    @Override
    public void onClickDelete(String tag) {
        // Removes the first equal entry and redraws.
        setTagList.remove(tag);
        initTagList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isClearTag = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            if (StringUtil.isEmpty(v.getText().toString())) {
                return true;
            }

            String[] strings = Pattern.compile(TAG_SPLIT_REGEX).split(v.getText().toString());
            for (String text : strings) {
                ResultAddTag result = addTagList(text);
                if (result == ResultAddTag.ERROR_OVER) {
                    showAlert(this, R.string.max_count_tag_warning);
                    break;
                } else if (result == ResultAddTag.ERROR_INPUT_DATA) {
                    showAlert(this, R.string.input_tag_warning);
                    break;
                } else if (result == ResultAddTag.SUCCESS) {
                    isClearTag = true;
                }
            }
        }

        // Redraws after any editor action, including other action ids.
        initTagList();
        if (isClearTag) binding.editText.setText("");

        return isClearTag;
    }


    /**
     * Outcome of addTagList, which onEditorAction maps to a warning, a stop, or a cleared field.
     */
    public enum ResultAddTag {
        SUCCESS,		// 正常追加
        DO_NOTING,	    // 重複している/入力されていない場合は何もしない
        ERROR_OVER,		// 上限数超えてる場合
        ERROR_INPUT_DATA // 入力データが不正の場合
    }

    /**
     * The comparison depends on order, so the same tags in a different order count as a change.
     */
    private boolean checkChangeTagList() {
        if (setTagList.size() != initTagList.size()) {
            return true;
        }

        // The sizes are equal at this point, so indexing both lists is in range.
        for (int i = 0; i < initTagList.size(); i++) {
            if (!initTagList.get(i).equals(setTagList.get(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks in order: the limit, then empty or duplicate input, then the allowed characters. With
     * 10 tags set, any input gives ERROR_OVER. With room, a new "a|b" gives ERROR_INPUT_DATA. On
     * success the tag is added, the edit field emptied and the screen redrawn.
     */
    public ResultAddTag addTagList(String addTag) {
        ResultAddTag ret = ResultAddTag.ERROR_OVER;
        if (setTagList.size() < MAX_TAG_NUM) {
            ret = ResultAddTag.DO_NOTING;
            if(!StringUtil.isEmpty(addTag) && !setTagList.contains(addTag)) {
                ret = ResultAddTag.ERROR_INPUT_DATA;
                if (java.util.regex.Pattern.matches(TAG_REGEX, addTag)) {
                    ret = ResultAddTag.SUCCESS;
                    setTagList.add(addTag);
                    binding.editText.getText().clear();
                    initTagList();
                }
            }
        }

        return ret;
    }

    /**
     * Keeps the last warning dialog so a new one appears only when no earlier one is still
     * showing; repeated editor actions do not stack dialogs.
     */
    AlertDialog alertDialog;
    public void showAlert(Context context, int warningMessage){
        if(alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(context)
                    .setMessage(warningMessage)
                    .setPositiveButton(R.string.dialog_text_ok, null)
                    .create();
            alertDialog.show();
        }
    }

}
