/*
 * Places an order directly for one goods item and reports the outcome on the default EventBus
 * instead of returning it. execute sends an authorized POST with the user, address, goods and
 * attribute ids, tagged with this instance so cancel can abort it. A success code with non-null
 * data posts a PayInitEvent carrying that data; every other outcome posts a plain String, so
 * subscribers tell results from errors by event type.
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
 * @类说明: 订单详情-立即购买
 */

public class PayInitImmediatelyProtocol extends BaseProtocol {

    /**
     * Used both to read the login token and to resolve the token-expired string resource in the
     * callback, so it must stay usable until the response arrives.
     */
    private Context context;
    private static final String ACTION = "/app/unifiedorder/generateOrderDirect";

    public PayInitImmediatelyProtocol(Context context) {
        this.context = context;
    }

    /**
     * The token and App.userId are read when the call is made, not when the response arrives; a
     * response with a null body posts nothing at all.
     */
    public void execute(String addressId,String goodsId,String attrId) {

        OkGo.<RootEntity>post("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId", App.userId)
                .params("addressId", addressId)
                .params("goodsId", goodsId)
                .params("attrId", attrId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(final Response<RootEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String String = response.body().getData();

                                if (String != null) {
                                    EventBus.getDefault().post(new PayInitEvent(String));
                                }else {
                                    // A success code without data still reaches subscribers as a
                                    // failure: only the server message String is posted, never a
                                    // PayInitEvent.
                                    EventBus.getDefault().post(response.body().getMessage());
                                }

                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // An expired token is reported with a localized resource string
                                // rather than the server's own message.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                EventBus.getDefault().post(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        String message = response.message();
                        // String.valueOf renders a null exception as the text "null", so some
                        // String is posted on every error.
                        EventBus.getDefault().post(message != null ? message : String.valueOf(response.getException()));

                    }
                });
    }

    @Override
    protected void cancel() {
        // Cancels every OkGo request tagged with this instance, which works only because execute
        // tags with this.
        OkGo.getInstance().cancelTag(this);
    }

}
