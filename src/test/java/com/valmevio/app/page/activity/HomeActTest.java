/*
 * Tests the main window against the backend replacement, using a seeded user with rooms in two
 * communities. openHome opens HomeAct and waits until the community title and more than the five
 * fixed rows have loaded. row, propertyGoods and goodsName read the home list, whose positions 0
 * to 4 are fixed sections and whose positions from 5 on are mall goods. The tests check home data
 * and paging, switching communities, adding goods to the cart with and without specs, the function
 * and mine-page buttons, logout and an unknown token.
 */
package com.valmevio.app.page.activity;

import static com.valmevio.app.Backend.functions;
import static com.valmevio.app.Backend.homeList;
import static com.valmevio.app.Backend.idle;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.latestPopup;
import static com.valmevio.app.Backend.mine;
import static com.valmevio.app.Backend.text;
import static com.valmevio.app.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.page.activity.login.ChooseLoginAct;
import com.valmevio.app.page.activity.mainfunction.CallActivity;
import com.valmevio.app.page.activity.mainfunction.KeyManagerAct;
import com.valmevio.app.page.activity.mainfunction.PayMentAct;
import com.valmevio.app.page.activity.mainfunction.RepairAct;
import com.valmevio.app.page.activity.mine.AboutAct;
import com.valmevio.app.page.activity.mine.MineCarActivity;
import com.valmevio.app.page.activity.mine.MineHelpActivity;
import com.valmevio.app.page.activity.mine.OrderAct;
import com.valmevio.app.page.activity.mine.PaymentOrderActivity;
import com.valmevio.app.page.activity.mine.SuggestionsAct;
import com.valmevio.app.page.activity.mine.VisitorRecordAct;
import com.valmevio.app.page.activity.repair.RepairListAct;
import com.valmevio.app.page.adapter.MainFunctionAdapter;
import com.valmevio.app.util.FoxCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** The main window against the backend replacement: home page, community picker, cart, functions, mine page. */
@RunWith(RobolectricTestRunner.class)
public class HomeActTest {

    private static final String PHONE = "13800000000"; // seeded 张三: a room in 翠湖花园 and one in 滨江苑

    @Rule
    public Backend backend = new Backend();


    @Test
    public void homePageShowsServerDataAndPagesMallGoods() {
        backend.logIn(PHONE);
        HomeAct act = openHome();
        assertEquals("翠湖花园1-1-3", title(act));
        // The property goods arrive in their own answer after the title, so the test waits for
        // them.
        Backend.idleUntil(() -> propertyGoods(act).size() == 4);
        assertEquals(Arrays.asList("桶装饮用水", "空调清洗", "管道疏通", "家庭保洁"), propertyGoods(act));
        assertEquals(Arrays.asList("便利店新品上架", "3月5日小区停水通知", "欢迎使用社区服务"), texts(row(act, 2).findViewById(R.id.contentTextView)));
        // Five fixed rows plus a first page of ten mall goods.
        assertEquals(5 + 10, homeList(act).getAdapter().getItemCount());

        // Scrolling far past the end makes the list ask for the next page, which brings the
        // remaining two goods: 5 + 12 rows.
        homeList(act).scrollBy(0, 100000);
        Backend.idleUntil(() -> homeList(act).getAdapter().getItemCount() == 5 + 12);
        // Row 5 + 11 is the twelfth and last mall good.
        assertEquals("牙膏", goodsName(row(act, 5 + 11)));
    }

    @Test
    public void pickerSwitchesCommunityAndItsPropertyGoods() {
        backend.logIn(PHONE);
        HomeAct act = openHome();
        Backend.idleUntil(() -> propertyGoods(act).size() == 4); // 翠湖物业's, or a late answer would replace 滨江苑's
        act.findViewById(R.id.xiaoqu_name).performClick();
        ListView picker = (ListView) latestPopup().getContentView();
        assertEquals(2, picker.getAdapter().getCount());
        // Picks the second room, in 滨江苑; the title and the property goods switch to it.
        picker.performItemClick(null, 1, 1);

        assertEquals("滨江苑5-3-12", title(act));
        Backend.idleUntil(() -> propertyGoods(act).equals(Arrays.asList("门锁换芯", "绿植养护")));
        // The chosen community's id is also kept in the static field HomeAct.xiaoquid.
        assertEquals("100000000000000002", HomeAct.xiaoquid);
    }

