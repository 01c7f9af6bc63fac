/*
 * Stores image metadata in the image_data table through the static query, insert, update and
 * delete helpers of BaseDBOpenHelper. toContentValues and fromCursor convert between ImageData and
 * a row using the names in COLUMNS. The image id column, declared NOT NULL UNIQUE, is the key for
 * updates and single deletes. insertOrUpdate tries an insert first and falls back to update on a
 * constraint failure. The is_article_upload flag marks images chosen for article upload; it can be
 * counted, queried and reset to 0 in one statement.
 */
package jp.co.milazo.android.blog.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;

import jp.co.milazo.android.blog.data.entity.ImageData;

public class ImageDBOpenHelper extends BaseDBOpenHelper {

    private static final String TAG = ImageDBOpenHelper.class.getSimpleName();
    public static final String TABLE_NAME = "image_data";
    /**
     * Has no IF EXISTS, so executing it throws when the table is absent.
     */
    public static final String DROP_SQL = "DROP TABLE " + TABLE_NAME;
    /**
     * DBOpenHelper runs this in both onCreate and the pre-version-3 upgrade, so a change here
     * alters both paths.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMNS._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMNS.FOLDER_ID + " TEXT, "
            + COLUMNS.IMAGE_ID + " TEXT NOT NULL UNIQUE, "
            + COLUMNS.IMAGE_NAME  + " TEXT, "
            + COLUMNS.TYPE + " TEXT, "
            + COLUMNS.SIZE + " TEXT, "
            + COLUMNS.REGIST_DATETIME + " INTEGER, "
            + COLUMNS.URL + " TEXT, "
            + COLUMNS.WIDTH + " TEXT, "
            + COLUMNS.HEIGHT + " TEXT, "
            + COLUMNS.THUMB_URL + " TEXT, "
            + COLUMNS.THUMB_WIDTH + " TEXT, "
            + COLUMNS.THUMB_HEIGHT + " TEXT, "
            + COLUMNS.PREVIEW_URL + " TEXT, "
            + COLUMNS.PREVIEW_WIDTH + " TEXT, "
            + COLUMNS.PREVIEW_HEIGHT + " TEXT, "
            + COLUMNS.IS_ARTICLE_UPLOAD + " INTEGER NOT NULL DEFAULT 0"
            + ");";

    /**
     * Newest first by regist_datetime, for queryAllItems, queryByFolderId and
     * queryIsArticleUpload.
     */
    private static final String DEFAULT_ORDER = COLUMNS.REGIST_DATETIME + " DESC";

    /**
     * Returns 1 after a successful insert. If insert raises SQLiteConstraintException, for example
     * because the image id already exists, it returns the result of update. Any other exception
     * gives -1.
     */
    public static int insertOrUpdate(Context context, ImageData data) {
        Log.d(TAG, "START:insertOrUpdate");
        ContentValues values = toContentValues(data);
        try {
            insert(context, TABLE_NAME, values);
        } catch (SQLiteConstraintException e) {
            Log.d(TAG, "insert failed > update");
            return update(context, data);
        } catch (Exception e) {
            Log.d(TAG, "insert failed error = " , e);
            return -1;
        }
        Log.d(TAG, "END:insertOrUpdate");
        return 1;
    }

    /**
     * Matches rows by the image id taken from toContentValues and overwrites all columns but _id.
     * The count from the base update is discarded: this returns 1 whenever no exception occurs,
     * even if no row had that id, and -1 on an exception.
     */
    public static int update(Context context, ImageData data) {
        Log.d(TAG, "START:update");
        ContentValues values = toContentValues(data);
        try {
            update(context, TABLE_NAME, values, COLUMNS.IMAGE_ID + "=?", new String[]{values.getAsString(COLUMNS.IMAGE_ID)});
        } catch (Exception e) {
            Log.d(TAG, "update failed error = " , e);
            return -1;
        }
        Log.d(TAG, "END:update");
        return 1;
    }

    /**
     * 記事アップロード対象の画像数を返す
     */
    public static int getAllArticleUploadCount(Context context) {
        String selection =  COLUMNS.IS_ARTICLE_UPLOAD + " = ?";
        String[] selectionArgs = {"1"};

        // Only _id is projected, since just the row count is needed.
        Cursor cursor = query(context, TABLE_NAME, new String[]{COLUMNS._ID}, selection, selectionArgs, null);
        // A null cursor counts as zero images.
        int ret = cursor == null ? 0 : cursor.getCount();

        if (cursor != null) {
            cursor.close();
        }

        return ret;
    }

