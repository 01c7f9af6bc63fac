/*
 * Shows a searchable list of categories and returns the one the user picks to the calling screen.
 * Each resume starts a category-list load through a LoaderManager loader wrapped in
 * JsonLoaderTask. Adding a category through the input dialog starts an upload loader instead. Both
 * kinds of load share loadingCount, loadErrorList, retryCount and executingLoadKing. Once the
 * count drops back to zero, onLoadFinished uses them to redraw the list, pick the uploaded
 * category, retry once, or report the error. Every change to the search text rebuilds the list
 * from the category data held by App.
 */
package jp.co.milazo.android.blog.activity;

import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.data.entity.CategoryListData;
import jp.co.milazo.android.blog.databinding.ActivitySelectCategoryBinding;
import jp.co.milazo.android.blog.databinding.DialogInputBinding;
import jp.co.milazo.android.blog.listener.CategoryItemListener;
import jp.co.milazo.android.blog.listener.SelectCategoryListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.loader.CategoryListLoader;
import jp.co.milazo.android.blog.utils.loader.CategoryUploader;
import jp.co.milazo.android.blog.utils.task.JsonLoaderTask;
import jp.co.milazo.android.blog.views.CategoryAdapter;

public class SelectCategoryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Integer>, SearchView.OnQueryTextListener, SelectCategoryListener, CategoryItemListener {
    /**
     * Bundle key that carries the new category name from uploadCategory to the UPLOAD case of
     * onCreateLoader.
     */
    private static String KEY_CATEGORY_NAME = "categoryName";

    /**
     * Loader ids are the enum ordinals, so CATEGORY_LIST is 0 and UPLOAD is 1. Reordering the
     * constants changes the ids passed to restartLoader.
     */
    private enum Loader {
        CATEGORY_LIST,
        UPLOAD,
        UNDEFINED;
        int getId() { return ordinal(); }

        /**
         * Maps a loader id back to its constant. An id that matches none, such as 7, yields
         * UNDEFINED, and onCreateLoader then returns null.
         */
        static Loader fromId(int id) {
            for (Loader loader : Loader.values()) {
                if (loader.getId() == id) return loader;
            }
            return UNDEFINED;
        }
    }

    /**
     * Records which operation the current batch of loads belongs to, so onLoadFinished can choose
     * its reaction.
     */
    private enum LoadKind {
        LOAD_INIT_DATA,
        UPLOAD_CATEGORY,
        NONE
    }

    private ActivitySelectCategoryBinding binding;

