package jp.co.milazo.android.blog.utils.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Loader;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;

import static org.robolectric.Shadows.shadowOf;

/**
 * The token checks every server task makes before loading: -3 without a saved token, -4 with a
 * token flagged invalid, otherwise the loader's own result.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenCheckTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records whether the task reached the server call. */
    private static class RecordingLoader extends BaseLoader {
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
        App.saveTokenData(context, null);
        RecordingLoader loader = new RecordingLoader();
        assertEquals(-3, (int) new JsonLoadTask(context, loader).doInBackground());
        assertEquals(-3, (int) new JsonLoaderTask(context, loader).loadInBackground());

        App.saveTokenData(context, new TokenData("a", "r", "id", "1", "b", true));
        assertEquals(-4, (int) new JsonLoadTask(context, loader).doInBackground());
        assertEquals(-4, (int) new JsonLoaderTask(context, loader).loadInBackground());
        assertFalse(loader.called);
    }

    @Test
    public void loaderFormDeliversTheLoadersResultThroughTheLoaderFramework() throws Exception {
        App.saveTokenData(context, new TokenData("a", "r", "id", "1", "b", false));
        JsonLoaderTask task = new JsonLoaderTask(context, new RecordingLoader());
        AtomicReference<Integer> result = new AtomicReference<>();
        task.registerListener(0, new Loader.OnLoadCompleteListener<Integer>() {
            @Override
            public void onLoadComplete(Loader<Integer> loader, Integer data) {
                result.set(data);
            }
        });
        task.startLoading();
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Integer.valueOf(1), result.get());
    }
}
