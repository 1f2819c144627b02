/*
 * Adds a goods item, with a chosen attribute and quantity, to the current user's shopping cart.
 * The reply is reported as an AddShoppingCarEvent carrying an AddGoodsModel and a status string.
 * The user id comes from App.userId and the token from FoxCache. The callback sorts replies by
 * code into four cases. A transport error posts an event with both fields null, which sets it
 * apart from the "-5" status used for rejected replies. AddShoppingCarProtocal2 sends the same
 * request but posts a different event type, so the two can have separate subscribers.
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
import com.valmevio.app.event.AddShoppingCarEvent;
import com.valmevio.app.model.AddGoodsModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AddShoppingCarProtocal extends BaseProtocol {

    private static final String ACTION = "/app/biku/saveShoppingCar";
    private static final String TAG = AddShoppingCarProtocal.class.getName();
    private Context context;

    public AddShoppingCarProtocal(Context context) {
        this.context = context;
    }

    /**
     * id is sent as goodId. count goes out as an int param with no range check here, so a zero or
     * negative value reaches the server unchanged.
     */
    public void execute(String id, String attrId, int count) {
        OkGo.<RootEntity>post("https://api.estate-service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(this.context).getToken())
                .params("userId", App.userId)
                .params("goodId", id)
                .params("attrId", attrId)
                .params("count", count)//商品数量
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        RootEntity entity = response.body();
                        if (entity != null) {
                            int code = entity.getCode();
                            // On SUCCESS, non-null data is parsed into AddGoodsModel and posted
                            // with status "200". Null data posts nothing.
                            if (code == NetWorkCode.SUCCESS) {
                                String data = entity.getData();
                                LogUtils.netInfo(TAG, data + "");
                                if (data != null) {
                                    AddGoodsModel addGoodsModel = new Gson().fromJson(data, AddGoodsModel.class);
                                    EventBus.getDefault().post(new AddShoppingCarEvent(addGoodsModel,"200"));
                                }
                            } else if (code == -5) {
                                // code -5: no event is posted
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                // Every code other than SUCCESS, -5 and TOKENUSUAL lands here.
                                // Each is reported with the literal status "-5" and a null model;
                                // for example, a code of 1 yields AddShoppingCarEvent(null, "-5").
                                EventBus.getDefault().post(new AddShoppingCarEvent(null,"-5"));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // Both fields null mark a transport-level failure, as opposed to the "-5"
                        // status posted for replies the server rejected.
                        EventBus.getDefault().post(new AddShoppingCarEvent(null, null));
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