    /**
     * Returns all rows with every column; the caller owns the cursor and must close it.
     */
    public static Cursor queryAllItems(Context context) {
        String[] projection = COLUMNS.ALL_PROJECTION;
        Cursor cursor = query(context, TABLE_NAME, projection, null, null, DEFAULT_ORDER);
        Log.d(TAG, "queryAllItems: cursor " + cursor);
        return cursor;
    }

    public static Cursor queryByFolderId(Context context, String folderId) {
        String[] projection = COLUMNS.ALL_PROJECTION;
        String selection = COLUMNS.FOLDER_ID + " = ?";
        String[] selectionArgs = new String[]{folderId};
        Cursor cursor = query(context, TABLE_NAME, projection, selection, selectionArgs, DEFAULT_ORDER);
        Log.d(TAG, "queryByFolderId: folderId " + folderId);
        return cursor;
    }

    public static Cursor queryIsArticleUpload(Context context) {
        Log.d(TAG, "queryIsArticleUpload");
        String[] projection = COLUMNS.ALL_PROJECTION;
        String selection = COLUMNS.IS_ARTICLE_UPLOAD + " = ?";
        // The flag is bound as the text "1". Because the column has INTEGER affinity, SQLite
        // compares the bound value as the number 1.
        String[] selectionArgs = new String[]{String.valueOf(1)};

        Cursor cursor = query(context, TABLE_NAME, projection, selection, selectionArgs, DEFAULT_ORDER);
        return cursor;
    }

    public static int resetIsArticleUpdateFlag(Context context) {
        return resetFlag(context, COLUMNS.IS_ARTICLE_UPLOAD);
    }

    /**
     * Sets the named column to 0 in every row where it is above 0 and returns how many rows
     * changed, or 0 when SQLiteConstraintException is raised. The column name goes straight into
     * the SQL text, so callers pass a COLUMNS constant.
     */
    private static int resetFlag(Context context, String culum) {
        Log.d(TAG, "START:resetFlag");
        int numReset = 0;
        ContentValues values = new ContentValues();
        // numReset is 0 at this point, so it doubles as the reset value put into the column.
        values.put(culum, numReset);
        String whereClause = culum + " > 0";
        try {
            numReset = update(context, TABLE_NAME, values, whereClause, null);
            Log.d(TAG, "culum = " + culum + " numReset=" + numReset);
        } catch (SQLiteConstraintException e) {
            Log.d(TAG, "update erroe" + e);
        }
        Log.d(TAG, "END:resetFlag");
        return numReset;
    }

