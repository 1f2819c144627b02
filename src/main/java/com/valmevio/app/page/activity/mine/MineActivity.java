/*
 * Hosts the personal-center screen. It shows a masked phone number and a user name from the cached
 * login info, and routes each menu tap to another screen, a share panel or a shop-info request.
 * Entries tied to a residential community are gated on the launching Intent carrying an "id"
 * extra. The shop entry is asynchronous: a tap shows the loading dialog and runs
 * GetShopInfoProtocol. The reply arrives as a GetShopInfoEvent on the main thread, which closes
 * the dialog and opens the mall page.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.GetShopInfoEvent;
import com.valmevio.app.model.GetShopInfoBean;
import com.valmevio.app.page.activity.GoodsWebActivity;
import com.valmevio.app.page.activity.PartakeVoteActivity;
import com.valmevio.app.page.activity.UserActivity;
import com.valmevio.app.page.activity.repair.RepairListAct;
import com.valmevio.app.protocol.GetShopInfoProtocol;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.InstallApkUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener and share listener, so one onClick switch and the four
 * share callbacks below serve every control.
 */
public class MineActivity extends BaseActivity implements View.OnClickListener, UMShareListener {


    private Toolbar rlMineTitle;
    private LinearLayout backLayout;
    private ImageView llMineUser;
    private ImageView titleBack;
    private TextView titleName;
    private ImageView ivMineHead;
    private TextView tvMineName;
    private TextView tvMinePhone;
    private ImageView ivMineUser;
    private TextView tvMineCar;
    private TextView tvMinePay;
    private TextView tvMineSstates;
    private TextView tvMineTicket;
    private TextView tvMineFeedback;
    private TextView tvMineHelp;
    private TextView tvMineAbout;
    private TextView tvMineProperty;
    private TextView tvMineCollection;
    private TextView tvMineRepair;
    private TextView tvMineShare;
    /**
     * Created once in initViews and reused: each shop tap calls execute() again, and the result
     * comes back through onEvent(GetShopInfoEvent), not as a return value.
     */
    private GetShopInfoProtocol protocol;
    /**
     * Shown on a shop tap and dismissed only when a GetShopInfoEvent arrives; no other path in
     * this class closes it.
     */
    private LoadingDialog loadingDialog;
    private TextView tvMineWuye,tvMineShop;
    /**
     * Holds the latest shop reply and is overwritten, possibly with null, on every
     * GetShopInfoEvent.
     */
    private GetShopInfoBean getShopInfoBean;

    @Override
    public void setContentView() {
        // Light status-bar icons (dark font off) are configured before the layout is inflated.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_mine);
    }

