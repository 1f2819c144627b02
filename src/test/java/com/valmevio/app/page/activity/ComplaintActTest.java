/*
 * Drives the complaint screen from the home page. With no text the commit is refused with a toast.
 * Then a suggestion type, a text and one picked photo are submitted, and the test checks the
 * single stored complaint row, including that the uploaded image bytes equal the picked photo and
 * that the second picture field stays empty.
 */
package com.valmevio.app.page.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valmevio.app.Backend;
import com.valmevio.app.Forms;
import com.valmevio.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A complaint or suggestion from the home page's 投诉建议. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActTest {

    private static final String PHONE = "13800000000";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void emptyComplaintIsRefusedAndASuggestionWithAPhotoIsStored() throws Exception {
        backend.logIn(PHONE);
        HomeAct home = backend.home();
        // The function button needs the community that the home page loads asynchronously, so the
        // test waits for its name first.
        Backend.idleUntil(() -> !Backend.text(home, R.id.xiaoqu_name).isEmpty());
        ComplaintAct act = backend.tap(home, Backend.functions(home), R.id.rl6, ComplaintAct.class);
        assertEquals("翠湖花园-1-1-301", Backend.text(act, R.id.xiaoquName));
        act.findViewById(R.id.commit_bt).performClick();
        assertEquals("请填写投诉建议内容", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.type_text2).performClick();
        ((EditText) act.findViewById(R.id.question_et)).setText("小区路灯不亮");
        List<byte[]> photos = Forms.pick(act, act.findViewById(R.id.recycler_view), 1);
        act.findViewById(R.id.commit_bt).performClick();
        // Upload and save run asynchronously; the success toast marks their end, and the screen is
        // finishing after it.
        Backend.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(act.isFinishing());

        List<JsonObject> complaints = backend.store().table("complaints");
        assertEquals(1, complaints.size());
        JsonObject c = complaints.get(0);
        // The type id is the one chosen by tapping type_text2, and the community id is that of the
        // room shown on the home page.
        assertEquals(Arrays.asList(PHONE, "300000000000000002", "小区路灯不亮", "100000000000000001", ""),
                Arrays.asList(c.get("phone").getAsString(), c.get("tousuTypeId").getAsString(),
                        c.get("tousuInfo").getAsString(), c.get("proXiaoquId").getAsString(), c.get("pic2").getAsString()));
        assertArrayEquals(photos.get(0), Forms.stored(c.get("pic1").getAsString()));
    }
}
