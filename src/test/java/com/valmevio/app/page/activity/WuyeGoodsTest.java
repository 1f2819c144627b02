/*
 * Robolectric tests for property goods, reached from the home page's function grid, and for a
 * product's detail page. The helper goods() logs in, waits for the community info, taps the goods
 * entry and waits for a first page of 10. The tests then page to all 12 goods or open a detail
 * page, and they check the cart held by the Backend store for the same phone after each add.
 */
package com.valmevio.app.page.activity;

import static com.valmevio.app.Backend.functions;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.text;
import static com.valmevio.app.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.fragment.HomeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Property goods from home's 物业商品 and a product's page: 翠湖物业 has 12 goods, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class WuyeGoodsTest {

    /**
     * The same phone is used to log in and to look up that user's cart in the store.
     */
    private static final String PHONE = "13800000000";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void twoPagesShowEachGoodOnceAndAddPutsItInTheCart() {
        WuyeGoodsListAct act = goods();
        RecyclerView list = list(act);
        // Scrolling far past the end loads the second page, and the further idle allows any extra
        // load to arrive before the count is checked as exactly 12.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() >= 12);
        Backend.idle();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(item(list, i), R.id.goods_name));
        assertEquals(12, list.getAdapter().getItemCount());
        // Twelve distinct names show that no good is repeated across the two pages.
        assertEquals(12, names.size());

        item(list, 11).findViewById(R.id.add_goods_icon).performClick();
        idleUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> cart = backend.store().cart(PHONE);
        assertEquals(1, cart.size());
        assertEquals("230000000000000014", cart.get(0).get("biku_goods_id").getAsString()); // 快递代收, the last good
    }

    @Test
    public void productPageAddsTwiceAndBuysNow() {
        WuyeGoodsListAct list = goods();
        // Tapping row 1's shopLayout opens its detail page.
        WuyeGoodsDetailAct act = backend.tap(list, item(list(list), 1), R.id.shopLayout, WuyeGoodsDetailAct.class);
        // The price starts empty and is filled when the server answers, so that marks the page as
        // loaded.
        idleUntil(() -> !text(act, R.id.goodsPrice).isEmpty());
        assertTrue(texts(act.getWindow().getDecorView()).containsAll(List.of("空调清洗", "¥99", "原价    ¥120")));

        added(act);
        assertEquals(1, backend.store().cart(PHONE).size());
        added(act);
        // A second add of the same good raises its count to 2 and leaves one cart row.
        assertEquals(2, backend.store().cart(PHONE).get(0).get("biku_goods_count").getAsInt());

        act.findViewById(R.id.buyNowButton).performClick();
        OrderDetailAct order = backend.follow(act, OrderDetailAct.class);
        assertTrue(texts(order.getWindow().getDecorView()).contains("空调清洗"));
    }

    /** 物业商品 on the home page, until the first page of goods arrived. */
    private WuyeGoodsListAct goods() {
        backend.logIn(PHONE);
        HomeAct home = backend.home();
        // The function grid is tapped only after the static community info on HomeFrg has been
        // set.
        idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        WuyeGoodsListAct act = backend.tap(home, functions(home), R.id.rl8, WuyeGoodsListAct.class);
        idleUntil(() -> list(act).getAdapter().getItemCount() == 10);
        return act;
    }

    /** Taps 加入购物车 and waits for the screen to show the server's answer. */
    private static void added(WuyeGoodsDetailAct act) {
        // The reset means the wait below ends on this tap's toast and not on one left from an
        // earlier add.
        ShadowToast.reset();
        act.findViewById(R.id.addShopButton).performClick();
        idleUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView list(WuyeGoodsListAct act) {
        // The RecyclerView sits inside the PullToRefreshRecyclerView wrapper and is reached
        // through it.
        return ((PullToRefreshRecyclerView) act.findViewById(R.id.refresh_layout)).getRecyclerView();
    }
}
