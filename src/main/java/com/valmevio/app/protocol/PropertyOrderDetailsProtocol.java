/*
 * Fetches the details of one payment order by order number and posts them on the default EventBus.
 * execute sends an authorized GET tagged with this instance. On a success code, Gson parses the
 * JSON data string into the nested PropertyOrderDetailsBean, which is wrapped in a
 * PropertyOrderDetailsEvent. Empty results, failure codes, expired tokens and transport errors all
 * reach subscribers as String messages, so the details event is posted only when parsing produced
 * a bean.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.PropertyOrderDetailsEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明: 缴费订单详情
 */

public class PropertyOrderDetailsProtocol extends BaseProtocol {

    private Context context;
    private static final String ACTION = "/app/paymanage/getPayOrderDetail";

    public PropertyOrderDetailsProtocol(Context context) {
        this.context = context;
    }

    public void execute(String orderNo) {
        OkGo.<RootEntity>get("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("orderNo", orderNo)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(final Response<RootEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String json = response.body().getData();
                                // Gson returns null when the data string is null, which sends
                                // control to the fixed message branch below.
                                PropertyOrderDetailsEvent.PropertyOrderDetailsBean bean = new Gson().fromJson(json,PropertyOrderDetailsEvent.PropertyOrderDetailsBean.class);
                                if (bean != null) {
                                    EventBus.getDefault().post(new PropertyOrderDetailsEvent(bean));
                                }else{
                                    // A fixed String is posted instead of an event with a null
                                    // bean, so details subscribers never receive null.
                                    EventBus.getDefault().post("数据为空");
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // Token expiry posts the localized resource string.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                // Posts the body's getMessage(), as the other protocols do.
                                EventBus.getDefault().post(response.body().getMessage());

                            }
                        }

                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // Runs the base error handling, then posts the response message (or the
                        // exception message when there is no raw response) as a String.
                        String message = response.message();
                        // getException is checked for null before getMessage is called, so a
                        // response with neither a message nor an exception leaves message null.
                        if (message == null && response.getException() != null) {
                            message = response.getException().getMessage();
                        }
                        if (message != null) {
                            // Only non-null text is posted; unlike the payment requests, there is
                            // no "null" text fallback, so such an error posts nothing.
                            EventBus.getDefault().post(message);
                        }

                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels requests tagged with this instance in execute.
        OkGo.getInstance().cancelTag(this);
    }

}
