/*
 * Stores blog articles in the single SQLite table article_data and converts them to and from
 * ArticleData objects. Every read and write goes through the static query, insert, update and
 * delete helpers of BaseDBOpenHelper, so all methods share its one database connection. Writes
 * flatten an ArticleData with toContentValues and reads rebuild one from the current cursor row
 * with fromCursor, so both must stay in step with CREATE_SQL and ALL_PROJECTION. Most queries and
 * deletes filter on upload_status: the autosave methods use 1, the schema default is 0, and
 * getAllFailedStatusCount counts -1.
 */
package jp.co.milazo.android.blog.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.provider.BaseColumns;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.ArticleFormatData;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.data.entity.CoverImageData;
import jp.co.milazo.android.blog.utils.StringUtil;

public class ArticleDBOpenHelper extends BaseDBOpenHelper {

    private static final String TAG = ArticleDBOpenHelper.class.getSimpleName();

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, small enough for the int
     * arithmetic before it widens to long.
     */
    private static final long EXPIRED_TIME = 7 * 24 * 60 * 60 * 1000; // 7日
    /**
     * Newest first, so the first row of any list query here is the most recently saved one.
     */
    private static final String DEFAULT_ORDER = COLUMNS.SAVE_TIME + " DESC";

    public static final String TABLE_NAME = "article_data";
    public static final String DROP_SQL = "DROP TABLE " + TABLE_NAME;
    /**
     * Numeric-looking fields such as comment_count, status and register_date_time are TEXT;
     * fromCursor parses them back with Integer.valueOf. Only _id, save_time, the crosspost flags
     * and upload_status are INTEGER, and upload_status is NOT NULL DEFAULT 0, so a row inserted
     * without a status gets 0. A column added here must also go into COLUMNS.ALL_PROJECTION, and
     * into an ALTER list for tables that already exist.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMNS._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMNS.ARTICLE_ID + " TEXT, "
            + COLUMNS.BLOG_NAME + " TEXT, "
            + COLUMNS.BLOG_ID + " TEXT, "
            + COLUMNS.TITLE + " TEXT, "
            + COLUMNS.BODY + " TEXT, "
            + COLUMNS.BODY_MORE + " TEXT, "
            + COLUMNS.BODY_PRIVATE + " TEXT, "
            + COLUMNS.REPLACE_IMAGE + " TEXT, "
            + COLUMNS.EXCERPT + " TEXT, "
            + COLUMNS.CATEGORY + " TEXT, "
            + COLUMNS.REGISTER_DATEE_TIME + " TEXT, "
            + COLUMNS.RATING + " TEXT, "
            + COLUMNS.RATING_ICON + " TEXT, "
            + COLUMNS.TRACKBACK_URL + " TEXT, "
            + COLUMNS.TRACKBACK_PING_URLL + " TEXT, "
            + COLUMNS.ALLOW_COMMENT + " TEXT, "
            + COLUMNS.ALLOW_PING + " TEXT, "
            + COLUMNS.COMMENT_COUNT + " TEXT, "
            + COLUMNS.TRACKBACK_COUNT + " TEXT, "
            + COLUMNS.STATUS + " TEXT, "
            + COLUMNS.TAG + " TEXT, "
            + COLUMNS.COVER_IMAGE_ID + " TEXT, "
            + COLUMNS.COVER_IMAGE_URL + " TEXT, "
            + COLUMNS.COVER_IMAGE_THUMBNAIL + " TEXT, "
            + COLUMNS.FORMAT_NEWLINE + " TEXT, "
            + COLUMNS.FORMAT_ESCAPEHTML + " TEXT, "
            + COLUMNS.FORMAT_AUTOLINK + " TEXT, "
            + COLUMNS.FORMAT_WIKI + " TEXT, "
            + COLUMNS.FORMAT_DECOMEIL + " TEXT, "
            + COLUMNS.EDITABLE + " TEXT, "
            + COLUMNS.PERMA_LINK + " TEXT, "
            + COLUMNS.SAVE_TIME + " INTEGER, "
            + COLUMNS.CROSSPOST_MESSAGE + " TEXT, "
            + COLUMNS.CROSSPOST_FACEBOOK + " INTEGER, "
            + COLUMNS.CROSSPOST_TWITTER + " INTEGER, "
            + COLUMNS.CROSSPOST_MIXI + " INTEGER, "
            + COLUMNS.CROSSPOST_LINE_HOME + " INTEGER, "
            + COLUMNS.CROSSPOST_LINE_TALK + " INTEGER, "
            + COLUMNS.UPLOAD_STATUS + " INTEGER "+ "NOT NULL DEFAULT 0" + ");";

    /**
     * One ADD COLUMN statement per crosspost column, with the same types as in CREATE_SQL, so an
     * altered table ends up with the same columns as a new one; rows that already exist get NULL
     * in each added column.
     */
    public static final String[] ALTER_TABLE_FROM_5_TO_6 = {
            "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMNS.CROSSPOST_MESSAGE + " TEXT;",
            "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMNS.CROSSPOST_FACEBOOK + " INTEGER;",
            "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMNS.CROSSPOST_TWITTER + " INTEGER;",
            "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMNS.CROSSPOST_MIXI + " INTEGER;",
            "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMNS.CROSSPOST_LINE_HOME + " INTEGER;",
            "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMNS.CROSSPOST_LINE_TALK + " INTEGER;"};

    /**
     * Column names for article_data; BaseColumns supplies _ID, the autoincrement key that the
     * by-id methods match on.
     */
    public static final class COLUMNS implements BaseColumns {

        /** ARTICLE_ID column **/
        public static final String ARTICLE_ID = "article_id";

        /** BLOG_NAME column **/
        public static final String BLOG_NAME = "blog_name";

        /** BLOG_ID column **/
        public static final String BLOG_ID = "blog_id";

        /** TITLE column **/
        public static final String TITLE = "title";

        /** BODY column **/
        public static final String BODY = "body";

        /** BODY_MORE column **/
        public static final String BODY_MORE = "body_more";

        /** BODY_PRIVATE column **/
        public static final String BODY_PRIVATE = "body_private";

        /** REPLACE_IMAGE column **/
        public static final String REPLACE_IMAGE = "replace_image";

        /** EXCERPT column **/
        public static final String EXCERPT = "excerpt";

        /** CATEGORY column **/
        public static final String CATEGORY = "category_name";

        /** REGISTER_DATEE_TIME column **/
        public static final String REGISTER_DATEE_TIME = "register_date_time";

        /** RATING column **/
        public static final String RATING = "rating";

        /** RATING_ICON column **/
        public static final String RATING_ICON = "rating_icon";

        /** TRACKBACK_URL column **/
        public static final String TRACKBACK_URL = "trackback_url";

        /** TRACKBACK_PING_URLL column **/
        public static final String TRACKBACK_PING_URLL = "trackback_ping_url";

        /** ALLOW_COMMENT column **/
        public static final String ALLOW_COMMENT = "allow_comment";

        /** ALLOW_PING column **/
        public static final String ALLOW_PING = "allow_ping";

        /** COMMENT_COUNT column **/
        public static final String COMMENT_COUNT = "comment_count";

        /** TRACKBACK_COUNT column **/
        public static final String TRACKBACK_COUNT = "trackback_count";

        /** STATUS column **/
        public static final String STATUS = "status";

        /** TAG column **/
        public static final String TAG = "tag";

        /** COVER_IMAGE_ID column **/
        public static final String COVER_IMAGE_ID = "cover_image_id";

        /** COVER_IMAGE_URL column **/
        public static final String COVER_IMAGE_URL = "cover_image_url";

        /** COVER_IMAGE_THUMBNAIL column **/
        public static final String COVER_IMAGE_THUMBNAIL = "cover_image_thumbnail";

        /** FORMAT_NEWLINE column **/
        public static final String FORMAT_NEWLINE = "format_newline";

        /** FORMAT_ESCAPEHTML column **/
        public static final String FORMAT_ESCAPEHTML = "format_escapehtml";

        /** FORMAT_AUTOLINK column **/
        public static final String FORMAT_AUTOLINK = "format_autolink";

        /** FORMAT_WIKI column **/
        public static final String FORMAT_WIKI = "format_wiki";

        /** FORMAT_DECOMEIL column **/
        public static final String FORMAT_DECOMEIL = "format_decomail";

        /** EDITABLE column **/
        public static final String EDITABLE = "editable";

        /** PERMA_LINK column **/
        public static final String PERMA_LINK = "perma_link";

        /** SAVE_TIME column **/
        public static final String SAVE_TIME = "save_time";

        /** UPLOAD_STATUS column **/
        public static final String UPLOAD_STATUS = "upload_status";

        /** CROSSPOST_MESSAGE column **/
        public static final String CROSSPOST_MESSAGE = "crosspost_message";

        /** CROSSPOST_FACEBOOK column **/
        public static final String CROSSPOST_FACEBOOK = "crosspost_facebook";

        /** CROSSPOST_TWITTER column **/
        public static final String CROSSPOST_TWITTER = "crosspost_twitter";

        /** CROSSPOST_MIXI column **/
        public static final String CROSSPOST_MIXI = "crosspost_mixi";

        /** CROSSPOST_LINE_HOME column **/
        public static final String CROSSPOST_LINE_HOME = "crosspost_line_home";

        /** CROSSPOST_LINE_TALK column **/
        public static final String CROSSPOST_LINE_TALK = "crosspost_line_talk";

        /** ALL_PROJECTION **/
        public static final String[] ALL_PROJECTION = {
                _ID,
                ARTICLE_ID,
                BLOG_NAME,
                BLOG_ID,
                TITLE,
                BODY,
                BODY_MORE,
                BODY_PRIVATE,
                REPLACE_IMAGE,
                EXCERPT,
                CATEGORY,
                REGISTER_DATEE_TIME,
                RATING,
                RATING_ICON,
                TRACKBACK_URL,
                TRACKBACK_PING_URLL,
                ALLOW_COMMENT,
                ALLOW_PING,
                COMMENT_COUNT,
                TRACKBACK_COUNT,
                STATUS,
                TAG,
                COVER_IMAGE_ID,
                COVER_IMAGE_URL,
                COVER_IMAGE_THUMBNAIL,
                FORMAT_NEWLINE,
                FORMAT_ESCAPEHTML,
                FORMAT_AUTOLINK,
                FORMAT_WIKI,
                FORMAT_DECOMEIL,
                EDITABLE,
                PERMA_LINK,
                SAVE_TIME,
                UPLOAD_STATUS,
                CROSSPOST_MESSAGE,
                CROSSPOST_FACEBOOK,
                CROSSPOST_TWITTER,
                CROSSPOST_MIXI,
                CROSSPOST_LINE_HOME,
                CROSSPOST_LINE_TALK,
        };
    }

    /**
     * Returns the new rowid, or -1 when insertOrThrow reports a constraint failure. The schema's
     * constraints are the _id primary key, which toContentValues fills when data already has a
     * database id, and NOT NULL on upload_status. Other database errors are not caught and reach
     * the caller.
     */
    public static long insert(Context context, ArticleData data) {
        Log.d(TAG, "START:insert");

        long result = -1;
        ContentValues values = toContentValues(data);
        try {
            result = BaseDBOpenHelper.insert(context, TABLE_NAME, values);
            Log.d(TAG, "END:insert result = " + result);
        } catch (SQLiteConstraintException e) {
            Log.d(TAG, "insert failed  result = " + result);
        }
        return result;
    }

    /**
     * Overwrites the row whose _id equals data's database id with every column toContentValues
     * produces; columns it leaves out keep their stored values. data must carry a database id,
     * since the where argument is read back from the same ContentValues. The updated-row count is
     * discarded, so a missing row goes unnoticed.
     */
    public static void update(Context context, ArticleData data) {
        Log.d(TAG, "START:update");

        String where = null;
        String[] args = null;
        ContentValues values = toContentValues(data);
        Log.d(TAG, "Article ID not exsit");
        where = COLUMNS._ID + "=?";
        // Read from values, so it is the same string the _ID column is being set to: the row's key
        // is rewritten with its own value.
        args = new String[] {values.getAsString(ArticleDBOpenHelper.COLUMNS._ID)};
        BaseDBOpenHelper.update(context, TABLE_NAME, values, where, args);

        Log.d(TAG, "END:update");
    }

    /**
     * Same as insert once the database id is cleared, so a row that was read from the table is
     * added as a new row with a fresh autoincrement key.
     */
    public static long insertAutoSave(Context context, ArticleData data) {
        Log.d(TAG, "START:insertAutoSave");

        long result = -1;

        // _IDが指定されているとDBからひっぱってきた値を保存しようとするためインサート時は空にしておく
        if (data.getDbId() != null) {
            // This changes the caller's object: data has no database id afterwards even if the
            // insert fails, and the new rowid is not written back to it.
            data.setDbId(null);
        }

        ContentValues values = toContentValues(data);
        try {
            result = BaseDBOpenHelper.insert(context, TABLE_NAME, values);
            Log.d(TAG, "END:insert result = " + result);
        } catch (SQLiteConstraintException e) {
            Log.d(TAG, "insert failed  result = " + result);
        }

        return result;
    }

    /**
     * Updates every row with this article id and upload_status 1; _id is left alone because the
     * database id is cleared first. If several autosaves share an article id they all get the same
     * values, and since upload_status is written from data, a status other than 1 moves the rows
     * out of the autosave group. Exceptions are logged and swallowed.
     */
    public static void updateAutoSave(Context context, ArticleData data) {
        Log.d(TAG, "START:updateAutoSave");

        String where = null;
        String[] args = null;

        // _IDが指定されているとDBからひっぱってきた値を保存しようとするため空にしておく
        if (data.getDbId() != null) {
            data.setDbId(null);
        }
        ContentValues values = toContentValues(data);
        try {
            Log.d(TAG, "article ID = " + data.getId());
            where = data.getId() == null ? COLUMNS.ARTICLE_ID + " IS NULL AND "
                    + COLUMNS.UPLOAD_STATUS + " = 1"
                    : COLUMNS.ARTICLE_ID + " = ? AND "
                            + COLUMNS.UPLOAD_STATUS + " = 1";
            // A null article id needs IS NULL because '= NULL' is never true in SQL; that branch
            // has no placeholder, so args must be null as well to match it.
            args = data.getId() == null ? null : new String[] {data.getId()};
            BaseDBOpenHelper.update(context, TABLE_NAME, values, where, args);
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }
        Log.d(TAG, "END:update");
    }

    /**
     * Counts rows with upload_status -1 by fetching only _id and reading the cursor's row count;
     * returns 0 when no cursor comes back.
     */
    public static int getAllFailedStatusCount(Context context) {
        int uploadFailedCount = 0;
        String where = COLUMNS.UPLOAD_STATUS + " = ?";
        String[] args = new String[] {"-1"};
        Cursor c = null;
        try {
            c = query(context, TABLE_NAME, new String[] {COLUMNS._ID}, where, args, null);
            if (c != null) {
                uploadFailedCount = c.getCount();
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return uploadFailedCount;
    }

    /**
     * All EntryData From DB
     * 
     * @param context
     * @return {@link Cursor}
     */
    public static Cursor queryAllItems(Context context) {
        // Every row and column, autosaves and -1 rows included, newest first; the caller must
        // close the returned cursor.
        Cursor c = null;
        String selection = null;
        String[] selectionArgs = null;
        c = query(context, TABLE_NAME, ArticleDBOpenHelper.COLUMNS.ALL_PROJECTION, selection,
                selectionArgs,
                DEFAULT_ORDER);
        Log.d(TAG, "queryAllItems: cursor " + c);
        return c;
    }

    /**
     * upload_status is NOT NULL, so '!= 1' drops only autosave rows and keeps the 0 and -1 rows.
     * The caller closes the cursor.
     */
    public static Cursor queryAllItemsExceptAutoSave(Context context) {
        Log.d(TAG, "CALL:queryAllItemsExceptAutoSave");
        Cursor c = null;
        String selection = null;
        String[] selectionArgs = null;

        selection = ArticleDBOpenHelper.COLUMNS.UPLOAD_STATUS + " != 1";
        selectionArgs = null;
        c = query(context, TABLE_NAME, ArticleDBOpenHelper.COLUMNS.ALL_PROJECTION, selection,
                selectionArgs,
                DEFAULT_ORDER);

        Log.d(TAG, "queryAllItemsExceptAutoSave: cursor " + c);
        return c;
    }

    /**
     * 自動保存記事取得
     * @param context
     * @return
     */
    public static Cursor queryAllAutoSaveItems(Context context) {
        // deleteExpiredAutosaveItems walks and closes this cursor itself; other callers must close
        // it.
        Log.d(TAG, "CALL:queryAllAutoSaveItems");
        Cursor c = null;
        String selection = null;
        String[] selectionArgs = null;

        selection = ArticleDBOpenHelper.COLUMNS.UPLOAD_STATUS + " = 1";
        selectionArgs = null;
        c = query(context, TABLE_NAME, ArticleDBOpenHelper.COLUMNS.ALL_PROJECTION, selection,
                selectionArgs,
                DEFAULT_ORDER);

        Log.d(TAG, "queryAllAutoSaveItems: cursor " + c);
        return c;
    }

    /**
     * EntryData From DB
     * 
     * @param context
     * @param _id
     * @return {@link Cursor}
     */
    public static Cursor queryById(Context context, String _id) {
        // _id is the primary key, so the cursor holds at most one row and the sort order has no
        // effect. The caller moves to the first row before fromCursor and closes the cursor.
        Cursor c = null;
        String selection = null;
        String[] selectionArgs = null;
        selection = ArticleDBOpenHelper.COLUMNS._ID + " = ?";
        selectionArgs = new String[] {_id};
        c = query(context, TABLE_NAME, ArticleDBOpenHelper.COLUMNS.ALL_PROJECTION, selection,
                selectionArgs,
                DEFAULT_ORDER);
        Log.d(TAG, "queryById: _id = " + _id);
        return c;
    }

    /**
     * 同じIDの記事があるかチェック
     * 
     * @param context
     * @param id
     */
    public static boolean hasArticle(Context context, String id) {
        // True when any row with this article id exists, whatever its upload status, so an
        // autosaved copy alone is enough. Only article_id is fetched, so this cursor cannot be
        // passed to fromCursor.
        boolean ret = false;

        String[] projection = {ArticleDBOpenHelper.COLUMNS.ARTICLE_ID};
        String where = ArticleDBOpenHelper.COLUMNS.ARTICLE_ID + " =  ? ";
        String[] args = {id};
        String sortOrder = ArticleDBOpenHelper.COLUMNS.SAVE_TIME + " DESC";
        Cursor c = null;
        try {
            c = query(context, TABLE_NAME, projection, where, args, sortOrder);
            if (c.getCount() > 0) {
                ret = true;
            }
            Log.d(TAG, "hasArticle: = " + ret);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return ret;
    }

    /**
     * 自動保存記事取得
     * @param context
     * @param id
     * @return
     */
    public static ArticleData getAutoSaveDataByArticleId(Context context, String id) {
        Log.d(TAG, "CALL:getAutoSaveDataByArticleId articleId =  " + id);

        // Null is returned when no autosave row matches or when the query or fromCursor throws,
        // since every exception is logged and swallowed here. A null id finds autosaves that have
        // no article id yet.
        ArticleData articleData = null;

        String where = null;
        where = id == null ? COLUMNS.ARTICLE_ID + " IS NULL AND "
                + COLUMNS.UPLOAD_STATUS + " = 1"
                : COLUMNS.ARTICLE_ID + " = ? AND "
                        + COLUMNS.UPLOAD_STATUS + " = 1";
        String[] args = id == null ? null : new String[] {id};

        Cursor c = null;
        try {
            c = query(context, TABLE_NAME, ArticleDBOpenHelper.COLUMNS.ALL_PROJECTION, where, args,
                    DEFAULT_ORDER);
            if (c != null && c.getCount() > 0) {
                // A fresh cursor sits before its first row; under DEFAULT_ORDER that row is the
                // newest save, so older autosaves with the same id are ignored.
                c.moveToFirst();
                articleData = ArticleDBOpenHelper.fromCursor(c);
            }
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return articleData;
    }

    /**
     * EntryData Delete From DB
     * 
     * @param context
     * @param _id
     * @return int
     */
    public static int deleteItemById(Context context, String _id) {
        Log.d(TAG, "CALL:delateItemById _Id = " + _id);
        // The id is put into the where text as it is, not bound, so it must be a plain number
        // string: "12" gives "_id =  12" and deletes that row, while null gives "_id =  null",
        // which matches nothing and returns 0.
        int result = delete(context, TABLE_NAME, ArticleDBOpenHelper.COLUMNS._ID + " =  " + _id,
                null);
        Log.d(TAG, "numDelete = " + result);
        return result;
    }

    /**
     * delete by ArticleId
     * 
     * @param context
     * @param articleId
     * @return int
     */
    public static int deleteItemByArticleId(Context context, String articleId) {
        Log.d(TAG, "CALL:deleteItemByArticleId articleId = " + articleId);

        // Removes every row with this article id whatever its upload status, autosaves included.
        int numDelete = delete(context, TABLE_NAME, ArticleDBOpenHelper.COLUMNS.ARTICLE_ID
                + " = ?", new String[] {articleId});
        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    /**
     * 記事IDに一致する自動保存記事を消去
     * @param context
     * @param id
     * @return 消去した件数
     */
    public static int deleteAutosaveItemByArticleId(Context context, String id) {
        Log.d(TAG, "CALL:delateAutosaveItemByArticleId articleId = " + id);
        // Limited to upload_status 1, so drafts and -1 rows with the same article id stay; a null
        // id uses IS NULL, as in updateAutoSave.
        String where = id == null ? COLUMNS.ARTICLE_ID + " IS NULL AND "
                + COLUMNS.UPLOAD_STATUS + " = 1"
                : COLUMNS.ARTICLE_ID + " = ? AND "
                        + COLUMNS.UPLOAD_STATUS + " = 1";
        String[] args = id == null ? null : new String[] {id};

        int numDelete = delete(context, TABLE_NAME, where, args);

        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    /**
     * Deletes, one at a time through deleteItemById, each autosave row whose save_time plus seven
     * days is before now, and returns how many it removed. Example: a row saved at
     * 1,000,000,000,000 is deleted once now passes 1,000,604,800,000; at exactly that instant it
     * is kept, because the test is strict.
     */
    public static int deleteExpiredAutosaveItems(Context context) {

        Log.d(TAG, "CALL:delateExpiredAutosaveItems");

        int numExpiredDelete = 0;

        Cursor c = queryAllAutoSaveItems(context);
        try {
            if (c != null && c.getCount() > 0) {
                Log.d(TAG, "c.getCount() = " + c.getCount());
                c.moveToFirst();
                for (int i = 0; i < c.getCount(); i++) {
                    // The whole row is parsed only to read save_time and the database id, so an
                    // exception from fromCursor ends the loop; the finally block still closes the
                    // cursor.
                    ArticleData data = ArticleDBOpenHelper.fromCursor(c);

                    if ((data.getSaveTime() + EXPIRED_TIME) < System.currentTimeMillis()) {
                        ArticleDBOpenHelper.deleteItemById(context, data.getDbId());
                        numExpiredDelete++;
                    }

                    c.moveToNext();
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        Log.d(TAG, "numDelete = " + numExpiredDelete);

        return numExpiredDelete;
    }

    /**
     * すべての下書き記事を消去
     * @param context
     * @return 消去した件数
     */
    public static int deleteAllSavedItems(Context context) {
        // Removes only upload_status 0 rows, the schema default; 1 and -1 rows are kept.
        String where = ArticleDBOpenHelper.COLUMNS.UPLOAD_STATUS + " = 0";
        int numDelete = delete(context, TABLE_NAME, where, null);
        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    /**
     * すべての自動保存記事を消去
     * @param context
     * @return 消去した件数
     */
    public static int deleteAllAutoSavedItems(Context context) {
        // Removes only upload_status 1 rows; 0 and -1 rows remain.
        String where = ArticleDBOpenHelper.COLUMNS.UPLOAD_STATUS + " = 1";
        int numDelete = delete(context, TABLE_NAME, where, null);
        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    /**
     * すべての記事を消去
     * 
     * @param context
     * @return 消去した件数
     */
    public static int deleteAllItem(Context context) {
        Log.d(TAG, "CALL:delateAllItem");
        // LIKE '%' matches any non-null value, and _id is an INTEGER PRIMARY KEY that is never
        // NULL, so every row is deleted and counted, whatever its status.
        int numDelete = delete(context, TABLE_NAME, ArticleDBOpenHelper.COLUMNS._ID
                + " like '%'", null);
        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    /**
     * Only the columns put below are written: blog_name, blog_id, replace_image, crosspost_message
     * and the mixi and LINE flags are never set, so an insert leaves them NULL and an update
     * leaves them unchanged. data.getCrosspost().getService() must be non-null.
     */
    public static ContentValues toContentValues(ArticleData data) {
        ContentValues values = new ContentValues();

        // Put only when known: a new row gets an autoincrement key, while a row read by fromCursor
        // keeps its key when written back.
        if (data.getDbId() != null) {
            values.put(COLUMNS._ID, data.getDbId());
        }
        values.put(COLUMNS.ARTICLE_ID, data.getId());
        values.put(COLUMNS.TITLE, data.getTitle());
        values.put(COLUMNS.BODY, data.getBody());
        values.put(COLUMNS.BODY_MORE, data.getBodyMore());
        values.put(COLUMNS.BODY_PRIVATE, data.getBodyPrivate());
        values.put(COLUMNS.EXCERPT, data.getExcerpt());
        // All categories go into category_name as one JSON string, which fromCursor reads back
        // with Gson.
        String category = new Gson().toJson(data.getCategory());
        values.put(COLUMNS.CATEGORY, category);
        values.put(COLUMNS.REGISTER_DATEE_TIME, data.getRegistDatetime());
        values.put(COLUMNS.RATING, data.getRating());
        values.put(COLUMNS.RATING_ICON, data.getRatingIcon());
        values.put(COLUMNS.TRACKBACK_URL, data.getTrackbackUrl());
        values.put(COLUMNS.TRACKBACK_PING_URLL, data.getTrackbackPingUrl());
        values.put(COLUMNS.ALLOW_COMMENT, data.getAllowComment());
        values.put(COLUMNS.ALLOW_PING, data.getAllowPing());
        values.put(COLUMNS.COMMENT_COUNT, data.getCommentCount());
        values.put(COLUMNS.TRACKBACK_COUNT, data.getTrackbackCount());
        values.put(COLUMNS.STATUS, data.getStatus());
        values.put(COLUMNS.TAG, data.getTag());
        // An absent cover image is stored as three empty strings, not NULL.
        if (data.getCoverImage() != null) {
            values.put(COLUMNS.COVER_IMAGE_ID, StringUtil.defaultString(data.getCoverImage().getId()));
            values.put(COLUMNS.COVER_IMAGE_URL, StringUtil.defaultString(data.getCoverImage().getUrl()));
            values.put(COLUMNS.COVER_IMAGE_THUMBNAIL, StringUtil.defaultString(data.getCoverImage().getThumbnail()));
        } else {
            values.put(COLUMNS.COVER_IMAGE_ID, "");
            values.put(COLUMNS.COVER_IMAGE_URL, "");
            values.put(COLUMNS.COVER_IMAGE_THUMBNAIL, "");
        }
        // When getFormat() is null each of the five format columns gets an empty string;
        // fromCursor always rebuilds an ArticleFormatData from them.
        values.put(COLUMNS.FORMAT_NEWLINE, data.getFormat() == null ? ""
                : data.getFormat().getNewline());
        values.put(COLUMNS.FORMAT_ESCAPEHTML, data.getFormat() == null ? ""
                : data.getFormat().getEscapehtml());
        values.put(COLUMNS.FORMAT_AUTOLINK, data.getFormat() == null ? ""
                : data.getFormat().getAutolink());
        values.put(COLUMNS.FORMAT_WIKI, data.getFormat() == null ? ""
                : data.getFormat().getWiki());
        values.put(COLUMNS.FORMAT_DECOMEIL, data.getFormat() == null ? ""
                : data.getFormat().getDecomail());
        values.put(COLUMNS.EDITABLE, data.getEditable());
        values.put(COLUMNS.PERMA_LINK, data.getPermalink());
        // The save time is not set here, so the caller must set it; DEFAULT_ORDER and
        // deleteExpiredAutosaveItems both rely on it.
        values.put(COLUMNS.SAVE_TIME, data.getSaveTime());
        values.put(COLUMNS.UPLOAD_STATUS, data.getUploadStatus());

        values.put(COLUMNS.CROSSPOST_FACEBOOK, data.getCrosspost().getService().getFacebook());
        values.put(COLUMNS.CROSSPOST_TWITTER, data.getCrosspost().getService().getTwitter());

        return values;
    }

    /**
     * Reads the row the cursor points at; the caller positions and closes the cursor. Columns are
     * looked up by name, so the cursor must contain every column read here, as cursors queried
     * with ALL_PROJECTION do and the ones from hasArticle and getAllFailedStatusCount do not.
     */
    public static ArticleData fromCursor(Cursor cursor) {
        ArticleData data = new ArticleData();

        data.setDbId(cursor.getString(cursor.getColumnIndex(COLUMNS._ID)));

        data.setId(cursor.getString(cursor.getColumnIndex(COLUMNS.ARTICLE_ID)));
        data.setTitle(cursor.getString(cursor.getColumnIndex(COLUMNS.TITLE)));
        data.setBody(cursor.getString(cursor.getColumnIndex(COLUMNS.BODY)));
        data.setBodyMore(cursor.getString(cursor.getColumnIndex(COLUMNS.BODY_MORE)));
        data.setBodyPrivate(cursor.getString(cursor.getColumnIndex(COLUMNS.BODY_PRIVATE)));
        data.setExcerpt(cursor.getString(cursor.getColumnIndex(COLUMNS.EXCERPT)));
        // The TypeToken keeps the generic Collection<CategoryData> type, which erasure would
        // otherwise hide from Gson.
        Type type = new TypeToken<Collection<CategoryData>>() {
        }.getType();
        List<CategoryData> category = new Gson().fromJson(cursor.getString(cursor
                .getColumnIndex(COLUMNS.CATEGORY)), type);
        data.setCategory(category);
        // Integer.valueOf throws NumberFormatException on NULL, empty or non-decimal text, so this
        // and each TEXT column below parsed the same way must hold integer text; stored "3"
        // becomes 3.
        data.setRegistDatetime(Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                COLUMNS.REGISTER_DATEE_TIME))));
        data.setRating(cursor.getString(cursor.getColumnIndex(COLUMNS.RATING)));
        data.setRatingIcon(cursor.getString(cursor.getColumnIndex(COLUMNS.RATING_ICON)));
        data.setTrackbackUrl(cursor.getString(cursor.getColumnIndex(COLUMNS.TRACKBACK_URL)));
        data.setTrackbackPingUrl(cursor.getString(cursor.getColumnIndex(COLUMNS.TRACKBACK_PING_URLL)));
        data.setAllowComment(Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                COLUMNS.ALLOW_COMMENT))));
        data.setAllowPing(Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                COLUMNS.ALLOW_PING))));
        data.setCommentCount(Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                COLUMNS.COMMENT_COUNT))));
        data.setTrackbackCount(Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                COLUMNS.TRACKBACK_COUNT))));
        data.setStatus(Integer
                .valueOf(cursor.getString(cursor.getColumnIndex(COLUMNS.STATUS))));
        data.setTag(cursor.getString(cursor.getColumnIndex(COLUMNS.TAG)));
        CoverImageData coverImage = new CoverImageData();
        coverImage.setId(cursor.getString(cursor.getColumnIndex(COLUMNS.COVER_IMAGE_ID)));
        coverImage.setUrl(cursor.getString(cursor.getColumnIndex(COLUMNS.COVER_IMAGE_URL)));
        coverImage.setThumbnail(cursor.getString(cursor.getColumnIndex(COLUMNS.COVER_IMAGE_THUMBNAIL)));
        ArticleFormatData format = new ArticleFormatData();
        format.setNewline(cursor.getString(cursor.getColumnIndex(COLUMNS.FORMAT_NEWLINE)));
        format.setEscapehtml(cursor.getString(cursor.getColumnIndex(COLUMNS.FORMAT_ESCAPEHTML)));
        format.setAutolink(cursor.getString(cursor.getColumnIndex(COLUMNS.FORMAT_AUTOLINK)));
        format.setWiki(cursor.getString(cursor.getColumnIndex(COLUMNS.FORMAT_WIKI)));
        format.setDecomail(cursor.getString(cursor.getColumnIndex(COLUMNS.FORMAT_DECOMEIL)));
        data.setFormat(format);
        data.setEditable(Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                COLUMNS.EDITABLE))));
        data.setPermalink(cursor.getString(cursor.getColumnIndex(COLUMNS.PERMA_LINK)));
        data.setSaveTime(cursor.getLong(cursor.getColumnIndex(COLUMNS.SAVE_TIME)));
        data.setUploadStatus(cursor.getInt(cursor.getColumnIndex(COLUMNS.UPLOAD_STATUS)));
        // Writes into the crosspost service object that a new ArticleData already holds, so that
        // object must exist; only the facebook and twitter flags are restored.
        data.getCrosspost().getService().setFacebook(cursor.getInt(cursor.getColumnIndex(COLUMNS.CROSSPOST_FACEBOOK)));
        data.getCrosspost().getService().setTwitter(cursor.getInt(cursor.getColumnIndex(COLUMNS.CROSSPOST_TWITTER)));
        return data;
    }

    private static String getHash(String body) {
        if (body == null || body.equals("")) {
            return "";
        }
        return String.valueOf(body.hashCode());
    }

    private static String getHash(boolean use) {
        return use ? "t" : "f";
    }
}
