/*
 * Collects a property repair report (reporter name, phone, description, a repair type and up to
 * three photos) and submits it for the currently selected residence. On submit the form is
 * validated, then sent at once or, when photos are chosen, only after each photo is uploaded
 * through OssUtils. uploadSuccess stores the returned object keys in pic1 to pic3 and calls
 * request() once every photo has reported back. The protocol's answer arrives as a SaveRepairEvent
 * on the main thread; that hides the loading state and shows a success popup whose button opens
 * the detail screen. selectMedia is shared by the picker result, the grid's remove action and the
 * upload loop.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.valmevio.app.event.SaveRepairEvent;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.page.activity.repair.RepairDetailAct;
import com.valmevio.app.page.adapter.FullyGridLayoutManager;
import com.valmevio.app.page.adapter.GridImageAdapter;
import com.valmevio.app.pop.RepairSuccessPop;
import com.valmevio.app.protocol.RepairCommitProtocol;
import com.valmevio.app.utils.GlideEngine;
import com.valmevio.app.utils.OssUtils;
import com.valmevio.app.utils.StringUtils;
import com.valmevio.app.widget.HomePupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, upload callback and success-popup listener, so all three flows
 * come back through methods of this activity.
 */
public class RepairAct extends BaseActivity implements View.OnClickListener, OssUtils.UploadCallBack, RepairSuccessPop.onSubmitClickListener {

