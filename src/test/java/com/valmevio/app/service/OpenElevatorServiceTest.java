/*
 * Checks the background elevator opener. When the home activity stops and the process is reported
 * as cached, the app must start OpenElevatorService. The test builds that service from the
 * recorded intent and feeds it devices through the Radio rule. A gate at the same strength as the
 * elevator keeps the tick from sending; once the elevator is strictly stronger, the room's frame
 * is sent. Bringing the window back must record a stop of the service.
 */
package com.valmevio.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.valmevio.app.Backend;
import com.valmevio.app.Radio;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.fragment.HomeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OpenElevatorServiceTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Radio radio = new Radio();

    /** Gone to the background, the app opens the strongest elevator in range with the room's frame; back in front, it stops. */
    @Test
    public void inTheBackgroundOpensTheElevatorInRange() {
        backend.logIn("13800000000");
        Application app = RuntimeEnvironment.getApplication();
        HomeAct home = backend.home();
        Backend.idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        // Gives lifecycle control over this same home activity.
        ActivityController<HomeAct> window = backend.controller(home);
        window.pause().stop();
        // The shadow ActivityManager reports only the processes set here; marking this one cached
        // is how the app is shown to be in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Backend.idle();

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(OpenElevatorService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the start, so the service is built from that intent, created
        // and given one start command by hand.
        ServiceController<OpenElevatorService> service = Robolectric.buildService(OpenElevatorService.class, start).create().startCommand(0, 1);
        Radio.see("EL0101", -60);
        Radio.see("GT0001", -60); // the gate as strong as the elevator: the next tick sends nothing
        // Idles in real time 3.5 s past now, beyond the tick the comment above refers to.
        long tick = System.currentTimeMillis() + 3500;
        Backend.idleUntil(() -> System.currentTimeMillis() > tick);
        assertNull(Radio.sent());
        // At -50 the elevator is strictly the strongest device, so the next tick picks it.
        Radio.see("EL0101", -50);
        Backend.idleUntil(() -> Radio.sent() != null);
        assertEquals("AAFF0100" + "01010301" + "55", Radio.sent()); // elevator 01, command 00, room 1-1-301

        window.restart().resume();
        // The stop is only recorded, so the hand-built service is destroyed separately.
        assertEquals(OpenElevatorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }
}
