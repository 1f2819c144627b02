// The app's picture upload to its object storage (Aliyun OSS style): the file is sent over HTTP (PUT) to the
// storage host under its object key, https://oss.example/<key>, the address the screens read pictures from.
// The system property valmevio.server, as for the app's other requests, sends it to that server on this
// machine (the backend replacement keeps the upload and serves it back at the key).
package com.valmevio.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture under an object key and answers through UploadCallBack on the main thread, with the
 * requestCode the caller passed and, on success, the object key.
 */
public class OssUtils {

    private static final String HOST = "https://oss.example/";
    private static final OkHttpClient client = new OkHttpClient();

    public interface UploadCallBack {
        void uploadSuccess(int requestCode, String url);

        void uploadFailed(String errorMsg);
    }

    public static void uploadImage(Context context, int requestCode, String objectKey, String localPath,
                                   UploadCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            main.post(() -> callBack.uploadFailed("图片上传失败"));
            return;
        }
        HttpUrl url = HttpUrl.get(HOST + objectKey);
        Request.Builder request = new Request.Builder();
        String server = System.getProperty("valmevio.server");
        if (server != null && !server.trim().isEmpty()) {
            HttpUrl local = HttpUrl.get(server.trim());
            request.header("X-Original-Host", url.host());
            url = url.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
        }
        request.url(url).put(RequestBody.create(MediaType.get("image/jpeg"), file));
        LogUtils.netInfo("OssUtils", objectKey + " <- " + localPath);
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.uploadFailed("图片上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                main.post(() -> {
                    if (ok) {
                        callBack.uploadSuccess(requestCode, objectKey);
                    } else {
                        callBack.uploadFailed("图片上传失败");
                    }
                });
            }
        });
    }
}
