package com.valmevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.valmevio.app.model.User;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.fragment.FragmentFactory;
import com.valmevio.app.page.fragment.HomeFrg;
import com.valmevio.app.util.FoxCache;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import okhttp3.Dispatcher;

/**
 * Starts the backend replacement on a free port for one test and points the app's requests at it, on a
 * device that has Alipay installed (an app answering {@code alipays://}) and not WeChat. It also opens the
 * test's screens and closes them after the test, so that none stays on the EventBus.
 */
public class Backend extends ExternalResource {

    private BackendServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty("valmevio.server", "http://127.0.0.1:" + server.port());
        installAlipay();
    }

    @Override
    protected void after() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        try {
            // The fragment cache and the selected community are static and would leak into the next test.
            Field cache = FragmentFactory.class.getDeclaredField("mFragments");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        HomeFrg.xiaoQuInfo = null;
        System.clearProperty("valmevio.server");
        PayTask.answer = "6001"; // a test may have made the Alipay stand-in answer paid
        server.stop();
    }

    public Store store() {
        return server.store();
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

    // ---- the user ----

    /** Signs the phone in on the server and keeps the answer as ChooseLoginAct does; returns the server's user. */
    public JsonObject logIn(String phone) {
        JsonObject u = store().signIn(phone, store().sendCode(phone), null);
        save(u.get("token").getAsString(), u.get("id").getAsString(), u.get("name").getAsString(), phone);
        return u;
    }

    /** The sign-in answer's data turned into a User as BindProtocal does, saved as ChooseLoginAct.saveInfo does. */
    public static void save(String token, String id, String name, String phone) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("appUserId", id);
        data.addProperty("appUserName", name);
        data.addProperty("appUserSex", "1");
        data.addProperty("appUserPhone", phone);
        User user = new Gson().fromJson(data, User.class);
        FoxCache.setUserLoginInfo(RuntimeEnvironment.getApplication(), user);
        App.token = user.getToken();
        App.userName = user.getAppUserName();
        App.gender = user.getAppUserSex();
        App.userId = user.getAppUserId();
        App.xiaoQuVoLists = user.getXiaoQuVoList();
    }

    // ---- screens ----

    /** Creates, starts and resumes the screen for the Intent; it is closed after the test. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        opened.add(c);
        return c.setup().get();
    }

    public <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the main window as the login screen does, with "islogin". */
    public HomeAct home() {
        return start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class).putExtra("islogin", true));
    }

    /** The controller of a screen this rule opened, to pause, stop or recreate it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> controller(T act) {
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == act) return (ActivityController<T>) c;
        }
        throw new AssertionError("not opened here: " + act);
    }

    /** Checks that from started the screen next, and returns the Intent. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("nothing started; expected " + screen.getSimpleName());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks that from started the screen next, and opens it from that Intent as Android would. */
    public <T extends Activity> T follow(Activity from, Class<T> screen) {
        return start(screen, started(from, screen));
    }

    /** Taps the view, checks it starts the screen and opens it. */
    public <T extends Activity> T tap(Activity from, View parent, int id, Class<T> screen) {
        parent.findViewById(id).performClick();
        return follow(from, screen);
    }

    // ---- the main looper ----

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

    /** Runs queued work and the next frames (layout of changed lists). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the app's requests have finished, then runs the answers they posted. */
    public static void idleUntilAnswered() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }

    // ---- reading the screen ----

    /** Scrolls the list to the item and lays it out (again, if an answer from the server changed the list meanwhile). */
    public static View item(RecyclerView rv, int position) {
        idleUntil(() -> {
            rv.scrollToPosition(position);
            idle();
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the TextViews under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The home page's list: 0 banner, 1 functions, 2 messages, 4 property goods, 5.. mall goods. */
    public static RecyclerView homeList(HomeAct home) {
        return ((PullToRefreshRecyclerView) home.findViewById(R.id.pullToRefreshRecyclerView)).getRecyclerView();
    }

    /** The home page's row of function buttons. */
    public static View functions(HomeAct home) {
        return item(homeList(home), 1);
    }

    /** Shows the mine tab and returns its root. */
    public static View mine(HomeAct home) {
        home.findViewById(R.id.tab_mine).performClick();
        idle();
        return home.findViewById(R.id.user_phone).getRootView();
    }

    /** A member of a stored row, as a string. */
    public static String s(JsonObject row, String key) {
        return row.get(key).getAsString();
    }
}
