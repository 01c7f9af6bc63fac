package jp.co.milazo.android.blog.jobs.main;

import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.loader.LoginLoader;

/**
 * Test support for the MainActivity job tests: a fresh stand-in server, the app's static flags
 * reset, a member logged in through the real LoginLoader with a blog chosen as LoginActivity does,
 * and MainActivity started on My Page with its first batch finished.
 */
final class MainScreen {

    private MainScreen() {}

    /** Fresh server and flags, then login of the member with the blog id saved in the token. */
    static void login(String member, String password, String blogId) {
        BlogServer.fresh();
        ErrorUtils.clearErrors();
        App.isBlogNotFound = false;
        App.isRetryEnabled = false;
        App.isErrorUnexpected = false;
        App.isNoTokenIsuue = false;
        MainActivity.currentPage = MainActivity.Page.NONE;
        MainActivity.previewPage = MainActivity.Page.NONE;
        Context context = RuntimeEnvironment.getApplication();
        App.removeAllData(context, false);
        if (new LoginLoader(context, member, password).startLoad() != 1) {
            throw new AssertionError("login failed for " + member);
        }
        TokenData token = App.getTokenData(context);
        token.setBlogId(blogId);
        App.saveTokenData(context, token);
    }

    /** Starts MainActivity and waits until its first batch (My Page) is handled. */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(controller.get());
        return controller;
    }

    /** Waits until no progress dialog is shown, i.e. the batch in flight has been handled. */
    static void idle(MainActivity activity) {
        BlogServer.await("the batch to finish", () -> !progressShowing(activity));
    }

    private static boolean progressShowing(MainActivity activity) {
        try {
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("progressDialog");
            f.setAccessible(true);
            return ((android.app.Dialog) f.get(activity)).isShowing();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
