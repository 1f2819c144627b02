/*
 * Marks a repair record as finished by id through a GET request and reports success on the default
 * EventBus. execute attaches the cached token and tags the request with this instance, so cancel
 * can abort it. A SUCCESS code posts a RepairDoneEvent carrying NetWorkCode.SUCCESS. A TOKENUSUAL
 * code posts the token-expired string resource. A null body or any other code posts nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.RepairDetailEvent;
import com.valmevio.app.event.RepairDoneEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class RepairDoneProtocol extends BaseProtocol {
    private final static String TAG = RepairDoneProtocol.class.getName();
    private Context context;

    public RepairDoneProtocol(Context context) {
        this.context = context;
    }

    private static final String ACTION = "/app/probaoxiu/baoxiuEndTimeAndState";

    public void execute(final String id) {
        OkGo.<RootEntity>get("https://api.estate-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())//头标签
                .params("id", id)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                // The event carries the numeric code itself, so subscribers
                                // compare it with NetWorkCode.SUCCESS rather than with a text
                                // value.
                                EventBus.getDefault().post(new RepairDoneEvent(NetWorkCode.SUCCESS));
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                //token失效
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }

                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        EventBus.getDefault().post(new RepairDetailEvent(null));
                    }
                });

    }

    @Override
    public void cancel() {
        // cancelTag matches the tag(this) set in execute, so only this instance's requests are
        // dropped.
        OkGo.getInstance().cancelTag(this);
    }
}
