/*
 * Fetches the current user's address list with a GET keyed by App.userId. The data JSON is parsed
 * into a List<AddressModel> and delivered as an AddressListEvent on the default EventBus. A null
 * list in the event means failure: either a code other than SUCCESS or TOKENUSUAL, or a transport
 * error. A TOKENUSUAL code posts the tokenusual string instead. A null body, or a SUCCESS reply
 * with null data, posts nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.AddressListEvent;
import com.valmevio.app.model.AddressModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressListProtocal extends BaseProtocol {

    private static final String ACTION = "/app/address/listAddress";
    private static final String TAG = AddressListProtocal.class.getName();
    private Context context;

    public AddressListProtocal(Context context) {
        this.context = context;
    }

    /**
     * Takes no arguments. userId is read from the static App.userId at call time and sent as a
     * query param, so it must be set before this call.
     */
    public void execute() {
        OkGo.<RootEntity>get("https://api.estate-service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(this.context).getToken())
                .params("userId", App.userId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "AddressListProtocal-onSuccess----------------");
                        RootEntity entity = response.body();
                        if (entity != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data = entity.getData();
                                LogUtils.netInfo(TAG, data);
                                if (data != null) {
                                    // The anonymous TypeToken subclass keeps the generic
                                    // List<AddressModel> type at runtime. Gson needs it to build
                                    // AddressModel elements instead of generic maps. An empty JSON
                                    // array gives an empty list, not null.
                                    List<AddressModel> addressList = new Gson().fromJson(data, new TypeToken<List<AddressModel>>() {
                                    }.getType());
                                    EventBus.getDefault().post(new AddressListEvent(addressList));
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                LogUtils.netInfo(TAG, "AddressListProtocal-onSuccess--null------------------");
                                // A null list tells subscribers the server rejected the request.
                                EventBus.getDefault().post(new AddressListEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "AddressListProtocal-onError------------------");
                        // Transport failures are reported with the same null list as rejected
                        // replies, so subscribers cannot tell them apart.
                        EventBus.getDefault().post(new AddressListEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        // Drops every pending request tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
