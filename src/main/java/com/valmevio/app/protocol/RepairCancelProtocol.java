/*
 * Sends a GET request that cancels one repair record by id, and reports the outcome on the default
 * EventBus instead of returning it. execute builds the request with the cached login token and
 * tags it with this instance, so cancel can drop it while it is still in flight. A SUCCESS code
 * posts a RepairCancelEvent carrying "200". A TOKENUSUAL code posts the token-expired string
 * resource. A null body or any other code posts nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.RepairCancelEvent;
import com.valmevio.app.event.RepairDetailEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class RepairCancelProtocol extends BaseProtocol {
    /**
     * Log tag for the network logs in the callbacks: the fully qualified class name.
     */
    private final static String TAG = RepairCancelProtocol.class.getName();
    private Context context;

    public RepairCancelProtocol(Context context) {
        this.context = context;
    }

    private static final String ACTION = "/app/probaoxiu/cancel";

    /**
     * Runs asynchronously and returns before the server answers, so callers must subscribe on the
     * EventBus to learn the result; id goes out as a query parameter.
     */
    public void execute(final String id) {
        // The base URL plus ACTION gives the full endpoint, and tag(this) is what lets cancel()
        // find this request.
        OkGo.<RootEntity>get("https://api.estate-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())//头标签
                .params("id", id)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "RepairCancelProtocol-onSuccess----------------");
                        // The ternary keeps logging from dereferencing a null body; the same null
                        // check guards the branches below.
                        LogUtils.netInfo(TAG, "data:" + (response.body() != null ? response.body().getData() : null));
                        if (response.body() != null) {
                            String data = response.body().getData();
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                //成功
                                EventBus.getDefault().post(new RepairCancelEvent("200"));
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                //token失效
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                            if (data != null) {
                                Gson gson = new Gson();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "RepairCancelProtocol-onError------------------");
                        EventBus.getDefault().post(new RepairDetailEvent(null));
                    }
                });

    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
