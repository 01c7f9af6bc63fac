/*
 * Runs an Amazon product search inside one container that holds a main list fragment and a detail
 * fragment, and returns the chosen product to the caller. Every load goes through the platform
 * LoaderManager: onResume fetches the search index list, and searches and page requests restart
 * the SEARCH loader with query, page and index arguments. executingLoadKing records which load is
 * running, so its result can be routed and new requests are ignored until it ends. loadingCount
 * and loadErrorList collect results until the count falls back to zero. Errors get one automatic
 * retry when retryable, and after that a dialog that cannot be cancelled.
 */
package jp.co.milazo.android.blog.activity;

import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AmazonData;
import jp.co.milazo.android.blog.data.entity.AmazonIndexData;
import jp.co.milazo.android.blog.databinding.ActivityAmazonBinding;
import jp.co.milazo.android.blog.fragments.AmazonDetailFragment;
import jp.co.milazo.android.blog.fragments.AmazonMainFragment;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.loader.AmazonIndexListLoader;
import jp.co.milazo.android.blog.utils.loader.AmazonListLoader;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.task.JsonLoaderTask;

public class AmazonActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Integer>,
        AmazonMainFragment.OnFragmentInteractionListener,AmazonDetailFragment.OnFragmentInteractionListener {

    // Activity View Data Binding
    private ActivityAmazonBinding binding;
    /**
     * Shown while a search, or the index load that opens and reloads the screen, is running; the
     * show and hide helpers check it for null and for its current state.
     */
    CustomProgressDialog progressDialog;

    /**
     * Loaders created but not yet finished in the current batch; onCreateLoader adds one,
     * onLoadFinished takes one away, and each load method sets it back to zero before starting.
     */
    private int loadingCount = 0;
    private int retryCount = 0;
    /**
     * Non-OK result codes from the current batch; cleared once they have been retried or reported.
     */
    private List<Integer> loadErrorList = new ArrayList<>();

    private AmazonMainFragment mainFragment = null;
    private AmazonDetailFragment detailFragment = null;

    /**
     * Tracks which fragment is visible; onBackPressed uses DETAIL to close the detail page instead
     * of leaving the screen.
     */
    private Page currentPage = Page.NONE;
    private static final String KEY_QUERY = "query";
    private static final String KEY_PAGE = "page";
    private static final String KEY_INDEX = "index";
    /**
     * Arguments of the most recent search; loadMore copies its query and index from here, so a
     * page load needs an earlier search.
     */
    private Bundle lastSearchedConditions = null;

    /**
     * The load now running, or NONE when idle; onSearch and onLoadMore ignore requests unless it
     * is NONE.
     */
    private LoadKind executingLoadKing = LoadKind.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_amazon);
        progressDialog = new CustomProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        retryCount = 0;

        loadInitData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down, so the dialog is not left attached to a
        // destroyed window.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public android.content.Loader<Integer> onCreateLoader(int id, Bundle args) {
        BaseLoader loaderTask;
        // Maps the id back through the Loader enum; an unknown id gives UNDEFINED and a null
        // loader, and loadingCount is not raised.
        switch (Loader.fromId(id)) {
            case SEARCH_INDEX:
                loaderTask = new AmazonIndexListLoader(this);
                break;
            case SEARCH:
                loaderTask = new AmazonListLoader(this,
                        args.getString(KEY_QUERY), args.getInt(KEY_PAGE), args.getString(KEY_INDEX));
                break;
            default:
                return null;
        }
        loadingCount++;
        return new JsonLoaderTask(this, loaderTask);
    }

    @Override
    public void onLoadFinished(android.content.Loader<Integer> loader, Integer result) {
        // Handled by CommonUtils alone, before any of the counting and error handling below.
        if (result == App.RESULT_NO_TOKEN_ISSUE) {
            // tokenがない場合
            CommonUtils.noTokenIsuue(this);
            return;
        }

        if (result != App.RESULT_OK) loadErrorList.add(result);
        // Pre-decrement: with one loader the count goes from 1 to 0 and the batch is handled; with
        // two, the first result only lowers it to 1.
        if (--loadingCount == 0) {
            LoadKind finishedLoad = executingLoadKing;
            // Cleared before the results are handed out, so new requests are accepted once results
            // are shown.
            executingLoadKing = LoadKind.NONE;

            hideProgressDialog();
            boolean isRetryable = false;
            if (loadErrorList.size() > 0 || ErrorUtils.isCommonErrorOccured()) {
                if (ErrorUtils.isRetryableError() && retryCount < 1) {
                    retryCount++;
                    isRetryable = true;
                }
            } else {
                retryCount = 0;


                // The recorded kind decides where the data goes: the index load builds the main
                // page, a search replaces the results, and a page load appends them.
                switch (finishedLoad) {
                    case LOAD_INIT_DATA:
                        dispMainPage();
                        return;
                    case SEARCH:
                        // 検索の場合は再設定
                        mainFragment.setSearchResultData(App.getAmazonSearchResultData(this));
                        return;
                    case LOAD_MORE:
                        // 追加読み込み時は追加
                        mainFragment.addSearchResultData(App.getAmazonSearchResultData(this));
                        return;
                    default:
                        return;
                }
            }
            int errorString = ErrorUtils.getErrorString(this);
            ErrorUtils.clearErrors();
            loadErrorList.clear();
            if (isRetryable) {
                // An automatic retry always reruns the index load through loadInitData, whatever
                // kind of load failed.
                loadInitData();
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage(errorString).setCancelable(false)
                        .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (App.isRetryEnabled()) {
                                    loadInitData();
                                } else {
                                    finish();
                                }
                            }
                        });
                AlertDialog dialog = alert.create();
                dialog.show();
            }
        }
    }

    @Override
    public void onLoaderReset(android.content.Loader<Integer> loader) {

    }

    @Override
    public void onBackPressed() {
        if(currentPage == Page.DETAIL){
            closeDetailPage();
        }else {
            super.onBackPressed();
        }
    }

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
     * Public, and also used by both retry paths; starts a new batch by zeroing the count, showing
     * progress and restarting the index loader with no arguments.
     */
    public void loadInitData() {
        loadingCount = 0;
        showProgressDialog();
        getLoaderManager().restartLoader(Loader.SEARCH_INDEX.getId(), null,this);
        executingLoadKing = LoadKind.LOAD_INIT_DATA;
    }

    private void search(AmazonIndexData selectedIndex, String query){
        loadingCount = 0;
        showProgressDialog();
        mainFragment.setLoading(false,true);

        Bundle args = new Bundle();
        args.putString(KEY_QUERY,query);
        // A new search always starts at page 0; onLoadMore supplies later page numbers.
        args.putInt(KEY_PAGE,0);
        args.putString(KEY_INDEX,selectedIndex.getValue());
        lastSearchedConditions = args;
        getLoaderManager().restartLoader(Loader.SEARCH.getId(), args,this);
        executingLoadKing = LoadKind.SEARCH;
    }

    private void loadMore(int page){
        // Unlike search, a page load shows no progress dialog.
        loadingCount = 0;

        // 最終検索条件をリロードして次ページを表示する
        Bundle args = new Bundle();
        args.putString(KEY_QUERY,lastSearchedConditions.getString(KEY_QUERY));
        args.putInt(KEY_PAGE,page);
        args.putString(KEY_INDEX,lastSearchedConditions.getString(KEY_INDEX));
        getLoaderManager().restartLoader(Loader.SEARCH.getId(), args,this);
        executingLoadKing = LoadKind.LOAD_MORE;
    }


    private void dispMainPage(){
        // Created once and reused, so later index loads only refresh its index list.
        if(mainFragment == null){
            mainFragment = AmazonMainFragment.newInstance();
        }

        mainFragment.setIndexDataList(App.getAmazonIndexDataList(this));


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes every fragment in the container, including a detail fragment, which is
        // why detailFragment is dropped and recreated on the next item click.
        transaction.replace(R.id.fragment_container,mainFragment);
        transaction.show(mainFragment);
        this.detailFragment = null;
        // Allows the commit even after the activity state has been saved, as a load can finish
        // then; such a transaction may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
        currentPage = Page.MAIN;
    }

    private void dispDetailPage(AmazonData amazonData){

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Main is hidden rather than replaced, so its view and list stay alive under the detail
        // page.
        transaction.hide(mainFragment);

        // The first visit adds the detail fragment; later visits show it again, and its product is
        // replaced each time.
        if(this.detailFragment == null){
            this.detailFragment = AmazonDetailFragment.newInstance();
            transaction.add(R.id.fragment_container,this.detailFragment);
        }else{
            transaction.show(this.detailFragment);
        }

        this.detailFragment.setAmazonData(amazonData);



        transaction.commitAllowingStateLoss();
        currentPage = Page.DETAIL;
    }

    private void closeDetailPage(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(this.detailFragment);
        transaction.show(mainFragment);
        transaction.commitAllowingStateLoss();
        currentPage = Page.MAIN;
    }


    //Amazon Main
    // AmazonMainFragment.Listener
    @Override
    public void onClickClose() {
        finish();
    }

    @Override
    public void onSearch(AmazonIndexData selectedIndex,String query) {
        // 読み込み中なら何もさせない
        if(this.executingLoadKing != LoadKind.NONE) return;

        // An empty query is ignored and starts no load.
        if(!StringUtil.isEmpty(query)){
        search(selectedIndex,query);
        }
    }

    @Override
    public void onLoadMore(int nextPage) {

        // 読み込み中なら何もさせない
        if(this.executingLoadKing != LoadKind.NONE) return;

        loadMore(nextPage);
    }

    // 商品リストの各項目をクリックしたとき
    @Override
    public void onClickItem(AmazonData amazonData) {
        // 画面切り替え
        dispDetailPage(amazonData);
    }


    // Amazon Detail
    @Override
    public void onClickBack() {
        closeDetailPage();
    }

    @Override
    public void onClickInsert(AmazonData amazonData) {

        Intent intent = new Intent();
        intent.putExtra("AmazonResult", amazonData);
        setResult(RESULT_OK, intent);
        finish();
    }

    enum Page{
        MAIN,
        DETAIL,
        NONE
    }

    enum LoadKind {
        LOAD_INIT_DATA,
        SEARCH,
        LOAD_MORE,
        NONE
    }

    /**
     * Loader ids are the ordinals, so SEARCH_INDEX is 0 and SEARCH is 1; reordering the constants
     * changes the ids.
     */
    enum Loader {
        SEARCH_INDEX,
        SEARCH,
        UNDEFINED;

        int getId() {
            return ordinal();
        }

        /**
         * Scans every constant in turn; an id with no match, such as 5, returns UNDEFINED.
         */
        static Loader fromId(int id) {
            for (Loader v : values()) {
                if (v.getId() == id) return v;
            }
            return UNDEFINED;
        }
    }
}
