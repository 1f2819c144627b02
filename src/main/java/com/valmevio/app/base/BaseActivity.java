/*
 * Base class for the app's activities. onCreate sets up the immersive bars, adds the activity to
 * ActivityUtil and registers it with EventBus. It then calls the IBasePage hooks in a fixed order:
 * setContentView, initViews(null), initListeners and initData. Finally, it stops
 * OpenElevatorService if that service is running. onDestroy undoes the EventBus registration. The
 * class also provides title, toast, loading-dialog, status-bar and NewbieGuide walkthrough
 * helpers. The title helpers depend on view ids in the subclass layout, so they work only after
 * setContentView.
 */
package com.valmevio.app.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.R;
import com.valmevio.app.service.OpenElevatorService;
import com.valmevio.app.util.ActivityUtil;
import com.valmevio.app.util.AppIsReceptionUtils;
import com.valmevio.app.util.Logger;
import com.valmevio.app.util.WeiboDialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * acitivity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IBasePage {
    /**
     * These are set only by initTitle and stay null until it runs.
     */
    protected View leftBt, rightBt;
    protected TextView titleNameView;
    /**
     * Holds the dialog from the most recent showLoading call, which dismissLoading closes.
     */
    private Dialog mWeiboDialog;
    protected AppCompatActivity mActivity;
    public Gson gson = new Gson();
    public Dialog LoginCookieDialog;

    //Toast
    private static Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar styling is applied before the content view is set.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();

        mActivity = this;
        ActivityUtil.getInstance().add(mActivity);
        // onDestroy unregisters this. Every subclass needs at least one @Subscribe method, or
        // EventBus throws here.
        EventBus.getDefault().register(this);
        // The layout must be set before initViews so that findViewById in subclasses finds their
        // views. initViews receives null because an activity has no root view to pass to it.
        setContentView();
        initViews(null);
        initListeners();
        initData();

        // This check runs each time any activity is created. Whenever the service, looked up by
        // class name, is running, it is stopped.
        if (AppIsReceptionUtils.isServiceRunning(this, OpenElevatorService.class.getName())) {
            Intent stopIntent = new Intent(this, OpenElevatorService.class);
            stopService(stopIntent);
        }
    }

    /**
     * 设置标题(/布局中包含的)
     * @param title
     */
    protected void initTitle(String title) {
        // The layout must contain titleName, backLayout and rightBt. If backLayout is missing,
        // leftBt is null and the next call throws.
        titleNameView = (TextView) findViewById(R.id.titleName);
        leftBt = findViewById(R.id.backLayout);
        rightBt = findViewById(R.id.rightBt);
        leftBt.setOnClickListener(view -> {
            finish();
        });

        LoginCookieDialog = new AlertDialog.Builder(getApplicationContext())
                .setTitle("示例用户")
                .setMessage("我是对话框内容啦")
                .create();
        LoginCookieDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // setTitle writes to titleNameView, so it must run after the lookup above.
        setTitle(title);
    }

    /**
     * 修改标题
     * @param title
     */
    protected void changeTitle(String title) {
        // This relies on titleNameView, so initTitle must have been called first.
        setTitle(title);
    }

    /**
     * 设置标题(/布局中包含的)
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title falls back to the app_name string.
        titleNameView.setText(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * toast的显示
     * @param text
     */
    public void toastShort(String text) {
        if (toast == null) {
            // The first call creates the Toast from the application context rather than from this
            // activity. Later calls take the else branch and reuse that Toast.
            toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(text);
            toast.show();
        } else {
            toast.setText(text);
            toast.show();
        }
    }

    /**
     * Show Loading
     */
    public void showLoading() {
        Logger.e("BaseShowLoading");
        // Each call makes a new dialog and replaces the stored reference. dismissLoading closes
        // only the dialog from the latest call.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
    }

    /**
     * Dismiss Loading
     */
    public void dismissLoading() {
        // The null check lets dismissLoading be called before any showLoading without error.
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
        }
    }

    /**
     * 初始化状态栏背景色值
     * @param flag true-白色 false-灰色系
     */
    public void initSystemBar(Boolean flag) {
        // Below API 21 the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing the translucent flag and adding the draws-background flag is needed for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (flag) {
                window.setStatusBarColor(getResources().getColor(R.color.bgWhite));
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.gray));
            }

            View sysDecorView = window.getDecorView();
            // The current flags are read, changed and written back, so only LIGHT_STATUS_BAR
            // changes. That change happens only on API 23 and above, and other visibility flags
            // are kept.
            int systemUiVisibility = sysDecorView.getSystemUiVisibility();
            if(flag){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //如果版本大于等于6.0，状态栏字体改为黑色
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //否则状态栏字体为白色
                    systemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            sysDecorView.setSystemUiVisibility(systemUiVisibility);
        }
    }



    protected void toActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This matches the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Builds highlight options that draw a dashed white ring around the target. id is a layout
     * resource, placed next to the highlight at the given gravity, with 10 as the third
     * RelativeGuide argument. The ring radius is half the highlight width, so a 200 px wide target
     * gets a 100 px radius.
     */
    public HighlightOptions setReGuide(int id,int gravity){
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        // Dashes are 15 px on and 15 px off, starting at phase 0.
                        paint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2f, paint);
                    }
                })
                .setRelativeGuide(new RelativeGuide(id, gravity, 10))
                .build();

        return options;
    }
    /**
     * 功能引导页
     * @param name3
     * @param tv_car
     * @param name4
     * @param name5
     * @param name6
     */
    public void setGuide(View name3,View tv_car,View name4,View name5,View name6){
        // Draws the same dashed ring as setReGuide, but with no relative layout. The first page
        // uses dialog_layout_1 as its overlay layout. Later pages use setReGuide layouts placed
        // bottom, right, left and top of their targets.
        HighlightOptions options1 = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        paint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2f, paint);
                    }
                })
                .build();
        // Five pages shown in order; tv_car is highlighted on pages one and three.
        NewbieGuide.with(this)
                .setLabel("个人")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(name3)
                        .addHighLightWithOptions(tv_car, HighLight.Shape.CIRCLE,options1)
                        .setLayoutRes(R.layout.dialog_layout_1))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(name4, HighLight.Shape.CIRCLE,setReGuide(R.layout.dialog_layout_2,Gravity.BOTTOM)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(tv_car, HighLight.Shape.CIRCLE,setReGuide(R.layout.dialog_layout_3,Gravity.RIGHT)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(name5, HighLight.Shape.CIRCLE,setReGuide(R.layout.dialog_layout_4,Gravity.LEFT)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(name6, HighLight.Shape.CIRCLE,setReGuide(R.layout.dialog_layout_5,Gravity.TOP)))
                .show();
    }
}
