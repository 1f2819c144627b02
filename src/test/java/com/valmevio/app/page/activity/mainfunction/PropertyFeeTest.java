/*
 * Covers paying property and parking fees as the seeded user. PayMentAct is reached from home's
 * function grid. PropertyCarActivity is built directly with the extras it reads, and from there a
 * row leads to PropertyCarPayActivity. Each helper waits until the screen's list has its two
 * entries from the server. `pay` taps submit, waits for the screen to finish and follows to
 * PayResultActivity. The test then reads the newest fee order from the Backend store and the
 * result page's texts. `daysLeft` recomputes the remaining-days figure the status rows show, so
 * those assertions hold on any day.
 */
package com.valmevio.app.page.activity.mainfunction;

import static com.valmevio.app.Backend.functions;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.s;
import static com.valmevio.app.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.model.HomeInfoModel.DataBean.XiaoQuItem;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.activity.PayResultActivity;
import com.valmevio.app.page.activity.mine.PropertyOrderDetailsActivity;
import com.valmevio.app.page.fragment.HomeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Property and parking fees: packages, fee orders on the server, the Alipay stand-in and the result page. */
@RunWith(RobolectricTestRunner.class)
public class PropertyFeeTest {

    static final String PHONE = "13800000000"; // seeded 张三: room 1栋1单元301 in 翠湖花园 with parking space B1-023
    /**
     * The room's id, sent as a home-fee order's contentId and as the "id" extra of the property
     * row.
     */
    static final String ROOM = "140000000000000001";

    /**
     * A new Backend per test, so orders created in one test aren't seen by another.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void homeFeeShowsRoomPackagesRefusesWeChatAndLeavesAlipayOrderUnpaid() {
        PayMentAct act = payMent();
        assertEquals("1栋1单元301", text(act, R.id.fangjian_name));
        assertEquals("¥450", text(act, R.id.tv_total_price)); // the first package, 季度缴 450.00 元
        // No WeChat package is installed here, so choosing WeChat ends at the toast and creates no
        // order.
        act.findViewById(R.id.weixin_layout).performClick();
        act.findViewById(R.id.submitOrderButton).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.store().table("feeOrders").size()); // the two seeded orders

        // Alipay does create the order and then goes to the result page.
        act.findViewById(R.id.zhifubao_layout).performClick();
        PayResultActivity result = pay(act, act.findViewById(R.id.submitOrderButton));
        JsonObject order = lastFeeOrder();
        // The order records the room, the first package's item id and payState "0" (unpaid), since
        // PayTask's default answer is not a paid one.
        assertEquals(Arrays.asList(ROOM, "220000000000000001", "0"),
                Arrays.asList(s(order, "contentId"), s(order, "payItemId"), s(order, "payState")));
        assertEquals("支付失败！", text(result, R.id.tv_success));
    }

    @Test
    public void statusShowsPropertyAndParkingDaysLeftAndEachRowOpensItsPayment() {
        PropertyCarActivity act = propertyCar();
        RecyclerView rows = act.findViewById(R.id.rl_property);
        // Each row reads type, place, days left and status label. The day counts come from
        // `daysLeft`, not fixed numbers.
        assertEquals(Arrays.asList("物业费", "翠湖花园-1-1-301", daysLeft("2030-12-31"), "剩余天数"), row(item(rows, 0)));
        assertEquals(Arrays.asList("车位费", "车位号：B1-023", daysLeft("2030-06-30"), "剩余天数"), row(item(rows, 1)));

        item(rows, 0).findViewById(R.id.tv_item_pay).performClick();
        Intent fee = Backend.started(act, PropertyCarPayActivity.class);
        // Tapping the property row's pay button passes the room id, the community id and is=true.
        assertEquals(Arrays.asList(ROOM, "100000000000000001", true),
                Arrays.asList(fee.getStringExtra("id"), fee.getStringExtra("xqid"), fee.getBooleanExtra("is", false)));
        item(rows, 1).findViewById(R.id.tv_item_list).performClick();
        Intent parking = Backend.started(act, PropertyCarPayActivity.class);
        // The default passed here is true while the one above is false, so each assertion proves
        // the extra was really set.
        assertEquals(Arrays.asList("160000000000000001", false), Arrays.asList(parking.getStringExtra("id"), parking.getBooleanExtra("is", true)));
    }

    /** A parking space whose date is empty still lets the rows show. */
    @Test
    public void emptyParkingDateStillShowsTheRows() {
        // Blanks the stored parking space's atime before the status screen asks for it.
        backend.store().find("chewei", "id", "160000000000000001").addProperty("atime", "");
        PropertyCarActivity act = propertyCar();
        // The property row still shows normally with a blank parking date.
        assertEquals(Arrays.asList("物业费", "翠湖花园-1-1-301", daysLeft("2030-12-31"), "剩余天数"), row(item(act.findViewById(R.id.rl_property), 0)));
    }

