package com.valmevio.app.page.activity.mine;

import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.text;
import static com.valmevio.app.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.model.PayResultModel;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.page.activity.OrderDetailAct;
import com.valmevio.app.page.activity.PayResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My mall orders against the backend replacement: the list by status, one order's details, paying and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersTest {

    private static final String PHONE = "13800000000";

    @Rule
    public Backend backend = new Backend();

    /** Mall orders are listed by status, and an unpaid one is cancelled from the list. */
    @Test
    public void ordersListByStatusAndCancelOne() {
        backend.logIn(PHONE);
        JsonObject unpaid = order("180000000000000001"); // 矿泉水 550ml
        order("180000000000000006").addProperty("payStatus", "1"); // 薯片, paid
        OrderAct act = backend.start(OrderAct.class);
        RecyclerView list = act.findViewById(R.id.rl_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        tab(act, R.id.ll_order_success, 1);
        assertEquals("薯片", text(item(list, 0), R.id.tv_order_name));
        tab(act, R.id.ll_order_dismiss, 0);
        tab(act, R.id.ll_order_pending, 1);
        assertEquals("矿泉水 550ml", text(item(list, 0), R.id.tv_order_name));

        item(list, 0).findViewById(R.id.tv_order_cancle).performClick();
        // The cancel's answer empties the list and loads the tab again behind a new loading; that closes with the reload.
        idleUntil(() -> "00".equals(unpaid.get("payStatus").getAsString()) && list.getAdapter().getItemCount() == 0
                && !ShadowDialog.getLatestDialog().isShowing());
        tab(act, R.id.ll_order_dismiss, 1);
        assertEquals("矿泉水 550ml", text(item(list, 0), R.id.tv_order_name));
    }

    /** An unpaid order's details show; it is paid from there (failed, then paid) and cancelled. */
    @Test
    public void unpaidOrderShowsPaysAndCancels() {
        backend.logIn(PHONE);
        JsonObject order = order("180000000000000001");
        String id = order.get("id").getAsString();
        OrderAct orders = backend.start(OrderAct.class);
        RecyclerView list = orders.findViewById(R.id.rl_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        item(list, 0).performClick();
        ShopOrderDetailsActivity act = backend.follow(orders, ShopOrderDetailsActivity.class);
        idleUntil(() -> !text(act, R.id.userAddressTextView).isEmpty());
        assertEquals("等待买家付款", text(act, R.id.payStateTextView));
        assertEquals("订单编号:" + id, text(act, R.id.shopInfoNumberTextView));
        assertEquals("¥2", text(act, R.id.shopInfoMoneyTextView));
        assertTrue(texts(act.findViewById(R.id.shopListView)).contains("矿泉水 550ml"));

        act.findViewById(R.id.payTextView).performClick();
        OrderDetailAct pay = backend.follow(act, OrderDetailAct.class);
        ShoppingModel model = (ShoppingModel) pay.getIntent().getSerializableExtra("order_detail");
        assertEquals(ShoppingModel.BUY_TYPE_ORDER, model.getBuyType());
        idleUntil(() -> !text(pay, R.id.road_name).isEmpty());
        pay.findViewById(R.id.buy_now_icon).performClick();
        idleUntil(pay::isFinishing);
        PayResultActivity result = backend.follow(pay, PayResultActivity.class);
        assertEquals(id, ((PayResultModel) result.getIntent().getSerializableExtra(PayResultActivity.PAY_RESULT_PARAM)).getOrderId());
        assertEquals("0", order.get("payStatus").getAsString());
        assertEquals("支付失败！", text(result, R.id.tv_success));

        backend.controller(pay).pause().stop().destroy(); // finished: off the EventBus, as Android destroys it
        PayTask.answer = "9000"; // a paid answer, set by the test on the stand-in
        act.findViewById(R.id.payTextView).performClick();
        OrderDetailAct again = backend.follow(act, OrderDetailAct.class);
        idleUntil(() -> !text(again, R.id.road_name).isEmpty());
        again.findViewById(R.id.buy_now_icon).performClick();
        idleUntil(again::isFinishing);
        assertEquals("支付成功！", text(backend.follow(again, PayResultActivity.class), R.id.tv_success));

        act.findViewById(R.id.cancelTextView).performClick();
        idleUntil(act::isFinishing);
        assertEquals("00", order.get("payStatus").getAsString());
        assertTrue(OrderAct.isFresh);
    }

    // ---- helpers ----

    /** Puts on the server an unpaid order of one piece, to the user's default address. */
    private JsonObject order(String goodsId) {
        String user = backend.store().user(PHONE).get("id").getAsString();
        List<JsonObject> addresses = backend.store().table("addresses");
        if (addresses.isEmpty()) {
            JsonObject a = new JsonObject();
            for (String[] kv : new String[][]{{"id", backend.store().newId()}, {"userId", user}, {"name", "李四"}, {"phone", PHONE},
                    {"country", "浙江省"}, {"city", "杭州市"}, {"qu", "西湖区"}, {"info", "翠湖路1号"}}) {
                a.addProperty(kv[0], kv[1]);
            }
            a.addProperty("isDefault", true);
            addresses.add(a);
        }
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", goodsId);
        line.addProperty("attrId", "");
        line.addProperty("count", 1);
        return backend.store().order(user, addresses.get(0).get("id").getAsString(), List.of(line));
    }

    /** Chooses a status tab and waits for its rows: the tab empties the list at once, its answer closes the loading. */
    private static void tab(OrderAct act, int id, int rows) {
        act.findViewById(id).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        RecyclerView list = act.findViewById(R.id.rl_list);
        idleUntil(() -> !loading.isShowing() && list.getAdapter().getItemCount() == rows);
    }
}
