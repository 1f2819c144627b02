/*
 * Signs a user in on the backend replacement, opens the home screen and taps its QR icon, then
 * follows the code screen that the tap starts. The test decodes the bitmap that screen draws with
 * ZXing's QR reader and checks the encoded text.
 */
package com.valmevio.app.Zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valmevio.app.Backend;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.HomeAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoBarCodeActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void homeQrIconOpensTheCodeScreenWhoseCodeReadsBack() throws Exception {
        backend.logIn("13800000000");
        HomeAct home = backend.home();
        // The home screen's icon and the code screen's image share the id two_bar_bt, so the same
        // id is looked up on both screens.
        TwoBarCodeActivity code = backend.tap(home, home.getWindow().getDecorView(), R.id.two_bar_bt, TwoBarCodeActivity.class);
        ImageView image = code.findViewById(R.id.two_bar_bt);
        // The code image starts empty; a bitmap is set only once the image itself is clicked.
        assertNull(image.getDrawable());

        image.performClick();
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The ARGB pixels are turned into luminance and binarized, which is the form
        // QRCodeReader.decode takes.
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals("1231231", new QRCodeReader().decode(read).getText());
    }
}
