/*
 * Requests Alipay payment parameters for an order number and posts them on the default EventBus.
 * execute POSTs the user id and order number with the cached token, tagged with this instance. The
 * callback is typed to RootEntityBean<PayModel>, so getData already returns a PayModel and no Gson
 * step appears here. A success code with a non-null model yields a PayEvent; every other outcome,
 * transport errors included, posts a String message.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.PayEvent;
import com.valmevio.app.model.PayModel;
import com.valmevio.app.model.RootEntityBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明: 阿里支付
 */

public class PayProtocol extends BaseProtocol {
    private Context context;
    private static final String ACTION = "/app/unifiedorder/alipay";
    public PayProtocol(Context context) {
        this.context = context;
    }

    /**
     * The order string is sent unchanged under the order key, together with App.userId read at
     * call time.
     */
    public void execute(String order) {
        OkGo.<RootEntityBean<PayModel>>post("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId", App.userId)
                .params("order", order)//订单编号
                .execute(new JsonCallback<RootEntityBean<PayModel>>() {
                    @Override
                    public void onSuccess(final Response<RootEntityBean<PayModel>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                PayModel model = response.body().getData();
                                if (model!=null) {
                                    EventBus.getDefault().post(new PayEvent(model));
                                }else{
                                    // Success without a model is reported as the server message
                                    // String, not as an empty PayEvent.
                                    EventBus.getDefault().post(response.body().getMessage());
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // An expired token posts the localized resource string, not the
                                // server message.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                EventBus.getDefault().post(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntityBean<PayModel>> response) {
                        String message = response.message();
                        // The exception fallback means this branch never posts null; a null
                        // exception becomes the text "null".
                        EventBus.getDefault().post(message != null ? message : String.valueOf(response.getException()));

                    }
                });
    }

    @Override
    protected void cancel() {
        // Cancels only requests tagged with this instance, as set in execute.
        OkGo.getInstance().cancelTag(this);
    }

}
