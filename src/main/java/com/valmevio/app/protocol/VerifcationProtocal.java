/*
 * Posts a phone number to the sendCode endpoint and reports the outcome on the default EventBus.
 * execute sends only the phone, with no Authorization header, so it needs no stored login. A
 * success code posts a VerifcationEvent wrapping a newly built, empty VertifcationData rather than
 * anything from the response. Any other code posts the server message as a plain String. A null
 * body or a transport error only logs.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.VerifcationEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.VertifcationData;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class VerifcationProtocal extends BaseProtocol {
    private static final String TAG = VerifcationProtocal.class.getName();
    private static final String ACTION = "/appuser/sendCode";
    private Context context;

    public VerifcationProtocal(Context context) {
        super();
        this.context = context;
    }

    public void execute(String phone) {
        this.context = context;
        OkGo.<RootEntity>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .params("phone", phone)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "OkGo-onSuccess----------------");
                        final RootEntity root = response.body();
                        if (root != null) {
                            if (root.getCode() == NetWorkCode.SUCCESS) {
                                // The payload is a fresh object, so listeners learn only that the
                                // call succeeded; no server data reaches them.
                                VertifcationData data = new VertifcationData();
                                EventBus.getDefault().post(new VerifcationEvent(data));
                            } else {
                                // Every non-success code, the token code included, is forwarded as
                                // the server's message text and not as a localized string.
                                EventBus.getDefault().post(root.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // Only logs, so callers waiting on the bus receive nothing on a transport
                        // error.
                        LogUtils.netInfo(TAG, "OkGo-onError------------------");
                    }
                });
    }

    @Override
    protected void cancel() {

    }
}
