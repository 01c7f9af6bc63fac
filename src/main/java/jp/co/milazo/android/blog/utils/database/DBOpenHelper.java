/*
 * Owns the app's SQLite file "blog.db" at schema version 6 and builds its tables. A fresh install
 * runs onCreate, which makes the article, image folder, image and upload image tables, taking the
 * folder and image DDL from ImageFolderDBOpenHelper and ImageDBOpenHelper. An existing file whose
 * stored version is below 3 runs the same four CREATE statements in onUpgrade. It then hands off
 * to DBUpdateHelper, which copies some articles out of the old article table before the old tables
 * are dropped.
 */
package jp.co.milazo.android.blog.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper {

    public static final String TAG = DBOpenHelper.class.getName();

    private static final String DATABASE_NAME = "blog.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
     * file. onUpgrade only acts when the stored version is below 3, so going from 3, 4 or 5 to 6
     * changes no schema here.
     */
    private static final int DATABASE_VERSION = 6;

    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate");
        // The article_data and upload_image_data DDL is written out again in onUpgrade. A column
        // change here must be made there too, or upgraded and fresh installs end up with different
        // tables.
        db.execSQL("CREATE TABLE article_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, article_id TEXT, blog_name TEXT, blog_id TEXT, title TEXT, body TEXT, body_more TEXT, body_private TEXT, replace_image TEXT, excerpt TEXT, category_name TEXT, register_date_time TEXT, rating TEXT, rating_icon TEXT, trackback_url TEXT, trackback_ping_url TEXT, allow_comment TEXT, allow_ping TEXT, comment_count TEXT, trackback_count TEXT, status TEXT, tag TEXT, cover_image_id TEXT, cover_image_url TEXT, cover_image_thumbnail TEXT, format_newline TEXT, format_escapehtml TEXT, format_autolink TEXT, format_wiki TEXT, format_decomail TEXT, editable TEXT, perma_link TEXT, save_time INTEGER, crosspost_message TEXT, crosspost_facebook INTEGER, crosspost_twitter INTEGER, crosspost_mixi INTEGER, crosspost_line_home INTEGER, crosspost_line_talk INTEGER, upload_status INTEGER NOT NULL DEFAULT 0);");
        db.execSQL(ImageFolderDBOpenHelper.CREATE_SQL);
        db.execSQL(ImageDBOpenHelper.CREATE_SQL);
        db.execSQL("CREATE TABLE upload_image_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, blog_id TEXT, image_path TEXT, image_folder TEXT, image_name TEXT, register_time INTEGER, notify_id INTEGER, upload_status INTEGER NOT NULL DEFAULT 0, image_id TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "START:onUpgrade");
        // CREATE TABLE has no IF NOT EXISTS, so this branch expects none of the four new tables to
        // exist yet. If one does, execSQL throws, and because these statements sit outside the
        // try, the exception leaves onUpgrade.
        if (oldVersion < 3) {
            db.execSQL("CREATE TABLE article_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, article_id TEXT, blog_name TEXT, blog_id TEXT, title TEXT, body TEXT, body_more TEXT, body_private TEXT, replace_image TEXT, excerpt TEXT, category_name TEXT, register_date_time TEXT, rating TEXT, rating_icon TEXT, trackback_url TEXT, trackback_ping_url TEXT, allow_comment TEXT, allow_ping TEXT, comment_count TEXT, trackback_count TEXT, status TEXT, tag TEXT, cover_image_id TEXT, cover_image_url TEXT, cover_image_thumbnail TEXT, format_newline TEXT, format_escapehtml TEXT, format_autolink TEXT, format_wiki TEXT, format_decomail TEXT, editable TEXT, perma_link TEXT, save_time INTEGER, crosspost_message TEXT, crosspost_facebook INTEGER, crosspost_twitter INTEGER, crosspost_mixi INTEGER, crosspost_line_home INTEGER, crosspost_line_talk INTEGER, upload_status INTEGER NOT NULL DEFAULT 0);");
            db.execSQL(ImageFolderDBOpenHelper.CREATE_SQL);
            db.execSQL(ImageDBOpenHelper.CREATE_SQL);
            db.execSQL("CREATE TABLE upload_image_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, blog_id TEXT, image_path TEXT, image_folder TEXT, image_name TEXT, register_time INTEGER, notify_id INTEGER, upload_status INTEGER NOT NULL DEFAULT 0, image_id TEXT);");

            //updateで新規に作成された記事テーブルにデータをコピーする
            try {
                // The copy must finish before dropOldTables runs, because it reads the old article
                // table. A failed copy keeps the old tables, so their articles are not lost.
                DBUpdateHelper.getAndStoreArticleData(db);

                //古いテーブルをDropする
                DBUpdateHelper.dropOldTables(db);
            } catch (Exception e) {
                // Errors are only logged, so onUpgrade returns normally and SQLiteOpenHelper
                // records the new version even when the copy failed and the old tables remain.
                Log.d(TAG, "error", e);
            }
        }
        Log.d(TAG, "END:onUpgrade");
    }

}
