/*
 * Runs the main screen of the blog client: a drawer, a bottom tab bar and one content frame that
 * is switched between My Page, the article list, access reports, comment and message lists and
 * picture folders. Each screen change replaces or layers fragments, reconfigures the toolbar
 * through changeToolbar, records the page in the static currentPage and starts a batch of loaders
 * with restartLoader. onCreateLoader counts every loader it builds in loadingCount and
 * onLoadFinished counts them down, so only when the whole batch is done does it dismiss the
 * progress dialog, handle errors through autoRetry and hand cached App data to the fragment chosen
 * by executingLoadKing. Fragments call back through the listener interfaces, and onResume rebuilds
 * whichever page currentPage names. Image delete and move bypass the LoaderManager and run as
 * JsonLoadTask instances tallied by imageTaskCount.
 */
package jp.co.milazo.android.blog.activity;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.consts.S;
import jp.co.milazo.android.blog.data.dao.FolderDao;
import jp.co.milazo.android.blog.data.entity.AppConfigData;
import jp.co.milazo.android.blog.data.entity.ArticleCategoryData;
import jp.co.milazo.android.blog.data.entity.ArticleListData;
import jp.co.milazo.android.blog.data.entity.ArticleListItemData;
import jp.co.milazo.android.blog.data.entity.BlogListData;
import jp.co.milazo.android.blog.data.entity.BlogListItemData;
import jp.co.milazo.android.blog.data.entity.CommentData;
import jp.co.milazo.android.blog.data.entity.FolderItemData;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.MessageData;
import jp.co.milazo.android.blog.data.entity.NoticeData;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.data.entity.UnreadCountData;
import jp.co.milazo.android.blog.databinding.ActivityMainBinding;
import jp.co.milazo.android.blog.fragments.AccessAnalysisFragment;
import jp.co.milazo.android.blog.fragments.ArticleListFragment;
import jp.co.milazo.android.blog.fragments.CommentDetailFragment;
import jp.co.milazo.android.blog.fragments.CommentListFragment;
import jp.co.milazo.android.blog.fragments.MessageDetailFragment;
import jp.co.milazo.android.blog.fragments.MessageListFragment;
import jp.co.milazo.android.blog.fragments.MypageFragment;
import jp.co.milazo.android.blog.fragments.PictureDetailFragment;
import jp.co.milazo.android.blog.fragments.PictureFolderListFragment;
import jp.co.milazo.android.blog.fragments.PictureListFragment;
import jp.co.milazo.android.blog.fragments.PictureUploadListFragment;
import jp.co.milazo.android.blog.listener.AccessAnalysisListener;
import jp.co.milazo.android.blog.listener.CommentTabBarListener;
import jp.co.milazo.android.blog.listener.SettingMenuListener;
import jp.co.milazo.android.blog.listener.TabBarListener;
import jp.co.milazo.android.blog.utils.ActivityStack;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.AppVersion;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.DialogUtil;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.SettingBar;
import jp.co.milazo.android.blog.utils.SettingMenu;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.utils.loader.AccessDataLoader;
import jp.co.milazo.android.blog.utils.loader.AccessLogListLoader;
import jp.co.milazo.android.blog.utils.loader.ArticleDeleteUpdater;
import jp.co.milazo.android.blog.utils.loader.ArticleListLoader;
import jp.co.milazo.android.blog.utils.loader.ArticleLoader;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.loader.BlogInfoLoader;
import jp.co.milazo.android.blog.utils.loader.BlogListLoader;
import jp.co.milazo.android.blog.utils.loader.CommentDeleteUpdater;
import jp.co.milazo.android.blog.utils.loader.CommentListLoader;
import jp.co.milazo.android.blog.utils.loader.CommentReadAllUpdater;
import jp.co.milazo.android.blog.utils.loader.CommentStatusUpdater;
import jp.co.milazo.android.blog.utils.loader.CommentUnreadCountLoader;
import jp.co.milazo.android.blog.utils.loader.CommentUploader;
import jp.co.milazo.android.blog.utils.loader.DailyAccessDataLoader;
import jp.co.milazo.android.blog.utils.loader.ImageDeleteUpdater;
import jp.co.milazo.android.blog.utils.loader.ImageFolderLoader;
import jp.co.milazo.android.blog.utils.loader.ImageListLoader;
import jp.co.milazo.android.blog.utils.loader.ImageUpdateLoader;
import jp.co.milazo.android.blog.utils.loader.MemberInfoLoader;
import jp.co.milazo.android.blog.utils.loader.MessageDeleteUpdater;
import jp.co.milazo.android.blog.utils.loader.MessageListLoader;
import jp.co.milazo.android.blog.utils.loader.MessageReadAllUpdater;
import jp.co.milazo.android.blog.utils.loader.MessageUnreadCountLoader;
import jp.co.milazo.android.blog.utils.loader.MonthlyAccessDataLoader;
import jp.co.milazo.android.blog.utils.loader.NoticeListLoader;
import jp.co.milazo.android.blog.utils.loader.SettingLoader;
import jp.co.milazo.android.blog.utils.task.JsonLoadTask;
import jp.co.milazo.android.blog.utils.task.JsonLoaderTask;

