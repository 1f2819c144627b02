/*
 * Requests, by POST with a roomId, the list of UserKey entries from the listSubUserRoom endpoint
 * and delivers it as a ChildKeyEvent over EventBus. The data string is parsed with Gson into a
 * List<UserKey> using a TypeToken. The body code is not checked before parsing, so any code with
 * non-null data still yields a list event. A TOKENUSUAL code additionally posts the tokenusual
 * string. onError posts ChildKeyEvent(null), and a null body posts nothing.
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
import com.valmevio.app.event.ChildKeyEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChildKeyProtocal extends BaseProtocol {

    private Context context;

    private static final String TAG = ChildKeyProtocal.class.getName();
    private static final String ACTION = "/app/userRom/listSubUserRoom";

    public ChildKeyProtocal(Context context) {
        this.context = context;
    }


    /**
     * The room id is the only request parameter; the cached token identifies the caller.
     */
    public void execute(String roomId) {
        context = context;
        PostRequest<RootEntity> request = OkGo.<RootEntity>post("https://api.appserver.example/app" + ACTION)
                        .tag(this)
                        .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                        .params("roomId", roomId);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                LogUtils.netInfo(TAG, "OkGo-onSuccess----------------");
                LogUtils.netInfo(TAG, "data:" + (response.body() != null ? response.body().getData() : null));
                if (response.body() != null) {
                    String data = response.body().getData();
                    if (data != null) {
                        Gson gson = new Gson();
                        List<UserKey> list = gson.fromJson(data, new TypeToken<List<UserKey>>() {
                        }.getType());
                        // The event carries the list exactly as Gson built it. A JSON array with
                        // no entries gives an empty list, which differs from the null sent on
                        // error.
                        EventBus.getDefault().post(new ChildKeyEvent(list));
                    }
                    // This runs after the list event, so subscribers may receive both events for
                    // one response.
                    if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                LogUtils.netInfo(TAG, "OkGo-onError------------------");
                // A null list marks a transport failure for ChildKeyEvent subscribers.
                EventBus.getDefault().post(new ChildKeyEvent(null));
            }
        });
    }


    @Override
    public void cancel() {
        // Cancels only the requests this object tagged.
        OkGo.getInstance().cancelTag(this);
    }
}
