/*
 * Files a repair request as the seeded user from home's function grid. First, submitting with only
 * name and phone must be refused. Then the test picks a type, writes the problem, adds two photos
 * through Forms and submits, waiting for the success popup. It checks the single stored repair:
 * type id, text, the two photo keys and their uploaded bytes, and an empty third slot. The popup's
 * button must open RepairDetailAct for that repair. The second test checks that the add tile's
 * picker intent resolves to a declared activity and that the picker's provider is declared too.
 */
package com.valmevio.app.page.activity.mainfunction;

import static com.valmevio.app.Backend.latestPopup;
import static com.valmevio.app.Backend.text;
import static com.valmevio.app.Backend.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.valmevio.app.Backend;
import com.valmevio.app.Forms;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.activity.repair.RepairDetailAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** A repair request from the home page, and the photo picker its add tile opens. */
@RunWith(RobolectricTestRunner.class)
public class RepairActTest {

    /**
     * The seeded user whose id appears in the photo keys.
     */
    private static final String PHONE = "13800000000";

    @Rule
    public Backend backend = new Backend();

    private RepairAct open() {
        // `open` logs in, waits until home shows a community name, then taps rl2 in the function
        // grid.
        backend.logIn(PHONE);
        HomeAct home = backend.home();
        Backend.idleUntil(() -> !Backend.text(home, R.id.xiaoqu_name).isEmpty());
        return backend.tap(home, Backend.functions(home), R.id.rl2, RepairAct.class);
    }

    @Test
    public void repairWithTwoPhotosIsStoredAndOpensItsDetail() throws Exception {
        RepairAct act = open();
        ((EditText) act.findViewById(R.id.name_et)).setText("张三");
        ((EditText) act.findViewById(R.id.phone_et)).setText(PHONE);
        act.findViewById(R.id.commit_bt).performClick();
        // Name and phone alone are not enough, and the missing problem text is reported first.
        assertEquals("请填写报修内容", ShadowToast.getTextOfLatestToast());

        // This type button stands for the type id checked in the stored record below.
        act.findViewById(R.id.type_text2).performClick();
        ((EditText) act.findViewById(R.id.question_et)).setText("厨房水管漏水");
        // Forms.pick adds two photos through the add tile and returns their bytes, in order, for
        // the upload check.
        List<byte[]> photos = Forms.pick(act, act.findViewById(R.id.recycler_view), 2);
        // The counter shows picked photos against the limit of three.
        assertEquals("上传照片2/3张", text(act, R.id.image_count));
        act.findViewById(R.id.commit_bt).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the uploads start 500 ms later
        // The popup appears once the uploads and the request finish, so the test polls for its
        // text.
        Backend.idleUntil(() -> latestPopup() != null && texts(latestPopup().getContentView()).contains("提交成功！"));

        List<JsonObject> repairs = backend.store().table("repairs");
        // The earlier refused submit stored nothing, so exactly one record exists.
        assertEquals(1, repairs.size());
        JsonObject r = repairs.get(0);
        assertEquals("2c7aeb6584af11e8a77400163e03ee3b", r.get("baoxiuType").getAsString());
        assertEquals("厨房水管漏水", r.get("baoxiuInfo").getAsString());
        for (int i = 0; i < 2; i++) {
            String key = r.get("baoxiuPic" + (i + 1)).getAsString();
            // A key is the upload folder, then digits, the user's id, the photo index and ".jpg".
            // For i=0 it ends in the id followed by "0.jpg". The key itself is the failure
            // message.
            assertTrue(key, key.matches("app/user/baoxiu/\\d+" + backend.store().user(PHONE).get("id").getAsString() + i + "\\.jpg"));
            // The bytes stored under each key must equal the picked photo's bytes.
            assertArrayEquals(photos.get(i), Forms.stored(key));
        }
        // Only two photos were picked, so the third field is an empty string.
        assertEquals("", r.get("baoxiuPic3").getAsString());

        latestPopup().getContentView().findViewById(R.id.tv_submit).performClick();
        RepairDetailAct detail = backend.follow(act, RepairDetailAct.class);
        // The detail screen is given the stored repair's id as "repair_id".
        assertEquals(r.get("id").getAsString(), detail.getIntent().getStringExtra("repair_id"));
        Backend.idleUntil(() -> text(detail, R.id.question_content).equals("厨房水管漏水"));
    }

    /** The picker's screen and FileProvider are declared, so the add tile opens it on a device. */
    @Test
    public void addTileOpensThePicker() throws Exception {
        RepairAct act = open();
        // Forms.openPicker taps the add tile and returns what it started, including the intent.
        Intent picker = Forms.openPicker(act, (RecyclerView) act.findViewById(R.id.recycler_view)).intent;
        PackageManager pm = act.getPackageManager();
        // resolveActivity is non-null only when an activity in the manifest matches the picker
        // intent.
        assertNotNull(pm.resolveActivity(picker, 0));
        // The picker's files are shared under the authority of the package name plus
        // ".luckProvider", which must be declared.
        assertNotNull(pm.resolveContentProvider(act.getPackageName() + ".luckProvider", 0));
        // The picker must stay open when started with that intent instead of finishing at once.
        assertFalse(backend.start(PictureSelectorWeChatStyleActivity.class, picker).isFinishing());
    }
}
