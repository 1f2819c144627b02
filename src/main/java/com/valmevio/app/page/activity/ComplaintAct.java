/*
 * Collects a complaint or suggestion for the community chosen on the home page, with up to three
 * pictures. Submit checks the text, shows loading, then either sends at once or first uploads each
 * picked picture through OssUtils; uploadSuccess fills pics and sends once every upload has
 * succeeded. The reply comes back as an EventBus event: an AddCarInfoEvent with a message closes
 * the screen, and a String only shows an error.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddCarInfoEvent;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.page.adapter.FullyGridLayoutManager;
import com.valmevio.app.page.adapter.GridImageAdapter;
import com.valmevio.app.page.fragment.HomeFrg;
import com.valmevio.app.protocol.ComplaintProtocol;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.GlideEngine;
import com.valmevio.app.utils.OssUtils;
import com.valmevio.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投诉建议: a complaint or a suggestion to the property office of the community chosen on the home page,
 * with up to three pictures. The pictures upload first, then ComplaintProtocol sends the text with their keys.
 */
public class ComplaintAct extends BaseActivity implements View.OnClickListener, OssUtils.UploadCallBack {

    /**
     * Type ids sent as tousuTypeId: type_text1 picks the complaint id and type_text2 the
     * suggestion id, and the complaint id stays in place when neither is tapped.
     */
    private static final String TYPE_COMPLAINT = "300000000000000001";
    private static final String TYPE_SUGGESTION = "300000000000000002";
    private String tousuTypeId = TYPE_COMPLAINT;
    /**
     * Each object key is this prefix, then the current time in milliseconds, App.userId, the
     * picture index and ".jpg".
     */
    private String picPath = "app/user/tousu/";
    /**
     * One slot per picture, "" when unused; the protocol always gets three values, so with one
     * picture pics[1] and pics[2] go as "".
     */
    private String[] pics = {"", "", ""};
    private int uploaded;
    private int maxSelectNum = 3;
    /**
     * After a pick, setList gives the adapter this same list, so removing a picture here also
     * removes it from the grid.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private HomeInfoModel.DataBean.XiaoQuItem xiaoQuItem;
    private EditText contentEt;
    private TextView imageCount;
    private GridImageAdapter adapter;
    private ComplaintProtocol complaintProtocol;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.complaint_act);
        initTitle("投诉建议");
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        contentEt = findViewById(R.id.question_et);
        imageCount = findViewById(R.id.image_count);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.type_text1).setOnClickListener(this);
        findViewById(R.id.type_text2).setOnClickListener(this);
        findViewById(R.id.commit_bt).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // HomeFrg opens this screen only when a community is chosen.
        xiaoQuItem = HomeFrg.xiaoQuInfo;
        ((TextView) findViewById(R.id.xiaoquName)).setText(xiaoQuItem.getName() + "-" + xiaoQuItem.getLouYu() + "-" + xiaoQuItem.getDanYuan() + "-" + xiaoQuItem.getRoom());
        complaintProtocol = new ComplaintProtocol(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type_text1:
                tousuTypeId = TYPE_COMPLAINT;
                break;
            case R.id.type_text2:
                tousuTypeId = TYPE_SUGGESTION;
                break;
            case R.id.commit_bt:
                // Only the text is required; because it is trimmed, a text of spaces alone counts
                // as empty.
                if (StringUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ToastUtils.show("请填写投诉建议内容");
                    return;
                }
                showLoading();
                // New slots on each submit, so keys left from an earlier failed attempt are not
                // sent again.
                pics = new String[]{"", "", ""};
                if (selectMedia.size() == 0) {
                    request();
                } else {
                    // Reset before the loop, because uploadSuccess compares this count with
                    // selectMedia.size() to know when all uploads are done.
                    uploaded = 0;
                    // The index is both the callback's requestCode and part of the object key.
                    for (int i = 0; i < selectMedia.size(); i++) {
                        // The uploads start together and may finish in any order; the index keeps
                        // each key in its own slot, so the third picture's key always lands in
                        // pics[2].
                        OssUtils.uploadImage(this, i, picPath + System.currentTimeMillis() + App.userId + i + ".jpg", selectMedia.get(i).getRealPath(), this);
                    }
                }
                break;
        }
    }

    private void request() {
        // Sends, in this order, the phone of the stored login, the chosen type, the trimmed text,
        // the community id and the three picture keys.
        complaintProtocol.execute(FoxCache.getUserLoginInfo(this).getAppUserPhone(), tousuTypeId,
                contentEt.getText().toString().trim(), xiaoQuItem.getId(), pics[0], pics[1], pics[2]);
    }

    /** Sends the complaint once every picture is uploaded, each key in its own slot. */
    @Override
    public void uploadSuccess(int requestCode, String objectKey) {
        pics[requestCode] = objectKey;
        // The pre-increment counts this upload before the comparison: with two pictures, the
        // second success makes uploaded 2 and sends.
        if (++uploaded == selectMedia.size()) {
            request();
        }
    }

    @Override
    public void uploadFailed(String errorMsg) {
        // A single failed upload ends the loading state and shows its message; the next submit
        // starts a new round with fresh slots.
        dismissLoading();
        showToast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker returns the whole selection, because the current list was passed in
            // through selectionData, so this replaces selectMedia rather than adding to it.
            selectMedia = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectMedia);
            adapter.notifyDataSetChanged();
            imageCount.setText("上传照片" + selectMedia.size() + "/" + maxSelectNum + "张");
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = (type, position) -> {
        // Type 0 is the add tile and opens the picker; any other type is the delete mark of the
        // picture at position.
        if (type == 0) {
            PictureSelector.create(ComplaintAct.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(maxSelectNum)
                    .previewImage(true)
                    .isCamera(true)
                    .isWeChatStyle(true)
                    .selectionData(adapter.getList())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Removes the picture from selectMedia, the same list the adapter holds after a pick,
            // so notifyItemRemoved updates the grid for that row.
            selectMedia.remove(position);
            adapter.notifyItemRemoved(position);
            imageCount.setText("上传照片" + selectMedia.size() + "/" + maxSelectNum + "张");
        }
    };

    /** "提交成功" closes the screen; null means the server refused it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCarInfoEvent event) {
        dismissLoading();
        if (event.getMessage() != null) {
            showToast(event.getMessage());
            finish();
        } else {
            showToast("提交失败");
        }
    }

    /** A network error or an expired login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        complaintProtocol.cancel();
        super.onDestroy();
    }
}
