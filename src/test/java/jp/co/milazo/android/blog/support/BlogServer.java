package jp.co.milazo.android.blog.support;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import blogstub.StubServer;
import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.loader.LoginLoader;

/**
 * Test support: the stand-in blog server (stubs/server) on the port the app's URL resources name,
 * started fresh from its seed data, and a wait that runs the main looper while background work
 * (AsyncTask, loaders, HTTP) finishes; and the app's start state (static flags, no saved data) with
 * a member logged in as LoginActivity leaves it.
 */
public final class BlogServer {
    public static final int PORT = StubServer.DEFAULT_PORT;
    private static final String STOP_KEY = "blogstub.running.stop";

    private BlogServer() {}

    /** Stops a running server and starts one with the seed state. */
    public static synchronized StubServer fresh() {
        // Each Robolectric sandbox (e.g. a test class with another @GraphicsMode) loads this class
        // anew, so the running server's stop is kept JVM-wide, as a java.lang.Runnable.
        Object running = System.getProperties().get(STOP_KEY);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
        StubServer server;
        try {
            server = StubServer.start(PORT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.getProperties().put(STOP_KEY, (Runnable) server::stop);
        return server;
    }

    /** fresh(), the app's static error and token flags back to their start values, and no saved data. */
    public static StubServer freshApp() {
        StubServer server = fresh();
        resetFlags();
        App.removeAllData(RuntimeEnvironment.getApplication(), false);
        return server;
    }

    /** freshApp(), then the member logged in through the app's LoginLoader with the blog id saved in the token. */
    public static StubServer loggedIn(String member, String password, String blogId) {
        StubServer server = freshApp();
        Context context = RuntimeEnvironment.getApplication();
        if (new LoginLoader(context, member, password).startLoad() != 1) {
            throw new AssertionError("login failed for " + member);
        }
        TokenData token = App.getTokenData(context);
        token.setBlogId(blogId);
        App.saveTokenData(context, token);
        return server;
    }

    /** The app's static error and token flags back to their start values. */
    public static void resetFlags() {
        ErrorUtils.clearErrors();
        App.isBlogNotFound = false;
        App.isRetryEnabled = false;
        App.isErrorUnexpected = false;
        App.isNoTokenIsuue = false;
    }

    /** Runs the main looper until the condition holds, failing after 15 seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
