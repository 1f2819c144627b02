/*
 * Sends an authorized POST that passes an address id and a user id to the updateDefault endpoint,
 * and reports the outcome over EventBus instead of returning it. execute builds the request with
 * the cached login token and tags it with this instance, which is the tag cancel later uses. Once
 * a response arrives, onSuccess first posts a ChangeAddressEvent with NetWorkCode.SUCCESS and only
 * then looks at the body's code, so the TOKENUSUAL string can follow it. onError posts a
 * ChangeAddressEvent with -1.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.ChangeAddressEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeAddressProtocol extends BaseProtocol {

    private Context context;

    private static final String TAG = ChangeAddressProtocol.class.getName();
    private static final String ACTION = "/app/address/updateDefault";

    public ChangeAddressProtocol(Context context) {
        this.context = context;
    }


    /**
     * The Authorization header is read from FoxCache through the stored context each time this
     * runs, so login info must already be cached when it is called.
     */
    public void execute(String id, String userId) {
        PostRequest<RootEntity> request = OkGo.<RootEntity>post("https://api.appserver.example/app" + ACTION)
                        .tag(this)
                        .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                        .params("id", id)
                        .params("userId", userId);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                LogUtils.netInfo(TAG, "OkGo-onSuccess----------------");
                LogUtils.netInfo(TAG, "data:" + (response.body() != null ? response.body().getData() : null));
                // This is posted for every response that reaches onSuccess, even when the body is
                // null or its code is not SUCCESS. Subscribers therefore see SUCCESS whenever the
                // transport call completed.
                EventBus.getDefault().post(new ChangeAddressEvent(NetWorkCode.SUCCESS));
                if (response.body() != null) {
                    if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                        // The bare String is posted as its own event type, after the
                        // ChangeAddressEvent, so String subscribers receive it separately.
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }
                    String data = response.body().getData();
                    if (data != null) {
                        Gson gson = new Gson();
                        List<UserKey> list = gson.fromJson(data, new TypeToken<List<UserKey>>() {
                        }.getType());
                    }
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                LogUtils.netInfo(TAG, "OkGo-onError------------------");
                // -1 is a literal failure code rather than a NetWorkCode constant, and subscribers
                // compare against it directly.
                EventBus.getDefault().post(new ChangeAddressEvent(-1));
            }
        });
    }


    @Override
    public void cancel() {
        // Drops every in-flight request tagged with this instance, which means only the calls
        // started by this object's execute.
        OkGo.getInstance().cancelTag(this);
    }
}