    @Override
    public void initViews(View v) {
        App.getInstance().addActivity(this);
        loadingDialog = new LoadingDialog(this);
        protocol=new GetShopInfoProtocol(this);

        rlMineTitle = (Toolbar) findViewById(R.id.rl_mine_title);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        llMineUser = (ImageView) findViewById(R.id.ll_mine_user);
        titleBack = (ImageView) findViewById(R.id.titleBack);
        titleName = (TextView) findViewById(R.id.titleName);
        ivMineHead = (ImageView) findViewById(R.id.iv_mine_head);
        tvMineName = (TextView) findViewById(R.id.tv_mine_name);
        tvMinePhone = (TextView) findViewById(R.id.tv_mine_phone);
        ivMineUser = (ImageView) findViewById(R.id.iv_mine_user);
        tvMineCar = (TextView) findViewById(R.id.tv_mine_car);
        tvMinePay = (TextView) findViewById(R.id.tv_mine_pay);
        tvMineSstates = (TextView) findViewById(R.id.tv_mine_estates);
        tvMineRepair = (TextView) findViewById(R.id.tv_mine_repair);
        tvMineTicket = (TextView) findViewById(R.id.tv_mine_ticket);
        tvMineCollection = (TextView) findViewById(R.id.tv_mine_collection);
        tvMineHelp = (TextView) findViewById(R.id.tv_mine_help);
        tvMineFeedback = (TextView) findViewById(R.id.tv_mine_feedback);
        tvMineAbout = (TextView) findViewById(R.id.tv_mine_about);
        tvMineProperty = (TextView) findViewById(R.id.tv_mine_property);
        tvMineShare = (TextView) findViewById(R.id.tv_mine_share);
        tvMineWuye = (TextView) findViewById(R.id.tv_mine_wuye);
        tvMineShop = (TextView) findViewById(R.id.tv_mine_shop);
        // The avatar is always the bundled app icon cropped to a circle by Glide's CircleCrop
        // transform; no user picture is loaded here.
        Glide.with(this).load(R.drawable.app_icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMineHead);
    }
    /**
     * Opens the share panel for the app's web page, using the app name and description as title
     * and text, and offers two share targets. If the required messaging app is not installed, it
     * only shows a toast asking the user to install it and returns, so no panel opens and no share
     * callback follows.
     */
    private void share(){
        if (!InstallApkUtils.isWeixinAvilible(this)){
            ToastUtil.showToast(this,"请先安装微信");
            return;
        }
        UMWeb web = new UMWeb("http://www.app-vendor.example/webapp/index.html");
        web.setTitle(getString(R.string.app_name));
        web.setDescription(getString(R.string.app_description));
        // setCallback(this) routes the outcome to onResult, onError or onCancel below; onStart
        // does nothing.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .open();

    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        llMineUser.setOnClickListener(this);
        ivMineUser.setOnClickListener(this);
        tvMineCar.setOnClickListener(this);
        tvMinePay.setOnClickListener(this);
        tvMineSstates.setOnClickListener(this);
        tvMineRepair.setOnClickListener(this);
        tvMineTicket.setOnClickListener(this);
        tvMineCollection.setOnClickListener(this);
        tvMineHelp.setOnClickListener(this);
        tvMineFeedback.setOnClickListener(this);
        tvMineAbout.setOnClickListener(this);
        tvMineProperty.setOnClickListener(this);
        tvMineShare.setOnClickListener(this);
        tvMineWuye.setOnClickListener(this);
        tvMineShop.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Both reads sit in one try, so a failure while setting the phone also skips the name, and
        // the catch fills in both fallbacks.
        try {
            // 隐藏手机号中间四位
            tvMinePhone.setText(new StringBuffer(FoxCache.getUserLoginInfo(this).getAppUserPhone()).replace(3, 7, "****"));
            tvMineName.setText(FoxCache.getUserLoginInfo(this).getAppUserName());
        }catch (Exception e){
            tvMinePhone.setText("");
            // The fallback shows an empty phone and a placeholder community name in place of the
            // user name.
            tvMineName.setText("示例社区");
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a tap on a listened view that has no case here does nothing.
        switch (v.getId()) {
            case R.id.ll_mine_user:
                startActivity(new Intent(mActivity,UserActivity.class));
                break;
            case R.id.tv_mine_car:
                // The community-bound entries (car, payment, estates, repair, property) need an
                // "id" extra on the Intent that started this screen. Without it they toast that
                // there is no community and return early.
                if(getIntent().getStringExtra("id")==null){
                    ToastUtils.show("暂无小区");
                    return;
                }
                Intent intent = new Intent(mActivity,MineCarActivity.class);
                // Forwards "roomid" from this screen's Intent; MineCarActivity passes it to
                // CarsListProtocol.execute to load car positions.
                intent.putExtra("roomid",getIntent().getStringExtra("roomid"));
                startActivity(intent);
                break;
            case R.id.tv_mine_pay:
                if(getIntent().getStringExtra("id")==null){
                    ToastUtils.show("暂无小区");
                    return;
                }
                startActivity(new Intent(mActivity,PaymentOrderActivity.class));
                break;
            case R.id.tv_mine_estates:
                if(getIntent().getStringExtra("id")==null){
                    ToastUtils.show("暂无小区");
                    return;
                }
                startActivity(new Intent(mActivity,EstatesGoodsListActivity.class));
                break;
            case R.id.tv_mine_repair:
                if(getIntent().getStringExtra("id")==null){
                    ToastUtils.show("暂无小区");
                    return;
                }
                startActivity(new Intent(mActivity,RepairListAct.class));
                break;
            case R.id.tv_mine_collection:
                break;
            case R.id.tv_mine_help:
                startActivity(new Intent(mActivity,MineHelpActivity.class));
                break;
            case R.id.tv_mine_feedback:
                startActivity(new Intent(mActivity,SuggestionsAct.class));
                break;
            case R.id.tv_mine_about:
                startActivity(new Intent(mActivity,AboutAct.class));
                break;
            case R.id.tv_mine_property:
                if(getIntent().getStringExtra("id")==null){
                    ToastUtils.show("暂无小区");
                    return;
                }
                Intent intent2 = new Intent(this, PartakeVoteActivity.class);
                // The vote screen receives the same "id" value that the gate above checked.
                intent2.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent2);
                break;
            case R.id.backLayout:
                finish();
                break;
            case R.id.tv_mine_share:
                share();
                break;
            case R.id.tv_mine_shop:
                // The request starts here. The dialog stays up until onEvent(GetShopInfoEvent)
                // dismisses it, and each repeated tap starts another request.
                loadingDialog.show();
                protocol.execute();
                break;
            case R.id.tv_mine_wuye:
                startActivity(new Intent(this, PropertyLoginActivity.class));
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK after the normal handling, so the share flow can
        // finish and call back this listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a String event equal to "quit" closes this screen; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str){
        if (str.equals("quit")){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetShopInfoEvent event){
        loadingDialog.dismiss();
        getShopInfoBean = event.getBean();
        Intent intent = new Intent(this, GoodsWebActivity.class);
        if (getShopInfoBean!=null){
            if (getShopInfoBean.getData()!=null){
                intent.putExtra("url", "https://app.app-vendor.example/appmallh5/index.html#/pages/login/login" +
                        "?userIphon=" + FoxCache.getUserLoginInfo(this).getAppUserPhone()+"" +
                        "&zhanghao="+getShopInfoBean.getData().getUsername()+"" +
                        "&soarpasswad="+getShopInfoBean.getData().getPassword());
            }else {
                intent.putExtra("url", "https://app.app-vendor.example/appmallh5/index.html#/pages/login/login" +
                        "?userIphon=" + FoxCache.getUserLoginInfo(this).getAppUserPhone());
            }
        }else {
            intent.putExtra("url", "https://app.app-vendor.example/appmallh5/index.html#/pages/login/login" +
                    "?userIphon=" + FoxCache.getUserLoginInfo(this).getAppUserPhone());
        }

        startActivity(intent);
    }

    /**
     * Nothing happens when sharing starts; only the three outcome callbacks below show toasts
     * (success, failure, cancelled).
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
     ToastUtils.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    ToastUtils.show("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.show("分享取消");
    }
}
