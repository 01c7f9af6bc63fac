/*
 * Android application class that, when the process starts, saves its own instance, the tablet flag
 * and the app version, then starts Firebase Analytics and Tune tracking. Everything else is static
 * and shared across the process: intent extra keys and request codes, API result codes, status
 * flags, an in-memory list of images to upload, and a save/get pair for each cached data type.
 * Each pair creates a new SaveObject and reads or writes one fixed file name, so a getter returns
 * whatever the last matching save wrote, cast back to its type. removeAllData writes null through
 * nearly every saver and then deletes the stored ID and password.
 */
package jp.co.milazo.android.blog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tune.Tune;
import com.tune.ma.application.TuneActivityLifecycleCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.milazo.android.blog.data.entity.AccessData;
import jp.co.milazo.android.blog.data.entity.AccessLogListData;
import jp.co.milazo.android.blog.data.entity.AmazonIndexData;
import jp.co.milazo.android.blog.data.entity.AmazonSearchResultData;
import jp.co.milazo.android.blog.data.entity.AppConfigData;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.ArticleListData;
import jp.co.milazo.android.blog.data.entity.ArticleResultData;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.data.entity.BlogListData;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.data.entity.CategoryListData;
import jp.co.milazo.android.blog.data.entity.CommentListData;
import jp.co.milazo.android.blog.data.entity.CookieData;
import jp.co.milazo.android.blog.data.entity.DailyAccessData;
import jp.co.milazo.android.blog.data.entity.FolderData;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.ImageListData;
import jp.co.milazo.android.blog.data.entity.MemberInfoData;
import jp.co.milazo.android.blog.data.entity.MessageListData;
import jp.co.milazo.android.blog.data.entity.MonthlyAccessData;
import jp.co.milazo.android.blog.data.entity.NoticeData;
import jp.co.milazo.android.blog.data.entity.PreviewData;
import jp.co.milazo.android.blog.data.entity.SettingData;
import jp.co.milazo.android.blog.data.entity.SnippetListData;
import jp.co.milazo.android.blog.data.entity.TagListData;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.data.entity.UnreadCountData;
import jp.co.milazo.android.blog.data.entity.YoutubeSearchResultData;
import jp.co.milazo.android.blog.utils.LocalStorageUtil;
import jp.co.milazo.android.blog.utils.SaveObject;

/**
 * Extends MultiDexApplication, which installs multidex support in attachBaseContext, before
 * onCreate or any code in a secondary dex runs.
 */
public class App extends MultiDexApplication {
    /**
     * Public so callers can compare getAppVersion() against it to tell when the package lookup in
     * onCreate failed.
     */
    public static final String APP_VERSION_UNKNOWN = "Unknown";
    private static final String TAG = App.class.getSimpleName();

    /**
     * Holds the application instance the framework created, assigned at the start of onCreate and
     * returned by getInstance.
     */
    private static App sApp;

    /**
     * Null until onCreate runs, then set to the manifest versionName or APP_VERSION_UNKNOWN; both
     * getUserAgent and getAppVersion read it.
     */
    private static String sAppVersion;

    /** ユーザーエージェントの基本情報 */
    private static final String USER_AGENT_BASE = "milazoBlog/";

    /** 通信処理再試行回数のデフォルト設定値 */
    public static final int DEFAULT_RETRY_COUNT = 1;

    /**
     * APIリクエストの結果コード
     */
    public static final int RESULT_OK = 1;
    /**
     * Every failure code is a distinct negative number and RESULT_OK is the only positive one, so
     * the sign of a result alone separates success from failure.
     */
    public static final int RESULT_FAILED = -1;
    public static final int REFRESH_TOKEN_EXPIRED = -2;
    public static final int RESULT_NO_TOKEN = -3;
    public static final int RESULT_NO_TOKEN_ISSUE = -4;
    public static final int RESULT_UNEXPECTED_ERROR = -5;
    public static final int RESULT_TIMEOUT = -6;

    /** リクエスト時のCookie情報保存ファイル名 */
    private static final String COOKIE_DATA_FILE = "cookie_data";

    /** 会員情報保存ファイル名 */
    private static final String MEMBER_DATA = "member_data";

    /** トークン情報保存ファイル名 */
    private static final String TOKEN_DATA_FILE = "token_data";

    /** ブログ情報保存ファイル名 */
    private static final String BLOG_DATA_FILE = "blog_data";

    /** ブログ設定情報保存ファイル名 */
    private static final String SETTING_FILE = "setting_file";

    /** 記事情報保存ファイル名 */
    private static final String ARTICLE_DATA_FILE = "article_data_file";

    /** アップロード中断保存記事情報保存ファイル名 */
    private static final String UNFINISHED_ARTICLE_DATA_FILE = "unfinished_article_data_file";

    /** 記事結果保存ファイル名 */
    private static final String ARTICLE_RESULT_FILE = "article_result_data";

    /** プレビューURL保存ファイル名 */
    private static final String PREVIEW_URL_FILE = "preview_url_data";

    /** アクセス情報保存ファイル名 */
    private static final String ACCESS_DATA_FILE = "access_data";

    /** ブログ一覧情報保存ファイル名 */
    private static final String BLOG_LIST_DATA_FILE = "blog_list_data_file";

    /** 記事一覧情報保存ファイル名 */
    private static final String ARTICLE_LIST_DATA_FILE = "article_list_data_file";

    /** コメント一覧情報保存ファイル名 */
    private static final String COMMENT_LIST_DATA_FILE = "comment_list_data_file";

    /** コメント未読数情報保存ファイル名 */
    private static final String COMMENT_UNREAD_COUNT_DATA_FILE = "comment_unread_count_data_file";

    /** メッセージ一覧情報保存ファイル名 */
    private static final String MESSAGE_LIST_DATA_FILE = "message_list_data_file";

    /** メッセージ未読数情報保存ファイル名 */
    private static final String MESSAGE_UNREAD_COUNT_DATA_FILE = "message_unread_count_data_file";

