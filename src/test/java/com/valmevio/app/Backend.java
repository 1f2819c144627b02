package com.valmevio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/**
 * Starts the backend replacement on a free port for one test and points the app's requests at it, on a
 * device that has Alipay installed (an app answering {@code alipays://}) and not WeChat.
 */
public class Backend extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty("valmevio.server", "http://127.0.0.1:" + server.port());
        installAlipay();
    }

    /** Puts on the Robolectric device an app answering Alipay's URL scheme, as a phone with Alipay has. */
    public static void installAlipay() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(alipay);
        IntentFilter scheme = new IntentFilter(Intent.ACTION_VIEW);
        scheme.addCategory(Intent.CATEGORY_DEFAULT);
        scheme.addCategory(Intent.CATEGORY_BROWSABLE);
        scheme.addDataScheme("alipays");
        pm.addIntentFilterForActivity(alipay, scheme);
    }

    @Override
    protected void after() {
        System.clearProperty("valmevio.server");
        PayTask.answer = "6001"; // a test may have made the Alipay stand-in answer paid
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
