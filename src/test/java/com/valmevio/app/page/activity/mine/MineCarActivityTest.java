/*
 * Exercises MineCarActivity, opened from the home screen's mine tab: the seeded parking space and
 * two cars, adding a car in AddCarActivity, editing one in CarInfoActivity, and deleting both.
 * open logs in and waits for both server lists. Effects on the server are checked against the cars
 * table, read through the Backend store. Screens that close after a success toast are waited on
 * with idleUntil. The list activity is paused and stopped while another screen is on top, then
 * restarted so it reloads.
 */
package com.valmevio.app.page.activity.mine;

import static com.valmevio.app.Backend.idle;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.latestPopup;
import static com.valmevio.app.Backend.mine;
import static com.valmevio.app.Backend.s;
import static com.valmevio.app.Backend.text;
import static com.valmevio.app.page.activity.VisitorInvitationActivityTest.swipeMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** My cars and parking spaces, from the mine tab's 我的车辆 row. */
@RunWith(RobolectricTestRunner.class)
public class MineCarActivityTest {

    /**
     * JUnit rule giving each test its store and the logIn, home, tap, follow and controller
     * helpers.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsParkingSpacesAndCarsFromTheServer() {
        MineCarActivity act = open();
        assertEquals("B1-023", text(item(act.findViewById(R.id.rl_address), 0), R.id.tv_car_address));
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.rl_address)).getAdapter().getItemCount());
        // Creation time shows the stored date for the first car and 临时 for the second.
        assertEquals("车牌号：粤A12345", text(item(cars(act), 0), R.id.tv_name));
        assertEquals("创建时间：2030-12-31", text(item(cars(act), 0), R.id.tv_time));
        assertEquals("车牌号：粤A67890", text(item(cars(act), 1), R.id.tv_name));
        assertEquals("创建时间：临时", text(item(cars(act), 1), R.id.tv_time));
    }

    @Test
    public void addCarRefusesEachMissingFieldThenStoresTheCarTypedOnTheCarKeyboard() {
        MineCarActivity act = open();
        // btn_add is looked up from the car list's root view, which reaches the activity's own
        // title bar.
        AddCarActivity add = backend.tap(act, cars(act).getRootView(), R.id.btn_add, AddCarActivity.class);
        // Pausing and stopping the list matches it going behind AddCarActivity; restart and resume
        // later make it reload.
        backend.controller(act).pause().stop();
        // Each save refuses the first missing field, in a fixed order: type, kind, plate, colour,
        // count. Filling one field moves the refusal on to the next.
        save(add, "请选择车辆类型");
        pick(add, R.id.carTypeTexView, 1); // 临时
        save(add, "请选择车辆种类");
        pick(add, R.id.carKindsTextView, 0); // 轿车
        save(add, "请输入车牌号码");
        EditText plate = add.findViewById(R.id.carNumberEditText);
        // The plate field opens the car keyboard on touch, so a real down/up pair is sent instead
        // of a click.
        tap(plate);
        // Keys are found by label. 完成 adds nothing and closes the popup, so the text is exactly
        // the seven keys before it.
        for (String key : new String[]{"粤", "B", "1", "2", "3", "4", "5", "完成"}) {
            press((AdapterView<?>) latestPopup().getContentView(), key);
        }
        assertEquals("粤B12345", plate.getText().toString());
        assertFalse(latestPopup().isShowing());
        save(add, "请选择车辆颜色");
        pick(add, R.id.carColorTextView, 0); // 黑色
        save(add, "请输入可用次数");
        ((EditText) add.findViewById(R.id.carCountEditText)).setText("10");
        add.findViewById(R.id.titleMore).performClick();
        // The screen finishes about 2 s after its toast, so the test waits for that before reading
        // the toast and the store.
        idleUntil(add::isFinishing); // 2 s after 添加成功
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Index 2: the two seeded cars come first in the user's cars, so the new one is the third.
        JsonObject car = myCars().get(2);
        // Type, kind and colour are stored as numeric codes rather than the labels picked, and
        // times holds the typed count.
        assertEquals("粤B12345/11116/11111/11117/10", String.join("/", s(car, "code"), s(car, "storType"),
                s(car, "carType"), s(car, "color"), s(car, "times")));

        backend.controller(act).restart().resume();
        // After restart and resume the list reloads from the server and shows the new third car.
        idleUntil(() -> cars(act).getAdapter().getItemCount() == 3);
        assertEquals("车牌号：粤B12345", text(item(cars(act), 2), R.id.tv_name));
    }

    @Test
    public void carInfoIsReadOnlyUntilEditIsTickedRefusesAnEmptyPlateAndStoresAChange() {
        MineCarActivity act = open();
        // swipeMenu opens row 0's swipe menu and picks item 1, edit; item 0 is delete.
        swipeMenu(cars(act), 0, 1); // edit
        CarInfoActivity info = backend.follow(act, CarInfoActivity.class);
        EditText plate = info.findViewById(R.id.carNumberEditText);
        View done = info.findViewById(R.id.doneButton);
        assertEquals("粤A12345", plate.getText().toString());
        assertEquals("长期/轿车/黑色/2030-12-31", String.join("/", text(info, R.id.carTypeTexView),
                text(info, R.id.carKindsTextView), text(info, R.id.carColorTextView), text(info, R.id.carDateTextView)));
        // The plate stays disabled and the done button gone until the open-state image is tapped.
        assertFalse(plate.isEnabled());
        assertEquals(View.GONE, done.getVisibility());

        info.findViewById(R.id.openStateImageView).performClick();
        assertTrue(plate.isEnabled());
        assertEquals(View.VISIBLE, done.getVisibility());
        plate.setText("");
        // Reset so an earlier toast cannot satisfy the refusal check.
        ShadowToast.reset();
        done.performClick();
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        plate.setText("粤A54321");
        done.performClick();
        idleUntil(info::isFinishing); // 2 s after 修改成功
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The change lands on the server record of the first seeded car.
        assertEquals("粤A54321", s(backend.store().find("cars", "id", "310000000000000001"), "code"));
    }

    /** The loading closes, the message shows and the list follows the server, down to empty. */
    @Test
    public void deletingBothCarsInTurnEmptiesTheListClosesTheLoadingAndTheServer() {
        MineCarActivity act = open();
        // left is the number of cars after each delete, 1 then 0. Row 0 is deleted both times, so
        // the second pass removes the former second car.
        for (int left = 1; left >= 0; left--) {
            swipeMenu(cars(act), 0, 0); // delete
            // Confirming starts the delete, and a loading dialog becomes the latest dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Copied into an effectively final local so the lambda can use it.
            int n = left;
            // Waiting on both the loading closing and the row count avoids reading a list that has
            // not refreshed yet.
            idleUntil(() -> !loading.isShowing() && cars(act).getAdapter().getItemCount() == n);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertEquals(n, myCars().size());
        }
    }

