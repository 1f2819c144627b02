/*
 * Drives MineActivity, started directly with community and room extras, and checks where each row
 * leads, the settings switches and quit, sharing, the vote list and the avatar picture flow. Every
 * test but the avatar one logs the phone in first; the avatar test starts EditInfoAct on its own.
 * open builds the starting Intent, tap clicks a view and returns the Intent started for the
 * expected screen, and choose drives the avatar's option dialog. Toasts, dialogs and started
 * activities are read back through Robolectric shadows, so each check has to come after the click
 * that caused it.
 */
package com.valmevio.app.page.activity.mine;

import static com.valmevio.app.Backend.item;
import static com.valmevio.app.Backend.started;
import static com.valmevio.app.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.switchbutton.SwitchView;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.GoodsWebActivity;
import com.valmevio.app.page.activity.PartakeVoteActivity;
import com.valmevio.app.page.activity.UserActivity;
import com.valmevio.app.page.activity.repair.RepairListAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The mine centre (MineActivity, which nothing starts: opened with its extras) and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    /**
     * The seeded user's phone. The centre shows it masked, keeping the first three and last four
     * digits, and the shop URL carries it in full.
     */
    private static final String PHONE = "13800000000";
    /**
     * Community id passed as the id extra. With it the community rows open their screens, and the
     * vote screen receives it back as its own id extra.
     */
    private static final String CUIHU = "100000000000000001";
    /**
     * Room id passed as the roomid extra; the car row hands it on to MineCarActivity unchanged.
     */
    private static final String ROOM = "140000000000000001";

    /**
     * JUnit rule wrapping every test; it supplies logIn, start, tap, follow and store, which the
     * tests below rely on.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void mineCentreShowsUserAndRowsOpenTheirScreens() {
        backend.logIn(PHONE);
        MineActivity mine = open(true);
        // Masking example: 13800000000 becomes 138****0000, with the middle four digits starred.
        assertEquals("138****0000", text(mine, R.id.tv_mine_phone));
        assertEquals("张三", text(mine, R.id.tv_mine_name));
        // Rows are tapped in turn on the same MineActivity. tap returns the started Intent, so the
        // rows that pass extras (car, property) can be checked.
        assertEquals(ROOM, tap(mine, R.id.tv_mine_car, MineCarActivity.class).getStringExtra("roomid"));
        tap(mine, R.id.tv_mine_pay, PaymentOrderActivity.class);
        tap(mine, R.id.tv_mine_estates, EstatesGoodsListActivity.class);
        tap(mine, R.id.tv_mine_repair, RepairListAct.class);
        tap(mine, R.id.tv_mine_help, MineHelpActivity.class);
        tap(mine, R.id.tv_mine_feedback, SuggestionsAct.class);
        tap(mine, R.id.tv_mine_about, AboutAct.class);
        assertEquals(CUIHU, tap(mine, R.id.tv_mine_property, PartakeVoteActivity.class).getStringExtra("id"));
        tap(mine, R.id.tv_mine_wuye, PropertyLoginActivity.class);

        // 商城: the shop page logs in with the store account the server keeps for this phone.
        mine.findViewById(R.id.tv_mine_shop).performClick();
        // One-slot array so the lambda can keep the Intent it pulls; a plain local would have to
        // be effectively final.
        Intent[] shop = new Intent[1];
        // The shop row waits on the server's store account before starting anything, so the test
        // idles. getNextStartedActivity consumes the Intent it returns, so that Intent is kept
        // rather than fetched twice.
        Backend.idleUntil(() -> (shop[0] = shadowOf(mine).getNextStartedActivity()) != null);
        assertEquals(GoodsWebActivity.class.getName(), shop[0].getComponent().getClassName());
        // Only the tail of the URL is compared: the phone and the two account fields, in this
        // order.
        assertTrue(shop[0].getStringExtra("url").endsWith("?userIphon=13800000000&zhanghao=cuihu&soarpasswad=cuihu2024"));
        assertTrue(shop[0].getStringExtra("url").startsWith("https://")); // the account travels encrypted
    }

    @Test
    public void withoutCommunityTheCommunityRowsSayNoCommunity() {
        // Without the extras, every community row shows the no-community toast instead of starting
        // a screen.
        backend.logIn(PHONE);
        MineActivity mine = open(false);
        for (int id : new int[]{R.id.tv_mine_car, R.id.tv_mine_pay, R.id.tv_mine_estates, R.id.tv_mine_repair, R.id.tv_mine_property}) {
            // Resetting before each click makes the assert read this row's toast, not one left by
            // the previous row.
            ShadowToast.reset();
            mine.findViewById(id).performClick();
            assertEquals("暂无小区", ShadowToast.getTextOfLatestToast());
        }
        // None of the five rows may have started a screen.
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void settingsSwitchesStayOffAndQuitClosesTheMineScreens() {
        // Both switches start opened and a click turns each off. The new state has to outlive the
        // activity, because a fresh UserActivity must read it back.
        backend.logIn(PHONE);
        MineActivity mine = open(true);
        UserActivity settings = backend.tap(mine, mine.getWindow().getDecorView(), R.id.ll_mine_user, UserActivity.class);
        for (int id : new int[]{R.id.sw_more, R.id.sw_ble}) {
            assertTrue(((SwitchView) settings.findViewById(id)).isOpened());
            settings.findViewById(id).performClick();
        }
        // A second instance reads the switches anew, so seeing them off proves the clicks were
        // kept and not just drawn.
        UserActivity again = backend.start(UserActivity.class);
        assertFalse(((SwitchView) again.findViewById(R.id.sw_more)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.sw_ble)).isOpened());

        assertEquals("退出", text(again, R.id.tv_user_quit));
        again.findViewById(R.id.tv_user_quit).performClick();
        // Quit has to finish all three screens, not just the top one.
        assertTrue(again.isFinishing() && settings.isFinishing() && mine.isFinishing());
    }

    @Test
    public void shareNeedsWeChatThenReportsSuccess() {
        // Without that package installed, share refuses with a toast. Installing a PackageInfo
        // under that package name through the shadow package manager is enough for the second
        // click to show the share dialog.
        backend.logIn(PHONE);
        MineActivity mine = open(true);
        mine.findViewById(R.id.tv_mine_share).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(mine.getPackageManager()).installPackage(weChat);
        mine.findViewById(R.id.tv_mine_share).performClick();
        // Picking the dialog's first item reports success by toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void votesAreListedAndOneOpensWithTheUsersId() {
        // logIn returns the user record; its id has to end the vote URL.
        String userId = backend.logIn(PHONE).get("id").getAsString();
        MineActivity mine = open(true);
        PartakeVoteActivity votes = backend.tap(mine, mine.getWindow().getDecorView(), R.id.tv_mine_property, PartakeVoteActivity.class);
        RecyclerView list = votes.findViewById(R.id.rl_vote);
        // The votes load from the server, so wait for the two seeded ones.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("是否增设电动车充电桩", text(item(list, 0), R.id.vote_title));
        assertEquals("物业服务满意度调查", text(item(list, 1), R.id.vote_title));
        // The second vote opens a web page whose URL carries its paper id and the user's id.
        item(list, 1).performClick();
        assertEquals("http://app.vote-host.example/question/index.html#/about?paperid=270000000000000002&appuserid=" + userId,
                started(votes, GoodsWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void cameraPhotoIsCompressedAndShownCancelledAlbumChangesNothing() throws Exception {
        // No login here: only EditInfoAct's picture flow is checked.
        EditInfoAct act = backend.start(EditInfoAct.class);
        ImageView icon = act.findViewById(R.id.user_icon);
        // Option 0 is the camera. Its Intent must ask for a capture written to the cache file
        // exposed through the content provider.
        Intent camera = choose(act, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(Uri.parse("content://com.ckdev.fox/cache/gox_icon.jpg"), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class));
        // The camera writes its photo to that file.
        try (FileOutputStream out = new FileOutputStream(new File(act.getCacheDir(), "gox_icon.jpg"))) {
            // A 1600x1200 JPEG is written to the file the camera was told to fill.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data makes the activity read the file itself. It shows a bitmap 800
        // wide, half of 1600, and writes a compressed copy to the cache.
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertEquals(800, shown.getWidth());
        assertTrue(new File(act.getCacheDir(), "compressed_gox_icon.jpg").isFile());

        // The current drawable is kept so assertSame can prove the cancelled pick left the very
        // same instance in place.
        Drawable before = icon.getDrawable();
        Intent album = choose(act, 1);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(act).receiveResult(album, Activity.RESULT_CANCELED, null);
        assertSame(before, icon.getDrawable());
    }

    /** Opens MineActivity with a room of 翠湖花园, or with no community. */
    private MineActivity open(boolean community) {
        // Built on the application context, since no activity exists yet to start from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class);
        // Without the extras the activity has no community, so its community rows only show a
        // toast.
        if (community) {
            intent.putExtra("id", CUIHU).putExtra("roomid", ROOM);
        }
        return backend.start(MineActivity.class, intent);
    }

    /**
     * Clicks the view with this id and returns the Intent started for the expected screen, so
     * callers can read its extras.
     */
    private static Intent tap(Activity from, int id, Class<? extends Activity> screen) {
        from.findViewById(id).performClick();
        return started(from, screen);
    }

    /** Taps the avatar and picks 拍照 (0) or 从相册选择 (1); returns the Intent started for the picture. */
    private static Intent choose(EditInfoAct act, int choice) {
        act.findViewById(R.id.user_icon).performClick();
        // The avatar click shows an AppCompat AlertDialog; its list is clicked directly at the
        // chosen position.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, choice, choice);
        // The picture is requested for a result, so it is taken from the shadow's for-result
        // record. The caller hands this Intent back to receiveResult.
        return shadowOf(act).getNextStartedActivityForResult().intent;
    }
}
