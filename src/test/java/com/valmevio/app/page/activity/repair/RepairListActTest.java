/*
 * Seeds four repairs for the logged-in user directly into the backend store, then checks the
 * repair list and detail screens against them. The first test reaches the list from the mine tab.
 * It checks that the default tab shows all four, newest first, with their status labels, that each
 * status tab narrows the list to its one repair, and that tapping a row starts the detail with
 * that repair's id. The second test opens the list directly, cancels the submitted repair and
 * confirms the processing one done from their detail screens. After each step it reads the state
 * of the seeded objects.
 */
package com.valmevio.app.page.activity.repair;

import static com.valmevio.app.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My repairs by status, and a repair's detail: cancel it, confirm it done. */
@RunWith(RobolectricTestRunner.class)
public class RepairListActTest {

    private static final String PHONE = "13800000000";

    @Rule
    public Backend backend = new Backend();

    /** Logs in and gives the user repairs in states 1 (submitted), 2 (processing), 3 (done) and 0 (cancelled), newest last. */
    private List<JsonObject> repairs() {
        // The returned user object carries the id that ties each seeded repair to this user.
        String uid = backend.logIn(PHONE).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        String[] states = {"1", "2", "3", "0"};
        for (int i = 0; i < states.length; i++) {
            JsonObject b = new JsonObject();
            // Each repair gets its own store id, which the detail screen is later started with.
            b.addProperty("id", backend.store().newId());
            b.addProperty("userId", uid);
            b.addProperty("state", states[i]);
            b.addProperty("proXiaoquId", "100000000000000001");
            b.addProperty("baoxiuType", "46f4221a84af11e8a77400163e03ee3b");
            // Times rise with i, so a newest-first list reverses the seeding order: states 0, 3,
            // 2, 1.
            b.addProperty("baoxiuTime", "2025-03-0" + (i + 1) + " 10:00:00");
            b.addProperty("baoxiuInfo", "报修" + states[i]);
            // The same object is stored and returned; the tests read state changes from these
            // objects, relying on the store holding them rather than copies.
            backend.store().table("repairs").add(b);
            out.add(b);
        }
        return out;
    }

    /**
     * Builds each row with no recycled view and joins content and status label as
     * "content/status", one entry per adapter row.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(text(row, R.id.repair_content) + "/" + text(row, R.id.tv_repair_status));
        }
        return out;
    }

    @Test
    public void tabsShowRepairsByStatusAndARowOpensItsDetail() {
        List<JsonObject> repairs = repairs();
        HomeAct home = backend.home();
        Backend.idleUntil(() -> !Backend.text(home, R.id.xiaoqu_name).isEmpty());
        RepairListAct act = backend.tap(home, Backend.mine(home), R.id.layout7, RepairListAct.class);
        ListView list = act.findViewById(R.id.list_view);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("报修0/已取消", "报修3/已完成", "报修2/处理中", "报修1/待处理"), rows(list));
        // Rows are read right after each tab click with no wait, so the filtering must take effect
        // synchronously.
        act.findViewById(R.id.ll_loadingTextView).performClick();
        assertEquals(Arrays.asList("报修2/处理中"), rows(list));
        act.findViewById(R.id.ll_successTextView).performClick();
        assertEquals(Arrays.asList("报修3/已完成"), rows(list));
        act.findViewById(R.id.ll_cancelTextView).performClick();
        assertEquals(Arrays.asList("报修0/已取消"), rows(list));

        // On the cancelled tab the only row is the state-0 repair, which was seeded fourth, hence
        // repairs.get(3).
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_already).performClick();
        assertEquals(repairs.get(3).get("id").getAsString(), Backend.started(act, RepairDetailAct.class).getStringExtra("repair_id"));
    }

    @Test
    public void detailCancelsASubmittedRepairAndConfirmsAProcessedOneDone() {
        List<JsonObject> repairs = repairs();
        RepairListAct act = backend.start(RepairListAct.class);
        ListView list = act.findViewById(R.id.list_view);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 4);

        // Row 3 of the full list is the oldest, the state-1 repair seeded first (repairs.get(0)),
        // and its detail must offer cancelling.
        list.getAdapter().getView(3, null, list).findViewById(R.id.rl_already).performClick();
        RepairDetailAct submitted = backend.follow(act, RepairDetailAct.class);
        Backend.idleUntil(() -> "已提交".equals(text(submitted, R.id.repair_status_text)));
        assertEquals(View.VISIBLE, submitted.findViewById(R.id.canncel_bt).getVisibility());
        submitted.findViewById(R.id.canncel_bt).performClick();
        Backend.idleUntil(submitted::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling must write state 0 into the seeded object.
        assertEquals("0", repairs.get(0).get("state").getAsString());

        // Row indexes are still those of the first load: row 2 is the state-2 repair,
        // repairs.get(1).
        list.getAdapter().getView(2, null, list).findViewById(R.id.rl_already).performClick();
        RepairDetailAct processing = backend.follow(act, RepairDetailAct.class);
        Backend.idleUntil(() -> "处理中".equals(text(processing, R.id.repair_status_text)));
        assertEquals(View.VISIBLE, processing.findViewById(R.id.done_bt).getVisibility());
        processing.findViewById(R.id.done_bt).performClick();
        // Confirming keeps the detail open: the test waits for its status text to change, then
        // checks the state and that the button is hidden.
        Backend.idleUntil(() -> "已完成".equals(text(processing, R.id.status_text)));
        assertEquals("3", repairs.get(1).get("state").getAsString());
        assertTrue(processing.findViewById(R.id.done_bt).getVisibility() != View.VISIBLE);
    }
}