    public static int deleteItemByImageId(Context context, String imageId) {
        Log.d(TAG, "CALL:delateItemByImageId imageId = " + imageId);
        String whereClause = COLUMNS.IMAGE_ID + " = ?";
        // String.valueOf turns a null imageId into the text "null", so a null argument matches
        // only rows whose id is that text.
        int numDelete = delete(context, TABLE_NAME, whereClause, new String[]{String.valueOf(imageId)});
        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    public static int deleteAllItem(Context context) {
        Log.d(TAG, "CALL:delateAllItem");
        // _id is an AUTOINCREMENT key and never null, so LIKE '%' matches every row and this
        // empties the table.
        String whereClause = COLUMNS._ID + " like '%'";
        int numDelete = delete(context, TABLE_NAME, whereClause, null);
        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    /**
     * Reads the row the cursor is positioned on, so the caller moves the cursor first. Each column
     * is looked up by name, so the cursor needs every column in ALL_PROJECTION; _id is not copied.
     * regist_datetime is read as a long and stored in ImageData as its decimal string.
     */
    public static ImageData fromCursor(Cursor cursor) {
        ImageData data = new ImageData();
        data.setFolderId(cursor.getString(cursor.getColumnIndex(COLUMNS.FOLDER_ID)));
        data.setImageId(cursor.getString(cursor.getColumnIndex(COLUMNS.IMAGE_ID)));
        data.setImageName(cursor.getString(cursor.getColumnIndex(COLUMNS.IMAGE_NAME)));
        data.setImageType(cursor.getString(cursor.getColumnIndex(COLUMNS.TYPE)));
        data.setSize(cursor.getString(cursor.getColumnIndex(COLUMNS.SIZE)));
        data.setRegistDatetime(String.valueOf(cursor.getLong(cursor.getColumnIndex(COLUMNS.REGIST_DATETIME))));
        data.setUrl(cursor.getString(cursor.getColumnIndex(COLUMNS.URL)));
        data.setWidth(cursor.getString(cursor.getColumnIndex(COLUMNS.WIDTH)));
        data.setHeight(cursor.getString(cursor.getColumnIndex(COLUMNS.HEIGHT)));
        data.setThumbUrl(cursor.getString(cursor.getColumnIndex(COLUMNS.THUMB_URL)));
        data.setThumbWidth(cursor.getString(cursor.getColumnIndex(COLUMNS.THUMB_WIDTH)));
        data.setThumbHeight(cursor.getString(cursor.getColumnIndex(COLUMNS.THUMB_HEIGHT)));
        data.setPreviewUrl(cursor.getString(cursor.getColumnIndex(COLUMNS.PREVIEW_URL)));
        data.setPreviewWidth(cursor.getString(cursor.getColumnIndex(COLUMNS.PREVIEW_WIDTH)));
        data.setPreviewHeight(cursor.getString(cursor.getColumnIndex(COLUMNS.PREVIEW_HEIGHT)));
        data.setArticleUpload(cursor.getInt(cursor.getColumnIndex(COLUMNS.IS_ARTICLE_UPLOAD)));
        return data;
    }

    /**
     * Puts every column except _id, so an insert gets a new key and an update leaves the existing
     * key in place.
     */
    public static ContentValues toContentValues(ImageData data) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS.FOLDER_ID, data.getFolderId());
        values.put(COLUMNS.IMAGE_ID, data.getImageId());
        values.put(COLUMNS.IMAGE_NAME, data.getImageName());
        values.put(COLUMNS.TYPE, data.getImageType());
        values.put(COLUMNS.SIZE, data.getSize());
        values.put(COLUMNS.REGIST_DATETIME, data.getRegistDatetime());
        values.put(COLUMNS.URL, data.getUrl());
        values.put(COLUMNS.WIDTH, data.getWidth());
        values.put(COLUMNS.HEIGHT, data.getHeight());
        values.put(COLUMNS.THUMB_URL, data.getThumbUrl());
        values.put(COLUMNS.THUMB_WIDTH, data.getThumbWidth());
        values.put(COLUMNS.THUMB_HEIGHT, data.getThumbHeight());
        values.put(COLUMNS.PREVIEW_URL, data.getPreviewUrl());
        values.put(COLUMNS.PREVIEW_WIDTH, data.getPreviewWidth());
        values.put(COLUMNS.PREVIEW_HEIGHT, data.getPreviewHeight());
        values.put(COLUMNS.IS_ARTICLE_UPLOAD, data.isArticleUpload());
        return values;
    }

    /**
     * Column names for image_data. They must match CREATE_SQL exactly, because fromCursor and
     * toContentValues look columns up by these strings.
     */
    public static final class COLUMNS {
        public static final String _ID = "_id";
        public static final String FOLDER_ID = "folder_id";
        public static final String IMAGE_ID = "imager_id";
        public static final String IMAGE_NAME = "image_name";
        public static final String TYPE = "type";
        public static final String SIZE = "size";
        public static final String URL = "url";
        public static final String REGIST_DATETIME = "regist_datetime";
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String THUMB_URL = "thumb_url";
        public static final String THUMB_WIDTH = "thumb_widh";
        public static final String THUMB_HEIGHT = "thumb_height";
        public static final String PREVIEW_URL = "preview_url";
        public static final String PREVIEW_WIDTH = "preview_width";
        public static final String PREVIEW_HEIGHT = "preview_height";
        public static final String IS_ARTICLE_UPLOAD = "is_article_upload";

        /**
         * Lists every column in table order; the three query methods project all of them.
         */
        public static final String[] ALL_PROJECTION = {
                COLUMNS._ID,
                COLUMNS.FOLDER_ID,
                COLUMNS.IMAGE_ID,
                COLUMNS.IMAGE_NAME,
                COLUMNS.TYPE,
                COLUMNS.SIZE,
                COLUMNS.REGIST_DATETIME,
                COLUMNS.URL,
                COLUMNS.WIDTH,
                COLUMNS.HEIGHT,
                COLUMNS.THUMB_URL,
                COLUMNS.THUMB_WIDTH,
                COLUMNS.THUMB_HEIGHT,
                COLUMNS.PREVIEW_URL,
                COLUMNS.PREVIEW_WIDTH,
                COLUMNS.PREVIEW_HEIGHT,
                COLUMNS.IS_ARTICLE_UPLOAD
        };
    }
}
