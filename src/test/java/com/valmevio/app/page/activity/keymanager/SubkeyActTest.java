/*
 * Robolectric tests for the sub-key screens of one room, with a single sub-key seeded in the
 * Backend store before login. openSubKeys() goes from home to 钥匙管理 to the first key's 管理 button
 * and waits for the one row. From there, the tests switch and delete that key, add a new one
 * through AddSubkeyAct, or renew the key by tapping it. Each result is checked in the store's keys
 * table, and for listing and deleting also in the local GreenDao cache.
 */
package com.valmevio.app.page.activity.keymanager;

import static com.valmevio.app.Backend.functions;
import static com.valmevio.app.Backend.idle;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmevio.app.Backend;
import com.valmevio.app.DBCache.GreenDaoUtil;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.activity.mainfunction.KeyManagerAct;
import com.valmevio.app.page.fragment.HomeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sub-keys of 张三's room 翠湖花园 1-1-301, reached through 钥匙管理's 管理 button. */
@RunWith(RobolectricTestRunner.class)
public class SubkeyActTest {

    /**
     * The id of the seeded sub-key, which key() uses to find its row in the store.
     */
    private static final String SUB_KEY = "900000000000000555";

    @Rule
    public Backend backend = new Backend();

    /** The room's sub-keys are listed and cached, a tap on the switch disables one, a long press deletes it. */
    @Test
    public void subKeysAreListedSwitchedAndDeleted() {
        SubkeyAct sub = openSubKeys();
        ListView list = sub.findViewById(R.id.list_view);
        assertEquals("共1把", text(sub, R.id.key_count));
        // The list is also written to the local GreenDao cache, which ends up with the one key.
        idleUntil(() -> GreenDaoUtil.getSubUserRoomVoDao().count() == 1);

        // getView with a null convertView builds a new row whose toggle opens a confirmation
        // popup; the idle lets the popup show before tv_submit is tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.toggle_img).performClick();
        idle();
        Backend.latestPopup().getContentView().findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> "钥匙状态更新成功".equals(ShadowToast.getTextOfLatestToast())); // the answer reached the screen
        // The seeded state 可用 becomes 禁用.
        assertEquals("禁用", key().get("userState").getAsString());

        // The long-click listener is called directly, with a null view, to open the delete
        // confirmation.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.dialog_btn_sure).performClick();
        idleUntil(() -> "共0把".equals(text(sub, R.id.key_count)));
        assertNull(key());
        // Deleting also empties the local cache.
        assertEquals(0, GreenDaoUtil.getSubUserRoomVoDao().count());
    }

    /** 添加子钥匙 stores a key for the phone given and shows the success page. */
    @Test
    public void addSubKeyStoresItAndShowsSuccess() {
        SubkeyAct sub = openSubKeys();
        AddSubkeyAct add = backend.tap(sub, sub.getWindow().getDecorView(), R.id.tv_add_key, AddSubkeyAct.class);
        ((EditText) add.findViewById(R.id.name_et)).setText("王五");
        ((EditText) add.findViewById(R.id.phone_et)).setText("13900000002");
        // Months are zero-based in DatePickerDialog, so 5 means June, which is why the stored end
        // time is 2030-06-01.
        pickDate(add, 2030, 5, 1);
        add.findViewById(R.id.titleMore).performClick();
        idleUntil(add::isFinishing);

        // The success page receives the new key's phone as "subkeyphone".
        Intent success = Backend.started(add, AddKeySuccessAct.class);
        assertEquals("13900000002", success.getStringExtra("subkeyphone"));
        JsonObject added = backend.store().find("keys", "phone", "13900000002");
        assertEquals("140000000000000001", added.get("roomId").getAsString());
        assertEquals("2030-06-01", added.get("endTime").getAsString());
    }

    /** Tapping a sub-key opens it for renewal, and the new end date is stored. */
    @Test
    public void renewSubKeyStoresTheNewDate() {
        SubkeyAct sub = openSubKeys();
        ListView list = sub.findViewById(R.id.list_view);
        list.performItemClick(null, 0, 0);
        AddSubkeyAct edit = backend.follow(sub, AddSubkeyAct.class);
        // Month 6 is July, so the seeded end time of 2030-06-30 becomes 2030-07-01.
        pickDate(edit, 2030, 6, 1);
        edit.findViewById(R.id.titleMore).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("2030-07-01", key().get("endTime").getAsString());
    }

    // ---- helpers ----

    private JsonObject key() {
        return backend.store().find("keys", "id", SUB_KEY);
    }

    /** Logs 张三 in with one sub-key on his room, and goes home → 钥匙管理 → 管理 of the first key. */
    private SubkeyAct openSubKeys() {
        // The key is added before login so that the list loads it; JsonParser reads leniently,
        // which accepts the unquoted names and single quotes.
        backend.store().table("keys").add(JsonParser.parseString("{id:'" + SUB_KEY + "',ownerId:'150000000000000001',"
                + "roomId:'140000000000000001',xiaoQuId:'100000000000000001',roomMsg:'翠湖花园1栋1单元301',isMain:'否',keyType:1,"
                + "userState:'可用',endTime:'2030-06-30',count:0,phone:'13900000001',proUserName:'李四'}").getAsJsonObject());
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        KeyManagerAct keys = backend.tap(home, functions(home), R.id.rl1, KeyManagerAct.class);
        // tv_key_manager on the first row of the expandable list is the 管理 button that opens
        // SubkeyAct.
        SubkeyAct sub = backend.tap(keys, item(keys.findViewById(R.id.expandable_listview), 0), R.id.tv_key_manager, SubkeyAct.class);
        idleUntil(() -> ((ListView) sub.findViewById(R.id.list_view)).getAdapter().getCount() == 1);
        return sub;
    }

    private static void pickDate(AddSubkeyAct screen, int year, int month, int day) {
        screen.findViewById(R.id.select_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate sets the picker, the positive button hands the date to the screen, and the
        // idle runs any work that follows.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
