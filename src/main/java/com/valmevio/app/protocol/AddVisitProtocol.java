/*
 * Sends a visit invitation as a raw JSON request body, not as form params, and reports the outcome
 * over the default EventBus. A SUCCESS code posts an AddVisitInfoEvent with fixed text, and
 * TOKENUSUAL posts the tokenusual string. A transport error posts the response message. Any other
 * code, or a null body, posts nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.AddVisitInfoEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 添加预约
 */

public class AddVisitProtocol extends BaseProtocol {

    /**
     * This is appended to the fixed base URL to form the endpoint.
     */
    private String ACTION = "/app/currentrecord/saveInvite";
    private Context context;

    public AddVisitProtocol(Context context) {
        this.context = context;
    }


    /**
     * data must already be serialized JSON. upJson sends it unchanged as the request body, so its
     * field layout is set entirely by the caller.
     */
    public void execute(String data) {

        OkGo.<RootEntity>post("https://api.estate-service.example/app" + ACTION)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .upJson(data)
                .tag(this)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        RootEntity entity = response.body();
                        if (entity != null) {
                            if (entity.getCode() == NetWorkCode.SUCCESS) {
                                EventBus.getDefault().post(new AddVisitInfoEvent("添加成功"));
                            } else if (entity.getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // The message is posted as a plain String event, only when the response
                        // carries one.
                        if (response.message() != null) {
                            EventBus.getDefault().post(response.message());
                        }
                    }
                });


    }

    @Override
    protected void cancel() {
        // Drops any pending request that execute tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