    @Test
    public void mallGoodsGoIntoTheCart() {
        backend.logIn(PHONE);
        HomeAct act = openHome();
        Store store = backend.store();
        // 矿泉水 has no specs: straight in
        assertEquals("矿泉水 550ml", goodsName(row(act, 5)));
        // A good without specs goes in straight away; the toast marks the server's answer.
        row(act, 5).findViewById(R.id.add_goods_icon).performClick();
        Backend.idleUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.cart(PHONE).size());

        // 坚果礼盒 has specs 500g and 1kg: pick 1kg in the popup, then add
        assertEquals("坚果礼盒", goodsName(row(act, 9)));
        row(act, 9).findViewById(R.id.add_goods_icon).performClick();
        Backend.idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View pop = latestPopup().getContentView();
        ((ViewGroup) pop.findViewById(R.id.flow_layout)).getChildAt(1).performClick();
        // The second spec chip, 1kg, was picked before adding.
        pop.findViewById(R.id.add_shopping_car).performClick();
        Backend.idleUntil(() -> store.cart(PHONE).size() == 2);

        List<String> rows = new ArrayList<>();
        for (JsonObject r : store.cart(PHONE)) {
            rows.add(r.get("biku_goods_id").getAsString() + "/" + r.get("biku_goods_attr_id").getAsString()
                    + "x" + r.get("biku_goods_count").getAsInt());
        }
        // Each cart row reads as goods id/spec id x count; water has no spec, so its spec part is
        // empty.
        assertEquals(Arrays.asList("180000000000000001/x1", "180000000000000005/190000000000000004x1"), rows);

