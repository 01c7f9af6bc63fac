/*
 * Wraps SQLiteDatabase query, insert, update and delete in static methods that subclasses call,
 * all on one lazily created DBOpenHelper. Reads use the readable database and writes the writable
 * one.
 */
package jp.co.milazo.android.blog.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * DB Open Helper
 * 
 */
abstract public class BaseDBOpenHelper {

    public static final String TAG = BaseDBOpenHelper.class.getSimpleName();

    private static DBOpenHelper mDBOpenHelper;

    /**
     * Built on the first call with that call's context, then reused for every later call, whatever
     * context those pass.
     */
    private static DBOpenHelper getDBOpenHelper(Context context) {
        if (mDBOpenHelper == null) {
            mDBOpenHelper = new DBOpenHelper(context);
        }
        return mDBOpenHelper;
    }

    /**
     * Returns the cursor still open, and the caller must close it.
     */
    protected static Cursor query(Context context, String table,
            String[] columns, String selection, String[] selectionArgs,
            String sorOrder) {
        Cursor c = null;
        SQLiteDatabase database = getDBOpenHelper(context).getReadableDatabase();
        c = database.query(table, columns, selection, selectionArgs, null,
                null, sorOrder);
        return c;
    }

    /**
     * insertOrThrow throws on failure rather than returning -1; ArticleDBOpenHelper.insert catches
     * constraint failures.
     */
    protected static long insert(Context context, String table,
            ContentValues values) {
        Log.d(TAG, "called:insert");
        long id = -1;
        SQLiteDatabase database = getDBOpenHelper(context).getWritableDatabase();
        id = database.insertOrThrow(table, null, values);
        return id;
    }

    protected static int update(Context context, String table,
            ContentValues values, String where, String[] whereArgs) {
        int numUpdate = 0;
        SQLiteDatabase database = getDBOpenHelper(context).getWritableDatabase();
        numUpdate = database.update(table, values, where, whereArgs);
        return numUpdate;
    }

    protected static int delete(Context context, String table,
            String whereClause, String[] whereArgs) {
        int numDelete = 0;
        SQLiteDatabase database = getDBOpenHelper(context).getWritableDatabase();
        numDelete = database.delete(table, whereClause, whereArgs);
        return numDelete;
    }

}
