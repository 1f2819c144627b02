/*
 * Cancels an order for the current user with an authorized POST and reports success as a
 * CancelOrderEvent with a fixed message on the default EventBus. The TOKENUSUAL code and network
 * errors post bare Strings instead, and other codes post nothing. cancel drops requests tagged
 * with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.CancelOrderEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消订单
 */

public class CancelOrderProtocol extends BaseProtocol {

    private Context context;
    /**
     * Unlike the other requests, this path is an instance field. It is read only when the URL is
     * built.
     */
    private String ACTION = "/app/unifiedorder/cancelOrder";

    public CancelOrderProtocol(Context context) {
        this.context = context;
    }

    public void execute(String order) {
        // The order id is sent with the global App.userId as appUserId, read at call time.
        OkGo.<RootEntity>post("https://api.community.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId", App.userId)
                .params("order", order)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        RootEntity entity=response.body();
                        if (entity!=null){
                            if (entity.getCode() == NetWorkCode.SUCCESS){
                                EventBus.getDefault().post(new CancelOrderEvent("取消订单成功"));
                            }else if (entity.getCode() == NetWorkCode.TOKENUSUAL){
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // The failure text is posted as a plain String, so it reaches the same
                        // String subscribers as the token message.
                        if (response.message() != null) {
                            EventBus.getDefault().post(response.message());
                        }
                    }
                });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