    private RadioButton type1;
    private RadioButton type2;
    private RadioButton type3;
    private TextView imageCount;
    private ImageView testImageView;
    private RepairSuccessPop repairSuccessPop;
    private EditText nameEt, phoneRt, contentEt;
    public static String REPAIR_DATA = "data";
    /**
     * Starts equal to the value selectType(0) sets, so a report submitted without tapping any type
     * is sent with the first type.
     */
    private String repairId = "46f4221a84af11e8a77400163e03ee3b";
    private HomeInfoModel.DataBean.XiaoQuItem xiaoQuItem;
    /**
     * Prefix of every uploaded object key; asyncPutObjectFromLocalFile appends a timestamp, the
     * user id, the photo index and ".jpg".
     */
    private String picPath = "app/user/baoxiu/";
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    private RepairCommitProtocol repairCommitProtocol;
    private HomePupWindow pupWindow;
    private TextView xiaoquName;
    /**
     * pic1 to pic3 hold the object keys for photo positions 0 to 2; they are cleared before each
     * submit, so a submit without photos sends empty strings.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";
    private int compressFlag = 2;
    /**
     * Caps the grid adapter and appears in the counter text; the gallery call sets its own limit
     * of 3 separately.
     */
    private int maxSelectNum = 3;
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private String xiaoquId;
    private RelativeLayout selectLayout;
    private List<HomeInfoModel.DataBean.XiaoQuItem> xiaoquList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker is opened with the current list as preselection, so the result is
                    // the whole new selection and replaces selectMedia rather than adding to it.
                    selectMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectMedia != null) {
                        adapter.setList(selectMedia);
                        adapter.notifyDataSetChanged();
                    }
                    imageCount.setText("上传照片" + selectMedia.size() + "/" + maxSelectNum + "张");
                    break;
            }
        }
    }

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.repair_act);
        initTitle("物业报修");
    }


    @Override
    public void initViews(View view) {
        type1 = findViewById(R.id.type_text1);
        type2 = findViewById(R.id.type_text2);
        type3 = findViewById(R.id.type_text3);
        testImageView = findViewById(R.id.testImageView);
        nameEt = findViewById(R.id.name_et);
        phoneRt = findViewById(R.id.phone_et);
        contentEt = findViewById(R.id.question_et);
        xiaoquName = (findViewById(R.id.xiaoquName));
        imageCount = findViewById(R.id.image_count);
        recyclerView = findViewById(R.id.recycler_view);
        selectLayout = findViewById(R.id.select_layout);
        // Three-column vertical grid for the photo thumbnails and the add tile.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        //设置文字改变监听
        contentEt.addTextChangedListener(mTextWatcher);
        findViewById(R.id.commit_bt).setOnClickListener(this);
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        repairSuccessPop = new RepairSuccessPop(this);
        repairSuccessPop.setOnSubmitClickListener(this);
        // The launching intent must carry a XiaoQuItem under REPAIR_DATA, because its id and
        // fields are read straight away to fill the header.
        xiaoQuItem = (HomeInfoModel.DataBean.XiaoQuItem) getIntent().getSerializableExtra(REPAIR_DATA);
        xiaoquId = xiaoQuItem.getId();
        xiaoquName.setText(xiaoQuItem.getName() + "-" + xiaoQuItem.getLouYu() + "-" + xiaoQuItem.getDanYuan() + "-" + xiaoQuItem.getRoom());
        repairCommitProtocol = new RepairCommitProtocol(this);
        xiaoquList = App.xiaoQuVoLists;
        // When the app-wide list has entries, its first item replaces the intent's item, name and
        // id. The picker then lets the user switch. The room id sent in request() comes from the
        // currently selected item.
        if (xiaoquList != null && xiaoquList.size() > 0) {
            xiaoquName.setText(xiaoquList.get(0).getName() + "-" + xiaoquList.get(0).getLouYu() + "-" + xiaoquList.get(0).getDanYuan() + "-" + xiaoquList.get(0).getRoom());
            xiaoquId = xiaoquList.get(0).getId();
            xiaoQuItem = xiaoquList.get(0);
            // The residence picker exists only when the app-wide list is non-empty; otherwise
            // pupWindow stays null and the select row does nothing.
            pupWindow = new HomePupWindow(mActivity, xiaoquList);
            pupWindow.setOnItemClick((item, position) -> {
                xiaoquName.setText(item.getName() + "-" + item.getLouYu() + "-" + item.getDanYuan() + "-" + item.getRoom());
                pupWindow.dismiss();
                xiaoquId = item.getId();
                xiaoQuItem = item;
            });
            selectLayout.setOnClickListener(this);
            type1.setOnClickListener(this);
            type2.setOnClickListener(this);
            type3.setOnClickListener(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the photo counter when the screen comes back to the foreground.
        imageCount.setText("上传照片：" + selectMedia.size() + "/" + maxSelectNum + "张");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type_text1:
                selectType(0);
                break;
            case R.id.type_text2:
                selectType(1);
                break;
            case R.id.type_text3:
                selectType(2);
                break;
            case R.id.commit_bt:
                // Stops at the first empty required field; otherwise it clears stale photo keys
                // and shows loading before either path starts.
                if (checkRequest()) {
                    pic1 = "";
                    pic2 = "";
                    pic3 = "";
                    // With no photos there is nothing to upload, so the report goes out
                    // immediately with empty picture keys.
                    if (selectMedia.size() == 0) {
                        showLoading();
                        request();
                    } else {
                        showLoading();
                        asyncPutObjectFromLocalFile();
                    }
                }
                break;
            case R.id.select_layout:
                if (pupWindow != null) {
                    // Opens the picker below the tapped row, shifted right by the row's own width.
                    pupWindow.showAsDropDown(view,
                            view.getWidth(), 0);
                }
                break;
        }
    }

    // 检查
    private boolean checkRequest() {
        // Fields are trimmed first, so input made only of spaces counts as empty; the checks run
        // in the order name, phone, content and only the first failure is shown.
        String name = nameEt.getText().toString().trim();
        String phone = phoneRt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请填写报修人姓名");
            return false;
        } else if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请填写报修人电话");
            return false;
        } else if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请填写报修内容");
            return false;
        } else {
            return true;
        }
    }

    private void request() {
        String name = nameEt.getText().toString().trim();
        String phone = phoneRt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        // Sends the selected xiaoquId and repair type with the form text, the room id of the
        // currently selected item and the three picture keys.
        repairCommitProtocol.execute(xiaoquId, repairId, name, phone, xiaoQuItem.getRoomId(), content, pic1, pic2, pic3);
    }

    /**
     * Maps button index 0, 1 or 2 to a repair type id; any other value leaves repairId unchanged.
     */
    private void selectType(int i) {
        switch (i) {
            case 0:
                repairId = "46f4221a84af11e8a77400163e03ee3b";
                break;
            case 1:
                repairId = "2c7aeb6584af11e8a77400163e03ee3b";
                break;
            case 2:
                repairId = "5d5c47ba84af11e8a77400163e03ee3b";
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveRepairEvent event) {
        dismissLoading();
        String data = event.getData();
        // An empty result string means the submit failed; a non-empty one is handed to the success
        // popup as the report id.
        if (!data.equals("")) {
            repairSuccessPop.getID(data).showPopupWindow();
        } else {
            ToastUtils.show("报修失败");
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                int waitInput = s.length();
            }
        }
    }

    //监听输入字数变化
    private TextWatcher mTextWatcher = new MyTextWatcher();

    /**
     * Type 0 comes from the add tile and opens the gallery; type 1 comes from a thumbnail's delete
     * action and removes that photo.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                // Images only, multiple selection with the camera allowed, preselecting the
                // adapter's current list; the result returns through onActivityResult with
                // CHOOSE_REQUEST.
                case 0:
                    // 进入相册
                    PictureSelector.create(RepairAct.this)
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
                    // Removes the photo at the tapped position, animates its removal from the grid
                    // and updates the counter.
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    imageCount.setText("上传照片：" + selectMedia.size() + "/" + maxSelectNum + "张");
                    break;
            }
        }
    };

    /**
     * imglist counts the uploads finished for the current submit; uploadSuccess compares its size
     * with selectMedia to know when all photos are done.
     */
    private List<String> imglist = new ArrayList<>();
    private int currentPicture = 0;

    /**
     * Example with two photos: two runnables are posted, each delayed 500 ms from the same moment,
     * for indices 0 and 1. Each upload reports its index back, so the keys land in pic1 and pic2
     * whatever order they finish in, and request() runs when imglist reaches size 2.
     */
    public void asyncPutObjectFromLocalFile() {
        imglist.clear();
        for (int i = 0; i < selectMedia.size(); i++) {
            currentPicture = i;
            final int index = i;
            // The index is captured in a final local so each runnable uploads its own photo; the
            // object key's timestamp is read when the runnable runs, not when it is posted.
            new Handler().postDelayed(() -> {
                OssUtils.uploadImage(RepairAct.this, index, picPath + System.currentTimeMillis() + App.userId + index + ".jpg", selectMedia.get(index).getRealPath(), RepairAct.this);
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending submit and detaches the text watcher before the activity is torn
        // down.
        repairCommitProtocol.cancel();
        if (mTextWatcher != null) {
            contentEt.removeTextChangedListener(mTextWatcher);
            mTextWatcher = null;
        }
        super.onDestroy();
    }

    @Override
    public void uploadSuccess(int currentPicture, String objectKey) {
        imglist.add(objectKey);
        // The index passed back by the upload picks the slot: 0 fills pic1, 1 fills pic2 and 2
        // fills pic3; other indices are only counted.
        if (currentPicture == 0) {
            pic1 = objectKey;
        } else if (currentPicture == 1) {
            pic2 = objectKey;
        } else if (currentPicture == 2) {
            pic3 = objectKey;
        }
        // When every selected photo has a key, the report is sent and the counters are reset for
        // the next submit.
        if (imglist.size() == selectMedia.size()) {
            request();
            this.currentPicture = 0;
            imglist.clear();
        }
    }

    /**
     * A failed upload only hides the loading state. request() is not called from here, so no
     * report is sent; the next submit starts with an empty completed-upload list.
     */
    @Override
    public void uploadFailed(String url) {
        dismissLoading();
    }

    @Override
    public void submitClickListener(View view, String id) {
        // Opens the detail screen with the id under "repair_id" and finishes this form, so going
        // back does not return to the submitted report.
        Intent intent = new Intent(this, RepairDetailAct.class);
        intent.putExtra("repair_id", id);
        startActivity(intent);
        finish();
    }
}
