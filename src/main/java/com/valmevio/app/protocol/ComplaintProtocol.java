/*
 * Submits a complaint form by POST, sending phone, type id, text, proXiaoquId, App.userId as
 * appUserId and three picture values, then reports the result over EventBus. The reply reuses
 * AddCarInfoEvent: it carries a fixed Chinese success text on SUCCESS, null on any other code or a
 * missing body, and the tokenusual string is posted instead on TOKENUSUAL. onError posts a plain
 * String rather than an event object, so network failures reach only String subscribers.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.AddCarInfoEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class ComplaintProtocol extends BaseProtocol {

    private Context context;

    private static final String TAG = ComplaintProtocol.class.getName();
    private static final String ACTION = "/app/tousujianyi/save";

    public ComplaintProtocol(Context context) {
        this.context = context;
    }


    /**
     * The picture arguments are sent as ordinary string form parameters, not as file uploads, so
     * callers pass whatever text value the server expects for each picture.
     */
    public void execute(String phone, String tousuTypeId,String tousuInfo,String proXiaoquId,
                        String pic1,String pic2,String pic3) {
        PostRequest<RootEntity> request = OkGo.<RootEntity>post("https://api.appserver.example/app" + ACTION)
                        .tag(this)
                        .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                        .params("phone", phone)
                        .params("tousuTypeId", tousuTypeId)
                        .params("tousuInfo", tousuInfo)
                        .params("proXiaoquId", proXiaoquId)
                        .params("appUserId", App.userId)
                        .params("pic1", pic1)
                        .params("pic2", pic2)
                        .params("pic3", pic3);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                if (response.body() != null) {
                    // Exactly one event is posted per non-null body. The three branches are
                    // exclusive, so success, TOKENUSUAL and other codes never overlap.
                    if (response.body().getCode() == NetWorkCode.SUCCESS) {
                        EventBus.getDefault().post(new AddCarInfoEvent("提交成功"));
                    } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }else {
                        // Null in the event stands for a rejected submission, against the non-null
                        // success text.
                        EventBus.getDefault().post(new AddCarInfoEvent(null));
                    }
                } else {
                    // A missing body is reported the same way as a rejected submission.
                    EventBus.getDefault().post(new AddCarInfoEvent(null));
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                // Posted as a bare String, a different event type from AddCarInfoEvent.
                EventBus.getDefault().post("网络错误");
            }
        });
    }


    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
