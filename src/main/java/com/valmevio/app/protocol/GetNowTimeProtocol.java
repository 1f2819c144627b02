/*
 * Requests the server's current time with a POST that carries the cached login token, and reports
 * the outcome only through the default EventBus as a GetNowTimeEvent. A body containing the text
 * "成功" is parsed with Gson into a GetNowTimeBean. Any other body, and any transport error, posts
 * the event with null, so subscribers must treat null as failure. cancel drops any request still
 * tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.event.GetNowTimeEvent;
import com.valmevio.app.model.GetNowTimeBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class GetNowTimeProtocol extends BaseProtocol {
    private String ACTION = "/app/index/getSystemTime";

    private Context context;

    public GetNowTimeProtocol(Context context) {
        this.context = context;
    }

    public void execute() {
        String url = "https://api.community.example/app" + ACTION;
        // The request is tagged with this object so that cancel can find it. The token is read
        // from FoxCache each time execute runs, not when the object is built.
        OkGo.<String>post(url).headers("Authorization", FoxCache.getUserLoginInfo(context).getToken()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Success is detected by a substring match on the raw body, not by a parsed status
                // code.
                if (response.body().contains("成功")) {
                    GetNowTimeBean getNowTimeBean = new Gson().fromJson(response.body(), GetNowTimeBean.class);
                    EventBus.getDefault().post(new GetNowTimeEvent(getNowTimeBean));
                } else {
                    EventBus.getDefault().post(new GetNowTimeEvent(null));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure posts the same null event as a body without the success
                // text, so subscribers cannot tell the two apart.
                EventBus.getDefault().post(new GetNowTimeEvent(null));
            }
        });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
