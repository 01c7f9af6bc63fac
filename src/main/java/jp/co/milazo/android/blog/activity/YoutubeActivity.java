/*
 * Hosts a YouTube search screen that shows a main list fragment and a detail fragment in one
 * container, and hands a chosen item back to the caller as the activity result. Searches and
 * load-more requests run through a framework loader. Its results arrive in onLoadFinished, where a
 * shared counter, an error list and the current load kind decide whether to show the data, retry
 * once on its own or ask the user. The Page value tracks which fragment is visible, so back
 * presses act on the right one. While a load kind other than NONE is set, new search and load-more
 * requests are ignored.
 */
package jp.co.milazo.android.blog.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.databinding.ActivityYoutubeBinding;
import jp.co.milazo.android.blog.fragments.YoutubeDetailFragment;
import jp.co.milazo.android.blog.fragments.YoutubeMainFragment;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.loader.YoutubeListLoader;
import jp.co.milazo.android.blog.utils.task.JsonLoaderTask;

public class YoutubeActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<Integer>,
 YoutubeMainFragment.OnFragmentInteractionListener,
        YoutubeDetailFragment.OnFragmentInteractionListener {

    /**
     * Maps loader ids to kinds. A loader's id is its enum ordinal, so reordering the constants
     * changes the ids passed to LoaderManager.
     */
    enum Loader {
        SEARCH,
        UNDEFINED;

        int getId() {
            return ordinal();
        }

        /**
         * Scans values() in order. Any id that matches no constant yields UNDEFINED; for example,
         * id 7 gives UNDEFINED, and onCreateLoader answers that with null.
         */
        static Loader fromId(int id) {
            for (Loader value : values()) {
                if (value.getId() == id) {
                    return value;
                }
            }
            return UNDEFINED;
        }
    };

    /**
     * Bundle keys shared by search, loadMore and onCreateLoader for the loader arguments.
     */
    private static final String KEY_QUERY = "query";
    private static final String KEY_PAGE_TOKEN = "page_token";

    private ActivityYoutubeBinding binding;

    /**
     * Counts the loaders started for the current request. onCreateLoader increments it and
     * onLoadFinished decrements it; reaching zero runs the completion handling. Each request
     * resets it to zero before restarting the loader.
     */
    private int loadingCount = 0;
    /**
     * Counts automatic retries. At most one is allowed, and the count is reset on resume and after
     * a successful load.
     */
    private int retryCount = 0;

    /**
     * Collects non-OK result codes until the pending loads finish; it is cleared once the error
     * has been handled.
     */
    private List<Integer> loadErrorList = new ArrayList<>();

    CustomProgressDialog progressDialog;

    private YoutubeMainFragment mainFragment = null;
    private YoutubeDetailFragment detailFragment = null;

    private Page currentPage = Page.NONE;

    /**
     * lastSearchedConditions keeps the args of the last new search, so load-more can reuse its
     * query. lastLoadArgs keeps whatever request ran last, so retryLoad can repeat it exactly.
     */
    private Bundle lastSearchedConditions = null;
    private Bundle lastLoadArgs = null;

    /**
     * NONE means no load is in flight. onSearch and onLoadMore drop requests while it holds any
     * other value.
     */
    private LoadKind executingLoadKing = LoadKind.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube);

        progressDialog = new CustomProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        retryCount = 0;
        // The main page is built only while no page has been shown yet; later resumes keep the
        // visible fragment.
        if (currentPage == Page.NONE) {
            loadInitData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any showing progress dialog before the activity is torn down.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public android.content.Loader<Integer> onCreateLoader(int id, Bundle args) {
        Loader loader = Loader.fromId(id);
        switch (loader) {
            case SEARCH: {
                YoutubeListLoader listLoader = new YoutubeListLoader(this,
                        args.getString(KEY_QUERY),
                        args.getString(KEY_PAGE_TOKEN));
                // Counted here, when the loader is created, so onLoadFinished can tell when every
                // started load has reported.
                loadingCount++;

                return new JsonLoaderTask(this, listLoader);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onLoadFinished(android.content.Loader<Integer> loader, Integer result) {
        // A missing-token result is handed to CommonUtils.noTokenIsuue and skips the counting and
        // error handling below.
        if (result == App.RESULT_NO_TOKEN_ISSUE) {
            CommonUtils.noTokenIsuue(this);
            return;
        } else if (result != App.RESULT_OK) {
            loadErrorList.add(result);
        }

        // The pre-decrement means this block runs only when the last outstanding load reports; for
        // example, one search loader takes the count from 1 to 0.
        if (--loadingCount == 0) {
            // The kind is captured before being reset to NONE. This lets a retry or the dialog
            // replay the same kind while new requests are accepted again.
            final LoadKind loadKind = executingLoadKing;
            executingLoadKing = LoadKind.NONE;

            hideProgressDialog();
            if (loadErrorList.size() > 0 || ErrorUtils.isCommonErrorOccured()) {
                // エラー発生時
                boolean retry = false;
                // Only the first retryable failure retries on its own. With retryCount at 0 the
                // load retries and the count becomes 1; a second failure before any success shows
                // the dialog instead.
                if (ErrorUtils.isRetryableError() && retryCount < 1) {
                    retry = true;
                    retryCount++;
                }

                // The error is turned into a message before clearing, so the next load starts with
                // empty error state.
                int errorNum = ErrorUtils.getErrorString(this);
                ErrorUtils.clearErrors();
                loadErrorList.clear();

                // 再試行するエラーの場合は自動で再試行
                if (retry) {
                    retryLoad(loadKind);
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage(errorNum)
                            .setCancelable(false)
                            .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // App.isRetryEnabled decides whether confirming repeats the
                                    // load or closes the activity.
                                    if (App.isRetryEnabled()) {
                                        retryLoad(loadKind);
                                    } else {
                                        finish();
                                    }
                                }
                            })
                            .create()
                            .show();
                }
            } else {
                // 読み込み完了時
                retryCount = 0;

                // SEARCH replaces the list and LOAD_MORE appends to it; NONE changes nothing.
                switch (loadKind) {
                    case SEARCH: {
                        mainFragment.setSearchResultData(App.getYoutubeSearchResultData(this));
                        break;
                    }
                    case LOAD_MORE: {
                        mainFragment.addSearchResultData(App.getYoutubeSearchResultData(this));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onLoaderReset(android.content.Loader<Integer> loader) {

    }

    @Override
    public void onBackPressed() {
        // On the detail page, back returns to the main list instead of leaving the activity.
        if (currentPage == Page.DETAIL) {
            closeDetailPage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The guards make show and dismiss idempotent, so repeated calls do nothing extra.
     */
    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初期表示処理
     */
    public void loadInitData() {
        // Clears the counter and shows the main page; no loader is started here.
        loadingCount = 0;
        dispMainPage();
    }

    /**
     * 検索処理
     * @param query
     */
    private void search(String query) {
        loadingCount = 0;

        showProgressDialog();
        mainFragment.setLoading(false, true);

        Bundle args = new Bundle();
        args.putString(KEY_QUERY, query);
        // No page token is sent here; loadMore supplies one along with the same query.
        args.putString(KEY_PAGE_TOKEN, null);

        // Both fields point at the same Bundle, so loadMore takes its query from this search and
        // retryLoad repeats it.
        lastSearchedConditions = args;
        lastLoadArgs = args;
        getLoaderManager().restartLoader(Loader.SEARCH.getId(), args, this);

        // Set after restartLoader; onLoadFinished reads it when the count reaches zero.
        executingLoadKing = LoadKind.SEARCH;
    }

    /**
     * もっと見るボタン
     * @param nextPageToken
     */
    private void loadMore(String nextPageToken) {
        loadingCount = 0;

        Bundle args = new Bundle();
        // Needs a prior search, because the query comes from lastSearchedConditions and only
        // search sets it.
        args.putString(KEY_QUERY, lastSearchedConditions.getString(KEY_QUERY));
        args.putString(KEY_PAGE_TOKEN, nextPageToken);

        lastLoadArgs = args;
        getLoaderManager().restartLoader(Loader.SEARCH.getId(), args, this);

        executingLoadKing = LoadKind.LOAD_MORE;
    }

    /**
     * Repeats the last load with the same arguments.
     * @param loadKind
     */
    private void retryLoad(LoadKind loadKind) {
        // With nothing to repeat, this falls back to rebuilding the main page instead of starting
        // a loader.
        if (lastLoadArgs == null || loadKind == LoadKind.NONE) {
            loadInitData();
            return;
        }
        loadingCount = 0;
        showProgressDialog();
        // Always restarts the SEARCH loader with the saved args, so a failed load-more is retried
        // with its page token.
        getLoaderManager().restartLoader(Loader.SEARCH.getId(), lastLoadArgs, this);
        executingLoadKing = loadKind;
    }

    /**
     * メインページ表示
     */
    private void dispMainPage() {
        // One main fragment instance is reused, so its list is kept across page switches.
        if (mainFragment == null) {
            mainFragment = YoutubeMainFragment.newInstance();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, mainFragment);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, but
        // the change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();

        currentPage = Page.MAIN;
    }

    /**
     * 詳細ページ表示
     * @param data
     */
    private void dispDetailPage(YoutubeData data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The main fragment is hidden rather than replaced, so its list stays in place for
        // closeDetailPage to show again.
        transaction.hide(mainFragment);

        // The detail fragment is added once and only shown afterwards; its data is replaced on
        // every call before the commit.
        if (detailFragment == null) {
            detailFragment = YoutubeDetailFragment.newInstance();
            transaction.add(R.id.fragment_container, detailFragment);
        } else {
            transaction.show(detailFragment);
        }

        detailFragment.setYoutubeData(data);
        transaction.commitAllowingStateLoss();

        currentPage = Page.DETAIL;
    }

    /**
     * 詳細ページを閉じる
     */
    private void closeDetailPage() {
        // Relies on dispDetailPage having created detailFragment; it is reached from the back
        // press only on the detail page.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.hide(detailFragment);
        transaction.show(mainFragment);

        transaction.commitAllowingStateLoss();

        currentPage = Page.MAIN;
    }

    /**
     * 閉じるボタン
     */
    @Override
    public void onClickClose() {
        finish();
    }

    /**
     * searchViewボタン
     */
    @Override
    public void onSearch(String query) {
        // Searches are ignored while any load runs, and empty queries are ignored as judged by
        // StringUtil.isEmpty.
        if (executingLoadKing != LoadKind.NONE) {
            return;
        }

        if (!StringUtil.isEmpty(query)) {
            search(query);
        }
    }

    /**
     * もっとみるボタン
     * @param nextPageToken
     */
    @Override
    public void onLoadMore(String nextPageToken) {
        // Ignored while a load runs, so a load-more cannot overlap a search.
        if (executingLoadKing != LoadKind.NONE) {
            return;
        }

        loadMore(nextPageToken);
    }

    /**
     * リスト要素をタップ
     * @param data
     */
    @Override
    public void onClickItem(YoutubeData data) {
        // チャンネルは選択できない
        if ("youtube#channel".equals(data.getId().getKind())) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.error_message_not_insert_channel)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        } else {
            dispDetailPage(data);
        }
    }

    @Override
    public void onClickBack() {
        closeDetailPage();
    }

    @Override
    public void onClickInsert(YoutubeData youtubeData) {
        // The selected item goes back to the caller under the "YoutubeResult" extra with
        // RESULT_OK, and then the activity closes.
        Intent intent = new Intent();
        intent.putExtra("YoutubeResult", youtubeData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 現在開いているPage
     */
    enum Page {
        MAIN,
        DETAIL,
        NONE
    }

    /**
     * Load実行の理由
     */
    enum LoadKind {
        SEARCH,
        LOAD_MORE,
        NONE
    }
}
