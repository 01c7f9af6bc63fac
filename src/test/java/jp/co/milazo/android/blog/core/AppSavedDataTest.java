package jp.co.milazo.android.blog.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.AppConfigData;
import jp.co.milazo.android.blog.data.entity.NoticeData;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.utils.LocalStorageUtil;

/**
 * App's stored data (SaveObject files): reads beside a writing thread, and the logout wipe
 * App.removeAllData.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSavedDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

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
        assertNull(App.getAppConfigData(context));
    }

    @Test
    public void aTokenReadWhileAnotherThreadSavesItIsNeverLost() throws Exception {
        App.saveTokenData(context, new TokenData("access", "refresh", "user1", "blog1", "Blog", false));
        Thread writer = new Thread(() -> {
            for (int i = 0; i < 300; i++) {
                App.saveTokenData(context, new TokenData("access" + i, "refresh", "user1", "blog1", "Blog", false));
            }
        });
        writer.start();
        while (writer.isAlive()) {
            assertNotNull(App.getTokenData(context));
        }
        writer.join();
    }
}