    /** 月間アクセス情報保存ファイル名 */
    private static final String MONTHLY_ACCESS_DATA_FILE = "monthly_access_data_file";

    /** 日間アクセス情報保存ファイル名 */
    private static final String DAILY_ACCESS_DATA_FILE = "daily_access_data_file";

    /** 日間アクセスログ情報保存ファイル名 */
    private static final String ACCESS_LOG_LIST_DATA_FILE = "access_log_list_data_file";

    /** お知らせ一覧情報保存ファイル名 */
    private static final String NOTICE_LIST_DATA_FILE = "notice_list_data_file";

    /** タグ一覧情報保存ファイル名 */
    private static final String TAG_LIST_DATA_FILE = "tag_list_data_file";

    /** 最近使用したタグリスト保存ファイル名 */
    private static final String RECENTLY_USED_TAG_LIST_DATA_FILE = "recently_used_tag_list_data_file";

    /** カテゴリ一覧情報保存ファイル名 */
    private static final String CATEGORY_LIST_DATA_FILE = "category_list_data_file";

    /** カテゴリ情報保存ファイル名 */
    private static final String CATEGORY_RESULT_DATA_FILE = "category_result_data_file";

    /** 画像フォルダ一覧情報保存ファイル名 */
    private static final String IMAGE_FOLDER_DATA_FILE = "image_folder_data_file";

    /** 画像一覧情報保存ファイル名 */
    private static final String IMAGE_LIST_DATA_FILE = "image_list_data_file";

    /** Amazonインデックス一覧情報保存ファイル名 */
    private static final String AMAZON_INDEX_DATA_LIST_FILE = "amazon_index_data_list_file";

    /** Amazon検索結果情報保存ファイル名 */
    private static final String AMAZON_SEARCH_RESULT_DATA_FILE = "amazon_search_result_data_file";

    /** Youtube検索結果情報保存ファイル名 */
    private static final String YOUTUBE_SEARCH_RESULT_DATA_FILE = "youtube_search_result_data_file";

    /** アプリ内設定保存ファイル名 */
    private static final String APP_CONFIG_DATA_FILE = "app_config_data_file";

    /** スニペット一覧情報保存ファイル名 */
    private static final String SNIPPET_LIST_DATA_FILE = "snippet_list_data_file";

    /** SettingDataスレッド間同期用オブジェクト */
    private static final Object LOCK_BLOG_SETTING_DATA = new Object();

    /** ブログ情報取得完了フラグ(true:取得完了, false:非完了) */
    private static boolean sIsBlogInfoLoadFinish = false;

    /** アカウント', ブログ'が見つからなかった場合のフラグ */
    public static boolean isBlogNotFound = false;
    /** ネットワーク未接続の場合は'true'に設定。 */
    public static boolean isOffline = false;
    /** タイムアウトが発生した場合は'true'に設定。 */
    public static boolean isTimeout = false;
    /** 予期しないエラーの場合は'true'に設定。 */
    public static boolean isUnexpectedError = false;
    /** 通信処理再試行の場合に'true'に設定。 */
    public static boolean isRetryEnabled = false;

    /** アプリバージョンチェック済みの場合は'true'に設定。 */
    public static boolean checkedAppVersion = false;

    /**
     * Instance field filled lazily by getDefaultTracker; it stays null until initAnalytics runs
     * from onCreate.
     */
    private FirebaseAnalytics mTracker;

    /** NO_TOKENを受けて、新しくトークン発行を行う時は'true'に設定。 */
    public static boolean isNoTokenIsuue = false;
    /** RESULT_UNEXPECTED_ERRORを受けて、新しくトークン発行を行う時は'true'に設定。 */
    public static boolean isErrorUnexpected = false;

    /**
     * These accessors read and write the same public static fields that code can also use
     * directly, so a write made either way is seen by the other.
     */
    public static void setBlogNotFound(boolean isBlogNotFound) {
        App.isBlogNotFound = isBlogNotFound;
    }
    public static boolean isBlogNotFound() {
        return isBlogNotFound;
    }
    public static void setOffline(boolean isOffline) { App.isOffline = isOffline; }
    public static boolean isOffline() {
        return isOffline;
    }
    public static void setTimeout(boolean isTimeout) { App.isTimeout = isTimeout; }
    public static boolean isTimeout() {
        return isTimeout;
    }
    public static void setUnexpectedError(boolean isUnexpectedError) {
        App.isUnexpectedError = isUnexpectedError;
    }
    public static boolean isUnexpectedError() {
        return isUnexpectedError;
    }
    public static boolean isRetryEnabled() { return isRetryEnabled; }


    /** アルバム選択画面のパラメータキー */
    public static final String EXTRA_KEY_ALBUM_SELECT_TITLE = "AlbumSelectTitle";
    public static final String EXTRA_KEY_ALBUM_SELECT_DATA = "AlbumSelectData";
    public static final String EXTRA_KEY_ALBUM_SELECT_KIND = "AlbumSelectKind";
    public static final String EXTRA_KEY_ALBUM_SELECT_RESULT = "AlbumSelectResult";
    public static final String EXTRA_KEY_GALLERY_KIND = "GalleryKind";
    public static final String EXTRA_KEY_MAX_SELECT_COUNT = "MaxSelectCount";
    public static final String EXTRA_KEY_CATEGORY_SELECT_RESULT = "CategorySelectResult";
    public static final String EXTRA_KEY_TAG_SELECT_ARG = "TagSelectArg";
    public static final String EXTRA_KEY_TAG_SELECT_RESULT = "TagSelectResult";
    public static final String EXTRA_KEY_AMAZON_RESULT = "AmazonResult";
    public static final String EXTRA_KEY_YOUTUBE_RESULT = "YoutubeResult";
    public static final String EXTRA_KEY_ARTICLE_RESULT = "ArticleResult";
    public static final String EXTRA_KEY_SWITCH_BLOG_MODE = "SwitchBlogMode";
    public static final String EXTRA_KEY_SWITCH_BLOG_RESULT = "SwitchBlogResult";
    public static final String EXTRA_KEY_LOAD_URL = "LoadUrl";
    /** アルバム選択画面のパラメータ値 */
    public static final int EXTRA_VALUE_ALBUM_SELECT_KIND_GALLERY = 1;
    public static final int EXTRA_VALUE_ALBUM_SELECT_KIND_IMAGE_FOLDER = 2;
    public static final int EXTRA_VALUE_GALLERY_KIND_ARTICLE = 1;
    public static final int EXTRA_VALUE_GALLERY_KIND_PICTURE = 2;
    public static final int EXTRA_VALUE_ARTICLE_RESULT_RELOAD = 1;
    public static final int EXTRA_VALUE_ARTICLE_RESULT_NON_LOAD = 2;
    public static final int EXTRA_VALUE_SWITCH_BLOG_MODE_NORMAL = 1;
    public static final int EXTRA_VALUE_SWITCH_BLOG_MODE_SWITCH = 2;

