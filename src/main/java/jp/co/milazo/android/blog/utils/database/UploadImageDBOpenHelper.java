/*
 * Stores one row per image in an SQLite table through static helpers that count, query, re-mark
 * and delete rows. Each helper builds its selection on the UPLOAD_STATUS or _ID columns and passes
 * it to the query, update and delete methods inherited from BaseDBOpenHelper, which take a Context
 * rather than an open database. Status 0 and status -1 are the two values the helpers select on.
 * chngeToFailedStatus moves every status-0 row to -1, and the -1 count, query and delete helpers
 * then act on those rows. The count helpers close their own cursors, but the query helpers hand an
 * open cursor to the caller.
 */
package jp.co.milazo.android.blog.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Every member is static, so callers never create an instance and always pass a Context instead.
 */
public class UploadImageDBOpenHelper extends BaseDBOpenHelper {

	private static final String TAG = UploadImageDBOpenHelper.class.getSimpleName();
	
	/** テーブル名。 */
	public static final String TABLE_NAME = "upload_image_data";
	
	/**
	 * Used by every row query, so cursors list the most recently registered rows first; rows with
	 * equal register_time have no further ordering.
	 */
	private static final String DEFAULT_ORDER = COLUMNS.REGISTER_TIME + " DESC";
	
	/** テーブルを構築するSQL */
	public static final String CREATE_SQL =
			"CREATE TABLE " + TABLE_NAME + " ("
			+ COLUMNS._ID +        		 " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMNS.BLOG_ID +        	 " TEXT, " 
			+ COLUMNS.IMAGE_PATH + 		 " TEXT, "
			+ COLUMNS.IMAGE_FOLDER + 	 " TEXT, "
			+ COLUMNS.IMAGE_NAME + 	 	 " TEXT, "
			
			+ COLUMNS.REGISTER_TIME + 	 " INTEGER, "
			+ COLUMNS.NOTIFY_ID + 	     " INTEGER, "
			+ COLUMNS.UPLOAD_STATUS +    " INTEGER NOT NULL DEFAULT 0, "
			+ COLUMNS.IMAGE_ID + 		 " TEXT" 
			+ ");" ;
			
	/** テーブルを削除するSQL */
	public static final String DROP_SQL = "DROP TABLE " + TABLE_NAME;
 
	/** データ項目を表すカラム定義。 */
	public static final class COLUMNS implements BaseColumns {
		
		/** _ID */
		public static final String _ID = "_id";
		
		/** BLOG_ID */
		public static final String BLOG_ID = "blog_id";
		
		/** IMAGE PATH */
		public static final String IMAGE_PATH = "image_path";
		
		/** FOLDER */
		public static final String IMAGE_FOLDER = "image_folder";
		
		/** IMAGE NAME */
		public static final String IMAGE_NAME = "image_name";
		
		/** 登録時刻 */
		public static final String REGISTER_TIME = "register_time";
		
		/** Notify _id */
		public static final String NOTIFY_ID = "notify_id";
		
		/** UPLOAD STATUS */
		public static final String UPLOAD_STATUS = "upload_status";
		
		/** IMAGE_ID */
		public static final String IMAGE_ID = "image_id";
		
		/** 検索結果の項目の全カラム名。 */
		public static final String[] ALL_PROJECTION = {
			COLUMNS._ID,
			COLUMNS.BLOG_ID,
			COLUMNS.IMAGE_PATH,
			COLUMNS.IMAGE_FOLDER,
			COLUMNS.IMAGE_NAME,
			
			COLUMNS.REGISTER_TIME,
			COLUMNS.NOTIFY_ID,
			COLUMNS.UPLOAD_STATUS,
			COLUMNS.IMAGE_ID
		};
	}
	
	/**
	 *  全アイテムの数を取得する.
	 */
	public static int getItemCount(Context context) {
	    // Only _id is projected because only the row count is kept, and the null selection makes
	    // every row count.
	    Cursor cursor = query(context, TABLE_NAME, new String []{COLUMNS._ID}, null, null, null);
	    // A null cursor from query is reported as zero rows rather than as an error.
	    int result = (cursor == null ? 0 : cursor.getCount());
	    // The cursor is closed here because only the count leaves the method, unlike the query
	    // methods below.
	    if (cursor != null)
	    	cursor.close();
	    return result;
	}
	
	/**
	 *  UPLOAD_STATUS = -1のアイテムの数を取得する.
	 */
	public static int getAllFailedStatusCount(Context context) {
		// The bound string "-1" still matches the INTEGER column, because SQLite applies numeric
		// affinity to a bound value compared with an INTEGER column.
		String[] args = { "-1" };
	    Cursor cursor = query(context, TABLE_NAME, new String []{COLUMNS._ID}, COLUMNS.UPLOAD_STATUS + " = ?", args, null);
	    int result = (cursor == null ? 0 : cursor.getCount());
	    if (cursor != null)
	    	cursor.close();
	    return result;
	}
	
	/**
	 * 全アイテムを取得する
	 */
	public static Cursor queryAllItems(Context context) {
	    // The caller owns the returned cursor and must close it; it should also allow for null, as
	    // the count methods do.
	    Cursor cursor =  query(context, TABLE_NAME, COLUMNS.ALL_PROJECTION,
	            null, null, DEFAULT_ORDER);
	    Log.d(TAG, "queryAllItems: cursor " + cursor);
	    return cursor;
	}
		

