/*
 * Fetches the kind list for a storeId with a POST and posts it on the default EventBus.
 * JsonCallback delivers the body already typed as ShopKindsModel, so no Gson step is needed here.
 * SUCCESS posts a ShopKindsEvent with the model's data, and a transport or parse error posts one
 * with null. TOKENUSUAL posts the token-expired string, and a null body or any other code posts
 * nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.ShopKindsEvent;
import com.valmevio.app.model.ShopKindsModel;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class ShopKindsProtocol extends BaseProtocol {
    private final static String TAG = RepairDoneProtocol.class.getName();
    private Context context;

    public ShopKindsProtocol(Context context) {
        this.context = context;
    }

    private static final String ACTION = "/app/biku/getTypes";

    public void execute(String storeId) {
        // storeId is the only form parameter; the token header is read from the cache at call
        // time.
        OkGo.<ShopKindsModel>post("https://api.estate-app.example/app" + ACTION)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())//头标签
                .params("storeId", storeId)
                .tag(this)
                .execute(new JsonCallback<ShopKindsModel>() {
                    @Override
                    public void onSuccess(Response<ShopKindsModel> response) {
                        ShopKindsModel shopKindsModel = response.body();

                        if (shopKindsModel != null) {
                            if (shopKindsModel.getCode() == NetWorkCode.SUCCESS) {
                                EventBus.getDefault().post(new ShopKindsEvent(shopKindsModel.getData()));
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                //token失效
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }

                    }

                    @Override
                    public void onError(Response<ShopKindsModel> response) {
                        super.onError(response);
                        EventBus.getDefault().post(new ShopKindsEvent(null));
                    }
                });

    }

    @Override
    protected void cancel() {
        // Declared protected, unlike the public cancel in the other protocols, so only classes in
        // this package and subclasses can call it.
        OkGo.getInstance().cancelTag(this);
    }
}