    /** 記事画面遷移パラメータキー */
    public static final String EXTRA_KEY_TITLE = "Title";
    /** 記事画面遷移パラメータキー */
    public static final String EXTRA_KEY_FOLDER_ID = "folderId";
    /** 記事画面遷移パラメータキー */
    public static final String EXTRA_KEY_ARTICLE_ID = "article_id";
    /** 記事画面遷移パラメータキー */
    public static final String EXTRA_KEY_ARTICLE_COPY = "article_copy";

    /** バケットID 全て(カメラロールを表示する時には、BUCKET_ID_ALLを指定 */
    public static final String BUCKET_ID_ALL = null;
    /** フォルダアイテムID 全て */
    public static final int FOLDER_ITEM_ID_ALL = Integer.MIN_VALUE;

    /** 画像貼付け時の差込サイズ設定値 */
    public static final String REPLACE_IMAGE_SETTING = "1";

    /** フォルダの詳細更新削除位置 */
    public static final int FOLDER_UPDATE_POS_RENAME = 0;
    public static final int FOLDER_UPDATE_POS_DELETE = 1;

    /** 最大選択画像数 */
    public static final int MAX_SELECT_IMAGE_NUM = 10;
    /** 最大選択PICTUREリスト数 */
    public static final int MAX_SELECT_PICTURE_LIST_NUM = 99;
    /** PICTUREリスト列数 */
    public static final int PICTURE_COL_NUM = 4;

    /** 画像アップロードアクティビティ返却絞込用キー */
    public static final String KEY_CANCEL_FLAG = "cancel_flag";

    public static final String KEY_PICTURE_POST_FLAG = "picture_post_flag";


    /** 画像アップロード完了キー */
    public static final String KEY_FINISH_UPLOAD = "finish_upload";

    /** 画像アップロード完了インテント共通アクション */
    public static final String INTENT_FILTER_UPLOAD_FINISH = "jp.co.milazo.android.blog.finish.upload";

    /** 記事画像アクティビティ返却絞込用キー(カメラ) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_CAMERA = 1;
    /** 記事画像アクティビティ返却絞込用キー(ギャラリー) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_GALLERY = 0;
    /** 記事画像アクティビティ返却絞込用キー(WEBから画像を選択) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_IMAGE_WEB = 2;
    /** 記事アクティビティ返却絞込用キー(カテゴリ) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_CATEGORY = 3;
    /** 記事アクティビティ返却絞込用キー(タグ) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_TAG = 4;
    /** 記事アクティビティ返却絞込用キー(Amazon) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_AMAZON = 5;
    /** 記事アクティビティ返却絞込用キー(Youtube) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_YOUTUBE = 6;
    /** 画像アップロードアクティビティ返却絞込用キー(メイン画像のギャラリー) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_GALLERY_FOR_COVERIMG = 7;
    /** 記事アクティビティ返却絞込用キー */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_ARTICLE = 7;
    /** 画像アップロードアクティビティ返却絞込用キー(メイン画像のカメラ) */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_CAMERA_FOR_COVERIMG = 8;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_IMAGE_WEB_FOR_COVERIMG = 9;

    /** ブログ切替アクティビティ返却絞込用キー */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_SWITCH_BLOG = 100;
    /** 画像レイアウト変更アクティビティ返却絞込用キー */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_PICTURE_POST = 200;

    /* 画像アップロード過程で使用するキー一覧 */
    /** 保存先のファイルフルパス */
    public static final String KEY_IMAGE_PATH = "image_path";
    /** 本文 */
    public static final String KEY_BODY = "body";
    /** 記事ID */
    public static final String KEY_ARTICLE_ID = "articleId";
    /** カテゴリID */
    public static final String KEY_CATEGORY_ID = "categoryId";
    /** ID */
    public static final String KEY_ID = "id";
    /** 名前 */
    public static final String KEY_NAME = "name";
    /** ページ */
    public static final String KEY_PAGE = "page";
    /** 1ページの表示件数 */
    public static final String KEY_ENTRIES_PER_PAGE = "entries_per_page";
    /** キーワード */
    public static final String KEY_KEYWORD = "keyword";
    /** 年月 */
    public static final String KEY_YM = "ym";
    /** ステータス */
    public static final String KEY_STATUS = "status";

    /*
     * アップロード完了ステータス
     */
    /** 完了 */
    public static final int FINISH_UPLOAD_ARTICLE = 1;
    /** 失敗 */
    public static final int FINISH_UPLOAD_FAILED = 0;

    /**
     * アップロード画像データリスト
     */
    private static List<ImageData> imageDataList = new ArrayList<ImageData>();
    /**
     * アップロード画像データ
     */
    private static ImageData uploadImageData = new ImageData();

    /**
     * Returns the instance stored by onCreate; once onCreate has run, the null branch no longer
     * runs.
     */
    public static App getInstance() {
        if(sApp == null) {
            sApp = new App();
        }
        return sApp;
    }

