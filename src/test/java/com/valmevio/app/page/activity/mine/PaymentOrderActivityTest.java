/*
 * Covers PaymentOrderActivity, reached from the home screen's mine tab, on two seeded fee orders:
 * filtering by tab, opening details, a failed payment and a cancel. orders waits for the community
 * info and both orders before anything is used. tab waits until the row names match exactly, and
 * payState reads the unpaid order's state straight from the store. Rows are built through the
 * adapter's getView, so names and texts come from the adapter's current data.
 */
package com.valmevio.app.page.activity.mine;

import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.mine;
import static com.valmevio.app.Backend.text;
import static com.valmevio.app.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.fragment.HomeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My fee orders and one order's details: pay and cancel, on the seeded fee orders of 张三. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOrderActivityTest {

    /**
     * Ids of the two seeded orders; details receive the chosen one as the ORDER_ID extra.
     */
    private static final String PAID = "300000000000000001", UNPAID = "300000000000000002"; // 物业费 paid, 停车费 unpaid

    @Rule
    public Backend backend = new Backend();

    @Test
    public void ordersListedByStatusAndRowOpensDetails() {
        PaymentOrderActivity act = orders();
        // The all tab lists the unpaid order before the paid one.
        assertEquals(Arrays.asList("停车费-B1-023", "物业费-1栋1单元301"), names(act));
        tab(act, R.id.rl_wait, "停车费-B1-023");
        assertTrue(texts(row(act, 0)).containsAll(Arrays.asList("去付款", "¥300.00")));
        tab(act, R.id.rl_finish, "物业费-1栋1单元301");
        // The closed tab has no orders, so the list empties and the empty view shows.
        tab(act, R.id.rl_close);
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_null).getVisibility());

        tab(act, R.id.rl_all, "停车费-B1-023", "物业费-1栋1单元301");
        // Back on the all tab, row 1 is the paid order.
        PropertyOrderDetailsActivity details = backend.tap(act, row(act, 1), R.id.orderLayout, PropertyOrderDetailsActivity.class);
        assertEquals(PAID, details.getIntent().getStringExtra(PaymentOrderActivity.ORDER_ID));
        // Details load after opening; the state text shows that the paid order's data arrived.
        idleUntil(() -> text(details, R.id.payStateTextView).equals("订单支付成功"));
        assertEquals("翠湖花园-1单元-1栋-301", text(details, R.id.userAddressTextView));
    }

    @Test
    public void unpaidOrderPaidUnpaidStaysThenCancelledLeavesWaitingTab() {
        PaymentOrderActivity act = orders();
        tab(act, R.id.rl_wait, "停车费-B1-023");
        PropertyOrderDetailsActivity details = unpaid(act);
        // Here the payment answers unpaid, so the details close with a failure toast and the
        // server state stays 0.
        details.findViewById(R.id.payTextView).performClick(); // the Alipay stand-in answers unpaid
        idleUntil(details::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", payState());

        PropertyOrderDetailsActivity again = unpaid(act);
        again.findViewById(R.id.cancelTextView).performClick();
        idleUntil(again::isFinishing);
        // Cancelling sets the server state to -1, and the waiting tab no longer lists the order.
        assertEquals("-1", payState());
        // Pause and resume make the list reload its current tab, the waiting one, which ends up
        // empty.
        backend.controller(act).pause().resume(); // back on the list, which reloads its tab
        idleUntil(() -> names(act).isEmpty());
    }

    // ---- helpers ----

    /** 缴费订单 on the mine page of HomeAct, until all orders arrived. */
    private PaymentOrderActivity orders() {
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        // The fee list depends on the community info HomeFrg keeps, so wait for it before opening
        // the row.
        idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        PaymentOrderActivity act = backend.tap(home, mine(home), R.id.layout8, PaymentOrderActivity.class);
        // Both seeded orders have to arrive before any tab is chosen.
        idleUntil(() -> list(act).getAdapter().getCount() == 2);
        return act;
    }

    private PropertyOrderDetailsActivity unpaid(PaymentOrderActivity act) {
        // In the waiting tab the unpaid order is row 0.
        PropertyOrderDetailsActivity details = backend.tap(act, row(act, 0), R.id.orderLayout, PropertyOrderDetailsActivity.class);
        assertEquals(UNPAID, details.getIntent().getStringExtra(PaymentOrderActivity.ORDER_ID));
        // Wait until the details show the unpaid state, so every caller starts from the same
        // screen.
        idleUntil(() -> text(details, R.id.payStateTextView).equals("订单待支付"));
        return details;
    }

    /** Taps a status tab and waits until the list shows the orders named. */
    private static void tab(PaymentOrderActivity act, int id, String... orders) {
        act.findViewById(id).performClick();
        // Compares the exact names in order; called with no names, it waits for an empty list.
        idleUntil(() -> names(act).equals(Arrays.asList(orders)));
    }

    private static ListView list(PaymentOrderActivity act) {
        return act.findViewById(R.id.paymentOrderListView);
    }

    private static View row(PaymentOrderActivity act, int position) {
        // Builds a row from the adapter with no view to reuse, so it shows current data even if
        // the list has not laid it out.
        return list(act).getAdapter().getView(position, null, list(act));
    }

    private static List<String> names(PaymentOrderActivity act) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(act).getAdapter().getCount(); i++) out.add(text(row(act, i), R.id.orderName));
        return out;
    }

    private String payState() {
        // Read from the fee order's server record, not from the screen.
        return backend.store().find("feeOrders", "id", UNPAID).get("payState").getAsString();
    }
}
