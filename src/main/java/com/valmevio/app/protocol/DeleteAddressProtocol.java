/*
 * POSTs an ids string to the address delete endpoint and posts DeleteAddressEvent(SUCCESS) only
 * when the body's code equals SUCCESS. Other codes, a null body and onError produce log lines and
 * no event, so subscribers hear back only on success. Requests are tagged with this instance for
 * cancel.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.DeleteAddressEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class DeleteAddressProtocol extends BaseProtocol {

    private Context context;

    private static final String TAG = DeleteAddressProtocol.class.getName();
    private static final String ACTION = "/app/address/delete";

    public DeleteAddressProtocol(Context context) {
        this.context = context;
    }


    /**
     * ids is sent unchanged as the single ids parameter, so it must already be in the form the
     * server expects.
     */
    public void execute(String ids) {
        context = context;
        PostRequest<RootEntity> request = OkGo.<RootEntity>post("https://api.appserver.example/app" + ACTION)
                        .tag(this)
                        .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                        .params("ids", ids);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                LogUtils.netInfo(TAG, "DeleteAddressProtocol-onSuccess----------------");
                LogUtils.netInfo(TAG, "data:" + (response.body() != null ? response.body().getData() : null));
                // This is the only path that posts an event from this class; any non-SUCCESS code
                // ends silently after logging.
                if (response.body() != null && response.body().getCode() == NetWorkCode.SUCCESS) {
                    EventBus.getDefault().post(new DeleteAddressEvent(NetWorkCode.SUCCESS));
                }
                if (response.body() != null) {
                    String data = response.body().getData();
                    if (data != null) {
                        Gson gson = new Gson();
                    }
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                // Only logged; no event is posted for a transport failure.
                LogUtils.netInfo(TAG, "DeleteAddressProtocol-onError------------------");
            }
        });
    }


    @Override
    public void cancel() {
        // Cancels only this object's tagged requests.
        OkGo.getInstance().cancelTag(this);
    }
}
