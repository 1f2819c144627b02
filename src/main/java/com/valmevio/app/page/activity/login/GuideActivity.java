/*
 * First-run guide that shows three local images with an oval indicator and an entry button. The
 * boolean "one" in the "app" preferences records that the guide was completed, and once it is set
 * initData skips the guide. Either way, the next screen is HomeAct when cached login info exists,
 * and ChooseLoginAct otherwise.
 */
package com.valmevio.app.page.activity.login;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.model.User;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.widget.GuidePage;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity {


    private Integer[] images = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};
    private GuidePage guidePage;
    private SharedPreferences sharedPreferences;
    private User userLoginInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initViews(View view) {
        guidePage = (GuidePage) findViewById(R.id.guidePage);
    }

    @Override
    public void initListeners() {

        guidePage.setOnEntryClickListener("立即体验", Color.parseColor("#ffffff"), 20, R.drawable.repair_submit, view -> {
            // The flag is written before navigating, so later launches skip the guide.
            sharedPreferences.edit().putBoolean("one", true).apply();
            if (userLoginInfo != null) {
                toActivity(HomeAct.class);
            } else {
                toActivity(ChooseLoginAct.class);
            }
            finish();
        });
    }

    @Override
    public void initData() {
        // The preferences and cached user loaded here are also read by the entry button's click
        // handler.
        sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
        userLoginInfo = FoxCache.getUserLoginInfo(this);
        guidePage.setLocalImageResList(Arrays.asList(images))
                .setOvalIndicator(Color.parseColor("#097eff"), Color.parseColor("#FFFFFF"), 10f);
        // Once the guide has been completed the images are still set up, but the screen finishes
        // right after opening the next one.
        if (sharedPreferences.getBoolean("one", false)) {
            if (userLoginInfo != null) {
                toActivity(HomeAct.class);
            } else {
                toActivity(ChooseLoginAct.class);
            }
            finish();
        }
    }

    /**
     * Empty subscriber, so String events delivered here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }
}
