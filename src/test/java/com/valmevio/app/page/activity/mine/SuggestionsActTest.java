/*
 * Drives the feedback screen through Robolectric against the Backend rule. The first test reaches
 * the screen from the home screen's mine tab and submits with only the phone filled, which must be
 * refused with the content-hint toast. It then adds text and two picked photos and checks the
 * single stored feedback row, its photo keys and the bytes uploaded under each key. The second
 * test opens the screen directly and deletes one picked photo's cached file so that its upload
 * fails. It then waits for both the upload client and the OkGo client to go idle, and checks that
 * nothing was stored and that the screen stayed open.
 */
package com.valmevio.app.page.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.valmevio.app.Backend;
import com.valmevio.app.Forms;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.utils.OssUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** App feedback from the mine page, with photos. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsActTest {

    /**
     * The same number is used to log in and as the contact phone typed into the form.
     */
    private static final String PHONE = "13800000000";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void emptyFeedbackIsRefusedAndFeedbackWithTwoPhotosIsStoredWithTheirKeys() throws Exception {
        backend.logIn(PHONE);
        HomeAct home = backend.home();
        // Waits until the home screen shows a community name, so its first load is done before the
        // mine tab is tapped.
        Backend.idleUntil(() -> !Backend.text(home, R.id.xiaoqu_name).isEmpty());
        SuggestionsAct act = backend.tap(home, Backend.mine(home), R.id.layout5, SuggestionsAct.class);
        ((EditText) act.findViewById(R.id.userPhoneEditText)).setText(PHONE);
        // Only the phone is filled here, so the click must be refused with the content hint and
        // nothing sent.
        act.findViewById(R.id.commit).performClick();
        assertEquals(act.getString(R.string.suggestions_content_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.contentEditText)).setText("希望增加夜间客服");
        // Returns the picked photos' bytes in pick order; index i is later compared with the
        // object stored under the i-th key.
        List<byte[]> photos = Forms.pick(act, act.findViewById(R.id.recyclerView), 2);
        act.findViewById(R.id.commit).performClick();
        // The test relies on the screen finishing only after its submit round-trip, so the store
        // can be read right after.
        Backend.idleUntil(act::isFinishing);

        List<JsonObject> feedback = backend.store().table("feedback");
        assertEquals(1, feedback.size());
        assertEquals("希望增加夜间客服", feedback.get(0).get("feedbackInfo").getAsString());
        // Field names count from one while key suffixes count from zero: baoxiuPic1 holds the key
        // ending in 0.jpg, baoxiuPic2 the one ending in 1.jpg.
        for (int i = 0; i < 2; i++) {
            String key = feedback.get(0).get("baoxiuPic" + (i + 1)).getAsString();
            assertTrue(key, key.startsWith("app/user/baoxiu/") && key.endsWith(i + ".jpg"));
            assertArrayEquals(photos.get(i), Forms.stored(key));
        }
    }

    /** Uploads answer in any order: one that fails keeps the feedback from being sent, whichever it is. */
    @Test
    public void aFailedUploadSendsNothing() throws Exception {
        backend.logIn(PHONE);
        SuggestionsAct act = backend.start(SuggestionsAct.class);
        ((EditText) act.findViewById(R.id.userPhoneEditText)).setText(PHONE);
        ((EditText) act.findViewById(R.id.contentEditText)).setText("希望增加夜间客服");
        Forms.pick(act, act.findViewById(R.id.recyclerView), 2);
        // Removing the first photo's cached file makes its upload fail while the second can still
        // succeed; delete must return true or no failure would be exercised.
        assertTrue(new File(act.getCacheDir(), "photo0.jpg").delete());
        act.findViewById(R.id.commit).performClick();
        // The upload client is a private static field, read by reflection so the test can watch
        // its dispatcher's running calls.
        Field client = OssUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher uploads = ((OkHttpClient) client.get(null)).dispatcher();
        // Waits for both the failure toast and an empty upload dispatcher, since the failing
        // upload may answer before or after the other.
        Backend.idleUntil(() -> ShadowToast.showedToast("图片上传失败") && uploads.runningCallsCount() == 0);
        Backend.idle(); // the other upload's answer
        // The OkGo client must drain too, so a feedback request, had one been sent, would already
        // be in the store when it is checked.
        Backend.idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertTrue(backend.store().table("feedback").isEmpty());
        assertFalse(act.isFinishing());
    }
}