public class MainActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Integer>,
        TabBarListener, AccessAnalysisListener, SettingMenuListener, MypageFragment.OnFragmentInteractionListener,
        ArticleListFragment.OnFragmentInteractionListener, CommentListFragment.OnFragmentInteractionListener,
        CommentDetailFragment.OnFragmentInteractionListener, MessageListFragment.OnFragmentInteractionListener,
        MessageDetailFragment.OnFragmentInteractionListener, AccessAnalysisFragment.OnFragmentInteractionListener,
        CommentTabBarListener, PictureListFragment.OnFragmentInteractionListener,
        PictureDetailFragment.OnFragmentInteractionListener{
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Fallback for entries_per_page when a request Bundle has none; only the My Page paths put
     * MYPAGE_PAGE_SIZE into the Bundle explicitly.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int MYPAGE_PAGE_SIZE = 20;

    ActivityMainBinding binding;
    CustomProgressDialog progressDialog;
    /**
     * Each field holds the fragment last created for its screen; the load methods replace it with
     * a new instance, so calls in onLoadFinished reach the one currently attached. Comment and
     * message fragments have no field and are found by tag instead.
     */
    MypageFragment mypageFragment;
    ArticleListFragment articleListFragment;
    PictureFolderListFragment pictureFolderListFragment;
    AccessAnalysisFragment accessAnalysisFragment;
    PictureListFragment pictureListFragment;
    PictureDetailFragment pictureDetailFragment;
    PictureUploadListFragment pictureUploadListFragment;
    ActionBarDrawerToggle drawerListener;

    /**
     * Static, so it outlives this activity instance; onResume passes it to loadLastPage to decide
     * what to rebuild, and changeIcon uses it to mark the current tab.
     */
    public static Page currentPage = Page.NONE;
    /**
     * Page that was current when moveAccessAnalysis opened the reports; onClickClose restores it.
     */
    public static Page previewPage = Page.NONE;

    /**
     * True between onResume and onPause.
     */
    boolean isActive = false;
    /**
     * Loaders of the current batch that have not finished: raised in onCreateLoader, lowered in
     * onLoadFinished, zeroed by clearLoad. The reload and load-more methods refuse to start while
     * it is non-zero, so a pull-to-refresh cannot overlap a running batch.
     */
    private int loadingCount = 0;
    private int retryCount = 0;
    /**
     * Non-OK result codes of the current batch; a single entry makes onLoadFinished treat the
     * whole batch as failed.
     */
    private List<Integer> loadErrorList = new ArrayList<>();
    /**
     * Set by the first Back press on a screen with no Back action of its own; a second press
     * within 2200 ms finishes the activity.
     */
    private boolean isBackPressed = false;
    /**
     * Set true only when the access log opens and false when the monthly or daily report opens.
     */
    private boolean isAccessLogPressed = false;
    /**
     * False means the next loadMyPage or loadArticleList call is skipped once and the flag is
     * restored to true; onActivityResult clears it.
     */
    private boolean loadArticleListFragment = true;
    /**
     * Kind of the batch in flight, NONE when idle; onLoadFinished reads it once the count reaches
     * zero to choose error handling and the receiving fragment.
     */
    private LoadKind executingLoadKing = LoadKind.NONE;
    /**
     * Filters of the last article list request; the same Bundle is reused for paging, and
     * reloadArticleList compares against it to skip repeated searches.
     */
    Bundle lastSearchedParams;
    /**
     * Filters to restore when the article list is rebuilt; saved on every new search and when
     * leaving the list for an article or a copy.
     */
    Bundle backupedSearchParams = null;
    /**
     * Non-null while the error dialog of autoRetry is up, so a second failure does not stack
     * another dialog; the Yes button clears it.
     */
    AlertDialog alertDialog = null;
    /**
     * Long-press menu for an article, dismissed when an article is opened or copied.
     */
    Dialog selectDlg = null;
    /**
     * Folder whose images are shown; picture loads, paging, uploads, camera intents and the
     * picture bar title all read it.
     */
    private FolderItemData folderItemData;
    /**
     * Holds only the most recently started image task and is cleared when that task finishes or is
     * cancelled.
     */
    private JsonLoadTask mImageTask = null;
    /**
     * Finished and successful image tasks of the current multi-image delete or move; both return
     * to 0 once every selected image has finished.
     */
    private int imageTaskCount = 0;
    private int imageTaskSucceededCount = 0;
    /**
     * Supplies the folders offered as move targets in onClickPictureMove.
     */
    private FolderDao folderDao;
    private SettingBar settingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the system recreated the activity; instead of restoring fragments it
        // finishes and starts a fresh instance with currentPage reset, so the new instance's first
        // onResume falls through loadLastPage's default to My Page. The same path runs when
        // App.isErrorUnexpected is set, and the flag is cleared so the new instance gets past this
        // check.
        if (App.isErrorUnexpected || null != savedInstanceState) {
            finish();
            currentPage = Page.NONE;
            startActivity(new Intent(this, MainActivity.class));
            App.isErrorUnexpected = false;
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolBar);

        // タブバーのリスナーを登録
        binding.accessAnalysisTabbar.setListener(this);
        binding.commentTabbar.setListener(this);

        folderDao = new FolderDao(this);

        // Drawer トグル
        ActionBarDrawerToggle drawerListener = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolBar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // Opening the drawer is logged as a setting tap before the toggle's own handling runs.
            @Override
            public void onDrawerOpened(View view) {
                AnalyticsUtil.trackEvent(App.getInstance(), "mypage", "click", "setting");
                super.onDrawerOpened(view);
            }
        };
        // The toggle is also stored in the field so changeDrawer and changeToolbar can later
        // switch its indicator and its toolbar navigation listener.
        binding.drawerLayout.addDrawerListener(drawerListener);
        drawerListener.syncState();
        this.drawerListener = drawerListener;

        // ボタンのリスナーを登録
        binding.setListener(this);
        binding.tabBar.setListener(this);
        // Executes setting menu items handed over by onSelectMenu.
        settingBar = new SettingBar(this);
        binding.settingMenu.setListener(this);

        // The dialog is created once and reused; hiding it right away makes it start dismissed.
        // currentPage is reset because, being static, it may still hold the page of an earlier
        // instance.
        progressDialog = new CustomProgressDialog(this);
        hideProgressDialog();
        currentPage = Page.NONE;

        // Forces one version check on this instance's first onResume.
        App.checkedAppVersion = false;
        AppVersion.reset();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        retryCount = 0;
        // Rebuilds the page named by currentPage each time the activity comes to the front, which
        // also refreshes data after returning from the article editor or gallery.
        loadLastPage();
        updateSettingMenu();
        isActive = true;

        // The check runs until its listener reports completion, after which later resumes skip it.
        if (!App.checkedAppVersion) {
            AppVersion.check(this, new AppVersion.AppVersionListener() {
                @Override
                public void onComplete() {
                    App.checkedAppVersion = true;
                }
            });
        }

        // A version dialog that was showing when the activity left the front is shown again on
        // this activity.
        if (AppVersion.isDialogShowing()) {
            AppVersion.reShowDialog(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // Only a finishing activity cancels the version check; an ordinary pause leaves it
        // running.
        if (this.isFinishing()) {
            AppVersion.cancel();
        }
    }

    private void loadLastPage() {
        // Maps the stored page to the method that loads it; detail pages fall back to their list.
        switch (currentPage) {
            case MYPAGE:
                loadMyPage();
                break;
            case ARTICLE_LIST:
                loadArticleList();
                break;
            case MONTHLY_ACCESS:
                loadMonthlyAccess();
                break;
            case DAILY_ACCESS:
                // The daily report is rebuilt for the date held in the cached daily access data.
                loadDailyAccess(App.getDailyAccessData(this).getReport().getDate());
                break;
            // The access log and all picture pages are left as they are on resume; nothing reloads
            // them here.
            case ACCESS_LOG:
                break;
            case COMMENT:
            case COMMENT_DETAIL:
                loadCommentList();
                break;
            case MESSAGE:
            case MESSAGE_DETAIL:
                loadMessageList();
                break;
            case PICTURE_LIST:
            case PICTURE_FOLDER:
            case PICTURE_DETAIL:
            case PICTURE_UPLOAD:
                break;
            // NONE, set at start or before a restart, lands here and opens My Page.
            default:
                loadMyPage();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // On screens with their own Back meaning (access reports, details, picture screens)
            // the press is consumed there; only otherwise does the double-press exit below apply.
            if (onClickClose() || onClickBack()) {
                return;
            }
            if (isBackPressed){
                finish();
            } else {
                isBackPressed = true;
                ToastMaster.showToast(this, getString(R.string.exit_msg_toast), Toast.LENGTH_SHORT);
                // After 2200 ms the flag drops, so a later single press shows the toast again
                // instead of exiting.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isBackPressed = false;
                    }
                }, 2200);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Tag-tracked comment and message fragments are removed before the activity goes away.
        removeFragment();
        super.onDestroy();
    }

    @Override
    public android.content.Loader<Integer> onCreateLoader(int id, Bundle args) {
        // Builds the loader for an id from the Loader enum, reading request values from args; the
        // built BaseLoader is wrapped in a JsonLoaderTask that reports an Integer result code.
        BaseLoader baseLoader = null;
        switch (Loader.fromId(id)) {
            case ACCESS_DATA:
                baseLoader = new AccessDataLoader(this);
                break;
            case MEMBER_DATA:
                baseLoader = new MemberInfoLoader(this);
                break;
            case BLOG_INFO:
                baseLoader = new BlogInfoLoader(this);
                break;
            case NOTICE_LIST:
                baseLoader = new NoticeListLoader(this);
                break;
            case BLOG_LIST:
                baseLoader = new BlogListLoader(this);
                break;
            case ARTICLE_INFO:
                // articleId is read as a string and forceWysiwyg from the Bundle; the two
                // remaining flags are fixed here.
                baseLoader = new ArticleLoader(this, args.getString("articleId"), "1", args.getBoolean("forceWysiwyg"), false, false);
                break;
            case ARTICLE_LIST:
                // Missing keys fall back to page 1, DEFAULT_PAGE_SIZE, an empty keyword and month,
                // and S.INVALID for status and category, so an empty Bundle asks for the first
                // unfiltered page.
                baseLoader = new ArticleListLoader(this,
                        args.getInt("page", 1),
                        args.getInt("entries_per_page", DEFAULT_PAGE_SIZE),
                        args.getString("keyword", ""),
                        args.getInt("status", S.INVALID),
                        args.getInt("categoryId", S.INVALID),
                        args.getString("ym", ""));
                break;
            case DELETE_ARTICLE:
                baseLoader = new ArticleDeleteUpdater(this, args.getString("id"));
                break;
            case COMMENT_LIST:
                // Comment and message lists take only the page from the Bundle, default 1; the
                // second argument is always 0 here.
                baseLoader = new CommentListLoader(this,
                        args.getInt("page", 1),
                        0);
                break;
            case COMMENT_UNREAD_COUNT:
                baseLoader = new CommentUnreadCountLoader(this);
                break;
            case MESSAGE_LIST:
                baseLoader = new MessageListLoader(this,
                        args.getInt("page", 1),
                        0);
                break;
            case MESSAGE_UNREAD_COUNT:
                baseLoader = new MessageUnreadCountLoader(this);
                break;
            case UPDATE_COMMENT_READ_ALL:
                baseLoader = new CommentReadAllUpdater(this);
                break;
            case UPDATE_MESSAGE_READ_ALL:
                baseLoader = new MessageReadAllUpdater(this);
                break;
            case UPLOAD_COMMENT:
                baseLoader = new CommentUploader(this,
                        args.getInt("articleId"),
                        args.getString("name"),
                        args.getString("body"));
                break;
            case DELETE_COMMENT:
                baseLoader = new CommentDeleteUpdater(this, args.getString("id"));
                break;
            case UPDATE_COMMENT_STATUS:
                baseLoader = new CommentStatusUpdater(this, args.getString("id"), args.getString("status"));
                break;
            case DELETE_MESSAGE:
                baseLoader = new MessageDeleteUpdater(this, args.getString("id"));
                break;
            case MONTHLY_ACCESS_DATA:
                baseLoader = new MonthlyAccessDataLoader(this);
                break;
            case DAILY_ACCESS_DATA:
                baseLoader = new DailyAccessDataLoader(this, args.getString("date"));
                break;
            case ACCESS_LOG_DATA:
                // The access log loader gets fixed arguments; args is not read.
                baseLoader = new AccessLogListLoader(this,
                        1,
                        200);
                break;
            case FOLDER_LIST:
                baseLoader = new ImageFolderLoader(this);
                break;
            case IMAGE_LIST:
                // A missing id reads as 0 from the Bundle.
                baseLoader = new ImageListLoader(this,
                        args.getInt("page", 1),
                        args.getInt("id"));
                break;
            case SETTING:
                baseLoader = new SettingLoader(this);
                break;
        }

        // Each loader built here raises loadingCount and onLoadFinished lowers it; loadMyPage
        // restarts eight loaders, so the count reaches 8 and the batch is handled only when the
        // eighth result arrives. An id without a case, such as UNDEFINED, yields no loader and no
        // count.
        if (null != baseLoader) {
            loadingCount++;
            return new JsonLoaderTask(this, baseLoader);
        }
        return null;
    }

    @Override
    public void onLoadFinished(android.content.Loader<Integer> loader, Integer result) {
        // Checked for each result before the count is lowered: an invalid-token flag, a no-token
        // result or a missing blog hands over to doTokenFailed, which destroys every loader and
        // clears data, and the batch is not processed further.
        if ((App.getTokenData(this) != null && App.getTokenData(this).getInvalidTokenFlg()) || result == App.RESULT_NO_TOKEN_ISSUE || App.isBlogNotFound()) {
            // トークンエラー
            doTokenFailed();
            return;
        }
        if (result != App.RESULT_OK) {
            loadErrorList.add(result);
        }
        // Results are collected until the last loader of the batch reports; every earlier call
        // ends here.
        loadingCount--;
        if (loadingCount != 0) {
            return;
        }

        // The kind is captured and cleared first, because code below may start a new batch (for
        // example loadCommentList after read-all) that sets its own kind.
        LoadKind loadedKind = executingLoadKing;
        executingLoadKing = LoadKind.NONE;
        hideProgressDialog();

        // Refresh spinners of reload batches are stopped before error handling, so they stop even
        // when the reload failed.
        switch (loadedKind) {
            case RELOAD_MYPAGE:
                mypageFragment.clearRefreshing();
                break;
            case RELOAD_ARTICLE_LIST:
                articleListFragment.clearRefreshing();
                break;
            case RELOAD_COMMENT:
                commentListFragment().clearRefreshing();
                break;
            case RELOAD_MESSAGE:
                messageListFragment().clearRefreshing();
                break;
            case RELOAD_IMAGE_LIST:
                pictureListFragment.clearRefreshing();
                break;
            case RELOAD_FOLDER_LIST:
                pictureFolderListFragment.clearRefreshing();
                break;
        }

        // Failures reported by this batch's loaders and the shared ErrorUtils state both count;
        // both are cleared right after choosing the message so the next batch starts clean.
        boolean errorOccured = (loadErrorList.size() > 0 || ErrorUtils.isCommonErrorOccured());
        if (errorOccured) {
            // getErrorString keeps a specific error text and only swaps the generic one for an
            // action-specific text.
            int errorString = getErrorString(loadedKind, ErrorUtils.getErrorString(this));
            ErrorUtils.clearErrors();
            loadErrorList.clear();

            // For page loads and reloads, a true from autoRetry (retry enabled) abandons the
            // batch, and the dialog's Yes later reruns loadLastPage. With retry disabled it breaks
            // out and the cases below still apply whatever the App cache holds.
            switch (loadedKind) {
                case RELOAD_MYPAGE:
                case RELOAD_ARTICLE_LIST:
                case RELOAD_COMMENT:
                case RELOAD_MESSAGE:

                case LOAD_MYPAGE:
                case LOAD_ARTICLE_LIST:
                case LOAD_MORE_ARTICLE_LIST:
                case LOAD_MONTHLY_ACCESS:
                case LOAD_ACCESS_LOG:
                case LOAD_COMMENT:
                case LOAD_MORE_COMMENT_LIST:
                case LOAD_MESSAGE:
                case LOAD_MORE_MESSAGE_LIST:
                case LOAD_FOLDER_LIST:
                case LOAD_IMAGE_LIST:
                    if (autoRetry(false, errorString)) {
                        return;
                    }
                    break;

                // One-off actions never apply results after an error, whatever autoRetry returns;
                // the dialog alone reports the failure.
                case DELETE_MESSAGE:
                case DELETE_ARTICLE:
                case ARTICLE_INFO:
                case UPDATE_COMMENT_READ_ALL:
                case UPDATE_MESSAGE_READ_ALL:
                case UPLOAD_COMMENT:
                case DELETE_COMMENT:
                    autoRetry(false, errorString);
                    return;

                // With no retry, the access fragment's restoreParam is called before the cached
                // daily data is set below.
                case LOAD_DAILY_ACCESS:
                    if (autoRetry(false, errorString)) {
                        return;
                    }
                    accessAnalysisFragment.restoreParam();
                    break;

                // With no retry, changeCommentSwitch is called on the open detail fragment and the
                // batch ends without touching the stored status; a missing detail fragment ends it
                // too.
                case UPDATE_COMMENT_STATUS:
                    if (autoRetry(false, errorString)) {
                        return;
                    }
                    CommentDetailFragment fragment = commentDetailFragment();
                    if (null == fragment) {
                        return;
                    }
                    fragment.changeCommentSwitch();
                    return; // コメント状態更新でエラーがあった場合は即中断

                // With no retry, updateList is called on the picture list instead of appending
                // data, and the batch ends there.
                case LOAD_MORE_IMAGE_LIST:
                    if (autoRetry(false, errorString)) {
                        return;
                    }
                    pictureListFragment.updateList();
                    return;
            }
        }
        retryCount = 0;

        // データをセット
        try {
            // Each case hands the freshly cached App data to the fragment of the screen the batch
            // belonged to; set methods fill a new fragment, reset methods replace a refreshed
            // list, add methods append a page.
            switch (loadedKind) {
                case RELOAD_MYPAGE:
                    mypageFragment.setBlogData(App.getBlogData(this));
                    mypageFragment.setAccessData(App.getAccessData(this));
                    mypageFragment.resetArticleListData(App.getArticleListData(this));
                    updateSettingMenu();
                    break;
                case RELOAD_ARTICLE_LIST:
                    articleListFragment.resetArticleListData(App.getArticleListData(this));
                    break;
                case RELOAD_COMMENT:
                    // A reload fired while a comment detail is open first returns to the list
                    // through loadCommentList, which removes the detail and shows the existing
                    // tagged list, and then refills that list.
                    if (currentPage == Page.COMMENT_DETAIL) {
                        loadCommentList();
                    }
                    commentListFragment().resetCommentListData(App.getCommentListData(this));
                    break;
                case RELOAD_MESSAGE:
                    if (currentPage == Page.MESSAGE_DETAIL) {
                        loadMessageList();
                    }
                    messageListFragment().resetMessageListData(App.getMessageListData(this));
                    break;
                case LOAD_MYPAGE:
                    mypageFragment.setBlogData(App.getBlogData(this));
                    mypageFragment.setAccessData(App.getAccessData(this));
                    mypageFragment.setArticleListData(App.getArticleListData(this));
                    updateSettingMenu();
                    break;
                case LOAD_ARTICLE_LIST:
                    articleListFragment.setArticleListData(App.getArticleListData(this));
                    initSearchConditionLayout();
                    break;
                case LOAD_MORE_ARTICLE_LIST:
                    // Reached with errorOccured true only when autoRetry returned false; then no
                    // page is appended. The page goes to My Page or the article list depending on
                    // which screen is current.
                    if (!errorOccured) {
                        if (currentPage == Page.MYPAGE) {
                            mypageFragment.addArticleListData(App.getArticleListData(this));
                        } else {
                            articleListFragment.addArticleListData(App.getArticleListData(this));
                        }

                    }
                    break;
                case LOAD_MONTHLY_ACCESS:
                    accessAnalysisFragment.setMonthlyAccessData(App.getMonthlyAccessData(this));
                    break;
                case LOAD_ACCESS_LOG:
                    accessAnalysisFragment.setAccessLogListData(App.getAccessLogListData(this));
                    break;
                case LOAD_COMMENT:
                    commentListFragment().setCommentListData(App.getCommentListData(this));
                    break;
                case LOAD_MORE_COMMENT_LIST:
                    if (!errorOccured) {
                        commentListFragment().addCommentListData(App.getCommentListData(this));
                    }
                    break;
                case LOAD_MESSAGE:
                    messageListFragment().setMessagetListData(App.getMessageListData(this));
                    break;
                case LOAD_MORE_MESSAGE_LIST:
                    if (!errorOccured) {
                        messageListFragment().addMessageListData(App.getMessageListData(this));
                    }
                    break;
                case UPDATE_COMMENT_READ_ALL:
                    // loadCommentList loads again only when no list fragment is attached; with the
                    // list already there it shows it and refreshes the tab icons.
                    loadCommentList();
                    break;
                case UPDATE_MESSAGE_READ_ALL:
                    loadMessageList();
                    break;
                case DELETE_MESSAGE:
                    ToastMaster.showToast(this, getString(R.string.toast_delete_success), Toast.LENGTH_SHORT);
                    // loadingCount is back to 0 at this point, so the guard in reloadMessageList
                    // lets the reload through.
                    reloadMessageList();
                    break;
                case DELETE_ARTICLE:
                    ToastMaster.showToast(this, R.string.toast_delete_article_success_message, Toast.LENGTH_SHORT);
                    // A delete from My Page rebuilds the whole page, since its article list is
                    // part of the My Page batch; on the article list only the list is refreshed
                    // with its filters.
                    if (currentPage == Page.MYPAGE) {
                        loadMyPage();
                    } else {
                        reloadArticleList();
                    }
                    break;
                case UPLOAD_COMMENT:
                    if (loadErrorList.size() == 0) {
                        ToastMaster.showToast(this, R.string.comment_upload_message, Toast.LENGTH_SHORT);
                        // closeReply is called only if a detail fragment is still attached under
                        // its tag.
                        CommentDetailFragment fragment = commentDetailFragment();
                        if (fragment != null) {
                            fragment.closeReply();
                        }
                    }
                    break;
                case DELETE_COMMENT:
                    ToastMaster.showToast(this, getString(R.string.toast_delete_success), Toast.LENGTH_SHORT);
                    reloadCommentList();
                    break;
                case LOAD_DAILY_ACCESS:
                    accessAnalysisFragment.setDailyAccessData(App.getDailyAccessData(this));
                    break;
                case ARTICLE_INFO:
                    // The permalink of the article loaded for the long-press menu is copied to the
                    // clipboard as plain text with an empty label; without a clipboard service the
                    // method returns before changeIcon.
                    String url = App.getArticleData(this).getPermalink();
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (null == cm) {
                        return;
                    }
                    ClipData data = ClipData.newPlainText("", url);
                    cm.setPrimaryClip(data);
                    ToastMaster.showToast(this, R.string.article_url_copy_message, Toast.LENGTH_SHORT);
                    break;
                case UPDATE_COMMENT_STATUS:
                    // After the server accepted the change, the locally held comment status is
                    // flipped to match it.
                    toggleCommentStatus();
                    break;
                case LOAD_FOLDER_LIST:
                case RELOAD_FOLDER_LIST:
                    // Load and reload of folders and images are handled alike; the fragments read
                    // the cached lists themselves.
                    pictureFolderListFragment.setFolderList();
                    break;
                case LOAD_IMAGE_LIST:
                case RELOAD_IMAGE_LIST:
                    pictureListFragment.setImageList();
                    break;
                case LOAD_MORE_IMAGE_LIST:
                    // The new page is appended, and an open picture detail is told to update so
                    // paging from the detail view also sees the added images.
                    pictureListFragment.addListData(App.getImageListData(this));
                    if (pictureDetailFragment != null) {
                        pictureDetailFragment.updateList();
                    }
                    break;
            }
            // Unread counts may have changed with this batch, so the tab icons are refreshed last.
            // Any exception while filling fragments is logged and otherwise ignored, which also
            // skips this refresh.
            changeIcon();
        } catch (Exception e) {
            // 例外は無視する
            Log.e(TAG, "onLoadFinished: failed to set data for " + loadedKind, e);
        }
    }

    /**
     * Shows a non-cancelable error dialog unless one is already up, and reports whether App allows
     * retrying. When retry is enabled, Yes reloads the current page through loadLastPage, and the
     * true return makes the caller abandon the batch. retryAlways skips the dialog and reloads at
     * once; every caller here passes false.
     */
    private boolean autoRetry(boolean retryAlways, int errorString) {
        if (retryAlways) {
            loadLastPage();
        } else{
            if (null == alertDialog) {
                alertDialog = new AlertDialog.Builder(this)
                        .setMessage(errorString)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                            // The retry check is repeated at tap time, so a tap after retrying was
                            // disabled just closes the dialog.
                            public void onClick(DialogInterface dialog, int which) {
                                if (App.isRetryEnabled()) {
                                    loadLastPage();
                                }
                                alertDialog = null;
                            }
                        })
                        .create();
                alertDialog.show();
            }
        }
        if (App.isRetryEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public void onLoaderReset(android.content.Loader<Integer> loader) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub-screens change nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }

        // When the article editor returns ArticleResult 2, the next list load is skipped: onResume
        // runs after this method and its loadLastPage call then only resets the flag, keeping the
        // current list and scroll position.
        if (data != null && requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_ARTICLE && data.getExtras().get("ArticleResult").equals(2)) {
            // 次回の記事一覧の読込をスキップする
            loadArticleListFragment = false;
        }
        // ブログ切替
        if (requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_SWITCH_BLOG && data != null) {
            // A blog picked from the switch screen arrives as a BlogListItemData extra.
            BlogListItemData blogItem = (BlogListItemData) data.getExtras().get("SwitchBlogResult");
            TokenData tokenData = App.getTokenData(this);
            // Only a different blog acts: cached data is removed, the token is pointed at the new
            // blog and saved, and the activity restarts with currentPage NONE so it opens on My
            // Page of the new blog.
            if (null != tokenData && !tokenData.getBlogId().equals(blogItem.getId())) {
                App.removeAllData(this, true);
                tokenData.setBlogId(blogItem.getId());
                tokenData.setBlogName(blogItem.getTitle());
                App.saveTokenData(this, tokenData);

                binding.drawerLayout.closeDrawer(GravityCompat.START);
                finish();
                currentPage = Page.NONE;
                startActivity(new Intent(this, MainActivity.class));
            }
        }

        // 画像アップロード
        if (requestCode == 0 && data != null) {
            List<ImageData> imageDataList = App.getUploadImageDataList();
            if (null == imageDataList || imageDataList.size() == 0) {
                loadPictureList();
            } else {
                loadPictureUploadList(imageDataList);
            }
        }

        // カメラ撮影
        if (requestCode == 1 && data != null) {
            // Request code 1 is the camera; the list reloads only when App holds an upload list.
            if (null != App.getUploadImageDataList()) {
                loadPictureList();
            }
        }
        // After pictures were posted in an article the current folder's list is reloaded.
        if (requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_PICTURE_POST && data != null) {
            loadPictureList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the upload permission request is handled; an empty result array is ignored.
        if (requestCode == App.REQUEST_CODE_PERMISSION_UPLOAD) {
            if (grantResults.length == 0) {
                return;
            }
            // A granted permission re-enters onClickUpload, which then gets past its permission
            // check.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == App.REQUEST_CODE_PERMISSION_UPLOAD) {
                    onClickUpload();
                }
            } else {
                ToastMaster.showToast(this, getString(R.string.permission_error_message), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Ends the session after a token failure: destroys the loader of every Loader id, clears
     * stored data, lets CommonUtils.noTokenIsuue handle the token issue and hides any progress.
     */
    private void doTokenFailed() {

        Loader[] loaders = MainActivity.Loader.values();
        for (Loader loader : loaders) {
            getLoaderManager().destroyLoader(loader.getId());
        }
        App.removeAllData(this, false);
        CommonUtils.noTokenIsuue(this);
        hideProgressDialog();
    }

    /**
     * Starts a new batch count; must run before the loaders are restarted, since each restart
     * builds its loader through onCreateLoader and raises loadingCount.
     */
    private void clearLoad() {
        loadingCount = 0;
        loadErrorList.clear();
    }

    private void loadMyPage() {
        // A pending skip from onActivityResult consumes this call: the flag is restored and the
        // current fragment and data stay as they are.
        if (!loadArticleListFragment) {
            loadArticleListFragment = true;
            return;
        }
        showProgressDialog();
        // A new MypageFragment replaces the frame and is kept in mypageFragment for
        // onLoadFinished; commitAllowingStateLoss lets this run even after the activity state has
        // been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame, mypageFragment = MypageFragment.newInstance());
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.DRAWER, R.string.header_main_title_mypage);
        currentPage = Page.MYPAGE;
        changeIcon();

        // The batch covers blog info, blog list, notices, access data, member data, both unread
        // counts and one article page of MYPAGE_PAGE_SIZE entries; LOAD_MYPAGE then fills the new
        // fragment and the setting menu.
        clearLoad();
        getLoaderManager().restartLoader(Loader.BLOG_INFO.getId(), null, this);
        getLoaderManager().restartLoader(Loader.BLOG_LIST.getId(), null, this);
        getLoaderManager().restartLoader(Loader.NOTICE_LIST.getId(), null, this);
        getLoaderManager().restartLoader(Loader.ACCESS_DATA.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MEMBER_DATA.getId(), null, this);
        getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
        Bundle b = new Bundle();
        b.putInt("entries_per_page", MYPAGE_PAGE_SIZE);
        getLoaderManager().restartLoader(Loader.ARTICLE_LIST.getId(), b, this);
        // The kind is set after the restarts and is read only when loadingCount returns to zero in
        // onLoadFinished.
        executingLoadKing = LoadKind.LOAD_MYPAGE;
    }

    /**
     * Pull-to-refresh form of loadMyPage: the same eight loaders, but the existing fragment stays,
     * no progress dialog is shown and the call is ignored while a batch is counting; RELOAD_MYPAGE
     * then resets rather than sets the article list and clears the spinner.
     */
    private void reloadMyPage() {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        getLoaderManager().restartLoader(Loader.BLOG_INFO.getId(), null, this);
        getLoaderManager().restartLoader(Loader.BLOG_LIST.getId(), null, this);
        getLoaderManager().restartLoader(Loader.NOTICE_LIST.getId(), null, this);
        getLoaderManager().restartLoader(Loader.ACCESS_DATA.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MEMBER_DATA.getId(), null, this);
        getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
        Bundle b = new Bundle();
        b.putInt("entries_per_page", MYPAGE_PAGE_SIZE);
        getLoaderManager().restartLoader(Loader.ARTICLE_LIST.getId(), b, this);
        executingLoadKing = LoadKind.RELOAD_MYPAGE;
    }

    /**
     * Opens the article list in a fresh fragment with the search toolbar. Filters saved in
     * backupedSearchParams are copied into the first-page request only when at least one of them
     * is non-default; otherwise the request is unfiltered. The request becomes lastSearchedParams,
     * so paging and refreshes keep the same filters.
     */
    private void loadArticleList() {
        Log.d(TAG, "loadArticleList ");
        if (!loadArticleListFragment) {
            loadArticleListFragment = true;
            return;
        }

        // The same skip flag as in loadMyPage; whichever of the two runs first consumes it.
        showProgressDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame, articleListFragment = ArticleListFragment.newInstance());
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.SEARCH, R.string.header_main_title_article);
        currentPage = Page.ARTICLE_LIST;
        changeIcon();

        clearLoad();
        Bundle bundle = new Bundle();
        if (isThereBackupedSearchParams()) {
            bundle.putString("keyword", backupedSearchParams.getString("keyword"));
            bundle.putInt("status", backupedSearchParams.getInt("status"));
            bundle.putInt("categoryId", backupedSearchParams.getInt("categoryId"));
            bundle.putString("ym", backupedSearchParams.getString("ym"));
        }
        lastSearchedParams = bundle;
        getLoaderManager().restartLoader(Loader.ARTICLE_LIST.getId(), bundle, this);
        getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
        executingLoadKing = LoadKind.LOAD_ARTICLE_LIST;
    }

    /**
     * Appends a page to the current list; the result goes to My Page or the article list depending
     * on currentPage. Ignored while a batch is counting, which keeps repeated scroll-end events
     * from stacking requests.
     */
    private void loadMoreArticleList(int page) {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        // On the article list the stored Bundle itself is reused and gets the page written into it,
        // so lastSearchedParams afterwards carries that page too. My Page sends no filter and
        // MYPAGE_PAGE_SIZE; elsewhere the loader default DEFAULT_PAGE_SIZE applies.
        Bundle bundle = (null == lastSearchedParams || currentPage == Page.MYPAGE) ? new Bundle() : lastSearchedParams;
        bundle.putInt("page", page);
        if (currentPage == Page.MYPAGE) {
            bundle.putInt("entries_per_page", MYPAGE_PAGE_SIZE);
        }
        getLoaderManager().restartLoader(Loader.ARTICLE_LIST.getId(), bundle, this);
        executingLoadKing = LoadKind.LOAD_MORE_ARTICLE_LIST;
    }

    /**
     * Runs a search from the filter controls. A request identical to lastSearchedParams is
     * ignored, e.g. the same keyword, status 1, category 5 and month again start nothing. A
     * lastSearchedParams without those keys, as after an unfiltered loadArticleList, never
     * matches, since a missing string reads as null and a missing int as 0.
     */
    private void reloadArticleList(String keyword, int status, int categoryId, String ym) {
        if (loadingCount != 0) {
            return;
        }
        if (null != lastSearchedParams
                && keyword.equals(lastSearchedParams.getString("keyword"))
                && status == lastSearchedParams.getInt("status")
                && categoryId == lastSearchedParams.getInt("categoryId")
                && ym.equals(lastSearchedParams.getString("ym"))
                ) {
            return;
        }
        showProgressDialog();
        loadingCount = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("page", 1);
        bundle.putString("keyword", keyword);
        bundle.putInt("status", status);
        bundle.putInt("categoryId", categoryId);
        bundle.putString("ym", ym);
        // The new filters become both the paging base and, below, the filters restored the next
        // time loadArticleList rebuilds the list.
        lastSearchedParams = bundle;
        getLoaderManager().restartLoader(Loader.ARTICLE_LIST.getId(), bundle, this);
        executingLoadKing = LoadKind.RELOAD_ARTICLE_LIST;
        backupedSearchParams = lastSearchedParams;
    }

    /**
     * Refreshes from page 1 with the current filters. They are carried over only when all four
     * keys are present; otherwise the refresh is unfiltered and lastSearchedParams becomes a
     * page-only Bundle.
     */
    private void reloadArticleList() {
        if (loadingCount != 0) {
            return;
        }
        showProgressDialog();
        clearLoad();

        // 記事一覧のページ番号以外の検索パラメータは維持する
        Bundle bundle = new Bundle();
        bundle.putInt("page", 1);
        if (null != lastSearchedParams && lastSearchedParams.containsKey("keyword") && lastSearchedParams.containsKey("status")
                && lastSearchedParams.containsKey("categoryId") && lastSearchedParams.containsKey("ym")) {
            bundle.putString("keyword", lastSearchedParams.getString("keyword"));
            bundle.putInt("status", lastSearchedParams.getInt("status"));
            bundle.putInt("categoryId", lastSearchedParams.getInt("categoryId"));
            bundle.putString("ym", lastSearchedParams.getString("ym"));
        }
        lastSearchedParams = bundle;

        getLoaderManager().restartLoader(Loader.ARTICLE_LIST.getId(), bundle, this);
        executingLoadKing = LoadKind.RELOAD_ARTICLE_LIST;
    }

    /**
     * Sends the id as a string, the form ArticleDeleteUpdater takes; the outcome is handled under
     * DELETE_ARTICLE in onLoadFinished.
     */
    private void deleteArticle(int id) {
        showProgressDialog();
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(id));
        getLoaderManager().restartLoader(Loader.DELETE_ARTICLE.getId(), bundle, this);
        executingLoadKing = LoadKind.DELETE_ARTICLE;
    }

    /**
     * Opens the article editor for a copy by passing the id both as article_id and article_copy.
     * On the article list the current filters are saved first so loadArticleList restores them
     * when this activity resumes.
     */
    private void copyArticle(int id){
        Log.d(TAG,"copyArticle");
        if(Page.ARTICLE_LIST.equals(currentPage)){
            backupedSearchParams = lastSearchedParams;
        }
        if (null != selectDlg && selectDlg.isShowing()) {
            selectDlg.dismiss();
        }
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("article_id", id);
        intent.putExtra("article_copy", id);
        ActivityStack.addStack(this);
        startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_ARTICLE);
    }

    public void loadPictureList() {
        loadPictureList(folderItemData);
    }

    /**
     * Opens a folder's images: remembers the folder for later reloads, paging and uploads,
     * replaces the frame with a new list fragment and runs one batch for the folder list, the
     * first image page and the settings.
     */
    public void loadPictureList(FolderItemData folderItemData) {
        showProgressDialog();
        this.folderItemData = folderItemData;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame,
                pictureListFragment = PictureListFragment.newInstance());
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.PICTURE_LIST, R.string.header_main_title_picture_list, TabbarType.PICTURE);
        currentPage = Page.PICTURE_LIST;
        changeIcon();

        clearLoad();
        // The folder's id selects the images; folderItemData must be non-null here and in
        // changeToolbar, which reads its name for the picture bar.
        Bundle bundle = new Bundle();
        bundle.putInt("page", 1);
        bundle.putInt("id", this.folderItemData.getId());
        // Folders are loaded with the images so the folder screen has data; SETTING is loaded only
        // on this full load, not on reload.
        getLoaderManager().restartLoader(Loader.FOLDER_LIST.getId(), new Bundle(), this);
        getLoaderManager().restartLoader(Loader.IMAGE_LIST.getId(), bundle, this);
        getLoaderManager().restartLoader(Loader.SETTING.getId(), new Bundle(), this);
        executingLoadKing = LoadKind.LOAD_IMAGE_LIST;
    }

    /**
     * Pull-to-refresh of the picture list: same folder, page 1, no progress dialog, ignored while
     * a batch is counting.
     */
    public void reloadPictureList() {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putInt("page", 1);
        bundle.putInt("id", folderItemData.getId());
        getLoaderManager().restartLoader(Loader.FOLDER_LIST.getId(), new Bundle(), this);
        getLoaderManager().restartLoader(Loader.IMAGE_LIST.getId(), bundle, this);
        executingLoadKing = LoadKind.RELOAD_IMAGE_LIST;
    }

    /**
     * Pages continue in the remembered folder; the result is appended under LOAD_MORE_IMAGE_LIST.
     */
    public void loadMorePictureList(int page) {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putInt("id", folderItemData.getId());
        bundle.putInt("page", page);
        getLoaderManager().restartLoader(
                Loader.IMAGE_LIST.getId(), bundle, this);
        executingLoadKing = LoadKind.LOAD_MORE_IMAGE_LIST;
    }

    /**
     * Shows the folder list; the picture bar title still shows the current folder, and tapping it
     * returns to that folder's images.
     */
    public void loadPictureFolderList() {
        showProgressDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame,
                pictureFolderListFragment = PictureFolderListFragment.newInstance());
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.PICTURE, R.string.header_main_title_picture_folder, TabbarType.PICTURE_FOLDER);
        currentPage = Page.PICTURE_FOLDER;
        changeIcon();

        clearLoad();
        getLoaderManager().restartLoader(Loader.FOLDER_LIST.getId(), new Bundle(), this);
        executingLoadKing = LoadKind.LOAD_FOLDER_LIST;
    }

    public void reloadPictureFolderList() {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        getLoaderManager().restartLoader(Loader.FOLDER_LIST.getId(), new Bundle(), this);
        executingLoadKing = LoadKind.RELOAD_FOLDER_LIST;
    }

    /**
     * The list is hidden, not replaced, and the detail added on top, so closePictureDetail can
     * show the same list again without reloading. The detail gets the tapped image index before
     * the commit. changeIcon is not called here, as the detail hides the tab bar.
     */
    public void loadPictureDetail(int imageIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(pictureListFragment);
        transaction.add(R.id.main_frame, pictureDetailFragment = PictureDetailFragment.newInstance());
        pictureDetailFragment.setPictureDetailData(imageIndex);
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.PICTURE, R.string.header_main_title_picture_detail, TabbarType.PICTURE_DETAIL);
        currentPage = Page.PICTURE_DETAIL;
    }

    /**
     * Reverses loadPictureDetail in one transaction: drops the detail, clears its field so
     * onLoadFinished no longer updates it, and shows the kept list.
     */
    public void closePictureDetail() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(pictureDetailFragment);
        pictureDetailFragment = null;
        transaction.show(pictureListFragment);
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.PICTURE_LIST, R.string.header_main_title_picture_list, TabbarType.PICTURE);
        currentPage = Page.PICTURE_LIST;
    }

    /**
     * Shows the upload queue for the images returned from the gallery, with the total count and,
     * unless the current folder's id is Integer.MIN_VALUE, that folder's id as a string.
     */
    public void loadPictureUploadList(List<ImageData> imageDataList) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        pictureUploadListFragment = PictureUploadListFragment.newInstance();
        pictureUploadListFragment.setImageList(imageDataList);
        pictureUploadListFragment.setTotalImageListSize(imageDataList.size());
        if (folderItemData.getId() != Integer.MIN_VALUE) {
            pictureUploadListFragment.setFolderId(String.valueOf(folderItemData.getId()));
        }
        // The picture bar's right button is handed to the upload fragment; changeToolbar below
        // hides it while setting its clear label and listener.
        pictureUploadListFragment.setClearButton(binding.pictureTabbar.toolbarRightBtn);
        transaction.replace(R.id.main_frame, pictureUploadListFragment);
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.PICTURE, R.string.header_main_title_picture_upload, TabbarType.PICTURE_UPLOAD_LIST);
        currentPage = Page.PICTURE_UPLOAD;
        changeIcon();
    }

    /**
     * Comment and message lists share the frame and are tracked by tag rather than by field. An
     * attached comment list is simply shown again with its data, and nothing is loaded; only when
     * none is attached is one added and the list and both unread counts loaded. Either way both
     * detail fragments and the message list are removed in the same transaction.
     */
    private void loadCommentList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CommentListFragment listFragment = (CommentListFragment) getSupportFragmentManager().findFragmentByTag(CommentListFragment.TAG);
        if (listFragment == null) {
            showProgressDialog();
            transaction.add(R.id.main_frame, CommentListFragment.newInstance(), CommentListFragment.TAG);
            clearLoad();
            getLoaderManager().restartLoader(Loader.COMMENT_LIST.getId(), new Bundle(), this);
            getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
            getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
            executingLoadKing = LoadKind.LOAD_COMMENT;
        } else {
            transaction.show(listFragment);
        }
        CommentDetailFragment detailFragment = commentDetailFragment();
        if (detailFragment != null) {
            transaction.remove(detailFragment);
        }
        MessageDetailFragment messageDetailFragment = messageDetailFragment();
        if (messageDetailFragment != null) {
            transaction.remove(messageDetailFragment);
        }
        MessageListFragment messageListFragment = (MessageListFragment) getSupportFragmentManager().findFragmentByTag(MessageListFragment.TAG);
        if (messageListFragment != null) {
            transaction.remove(messageListFragment);
        }
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.DRAWER, R.string.header_main_title_comment, TabbarType.COMMENT);
        // Keeps the comment/message switch in the comment bar in step when the list is opened from
        // the tab bar or by Back.
        binding.commentTabbar.commentButton.setChecked(true);
        currentPage = Page.COMMENT;
        changeIcon();
    }

    /**
     * Appends a comment page; the Bundle carries only the page number.
     */
    private void loadMoreCommentList(int page) {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);

        getLoaderManager().restartLoader(Loader.COMMENT_LIST.getId(), bundle, this);
        executingLoadKing = LoadKind.LOAD_MORE_COMMENT_LIST;
    }

    /**
     * Pull-to-refresh of comments: first page plus both unread counts, so the tab icon is updated
     * with the list.
     */
    private void reloadCommentList() {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        getLoaderManager().restartLoader(Loader.COMMENT_LIST.getId(), new Bundle(), this);
        getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
        executingLoadKing = LoadKind.RELOAD_COMMENT;
    }

    /**
     * Marks all comments read; the result reopens the list through loadCommentList. changeIcon
     * here still uses the unread counts cached before the update.
     */
    private void updateCommentUnread() {
        showProgressDialog();
        clearLoad();
        getLoaderManager().restartLoader(Loader.UPDATE_COMMENT_READ_ALL.getId(), null, this);
        executingLoadKing = LoadKind.UPDATE_COMMENT_READ_ALL;
        changeIcon();
    }

    /**
     * Adds the detail on top of the list with add, not replace, so the list stays attached. If a
     * detail is already attached, the call removes it instead and leaves the toolbar and
     * currentPage as they were.
     */
    private void loadCommentDetail(CommentData comment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CommentDetailFragment detailFragment = commentDetailFragment();
        if (detailFragment == null) {
            transaction.add(R.id.main_frame,
                    CommentDetailFragment.newInstance(comment), CommentDetailFragment.TAG);
            changeToolbar(ToolbarType.BACK, R.string.header_main_title_comment_detail);
            currentPage = Page.COMMENT_DETAIL;
            changeIcon();
        } else {
            transaction.remove(detailFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Mirror of loadCommentList for messages: reuses an attached message list, otherwise adds one
     * and loads it with both unread counts, and removes the comment list and both details.
     */
    private void loadMessageList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MessageListFragment listFragment = (MessageListFragment) getSupportFragmentManager().findFragmentByTag(MessageListFragment.TAG);
        if (listFragment == null) {
            showProgressDialog();
            transaction.add(R.id.main_frame, MessageListFragment.newInstance(), MessageListFragment.TAG);
            clearLoad();
            getLoaderManager().restartLoader(Loader.MESSAGE_LIST.getId(), new Bundle(), this);
            getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
            getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
            executingLoadKing = LoadKind.LOAD_MESSAGE;
        } else {
            transaction.show(listFragment);
        }
        CommentDetailFragment detailFragment = commentDetailFragment();
        if (detailFragment != null) {
            transaction.remove(detailFragment);
        }
        CommentListFragment commentListFragment = (CommentListFragment) getSupportFragmentManager().findFragmentByTag(CommentListFragment.TAG);
        if (commentListFragment != null) {
            transaction.remove(commentListFragment);
        }
        MessageDetailFragment messageDetailFragment = messageDetailFragment();
        if (messageDetailFragment != null) {
            transaction.remove(messageDetailFragment);
        }
        transaction.commitAllowingStateLoss();

        changeToolbar(ToolbarType.DRAWER, R.string.header_main_title_message, TabbarType.COMMENT);
        binding.commentTabbar.messageButton.setChecked(true);
        currentPage = Page.MESSAGE;
        changeIcon();
    }

    private void loadMoreMessageList(int page) {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);

        getLoaderManager().restartLoader(Loader.MESSAGE_LIST.getId(), bundle, this);
        executingLoadKing = LoadKind.LOAD_MORE_MESSAGE_LIST;
    }

    private void reloadMessageList() {
        if (loadingCount != 0) {
            return;
        }
        clearLoad();
        getLoaderManager().restartLoader(Loader.MESSAGE_LIST.getId(), new Bundle(), this);
        getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
        executingLoadKing = LoadKind.RELOAD_MESSAGE;
    }

    /**
     * Mirror of loadCommentDetail: adds the message detail over the list, or removes an attached
     * one.
     */
    private void loadMessageDetail(MessageData message) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MessageDetailFragment detailFragment = messageDetailFragment();
        if (detailFragment == null) {
            transaction.add(R.id.main_frame,
                    MessageDetailFragment.newInstance(message), MessageDetailFragment.TAG);
            changeToolbar(ToolbarType.BACK, R.string.header_main_title_message_detail);
            currentPage = Page.MESSAGE_DETAIL;
            changeIcon();
        } else {
            transaction.remove(detailFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void updateMessageUnread() {
        showProgressDialog();
        clearLoad();
        getLoaderManager().restartLoader(Loader.UPDATE_MESSAGE_READ_ALL.getId(), null, this);
        executingLoadKing = LoadKind.UPDATE_MESSAGE_READ_ALL;
        changeIcon();
    }

    /**
     * The reply is posted as one UPLOAD_COMMENT batch; an error shows comment_upload_failed when
     * ErrorUtils only had the generic message.
     */
    private void uploadComment(int articleId, String name, String body) {
        showProgressDialog();
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        bundle.putString("name", name);
        bundle.putString("body", body);
        getLoaderManager().restartLoader(Loader.UPLOAD_COMMENT.getId(), bundle, this);
        executingLoadKing = LoadKind.UPLOAD_COMMENT;
    }

    private void deleteComment(String id) {
        showProgressDialog();
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        getLoaderManager().restartLoader(Loader.DELETE_COMMENT.getId(), bundle, this);
        executingLoadKing = LoadKind.DELETE_COMMENT;
    }

    /**
     * Sends the comment id and the new status string; the result is handled under
     * UPDATE_COMMENT_STATUS in onLoadFinished.
     */
    private void updateCommentStatus(String id, String status) {
        showProgressDialog();
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("status", status);
        getLoaderManager().restartLoader(Loader.UPDATE_COMMENT_STATUS.getId(), bundle, this);
        executingLoadKing = LoadKind.UPDATE_COMMENT_STATUS;
    }

    private void deleteMessage(String id) {
        showProgressDialog();
        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        getLoaderManager().restartLoader(Loader.DELETE_MESSAGE.getId(), bundle, this);
        executingLoadKing = LoadKind.DELETE_MESSAGE;
    }

    /**
     * The three access screens share one AccessAnalysisFragment, created only when missing
     * (moveAccessAnalysis clears it to force a new one), so switching between monthly, daily and
     * log keeps the same instance.
     */
    private void loadMonthlyAccess() {
        isAccessLogPressed = false;
        showProgressDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (accessAnalysisFragment == null) {
            accessAnalysisFragment = AccessAnalysisFragment.newInstance();
        }

        transaction.replace(R.id.main_frame, accessAnalysisFragment).commitAllowingStateLoss();

        // The access bar replaces the bottom tabs, and the close icon goes to onClickClose, which
        // returns to previewPage.
        changeToolbar(ToolbarType.CLOSE, R.string.header_main_title_report, TabbarType.ACCESS);
        binding.accessAnalysisTabbar.accessCountButton.setChecked(true);
        currentPage = Page.MONTHLY_ACCESS;
        changeIcon();

        clearLoad();
        getLoaderManager().restartLoader(Loader.MONTHLY_ACCESS_DATA.getId(), null, this);
        getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
        executingLoadKing = LoadKind.LOAD_MONTHLY_ACCESS;
    }

    /**
     * Loads one day's report for the given date in the shared access fragment, together with both
     * unread counts.
     */
    private void loadDailyAccess(String date) {
        isAccessLogPressed = false;
        showProgressDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (accessAnalysisFragment == null) {
            accessAnalysisFragment = AccessAnalysisFragment.newInstance();
        }
        transaction.replace(R.id.main_frame, accessAnalysisFragment).commitAllowingStateLoss();

        // Opened with the back toolbar; onClickBack returns from here to the monthly report.
        changeToolbar(ToolbarType.BACK, R.string.header_main_title_daily_report, TabbarType.ACCESS);
        currentPage = Page.DAILY_ACCESS;
        changeIcon();

        clearLoad();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);

        getLoaderManager().restartLoader(Loader.DAILY_ACCESS_DATA.getId(), bundle, this);
        getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
        executingLoadKing = LoadKind.LOAD_DAILY_ACCESS;
    }

    private void loadAccessLog() {
        isAccessLogPressed = true;
        showProgressDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (accessAnalysisFragment == null) {
            accessAnalysisFragment = AccessAnalysisFragment.newInstance();
        }
        transaction.replace(R.id.main_frame, accessAnalysisFragment).commitAllowingStateLoss();

        changeToolbar(ToolbarType.CLOSE, R.string.header_main_title_access_log, TabbarType.ACCESS);
        binding.accessAnalysisTabbar.accessLogButton.setChecked(true);
        currentPage = Page.ACCESS_LOG;
        changeIcon();

        clearLoad();
        getLoaderManager().restartLoader(Loader.ACCESS_LOG_DATA.getId(), null, this);
        getLoaderManager().restartLoader(Loader.COMMENT_UNREAD_COUNT.getId(), null, this);
        getLoaderManager().restartLoader(Loader.MESSAGE_UNREAD_COUNT.getId(), null, this);
        executingLoadKing = LoadKind.LOAD_ACCESS_LOG;
    }

    /**
     * Resets every tab to its normal icon and clickable state, then marks the tab of currentPage
     * with its pressed icon and makes it not clickable, so tapping the current tab does nothing.
     * The comment tab uses an unread icon when either the comment or the message unread count is
     * above 0.
     */
    private void changeIcon() {
        UnreadCountData commentCountData = App.getCommentUnreadCountData(this);
        boolean isUnread = commentCountData != null && commentCountData.getUnreadCount() > 0;
        if (!isUnread) {
            UnreadCountData messageCountData = App.getMessageUnreadCountData(this);
            isUnread = messageCountData != null && messageCountData.getUnreadCount() > 0;
        }

        binding.tabBar.mypageIcon.setImageResource(R.drawable.icon_tabbar_mypage);
        binding.tabBar.articlelistIcon.setImageResource(R.drawable.icon_tabbar_article);
        binding.tabBar.pictureIcon.setImageResource(R.drawable.icon_tabbar_image);
        binding.tabBar.commentIcon.setImageResource(
                isUnread ? R.drawable.icon_tabbar_comment_unread : R.drawable.icon_tabbar_comment);

        binding.tabBar.mypageButton.setClickable(true);
        binding.tabBar.articlelistButton.setClickable(true);
        binding.tabBar.pictureButton.setClickable(true);
        binding.tabBar.commentButton.setClickable(true);

        switch (currentPage) {
            case MYPAGE:
                binding.tabBar.mypageIcon.setImageResource(R.drawable.icon_tabbar_mypage_press);
                binding.tabBar.mypageButton.setClickable(false);
                break;
            case ARTICLE_LIST:
                binding.tabBar.articlelistIcon.setImageResource(R.drawable.icon_tabbar_article_press);
                binding.tabBar.articlelistButton.setClickable(false);
                break;
            case COMMENT:
            case COMMENT_DETAIL:
                // The shared comment tab carries the label of the list it leads to; clickComment
                // compares that label with the message text to choose the list.
                binding.tabBar.commentText.setText(R.string.footer_main_title_comment);
                binding.tabBar.commentIcon.setImageResource(
                        isUnread ? R.drawable.icon_tabbar_comment_press_unread : R.drawable.icon_tabbar_comment_press);
                binding.tabBar.commentButton.setClickable(false);
                break;
            case MESSAGE:
            case MESSAGE_DETAIL:
                binding.tabBar.commentText.setText(R.string.footer_main_title_message);
                binding.tabBar.commentIcon.setImageResource(
                        isUnread ? R.drawable.icon_tabbar_comment_press_unread : R.drawable.icon_tabbar_comment_press);
                binding.tabBar.commentButton.setClickable(false);
                break;
            // Picture screens mark the icon but leave the tab clickable, so tapping it opens the
            // picture list again.
            case PICTURE_LIST:
            case PICTURE_FOLDER:
            case PICTURE_DETAIL:
            case PICTURE_UPLOAD:
                binding.tabBar.pictureIcon.setImageResource(R.drawable.icon_tabbar_image_press);
                break;
        }
    }

    private void changeToolbar(ToolbarType toolbar, int title) {
        changeToolbar(toolbar, title, TabbarType.NONE);
    }

    /**
     * Reconfigures the toolbar, drawer and secondary bar for a screen; title is a string resource
     * shown in the plain title, or in the picture bar for some types.
     */
    private void changeToolbar(ToolbarType toolbar, int title, TabbarType tabbar) {
        // CLOSE and BACK lock the drawer and route the navigation icon to onClickClose or
        // onClickBack through the toggle's toolbar navigation listener, which the toggle uses
        // while its indicator is disabled.
        switch (toolbar) {
            case DRAWER:
                changeDrawer(true);
                binding.searchDetail.getRoot().setVisibility(View.GONE);
                binding.toolBar.getMenu().clear();
                binding.toolBar.inflateMenu(R.menu.toolbar);
                break;
            case CLOSE:
                changeDrawer(false);
                binding.toolBar.setNavigationIcon(R.drawable.icon_tabbar_close);
                drawerListener.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickClose();
                    }
                });
                binding.searchDetail.getRoot().setVisibility(View.GONE);
                binding.toolBar.getMenu().clear();
                binding.toolBar.inflateMenu(R.menu.toolbar);
                break;
            case BACK:
                changeDrawer(false);
                binding.toolBar.setNavigationIcon(R.drawable.btn_back_selector);
                drawerListener.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickBack();
                    }
                });
                binding.searchDetail.getRoot().setVisibility(View.GONE);
                binding.toolBar.getMenu().clear();
                binding.toolBar.inflateMenu(R.menu.toolbar);
                break;
            case SEARCH:
                changeDrawer(true);
                binding.toolBar.getMenu().clear();
                binding.toolBar.inflateMenu(R.menu.search);
                // SEARCH inflates the search menu instead of the plain one and shows the filter
                // panel; initSearchListener must run after inflation because it looks up the new
                // SearchView.
                SearchView searchView = (SearchView) binding.toolBar.getMenu().findItem(R.id.menu_search).getActionView();
                searchView.setQueryHint(getString(R.string.article_list_search_hint));
                binding.searchDetail.getRoot().setVisibility(View.VISIBLE);
                initSearchListener();
                break;
            case PICTURE_LIST:
                changeDrawer(true);
                binding.searchDetail.getRoot().setVisibility(View.GONE);
                binding.toolBar.getMenu().clear();
                binding.toolBar.inflateMenu(R.menu.toolbar);
                break;
            case PICTURE:
                changeDrawer(false);
                binding.searchDetail.getRoot().setVisibility(View.GONE);
                binding.toolBar.getMenu().clear();
                binding.toolBar.inflateMenu(R.menu.toolbar);
                break;
        }
        // Every call first resets the shared views to one default (toolbar and bottom tabs
        // visible, plain title hidden, secondary bars hidden, picture bar title listener, arrow,
        // subtitle and left button cleared), so each case below sets only what differs.
        binding.toolBarLayout.setVisibility(View.VISIBLE);
        binding.tabBarArea.setVisibility(View.VISIBLE);
        binding.articleButton.setVisibility(View.VISIBLE);
        binding.toolBarTitle.setVisibility(View.GONE);
        binding.accessAnalysisTabbar.getRoot().setVisibility(View.GONE);
        binding.commentTabbar.getRoot().setVisibility(View.GONE);
        binding.pictureTabbar.getRoot().setVisibility(View.GONE);
        binding.pictureTabbar.toolBarTitle.setOnClickListener(null);
        binding.pictureTabbar.toolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.pictureTabbar.toolBarSubTitle.setVisibility(View.GONE);
        binding.pictureTabbar.toolbarLeftBtn.setVisibility(View.GONE);
        switch (tabbar) {
            case NONE:
                binding.toolBarTitle.setVisibility(View.VISIBLE);
                break;
            case ACCESS:
                binding.accessAnalysisTabbar.getRoot().setVisibility(View.VISIBLE);
                binding.tabBarArea.setVisibility(View.GONE);
                binding.articleButton.setVisibility(View.GONE);
                break;
            case COMMENT:
                binding.commentTabbar.getRoot().setVisibility(View.VISIBLE);
                break;
            case PICTURE:
                binding.pictureTabbar.getRoot().setVisibility(View.VISIBLE);
                // Reads folderItemData, so a folder must be set before this type is used;
                // loadPictureList assigns it first.
                binding.pictureTabbar.toolBarTitle.setText(folderItemData.getName());
                binding.pictureTabbar.toolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_tabbar_arrow_down, 0);
                // Tapping the folder name leaves the list's mode through initMode and opens the
                // folder list.
                binding.pictureTabbar.toolBarTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "folder");
                        pictureListFragment.initMode();
                        loadPictureFolderList();
                    }
                });
                binding.pictureTabbar.toolbarRightBtn.setVisibility(View.VISIBLE);
                binding.pictureTabbar.toolbarRightBtn.setText(R.string.header_right_title_selected);
                binding.pictureTabbar.toolbarRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickPictureListRightBtn();
                    }
                });
                break;
            case PICTURE_FOLDER:
                binding.pictureTabbar.getRoot().setVisibility(View.VISIBLE);
                binding.pictureTabbar.toolBarTitle.setText(title);
                binding.pictureTabbar.toolBarTitle.setText(folderItemData.getName());
                binding.pictureTabbar.toolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_tabbar_arrow_up, 0);
                // On the folder list the title leads back to the current folder's images, and the
                // plus button asks the folder fragment for a new folder name.
                binding.pictureTabbar.toolBarTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadPictureList();
                    }
                });
                binding.pictureTabbar.toolbarLeftBtn.setVisibility(View.VISIBLE);
                binding.pictureTabbar.toolbarLeftBtn.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_tabbar_plus, 0, 0, 0);
                binding.pictureTabbar.toolbarLeftBtn.setText(null);
                binding.pictureTabbar.toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsUtil.trackEvent(App.getInstance(), "image-folder-list", "click", "add");
                        pictureFolderListFragment.showInputDialog(null, R.string.dialog_folder_create_text_message);
                    }
                });
                binding.pictureTabbar.toolbarRightBtn.setVisibility(View.GONE);
                break;
            // The picture detail is full screen: toolbar, bottom tabs and article button are all
            // hidden.
            case PICTURE_DETAIL:
                binding.toolBarLayout.setVisibility(View.GONE);
                binding.tabBarArea.setVisibility(View.GONE);
                binding.articleButton.setVisibility(View.GONE);
                break;
            // The upload queue hides the bottom tabs; its left button asks the upload fragment to
            // confirm closing.
            case PICTURE_UPLOAD_LIST:
                binding.tabBarArea.setVisibility(View.GONE);
                binding.articleButton.setVisibility(View.GONE);
                binding.pictureTabbar.getRoot().setVisibility(View.VISIBLE);
                binding.pictureTabbar.toolBarTitle.setText(title);
                binding.pictureTabbar.toolbarLeftBtn.setVisibility(View.VISIBLE);
                binding.pictureTabbar.toolbarLeftBtn.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_tabbar_close, 0, 0, 0);
                binding.pictureTabbar.toolbarLeftBtn.setText(null);
                binding.pictureTabbar.toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsUtil.trackEvent(App.getInstance(), "image-uploading", "click", "close");
                        pictureUploadListFragment.showCloseConfirmDialog();
                    }
                });
                binding.pictureTabbar.toolbarRightBtn.setVisibility(View.GONE);
                binding.pictureTabbar.toolbarRightBtn.setText(R.string.picture_upload_button_clear);
                binding.pictureTabbar.toolbarRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pictureUploadListFragment.showClearConfirmDialog();
                    }
                });
                break;
        }
        // The plain title is written for every type, even when it stays hidden behind a secondary
        // bar.
        binding.toolBarTitle.setText(title);
    }

    /**
     * Toggles the picture list's multi-select mode and reads the new mode: in select mode the
     * button offers cancel and the bottom tabs and article button are hidden; leaving it restores
     * them and the select label.
     */
    private void clickPictureListRightBtn() {
        pictureListFragment.changeMode();

        if (pictureListFragment.isSelectedMode()) {
            AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "image-cancel");
            binding.pictureTabbar.toolbarRightBtn.setText(R.string.header_right_title_cancel);
            binding.tabBarArea.setVisibility(View.GONE);
            binding.articleButton.setVisibility(View.GONE);
        } else {
            AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "multiedit");
            binding.pictureTabbar.toolbarRightBtn.setText(R.string.header_right_title_selected);
            binding.tabBarArea.setVisibility(View.VISIBLE);
            binding.articleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown: the drawer indicator comes back, is synced with the drawer state, and the drawer can
     * be swiped open. Hidden: the indicator is off so the navigation icon set by changeToolbar
     * shows, and the drawer is locked closed.
     */
    private void changeDrawer(boolean visible) {
        if (visible) {
            drawerListener.setDrawerIndicatorEnabled(true);
            drawerListener.syncState();
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerListener.setDrawerIndicatorEnabled(false);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Toolbar modes for changeToolbar: DRAWER, SEARCH and PICTURE_LIST keep the drawer; CLOSE,
     * BACK and PICTURE lock it.
     */
    enum ToolbarType {
        DRAWER, CLOSE, BACK, SEARCH, PICTURE_LIST, PICTURE,
    }

    /**
     * Secondary bar shown below the toolbar; NONE shows the plain title instead.
     */
    enum TabbarType {
        NONE, ACCESS, COMMENT, PICTURE, PICTURE_FOLDER, PICTURE_DETAIL, PICTURE_UPLOAD_LIST,
    }

    /**
     * Public because currentPage and previewPage are public static; NONE is the start value and
     * sends loadLastPage to My Page.
     */
    public enum Page {
        MYPAGE,
        ARTICLE_LIST,
        MONTHLY_ACCESS,
        DAILY_ACCESS,
        ACCESS_LOG,
        COMMENT,
        COMMENT_DETAIL,
        MESSAGE,
        MESSAGE_DETAIL,
        PICTURE_LIST,
        PICTURE_FOLDER,
        PICTURE_DETAIL,
        PICTURE_UPLOAD,
        NONE,
    }

    /**
     * LoaderManager ids are these ordinals, so inserting or reordering constants changes every id;
     * doTokenFailed destroys an id for each constant.
     */
    enum Loader {
        BLOG_INFO,
        BLOG_LIST,
        ACCESS_DATA,
        MEMBER_DATA,
        NOTICE_LIST,
        ARTICLE_LIST,
        DELETE_ARTICLE,
        COMMENT_LIST,
        COMMENT_UNREAD_COUNT,
        MESSAGE_LIST,
        MESSAGE_UNREAD_COUNT,
        UPDATE_COMMENT_READ_ALL,
        UPDATE_MESSAGE_READ_ALL,
        UPLOAD_COMMENT,
        DELETE_COMMENT,
        UPDATE_COMMENT_STATUS,
        DELETE_MESSAGE,
        MONTHLY_ACCESS_DATA,
        DAILY_ACCESS_DATA,
        ACCESS_LOG_DATA,
        FOLDER_LIST,
        IMAGE_LIST,
        ARTICLE_INFO,
        SETTING,
        UNDEFINED;

        int getId() {
            return this.ordinal();
        }

        /**
         * Linear scan over all constants; an id with no constant gives UNDEFINED, for which
         * onCreateLoader builds no loader.
         */
        static Loader fromId(int id) {
            for (Loader loader : Loader.values()) {
                if (loader.getId() == id) {
                    return loader;
                }
            }
            return UNDEFINED;
        }
    }

    /**
     * One value per batch, as opposed to Loader, which names a single request; several loaders of
     * a batch share one kind.
     */
    enum LoadKind {
        LOAD_MYPAGE, RELOAD_MYPAGE,
        LOAD_ARTICLE_LIST, DELETE_ARTICLE, ARTICLE_INFO, LOAD_MORE_ARTICLE_LIST, RELOAD_ARTICLE_LIST,
        LOAD_MONTHLY_ACCESS, LOAD_DAILY_ACCESS, LOAD_ACCESS_LOG,
        LOAD_COMMENT, LOAD_MORE_COMMENT_LIST, RELOAD_COMMENT,
        LOAD_MESSAGE, LOAD_MORE_MESSAGE_LIST, RELOAD_MESSAGE,
        UPDATE_COMMENT_READ_ALL, UPDATE_MESSAGE_READ_ALL,
        UPLOAD_COMMENT, DELETE_COMMENT, UPDATE_COMMENT_STATUS,
        DELETE_MESSAGE,
        LOAD_FOLDER_LIST, RELOAD_FOLDER_LIST,
        LOAD_IMAGE_LIST, RELOAD_IMAGE_LIST,LOAD_MORE_IMAGE_LIST,
        NONE;
    }

    /**
     * Keeps a specific error text from ErrorUtils; only the generic toast_error_message is
     * replaced, and only for the seven one-off actions listed. A generic error on DELETE_COMMENT
     * becomes comment_detail_delete_failed, while a generic error on LOAD_MYPAGE stays generic.
     */
    public static int getErrorString(MainActivity.LoadKind loadKind, int error) {
        if(error != R.string.toast_error_message){
            return error;
        }
        switch (loadKind) {
            case DELETE_MESSAGE:
                return R.string.message_detail_delete_fail;
            case DELETE_ARTICLE:
                return R.string.article_list_delete_failed;
            case UPDATE_COMMENT_READ_ALL:
                return R.string.comment_update_failed;
            case UPDATE_MESSAGE_READ_ALL:
                return R.string.message_update_failed;
            case UPLOAD_COMMENT:
                return R.string.comment_upload_failed;
            case DELETE_COMMENT:
                return R.string.comment_detail_delete_failed;
            case UPDATE_COMMENT_STATUS:
                return R.string.comment_update_failed;
        }
        return error;
    }

    @Override
    public void onSelectMenu(SettingMenu.Item item) {
        settingBar.execute(item);
    }

    private void updateSettingMenu() {
        // ヘッダのブログ切替
        BlogListData blogListData = App.getBlogListData(this);
        // The blog switch entry shows only when the cached blog list has at least two blogs.
        if (blogListData == null || CollectionUtil.isNullOrEmpty(blogListData.getList()) || blogListData.getList().size() < 2) {
            binding.settingMenu.switchBlogArea.setVisibility(View.GONE);
        } else {
            binding.settingMenu.switchBlogArea.setVisibility(View.VISIBLE);
        }
        // ブログのお知らせ 未読アイコン
        AppConfigData configData = App.getAppConfigData(this);
        List<NoticeData> noticeDataList = App.getNoticeDataList(this);
        boolean isUnread = !CollectionUtil.isNullOrEmpty(noticeDataList);
        // With notices and a stored last-viewed date, the new icon shows only if some notice is
        // dated strictly later; notices without a date are skipped. With notices but no stored
        // date the icon shows, and with no notices it is hidden.
        if (isUnread && configData != null && configData.getNoticeLastViewedDate() != null) {
            Date date = configData.getNoticeLastViewedDate();
            isUnread = false;
            for (NoticeData noticeData : noticeDataList) {
                if (noticeData.getDate() != null && date.compareTo(noticeData.getDate()) < 0) {
                    isUnread = true;
                    break;
                }
            }
        }
        binding.settingMenu.menuNotice.newIcon.setVisibility(isUnread ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClickArticle(final ArticleListItemData articleListItemData) {
        Log.d(TAG,"onClickArticle");
        if(Page.ARTICLE_LIST.equals(currentPage)){
            backupedSearchParams = lastSearchedParams;
        }
        if (null != selectDlg && selectDlg.isShowing()) {
            selectDlg.dismiss();
        }
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("article_id", articleListItemData.getArticle_id());
        ActivityStack.addStack(this);
        startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_ARTICLE);
    }

    @Override
    public void onLongClickArticle(final ArticleListItemData articleListItemData) {
        final int id = articleListItemData.getArticle_id();

        final Dialog confirmationDlg = new AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.dialog_delete_article_text_message), articleListItemData.getTitle()))
                .setNegativeButton(R.string.dialog_text_no, null)
                .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteArticle(id);
                    }
                }).create();

        final Dialog copyConfirmationDlg = new AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.dialog_copy_article_text_message), articleListItemData.getTitle()))
                .setNegativeButton(R.string.dialog_text_cancel, null)
                .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        copyArticle(id);
                    }
                }).create();
        // Starts one ARTICLE_INFO loader with the id as a string and forceWysiwyg false, the two
        // values onCreateLoader reads; success copies the permalink.
        Runnable runner = () -> {
            System.out.println(articleListItemData.getTitle());
            Bundle bundle = new Bundle();
            bundle.putString("articleId", String.valueOf(id));
            bundle.putBoolean("forceWysiwyg", false);
            getLoaderManager().restartLoader(Loader.ARTICLE_INFO.getId(), bundle, MainActivity.this);
            executingLoadKing = LoadKind.ARTICLE_INFO;
        };
        // Item 0 copies the article URL, item 1 asks to copy the article, item 2 asks to delete
        // it; the menu is kept in selectDlg so opening or copying an article can dismiss it.
        selectDlg = new AlertDialog.Builder(this).setItems(R.array.menu_article_update, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 2) {
                    AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "delete");
                    confirmationDlg.show();
                } else if(which == 1) {
                    AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "copy");
                    copyConfirmationDlg.show();
                } else if (which == 0) {
                    runner.run();
                }
            }
        }).create();
        selectDlg.show();
    }

    @Override
    public void loadMoreArticle(int page) {
        // Paging requests from My Page and the article list both arrive here; loadMoreArticleList
        // tells them apart by currentPage.
        loadMoreArticleList(page);
    }

    @Override
    public void onRefreshMyPage() {
        reloadMyPage();
    }

    @Override
    public void onRefreshArticleList() {
        reloadArticleList();
    }

    @Override
    public void onClickComment() {
        loadCommentList();
    }

    @Override
    public void onClickItem(CommentData commentData) {
        loadCommentDetail(commentData);
    }

    @Override
    public void onClickReadAllComment() {
        updateCommentUnread();
    }

    @Override
    public void loadMoreComment(int page) {
        loadMoreCommentList(page);
    }

    @Override
    public void onRefreshCommentList() {
        reloadCommentList();
    }

    @Override
    public void onClickMessage() {
        loadMessageList();
    }

    @Override
    public void onClickItem(MessageData messageData) {
        loadMessageDetail(messageData);
    }

    @Override
    public void onClickReadAllMessage() {
        updateMessageUnread();
    }

    @Override
    public void loadMoreMessage(int page) {
        loadMoreMessageList(page);
    }

    @Override
    public void onRefreshMessageList() {
        reloadMessageList();
    }


    @Override
    public void onClickCommentReply(int articleId, String name, String body) {
        CommentDetailFragment commentDetailFragment = commentDetailFragment();
        if (null == commentDetailFragment) {
            return;
        }
        // Names or bodies made only of whitespace are rejected with a toast and nothing is sent.
        if (StringUtil.isEmpty(name.trim())) {
            ToastMaster.showToast(this, R.string.error_need_name, Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtil.isEmpty(body.trim())) {
            ToastMaster.showToast(this, R.string.error_need_comment, Toast.LENGTH_SHORT);
            return;
        }
        String commentBody = "" + body;
        // The articleId argument is replaced by the article of the comment shown in the detail
        // fragment.
        articleId = commentDetailFragment.getCommentData().getArticle_id();

        AppConfigData appConfig = App.getAppConfigData(this);
        if (null == appConfig) {
            appConfig = new AppConfigData();
        }
        // The reply name is stored in the app config, created empty if none is saved, before the
        // upload starts.
        appConfig.setCommentReplyName(name);
        App.saveAppConfigData(this, appConfig);

        uploadComment(articleId, name, commentBody);
    }

    @Override
    public void onClickCommentDelete(CommentData comment) {
        final String id = comment.getComment_id();
        Dialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.delete_comment_confirmation)
                .setNegativeButton(R.string.dialog_text_no, null)
                .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment(id);
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onChangeCommentStatus(CommentData comment, String status) {
        // The status string from the detail is sent as is; the local copy changes only after
        // success, in toggleCommentStatus.
        updateCommentStatus(comment.getComment_id(), status);
    }

    /**
     * Flips the detail's status string after the server accepted the change: "0" becomes "1", and
     * any other value, null included, becomes "0".
     */
    private void toggleCommentStatus() {
        CommentDetailFragment fragment = commentDetailFragment();
        if (null == fragment) {
            return;
        }
        String status = Objects.equals(fragment.getCommentData().getStatus(), "0") ? "1" : "0";
        fragment.getCommentData().setStatus(status);
    }

    @Override
    public void onClickAccessCount() {
        loadMonthlyAccess();
    }

    @Override
    public void onClickAccessLog() {
        loadAccessLog();
    }

    @Override
    public void onClickDailyAccessCount(String date) {
        loadDailyAccess(date);
    }

    @Override
    public void onClickMessageDelete(MessageData message) {
        final String id = message.getMessage_id();
        Dialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.delete_message_confirmation)
                .setNegativeButton(R.string.dialog_text_no, null)
                .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMessage(id);
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void clickMyPage() {
        loadMyPage();
    }

    @Override
    public void clickArticleList() {
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage", "click", "article-list");
        loadArticleList();
    }

    @Override
    public void clickArticle() {
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage", "click", "post");
        Intent intent = new Intent(this, ArticleActivity.class);
        startActivity(intent);
        ActivityStack.addStack(this);
    }

    @Override
    public void clickAccessAnalysis() {
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage", "click", "access");
        moveAccessAnalysis();
    }

    /**
     * Closes the drawer, drops any earlier access fragment so a fresh one is made, and remembers
     * the current page so onClickClose can return to it.
     */
    public void moveAccessAnalysis(){
        binding.drawerLayout.closeDrawers();
        accessAnalysisFragment = null;
        previewPage = currentPage;
        loadMonthlyAccess();
    }

    @Override
    public void clickPicture() {
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage", "click", "image");
        // The picture tab starts from the folder item built by CommonUtils.getAllFolderItemData.
        FolderItemData allFolderItemData = CommonUtils.getAllFolderItemData(0, null);
        loadPictureList(allFolderItemData);
    }

    @Override
    public void clickComment() {
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage", "click", "comment");
        if(null != pictureListFragment) {
            pictureListFragment.removeListener();
        }
        // The list opened follows the tab label changeIcon set last, so the tab returns to
        // comments or messages, whichever was shown last.
        if (binding.tabBar.commentText.getText().equals(getString(R.string.footer_main_title_message))) {
            loadMessageList();
        } else {
            loadCommentList();
        }
    }

    /**
     * Fills the category and month spinners from the cached article list, each with a fixed first
     * entry ahead of the data, then sets every search control from backupedSearchParams, or to
     * defaults when it holds no filter. Runs after LOAD_ARTICLE_LIST so the spinners match the
     * categories and months just returned.
     */
    private void initSearchConditionLayout() {
        SearchView searchView = (SearchView) binding.toolBar.getMenu().findItem(R.id.menu_search).getActionView();

        // Spinner に表示するデータ
        ArticleListData articleListData = App.getArticleListData(this);
        List<String> spinnerItems = new ArrayList<>();
        // The fixed first entry comes before the category names, which is why searchArticleList
        // subtracts 1 from the spinner position.
        spinnerItems.add("\u3059\u3079\u3066\u306e\u30ab\u30c6\u30b4\u30ea");
        for (ArticleCategoryData category : articleListData.getCategories()) {
            spinnerItems.add(category.getName());
        }
        // ArrayAdapter インスタンス生成, レイアウト指定, スピナーにアダプターを設定
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, spinnerItems);
        binding.searchDetail.categoriesSpinner.setAdapter(adapter);

        // Spinner に表示するデータ
        spinnerItems = new ArrayList<>();
        spinnerItems.add("\u3059\u3079\u3066\u306e\u6708");
        for (String postTerm : articleListData.getPost_term()) {
            spinnerItems.add(postTerm);
        }
        // ArrayAdapter インスタンス生成, レイアウト指定, スピナーにアダプターを設定
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, spinnerItems);
        binding.searchDetail.monthsSpinner.setAdapter(adapter);

        // A non-empty saved keyword expands the search view and fills it without submitting;
        // otherwise the view is emptied and collapsed.
        if (isThereBackupedSearchParams()) {
            // キーワード
            if (backupedSearchParams.containsKey("keyword") && !backupedSearchParams.getString("keyword").isEmpty()) {
                binding.toolBar.getMenu().findItem(R.id.menu_search).expandActionView();
                searchView.setQuery(backupedSearchParams.getString("keyword"), false);
            } else {
                searchView.setQuery("", false);
                binding.toolBar.getMenu().findItem(R.id.menu_search).collapseActionView();
            }

            // カテゴリ（先頭は「すべて」のため1始まり、見つからなければ0）
            if (backupedSearchParams.containsKey("categoryId")) {
                // With categories with ids 7, 5, 9 and a saved categoryId of 5, the match is found
                // at position 2, so spinner index 2 is selected.
                int categoryId = backupedSearchParams.getInt("categoryId");
                int index = 0;
                int position = 0;
                for (ArticleCategoryData category : articleListData.getCategories()) {
                    position++;
                    if (categoryId == category.getId()) {
                        index = position;
                        break;
                    }
                }
                binding.searchDetail.categoriesSpinner.setSelection(index);
            } else {
                binding.searchDetail.categoriesSpinner.setSelection(0);
            }

            // 対象期間
            if (backupedSearchParams.containsKey("ym")) {
                // Month lookup works like the category one: a ym equal to the second post_term
                // selects spinner index 2, and no match selects 0.
                String ym = backupedSearchParams.getString("ym");
                int index = 0;
                int position = 0;
                for (String postTerm : articleListData.getPost_term()) {
                    position++;
                    if (postTerm.equals(ym)) {
                        index = position;
                        break;
                    }
                }
                binding.searchDetail.monthsSpinner.setSelection(index);
            } else {
                binding.searchDetail.monthsSpinner.setSelection(0);
            }

            // 状態
            if (backupedSearchParams.containsKey("status")) {
                int status = backupedSearchParams.getInt("status");
                switch (status) {
                    case 0:
                        binding.searchDetail.radioDraft.setChecked(true);
                        break;
                    case 1:
                        binding.searchDetail.radioOpen.setChecked(true);
                        break;
                    case -1:
                        binding.searchDetail.radioReserved.setChecked(true);
                        break;
                    default:
                        binding.searchDetail.radioAll.setChecked(true);
                        break;
                }
            } else {
                binding.searchDetail.radioAll.setChecked(true);
            }
        } else {
            searchView.setQuery("", false);
            binding.searchDetail.categoriesSpinner.setSelection(0);
            binding.searchDetail.monthsSpinner.setSelection(0);
            binding.searchDetail.radioAll.setChecked(true);
            binding.toolBar.getMenu().findItem(R.id.menu_search).collapseActionView();
        }
    }

    /**
     * Wires every filter control to searchArticleList; called from changeToolbar for SEARCH after
     * the search menu is inflated. Since reloadArticleList ignores a request equal to
     * lastSearchedParams, an event that leaves the filters as they were starts no load.
     */
    private void initSearchListener() {
        SearchView searchView = (SearchView) binding.toolBar.getMenu().findItem(R.id.menu_search).getActionView();
        // 検索対象の状態
        binding.searchDetail.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (binding.searchDetail.radioAll.isChecked()) {
                    AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-all");
                } else if (binding.searchDetail.radioOpen.isChecked()) {
                    AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-publish");
                } else if (binding.searchDetail.radioDraft.isChecked()) {
                    AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-draft");
                } else if (binding.searchDetail.radioReserved.isChecked()) {
                    AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-reserve");
                }
                searchArticleList();
            }
        });
        // 検索キーワード
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchArticleList();
                // Returning false lets SearchView also perform its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        // Attachment of the search view, which happens when the search item is expanded, is logged
        // as a keyword search tap.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-keyword");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // カテゴリ
        binding.searchDetail.categoriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-category");
                searchArticleList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-category");
            }
        });
        // 対象期間
        binding.searchDetail.monthsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-month");
                searchArticleList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                AnalyticsUtil.trackEvent(App.getInstance(), "article-list", "click", "search-month");
            }
        });
    }

    /**
     * Reads the keyword and every filter control and passes them to reloadArticleList. Categories
     * and months come from the cached article list, the same source that filled the spinners, so
     * positions line up. Returns without searching when the toolbar has no search item, i.e. it is
     * not in SEARCH mode.
     */
    public void searchArticleList() {
        MenuItem menuItem = binding.toolBar.getMenu().findItem(R.id.menu_search);
        if (null == menuItem) {
            return;
        }

        SearchView searchView = (SearchView) menuItem.getActionView();
        ArticleListData articleListData = App.getArticleListData(this);
        String ym = "";
        int categoryId = S.INVALID;
        int status = S.INVALID;
        // Draft gives 0, open 1, reserved -1; the all button leaves S.INVALID, the same value the
        // loader uses when no status is given.
        if (binding.searchDetail.radioDraft.isChecked()) {
            status = 0;
        } else if (binding.searchDetail.radioOpen.isChecked()) {
            status = 1;
        } else if (binding.searchDetail.radioReserved.isChecked()) {
            status = -1;
        }
        // A position p above 0 maps to list index p - 1: position 3 selects
        // getCategories().get(2), while position 0 leaves categoryId at S.INVALID.
        if (binding.searchDetail.categoriesSpinner.getSelectedItemPosition() > 0) {
            categoryId = articleListData.getCategories().get(binding.searchDetail.categoriesSpinner.getSelectedItemPosition() - 1).getId();
        }
        if (binding.searchDetail.monthsSpinner.getSelectedItemPosition() > 0) {
            ym = articleListData.getPost_term().get(binding.searchDetail.monthsSpinner.getSelectedItemPosition() - 1);
        }
        reloadArticleList(searchView.getQuery().toString(), status, categoryId, ym);
    }

    /**
     * Empties the keyword without submitting and reruns the search with the other filters as they
     * are.
     */
    public void clearSearchQueryAndSearch(){
        SearchView searchView = (SearchView) binding.toolBar.getMenu().findItem(R.id.menu_search).getActionView();
        searchView.setQuery("", false);
        searchArticleList();
    }

    /**
     * True only when some filter differs from its default: a non-empty keyword, a status or
     * category other than S.INVALID, or a non-empty month. A Bundle holding only a page number, or
     * only defaults, counts as no filter.
     */
    private boolean isThereBackupedSearchParams(){
        if(null == backupedSearchParams) {
            return false;
        }
        if (!StringUtil.isEmpty(backupedSearchParams.getString("keyword"))){
            return true;
        }
        if (backupedSearchParams.containsKey("status") && backupedSearchParams.getInt("status") != S.INVALID) {
            return true;
        }
        if (backupedSearchParams.containsKey("categoryId") && backupedSearchParams.getInt("categoryId") != S.INVALID) {
            return true;
        }
        if (backupedSearchParams.containsKey("ym") && !StringUtil.isEmpty(backupedSearchParams.getString("ym"))) {
            return true;
        }
        return false;
    }

    @Override
    public void onClickPictureDelete(List<ImageData> selectedImageList) {
        Dialog dlg = new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_delete_image_text_message)
                .setNegativeButton(R.string.dialog_text_no, null)
                .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After confirmation one delete task starts per selected image; ImageTask
                        // reports once after all of them have finished.
                        for (ImageData imageData : selectedImageList) {
                            ImageDeleteTask(imageData.getImageId(), selectedImageList);
                        }
                    }
                }).create();
        dlg.show();
    }

    @Override
    public void onClickPictureMove(final List<ImageData> selectedImageList) {
        // With no folders in this list, only an alert is shown and nothing moves.
        final List<FolderItemData> folderList = folderDao.getWithoutSystemFolderList(App.getImageFolderData(this));
        if (folderList.size() == 0) {
            DialogUtil.showAlert(this, R.string.dialog_folder_no_text_message);
            return;
        }

        List<String> items = new ArrayList<>();
        String blankSpace = getString(R.string.folder_no_title);
        items.add(blankSpace);
        for (FolderItemData folderItemData : folderList) {
            items.add(folderItemData.getName());
        }
        new AlertDialog.Builder(this)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Entry 0 is the fixed no-folder title and sends folder id 0; entry n maps
                        // to folderList.get(n - 1), so tapping the third entry (which = 2) moves
                        // the images into the second folder of folderList.
                        int sendID = (which == 0) ? 0 : folderList.get(which - 1).getId();
                        for (ImageData imageData : selectedImageList) {
                            ImageFolderMoveTask(imageData.getImageId(), sendID, selectedImageList);
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_text_cancel, null)
                .create()
                .show();
    }

    @Override
    public void onClickPicturePost(List<ImageData> selectedImageList) {
        // The selection is passed through App rather than the intent; the PICTURE_POST result
        // reloads the picture list in onActivityResult.
        App.setUploadImageDataList(selectedImageList);
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("picture_post_flag", true);
        startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_PICTURE_POST);
        ActivityStack.addStack(this);
    }

    @Override
    public void onClickUpload() {
        AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "image");
        // When checkPermission returns false the menu is not shown; onRequestPermissionsResult
        // calls back here once the upload permission is granted.
        if (!CommonUtils.checkPermission(this, App.REQUEST_CODE_PERMISSION_UPLOAD)) {
            return;
        }
        // 画像アップロードポップアップウィンドウ
        new AlertDialog.Builder(this)
                .setNegativeButton(R.string.dialog_text_cancel, null)
                .setItems(R.array.menu_image_upload, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // アルバムを選択
                                AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "image-album");
                                Intent imageIntent =
                                        new Intent(MainActivity.this, GalleryActivity.class);
                                imageIntent.putExtra("AlbumSelectData", CommonUtils.getAllAlbumSelectData());
                                imageIntent.putExtra("MaxSelectCount", App.MAX_SELECT_PICTURE_LIST_NUM);
                                // アルバム選択
                                imageIntent.putExtra("GalleryKind", 2);
                                // Request code 0 is matched in onActivityResult as the gallery
                                // result.
                                startActivityForResult(imageIntent, 0);
                                break;
                            case 1:
                                // カメラで撮影
                                AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "image-camera");
                                Intent cameraIntent =
                                        new Intent(MainActivity.this, CameraActivity.class);
                                // The current folder id is passed unless no folder is set or its
                                // id is Integer.MIN_VALUE.
                                if (folderItemData != null && folderItemData.getId() != Integer.MIN_VALUE) {
                                    cameraIntent.putExtra("folderId", folderItemData.getId());
                                }
                                // Request code 1 is matched in onActivityResult as the camera
                                // result.
                                startActivityForResult(cameraIntent, 1);
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Delete and move differ only in the loader and the three message strings passed to ImageTask.
     */
    private void ImageDeleteTask(String imageID, final List<ImageData> selectedImageList) {
        BaseLoader loader = new ImageDeleteUpdater(this, imageID);
        ImageTask(loader, selectedImageList,
                R.string.dialog_image_delete_progress_text,
                R.string.toast_delete_image_success_message,
                R.string.toast_delete_image_ng_message);
    }

    private void ImageFolderMoveTask(final String imageID, final int folderId, final List<ImageData> selectedImageList) {
        BaseLoader loader = new ImageUpdateLoader(this, imageID, folderId);
        ImageTask(loader, selectedImageList,
                R.string.dialog_image_move_progress_text,
                R.string.toast_move_image_success_message,
                R.string.toast_move_image_ng_message);
    }

    /**
     * Runs one image update outside the LoaderManager; callers start one per selected image, all
     * sharing imageTaskCount and imageTaskSucceededCount. When the finished count reaches the
     * selection size the run is summed up: 3 images with 2 successes gives count 3 and succeeded
     * 2, so the error toasts show; then both counters return to 0 and the folder's list reloads.
     */
    private void ImageTask(BaseLoader mainLoader, final List<ImageData> selectedImageList, final int progressMessage, final int successMessage, final int ngMessage) {
        mImageTask = new JsonLoadTask(this, mainLoader) {
            @Override
            protected void onPreExecute() {
                // The progress dialog is shown by the first task; showProgressDialog ignores later
                // calls while it is up, so the first message stays.
                showProgressDialog(progressMessage);
            }

            @Override
            protected void onPostExecute(Integer result) {
                mImageTask = null;
                // A missing token ends handling at once, without counting this task or reloading
                // the list.
                if (result == App.RESULT_NO_TOKEN_ISSUE) {
                    CommonUtils.noTokenIsuue(MainActivity.this);
                    hideProgressDialog();
                    return;
                }
                if (result == App.RESULT_OK) {
                    imageTaskSucceededCount++;
                    Log.d(TAG, "画像削除成功");
                } else {
                    Log.d(TAG, " 画像削除失敗");
                }

                imageTaskCount++;
                if (imageTaskCount >= selectedImageList.size()) {
                    if (imageTaskSucceededCount == imageTaskCount) {
                        ToastMaster.showToast(getApplicationContext(), successMessage, Toast.LENGTH_SHORT);
                    } else {
                        ErrorUtils.showCommonErrorToast(MainActivity.this);
                        ToastMaster.showToast(getApplicationContext(), ngMessage, Toast.LENGTH_SHORT);
                    }
                    // 次回の一括処理に備えてカウンタを戻す
                    imageTaskCount = 0;
                    imageTaskSucceededCount = 0;
                    hideProgressDialog();
                    loadPictureList(folderItemData);
                }
            }

            @Override
            protected void onCancelled() {
                Log.d(TAG,"START:onCancelled");

                hideProgressDialog();
                super.onCancelled();
                mImageTask = null;
                Log.d(TAG, "END:onCancelled mImagUploadTask = " + mImageTask);
            }
        };

        mImageTask.execute();
    }

    /**
     * Handles only the two access screens opened with the close toolbar: previewPage is restored
     * and rebuilt. The picture list is loaded directly because loadLastPage does nothing for
     * picture pages. Returns true when it handled the press so onBackPressed stops there.
     */
    public boolean onClickClose() {
        switch (currentPage) {
            case MONTHLY_ACCESS:
            case ACCESS_LOG:
                currentPage = previewPage;
                if(currentPage == Page.PICTURE_LIST){
                    loadPictureList();
                }else{
                    loadLastPage();
                }
                return true;
        }
        return false;
    }

    /**
     * Maps each sub-screen to its parent: daily report to monthly, details to their lists, picture
     * detail to the kept list, folder list to the picture list, upload queue to its close
     * confirmation. Returns false to let onBackPressed go on to the double-press exit.
     */
    public boolean onClickBack() {
        switch (currentPage) {
            case MONTHLY_ACCESS:
            case ACCESS_LOG:
                loadLastPage();
                return true;
            case DAILY_ACCESS:
                loadMonthlyAccess();
                return true;
            case COMMENT_DETAIL:
                loadCommentList();
                return true;
            case MESSAGE_DETAIL:
                loadMessageList();
                return true;
            // On the picture list, Back first leaves multi-select mode; outside it, a folder whose
            // id is not Integer.MIN_VALUE leads to the folder list, and otherwise Back falls
            // through to return false.
            case PICTURE_LIST:
                if (pictureListFragment.isSelectedMode()) {
                    clickPictureListRightBtn();
                    return true;
                } else if (folderItemData.getId() != Integer.MIN_VALUE) {
                    loadPictureFolderList();
                    return true;
                }
                break;
            case PICTURE_FOLDER:
                loadPictureList();
                return true;
            case PICTURE_DETAIL:
                closePictureDetail();
                return true;
            case PICTURE_UPLOAD:
                AnalyticsUtil.trackEvent(App.getInstance(), "image-uploading", "click", "close");
                pictureUploadListFragment.showCloseConfirmDialog();
                return true;
        }
        return false;
    }

    /**
     * Pops only when the fragment back stack has an entry.
     */
    public void popBackStack() {
        if (0 != getSupportFragmentManager().getBackStackEntryCount()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Returns the tagged list fragment or, when none is attached, a new unattached instance, so
     * onLoadFinished can call it without a null check.
     */
    private CommentListFragment commentListFragment() {
        CommentListFragment fragment = (CommentListFragment) getSupportFragmentManager().findFragmentByTag(CommentListFragment.TAG);
        return fragment == null ? CommentListFragment.newInstance() : fragment;
    }

    /**
     * May return null; callers check before use.
     */
    private CommentDetailFragment commentDetailFragment() {
        return (CommentDetailFragment) getSupportFragmentManager().findFragmentByTag(CommentDetailFragment.TAG);
    }

    private MessageListFragment messageListFragment() {
        MessageListFragment fragment = (MessageListFragment) getSupportFragmentManager().findFragmentByTag(MessageListFragment.TAG);
        return fragment == null ? MessageListFragment.newInstance() : fragment;
    }

    private MessageDetailFragment messageDetailFragment() {
        return (MessageDetailFragment) getSupportFragmentManager().findFragmentByTag(MessageDetailFragment.TAG);
    }

    /**
     * Removes the tag-tracked comment and message fragments in one transaction;
     * commitAllowingStateLoss allows the commit after the activity state has been saved.
     */
    private void removeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CommentDetailFragment commentDetailFragment = commentDetailFragment();
        if (commentDetailFragment != null) {
            transaction.remove(commentDetailFragment);
        }
        CommentListFragment commentListFragment = (CommentListFragment) getSupportFragmentManager().findFragmentByTag(CommentListFragment.TAG);
        if (commentListFragment != null) {
            transaction.remove(commentListFragment);
        }
        MessageDetailFragment messageDetailFragment = messageDetailFragment();
        if (messageDetailFragment != null) {
            transaction.remove(messageDetailFragment);
        }
        MessageListFragment messageListFragment = (MessageListFragment) getSupportFragmentManager().findFragmentByTag(MessageListFragment.TAG);
        if (messageListFragment != null) {
            transaction.remove(messageListFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void showProgressDialog() {
        showProgressDialog(0);
    }

    /**
     * Does nothing while already showing, so the first caller's text stays. A message of 0 means
     * no text. The soft keyboard of the focused view is hidden first so it does not remain over
     * the dialog.
     */
    private void showProgressDialog(int message) {
        if (progressDialog.isShowing()) {
            return;
        }
        if (message != 0) {
            progressDialog.setText(message);
        } else {
            progressDialog.removeText();
        }
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        progressDialog.show();
    }

    private void hideProgressDialog() {
        progressDialog.dismiss();
    }

}
