/*
 * Logs in, opens the call screen from home's function grid and waits until its list holds the two
 * seeded managers. It checks the first row's three labels in order. Tapping the second row's call
 * button must start a dial intent with that manager's number.
 */
package com.valmevio.app.page.activity.mainfunction;

import static com.valmevio.app.Backend.functions;
import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.fragment.HomeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void managersAreListedAndCallDialsTheSecond() {
        // This phone belongs to the seeded user whose community has these managers.
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        // Waits until HomeFrg's static community info is filled before opening the function.
        Backend.idleUntil(() -> HomeFrg.xiaoQuInfo != null);
        CallActivity call = backend.tap(home, functions(home), R.id.rl5, CallActivity.class);

        // PullToRefreshRecyclerView wraps the list, and the adapter sits on the inner
        // RecyclerView.
        RecyclerView managers = ((PullToRefreshRecyclerView) call.findViewById(R.id.recycler_view)).getRecyclerView();
        // The managers arrive asynchronously, so the test waits for both rows.
        Backend.idleUntil(() -> managers.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("负责小区：翠湖花园", "姓名：王经理", "工作内容：物业服务中心主任"), texts(item(managers, 0)));
        assertEquals("姓名：赵师傅", texts(item(managers, 1)).get(1));
        item(managers, 1).findViewById(R.id.call_bt).performClick();
        Intent dial = shadowOf(call).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number, and the assertion also fixes the tel:
        // URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000001"), dial.getData());
    }
}
