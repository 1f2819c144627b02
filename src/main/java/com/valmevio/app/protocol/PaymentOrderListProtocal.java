/*
 * Loads one page of payment orders, filtered by year-month and pay status, and posts the parsed
 * list on the default EventBus. execute sends an authorized POST with the user id, page size, page
 * number and both filters. Gson parses the JSON data of a successful response into OrderBean
 * objects, posted as a PaymentOrderListEvent. A non-success code other than token expiry posts the
 * server message and then a PaymentOrderListEvent with a null list, in that order; transport
 * errors post a fixed String only.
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
import com.valmevio.app.event.PaymentOrderListEvent;
import com.valmevio.app.model.OrderBean;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明:缴费订单列表
 */

public class PaymentOrderListProtocal extends BaseProtocol {

    private Context context;
    private static final String ACTION = "/app/proorder/listJiaoFei";

    public PaymentOrderListProtocal(Context context) {
        this.context = context;
    }

    /**
     * page must not be null: page.intValue() runs while the request is being built, so a null page
     * throws NullPointerException before anything is sent.
     */
    public void execute(int size, Integer page, String yearAndMonth,String payStatus) {
        OkGo.<RootEntity>post("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId", App.userId)
                .params("size", size)
                .params("page", page.intValue())
                .params("yearAndMonth", yearAndMonth)//年月
                .params("payStatus", payStatus)//支付状态
                .execute(new JsonCallback<RootEntity>() {

                    @Override
                    public void onSuccess(final Response<RootEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String json = response.body().getData();
                                if (json!=null){
                                    // The TypeToken keeps the OrderBean element type; a data array
                                    // of ten orders gives a ten-element list for that page.
                                    List<OrderBean> mList = new Gson().fromJson(json, new TypeToken<List<OrderBean>>() {}.getType());
                                    EventBus.getDefault().post(new PaymentOrderListEvent(mList));
                                }

                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // An expired token posts only the localized String and no list
                                // event.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                // Two events in sequence: the String for display, then a null-list
                                // event so list subscribers also learn that the request ended.
                                EventBus.getDefault().post(response.body().getMessage());
                                EventBus.getDefault().post(new PaymentOrderListEvent(null));
                            }
                        }

                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // Posts a fixed String and no list event, so list subscribers receive no
                        // PaymentOrderListEvent on a transport failure.
                        EventBus.getDefault().post("网络连接失败");
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }

}