        // 鲜榨橙汁's 1L is sold out: its count stays at 0 and nothing goes into the cart
        assertEquals("鲜榨橙汁", goodsName(row(act, 6)));
        row(act, 6).findViewById(R.id.add_goods_icon).performClick();
        Backend.idleUntil(() -> latestPopup().isShowing());
        View juice = latestPopup().getContentView();
        ((ViewGroup) juice.findViewById(R.id.flow_layout)).getChildAt(1).performClick();
        // Pressing minus on the sold-out spec leaves its count at 0, so adding is refused with a
        // toast.
        juice.findViewById(R.id.minus_icon).performClick();
        juice.findViewById(R.id.add_shopping_car).performClick();
        assertEquals("没有库存", ShadowToast.getTextOfLatestToast());
        // Letting pending work run shows that no late request put the juice into the cart.
        Backend.idle();
        assertEquals(2, store.cart(PHONE).size());
    }

    @Test
    public void functionButtonsOpenTheirScreensWithTheCommunity() {
        backend.logIn(PHONE);
        HomeAct act = openHome();
        View functions = functions(act);
        String cuiHu = "100000000000000001";
        // Each tap must open the named screen; the screens that take a community get the current
        // 翠湖花园 room's.
        backend.tap(act, functions, R.id.rl1, KeyManagerAct.class);
        assertEquals(cuiHu, community(backend.tap(act, functions, R.id.rl2, RepairAct.class).getIntent(), RepairAct.REPAIR_DATA));
        assertEquals(cuiHu, community(backend.tap(act, functions, R.id.rl4, PayMentAct.class).getIntent(), PayMentAct.XIAOQU_INFO));
        assertEquals(cuiHu, community(backend.tap(act, functions, R.id.rl5, CallActivity.class).getIntent(), CallActivity.XIAOQU_INFO));
        backend.tap(act, functions, R.id.rl6, ComplaintAct.class);
        // The goods list gets the property's id rather than the community's.
        Intent goods = backend.tap(act, functions, R.id.rl8, WuyeGoodsListAct.class).getIntent();
        assertEquals("110000000000000001", goods.getStringExtra(WuyeGoodsListAct.WUYE_ID)); // 翠湖物业
    }

    @Test
    public void functionButtonsWithoutCommunityShowNoHome() {
        // A new phone is bound to a room on sign-in; the property then unbinds it on the server.
        backend.logIn("13900000009");
        // Replacing rooms with an empty array leaves the user without a community when the home
        // data loads.
        backend.store().user("13900000009").add("rooms", new JsonArray());
        HomeAct act = openHome();
        String noHome = act.getString(R.string.common_no_home);
        assertEquals(noHome, title(act));
        View functions = functions(act);
        // Every function that needs a community shows the no-home toast and starts nothing; the
        // toast is reset first so each check sees its own.
        for (int id : new int[]{R.id.rl1, R.id.rl2, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl8}) {
            ShadowToast.reset();
            functions.findViewById(id).performClick();
            assertEquals(noHome, ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void minePageShowsUserOpensRowsHelpAndLogsOut() {
        backend.logIn(PHONE);
        HomeAct act = openHome();
        View mine = mine(act);
        assertEquals("13800000000", text(act, R.id.user_phone));
        assertEquals("张三", text(act, R.id.user_name));
        backend.tap(act, mine, R.id.layout1, VisitorRecordAct.class);
        backend.tap(act, mine, R.id.carLayout, MineCarActivity.class);
        backend.tap(act, mine, R.id.layout2, OrderAct.class);
        backend.tap(act, mine, R.id.layout5, SuggestionsAct.class);
        backend.tap(act, mine, R.id.layout7, RepairListAct.class);
        backend.tap(act, mine, R.id.layout8, PaymentOrderActivity.class);
        // The about screen shows the app's version.
        assertEquals("版本号：1.2.9", text(backend.tap(act, mine, R.id.layout4, AboutAct.class), R.id.versionTextView));

        // The help FAQ (no row opens it): each of its 8 entries opens on a tap.
        RecyclerView faq = backend.start(MineHelpActivity.class).findViewById(R.id.rl_mine_help);
        assertEquals(8, faq.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            // Each answer starts hidden; a tap on its header shows it with non-empty text.
            assertEquals(View.GONE, item(faq, i).findViewById(R.id.tv_help_answer).getVisibility());
            item(faq, i).findViewById(R.id.ll_help).performClick();
            // Idling lets the tapped row be rebound before it is looked up again.
            idle();
            TextView answer = item(faq, i).findViewById(R.id.tv_help_answer);
            assertEquals(View.VISIBLE, answer.getVisibility());
            assertFalse(answer.getText().toString().isEmpty());
        }

        // Logging out clears the stored login, starts the login chooser and finishes the window.
        act.findViewById(R.id.backLoginButton).performClick();
        assertNull(FoxCache.getUserLoginInfo(act));
        assertEquals(ChooseLoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /** A request with a token the server doesn't know (code -6) shows tokenusual. */
    @Test
    public void expiredTokenShowsTokenUsual() {
        // Stores a login directly, without signing in, so the backend has never issued this token.
        Backend.save("0123456789abcdef0123456789abcdef", "150000000000000001", "张三", PHONE);
        HomeAct act = backend.home();
        String tokenUsual = act.getString(R.string.tokenusual);
        Backend.idleUntil(() -> tokenUsual.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Opens HomeAct for the logged-in user and waits for the home info and the first page of goods. */
    private HomeAct openHome() {
        HomeAct act = backend.home();
        // More than five rows means at least one mall good arrived after the five fixed rows.
        Backend.idleUntil(() -> !title(act).isEmpty() && homeList(act).getAdapter().getItemCount() > 5);
        return act;
    }

    private static String title(HomeAct act) {
        return text(act, R.id.xiaoqu_name);
    }

    /** The home list's row at an adapter position (0 banner, 1 functions, 2 messages, 4 property goods, 5.. mall goods). */
    private static View row(HomeAct act, int position) {
        return item(homeList(act), position);
    }

    private static List<String> propertyGoods(HomeAct act) {
        GridView grid = row(act, 4).findViewById(R.id.function_gv);
        List<String> names = new ArrayList<>();
        // The grid has no adapter until the property goods arrive, and that counts as an empty
        // list.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // Each cell is built from the adapter rather than read from the grid's children.
            names.add(goodsName(grid.getAdapter().getView(i, null, grid)));
        }
        return names;
    }

    private static String goodsName(View item) {
        return ((TextView) item.findViewById(R.id.goods_name)).getText().toString();
    }

    private static String community(Intent intent, String key) {
        // The screens receive the community as a serializable XiaoQuItem extra; only its id is
        // compared.
        return intent.getSerializableExtra(key, HomeInfoModel.DataBean.XiaoQuItem.class).getId();
    }

    /** The function grid's adapter, which no screen uses, labels each cell. */
    @Test
    public void functionGridCellShowsItsLabel() {
        MainFunctionAdapter grid = new MainFunctionAdapter(RuntimeEnvironment.getApplication());
        View cell = grid.getView(1, null, new GridView(RuntimeEnvironment.getApplication()));
        // Cell 1's label must be whatever the adapter holds at position 1.
        assertEquals(grid.getItem(1), text(cell, R.id.shop_name));
    }
}
