/*
 * Robolectric tests for the visitor-invitation list and its create and edit forms, all driven
 * against the Backend store. The helper open() logs 张三 in, starts the list with his community id
 * and waits for the first 20 rows, and every test starts from it. The forms are filled by setting
 * text directly, and times are picked through a date dialog followed by a list dialog. After each
 * save, the test checks the stored JSON and waits until the still-open list shows the change. The
 * swipe helpers open a row's menu and simulate a pull-up gesture.
 */
package com.valmevio.app.page.activity;

import static com.valmevio.app.Backend.idle;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.s;
import static com.valmevio.app.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Visitor invitations: VisitorInvitationActivity, which nothing starts, opened with the community id it reads. */
@RunWith(RobolectricTestRunner.class)
public class VisitorInvitationActivityTest {

    private static final String CUI_HU = "100000000000000001"; // 翠湖花园, the community of 张三's first room

    @Rule
    public Backend backend = new Backend();

    @Test
    public void invitationsNewestFirstNextPageOnPullUpAndInviteOpensTheForm() {
        VisitorInvitationActivity act = open();
        SwipeRecyclerView list = list(act);
        assertEquals("冯涛", name(list, 0)); // seeded 2025-04-21 .. 2025-04-01
        // The 20th row is the oldest on the first page.
        assertEquals("王五", name(list, 19));
        // Pulling up on the refresh layout loads the next page, which here adds a single row, so
        // the count becomes 21.
        pullUp(act.findViewById(R.id.refresh));
        idleUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("李四", name(list, 20));

        VisitCreateActivity form = backend.tap(act, list.getRootView(), R.id.tv_add_visit, VisitCreateActivity.class);
        // The form gets the community id under "id", the same key the list itself was opened with.
        assertEquals(CUI_HU, form.getIntent().getStringExtra("id"));
    }

    @Test
    public void createFormRefusesGapsAndStoresAnInvitationWithCar() {
        VisitorInvitationActivity act = open();
        VisitCreateActivity form = backend.tap(act, list(act).getRootView(), R.id.tv_add_visit, VisitCreateActivity.class);
        View plateRow = form.findViewById(R.id.ll_card);
        assertEquals(View.GONE, plateRow.getVisibility()); // the car switch starts off
        // With every field empty the save is refused and the form stays open.
        save(form, "请将数据填写完整");
        type(form, R.id.et_visit_name, "钱多多");
        type(form, R.id.et_visit_count, "2");
        type(form, R.id.et_visit_phone, "1390000");
        form.findViewById(R.id.tv_visit_time).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 下午
        // The label is "date,period", and part 0 is checked later against the stored inviteDate.
        String time = text(form, R.id.tv_visit_time);
        assertEquals("下午", time.split(",")[1]);
        // A seven-digit phone is refused.
        save(form, "请将手机号输入正确");
        type(form, R.id.et_visit_phone, "13900000199");
        form.findViewById(R.id.sv_is).performClick();
        assertEquals(View.VISIBLE, plateRow.getVisibility());
        type(form, R.id.et_visit_card, "粤B123");
        // A plate with three characters after 粤B is refused, while the five-character one below is
        // accepted.
        save(form, "请将车牌号输入正确");
        type(form, R.id.et_visit_card, "粤B54321");
        form.findViewById(R.id.titleMore).performClick();
        idleUntil(form::isFinishing);

        List<JsonObject> invites = backend.store().table("invites");
        JsonObject stored = invites.get(invites.size() - 1);
        // The fields are joined with "/" so that one assertion covers them all; the last part is
        // the id of the stored inviteTime object.
        assertEquals("钱多多/2/13900000199/" + time.split(",")[0] + "/粤B54321/true/" + CUI_HU + "/15553945961768726175448059294084",
                String.join("/", s(stored, "inviteName"), s(stored, "inviteNum"), s(stored, "invitePhone"), s(stored, "inviteDate"),
                        s(stored, "inviteCarCode"), s(stored, "inviteWithCar"), s(stored, "xiaoQuId"),
                        s(stored.getAsJsonObject("inviteTime"), "id")));
        // The invitation list behind the form reloads and shows the new entry first.
        idleUntil(() -> name(list(act), 0).equals("钱多多"));
    }

