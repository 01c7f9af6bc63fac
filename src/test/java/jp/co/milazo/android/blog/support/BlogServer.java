package jp.co.milazo.android.blog.support;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import blogstub.StubServer;

/**
 * Test support: the stand-in blog server (stubs/server) on the port the app's URL resources name,
 * started fresh from its seed data, and a wait that runs the main looper while background work
 * (AsyncTask, loaders, HTTP) finishes.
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
