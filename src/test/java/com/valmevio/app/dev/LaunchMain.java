package com.valmevio.app.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.login.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test (surefire skips the name): StartApp runs it to start the app and print its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void launch() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        System.out.println(ScreenPrinter.print(guide));
        FrameLayout guidePage = guide.findViewById(R.id.guidePage);
        ViewPager pager = (ViewPager) guidePage.getChildAt(0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guidePage.getChildAt(2).performClick();
        Activity login = start(shadowOf(guide).getNextStartedActivity());
        System.out.println(ScreenPrinter.print(login));

        String phone = System.getProperty("phone");
        if (phone == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.phone_number_et)).setText(phone);
        login.findViewById(R.id.get_verification).performClick();
        Backend.idleUntil(() -> backend.store().lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.verifyCode)).setText(backend.store().lastSmsCode(phone));
        login.findViewById(R.id.agree_cb).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(R.id.login_bt).performClick();
        Backend.idleUntil(login::isFinishing);
        Activity home = start(shadowOf(login).getNextStartedActivity());
        long end = System.currentTimeMillis() + 3000;
        Backend.idleUntil(() -> System.currentTimeMillis() > end);
        System.out.println(ScreenPrinter.print(home));
    }

    private static Activity start(Intent intent) {
        System.out.println("-> " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