    private CustomProgressDialog progressDialog;
    /**
     * Set right after restartLoader in loadInitData and uploadCategory, and put back to NONE when
     * the last load of a batch finishes.
     */
    private LoadKind executingLoadKing = LoadKind.NONE;
    /**
     * Goes up by one for each loader created and down by one for each result. Zero means no batch
     * is running, which is also what lets onClickAdd open its dialog.
     */
    private int loadingCount = 0;
    /**
     * Allows at most one automatic retry. It is reset on resume and after any successful batch.
     */
    private int retryCount = 0;
    /**
     * Collects the non-OK codes across the batch and is cleared once they have been handled.
     */
    private List<Integer> loadErrorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_category);
        binding.toolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose();
            }
        });

        progressDialog = new CustomProgressDialog(this);
        binding.searchView.setOnQueryTextListener(this);
        binding.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here gives each return to the screen a fresh automatic retry.
        retryCount = 0;
        // Runs on every resume, not only after creation, so the list reflects data that changed
        // while the screen was hidden.
        loadInitData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting-category", "view", null);
    }

    @Override
    public android.content.Loader<Integer> onCreateLoader(int id, Bundle args) {
        BaseLoader loader = null;
        switch (Loader.fromId(id)){
            case CATEGORY_LIST:
                loader = new CategoryListLoader(this);
                break;
            case UPLOAD:
                loader = new CategoryUploader(this, args.getString(KEY_CATEGORY_NAME));
                break;
            default:
                return null;
        }
        // The count is raised here, after loadInitData or uploadCategory has reset it to zero. A
        // single-loader batch therefore waits for exactly one result.
        loadingCount++;
        return new JsonLoaderTask(this, loader);
    }

    @Override
    public void onLoadFinished(android.content.Loader<Integer> loader, Integer errorCode) {
        // -4: トークンなし
        if (errorCode == App.RESULT_NO_TOKEN_ISSUE) {
            // The missing-token result goes to CommonUtils and returns before the count, dialog
            // and error handling below.
            CommonUtils.noTokenIsuue(this);
            return;
        }

        // Any code other than RESULT_OK counts as a failure for this batch.
        if (errorCode != App.RESULT_OK) loadErrorList.add(errorCode);
        loadingCount--;
        // Only the final result of a batch reaches this block. The kind is read and reset first,
        // so a retry started below can set it again.
        if (loadingCount == 0) {
            LoadKind kind = executingLoadKing;
            executingLoadKing = LoadKind.NONE;

            progressDialog.dismiss();

            // A failure can come from this batch's own codes or from errors recorded globally in
            // ErrorUtils.
            if (loadErrorList.size() > 0 || ErrorUtils.isCommonErrorOccured()) {
                boolean reExec = false;
                // With retryCount 0, a retryable error sets reExec and raises the count to 1. The
                // next failure then falls through to the dialog.
                if (ErrorUtils.isRetryableError()) {
                    if (retryCount < 1) {
                        retryCount ++;
                        reExec = true;
                    }
                }

                // The message is read before clearErrors, because it is built from the recorded
                // error state.
                int errorMessage = ErrorUtils.getErrorString(this);

                // Both error stores are emptied before any retry, so the next batch starts without
                // leftovers.
                ErrorUtils.clearErrors();
                loadErrorList.clear();

                switch (kind) {
                    case LOAD_INIT_DATA:
                        // Only the initial load retries automatically; a failed upload just shows
                        // a toast.
                        if (reExec) {
                            loadInitData();
                            return;
                        }

                        // The dialog cannot be cancelled, so the user must answer. Yes reloads
                        // when App allows retries and otherwise closes the screen.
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
                        break;

                    case UPLOAD_CATEGORY:
                        ToastMaster.showToast(this, R.string.category_toast_upload_ng, Toast.LENGTH_SHORT);
                        break;

                    default:
                        break;
                }

            } else {
                // A clean batch restores the retry allowance.
                retryCount = 0;

                switch (kind) {
                    case LOAD_INIT_DATA:
                        initCategoryList();
                        break;

                    case UPLOAD_CATEGORY:
                        // After a successful upload, the category that App stores as the upload
                        // result is returned at once as the selection, which closes the screen.
                        CategoryData data = App.getCategoryResultData(this);
                        onClickItem(data);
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
     * Filters App's cached categories by the current search text. Both sides are turned from
     * hiragana into katakana before a case-insensitive contains check, so a match does not depend
     * on which kana the user typed. A new adapter is set on every call.
     */
    public void initCategoryList() {
        CategoryListData listData = App.getCategoryListData(this);

        List<CategoryData> viewList = new ArrayList<>();
        String query = binding.searchView.getQuery().toString();

        if (listData != null && !CollectionUtil.isNullOrEmpty(listData.getList())) {
            for (CategoryData data : listData.getList()) {
                String target = StringUtil.hiragana2Katakana(data.getName());
                if (StringUtil.containsIgnoreCase(target, StringUtil.hiragana2Katakana(query))) viewList.add(data);
            }
        }

        // 先頭または検索一致時に「カテゴリなし」項目(null)を追加
        if (StringUtil.isEmpty(query)) {
            // A null entry stands for the "no category" item. With an empty query it goes first.
            // With a query it is added at the end only if the translated none label matches.
            viewList.add(0, null);
        } else if (StringUtil.containsIgnoreCase(StringUtil.hiragana2Katakana(getString(R.string.category_item_text_none)), StringUtil.hiragana2Katakana(query))) {
            viewList.add(null);
        }

        // The null entry counts as an item, so with an empty query the list view is always shown;
        // the no-results message appears only when a query matches nothing.
        if (CollectionUtil.isNullOrEmpty(viewList)) {
            binding.noMessage.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);

        } else {
            binding.noMessage.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);

            CategoryAdapter adapter = new CategoryAdapter(this);
            adapter.setListener(this);
            adapter.setCategoryList(viewList);
            binding.listView.setAdapter(adapter);
            binding.listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The count is zeroed before restarting, so a count left over from an earlier batch cannot
     * keep this one from completing.
     */
    public void loadInitData() {
        loadingCount = 0;
        progressDialog.show();
        getLoaderManager().restartLoader(Loader.CATEGORY_LIST.getId(), null, this);
        executingLoadKing = LoadKind.LOAD_INIT_DATA;
    }

    /**
     * Same batch setup as loadInitData, but it uses the UPLOAD loader and passes the name in a
     * Bundle.
     */
    private void uploadCategory(String categoryName) {
        loadingCount = 0;
        progressDialog.show();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CATEGORY_NAME, categoryName);
        getLoaderManager().restartLoader(Loader.UPLOAD.getId(), bundle, this);
        executingLoadKing = LoadKind.UPLOAD_CATEGORY;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting and every text change both re-filter. Returning false leaves SearchView's
        // default handling in place.
        initCategoryList();
        return false;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        initCategoryList();
        return false;
    }

    @Override
    public void onClickClose() {
        finish();
    }
    @Override
    public void onClickAdd() {
        // Ignored while any load is running, so a new upload cannot start on top of one still in
        // progress.
        if(loadingCount > 0) return;
        DialogInputBinding dialogBinding = DialogInputBinding.inflate(LayoutInflater.from(this));
        AlertDialog alertDialog  = new AlertDialog.Builder(this)
                .setTitle(R.string.category_dialog_title_text)
                .setView(dialogBinding.getRoot())
                .setPositiveButton(R.string.dialog_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input just closes the dialog without uploading.
                        if(dialogBinding.inputText.getText().toString().isEmpty()) {
                            dialog.dismiss();
                            return;
                        }
                        uploadCategory(dialogBinding.inputText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.dialog_text_cancel, null)
                .create();
        // The keyboard is requested once the dialog is showing, when the input field is on screen
        // to receive it.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(dialogBinding.inputText, 0);
            }
        });
        alertDialog.show();
    }


    /**
     * Puts data in the result under "CategorySelectResult" with RESULT_OK and closes the screen.
     * It is also called directly after a successful upload.
     */
    @Override
    public void onClickItem(CategoryData data) {
        Intent intent = new Intent();
        intent.putExtra("CategorySelectResult",data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
