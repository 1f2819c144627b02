/*
 * Drives the login screen with bad or incomplete input and checks that each case stops with its
 * own toast. The number is too short or has the wrong start, the code is missing, or the terms box
 * is unticked. The `login` helper moves the paused main-looper clock on before each tap so the
 * screen's repeat-tap guard lets the click through.
 */
package com.valmevio.app.page.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valmevio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChooseLoginActTest {

    @Test
    public void inputIsCheckedBeforeAnyRequest() {
        ChooseLoginAct act = Robolectric.buildActivity(ChooseLoginAct.class).setup().get();
        EditText phone = act.findViewById(R.id.phone_number_et);
        EditText code = act.findViewById(R.id.verifyCode);
        CheckBox agree = act.findViewById(R.id.agree_cb);

        // A number starting with 2 is refused, and the button keeps its label, so no countdown
        // began.
        phone.setText("23800000000");
        act.findViewById(R.id.get_verification).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", ((android.widget.TextView) act.findViewById(R.id.get_verification)).getText().toString());

        // Ten digits are refused with the same toast as a bad prefix.
        phone.setText("1380000000");
        login(act);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000000");
        login(act);
        assertEquals(act.getString(R.string.tip4), ShadowToast.getTextOfLatestToast());

        code.setText("123456");
        agree.setChecked(false);
        login(act);
        assertEquals("请同意服务条款和隐私条款", ShadowToast.getTextOfLatestToast());
        // No dialog appeared in any case, so no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Taps 登录 after the one-second guard against repeated taps has passed. */
    private static void login(ChooseLoginAct act) {
        // Two seconds, not one, so the guard has surely lapsed before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        act.findViewById(R.id.login_bt).performClick();
    }
}
