/*
 * Migrates article rows from the pre-version-3 table layout into article_data and removes the old
 * tables. getAndStoreArticleData queries the old article table twice, for article_id "-1" and then
 * "-2", and passes each cursor to insertDataToNewDB. That method maps title, body, more_body and
 * published into a fresh ArticleData and inserts it through toContentValues. dropOldTables then
 * drops the five old tables; it must run after the copy, because the copy reads the old article
 * table. All members are static and share no state beyond constant table names.
 */
package jp.co.milazo.android.blog.utils.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.milazo.android.blog.data.entity.ArticleData;

public class DBUpdateHelper {
    private static final String TAG = DBUpdateHelper.class.getSimpleName();

    public static final String OLD_ARTICLE_TABLE_NAME = "article";
    private static final String OLD_SETTING_TABLE_NAME = "setting";
    private static final String OLD_COMMENT_TABLE_NAME = "comment";
    private static final String OLD_CATEGORY_TABLE_NAME = "category";
    private static final String OLD_TRACKBACK_TABLE_NAME = "trackback";
    private static final String NEW_ARTICLE_TABLE_NAME = "article_data";

    /**
     * A bare table name is appended to this. IF EXISTS makes dropping a table that is already gone
     * a no-op rather than an error.
     */
    private static final String DROP_TABLE_BASE = "DROP TABLE IF EXISTS ";

    /**
     * Copies only rows whose article_id is "-1" or "-2". Every other row of the old article table
     * is not carried over and is lost once the old tables are dropped. Any exception is logged and
     * rethrown, so the caller keeps the old tables; rows already inserted stay.
     */
    public static void getAndStoreArticleData(SQLiteDatabase db) {
        Log.d(TAG, " getAndStoreArticleData");
        try {
            // The same placeholder selection serves both queries; only the bound value in
            // selectionArgs changes.
            final String SELECTION = "article_id =?";
            String selection = SELECTION;
            String selectionArgs[] = {"-1"};
            Log.d(TAG, "selection = " + selection + " selectionArgs = " +selectionArgs);

            //article_id が -1 の記事を新しいテーブルに移す
            Cursor draftCursor = db.query(OLD_ARTICLE_TABLE_NAME, null, selection, selectionArgs, null, null, null);
            try {
                insertDataToNewDB(db, draftCursor);
            } finally {
                // Closing in finally releases the cursor even when an insert throws, before the
                // exception reaches the catch below.
                draftCursor.close();
            }

            // The array is reused. The first query has already run and its cursor is closed, so
            // changing the bound value only affects the next query.
            selectionArgs[0] = "-2";
            Log.d(TAG, "selection = " + selection + " selectionArgs = " +selectionArgs);

            //article_id が -2 の記事を新しいテーブルに移す
            Cursor futureCursor = db.query(OLD_ARTICLE_TABLE_NAME, null, selection, selectionArgs, null, null, null);
            try {
                insertDataToNewDB(db, futureCursor);
            } finally {
                futureCursor.close();
            }
        } catch (Exception e) {
            Log.d(TAG, "error", e);
            throw e;
        }
    }

    /**
     * Each DROP has its own try, so a failure on one table is logged and the remaining tables are
     * still dropped. Exceptions from execSQL never leave this method.
     */
    public static void dropOldTables(SQLiteDatabase db) {
        Log.d(TAG, "CALL:dropOdlTables");

        try {
            db.execSQL(DROP_TABLE_BASE + OLD_ARTICLE_TABLE_NAME);
            Log.d(TAG, DROP_TABLE_BASE + OLD_ARTICLE_TABLE_NAME);
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }

        try {
            db.execSQL(DROP_TABLE_BASE + OLD_SETTING_TABLE_NAME);
            Log.d(TAG, DROP_TABLE_BASE + OLD_SETTING_TABLE_NAME);
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }

        try {
            db.execSQL(DROP_TABLE_BASE + OLD_COMMENT_TABLE_NAME);
            Log.d(TAG, DROP_TABLE_BASE + OLD_COMMENT_TABLE_NAME);
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }

        try {
            db.execSQL(DROP_TABLE_BASE + OLD_CATEGORY_TABLE_NAME);
            Log.d(TAG, DROP_TABLE_BASE + OLD_CATEGORY_TABLE_NAME);
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }

        try {
            db.execSQL(DROP_TABLE_BASE + OLD_TRACKBACK_TABLE_NAME);
            Log.d(TAG, DROP_TABLE_BASE + OLD_TRACKBACK_TABLE_NAME);
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }

    }


