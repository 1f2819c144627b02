package com.valmevio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** For the tests of the forms with photos (repairs, complaints, feedback): the photo picker. */
public final class Forms {

    /** Taps the grid's add tile and returns the picker request it starts (PictureSelector's, code 188). */
    public static ShadowActivity.IntentForResult openPicker(Activity form, RecyclerView grid) throws ReflectiveOperationException {
        // The picker ignores a tap within 800 ms of the last, and Robolectric's clock starts again in each test.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000000L);
        Backend.item(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        return picker;
    }

    /** Picks count new photos (small files) in the picker and hands them back to the form; returns their bytes. */
    public static List<byte[]> pick(Activity form, RecyclerView grid, int count) throws Exception {
        ShadowActivity.IntentForResult picker = openPicker(form, grid);
        List<LocalMedia> media = new ArrayList<>();
        List<byte[]> bytes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(form.getCacheDir(), "photo" + i + ".jpg");
            bytes.add(("photo " + i).getBytes(StandardCharsets.UTF_8));
            Files.write(file.toPath(), bytes.get(i));
            LocalMedia m = new LocalMedia();
            m.setPath(file.getPath());
            m.setRealPath(file.getPath());
            media.add(m);
        }
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        assertEquals(count, grid.getAdapter().getItemCount() - (count < 3 ? 1 : 0));
        return bytes;
    }

    /** The file the storage host serves at the object key (GET https://oss.example/<key>, on the backend replacement). */
    public static byte[] stored(String key) throws IOException {
        Request get = new Request.Builder().url(System.getProperty("valmevio.server") + "/" + key)
                .header("X-Original-Host", "oss.example").build();
        try (Response r = new OkHttpClient().newCall(get).execute()) {
            assertEquals(200, r.code());
            return r.body().bytes();
        }
    }
}
