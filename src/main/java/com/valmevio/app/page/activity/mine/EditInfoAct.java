/*
 * Lets the user replace the avatar shown in userIcon with a camera photo or an album image, chosen
 * from a DialogCarmera sheet. Both choices first run initHeadPortrait, which sets the cache file
 * and tempUri the camera writes to, so it must come before openCamera. onActivityResult resolves a
 * file path for either source and hands it to compressAndUploadAvatar, which compresses the image,
 * stores the compressed file and its URI, and displays the bitmap.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.FileUtil;
import com.valmevio.app.utils.PictureUtil;
import com.valmevio.app.widget.DialogCarmera;
import com.valmevio.app.widget.roundImageViews.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditInfoAct extends BaseActivity implements View.OnClickListener {

    private CircleImageView userIcon;

    /**
     * 拍照
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    /**
     * 相册选取图片
     */
    private static final int REQUEST_CODE_TAKE_ALBUM = 3;

    /**
     * Static, so it is shared by every instance; initHeadPortrait sets it and openCamera passes it
     * as the camera output target.
     */
    protected static Uri tempUri;

    /**
     * The fixed cache file the camera writes into; each capture overwrites the same name.
     */
    private File file;
    /**
     * Holds the compressed result and its file URI, both set in compressAndUploadAvatar.
     */
    private File cover;
    private Uri uri;
    private String imagePath;

    @Override
    public void setContentView() {
        setContentView(R.layout.edit_info_act);
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        userIcon = findViewById(R.id.user_icon);
    }

    @Override
    public void initListeners() {
        userIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
                // Each option dismisses the sheet and prepares the output file before launching
                // its picker.
                final DialogCarmera dialogCarmera = new DialogCarmera(EditInfoAct.this);
                dialogCarmera.builder().setOnClick(new DialogCarmera.OnSheetItemClickListener() {
                    @Override
                    public void onTakePhoto() {
                        dialogCarmera.dismiss();
                        initHeadPortrait();
                        openCamera();
                    }

                    @Override
                    public void onAlbum() {
                        initHeadPortrait();
                        dialogCarmera.dismiss();
                        openAlbum();
                    }
                });
                dialogCarmera.show();
                break;

            default:
                break;
        }

    }

    private void initHeadPortrait() {
        // Because the name never changes, onActivityResult can rebuild the same path if this field
        // was lost.
        file = new File(FileUtil.getCachePath(EditInfoAct.this), "gox_icon" + ".jpg"); // 创建暂时保存拍照的头像的文件
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tempUri = Uri.fromFile(file); // 获取拍照头像的uri
        } else {
            tempUri = FileProvider.getUriForFile(App.getContext(), "com.ckdev.fox", file); // 获取拍照头像的uri
        }
    }


    /**
     * 打开相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants the camera app access to the URI in tempUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri); //保存到临时文件
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    //打开相册
    private void openAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_TAKE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                // A cancelled capture is ignored, and so is one where the camera wrote no file;
                // file is rebuilt with the same name if it is null.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (file == null) {
                    file = new File(FileUtil.getCachePath(EditInfoAct.this), "gox_icon" + ".jpg");
                }
                if (!file.exists()) {
                    break;
                }
                compressAndUploadAvatar(file.getPath());
                break;
            case REQUEST_CODE_TAKE_ALBUM://相册
                // A null intent or URI returns at once; otherwise the MediaStore DATA column is
                // queried to turn the content URI into a file path.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                if (cursor == null) {
                    break;
                }
                String picturePath = null;
                int columnIndex = cursor.getColumnIndex(proj[0]);
                // The path is read only when a row exists and the column is present; the cursor is
                // closed before the path is used, and a null path stops here.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
                cursor.close();
                if (picturePath == null) {
                    break;
                }
                compressAndUploadAvatar(picturePath);
                break;
            default:
                break;
        }

    }

    // 调用系统裁剪工具 裁剪图片
    protected void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("output", Uri.fromFile(file));
        intent.putExtra("outputFormat", "JPEG");
    }

    /**
     * Takes a file path, not a URI: PictureUtil writes a compressed copy, that file is decoded
     * into a bitmap for userIcon, and its size is logged.
     */
    private void compressAndUploadAvatar(String uri) {
        String compressedPath = PictureUtil.compressPicture(uri, mActivity); // 压缩照片
        cover = new File(compressedPath);
        this.uri = Uri.fromFile(cover);
        Bitmap bm = BitmapFactory.decodeFile(cover.getPath());
        userIcon.setImageBitmap(bm);
        Logger.e("拍照压缩后的照片大小:" + cover.length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {

    }
}
