package com.valmevio.app.page.activity.mine;

import static com.valmevio.app.Backend.idle;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.Radio;
import com.valmevio.app.model.ElevatorDoorBean;
import com.valmevio.app.page.activity.HomeAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The property staff's tools from MineActivity's 物业 row: seeded staff admin/123456 of 翠湖花园 (auth code 123456, id 01E240). */
@RunWith(RobolectricTestRunner.class)
public class PropertyStaffTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Radio radio = new Radio();

    /** Empty and wrong passwords are refused; the right one opens the list of managed communities. */
    @Test
    public void staffLoginRefusesWrongPasswords() {
        PropertyLoginActivity login = openLogin();
        login.findViewById(R.id.login_bt).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phone_number_et)).setText("admin");
        login.findViewById(R.id.login_bt).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.verifyCode)).setText("654321");
        login.findViewById(R.id.login_bt).performClick();
        idleUntil(() -> "账号密码错误".equals(ShadowToast.getTextOfLatestToast()));

        PropertyListActivity list = logIn(login);
        assertEquals("翠湖花园", Backend.text(item(list.findViewById(R.id.pro_list), 0), R.id.tv_property_name));
    }

    /** Choosing a community opens its device panel with the community's elevators. */
    @Test
    public void communityOpensItsDevicePanel() {
        PropertyDoActivity panel = openPanel();
        List<String> codes = new ArrayList<>();
        for (ElevatorDoorBean e : (List<ElevatorDoorBean>) panel.getIntent().getSerializableExtra("edlist")) {
            codes.add(e.getCode());
        }
        assertEquals(Arrays.asList("EL0101", "EL0102", "EL0201"), codes);
        assertEquals("小区名称：翠湖花园", Backend.text(panel, R.id.tv_name));
    }

    /** A floor, open and time each send their frame to the strongest elevator in range. */
    @Test
    public void panelSendsFloorOpenAndTime() {
        PropertyDoActivity panel = openPanel();
        Radio.see("EL0101", -60);
        Radio.see("EL0102", -60); // two elevators as strong: nothing is sent
        GridView floors = panel.findViewById(R.id.gv_floor);
        floors.performItemClick(null, 7, 7);
        assertNull(Radio.sent());
        Radio.see("EL0101", -50);
        floors.performItemClick(null, 7, 7); // floor 5: check 1+2+3+4+5+6+5 = 26
        assertEquals("AAFF010A" + "000000" + "01E240" + "05" + "26" + "55", Radio.sent());
        panel.findViewById(R.id.btn_add_open).performClick();
        assertEquals("AAFF0105" + "000000000000000000" + "55", Radio.sent());
        panel.findViewById(R.id.btn_add_time).performClick();
        assertTrue(Radio.sent().startsWith("AAFF010B"));
    }

    /** Issuing a resident's card sends the room's card frame to the elevator in range. */
    @Test
    public void residentCardGoesToTheElevator() {
        PropertyDoActivity panel = openPanel();
        AddPersonActivity people = backend.tap(panel, panel.getWindow().getDecorView(), R.id.btn_add_person, AddPersonActivity.class);
        RecyclerView residents = people.findViewById(R.id.rv_add_search);
        idleUntil(() -> residents.getAdapter().getItemCount() == 1);
        Radio.see("EL0101", -60);
        item(residents, 0).findViewById(R.id.btn_card_do).performClick();
        assertEquals("AAFF0106" + "01010301" + "55", Radio.sent()); // 张三's room 1-1-301
    }

    /** A unit's residents are uploaded, one frame each, to the unit's elevator in range. */
    @Test
    public void unitResidentsAreUploaded() {
        PropertyDoActivity panel = openPanel();
        UpdatePersonActivity upload = backend.tap(panel, panel.getWindow().getDecorView(), R.id.btn_update_person, UpdatePersonActivity.class);
        RecyclerView units = upload.findViewById(R.id.rv_update);
        idleUntil(() -> units.getAdapter().getItemCount() == 3);
        item(units, 0).performClick(); // 1栋1单元: rooms 301, 302, 501
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // its residents arrived
        Radio.see("EL0101", -60);
        upload.findViewById(R.id.btn_update_man).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < 3; i++) { // one resident every 2 s
            sent.add(Radio.sent());
            Radio.sent();
        }
        assertEquals(Arrays.asList("AAFF0100" + "01010301" + "55", "AAFF0100" + "01010302" + "55", "AAFF0100" + "01010501" + "55"), sent);
    }

    // ---- helpers ----

    /** The staff member is a resident too: logged in, on the home screen (which starts the scan), then 我的 → 物业. */
    private PropertyLoginActivity openLogin() {
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        // Its answer sends the room's floor to an elevator in range (HomeFrg.BLEOpen): it must come before the tests put one there.
        idleUntil(() -> !Backend.text(home, R.id.xiaoqu_name).isEmpty());
        MineActivity mine = backend.start(MineActivity.class);
        return backend.tap(mine, mine.getWindow().getDecorView(), R.id.tv_mine_wuye, PropertyLoginActivity.class);
    }

    private PropertyListActivity logIn(PropertyLoginActivity login) {
        ((EditText) login.findViewById(R.id.phone_number_et)).setText("admin");
        ((EditText) login.findViewById(R.id.verifyCode)).setText("123456");
        login.findViewById(R.id.login_bt).performClick();
        idleUntil(login::isFinishing);
        return backend.follow(login, PropertyListActivity.class);
    }

    private PropertyDoActivity openPanel() {
        PropertyListActivity list = logIn(openLogin());
        return backend.tap(list, item(list.findViewById(R.id.pro_list), 0), R.id.btn_property, PropertyDoActivity.class);
    }
}
