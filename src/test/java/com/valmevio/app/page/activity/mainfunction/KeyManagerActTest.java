package com.valmevio.app.page.activity.mainfunction;

import static com.valmevio.app.Backend.functions;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmevio.app.Backend;
import com.valmevio.app.DBCache.GreenDaoUtil;
import com.valmevio.app.R;
import com.valmevio.app.Radio;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.activity.keymanager.AddTempKeyAct;
import com.valmevio.app.page.fragment.HomeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The key screen as HomeFrg's 钥匙管理 opens it for 张三 (翠湖花园 1-1-301 and 滨江苑 5-3-1201). */
@RunWith(RobolectricTestRunner.class)
public class KeyManagerActTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Radio radio = new Radio();

    private HomeAct home;

    /** Owner keys and the keys shared with me from the server, kept in the cache, shown from it when the server is down. */
    @Test
    public void keysFromTheServerAreCachedAndShownOffline() {
        backend.store().table("keys").add(JsonParser.parseString("{id:'900000000000000777',ownerId:'150000000000000009',"
                + "roomId:'140000000000000004',xiaoQuId:'100000000000000001',roomMsg:'翠湖花园1栋2单元101',isMain:'否',keyType:1,"
                + "userState:'可用',endTime:'2030-09-30',count:0,phone:'13800000000'}").getAsJsonObject());
        KeyManagerAct keys = openKeys();
        List<String> shown = Arrays.asList("翠湖花园1栋1单元301", "滨江苑5栋3单元1201", "翠湖花园1栋2单元101");
        assertEquals(shown, names(keys));
        idleUntil(() -> GreenDaoUtil.getUserRoomVoDao().count() == 3);

        System.setProperty("valmevio.server", "http://127.0.0.1:1"); // the server is out of reach
        KeyManagerAct offline = backend.tap(home, functions(home), R.id.rl1, KeyManagerAct.class);
        idleUntil(() -> names(offline).size() == 3);
        assertEquals(shown, names(offline));
    }

    /** The share button shows for the community and shares the password the server made for its room. */
    @Test
    public void shareButtonSharesTheVisitorPassword() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        KeyManagerAct keys = openKeys();
        View share = keys.findViewById(R.id.btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        JsonObject pwd = backend.store().table("visitorPwds").get(0);
        assertEquals("01010301", pwd.get("fangChanId").getAsString());
    }

    /** The footer below the keys opens AddTempKeyAct with the owner keys, and the temporary key is stored. */
    @Test
    public void footerAddsATemporaryKey() {
        KeyManagerAct keys = openKeys();
        AddTempKeyAct add = backend.tap(keys, keys.getWindow().getDecorView(), R.id.footView, AddTempKeyAct.class);
        add.findViewById(R.id.select_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle();
        add.findViewById(R.id.commit_bt).performClick();
        idleUntil(add::isFinishing);

        List<JsonObject> stored = backend.store().table("keys");
        JsonObject temp = stored.get(stored.size() - 1);
        assertEquals(2, temp.get("keyType").getAsInt());
        assertEquals("2030-06-01", temp.get("endTime").getAsString());
        assertEquals("翠湖花园1栋1单元301", temp.get("roomMsg").getAsString()); // the first owner key
    }

    /** Creating an IC card sends the room's card frame to the elevator in range. */
    @Test
    public void newIcCardGoesToTheElevatorInRange() {
        KeyManagerAct keys = openKeys();
        ICManagerActivity ic = backend.tap(keys, mainKey(keys, 0), R.id.tv_key_ic, ICManagerActivity.class);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // updateAtime's card data arrived
        Radio.see("EL0101", -60);
        ic.findViewById(R.id.card_add_key).performClick();
        assertEquals("AAFF0106" + "01010301" + "55", Radio.sent()); // elevator 01, create card 06, room's card
    }

    // ---- helpers ----

    /** Opens 钥匙管理 from the home page, as the user does, and waits for the keys. */
    private KeyManagerAct openKeys() {
        backend.logIn("13800000000");
        home = backend.home();
        idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        KeyManagerAct keys = backend.tap(home, functions(home), R.id.rl1, KeyManagerAct.class);
        idleUntil(() -> !names(keys).isEmpty());
        return keys;
    }

    private static View mainKey(KeyManagerAct keys, int position) {
        return item(keys.findViewById(R.id.expandable_listview), position);
    }

    /** The owner keys, then the keys shared with me. */
    private static List<String> names(KeyManagerAct keys) {
        List<String> names = new ArrayList<>();
        RecyclerView main = keys.findViewById(R.id.expandable_listview);
        for (int i = 0; i < main.getAdapter().getItemCount(); i++) {
            names.add(text(mainKey(keys, i), R.id.tv_key_name));
        }
        GridView shared = keys.findViewById(R.id.rl_child);
        for (int i = 0; i < shared.getAdapter().getCount(); i++) {
            names.add(text(shared.getAdapter().getView(i, null, shared), R.id.tv_child_name));
        }
        return names;
    }
}