    @Test
    public void createFormAsksBeforeLeavingAndDropsAPlateHiddenByTheSwitch() {
        VisitorInvitationActivity act = open();
        VisitCreateActivity form = backend.tap(act, list(act).getRootView(), R.id.tv_add_visit, VisitCreateActivity.class);
        form.findViewById(R.id.backLayout).performClick();
        // Leaving an unsaved form first asks for confirmation.
        assertFalse(form.isFinishing()); // the confirm popup is up instead
        type(form, R.id.et_visit_name, "孙丽");
        type(form, R.id.et_visit_phone, "13900000198");
        form.findViewById(R.id.tv_visit_time).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        form.findViewById(R.id.sv_is).performClick();
        type(form, R.id.et_visit_card, "粤B123");
        // Turning the switch off again means the plate typed earlier is not saved.
        form.findViewById(R.id.sv_is).performClick(); // no car after all
        form.findViewById(R.id.titleMore).performClick();
        idleUntil(form::isFinishing);
        List<JsonObject> invites = backend.store().table("invites");
        JsonObject stored = invites.get(invites.size() - 1);
        // The empty field between the slashes is the dropped plate, and inviteWithCar is false.
        assertEquals("孙丽//false", String.join("/", s(stored, "inviteName"), s(stored, "inviteCarCode"), s(stored, "inviteWithCar")));
    }

    @Test
    public void editIsStoredAndListed() {
        VisitorInvitationActivity act = open();
        SwipeRecyclerView list = list(act);
        item(list, 0).findViewById(R.id.iv_edit).performClick();
        VisitEditActivity edit = backend.follow(act, VisitEditActivity.class);
        // The edit form opens filled from the row, and because this invitation has a car the plate
        // row is visible.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_card).getVisibility()); // 冯涛 comes by car
        assertEquals("粤B12345", text(edit, R.id.et_visit_card));
        type(edit, R.id.et_visit_name, "冯先生");
        edit.findViewById(R.id.titleMore).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The id belongs to 冯涛's invitation, the first row.
        assertEquals("冯先生", s(backend.store().find("invites", "id", "300000000000000021"), "inviteName"));
        idleUntil(() -> name(list, 0).equals("冯先生"));
    }

    @Test
    public void swipeDeleteKeepsTheRowOnCancelAndRemovesItOnConfirm() {
        VisitorInvitationActivity act = open();
        SwipeRecyclerView list = list(act);
        // Menu item 0 of row 0 asks for confirmation before deleting.
        swipeMenu(list, 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该条访客邀请信息？", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        ask.findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(ask.isShowing());
        // Cancelling leaves both the row and the stored record.
        assertEquals(20, list.getAdapter().getItemCount());
        assertNotNull(backend.store().find("invites", "id", "300000000000000021"));

        swipeMenu(list, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 19);
        assertNull(backend.store().find("invites", "id", "300000000000000021"));
        // Once 冯涛's row is gone, the next newest row moves to the top.
        assertEquals("韩雪", name(list, 0));
    }

    // ---- helpers ----

    /** Logs 张三 in and opens the invitations with his community, as a menu would; waits for the first page. */
    private VisitorInvitationActivity open() {
        backend.logIn("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorInvitationActivity.class).putExtra("id", CUI_HU);
        VisitorInvitationActivity act = backend.start(VisitorInvitationActivity.class, intent);
        // The null check comes first, so list(act) is never dereferenced before the view exists.
        idleUntil(() -> act.findViewById(R.id.rl_visit_list) != null && list(act).getAdapter().getItemCount() == 20);
        return act;
    }

    private static SwipeRecyclerView list(VisitorInvitationActivity act) {
        return act.findViewById(R.id.rl_visit_list);
    }

    private static String name(RecyclerView list, int position) {
        return text(item(list, position), R.id.tv_visit_name);
    }

    /**
     * Setting the text directly bypasses the keyboard and fires the views' text watchers as
     * normal.
     */
    private static void type(Activity act, int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    private static void save(Activity form, String refusal) {
        // The reset ensures that the toast read next comes from this save and not from an earlier
        // one.
        ShadowToast.reset();
        form.findViewById(R.id.titleMore).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** Swipes the row's menu open and taps its item at index menu. */
    public static void swipeMenu(SwipeRecyclerView list, int position, int menu) {
        // The row is fetched before the menu opens, so its own view tree is searched for the menu.
        View row = item(list, position);
        list.smoothOpenRightMenu(position);
        // The idle lets the open animation finish before the menu item is tapped.
        idle();
        menuOf(row).getChildAt(menu).performClick();
    }

    private static SwipeMenuView menuOf(View v) {
        // The search is depth first and returns the first SwipeMenuView that has children; an
        // empty one is passed over and the search continues through its children and the following
        // siblings.
        if (v instanceof SwipeMenuView && ((ViewGroup) v).getChildCount() > 0) return (SwipeMenuView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SwipeMenuView m = menuOf(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }

    /** Drags a finger up across the refresh layout, as at the end of its list. */
    public static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        // The finger starts at 80% of the height and moves up by half the height: for a 1000-px
        // layout, from y 800 to y 300.
        float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f, to = y - layout.getHeight() / 2f;
        // All three events share the down time t and are 50 ms apart, so the layout sees them as
        // one gesture.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }
}