    // ---- helpers ----

    /** Logs 张三 in, opens 我的车辆 from the mine tab of the main window and waits for the two seeded cars and the parking space. */
    private MineCarActivity open() {
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        MineCarActivity act = backend.tap(home, mine(home), R.id.carLayout, MineCarActivity.class);
        // The two lists load separately, so wait for both seeded cars and at least one parking
        // space.
        idleUntil(() -> cars(act).getAdapter().getItemCount() == 2
                && ((RecyclerView) act.findViewById(R.id.rl_address)).getAdapter().getItemCount() > 0);
        return act;
    }

    private static SwipeRecyclerView cars(MineCarActivity act) {
        return act.findViewById(R.id.rl_car);
    }

    private List<JsonObject> myCars() {
        // A new ArrayList of the user's cars, read from the store at call time, so each call shows
        // the server after the latest change.
        return new ArrayList<>(backend.store().where("cars", "userId", "150000000000000001"));
    }

    private static void save(AddCarActivity add, String refusal) {
        ShadowToast.reset();
        // titleMore is the save button; each call checks that one click produces this refusal
        // toast.
        add.findViewById(R.id.titleMore).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the field and picks the option at index in its drop-down. */
    private static void pick(Activity act, int field, int index) {
        act.findViewById(field).performClick();
        ((ListView) latestPopup().getContentView()).performItemClick(null, index, index);
    }

    private static void tap(View v) {
        // Both events share one down time, with the up 50 ms later at (5, 5) inside the view. The
        // idle afterwards lets the keyboard popup show.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** Presses the key with this label on the car keyboard. */
    private static void press(AdapterView<?> keys, String key) {
        // Scans the adapter for an item equal to the label. A missing key fails with its label
        // instead of clicking a wrong one.
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            if (key.equals(keys.getAdapter().getItem(i))) {
                keys.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no key " + key);
    }
}