    @Override
    public void onCreate() {
        // The superclass call must come first, so that the multidex and base Application setup are
        // done before resources or package data are used below.
        super.onCreate();
        // Assigned before anything else in onCreate, so code run later in onCreate, such as
        // analytics or Tune callbacks, already gets this instance from getInstance.
        sApp = this;
        // Copies the resource-qualified R.bool.is_tablet value into LocalStorageUtil under the key
        // "is_tablet" on every process start, so code that reads storage gets the value that
        // matches the current device.
        LocalStorageUtil.putBoolean("is_tablet", getResources().getBoolean(R.bool.is_tablet));
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        try {
            // Only versionName is read here; the GET_META_DATA flag does not affect that field.
            sAppVersion = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Used only when the package lookup fails, so the user agent still carries a version
            // token ("milazoBlog/Unknown ...").
            sAppVersion = APP_VERSION_UNKNOWN;
        }
        // Analytics is set up before Tune, and both are set up after sAppVersion, so a user agent
        // built from their callbacks already has the version.
        initAnalytics();
        initTMC();
    }
    /**
     * Calls getDefaultTracker only for its side effect of creating the FirebaseAnalytics instance
     * at startup; the returned value is dropped.
     */
    public void initAnalytics() {
        getDefaultTracker();
    }

    /**
     * Synchronized so that two threads calling this for the first time at once do not both create
     * a tracker; after the first call it returns the stored instance.
     */
    public synchronized FirebaseAnalytics getDefaultTracker() {
        if(mTracker == null) {
            mTracker = FirebaseAnalytics.getInstance(this);
        }
        return mTracker;
    }

    /**
     * TMCの初期化
     */
    private void initTMC(){
        // Order matters here: the lifecycle callbacks are registered first, then Tune.init, and
        // Tune.getInstance is called only after init has configured it.
        Log.d(TAG,"initTMC start");
        // enable automatic activity tracking
        registerActivityLifecycleCallbacks(new TuneActivityLifecycleCallbacks());
        // The advertiser id and conversion key come from string resources, so each build flavor or
        // resource set can supply its own values.
        Tune.init( /*application context*/     this,
                /*advertiser id*/        getString(R.string.tmc_advertiser_id),
                /*conversion key*/       getString(R.string.tmc_conversion_key));
        Tune tune = Tune.getInstance();
        // Sets the package name reported to Tune from the tmc_package_name resource, not from
        // getPackageName().
        tune.setPackageName(getString(R.string.tmc_package_name));
        // Reports an "install" event each time onCreate runs, which means once per process start,
        // not only on the first launch.
        tune.measureEvent( /*Tune Events*/      "install");
    }

