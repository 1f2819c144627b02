/*
 * Tests the mall screens against the backend with the seeded user 13800000000: product page,
 * store, cart, order and payment, address book and the web mall. The helpers open a product by id
 * and wait for its detail, read the cart's rows after a layout pass, insert an address row
 * directly into the store, fill and save the address form, and pass a closed form's result back to
 * the list. Most steps tap a view, then wait with idleUntil until the server's answer shows on
 * screen or in the store.
 */
package com.valmevio.app.page.activity;

import static com.valmevio.app.Backend.homeList;
import static com.valmevio.app.Backend.idle;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.started;
import static com.valmevio.app.Backend.text;
import static com.valmevio.app.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.model.AddressModel;
import com.valmevio.app.model.PayResultModel;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.page.activity.mine.MineActivity;
import com.valmevio.app.page.activity.mine.ShopOrderDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Store;

/** The mall against the backend replacement: product, store, cart, order and payment, addresses, web mall. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    private static final String PHONE = "13800000000";
    private static final String JUICE = "180000000000000002"; // specs 300ml (20 in stock) and 1L (none)
    private static final String WATER = "180000000000000001"; // no specs

    @Rule
    public Backend backend = new Backend();

    /** A product's page adds a spec in stock to the cart, not a sold-out one, and buys it now. */
    @Test
    public void productPageAddsASpecWithStockAndBuysIt() {
        backend.logIn(PHONE);
        HomeAct home = backend.home();
        RecyclerView list = homeList(home);
        // Row 6 is the second mall good, 鲜榨橙汁, because positions below 5 are the home page's fixed
        // rows.
        idleUntil(() -> list.getAdapter().getItemCount() > 6);
        item(list, 6).performClick();
        GoodsDetailAct act = backend.follow(home, GoodsDetailAct.class);
        // The juice has two specs, so two chips mean its detail has loaded.
        idleUntil(() -> ((ViewGroup) act.findViewById(R.id.flow_layout)).getChildCount() == 2);
        assertEquals("鲜榨橙汁", text(act, R.id.goods_name));
        assertEquals("¥12", text(act, R.id.goods_price));

        ((ViewGroup) act.findViewById(R.id.flow_layout)).getChildAt(1).performClick(); // 1L, sold out
        act.findViewById(R.id.add_shop_car_icon).performClick();
        // Adding the sold-out 1L fails and leaves the cart empty.
        idleUntil(() -> "添加购物车失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store().cart(PHONE).isEmpty());

        ((ViewGroup) act.findViewById(R.id.flow_layout)).getChildAt(0).performClick(); // 300ml
        act.findViewById(R.id.add_shop_car_icon).performClick();
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = backend.store().cart(PHONE).get(0);
        // The cart row carries the 300ml spec's id.
        assertEquals("190000000000000001", row.get("biku_goods_attr_id").getAsString());
        assertEquals("1", text(act, R.id.goods_count));

        act.findViewById(R.id.buy_now_icon).performClick();
        // Buy now skips the cart and passes the chosen spec and goods in the order extra.
        ShoppingModel order = (ShoppingModel) started(act, OrderDetailAct.class).getSerializableExtra("order_detail");
        assertEquals(ShoppingModel.BUY_TYPE_IMMEDIATELY, order.getBuyType());
        assertEquals("190000000000000001", order.getAttrId());
        assertEquals(JUICE, order.getBikuStoreShopCarVoList().get(0).getBikuGoodsShopCarVoList().get(0).getBiku_goods_id());
    }

    /** The store lists the chosen category's goods, adds one to the cart and checks it out. */
    @Test
    public void storeShowsTheChosenCategoryAndChecksOut() {
        backend.logIn(PHONE);
        GoodsDetailAct goods = goods(WATER);
        ShoppingActivity act = backend.tap(goods, goods.getWindow().getDecorView(), R.id.shop_layout, ShoppingActivity.class);
        ListView kinds = act.findViewById(R.id.ll_shop_kinds);
        RecyclerView list = act.findViewById(R.id.rl_shop_goods);
        View bar = (View) act.findViewById(R.id.btn_shop_buy).getParent(); // badge, total, checkout
        // The bar starts with badge 0, total ¥ 0.0 and the checkout label; waiting for these as
        // well as the four goods means both answers are in.
        idleUntil(() -> list.getAdapter().getItemCount() == 4 && texts(bar).equals(Arrays.asList("0", "¥ 0.0", "去结算")));
        assertEquals(Arrays.asList("饮料", "零食", "日用品"), texts(kinds));
        act.findViewById(R.id.btn_shop_buy).performClick();
        assertEquals("请选择需要结算的商品", ShadowToast.getTextOfLatestToast());

        // Picks the second category, 零食, whose four goods replace the list.
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        idleUntil(() -> list.getAdapter().getItemCount() == 4 && "薯片".equals(text(item(list, 1), R.id.tv_shop_name)));
        assertEquals("坚果礼盒", text(item(list, 0), R.id.tv_shop_name));
        assertEquals("苏打饼干", text(item(list, 3), R.id.tv_shop_name));
        item(list, 1).findViewById(R.id.iv_shop_add).performClick();
        // One bag of 薯片 at 6.5 makes the badge 1 and the total ¥ 6.5.
        idleUntil(() -> texts(bar).equals(Arrays.asList("1", "¥ 6.5", "去结算")));

        act.findViewById(R.id.btn_shop_buy).performClick();
        // Checkout starts the order screen only after a server answer, so the test waits for the
        // started intent.
        idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        ShoppingModel order = (ShoppingModel) started(act, OrderDetailAct.class).getSerializableExtra("order_detail");
        assertEquals(ShoppingModel.BUY_TYPE_SHOPPING, order.getBuyType());
        assertEquals("薯片", order.getBikuStoreShopCarVoList().get(0).getBikuGoodsShopCarVoList().get(0).getBiku_goods_name());
    }

    /** The cart's counts, checks and deleted lines reach the server. */
    @Test
    public void cartChangesCountsChecksAndLinesOnTheServer() {
        String user = backend.logIn(PHONE).get("id").getAsString();
        Store store = backend.store();
        // addToCart returns the stored row, so later assertions read its current count and check
        // state as the server changes them.
        JsonObject water = store.addToCart(user, WATER, "", 1);
        store.addToCart(user, "180000000000000005", "190000000000000003", 1); // 坚果礼盒 500g
        ShoppingCarActivity act = backend.start(ShoppingCarActivity.class);
        ExpandableListView list = act.findViewById(R.id.exListView);
        // Eleven texts: the store name, then five per line (name, spec, price, count, delete).
        idleUntil(() -> cart(list).size() == 11); // the store, then its two lines
        // The cart is loaded on create and again on resume: the later answer, were it still out, would undo the change below.
        Backend.idleUntilAnswered();
        assertEquals(Arrays.asList("翠湖便利店", "矿泉水 550ml", "", "¥2", "1", "删除", "坚果礼盒", "500g", "¥99", "1", "删除"), cart(list));
        // 2 + 99 = ¥101 for both lines at count 1.
        assertEquals("¥101", text(act, R.id.tv_total_price));

        list.getChildAt(1).findViewById(R.id.iv_add).performClick();
        // Plus on water makes it 2, and the pay button counts items: 2 + 1 = 3.
        idleUntil(() -> "去支付(3)".equals(text(act, R.id.tv_go_to_pay)) && "2".equals(cart(list).get(4)));
        assertEquals(2, water.get("biku_goods_count").getAsInt());
        list.getChildAt(1).findViewById(R.id.iv_minus).performClick();
        idleUntil(() -> "去支付(2)".equals(text(act, R.id.tv_go_to_pay)) && "1".equals(cart(list).get(4)));
        list.getChildAt(1).findViewById(R.id.iv_minus).performClick(); // stops at 1
        assertEquals(1, water.get("biku_goods_count").getAsInt());

        // Unchecking water leaves 1 item to pay and stores checked as false.
        list.getChildAt(1).findViewById(R.id.cb_child).performClick();
        idleUntil(() -> "去支付(1)".equals(text(act, R.id.tv_go_to_pay)));
        assertFalse(water.get("checked").getAsBoolean());
        list.getChildAt(0).findViewById(R.id.cb_group).performClick(); // the store's box was off: all on
        idleUntil(() -> "去支付(2)".equals(text(act, R.id.tv_go_to_pay)));
        // A second tap unchecks every line, leaving 0 to pay, so checkout is refused.
        list.getChildAt(0).findViewById(R.id.cb_group).performClick();
        idleUntil(() -> "去支付(0)".equals(text(act, R.id.tv_go_to_pay)));
        act.findViewById(R.id.tv_go_to_pay).performClick();
        assertEquals("请选择需要结算的商品", ShadowToast.getTextOfLatestToast());

        // Deleting water leaves the store row plus one line of five texts, 6 in all.
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        idleUntil(() -> cart(list).size() == 6);
        assertEquals(1, store.cart(PHONE).size());
        assertEquals("坚果礼盒", cart(list).get(1));

        System.setProperty("valmevio.server", "http://127.0.0.1:1"); // the server is out of reach
        list.getChildAt(0).findViewById(R.id.cb_group).performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the failed store check closes the loading dialog
    }

    /** An order takes the address picked as default and pays with the Alipay stand-in. */
    @Test
    public void orderTakesThePickedAddressAndPaysWithAlipay() {
        String user = backend.logIn(PHONE).get("id").getAsString();
        GoodsDetailAct goods = goods(WATER);
        // Buy now opens the order screen before any address exists.
        OrderDetailAct act = backend.tap(goods, goods.getWindow().getDecorView(), R.id.buy_now_icon, OrderDetailAct.class);
        act.findViewById(R.id.buy_now_icon).performClick();
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());

        // Two addresses go straight into the store, with 李四 as the default.
        address(user, "李四", true);
        address(user, "王五", false);
        AddressListAct addresses = backend.tap(act, act.getWindow().getDecorView(), R.id.select_address_icon, AddressListAct.class);
        ListView rows = addresses.findViewById(R.id.listview);
        idleUntil(() -> rows.getCount() == 2);
        idle();
        rows.getChildAt(1).findViewById(R.id.addressLayout).performClick(); // 王五 becomes the default
        // Waits until the server has moved the default to 王五.
        idleUntil(() -> "王五".equals(backend.store().where("addresses", "isDefault", "true").get(0).get("name").getAsString()));
        addresses.finish();
        // Pausing and resuming the order screen makes it load its address again, now 王五's.
        backend.controller(act).pause().resume();
        idleUntil(() -> "王五".equals(text(act, R.id.road_name)));

        act.findViewById(R.id.buy_now_icon).performClick();
        // The payment fails, so the order keeps payStatus 0 and the result screen shows a failure
        // title.
        idleUntil(act::isFinishing);
        JsonObject order = backend.store().table("orders").get(0);
        assertEquals("0", order.get("payStatus").getAsString());
        PayResultActivity result = backend.follow(act, PayResultActivity.class);
        PayResultModel model = (PayResultModel) result.getIntent().getSerializableExtra(PayResultActivity.PAY_RESULT_PARAM);
        assertEquals("订单支付失败", text(result, R.id.titleName));
        // The result carries the stored order's id.
        assertEquals(order.get("id").getAsString(), model.getOrderId());

        ShopOrderDetailsActivity details = backend.tap(result, result.getWindow().getDecorView(), R.id.orderButton, ShopOrderDetailsActivity.class);
        idleUntil(() -> !text(details, R.id.userAddressTextView).isEmpty());
        assertEquals("等待买家付款", text(details, R.id.payStateTextView));
        assertEquals("订单编号:" + order.get("id").getAsString(), text(details, R.id.shopInfoNumberTextView));
        assertTrue(texts(details.findViewById(R.id.shopListView)).contains("矿泉水 550ml"));
    }

    /** Addresses are added (a wrong phone refused), made default, edited and deleted. */
    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() {
        backend.logIn(PHONE);
        Store store = backend.store();
        AddressListAct act = backend.start(AddressListAct.class);
        ListView rows = act.findViewById(R.id.listview);
        AddAddressAct form = backend.tap(act, act.getWindow().getDecorView(), R.id.add_address_icon, AddAddressAct.class);
        // A ten-digit phone is refused and nothing is saved.
        save(form, "李四", "1380000000");
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(store.table("addresses").isEmpty());
        save(form, "李四", PHONE);
        returned(act, form);
        AddAddressAct second = backend.tap(act, act.getWindow().getDecorView(), R.id.add_address_icon, AddAddressAct.class);
        save(second, "王五", "13900000001");
        returned(act, second);
        idleUntil(() -> rows.getCount() == 2);
        idle();
        // The first row shows name, phone, the address built from the picker's first province,
        // city and district plus the street, the default mark, edit and delete.
        assertEquals(Arrays.asList("李四", PHONE, "北京市北京市东城区翠湖路1号", "默认地址", "编辑", "删除"), texts(rows.getChildAt(0)));

        rows.getChildAt(1).findViewById(R.id.addressLayout).performClick();
        // The server makes it the default, then the list loads again: both, before its rows are tapped again.
        idleUntil(() -> store.table("addresses").get(1).get("isDefault").getAsBoolean() && ((AddressModel) rows.getItemAtPosition(1)).isDefault_());
        assertFalse(store.table("addresses").get(0).get("isDefault").getAsBoolean());

        // Idling lays the rows out again before they are tapped.
        idle();
        rows.getChildAt(0).findViewById(R.id.edit_layout).performClick();
        idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        AddAddressAct edit = backend.follow(act, AddAddressAct.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.user_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.user_name)).setText("李小四");
        edit.findViewById(R.id.add_address_icon).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("李小四", store.table("addresses").get(0).get("name").getAsString());

        idle();
        rows.getChildAt(0).findViewById(R.id.delete_layout).performClick();
        // Confirming the dialog deletes 李小四, leaving 王五.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> rows.getCount() == 1);
        assertEquals("王五", store.table("addresses").get(0).get("name").getAsString());
    }

    /** The web mall pays with Alipay through the JS bridge and returns home. */
    @Test
    public void webMallPaysWithAlipayThroughTheBridgeAndReturnsHome() {
        backend.logIn(PHONE);
        MineActivity mine = backend.start(MineActivity.class);
        mine.findViewById(R.id.tv_mine_shop).performClick();
        idleUntil(() -> shadowOf(mine).peekNextStartedActivity() != null);
        GoodsWebActivity act = backend.follow(mine, GoodsWebActivity.class);
        WebView web = act.findViewById(R.id.web);
        // The web mall opens with the user's phone and account name in its URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("userIphon=" + PHONE + "&zhanghao=cuihu"));
        BridgeWebView.Receiver page = (BridgeWebView.Receiver) shadowOf(web).getJavascriptInterface(BridgeWebView.NATIVE_INTERFACE);

        // A bridge message asks for an Alipay payment; it fails, the page goes to its failure
        // route and a toast shows.
        page.send("{\"zfStates\":\"zfb\",\"body\":\"app_id=stub&out_trade_no=1\"}", "");
        idleUntil(() -> shadowOf(web).getLastLoadedUrl().endsWith("#/oredrShibai"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // returnHome closes the web screen.
        page.send("{\"name\":\"returnHome\"}", "");
        idleUntil(act::isFinishing);
    }

    // ---- helpers ----

    /** Opens a product as the home page does and waits for the server's detail. */
    private GoodsDetailAct goods(String id) {
        GoodsDetailAct act = backend.start(GoodsDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailAct.class).putExtra("bikugoodsid", id));
        // An empty name means the detail has not arrived yet.
        idleUntil(() -> !text(act, R.id.goods_name).isEmpty());
        return act;
    }

    /** The cart's rows as shown, after laying out the list again. */
    private static List<String> cart(ExpandableListView list) {
        idle();
        return texts(list);
    }

    /** An address of the user on the server, as AddAddressAct saves one. */
    private void address(String user, String name, boolean isDefault) {
        JsonObject a = new JsonObject();
        // The fields are those AddAddressAct saves, and the id comes from the store's own newId.
        for (String[] kv : new String[][]{{"id", backend.store().newId()}, {"userId", user}, {"name", name}, {"phone", PHONE},
                {"country", "浙江省"}, {"city", "杭州市"}, {"qu", "西湖区"}, {"info", "翠湖路1号"}}) {
            a.addProperty(kv[0], kv[1]);
        }
        a.addProperty("isDefault", isDefault);
        backend.store().table("addresses").add(a);
    }

    /** Fills the address form (the picker's first province, city and district) and saves it. */
    private static void save(AddAddressAct form, String name, String phone) {
        ((EditText) form.findViewById(R.id.user_name)).setText(name);
        ((EditText) form.findViewById(R.id.user_number)).setText(phone);
        form.findViewById(R.id.city_select_layout).performClick();
        // Accepting the picker dialog unchanged takes its first province, city and district.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) form.findViewById(R.id.address_content)).setText("翠湖路1号");
        form.findViewById(R.id.add_address_icon).performClick();
    }

    /** Waits for the form to close and hands its result to the list, as Android does. */
    private static void returned(AddressListAct list, AddAddressAct form) {
        idleUntil(form::isFinishing);
        // The list receives the form's own intent together with the result code and data the form
        // set before finishing.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }
}
