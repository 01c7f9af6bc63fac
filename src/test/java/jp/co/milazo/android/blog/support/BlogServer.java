package jp.co.milazo.android.blog.support;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.function.BooleanSupplier;

import blogstub.StubServer;

/**
 * Test support: the stand-in blog server (stubs/server) on the port the app's URL resources name,
 * started fresh from its seed data, and a wait that runs the main looper while background work
 * (AsyncTask, loaders, HTTP) finishes.
 */
public final class BlogServer {
    public static final int PORT = StubServer.DEFAULT_PORT;
    private static StubServer server;
    private static Object portLock;
    private static final String STOP_KEY = "blogstub.running.stop";

    private BlogServer() {}

    /** Stops a running server and starts one with the seed state. */
    public static synchronized StubServer fresh() {
        holdPort();
        // Each Robolectric sandbox (e.g. a test class with another @GraphicsMode) loads this class
        // anew, so the running server's stop is kept JVM-wide, as a java.lang.Runnable.
        Object running = System.getProperties().get(STOP_KEY);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
        try {
            server = StubServer.start(PORT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.getProperties().put(STOP_KEY, (Runnable) server::stop);
        return server;
    }

    /**
     * Test JVMs started side by side (one per helper build) would share the fixed port; a file
     * lock, held until this JVM ends, lets one at a time use it.
     */
    private static void holdPort() {
        if (portLock != null) {
            return;
        }
        try {
            FileChannel channel = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "blog-stub-" + PORT + ".lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            portLock = channel.lock();
        } catch (OverlappingFileLockException e) {
            portLock = e;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
