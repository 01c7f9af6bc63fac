/*
 * Checks that both JsonLoadTask.doInBackground and JsonLoaderTask.loadInBackground return -3 with
 * no saved token and -4 with the saved TokenData built here. In both cases a shared recording
 * loader must never have its startLoad called.
 */
package jp.co.milazo.android.blog.utils.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;

/**
 * The token checks every server task makes before loading: -3 without a saved token, -4 with a
 * token flagged invalid.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenCheckTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records whether the task reached the server call. */
    private static class RecordingLoader extends BaseLoader {
        /**
         * Set only by startLoad, so it stays false unless one of the tasks went past its token
         * check.
         */
        boolean called;

        @Override
        public int startLoad() {
            called = true;
            return 1;
        }

        @Override
        public void abort() {
        }
    }

    @Test
    public void noTokenGivesMinus3AndInvalidTokenGivesMinus4WithoutLoading() {
        // Saving null sets up the no-token case that the two -3 assertions depend on.
        App.saveTokenData(context, null);
        RecordingLoader loader = new RecordingLoader();
        assertEquals(-3, (int) new JsonLoadTask(context, loader).doInBackground());
        assertEquals(-3, (int) new JsonLoaderTask(context, loader).loadInBackground());

        App.saveTokenData(context, new TokenData("a", "r", "id", "1", "b", true));
        assertEquals(-4, (int) new JsonLoadTask(context, loader).doInBackground());
        assertEquals(-4, (int) new JsonLoaderTask(context, loader).loadInBackground());
        // All four calls share this single loader, so false here means none of them reached
        // startLoad.
        assertFalse(loader.called);
    }
}
