/*
 * Shows one repair request fetched by the "repair_id" intent extra, lets the user cancel it or
 * mark it done, and lets them open any of its up to three photos full size. initData starts the
 * detail request, and results come back as bus events handled on the main thread:
 * RepairDetailEvent fills the views through fillData, while RepairCancelEvent and RepairDoneEvent
 * report the outcome of the two button actions. All three protocol objects are created in initData
 * and cancelled in onDestroy. repairData stays null until the detail arrives, so photo taps before
 * then do nothing.
 */
package com.valmevio.app.page.activity.repair;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.RepairCancelEvent;
import com.valmevio.app.event.RepairDetailEvent;
import com.valmevio.app.event.RepairDoneEvent;
import com.valmevio.app.model.RepairListItem;
import com.valmevio.app.protocol.RepairCancelProtocol;
import com.valmevio.app.protocol.RepairDetailProtocol;
import com.valmevio.app.protocol.RepairDoneProtocol;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.StringUtils;
import com.valmevio.app.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报修详情
 */
public class RepairDetailAct extends BaseActivity implements View.OnClickListener {

    private TextView xiaoquNameTextView, repair_status_text, select_date, repair_person_name, repair_person_phone, question_content;
    private ImageView img1, img2, img3,showImageView;
    private Button canncel_bt, done_bt;
    private RepairDetailProtocol repairDetailProtocol;
    private RepairCancelProtocol repairCancelProtocol;
    private RepairDoneProtocol repairDoneProtocol;
    /**
     * Set only by fillData; it is null until a detail event with data arrives, which is why the
     * photo click cases check it first.
     */
    private RepairListItem repairData;
    /**
     * The same id is sent by the detail, cancel and done requests.
     */
    private String repairId;
    private TextView status_text;
    /**
     * Shared by every Glide load on this page; initViews adds the placeholder, so thumbnails and
     * the full-size view show default_icon_none until an image loads.
     */
    private RequestOptions options = new RequestOptions();
    private RelativeLayout repairLayout;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.repair_detail_act);
    }

    @Override
    public void initViews(View view) {
        initTitle(getResources().getString(R.string.title_repair_detail));
        App.getInstance().addActivity(this);
        repairLayout = (RelativeLayout) findViewById(R.id.repairLayout);
        showImageView = (ImageView) findViewById(R.id.showImageView);
        xiaoquNameTextView = (TextView) findViewById(R.id.xiaoquNameTextView);
        repair_status_text = (TextView) findViewById(R.id.repair_status_text);
        select_date = (TextView) findViewById(R.id.select_date);
        repair_person_name = (TextView) findViewById(R.id.repair_person_name);
        repair_person_phone = (TextView) findViewById(R.id.repair_person_phone);
        question_content = (TextView) findViewById(R.id.question_content);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        canncel_bt = (Button) findViewById(R.id.canncel_bt);
        done_bt = (Button) findViewById(R.id.done_bt);
        status_text = (TextView) findViewById(R.id.status_text);
        options.placeholder(R.drawable.default_icon_none);
    }

    @Override
    public void initListeners() {
        canncel_bt.setOnClickListener(this);
        done_bt.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        showImageView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The loading indicator is dismissed by the RepairDetailEvent handler.
        showLoading();
        repairId = getIntent().getStringExtra("repair_id");
        repairDetailProtocol = new RepairDetailProtocol(mActivity);
        repairDetailProtocol.execute(repairId);
        // The cancel and done protocols are only built here; they are executed from onClick.
        repairCancelProtocol = new RepairCancelProtocol(mActivity);
        repairDoneProtocol = new RepairDoneProtocol(mActivity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.canncel_bt:
                // Each action shows loading first; the matching event handler dismisses it.
                showLoading();
                repairCancelProtocol.execute(repairId);
                break;
            case R.id.done_bt:
                showLoading();
                repairDoneProtocol.execute(repairId);
                break;
            case R.id.img1:
                if (repairData != null) showView(repairData.getBaoxiuPic1());
                break;
            case R.id.img2:
                if (repairData != null) showView(repairData.getBaoxiuPic2());
                break;
            case R.id.img3:
                if (repairData != null) showView(repairData.getBaoxiuPic3());
                break;
            // A tap on the full-size image undoes showView: it hides the image and restores the
            // detail layout.
            case R.id.showImageView:
                showImageView.setVisibility(View.GONE);
                repairLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Swaps the detail layout for the full-size image view and loads path into it; an empty or
     * null path returns early, so the layout stays as it was.
     */
    private void showView(String path){
        if(TextUtils.isEmpty(path)){
            return;
        }
        showImageView.setVisibility(View.VISIBLE);
        repairLayout.setVisibility(View.GONE);
        Glide.with(this).load(path).apply(options).into(showImageView);
    }

    /**
     * 报修详情 回调
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepairDetailEvent data) {
        dismissLoading();
        RepairListItem repairListItem = data.getData();
        // A null item leaves the views and repairData untouched; loading is already dismissed
        // above.
        if (repairListItem != null) {
            Logger.e("报修名字:" + repairListItem.getBaoxiuName());
            fillData(repairListItem);
        }
    }

    private void fillData(RepairListItem repairData) {
        this.repairData = repairData;
        // State codes decide the buttons: "1" shows only cancel, "2" only done, "0" and "3" hide
        // both; any other value leaves the buttons as they were.
        switch (repairData.getBaoxiuState().getValue()) {
            case "0":
                setButtonVisibile(View.GONE, View.GONE);
                break;
            case "1":
                setButtonVisibile(View.VISIBLE, View.GONE);
                break;
            case "2":
                setButtonVisibile(View.GONE, View.VISIBLE);
                break;
            case "3":
                setButtonVisibile(View.GONE, View.GONE);
                break;
        }
        RepairListItem.XiaoQuItem xiaoquData = repairData.getXiaoQu();
        xiaoquNameTextView.setText(xiaoquData.getName());
        // Only "1", "2" and "3" get their own labels; every other value, "0" included, is shown as
        // cancelled (已取消).
        if (repairData.getBaoxiuState().getValue().equals("1")) {
            repair_status_text.setText("已提交");
        } else if (repairData.getBaoxiuState().getValue().equals("2")) {
            repair_status_text.setText("处理中");
        } else if (repairData.getBaoxiuState().getValue().equals("3")) {
            repair_status_text.setText("已完成");
        } else {
            repair_status_text.setText("已取消");
        }
        select_date.setText(repairData.getBaoxiuTime());
        repair_person_name.setText(repairData.getBaoxiuName());
        repair_person_phone.setText(repairData.getBaoxiuPhone());
        question_content.setText(repairData.getBaoxiuInfo());
        // A thumbnail loads only when its URL is non-empty; otherwise the ImageView keeps its
        // layout default. The click cases load the same URLs again through showView.
        if (!StringUtils.isEmpty(repairData.getBaoxiuPic1())) {
            Glide.with(this).load(repairData.getBaoxiuPic1()).apply(options).into(img1);
        }
        if (!StringUtils.isEmpty(repairData.getBaoxiuPic2())) {
            Glide.with(this).load(repairData.getBaoxiuPic2()).apply(options).into(img2);
        }
        if (!StringUtils.isEmpty(repairData.getBaoxiuPic3())) {
            Glide.with(this).load(repairData.getBaoxiuPic3()).apply(options).into(img3);
        }
    }

    private void setButtonVisibile(int canncel_visible, int done_visible) {
        canncel_bt.setVisibility(canncel_visible);
        done_bt.setVisibility(done_visible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepairCancelEvent data) {
        dismissLoading();
        // Success means the returned string equals "200"; the page then finishes. RepairListAct
        // opened it with REQUEST_CODE, so it reloads its list in onActivityResult.
        if (data.getData().equals("200")) {
            ToastUtils.show("取消成功");
            this.finish();
        }else{
            ToastUtils.show("取消失败");
        }
    }

    /**
     * 完成回调
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepairDoneEvent data) {
        dismissLoading();
        // On success the page stays open; instead of refetching the detail it shows the
        // status_text label and hides both buttons.
        if (data.getData() == NetWorkCode.SUCCESS) {
            status_text.setVisibility(View.VISIBLE);
            status_text.setText("已完成");
            setButtonVisibile(View.GONE, View.GONE);
        } else {
            ToastUtil.showToast(getApplicationContext(), "完成失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Each protocol is created in initData, so all three are non-null here once initData has
        // run.
        repairDetailProtocol.cancel();
        repairCancelProtocol.cancel();
        repairDoneProtocol.cancel();
        super.onDestroy();
    }
}
