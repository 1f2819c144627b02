/*
 * Posts a key-creation form and turns the reply into an AddKeyEvent on the default EventBus. The
 * form carries room, xiaoQuId, name, phone, end time and remarks. Success is decided by whether
 * the reply body carries data, not by its code. When data is present, Gson parses it into an
 * AddKey. A transport error posts an AddKeyEvent with a null payload, so subscribers tell failure
 * from success by checking that payload. cancel drops all requests tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.AddKeyEvent;
import com.valmevio.app.model.AddKey;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AddKeyProtocol extends BaseProtocol {

    private static final String ACTION = "/app/userRom/saveSub";
    private static final String TAG = AddKeyProtocol.class.getName();
    private Context context;

    public AddKeyProtocol(Context context) {
        this.context = context;
    }

    /**
     * All six values are sent unchanged as form params. The token is read from the cached login
     * info for this.context at call time.
     */
    public void execute(final String roomId, String xiaoQuId, String name, String phone, String endTime, String remarks) {
        OkGo.<RootEntity>post("https://api.estate-service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(this.context).getToken())
                .params("roomId", roomId)
                .params("xiaoQuId", xiaoQuId)
                .params("name", name)
                .params("phone", phone)
                .params("endTime", endTime)
                .params("remarks", remarks)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "OkGo-onSuccess----------------");
                        LogUtils.netInfo(TAG, "data:" + response.body().getData());
                        // Any non-null data counts as success, whatever the code. The code is
                        // checked only when data is null, and then only TOKENUSUAL leads to an
                        // event. Null data with any other code posts nothing.
                        if (response.body().getData() != null) {
                            String data = response.body().getData();
                            if (data != null) {
                                // Gson maps the JSON string in data onto AddKey's fields.
                                // Malformed JSON throws out of onSuccess before any event is
                                // posted.
                                AddKey addKey = new Gson().fromJson(data, AddKey.class);
                                EventBus.getDefault().post(new AddKeyEvent(addKey));
                            }
                        } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // The null payload is the failure signal for AddKeyEvent subscribers.
                        EventBus.getDefault().post(new AddKeyEvent(null));
                        LogUtils.netInfo(TAG, "OkGo-onError------------------");
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
