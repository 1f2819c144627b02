package com.valmevio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/**
 * Starts the backend replacement on a free port for one test and points the app's requests at it.
 */
public class Backend extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty("valmevio.server", "http://127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        System.clearProperty("valmevio.server");
        server.stop();
    }

    public Store store() {
        return server.store();
    }

    /** Runs the main looper until done holds, so that network answers reach the screens. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
