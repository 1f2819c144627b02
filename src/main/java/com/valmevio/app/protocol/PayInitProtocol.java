/*
 * Generates an order for a delivery address and reports the result on the default EventBus.
 * execute POSTs the user id and address id with the cached login token as Authorization, tagging
 * the request with this instance. A success code with non-null data posts a PayInitEvent, the same
 * event type the direct-purchase request uses, so a subscriber cannot tell the two apart by type
 * alone. Other codes and transport failures post a String message.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.PayInitEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明: 生成订单
 */

public class PayInitProtocol extends BaseProtocol {

    private Context context;
    private static final String ACTION = "/app/unifiedorder/generateOrder";

    public PayInitProtocol(Context context) {
        this.context = context;
    }

    /**
     * Unlike the direct-purchase request, only the address id and the user id are sent; no goods
     * ids.
     */
    public void execute(String addressId) {

        OkGo.<RootEntity>post("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId", App.userId)
                .params("addressId", addressId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(final Response<RootEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {

                                // The data field is passed on unparsed, as the raw String the
                                // server returned.
                                String String = response.body().getData();

                                if (String != null) {
                                    EventBus.getDefault().post(new PayInitEvent(String));
                                }else {
                                    EventBus.getDefault().post(response.body().getMessage());
                                }

                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // Token expiry maps to a localized resource string instead of the
                                // server message.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                EventBus.getDefault().post(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        // Falls back to the exception text when there is no response message; a
                        // null exception becomes "null", so a String is always posted.
                        EventBus.getDefault().post(response.message() != null
                                ? response.message() : String.valueOf(response.getException()));

                    }
                });
    }

    @Override
    protected void cancel() {
        // Relies on the tag(this) set in execute to find the request.
        OkGo.getInstance().cancelTag(this);
    }

}
