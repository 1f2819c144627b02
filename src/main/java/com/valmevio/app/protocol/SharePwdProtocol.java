/*
 * Requests a generated password for a fangChanID record and posts it as a SharePwdEvent on the
 * default EventBus. Unlike the JsonCallback requests, it reads the raw body as a String and counts
 * it as a success when the body contains a fixed success phrase. Only then does Gson parse the
 * whole body into a SharePwdBean. Any other body posts the token-expired string resource, and a
 * transport error posts a fixed failure message string.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.R;
import com.valmevio.app.event.SharePwdEvent;
import com.valmevio.app.model.SharePwdBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class SharePwdProtocol extends BaseProtocol {
    private Context context;

    /**
     * A full URL on a different path from the /app base the other protocols use, so execute passes
     * it as it stands.
     */
    private String ACTION = "https://api.estate-app.example/pro/pro/currentrecord/generatePwd";

    public SharePwdProtocol(Context context) {
        this.context = context;
    }

    public void execute(String fangchanId) {
        OkGo.<String>post(ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())//头标签
                .params("fangChanID", fangchanId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body().contains("请求成功")){
                            SharePwdBean bean = new Gson().fromJson(response.body(), SharePwdBean.class);
                            EventBus.getDefault().post(new SharePwdEvent(bean));
                        }else {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        EventBus.getDefault().post("网络连接失败");
                    }
                });

    }


    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
