/*
 * Feedback form that collects a phone number, a text and up to three pictures, and submits them.
 * The gallery picker returns a selection that replaces selectMedia and the grid adapter's list. On
 * commit, the fields are validated and each picture is uploaded through OssUtils, with its index
 * as the request code. uploadSuccess stores the returned path in pic1 to pic3 by index, and the
 * last upload triggers request(). The server's reply arrives as a SuggestionEvent, and error
 * strings arrive as String events.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivitySuggestionsBinding;
import com.valmevio.app.event.SuggestionEvent;
import com.valmevio.app.page.adapter.FullyGridLayoutManager;
import com.valmevio.app.page.adapter.GridImageAdapter;
import com.valmevio.app.protocol.SuggestionProtocol;
import com.valmevio.app.utils.GlideEngine;
import com.valmevio.app.utils.OssUtils;
import com.valmevio.app.utils.StringUtils;
import com.valmevio.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionsAct extends BaseActivity implements View.OnClickListener, OssUtils.UploadCallBack {
    private ActivitySuggestionsBinding binding;
    private SuggestionProtocol suggestionProtocol;
    /**
     * 图片适配器
     */
    private GridImageAdapter adapter;
    private int compressFlag = 2;
    /**
     * 选择图片最大张数
     */
    private int maxSelectNum = 3;
    private List<LocalMedia> selectMedia = new ArrayList<>();

    /**
     * Key prefix for uploaded pictures; asyncPutObjectFromLocalFile appends time, user id, index
     * and ".jpg".
     */
    private String picPath = "app/user/baoxiu/";
    /**
     * pic1 to pic3 hold upload paths for picture indexes 0 to 2 and are sent empty when unused.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";
    /**
     * Count of successful uploads in the current commit, compared with selectMedia.size() to know
     * when to submit.
     */
    private int uploaded;
    /**
     * 添加或删除图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // PictureConfig.CHOOSE_REQUEST is the only code onActivityResult
                    // handles. Passing the adapter's list preselects pictures already chosen.
                    PictureSelector.create(SuggestionsAct.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .maxSelectNum(3)
                            .previewImage(true)
                            .isCamera(true)
                            .isWeChatStyle(true)
                            .selectionData(adapter.getList())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    break;

                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    binding.tvSize.setText(selectMedia.size() + "/3");
                    break;
                default:
                    break;
            }
        }


    };

    @Override
    public void initData() {

    }

    @Override
    public void setContentView() {
        // The status bar is styled before the content view is set.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_suggestions);
        initTitle(this.getString(R.string.setting_item5));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        suggestionProtocol = new SuggestionProtocol(this);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The grid's limit uses maxSelectNum, while the picker call above passes its own literal
        // 3.
        adapter.setSelectMax(maxSelectNum);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        binding.commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        commit();
    }

    private void commit() {
        // Paths are cleared on every commit so a retry can't resend a previous round's uploads.
        if (!checkRequest()) return;
        pic1 = "";
        pic2 = "";
        pic3 = "";
        // Without pictures the request goes out immediately with three empty paths; otherwise
        // request() runs only after the uploads finish.
        if (selectMedia.size()==0) {
            showLoading();
            request();
        } else {
            showLoading();
            asyncPutObjectFromLocalFile();
        }

    }

    //异步上传图片
    private void asyncPutObjectFromLocalFile() {
        // Reset before the loop, because uploadSuccess compares this count against the current
        // selection size.
        uploaded = 0;
        for (int i = 0; i < selectMedia.size(); i++) {
            // The index i is the request code passed back to uploadSuccess, so picture 1 lands in
            // pic2. The millisecond time and user id in the key keep names distinct between
            // commits and users.
            OssUtils.uploadImage(this,
                    i,
                    picPath + System.currentTimeMillis()
                            + App.userId + i + ".jpg",
                    selectMedia.get(i).getRealPath(), this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectMedia != null) {
                        adapter.setList(selectMedia);
                        adapter.notifyDataSetChanged();
                    }
                    binding.tvSize.setText(selectMedia.size() + "/3");
                    break;
                default:
                    break;
            }
        }
    }

    private void request() {
        String userPhone = binding.userPhoneEditText.getText().toString().trim();
        String contentStr = binding.contentEditText.getText().toString().trim();
        // The first argument is a fixed type tag; phone and content are re-read and trimmed, as in
        // checkRequest.
        suggestionProtocol.execute("SuggestionsAPP", userPhone, contentStr, pic1, pic2, pic3);
    }

    private boolean checkRequest() {
        String userPhone = binding.userPhoneEditText.getText().toString().trim();
        String contentStr = binding.contentEditText.getText().toString().trim();
        // Phone is checked before content, and each empty field reports its own hint text as the
        // message.
        if (StringUtils.isEmpty(userPhone)) {
            ToastUtil.showToast(getApplicationContext(), binding.userPhoneEditText.getHint().toString());
            return false;
        }

        if (StringUtils.isEmpty(contentStr)) {
            ToastUtil.showToast(getApplicationContext(), binding.contentEditText.getHint().toString());
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        suggestionProtocol.cancel();
    }

    @Override
    public void uploadSuccess(int requestCode, String returnMessage) {
        //获取到value即可获取到照片的路径
        if (requestCode == 0) {
            pic1 = returnMessage;
        } else if (requestCode == 1) {
            pic2 = returnMessage;
        } else if (requestCode == 2) {
            pic3 = returnMessage;
        }

        /*
         * 上传完成所有文件后,将结果提交给服务器
         */
        if (++uploaded == selectMedia.size()) {
            request();
        }
    }

    @Override
    public void uploadFailed(String errorMsg) {
        // A failure isn't counted, so uploaded can't reach the selection size and nothing is
        // submitted; committing again restarts the uploads and the count.
        dismissLoading();
        showToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string) {
        dismissLoading();
        showToast(string);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuggestionEvent data) {
       dismissLoading();
        String reason = data.getData();
        // A non-empty reply is treated as success: it is shown and the form closes. An empty reply
        // shows a failure toast and keeps the form open for another try.
        if (!reason.equals("")) {
            ToastUtil.showToast(getApplicationContext(), reason);
            finish();
        }else {
            ToastUtil.showToast(getApplicationContext(), "报修失败");
        }
    }
}
