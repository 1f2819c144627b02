/*
 * Loads the current user's shopping cart with a GET and reports it on the default EventBus. The
 * request sends the stored token and the static App.userId. On SUCCESS, Gson reads the JSON data
 * string into a ShoppingModel, which is posted in a ShoppingListEvent. Other codes and transport
 * failures post the event with a null model, and the token code posts a message String. cancel
 * drops requests this instance still has open.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.ShoppingListEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车列表协议
 */

public class ShoppingListProtocal extends BaseProtocol {
    /**
     * Labels the raw cart data in the network log.
     */
    private static final String TAG = ShoppingListProtocal.class.getName();
    private static final String ACTION = "/app/biku/listShoppingCar";
    private Context context;

    public ShoppingListProtocal(Context context) {
        this.context = context;
    }

    /**
     * Takes no arguments; the user is chosen only by App.userId as it stands when this runs.
     */
    public void execute() {
        OkGo.<RootEntity>get("https://api.service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", App.userId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        RootEntity body = response.body();
                        // If the body is null, or if SUCCESS comes with null data, nothing is
                        // posted and a waiting screen gets no event.
                        if(body != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data = body.getData();
                                LogUtils.netInfo(TAG, data);
                                if (data != null) {
                                    // The whole data string becomes one ShoppingModel for the
                                    // cart.
                                    ShoppingModel model = new Gson().fromJson(data, ShoppingModel.class);
                                    EventBus.getDefault().post(new ShoppingListEvent(model));
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                // A null model marks a server code other than SUCCESS or
                                // TOKENUSUAL.
                                EventBus.getDefault().post(new ShoppingListEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // A failed request is reported with the same null model as a refused one.
                        EventBus.getDefault().post(new ShoppingListEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels only requests tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
