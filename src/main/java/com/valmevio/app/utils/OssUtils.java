// Stand-in for the picture upload to Aliyun OSS (an outside storage service, not available here):
// nothing leaves the phone; a readable local picture counts as uploaded and its file URL is
// reported as the uploaded picture's address.
package com.valmevio.app.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uploads a picture under an object key and answers through UploadCallBack, with the
 * requestCode the caller passed, on the calling thread.
 */
public class OssUtils {

    public interface UploadCallBack {
        void uploadSuccess(int requestCode, String url);

        void uploadFailed(String errorMsg);
    }

    public static void uploadImage(Context context, int requestCode, String objectKey, String localPath,
                                   UploadCallBack callBack) {
        File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            callBack.uploadFailed("图片上传失败");
            return;
        }
        LogUtils.netInfo("OssUtils", objectKey + " <- " + localPath);
        callBack.uploadSuccess(requestCode, Uri.fromFile(file).toString());
    }
}
