/*
 * Removes one cart entry with a POST and reports the result on the default EventBus. The request
 * carries the stored token, the static App.userId and the cart id. On SUCCESS, Gson reads the JSON
 * data string into a SubGoodsModel, which is posted in a ShoppingDeleteEvent. Other server codes
 * and transport failures post the event with a null model, and the token code posts a message
 * String. cancel drops requests this instance still has open.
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
import com.valmevio.app.event.ShoppingDeleteEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.SubGoodsModel;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车删除协议
 */

public class ShoppingDeleteProtocal extends BaseProtocol {
    /**
     * Labels the raw data string in the network log.
     */
    private static final String TAG = ShoppingDeleteProtocal.class.getName();
    private static final String ACTION = "/app/biku/deleteShoppingCar";

    private Context context;

    public ShoppingDeleteProtocal(Context context) {
        this.context = context;
    }

    /**
     * App.userId is a static field read when this method runs, so the value set at that moment is
     * the one sent.
     */
    public void execute(String shopCarId) {
        OkGo.<RootEntity>post("https://api.service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", App.userId)
                .params("shopCarId", shopCarId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        RootEntity body = response.body();
                        // A null body posts nothing. A SUCCESS with null data also posts nothing,
                        // so in both cases no subscriber is told.
                        if(body != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data = body.getData();
                                LogUtils.netInfo(TAG, data);
                                if (data != null) {
                                    // The data is read into the same SubGoodsModel type that
                                    // ShoppingSubProtocal uses for its response.
                                    SubGoodsModel model = new Gson().fromJson(data, SubGoodsModel.class);
                                    EventBus.getDefault().post(new ShoppingDeleteEvent(model));
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }else {
                                // A null model tells subscribers that the server answered with a
                                // code other than SUCCESS or TOKENUSUAL.
                                EventBus.getDefault().post(new ShoppingDeleteEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // To subscribers, a transport failure looks the same as a refused delete:
                        // an event with a null model.
                        EventBus.getDefault().post(new ShoppingDeleteEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
