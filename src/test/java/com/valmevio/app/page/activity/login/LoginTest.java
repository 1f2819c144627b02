/*
 * Logs in end to end against the Backend rule's server. The first path uses a phone and SMS code
 * on ChooseLoginAct, with a wrong code tried first. The second goes through the WeChat screen to
 * BindPhoneNumAct. `requestCode` taps 获取验证码 and reads the code the server kept for the phone from
 * `backend.store()`. Success is judged by FoxCache's cached user, the static App.userId and
 * App.token, and the next started activity.
 */
package com.valmevio.app.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valmevio.app.App;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.model.User;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.util.FoxCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Logging in against the backend replacement: by SMS code, and by binding a phone after "WeChat". */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Both tests and the store lookup use this number, so the code read back is the one sent to
     * this phone.
     */
    private static final String PHONE = "13912345678";

    /**
     * JUnit makes a new test instance per method, so each test gets its own Backend.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void phoneAndSmsCodeLogIn() {
        ChooseLoginAct act = Robolectric.buildActivity(ChooseLoginAct.class).setup().get();
        String code = requestCode(act);
        // The agreement box must be ticked, or login stops with the terms toast.
        act.findViewById(R.id.agree_cb).performClick();

        // The wrong code is chosen to differ from the real one. If the server sent "000000", the
        // wrong code is "111111", otherwise "000000".
        enterCodeAndLogin(act, code.equals("000000") ? "111111" : "000000");
        Backend.idleUntil(() -> act.getString(R.string.tip1).equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves no user cached.
        assertNull(FoxCache.getUserLoginInfo(act));

        enterCodeAndLogin(act, code);
        // The screen finishes only after a successful login.
        Backend.idleUntil(act::isFinishing);
        User user = FoxCache.getUserLoginInfo(act);
        assertEquals(PHONE, user.getAppUserPhone());
        // Login also fills App's static id and token from the returned user.
        assertEquals(user.getAppUserId(), App.userId);
        assertEquals(user.getToken(), App.token);
        Intent home = shadowOf(act).getNextStartedActivity();
        assertEquals(HomeAct.class.getName(), home.getComponent().getClassName());
        // HomeAct receives islogin=true to mark that it was reached by logging in.
        assertTrue(home.getBooleanExtra("islogin", false));
    }

    @Test
    public void wechatPathBindsPhoneAndLogsIn() {
        ChooseLoginAct login = Robolectric.buildActivity(ChooseLoginAct.class).setup().get();
        login.findViewById(R.id.wechat_login).performClick();
        // The WeChat screen is built from the intent the login screen started, so it gets the same
        // extras.
        Activity wechat = Robolectric.buildActivity(WechatLoginSceussAct.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        wechat.findViewById(R.id.login_bt).performClick();
        Intent next = shadowOf(wechat).getNextStartedActivity();
        assertEquals(BindPhoneNumAct.class.getName(), next.getComponent().getClassName());
        BindPhoneNumAct bind = Robolectric.buildActivity(BindPhoneNumAct.class, next).setup().get();

        // The bind screen reuses the phone field and code button ids, so the same helper works
        // here.
        String code = requestCode(bind);
        ((EditText) bind.findViewById(R.id.verifyCode)).setText(code);
        bind.findViewById(R.id.login_bt).performClick();
        // The cached user appears only after the bind request completes.
        Backend.idleUntil(() -> FoxCache.getUserLoginInfo(bind) != null);
        assertEquals(PHONE, FoxCache.getUserLoginInfo(bind).getAppUserPhone());
        assertEquals(FoxCache.getUserLoginInfo(bind).getAppUserId(), App.userId);
    }

    /** Types the phone and taps 获取验证码; the server keeps the code it "sent". */
    private String requestCode(Activity act) {
        ((EditText) act.findViewById(R.id.phone_number_et)).setText(PHONE);
        act.findViewById(R.id.get_verification).performClick();
        // The code request runs asynchronously, so the store is polled until it holds a code for
        // PHONE.
        Backend.idleUntil(() -> backend.store().lastSmsCode(PHONE) != null);
        return backend.store().lastSmsCode(PHONE);
    }

    private static void enterCodeAndLogin(Activity act, String code) {
        ((EditText) act.findViewById(R.id.verifyCode)).setText(code);
        // Waits out the login button's repeat-tap guard, as ChooseLoginActTest's helper does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        act.findViewById(R.id.login_bt).performClick();
    }
}
