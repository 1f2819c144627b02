/*
 * Requests WeChat Pay parameters for an order number and reports them on the default EventBus. It
 * works like the Alipay request: an authorized POST with the user id and order, tagged with this
 * instance. Its callback is typed to RootEntityBean<PayWeixinModel>, so the data arrives already
 * as a model object. A success code with a model posts a PayWeixinEvent; a missing model, a
 * failure code or an expired token posts a String instead.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.PayWeixinEvent;
import com.valmevio.app.model.PayWeixinModel;
import com.valmevio.app.model.RootEntityBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明: 微信支付
 */

public class PayWeixinProtocol extends BaseProtocol {

    /**
     * Needed inside the callback for the token-expired string, so it is kept for as long as the
     * request is pending.
     */
    private Context context;
    private static final String ACTION = "/app/unifiedorder/wxpay";

    public PayWeixinProtocol(Context context) {
        this.context = context;
    }

    /**
     * The token and App.userId are taken at call time; the order string is sent as given.
     */
    public void execute(String order) {
        OkGo.<RootEntityBean<PayWeixinModel>>post("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId", App.userId)
                .params("order", order)//订单编号
                .execute(new JsonCallback<RootEntityBean<PayWeixinModel>>() {
                    @Override
                    public void onSuccess(final Response<RootEntityBean<PayWeixinModel>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                // getData is typed by the callback's generic parameter, so this
                                // class does no JSON parsing.
                                PayWeixinModel model = response.body().getData();
                                if (model!=null) {
                                    EventBus.getDefault().post(new PayWeixinEvent(model));
                                }else{
                                    // A success code with no model still reaches subscribers only
                                    // as the server message.
                                    EventBus.getDefault().post(response.body().getMessage());
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // Token expiry is reported with the localized resource string.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                EventBus.getDefault().post(response.body().getMessage());
                            }
                        }


                    }

                    @Override
                    public void onError(Response<RootEntityBean<PayWeixinModel>> response) {
                        // Transport failures post the response message as a String, or the
                        // exception text when no response was received.
                        String message = response.message();
                        // String.valueOf renders a null exception as "null", so this never posts
                        // null.
                        EventBus.getDefault().post(message != null ? message : String.valueOf(response.getException()));

                    }
                });
    }

    @Override
    protected void cancel() {
        // Aborts requests tagged with this instance, matching the tag set in execute.
        OkGo.getInstance().cancelTag(this);
    }

}