    /**
     * 端末の向きを返す
     * @return 端末が横向きの場合はtrue, 縦向きの場合はfalse
     */
    public boolean isLandscape() {
        // Returns true only for ORIENTATION_LANDSCAPE; portrait and undefined orientations both
        // return false.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * ユーザーエージェントの取得
     * @return ユーザーエージェント
     */
    public static String getUserAgent() {
        // Format is "milazoBlog/<versionName> (Android <release>; <model> Build/<build id>)".
        // For example, version 2.3 on release 10 gives "milazoBlog/2.3 (Android 10; <model>
        // Build/<id>)". Before onCreate has set sAppVersion, StringBuilder appends the text "null"
        // in its place.
        StringBuilder builder = new StringBuilder()
                .append(USER_AGENT_BASE)
                .append(sAppVersion)
                .append(" (Android ")
                .append(Build.VERSION.RELEASE)
                .append("; ")
                .append(Build.MODEL)
                .append(" Build/")
                .append(Build.ID)
                .append(")");
        return builder.toString();
    }

    /**
     * アプリバージョン名の取得
     * @return アプリバージョン名
     */
    public static String getAppVersion() {
        // Returns null if called before onCreate has run, and APP_VERSION_UNKNOWN if the package
        // lookup failed.
        return sAppVersion;
    }


    /**
     * Cookie保存データとCookieの削除
     */
    public static void clearCookieData(Context context) {
        // Clears both stores: the CookieData file saved through SaveObject and the WebView cookie
        // jar held by CookieManager.
        saveCookieData(context, null);
        removeCookie();
    }

    /**
     * Cookie情報を保存する
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveCookieData(Context context, CookieData cookieData) {
        // Creates a new SaveObject for each call and returns its result unchanged; passing null is
        // how clearCookieData and removeAllData reset this file.
        return new SaveObject(context).saveObject(cookieData, COOKIE_DATA_FILE);
    }

    /**
     * Cookie情報の削除
     */
    public static void removeCookie() {
        // removeAllCookies runs asynchronously; with a null callback the caller gets no signal
        // when removal has finished.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * 会員情報を取得する
     * @return 会員情報　null:保存情報なし
     */
    public static MemberInfoData getMemberData(Context context) {
        // The cast fails with a ClassCastException if MEMBER_DATA holds an object of another type;
        // saveMemberData is the only shown writer of that file.
        return (MemberInfoData) new SaveObject(context).loadObject(MEMBER_DATA);
    }

    /**
     * Token情報を保存する
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveTokenData(Context context, TokenData tokenData) {
        return new SaveObject(context).saveObject(tokenData, TOKEN_DATA_FILE);
    }

    /**
     * Sets sIsBlogInfoLoadFinish, the flag that records whether blog info loading has finished.
     */
    public static void setIsBlogInfoLoadFinish(boolean isBlogInfoLoadFinish) {
        sIsBlogInfoLoadFinish = isBlogInfoLoadFinish;
    }

    /**
     * Token情報を取得する
     * @return Token情報　null:保存情報なし
     */
    public static TokenData getTokenData(Context context) {
        // Returns the object saved by saveTokenData, or whatever loadObject yields after
        // removeAllData has written null to the file.
        return (TokenData) new SaveObject(context).loadObject(TOKEN_DATA_FILE);
    }

    /**
     * Blog情報を保存する
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveBlogData(Context context, BlogData blogData) {
        return new SaveObject(context).saveObject(blogData, BLOG_DATA_FILE);
    }

    /**
     * Blog情報を取得する
     * @return Blog情報　null:保存情報なし
     */
    public static BlogData getBlogData(Context context) {
        // The blog id from this object is part of every unfinished-article key, so the
        // unfinished-article methods depend on blog data having been saved first.
        return (BlogData) new SaveObject(context).loadObject(BLOG_DATA_FILE);
    }

    /**
     * ブログ設定情報を保存する
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveSettingData(Context context, SettingData settingData) {
        // Locks LOCK_BLOG_SETTING_DATA, the same lock getSettingData uses, so that within this
        // process a read never overlaps a write to SETTING_FILE; removeAllData also goes through
        // this method and so takes the lock.
        synchronized (LOCK_BLOG_SETTING_DATA){
            return new SaveObject(context).saveObject(settingData, SETTING_FILE);
        }
    }

    /**
     * ブログ設定情報を取得する
     * @return ブログ設定情報　null:保存情報なし
     */
    public static SettingData getSettingData(Context context) {
        synchronized (LOCK_BLOG_SETTING_DATA) {
            // The load and cast both happen inside the lock; the object returned is used after the
            // lock is released.
            return (SettingData) new SaveObject(context).loadObject(SETTING_FILE);
        }
    }

    /**
     * 記事情報を保存する
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveArticleData(Context context, ArticleData articleData) {
        return new SaveObject(context).saveObject(articleData, ARTICLE_DATA_FILE);
    }

    /**
     * 記事情報を取得する
     * @return 記事情報　null:保存情報なし
     */
    public static ArticleData getArticleData(Context context) {
        return (ArticleData) new SaveObject(context).loadObject(ARTICLE_DATA_FILE);
    }

    /**
     * 未完了の記事情報を保存する（リスト）
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveUnfinishedArticleData(Context context, ArticleData articleData) {
        // Read-modify-write: loads the whole map, adds one entry, and writes the whole map back.
        // Two callers doing this at once can each write their own copy over the other's.
        SaveObject saveObject = new SaveObject(context);
        Map<String, ArticleData> unfinishedArticleData = getUnfinishedArticleData(context);
        if (null == unfinishedArticleData) {
            // On the first save, or after the file was reset, there is no map yet, so a new empty
            // map is started.
            unfinishedArticleData = new HashMap<>();
        }
        // The key is the current blog id, an underscore, and the article id. For example, blog
        // "12" and article "345" give "12_345", so the same article id under two blogs gets two
        // separate entries. Saved blog data is required here.
        String key = getBlogData(context).getId() + "_" + articleData.getId();
        // Saving an article that already has an entry replaces it, because the key is the same.
        unfinishedArticleData.put(key, articleData);
        return saveObject.saveObject(unfinishedArticleData, UNFINISHED_ARTICLE_DATA_FILE);
    }

    /**
     * 未完了の記事情報を削除する（リスト）
     * @return true:保存完了　false:保存エラー
     */
    public static boolean removeUnfinishedArticleData(Context context, String articleId) {
        // Uses the same blog-id-plus-article-id key as saveUnfinishedArticleData, so only the
        // entry for the current blog is removed.
        SaveObject saveObject = new SaveObject(context);
        Map<String, ArticleData> unfinishedArticleData = getUnfinishedArticleData(context);
        if (null != unfinishedArticleData) {
            String key = getBlogData(context).getId() + "_" + articleId;
            unfinishedArticleData.remove(key);
            return saveObject.saveObject(unfinishedArticleData, UNFINISHED_ARTICLE_DATA_FILE);
        }
        // With no stored map there is nothing to remove, so it reports success without writing
        // anything.
        return true;
    }

    /**
     * 未完了の記事情報を全て削除する（リスト）
     * @return true:保存完了　false:保存エラー
     */
    public static boolean removeUnfinishedArticleData(Context context) {
        // Clears the loaded map and writes it back empty, so the file then holds an empty map.
        // removeAllData instead writes null to this file.
        SaveObject saveObject = new SaveObject(context);
        Map<String, ArticleData> unfinishedArticleData = getUnfinishedArticleData(context);
        if (null != unfinishedArticleData) {
            unfinishedArticleData.clear();
            return saveObject.saveObject(unfinishedArticleData, UNFINISHED_ARTICLE_DATA_FILE);
        }
        // As in the single-article overload, a missing map counts as success and nothing is
        // written.
        return true;
    }

    /**
     * 未完了の記事情報を取得する（リスト）
     * @return 記事情報のリスト　null:保存情報なし
     */
    public static Map<String, ArticleData> getUnfinishedArticleData(Context context) {
        // The cast is unchecked: because of type erasure, any Map passes the cast, and a wrong
        // value type shows up only when an entry is read.
        return (Map<String, ArticleData>) new SaveObject(context).loadObject(UNFINISHED_ARTICLE_DATA_FILE);
    }

    /**
     * 未完了の記事情報を取得する（リスト）
     * @return 記事情報 null:保存情報なし
     */
    public static ArticleData getUnfinishedArticleData(Context context, String articleId) {
        // Builds the lookup key the same way as the save and remove methods, so an article saved
        // under one blog is not found after the saved blog data changes to another.
        Map<String, ArticleData> unfinishedArticleData = getUnfinishedArticleData(context);
        if (null != unfinishedArticleData) {
            String key = getBlogData(context).getId() + "_" + articleId;
            // Returns null both when no map is stored and when the map has no entry for this key.
            return unfinishedArticleData.get(key);
        }
        return null;
    }


    /**
     * 記事結果を取得する
     * @return 記事結果　null:保存情報なし
     */
    public static ArticleResultData getArticleResultData(Context context) {
        // Holds one ArticleResultData at a time; each saveArticleResultData replaces it.
        return (ArticleResultData) new SaveObject(context).loadObject(ARTICLE_RESULT_FILE);
    }

    /**
     * 記事結果をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveArticleResultData(Context context, ArticleResultData articleResultData) {
        return new SaveObject(context).saveObject(articleResultData, ARTICLE_RESULT_FILE);
    }

    /**
     * プレビュー情報を取得する
     * @return プレビュー情報　null:保存情報なし
     */
    public static PreviewData getPreviewData(Context context) {
        return (PreviewData) new SaveObject(context).loadObject(PREVIEW_URL_FILE);
    }

    /**
     * プレビュー情報をセットする
     * @param previewData プレビュー情報
     * @return true:保存完了　false:保存エラー
     */
    public static boolean savePreviewData(Context context, PreviewData previewData) {
        return new SaveObject(context).saveObject(previewData, PREVIEW_URL_FILE);
    }

    /**
     * 会員情報を保存する
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveMemberData(Context context, MemberInfoData memberInfoData) {
        return new SaveObject(context).saveObject(memberInfoData, MEMBER_DATA);
    }

    /**
     * アクセス情報を取得する
     * @return アクセス情報　null:保存情報なし
     */
    public static AccessData getAccessData(Context context) {
        return (AccessData) new SaveObject(context).loadObject(ACCESS_DATA_FILE);
    }

    /**
     * アクセス情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveAccessData(Context context, AccessData accessData) {
        return new SaveObject(context).saveObject(accessData, ACCESS_DATA_FILE);
    }

    /**
     * ブログ一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveBlogListData(Context context, BlogListData blogListData) {
        return new SaveObject(context).saveObject(blogListData, BLOG_LIST_DATA_FILE);
    }

    /**
     * ブログ一覧情報を取得する
     * @return ブログ一覧情報　null:保存情報なし
     */
    public static BlogListData getBlogListData(Context context) {
        return (BlogListData) new SaveObject(context).loadObject(BLOG_LIST_DATA_FILE);
    }

    /**
     * 記事一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveArticleListData(Context context, ArticleListData articleListData) {
        return new SaveObject(context).saveObject(articleListData, ARTICLE_LIST_DATA_FILE);
    }

    /**
     * 記事一覧情報を取得する
     * @return 記事一覧情報　null:保存情報なし
     */
    public static ArticleListData getArticleListData(Context context) {
        // Returns the list saved by the last saveArticleListData, so it reflects the last fetch,
        // not necessarily the server's current data.
        return (ArticleListData) new SaveObject(context).loadObject(ARTICLE_LIST_DATA_FILE);
    }

    /**
     * コメント一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveCommentListData(Context context, CommentListData commentListData) {
        return new SaveObject(context).saveObject(commentListData, COMMENT_LIST_DATA_FILE);
    }

    /**
     * コメント一覧情報を取得する
     * @return コメント一覧情報　null:保存情報なし
     */
    public static CommentListData getCommentListData(Context context) {
        return (CommentListData) new SaveObject(context).loadObject(COMMENT_LIST_DATA_FILE);
    }

    /**
     * コメント未読数情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveCommentUnreadCountData(Context context, UnreadCountData unreadCountData) {
        // Comment and message unread counts both use UnreadCountData but are kept in separate
        // files, so saving one never replaces the other.
        return new SaveObject(context).saveObject(unreadCountData, COMMENT_UNREAD_COUNT_DATA_FILE);
    }

    /**
     * コメント未読数情報を取得する
     * @return コメント未読数情報　null:保存情報なし
     */
    public static UnreadCountData getCommentUnreadCountData(Context context) {
        return (UnreadCountData) new SaveObject(context).loadObject(COMMENT_UNREAD_COUNT_DATA_FILE);
    }

    /**
     * メッセージ一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveMessageListData(Context context, MessageListData messageListData) {
        return new SaveObject(context).saveObject(messageListData, MESSAGE_LIST_DATA_FILE);
    }

    /**
     * メッセージ一覧情報を取得する
     * @return メッセージ一覧情報　null:保存情報なし
     */
    public static MessageListData getMessageListData(Context context) {
        return (MessageListData) new SaveObject(context).loadObject(MESSAGE_LIST_DATA_FILE);
    }

    /**
     * メッセージ未読数情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveMessageUnreadCountData(Context context, UnreadCountData unreadCountData) {
        return new SaveObject(context).saveObject(unreadCountData, MESSAGE_UNREAD_COUNT_DATA_FILE);
    }

    /**
     * メッセージ未読数情報を取得する
     * @return メッセージ未読数情報　null:保存情報なし
     */
    public static UnreadCountData getMessageUnreadCountData(Context context) {
        return (UnreadCountData) new SaveObject(context).loadObject(MESSAGE_UNREAD_COUNT_DATA_FILE);
    }

    /**
     * 月間アクセス情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveMonthlyAccessData(Context context, MonthlyAccessData monthlyAccessData) {
        return new SaveObject(context).saveObject(monthlyAccessData, MONTHLY_ACCESS_DATA_FILE);
    }

    /**
     * 月間アクセス情報を取得する
     * @return 月間アクセス情報　null:保存情報なし
     */
    public static MonthlyAccessData getMonthlyAccessData(Context context) {
        return (MonthlyAccessData) new SaveObject(context).loadObject(MONTHLY_ACCESS_DATA_FILE);
    }

    /**
     * 日間アクセス情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveDailyAccessData(Context context, DailyAccessData dailyAccessData) {
        return new SaveObject(context).saveObject(dailyAccessData, DAILY_ACCESS_DATA_FILE);
    }

    /**
     * 日間アクセス情報を取得する
     * @return 日間アクセス情報　null:保存情報なし
     */
    public static DailyAccessData getDailyAccessData(Context context) {
        return (DailyAccessData) new SaveObject(context).loadObject(DAILY_ACCESS_DATA_FILE);
    }

    /**
     * 日間アクセスログ情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveAccessLogListData(Context context, AccessLogListData accessLogListData) {
        return new SaveObject(context).saveObject(accessLogListData, ACCESS_LOG_LIST_DATA_FILE);
    }

    /**
     * 日間アクセスログ情報を取得する
     * @return 日間アクセスログ情報　null:保存情報なし
     */
    public static AccessLogListData getAccessLogListData(Context context) {
        return (AccessLogListData) new SaveObject(context).loadObject(ACCESS_LOG_LIST_DATA_FILE);
    }

    /**
     * お知らせ一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveNoticeDataList(Context context, List<NoticeData> noticeData) {
        // Stores the List object directly, not wrapped in a container type, so the getter casts it
        // back with an unchecked List cast.
        return new SaveObject(context).saveObject(noticeData, NOTICE_LIST_DATA_FILE);
    }

    /**
     * お知らせ一覧情報を取得する
     * @return お知らせ一覧情報　null:保存情報なし
     */
    public static List<NoticeData> getNoticeDataList(Context context) {
        return (List<NoticeData>) new SaveObject(context).loadObject(NOTICE_LIST_DATA_FILE);
    }

    /**
     * タグ一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveTagListData(Context context, TagListData tagListData) {
        return new SaveObject(context).saveObject(tagListData, TAG_LIST_DATA_FILE);
    }

    /**
     * タグ一覧情報を取得する
     * @return タグ一覧情報　null:保存情報なし
     */
    public static TagListData getTagListData(Context context) {
        return (TagListData) new SaveObject(context).loadObject(TAG_LIST_DATA_FILE);
    }

    /**
     * 最近使用したタグリストをセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveRecentlyUsedTagList(Context context, List<String> tagList) {
        return new SaveObject(context).saveObject(tagList, RECENTLY_USED_TAG_LIST_DATA_FILE);
    }

    /**
     * 最近使用したタグリスト情報を取得する
     * @return タグリスト　null:保存情報なし
     */
    public static List<String> getRecentlyUsedTagList(Context context) {
        // The same unchecked cast applies: the element type is not checked when loading, only when
        // elements are used.
        return (List<String>) new SaveObject(context).loadObject(RECENTLY_USED_TAG_LIST_DATA_FILE);
    }

    /**
     * カテゴリ一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveCategoryListData(Context context, CategoryListData categoryListData) {
        return new SaveObject(context).saveObject(categoryListData, CATEGORY_LIST_DATA_FILE);
    }

    /**
     * カテゴリ一覧情報を取得する
     * @return カテゴリ一覧情報　null:保存情報なし
     */
    public static CategoryListData getCategoryListData(Context context) {
        return (CategoryListData) new SaveObject(context).loadObject(CATEGORY_LIST_DATA_FILE);
    }

    /**
     * カテゴリ結果情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveCategoryResultData(Context context, CategoryData catData) {
        // Stores one CategoryData under a file of its own, separate from CATEGORY_LIST_DATA_FILE,
        // so saving a single category result leaves the category list untouched.
        return new SaveObject(context).saveObject(catData, CATEGORY_RESULT_DATA_FILE);
    }

    /**
     * カテゴリ結果情報を取得する
     * @return カテゴリ結果情報　null:保存情報なし
     */
    public static CategoryData getCategoryResultData(Context context) {
        return (CategoryData) new SaveObject(context).loadObject(CATEGORY_RESULT_DATA_FILE);
    }

    /**
     * 画像フォルダ一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveImageFolderData(Context context, FolderData folderData) {
        return new SaveObject(context).saveObject(folderData, IMAGE_FOLDER_DATA_FILE);
    }

    /**
     * 画像フォルダ一覧情報を取得する
     * @return 画像フォルダ一覧情報　null:保存情報なし
     */
    public static FolderData getImageFolderData(Context context) {
        return (FolderData) new SaveObject(context).loadObject(IMAGE_FOLDER_DATA_FILE);
    }

    /**
     * 画像一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveImageListData(Context context, ImageListData imageListData) {
        return new SaveObject(context).saveObject(imageListData, IMAGE_LIST_DATA_FILE);
    }

    /**
     * 画像一覧情報を取得する
     * @return 画像一覧情報　null:保存情報なし
     */
    public static ImageListData getImageListData(Context context) {
        return (ImageListData) new SaveObject(context).loadObject(IMAGE_LIST_DATA_FILE);
    }

    /**
     * スニペット一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveSnippetListData(Context context, SnippetListData snippetListData) {
        return new SaveObject(context).saveObject(snippetListData, SNIPPET_LIST_DATA_FILE);
    }

    /**
     * スニペット一覧情報を取得する
     * @return スニペット一覧情報　null:保存情報なし
     */
    public static SnippetListData getSnippetListData(Context context) {
        return (SnippetListData) new SaveObject(context).loadObject(SNIPPET_LIST_DATA_FILE);
    }

    /**
     * Amazonインデックス一覧情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveAmazonIndexDataList(Context context, List<AmazonIndexData> indexDataList) {
        // As with the notice list, the List is saved as-is, and getAmazonIndexDataList relies on
        // an unchecked cast to read it back.
        return new SaveObject(context).saveObject(indexDataList, AMAZON_INDEX_DATA_LIST_FILE);
    }

    /**
     * アマゾンインデックス一覧情報を取得する
     * @return アマゾンインデックス一覧情報　null:保存情報なし
     */
    public static List<AmazonIndexData> getAmazonIndexDataList(Context context) {
        return (List<AmazonIndexData>) new SaveObject(context).loadObject(AMAZON_INDEX_DATA_LIST_FILE);
    }

    /**
     * Amazon検索結果情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveAmazonSearchResultData(Context context, AmazonSearchResultData asrData) {
        return new SaveObject(context).saveObject(asrData, AMAZON_SEARCH_RESULT_DATA_FILE);
    }

    /**
     * Amazon検索結果情報を取得する
     * @return Amazon検索結果　null:保存情報なし
     */
    public static AmazonSearchResultData getAmazonSearchResultData(Context context) {
        return (AmazonSearchResultData) new SaveObject(context).loadObject(AMAZON_SEARCH_RESULT_DATA_FILE);
    }

    /**
     * Youtube検索結果情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveYoutubeSearchResultData(Context context, YoutubeSearchResultData ysrData) {
        return new SaveObject(context).saveObject(ysrData, YOUTUBE_SEARCH_RESULT_DATA_FILE);
    }

    /**
     * Youtube検索結果情報を取得する
     * @return Youtube検索結果　null:保存情報なし
     */
    public static YoutubeSearchResultData getYoutubeSearchResultData(Context context) {
        return (YoutubeSearchResultData) new SaveObject(context).loadObject(YOUTUBE_SEARCH_RESULT_DATA_FILE);
    }

    /**
     * アプリ内設定情報をセットする
     * @return true:保存完了　false:保存エラー
     */
    public static boolean saveAppConfigData(Context context, AppConfigData appConfigData) {
        return new SaveObject(context).saveObject(appConfigData, APP_CONFIG_DATA_FILE);
    }

    /**
     * アプリ内設定情報を取得する
     * @return アプリ内設定情報　null:保存情報なし
     */
    public static AppConfigData getAppConfigData(Context context) {
        return (AppConfigData) new SaveObject(context).loadObject(APP_CONFIG_DATA_FILE);
    }

    /**
     * 保存データの全削除
     */
    public static void removeAllData(Context context, boolean isKeepLastConfig) {
        // One SaveObject is kept for the unfinished-article file, because no shown method writes
        // null to that whole map; every other file is reset through its own saver.
        final SaveObject saveObject = new SaveObject(context);
        // Each call writes null to one cache file; the boolean results are ignored, so a failed
        // write does not stop the rest of the reset.
        saveTokenData(context, null);
        saveBlogData(context, null);
        // Goes through saveSettingData so that this reset also takes LOCK_BLOG_SETTING_DATA.
        saveSettingData(context, null);
        saveArticleData(context, null);
        // Writes null in place of the whole map, dropping unfinished articles for every blog, not
        // only the current one.
        saveObject.saveObject(null, UNFINISHED_ARTICLE_DATA_FILE);
        saveArticleResultData(context, null);
        savePreviewData(context, null);
        saveMemberData(context, null);
        saveAccessData(context, null);
        saveBlogListData(context, null);
        saveArticleListData(context, null);
        saveCommentListData(context, null);
        saveCommentUnreadCountData(context, null);
        saveMessageListData(context, null);
        saveMessageUnreadCountData(context, null);
        saveMonthlyAccessData(context, null);
        saveDailyAccessData(context, null);
        saveAccessLogListData(context, null);
        saveNoticeDataList(context, null);
        saveTagListData(context, null);
        saveRecentlyUsedTagList(context, null);
        saveCategoryListData(context, null);
        saveCategoryResultData(context, null);
        saveImageFolderData(context, null);
        saveImageListData(context, null);
        saveSnippetListData(context, null);
        saveAmazonIndexDataList(context,null);
        saveAmazonSearchResultData(context, null);
        saveYoutubeSearchResultData(context, null);
        // When isKeepLastConfig is true, the AppConfigData file is the only cache left unchanged;
        // every other file listed above is still reset.
        if (!isKeepLastConfig) {
            saveAppConfigData(context, null);
        }
        // Cookie保存データとPreferencesのID・パスワードを削除する
        saveCookieData(context, null);
        // The saved cookie data is reset here, but CookieManager is not called. clearCookieData is
        // the method that also clears the WebView cookie jar.
        removeIdPass();
    }

    /**
     * Deletes the LocalStorageUtil entries under the keys "milazoID" and "password"; removeAllData
     * calls this as its last step.
     */
    public static void removeIdPass() {
        LocalStorageUtil.remove("milazoID");
        LocalStorageUtil.remove("password");
    }


    /**
     * アップロードする画像のリストに追加する
     * @param imageData
     */
    public static void addUploadImageDataList(ImageData imageData) {
        // Adds to whichever list is current; after setUploadImageDataList, that is the list passed
        // in, so the caller's own list grows too.
        imageDataList.add(imageData);
    }

    /**
     * アップロードする画像のリストにセットする
     * @param imageDataList
     */
    public static void setUploadImageDataList(List<ImageData> imageDataList) {
        // Replaces the reference without copying, so code still holding the old list from
        // getUploadImageDataList no longer sees later changes.
        App.imageDataList = imageDataList;
    }

    /**
     * アップロードする画像のリストを取得する
     * @return 画像のリスト
     */
    public static List<ImageData> getUploadImageDataList() {
        // Returns the live shared list, not a copy; changes made through the result change what
        // every later caller sees.
        return imageDataList;
    }

    /**
     * アップロードする画像のImageDataをセットする
     * @param imageData
     */
    public static void setUploadImageData(ImageData imageData) {
        // Replaces the single shared ImageData. It starts as a new empty ImageData, not null, so a
        // get before any set still returns an object.
        App.uploadImageData = imageData;
    }

    /**
     * アップロードする画像のImageDataを取得する
     * @return 画像のImageData
     */
    public static ImageData getUploadImageData() {
        // Returns the shared object itself, so field changes made by one caller are visible to all
        // others.
        return  uploadImageData;
    }

    /**
     * パーミッション処理用リクエストコード
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 1000;
    /**
     * The permission request codes 1000 to 1003 lie outside the activity request codes (0 to 9,
     * 100 and 200), so a permission result cannot be mistaken for an activity result.
     */
    public static final int REQUEST_CODE_PERMISSION_SELECT_IMAGE = 1001;
    public static final int REQUEST_CODE_PERMISSION_SHARE = 1002;
    public static final int REQUEST_CODE_PERMISSION_UPLOAD = 1003;
    /**
     * デバッグモード判定
     */
    public static boolean isDebug() {
        // Always returns false, so any code guarded by isDebug() does not run in this build.
        return false;
    }
}
