/*
 * Sends the same add-to-cart POST as AddShoppingCarProtocal, to the same endpoint with the same
 * params, but reports the outcome as an AddShoppingCarEvent2. The reply handling differs in two
 * ways. A -5 code does produce an event here. On SUCCESS the data is parsed without a null check.
 * A transport error posts an event with both fields null, and a TOKENUSUAL code posts the
 * tokenusual string instead of an event of this type.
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
import com.valmevio.app.event.AddShoppingCarEvent2;
import com.valmevio.app.model.AddGoodsModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AddShoppingCarProtocal2 extends BaseProtocol {

    private static final String ACTION = "/app/biku/saveShoppingCar";
    private static final String TAG = AddShoppingCarProtocal2.class.getName();
    private Context context;

    public AddShoppingCarProtocal2(Context context) {
        this.context = context;
    }

    /**
     * id goes out as goodId and attrId as attrId. count is sent as given. userId comes from the
     * static App.userId, so it must be set before this call.
     */
    public void execute(String id, String attrId, int count) {
        OkGo.<RootEntity>post("https://api.estate-service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(this.context).getToken())
                .params("userId", App.userId)
                .params("goodId", id)
                .params("attrId", attrId)
                .params("count", count)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "AddShoppingCarProtocal-onSuccess----------------");
                        RootEntity entity = response.body();
                        if (entity != null) {
                            int code = entity.getCode();
                            // Gson's fromJson returns null for a null input string. So a SUCCESS
                            // reply with no data still posts an event, carrying status "200" and a
                            // null model.
                            if (code == NetWorkCode.SUCCESS) {
                                String data = entity.getData();
                                LogUtils.netInfo(TAG, data + "");
                                AddGoodsModel addGoodsModel = new Gson().fromJson(data, AddGoodsModel.class);
                                EventBus.getDefault().post(new AddShoppingCarEvent2(addGoodsModel, "200"));
                            } else if (code == -5) {
                                // The -5 code gets the same status string as the final fallback
                                // branch. Subscribers therefore cannot tell the two cases apart by
                                // status alone.
                                EventBus.getDefault().post(new AddShoppingCarEvent2(null, "-5"));
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // Only the String event is posted here. AddShoppingCarEvent2
                                // subscribers receive nothing for this case.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                LogUtils.netInfo(TAG, "AddShoppingCarProtocal-onSuccess--null------------------");
                                EventBus.getDefault().post(new AddShoppingCarEvent2(null, "-5"));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "AddShoppingCarProtocal-onError------------------");
                        // A null status marks a transport failure, as opposed to the "-5" posted
                        // for rejected replies.
                        EventBus.getDefault().post(new AddShoppingCarEvent2(null, null));
                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels every request tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
