/*
 * Posts a form to create a temporary key from an existing keyId, with an end time, a type value
 * and a use count. The result is reported as an AddTempKeyEvent. Success is judged only by the
 * SUCCESS code. The reply data is logged but not parsed, so a success event carries a freshly
 * constructed AddKey. Every other path posts an AddTempKeyEvent with null: a null body,
 * TOKENUSUAL, any other code and a transport error. As a result, each reply produces exactly one
 * such event.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.AddTempKeyEvent;
import com.valmevio.app.model.AddKey;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AddTempKeyProtocol extends BaseProtocol {

    private static final String ACTION = "/app/userRom/saveTem";
    private static final String TAG = AddTempKeyProtocol.class.getName();
    private Context context;

    public AddTempKeyProtocol(Context context) {
        this.context = context;
    }

    /**
     * The form keys differ from the parameter names. endDate is sent as "endTime", removeIds as
     * "type" and times as "count".
     */
    public void execute(String keyId,String endDate,String removeIds,int times) {
        OkGo.<RootEntity>post("https://api.estate-service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(this.context).getToken())
                .params("keyId", keyId)
                .params("endTime", endDate)
                .params("type", removeIds)
                .params("count", times)//可用次数
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "OkGo-onSuccess----------------");
                        if (response.body() != null) {
                            LogUtils.netInfo(TAG, "data:" + response.body().getData());
                            response.body().getData();
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                // new AddKey() holds only default field values. The non-null
                                // object itself is what signals success.
                                EventBus.getDefault().post(new AddTempKeyEvent(new AddKey()));
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // Two events are posted here. The tokenusual String goes to String
                                // subscribers, then a null AddTempKeyEvent tells the waiting
                                // screen that the request failed.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                                EventBus.getDefault().post(new AddTempKeyEvent(null));
                            } else {
                                EventBus.getDefault().post(new AddTempKeyEvent(null));
                            }
                        } else {
                            EventBus.getDefault().post(new AddTempKeyEvent(null));
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // The transport failure is reported the same way as a server-side
                        // rejection.
                        EventBus.getDefault().post(new AddTempKeyEvent(null));
                        LogUtils.netInfo(TAG, "OkGo-onError------------------");
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