    /**
     * Walks the cursor from its first row for getCount() rows, advancing after each insert; an
     * empty cursor runs no iterations. Only title, body, more_body and published are read from the
     * old row, so every other article_data column takes whatever a new ArticleData hands to
     * toContentValues. Exceptions are not caught here and reach getAndStoreArticleData.
     */
    private static void insertDataToNewDB(SQLiteDatabase db, Cursor c) {
        //古いテーブルのヘッダーには含まれていないが，新しいテーブルには必須項目
        //を保存するため，UIタイムスタンプを取り出して，保存用タイムスタンプを作成する
        //タイムスタンプが作成できなければ現在の時間をUIタイムスタンプのKeyに入れる
        //新しくarticle_dataテーブルに保存
        long saveTime;
        c.moveToFirst();
        ArticleData data;
        for (int i=0; i < c.getCount(); i++){
            data = new ArticleData();

            int titleIndex =c.getColumnIndex("title");
            String titleString = c.getString(titleIndex);
            data.setTitle(titleString);
            Log.d(TAG, "title = " + c.getString(titleIndex));

            int bodyIndex =c.getColumnIndex("body");
            String bodyString = c.getString(bodyIndex);
            data.setBody(bodyString);
            Log.d(TAG, "body = " + c.getString(bodyIndex));

            // The old table names this column more_body; it is stored as body_more in the new
            // table.
            int more_bodyIndex =c.getColumnIndex("more_body");
            String more_bodyString = c.getString(more_bodyIndex);
            data.setBodyMore(more_bodyString);
            Log.d(TAG, "more_body = " + c.getString(more_bodyIndex));

            int publishedIndex =c.getColumnIndex("published");
            String publishedString = c.getString(publishedIndex);
            // published is the only time the old row carries, so it feeds both register_date_time
            // and save_time.
            saveTime = getDatePublishedAsLong(publishedString);
            Log.d(TAG, "time = " + c.getString(publishedIndex));

            // saveTime is in milliseconds and register_date_time is in seconds. For example,
            // 1,420,000,000,000 ms becomes 1,420,000,000 s, which fits an int, whose limit is
            // 2,147,483,647.
            data.setRegistDatetime((int) (saveTime / 1000));
            Log.d(TAG, "time long = " + data.getRegistDatetime());

            data.setSaveTime(saveTime);
            Log.d(TAG, "save time = " + data.getSaveTime());

            db.insert(NEW_ARTICLE_TABLE_NAME, null, DBUpdateHelper.toContentValues(data));
            c.moveToNext();
            Log.d(TAG, "insert");

        }

    }

    /**
     * Parses text laid out as year-month-day, a literal T, hour:minute:second and a numeric offset
     * such as +0900 into epoch milliseconds. Any exception from parsing, such as for text in
     * another layout, makes it return the current time instead, so every migrated article gets a
     * time.
     */
    private static long getDatePublishedAsLong(String publishedString) {
        long time;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try {
            Date date = format.parse(publishedString);
            time = date.getTime();
        } catch (Exception e) {
            //もし，date作成できなければ，現在の時間を代入
            time = System.currentTimeMillis();
        }

        return time;
    }

    /**
     * Builds the column map for article_data from an ArticleData. _id is put only when getDbId is
     * non-null, so a new row gets its key from AUTOINCREMENT. The category is stored as Gson JSON
     * text, and a missing cover image writes empty strings to its three columns rather than
     * leaving them null. Columns such as blog_name, blog_id, replace_image and crosspost_message
     * are not put.
     */
    private static ContentValues toContentValues(ArticleData article) {
        Gson gson = new Gson();
        ContentValues contentValues = new ContentValues();
        if (article.getDbId() != null) {
            contentValues.put("_id", article.getDbId());
        }
        contentValues.put("article_id", article.getId());
        contentValues.put("title", article.getTitle());
        contentValues.put("body", article.getBody());
        contentValues.put("body_more", article.getBodyMore());
        contentValues.put("body_private", article.getBodyPrivate());
        contentValues.put("excerpt", article.getExcerpt());
        contentValues.put("category_name", gson.toJson(article.getCategory()));
        contentValues.put("register_date_time", article.getRegistDatetime());
        contentValues.put("rating", article.getRating());
        contentValues.put("rating_icon", article.getRatingIcon());
        contentValues.put("trackback_url", article.getTrackbackUrl());
        contentValues.put("trackback_ping_url", article.getTrackbackPingUrl());
        contentValues.put("allow_comment", article.getAllowComment());
        contentValues.put("allow_ping", article.getAllowPing());
        contentValues.put("comment_count", article.getCommentCount());
        contentValues.put("trackback_count", article.getTrackbackCount());
        contentValues.put("status", article.getStatus());
        contentValues.put("tag", article.getTag());
        if (article.getCoverImage() != null) {
            contentValues.put("cover_image_id", article.getCoverImage().getId());
            contentValues.put("cover_image_url", article.getCoverImage().getUrl());
            contentValues.put("cover_image_thumbnail", article.getCoverImage().getThumbnail());
        } else {
            contentValues.put("cover_image_id", "");
            contentValues.put("cover_image_url", "");
            contentValues.put("cover_image_thumbnail", "");
        }
        contentValues.put("format_newline", article.getFormat().getNewline());
        contentValues.put("format_escapehtml", article.getFormat().getEscapehtml());
        contentValues.put("format_autolink", article.getFormat().getAutolink());
        contentValues.put("format_wiki", article.getFormat().getWiki());
        contentValues.put("format_decomail", article.getFormat().getDecomail());
        contentValues.put("editable", article.getEditable());
        contentValues.put("perma_link", article.getPermalink());
        contentValues.put("save_time", article.getSaveTime());
        contentValues.put("upload_status", article.getUploadStatus());
        contentValues.put("crosspost_facebook", article.getCrosspost().getService().getFacebook());
        contentValues.put("crosspost_twitter", article.getCrosspost().getService().getTwitter());
        return contentValues;
    }

}
