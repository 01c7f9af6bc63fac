/*
 * Keeps image folders in the folder_data table, one row per unique folder id with a name and an
 * image URL, using the static query, update and delete helpers of BaseDBOpenHelper. Folders are
 * updated one column at a time: one method rewrites the name and another the image URL, each
 * matched on folder id. Queries return cursors in _id order, which the caller must close. Deletes
 * work on a single folder id or on every row.
 */
package jp.co.milazo.android.blog.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.util.Log;

import jp.co.milazo.android.blog.data.entity.FolderData;

public class ImageFolderDBOpenHelper extends BaseDBOpenHelper {

    private static final String TAG = ImageFolderDBOpenHelper.class.getSimpleName();
    public static final String TABLE_NAME = "folder_data";
    /**
     * Has no IF EXISTS, so executing it throws when the table is absent.
     */
    public static final String DROP_SQL = "DROP TABLE " + TABLE_NAME;
    /**
     * DBOpenHelper runs this on create and on the pre-version-3 upgrade. folder_id is NOT NULL
     * UNIQUE, so each value identifies one folder.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMNS._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMNS.FOLDER_ID + " TEXT NOT NULL UNIQUE, "
            + COLUMNS.FOLDER_NAME + " TEXT, "
            + COLUMNS.IMAGE_URL + " TEXT"
            + ");";

    /**
     * Ascending AUTOINCREMENT _id gives folders in the order their rows were inserted.
     */
    private static final String DEFAULT_ORDER = COLUMNS._ID + " ASC";

    public static int insertOrUpdate(Context context, FolderData data) {
        Log.d(TAG, "START:insertOrUpdate");
        return 1;
    }

    public static int update(Context context, FolderData data) {
        Log.d(TAG, "START:update");
        return 1;
    }

    /**
     * フォルダ名を更新する
     */
    public static int updateFolderName(Context context, String folderId, String folderName) {
        // Changes only folder_name for the matching folder_id. Returns 1 when no exception occurs,
        // even if no folder matched, and -1 on an exception.
        Log.d(TAG, "START:update");
        ContentValues values = new ContentValues();
        values.put(COLUMNS.FOLDER_NAME, folderName);
        try {
            update(context, TABLE_NAME, values, COLUMNS.FOLDER_ID + "=?", new String[]{folderId});
        } catch (Exception e) {
            Log.d(TAG, "update failed error = " , e);
            return -1;
        }
        Log.d(TAG, "END:update");
        return 1;
    }

    /**
     * Same pattern as updateFolderName but sets image_url, so the folder's name is left as it is.
     */
    public static int updateFolderFirstImage(Context context, String folderId, String latestImageUrl) {
        Log.d(TAG, "START:update");
        ContentValues values = new ContentValues();
        values.put(COLUMNS.IMAGE_URL, latestImageUrl);
        try {
            update(context, TABLE_NAME, values, COLUMNS.FOLDER_ID + "=?", new String[]{folderId});
        } catch (Exception e) {
            Log.d(TAG, "update failed error = " , e);
            return -1;
        }
        Log.d(TAG, "END:update");
        return 1;
    }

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

    public static int deleteItemByFolderId(Context context, String folderId) {
        Log.d(TAG, "CALL:delateItemByFolderId folderId = " + folderId);
        String whereClause = COLUMNS.FOLDER_ID + " = ?";
        // String.valueOf turns a null folderId into the text "null", which then matches only a
        // folder stored with that id.
        int numDelete = delete(context, TABLE_NAME, whereClause, new String[]{String.valueOf(folderId)});
        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    public static int deleteAllItem(Context context) {
        Log.d(TAG, "CALL:delateAllItem");
        // LIKE '%' matches every non-null _id, and _id is an AUTOINCREMENT key, so all folders are
        // removed.
        String whereClause = COLUMNS._ID + " like '%'";
        int numDelete = delete(context, TABLE_NAME, whereClause, null);
        Log.d(TAG, "numDelete = " + numDelete);
        return numDelete;
    }

    /**
     * Implementing BaseColumns brings in its _ID and _COUNT; _ID is declared again here with the
     * same value.
     */
    public static final class COLUMNS implements BaseColumns {
        public static final String _ID = BaseColumns._ID;
        public static final String FOLDER_ID = "folder_id";
        public static final String FOLDER_NAME = "folder_name";
        public static final String IMAGE_URL = "image_url";

        public static final String[] ALL_PROJECTION = {
                COLUMNS._ID,
                COLUMNS.FOLDER_ID,
                COLUMNS.FOLDER_NAME,
                COLUMNS.IMAGE_URL
        };
    }
}