    @Test
    public void parkingPackagePaidWithAlipayStoresTheParkingOrder() {
        PropertyCarActivity status = propertyCar();
        // Row 1 is the parking row, and its pay button opens the parking packages.
        item(status.findViewById(R.id.rl_property), 1).findViewById(R.id.tv_item_pay).performClick();
        PropertyCarPayActivity act = backend.follow(status, PropertyCarPayActivity.class);
        RecyclerView packages = act.findViewById(R.id.rl_procar);
        // The two parking packages arrive asynchronously.
        idleUntil(() -> packages.getAdapter().getItemCount() == 2);
        assertEquals("车位费", text(act, R.id.titleName));
        assertEquals("300.00元", text(act, R.id.tv_pay_price)); // 月租, the first package

        PayResultActivity result = pay(act, act.findViewById(R.id.btn_pay_submit));
        JsonObject order = lastFeeOrder();
        // The parking order carries the space id, the first parking package, a name built from
        // "停车费-" and the space number, and payState "0".
        assertEquals(Arrays.asList("160000000000000001", "220000000000000003", "停车费-B1-023", "0"),
                Arrays.asList(s(order, "contentId"), s(order, "payItemId"), s(order, "orderName"), s(order, "payState")));
        // The result page names which fee was paid.
        assertTrue(text(result, R.id.tv_status).contains("车位费"));
    }

    @Test
    public void paidAnswerShowsSuccessAndOpensTheOrder() {
        PayTask.answer = "9000"; // the Alipay stand-in answers paid for this test only
        PayMentAct act = payMent();
        PayResultActivity result = pay(act, act.findViewById(R.id.submitOrderButton));
        assertEquals("支付成功！", text(result, R.id.tv_success));
        // The amount shown is the first package's price, as on the payment screen.
        assertEquals("¥450", text(result, R.id.payMoneyTextView));

        // The result page's order button opens the order that was just created.
        PropertyOrderDetailsActivity details = backend.tap(result, result.getWindow().getDecorView(), R.id.orderButton, PropertyOrderDetailsActivity.class);
        String id = s(lastFeeOrder(), "id");
        // Waits until the details screen has loaded the number of the newest stored order.
        idleUntil(() -> text(details, R.id.shopInfoNumberTextView).equals("订单编号：" + id));
    }

    // ---- helpers ----

    /** 物业缴费 on the home page, until the room's packages arrived. */
    private PayMentAct payMent() {
        backend.logIn(PHONE);
        HomeAct home = backend.home();
        idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        // rl4 in home's function grid opens the property payment screen.
        PayMentAct act = backend.tap(home, functions(home), R.id.rl4, PayMentAct.class);
        ListView packages = act.findViewById(R.id.list_view);
        // Returns only after the room's two packages are listed, so callers can submit at once.
        idleUntil(() -> packages.getAdapter().getCount() == 2);
        return act;
    }

    /** PropertyCarActivity (nothing starts it) with the extras it reads, for home's community, until its rows arrived. */
    private PropertyCarActivity propertyCar() {
        backend.logIn(PHONE);
        backend.home();
        idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        XiaoQuItem info = HomeFrg.xiaoQuInfo;
        // List.of is not an ArrayList, so it is copied into one to fit putExtra's Serializable
        // overload. "roomid" comes from the same community item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyCarActivity.class).putExtra("xiaoQuInfo", info)
                .putExtra("xiaoqulist", new ArrayList<>(List.of(info))).putExtra("roomid", info.getRoomId());
        PropertyCarActivity act = backend.start(PropertyCarActivity.class, intent);
        RecyclerView rows = act.findViewById(R.id.rl_property);
        // The property row and the parking row both have to arrive before callers index into them.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        return act;
    }

    /** Submits with Alipay; the stand-in answers and the screen opens the result page and closes. */
    private PayResultActivity pay(Activity act, View submit) {
        submit.performClick();
        // The paying screen finishes after opening the result page, so finishing marks that the
        // payment answer was handled.
        idleUntil(act::isFinishing);
        return backend.follow(act, PayResultActivity.class);
    }

    /**
     * The newest order is the last entry of the store's feeOrders table.
     */
    private JsonObject lastFeeOrder() {
        List<JsonObject> orders = backend.store().table("feeOrders");
        return orders.get(orders.size() - 1);
    }

    private static List<String> row(View row) {
        // The order of these fields matches the expected lists in the status tests.
        return Arrays.asList(text(row, R.id.tv_item_type), text(row, R.id.tv_item_location), text(row, R.id.tv_item_time), text(row, R.id.tv_item_status));
    }

    /** Days from today to the day in this machine's time zone, begun days counted whole (a summer-time hour too). */
    private static String daysLeft(String day) {
        ZoneId zone = ZoneId.systemDefault();
        // Both ends are midnight in the same zone, so the difference is whole days apart from a
        // summer-time shift.
        long ms = LocalDate.parse(day).atStartOfDay(zone).toInstant().toEpochMilli() - LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli();
        // Dividing by a double keeps the fraction for ceil. Integer division would round 2.958
        // down to 2.
        return String.valueOf((long) Math.ceil(ms / 86400000.0));
    }
}
