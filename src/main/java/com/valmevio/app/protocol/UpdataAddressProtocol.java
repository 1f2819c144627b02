/*
 * Sends an edited address record, identified by id, to the update endpoint. It reports the outcome
 * as an integer status inside a SaveAddressEvent on the default EventBus. execute posts every
 * field as a form parameter, along with the isDefault flag and the cached token. The callback maps
 * a success code to NetWorkCode.SUCCESS, a server code of -2 to -2, and the token code to a
 * localized String. A transport error becomes -1. Other codes and a null body post nothing, so a
 * listener can get no result at all.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.SaveAddressEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class UpdataAddressProtocol extends BaseProtocol {

    private static final String TAG = UpdataAddressProtocol.class.getName();
    private static final String ACTION = "/app/address/update";

    private Context context;

    public UpdataAddressProtocol(Context context) {
        this.context = context;
    }

    /**
     * Values go out under the same names as the arguments; userId comes from the caller here
     * rather than from App.userId.
     */
    public void execute(String id, String userId, String name, String phone, String country, String city, String qu, String info, boolean isDefault) {
        this.context = context;

        OkGo.<RootEntity>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("id", id)
                .params("userId", userId)
                .params("name",name)
                .params("phone", phone)
                .params("country", country)
                .params("city", city)
                .params("qu", qu)
                .params("info", info)
                .params("isDefault", isDefault)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "UpdataAddressProtocol-onSuccess----------------");
                        if (response.body() != null) {
                            LogUtils.netInfo(TAG, "data:" + response.body().getData());
                            String responseData = response.body().getData();
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                EventBus.getDefault().post(new SaveAddressEvent(NetWorkCode.SUCCESS));
                            } else if (response.body().getCode() == -2) {
                                EventBus.getDefault().post(new SaveAddressEvent(-2));
                            } else if(response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "UpdataAddressProtocol-onError------------------");
                        // -1 is a status chosen by this class for a failed request; it is not a
                        // server code.
                        EventBus.getDefault().post(new SaveAddressEvent(-1));
                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels only the requests tagged with this instance in execute.
        OkGo.getInstance().cancelTag(this);
    }
}