	/**
	 * 同じPathのアイテムを取得する
	 * 
	 * @param context
	 *            コンテキスト。
	 * @param imagePath
	 *            画像ファイルとしてのパス
	 * @return クエリーに対する結果。
	 */
	public static Cursor queryByImagePath(Context context, String imagePath) {

		// Bound as a parameter, so quotes in the path need no escaping, but the match is exact, so
		// the same file written as a different path string does not match.
		String[] args = { imagePath };
		Cursor cursor = query(context, TABLE_NAME, COLUMNS.ALL_PROJECTION,
				COLUMNS.IMAGE_PATH + " = ?", args, DEFAULT_ORDER);
		Log.d(TAG, "queryByImagePath: imagePath = " + imagePath);
		return cursor;
	}
	/**
	 * 指定したIDのアイテムを取得する.
	 * 
	 * @param context コンテキスト。
	 * @param id ID。
	 * @return クエリーに対する結果。
	 */
	public static Cursor queryById(Context context, String id) {
		
		// The id string is compared with the INTEGER PRIMARY KEY, so "5" matches the row with _id
		// 5; at most one row comes back, so DEFAULT_ORDER has no effect here.
		String []args = {id};
		Cursor cursor =  query(context, TABLE_NAME, COLUMNS.ALL_PROJECTION,
				COLUMNS._ID + " = ?", args, DEFAULT_ORDER);
		Log.d(TAG, "queryById: _id = " + id);
		return cursor;
	}
	
	/**
	 * 
	 * UPLOAD_STATUS = -1のデータを抜き出す.
	 * 
	 * @param context コンテキスト。
	 * @return クエリーに対する結果。
	 */
	public static Cursor queryAllFailedStatus(Context context) {
		Log.d(TAG, "queryAllFailedStatus");
		
	    // Same -1 selection as getAllFailedStatusCount, but the cursor is returned open and the
	    // caller must close it.
	    String []args = {"-1"};
	    return query(context, TABLE_NAME, COLUMNS.ALL_PROJECTION,
	            COLUMNS.UPLOAD_STATUS + " = ?", args, DEFAULT_ORDER);
	}
	
	/**
	 * 
	 * UPLOAD_STATUS = 0のデータを-1にする
	 * 
	 * @param context コンテキスト。
	 * @return 変更したデータ数
	 */
	public static int chngeToFailedStatus(Context context) {
		Log.d(TAG, " chngeToFailedStatu");
		ContentValues values = new ContentValues();
		values.put(COLUMNS.UPLOAD_STATUS, -1);

		// UPLOAD_STATUS = 0 の行をすべて更新する
		int durationFlag = -1;
		// durationFlag starts at -1 so that a constraint failure returns -1, which differs from 0
		// rows updated; for example, with three status-0 rows the call returns 3 and all three
		// become -1.
		try {
			// The status is written into the clause as a literal 0, so no bind arguments are
			// needed; rows at any other status stay unchanged.
			durationFlag = update(context, TABLE_NAME, values,
					UploadImageDBOpenHelper.COLUMNS.UPLOAD_STATUS + " = 0" , null);
			Log.d(TAG, "cange to failed status"
					+ "upload_status Flag = " + durationFlag);
		} catch (SQLiteConstraintException e) {
			// Only SQLiteConstraintException is caught here; any other exception propagates to the
			// caller.
			Log.d(TAG, "cange to failed status" + "upload_status update erroe", e);
		}
		return durationFlag;
	}

   	/**
	 * 指定したIDのアイテムを削除する.
	 * 
	 * @param context
	 *            コンテキスト。
	 * @param id
	 *            ID。
	 * @return 結果削除されたデータ数。
	 */
	public static int deleteItemById(Context context, String id) {
		Log.d(TAG, "CALL:delateItemById _id = " + id);
		// String.valueOf turns a null id into the text "null", which matches no _id, so the call
		// then deletes 0 rows.
		String[] args = { String.valueOf(id) };
		int numDelete = delete(context, TABLE_NAME,  UploadImageDBOpenHelper.COLUMNS._ID
						+ " = ?", args);
		Log.d(TAG, "numDelete = " + numDelete);
		return numDelete;
	}
	
	/**
	 * status = 0のアイテムを削除する.
	 *
	 * @param context
	 * 
	 * @return 結果削除されたデータ数。
	 */
	public static int deleteStatusNormalItmes(Context context) {
		Log.d(TAG, "CALL:elateStatusNormalItmes");
		// Removes every status-0 row, leaves status -1 rows in place and returns how many rows
		// were removed.
		int numDelete = delete(context, TABLE_NAME,
				UploadImageDBOpenHelper.COLUMNS.UPLOAD_STATUS + " =  0", null);
		Log.d(TAG, "numDelete = " + numDelete);
		return numDelete;
	}

	/**
	 * status = -1のアイテムを削除する.
	 *
	 * @param context
	 * 
	 * @return 結果削除されたデータ数。
	 */
	public static int deleteStatusfailItmes(Context context) {
		Log.d(TAG, "CALL:elateStatusNormalItmes");
		// The mirror of deleteStatusNormalItmes: removes only the -1 rows and leaves status-0
		// rows.
		int numDelete = delete(context, TABLE_NAME,
				UploadImageDBOpenHelper.COLUMNS.UPLOAD_STATUS + " =  -1", null);
		Log.d(TAG, "numDelete = " + numDelete);
		return numDelete;
	}

   	/**
	 * 全アイテムを削除する.
	 * 
	 * @param context
	 *            コンテキスト。
	 * @return 結果削除されたデータ数。
	 */
	public static int deleteAllItem(Context context) {
		Log.d(TAG, "CALL:delateAllItem");
		// _id is an INTEGER PRIMARY KEY and so is never null, and every non-null value is LIKE
		// '%', so this clause matches and deletes every row and returns their count.
		int numDelete = delete(context, TABLE_NAME,  UploadImageDBOpenHelper.COLUMNS._ID + 
				" like '%'", null);
		Log.d(TAG, "numDelete = " + numDelete);
		return numDelete;
	}   
	
}
