/*
 * Sets the checked state for one store in the cart with a POST and reports the reply on the
 * default EventBus. The request sends the stored token, App.userId, the store id and the boolean
 * as check. On SUCCESS, Gson reads the JSON data string into a ShoppingStoreUpModel, which is
 * posted in a ShoppingStoreUpdateEvent. Other codes and transport failures post the event with a
 * null model, and the token code posts a message String. Marker lines in the network log trace
 * each branch. cancel drops requests this instance still has open.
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
import com.valmevio.app.event.ShoppingStoreUpdateEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.ShoppingStoreUpModel;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车店铺选择更新协议
 */
public class ShoppingStoreUpdateProtocal extends BaseProtocol {
    /**
     * Tags this class's marker lines and raw data in the network log.
     */
    private static final String TAG = ShoppingStoreUpdateProtocal.class.getName();
    private static final String ACTION = "/app/biku/updateStoreCheck";

    private Context context;

    public ShoppingStoreUpdateProtocal(Context context) {
        this.context = context;
    }

    /**
     * Uses storeId rather than a cart entry id. isChecked is sent as check in its text form, true
     * or false.
     */
    public void execute(String storeId, boolean isChecked) {
        OkGo.<RootEntity>post("https://api.service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", App.userId)
                .params("storeId", storeId)
                .params("check", isChecked)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        // Logged before the body is checked, so it appears even when the branches
                        // below post nothing.
                        LogUtils.netInfo(TAG, "ShoppingStoreUpdateProtocal-onSuccess----------------");
                        RootEntity body = response.body();
                        // A null body, or a SUCCESS with null data, posts nothing, so no
                        // subscriber hears about that response.
                        if (body != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data = body.getData();
                                LogUtils.netInfo(TAG, data);
                                if (data != null) {
                                    // Gson fills a ShoppingStoreUpModel from the data string, and
                                    // that model goes into the event.
                                    ShoppingStoreUpModel model = new Gson().fromJson(data, ShoppingStoreUpModel.class);
                                    EventBus.getDefault().post(new ShoppingStoreUpdateEvent(model));
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                LogUtils.netInfo(TAG, "ShoppingStoreUpdateProtocal-onSuccess--null------------------");
                                // A null model signals a code other than SUCCESS or TOKENUSUAL.
                                EventBus.getDefault().post(new ShoppingStoreUpdateEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "ShoppingStoreUpdateProtocal-onError------------------");
                        // Transport failures post the same null-model event as server refusals.
                        EventBus.getDefault().post(new ShoppingStoreUpdateEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels only requests tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
