/*
 * Checks the one-tap pass tile on the home screen's function grid, with the Radio rule deciding
 * which devices are seen and recording the last frame sent. The first test expects no frame while
 * no elevator is in range, then the user's own floor once one is seen. After the user is saved
 * through Backend.save, the same tile must open the floor grid, and tapping a floor sends that
 * floor instead. The second test starts with Bluetooth disabled and expects no LE scan. After the
 * adapter is enabled and the state broadcast is sent, the pass must reach the elevator.
 */
package com.valmevio.app.page.fragment;

import static com.valmevio.app.Backend.functions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.Radio;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.activity.KeyColleagueAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneTapPassTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Radio radio = new Radio();

    /** 一键通行 sends the user's floor to the elevator in range; the staff's floor grid sends the floor tapped. */
    @Test
    public void oneTapSendsTheFloorToTheElevatorInRange() {
        JsonObject user = backend.logIn("13800000000");
        HomeAct home = backend.home();
        // The tests wait for HomeFrg's static community info to load before tapping the pass.
        Backend.idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        View functions = functions(home);
        functions.findViewById(R.id.rl7).performClick();
        assertNull(Radio.sent()); // no elevator in range: nothing is sent

        // Makes a device named EL0101 visible at -60 dBm.
        Radio.see("EL0101", -60);
        functions.findViewById(R.id.rl7).performClick();
        assertEquals("AAFF0100" + "010103" + "55", Radio.sent()); // building 1, unit 1, floor 3

        // After this save the pass tile opens KeyColleagueAct instead of sending directly.
        Backend.save(user.get("token").getAsString(), "11111111111111111111111111111111", "张三", "13800000000");
        KeyColleagueAct floors = backend.tap(home, functions, R.id.rl7, KeyColleagueAct.class);
        GridView grid = floors.findViewById(R.id.gv_floor);
        // Position 4 is the fifth grid item; its frame carries 05 where the user's own pass
        // carried 03.
        grid.performItemClick(null, 4, 4);
        assertEquals("AAFF0100" + "010105" + "55", Radio.sent());
    }

    /** With Bluetooth off when the app opens: turning it on starts the scan, and the one-tap pass reaches the elevator. */
    @Test
    public void bluetoothTurnedOnLaterStartsTheScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        Backend.idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        // While the adapter is disabled, no scan callback may be registered.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        shadowOf(adapter).setEnabled(true);
        // The app learns of the change through this state broadcast, shaped as the system sends
        // it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Lets the receiver run and start the scan before the elevator is made visible.
        Backend.idle();
        Radio.see("EL0101", -60);
        functions(home).findViewById(R.id.rl7).performClick();
        assertEquals("AAFF0100" + "010103" + "55", Radio.sent());
    }
}
