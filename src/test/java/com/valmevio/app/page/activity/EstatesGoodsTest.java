/*
 * Exercises the property's home-service screens against the test backend. services() logs in,
 * starts the list with the extras it needs and waits for its three entries; detail() opens one
 * entry's page; names() reads a list's titles. The tests cover searching, dialling a service's
 * number, counting and ordering a booking whose stored row is checked field by field, and the list
 * of past bookings.
 */
package com.valmevio.app.page.activity;

import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.s;
import static com.valmevio.app.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.mine.EstatesGoodsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home services of 翠湖物业: the list and its search, a service's page, booking, my bookings. */
@RunWith(RobolectricTestRunner.class)
public class EstatesGoodsTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void serviceListAndSearchNarrowsAndEmptySearchClears() {
        EstatesGoodsActivity act = services();
        assertEquals(Arrays.asList("上门维修水电", "搬家服务", "钟点保洁"), names(act.findViewById(R.id.rl_goods)));
        act.findViewById(R.id.rl_search).performClick();
        EstateaGoodsSearchActivity search = backend.follow(act, EstateaGoodsSearchActivity.class);
        RecyclerView hits = search.findViewById(R.id.rl_goods);
        EditText query = search.findViewById(R.id.et_search);
        query.setText("搬家");
        idleUntil(() -> names(hits).equals(List.of("搬家服务")));
        query.setText("");
        // An empty query clears the results rather than asking for everything.
        assertEquals(0, hits.getAdapter().getItemCount());

        synchronized (backend.store()) { // the server answers only after the field was cleared
            query.setText("保洁");
            query.setText("");
        }
        // Waits for the delayed answer to 保洁, then checks that it did not refill the list the
        // empty query had cleared.
        Backend.idleUntilAnswered();
        assertEquals(0, hits.getAdapter().getItemCount());
    }

    @Test
    public void phoneButtonDialsTheServiceOrSaysNoNumber() {
        EstatesGoodsActivity act = services();
        // Position 0 is 上门维修水电, the first entry the list shows.
        EstatesGoodsDetailActivity repair = detail(act, 0);
        assertEquals("预约电话：0571-8000002", text(repair, R.id.tv_phone));
        repair.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(repair).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI carries only the number, without the label shown on the page.
        assertEquals("tel:0571-8000002", dial.getDataString());

        EstatesGoodsDetailActivity cleaning = detail(act, 2); // 钟点保洁 has no number
        cleaning.findViewById(R.id.iv_phone).performClick();
        assertEquals("暂无电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingCountsTotalAndStoresTheOrder() {
        EstatesGoodsDetailActivity detail = detail(services(), 0);
        EstatesPayActivity act = backend.tap(detail, detail.getWindow().getDecorView(), R.id.iv_to_pay, EstatesPayActivity.class);
        // One item at 60.00 to start with.
        assertEquals("共1件，合计：60.00", text(act, R.id.tv_pay));
        ViewGroup counter = act.findViewById(R.id.arv_estate);
        // The counter's third child adds one and its first child removes one: 1 + 2 = 3 items at
        // 60.00 gives 180.00, then 3 - 1 = 2 gives 120.00.
        counter.getChildAt(2).performClick();
        counter.getChildAt(2).performClick();
        assertEquals("共3件，合计：180.00", text(act, R.id.tv_pay));
        counter.getChildAt(0).performClick();
        assertEquals("共2件，合计：120.00", text(act, R.id.tv_pay));

        ((EditText) act.findViewById(R.id.et_pay_remark)).setText("请带梯子");
        act.findViewById(R.id.tv_estrates_pay).performClick();
        idleUntil(act::isFinishing);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = backend.store().table("serviceOrders");
        // The newest row is the one just placed, because the store can already hold seeded orders
        // such as the one bookingsListedUnderPropertyOrders reads.
        JsonObject order = orders.get(orders.size() - 1);
        // The price is stored as 12000 for 2 items at 60.00, which is 120.00 in hundredths; the
        // owner fields are the extras services() passed.
        assertEquals(Arrays.asList("250000000000000001", "2", "12000", "请带梯子", "张三", "13800000000", "翠湖花园1栋1单元301"),
                Arrays.asList(s(order, "goodsId"), s(order, "count"), s(order, "price"), s(order, "remarks"),
                        s(order, "ownerName"), s(order, "ownerPhone"), s(order, "ownerAddress")));
    }

    @Test
    public void bookingsListedUnderPropertyOrders() {
        EstatesGoodsActivity act = services();
        EstatesGoodsListActivity list = backend.tap(act, act.getWindow().getDecorView(), R.id.tv_rstates_list, EstatesGoodsListActivity.class);
        assertEquals("物业订单", text(list, R.id.titleName));
        RecyclerView rows = list.findViewById(R.id.rl_goods);
        // Exactly one booking is listed for the logged-in user.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("搬家服务", "翠湖物业", "1", "300.00元", "2025-02-15 14:00:00"), Arrays.asList(text(item(rows, 0), R.id.tv_goods_name),
                text(item(rows, 0), R.id.tv_goods_shop), text(item(rows, 0), R.id.tv_goods_count), text(item(rows, 0), R.id.tv_goods_price),
                text(item(rows, 0), R.id.tv_goods_time)));
    }

    // ---- helpers ----

    /** EstatesGoodsActivity (nothing starts it) with the extras it reads and forwards, until the services arrived. */
    private EstatesGoodsActivity services() {
        backend.logIn("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstatesGoodsActivity.class).putExtra("WuYeId", "110000000000000001")
                .putExtra("username", "张三").putExtra("userphone", "13800000000").putExtra("useraddress", "翠湖花园1栋1单元301");
        EstatesGoodsActivity act = backend.start(EstatesGoodsActivity.class, intent);
        RecyclerView list = act.findViewById(R.id.rl_goods);
        // Three services are seeded for this property; waiting for all of them keeps the later
        // taps by position stable.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        return act;
    }

    private EstatesGoodsDetailActivity detail(EstatesGoodsActivity act, int position) {
        item(act.findViewById(R.id.rl_goods), position).performClick();
        return backend.follow(act, EstatesGoodsDetailActivity.class);
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(item(list, i), R.id.tv_estrates_name));
        return out;
    }
}
