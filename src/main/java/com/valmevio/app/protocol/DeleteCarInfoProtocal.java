/*
 * POSTs a car record id to the car delete endpoint and answers with a DeleteCarInfoEvent carrying
 * a message: a fixed Chinese success text on SUCCESS, the server's message for other codes, and
 * OkGo's response message on a transport error. A null body posts nothing. This class has no
 * TOKENUSUAL check, so that code is reported as an ordinary server message. Requests are tagged
 * with this instance for cancel.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.DeleteCarInfoEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class DeleteCarInfoProtocal extends BaseProtocol {

    private Context context;

    /**
     * Unlike the other protocol classes, ACTION here is a per-instance field rather than static
     * final.
     */
    private String ACTION = "/app/car/delete";

    public DeleteCarInfoProtocal(Context context) {
        this.context = context;
    }


    public void execute(String id) {
        PostRequest<RootEntity> request = OkGo.<RootEntity>post("https://api.appserver.example/app"+ACTION)
                        .tag(this)
                        .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                        .params("id", id);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                RootEntity rootEntity = response.body();
                if (null != rootEntity) {
                    // Both outcomes post the same event type and are told apart only by the
                    // message text.
                    if (rootEntity.getCode() == NetWorkCode.SUCCESS) {
                        EventBus.getDefault().post(new DeleteCarInfoEvent("删除成功"));
                    }else {
                        EventBus.getDefault().post(new DeleteCarInfoEvent(rootEntity.getMessage()));
                    }
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                // The text comes from OkGo's Response, not from the server body, since no body was
                // parsed.
                EventBus.getDefault().post(new DeleteCarInfoEvent(response.message()));
            }
        });
    }


    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
