/*
 * Walks the app in Robolectric as a user would and prints each screen with ScreenPrinter. It goes
 * through the guide pages and login, then, only when the "phone" system property is set, signs in
 * with the SMS code read from the backend store. It then loads the home page, opens a mall
 * product, adds an address from the order screen and attempts payment. Each next screen is built
 * by the private helpers from the Intent the previous screen recorded with Robolectric, instead of
 * being started by the Backend rule.
 */
package com.valmevio.app.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.activity.login.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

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
        // Jumps to the last guide page; clicking the guide frame's third child then starts the
        // next screen, which is read back as an Intent and opened as the login screen.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guidePage.getChildAt(2).performClick();
        Activity login = start(shadowOf(guide).getNextStartedActivity());
        System.out.println(ScreenPrinter.print(login));

        String phone = System.getProperty("phone");
        // Without a phone property, the run ends after the login screen is printed.
        if (phone == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.phone_number_et)).setText(phone);
        login.findViewById(R.id.get_verification).performClick();
        // The code request goes to the backend replacement, so the loop idles until the store
        // holds a code for this phone, and that code is then typed in.
        Backend.idleUntil(() -> backend.store().lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.verifyCode)).setText(backend.store().lastSmsCode(phone));
        login.findViewById(R.id.agree_cb).performClick();
        // Lets two seconds of main-looper time pass, running any delayed work posted by the
        // earlier taps, before login is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(R.id.login_bt).performClick();
        // Login finishes itself once signed in; its last started Intent is the home screen.
        Backend.idleUntil(login::isFinishing);
        HomeAct home = (HomeAct) start(shadowOf(login).getNextStartedActivity());
        RecyclerView list = Backend.homeList(home);
        // Waits for the community name and for more than five list items, so position 5 exists;
        // per Backend.homeList, that is the first mall product.
        Backend.idleUntil(() -> !Backend.text(home, R.id.xiaoqu_name).isEmpty() && list.getAdapter().getItemCount() > 5);
        System.out.println(ScreenPrinter.print(home));

        // An order as the user makes it: the first mall product on the home page, buy now, a delivery
        // address added from the order screen, then pay with Alipay (the stand-in answers unpaid).
        Backend.item(list, 5).performClick();
        Activity detail = start(shadowOf(home).getNextStartedActivity());
        Backend.idleUntil(() -> Backend.text(detail, R.id.goods_price).startsWith("¥"));
        System.out.println(ScreenPrinter.print(detail));
        detail.findViewById(R.id.buy_now_icon).performClick();
        // The order screen is kept as a controller so it can be paused, stopped and later
        // restarted the way it would be when another screen covers it and then goes away.
        ActivityController<? extends Activity> order = open(shadowOf(detail).getNextStartedActivity());
        order.get().findViewById(R.id.select_address_icon).performClick();
        order.pause().stop();
        Activity addresses = start(shadowOf(order.get()).getNextStartedActivity());
        addresses.findViewById(R.id.add_address_icon).performClick();
        Intent toAdd = shadowOf(addresses).getNextStartedActivity();
        Activity add = start(toAdd);
        ((EditText) add.findViewById(R.id.user_name)).setText("张三");
        ((EditText) add.findViewById(R.id.user_number)).setText(phone);
        add.findViewById(R.id.city_select_layout).performClick();
        // Accepts the city picker dialog with its preselected choice through the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle();
        ((EditText) add.findViewById(R.id.address_content)).setText("翠湖花园1栋1单元301");
        add.findViewById(R.id.add_address_icon).performClick();
        Backend.idleUntil(add::isFinishing);
        // Robolectric does not pass results between built activities, so the add screen's result,
        // code 200, is handed to the address list for the recorded request.
        shadowOf(addresses).receiveResult(toAdd, 200, new Intent());
        Backend.idleUntil(() -> ((ListView) addresses.findViewById(R.id.listview)).getCount() == 1);
        System.out.println(ScreenPrinter.print(addresses));
        addresses.finish();
        // Restarting and resuming the order screen brings it back into view; the loop then waits
        // until the road name is filled in, showing the new address was taken up.
        order.restart().resume();
        Backend.idleUntil(() -> !Backend.text(order.get(), R.id.road_name).isEmpty());
        System.out.println(ScreenPrinter.print(order.get()));
        order.get().findViewById(R.id.buy_now_icon).performClick();
        // The order screen finishes after the payment attempt; the screen it starts is opened and
        // printed last.
        Backend.idleUntil(order.get()::isFinishing);
        System.out.println(ScreenPrinter.print(start(shadowOf(order.get()).getNextStartedActivity())));
    }

    private static Activity start(Intent intent) {
        return open(intent).get();
    }

    private static ActivityController<? extends Activity> open(Intent intent) {
        System.out.println("-> " + intent.getComponent().getClassName());
        // setup() runs create, start, resume and makes the window visible, so the returned
        // controller's activity is fully shown.
        return Robolectric.buildActivity(classOf(intent), intent).setup();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Resolves the screen's class from the Intent's component name; an unknown class
            // becomes an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
