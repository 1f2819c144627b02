/*
 * Shows a screen with one image. Tapping the image replaces it with a 400×400 QR code bitmap made
 * by CodeUtils from a fixed string. BaseActivity drives the setup hooks below in order.
 */
package com.valmevio.app.Zxing;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:动态生成二维码
 */
public class CreateTwoBarCodeAct extends BaseActivity {

    private ImageView twoBarImg;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_create_two);
    }

    @Override
    public void initViews(View view) {
        // BaseActivity passes null here, so the view is looked up on the activity after
        // setContentView has run.
        twoBarImg = (ImageView) findViewById(R.id.two_bar_bt);
    }

    @Override
    public void initListeners() {
        twoBarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null last argument means no logo is drawn into the code.
                Bitmap bitmap = CodeUtils.createImage("1231231", 400, 400, null);
                twoBarImg.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {
    }
}
