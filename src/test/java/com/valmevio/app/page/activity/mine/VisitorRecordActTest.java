/*
 * Opens the access-record list from the mine tab and checks its paging. The first load must fill
 * ten rows, newest first. Pulling up at the bottom must append the next older record as an
 * eleventh row. Rows are read by asking the adapter for a fresh view and joining its community and
 * date texts.
 */
package com.valmevio.app.page.activity.mine;

import static com.valmevio.app.Backend.idle;
import static com.valmevio.app.Backend.idleUntil;
import static com.valmevio.app.Backend.mine;
import static com.valmevio.app.Backend.text;
import static com.valmevio.app.page.activity.VisitorInvitationActivityTest.pullUp;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My access records, from the mine tab's first row. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRecordActTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void recordsNewestFirstNextPageOnPullUp() {
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        VisitorRecordAct act = backend.tap(home, mine(home), R.id.layout1, VisitorRecordAct.class);
        ListView list = act.findViewById(R.id.list_view);
        ListAdapter rows = list.getAdapter();
        // The adapter is fetched once, so these waits rely on the list keeping the same adapter as
        // pages arrive.
        idleUntil(() -> rows.getCount() == 10);
        assertEquals("滨江苑5栋3单元1201 2025-03-11 16:34:00", row(list, rows, 0));
        assertEquals("翠湖花园1栋1单元301 2025-03-02 08:05:43", row(list, rows, 9));

        // Scrolls to the last loaded row; the pull-up comes after idle lets the list lay out at
        // the bottom.
        list.setSelection(9);
        idle();
        pullUp(act.findViewById(R.id.refresh_layout));
        idleUntil(() -> rows.getCount() == 11);
        assertEquals("翠湖花园1栋1单元301 2025-03-01 18:20:11", row(list, rows, 10));
    }

    /**
     * Builds row i with no recycled view and returns "<community> <date>".
     */
    private static String row(ListView list, ListAdapter rows, int i) {
        View v = rows.getView(i, null, list);
        return text(v, R.id.xiaoquName) + " " + text(v, R.id.dateText);
    }
}
