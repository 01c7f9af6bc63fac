/*
 * Checks App's saved data through its public save, get and remove methods. storeEverything writes
 * one record of each kind plus a LocalStorageUtil entry, and two tests check which of them survive
 * removeAllData with keepConfig true or false. One test keeps reading the token while another
 * thread saves it 300 times, and the last builds a version 2 database by hand and opens it through
 * DBOpenHelper to see that the old draft is still there.
 */
package jp.co.milazo.android.blog.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.AppConfigData;
import jp.co.milazo.android.blog.data.entity.NoticeData;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.utils.LocalStorageUtil;
import jp.co.milazo.android.blog.utils.database.DBOpenHelper;

/**
 * App's stored data (SaveObject files): reads beside a writing thread, and the logout wipe
 * App.removeAllData; and the database's upgrade from the old article table.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSavedDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes one record of every kind that the removeAllData tests check, so each assertion has
     * data to lose.
     */
    private void storeEverything() {
        App.saveTokenData(context, new TokenData("access", "refresh", "user1", "blog1", "Blog", false));
        App.saveNoticeDataList(context, new ArrayList<>(Arrays.asList(new NoticeData("n1", new Date(0), "http://localhost/n1"))));
        App.saveRecentlyUsedTagList(context, new ArrayList<>(Arrays.asList("a", "b")));
        App.saveAppConfigData(context, new AppConfigData("reply", true, null));
        LocalStorageUtil.putString("milazoID", "user1");
    }

    @Test
    public void removeAllDataClearsTheSavedDataAndKeepsConfigOnRequest() {
        storeEverything();

        App.removeAllData(context, true);

        assertNull(App.getTokenData(context));
        assertNull(App.getNoticeDataList(context));
        assertNull(App.getRecentlyUsedTagList(context));
        // After removal the "milazoID" key reads back as the empty string, not null.
        assertEquals("", LocalStorageUtil.getString("milazoID"));
        // keepConfig: the in-app settings survive the logout
        assertNotNull(App.getAppConfigData(context));
        assertEquals("reply", App.getAppConfigData(context).getCommentReplyName());
    }

    @Test
    public void removeAllDataWithoutKeepConfigClearsConfigToo() {
        storeEverything();

        App.removeAllData(context, false);

        assertNull(App.getTokenData(context));
        // Only the token and the config are checked here; the other kinds are covered by the
        // keepConfig test.
        assertNull(App.getAppConfigData(context));
    }

    @Test
    public void aTokenReadWhileAnotherThreadSavesItIsNeverLost() throws Exception {
        // Saving once before the writer starts means a null read can only come from overlapping a
        // save, never from nothing having been saved.
        App.saveTokenData(context, new TokenData("access", "refresh", "user1", "blog1", "Blog", false));
        Thread writer = new Thread(() -> {
            for (int i = 0; i < 300; i++) {
                App.saveTokenData(context, new TokenData("access" + i, "refresh", "user1", "blog1", "Blog", false));
            }
        });
        writer.start();
        // Reading for as long as the writer runs gives reads many chances to overlap its saves.
        while (writer.isAlive()) {
            assertNotNull(App.getTokenData(context));
        }
        writer.join();
    }

    @Test
    public void anUpgradeThatCannotCopyTheOldDraftsKeepsTheOldTable() {
        // 古い版の article テーブル (more_body 列なし) に下書きが一件
        File file = context.getDatabasePath("blog.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE article (_id INTEGER PRIMARY KEY, article_id TEXT, title TEXT, body TEXT, published TEXT)");
        old.execSQL("INSERT INTO article (article_id, title, body, published) VALUES ('-1', '下書き', '本文', '2014-05-01T10:00:00+0900')");
        // SQLiteOpenHelper compares this user_version with its own version to decide whether to
        // call onUpgrade.
        old.setVersion(2);
        // Closing releases the file before DBOpenHelper opens the same path.
        old.close();

        SQLiteDatabase db = new DBOpenHelper(context).getWritableDatabase();
        // The title written into the old table must still be readable from article once the helper
        // has opened the database.
        try (Cursor c = db.rawQuery("SELECT title FROM article", null)) {
            c.moveToFirst();
            assertEquals("下書き", c.getString(0));
        }
        db.close();
    }
}
