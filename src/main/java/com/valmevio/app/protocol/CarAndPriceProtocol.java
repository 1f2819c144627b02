/*
 * Fetches the shopping-cart count for a user with an authorized POST and posts it as a
 * CarAndPriceEvent on the default EventBus. The reply is parsed straight into CarAndPriceModel
 * instead of the RootEntity envelope, so no Gson step is needed here.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.CarAndPriceEvent;
import com.valmevio.app.model.CarAndPriceModel;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取购物车数量
 */
public class CarAndPriceProtocol extends BaseProtocol{

    private static final String ACTION = "/app/biku/getShopCarCount";
    private final static String TAG = CarIdProtocal.class.getName();
    private Context context;

    public CarAndPriceProtocol(Context context) {
        this.context = context;
    }

    /**
     * The user id is passed in as an argument instead of being read from App.userId.
     */
    public void execute(String userId) {
        OkGo.<CarAndPriceModel>post("https://api.community.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", userId)
                .execute(new JsonCallback<CarAndPriceModel>() {
                    @Override
                    public void onSuccess(Response<CarAndPriceModel> response) {
                        CarAndPriceModel model = response.body();
                        // A null body, or any code other than SUCCESS and TOKENUSUAL, posts
                        // nothing.
                        if (model != null) {
                            if (model.getCode() == NetWorkCode.SUCCESS) {
                                EventBus.getDefault().post(new CarAndPriceEvent(model.getData()));
                            }else if (model.getCode() == NetWorkCode.TOKENUSUAL){
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));

                            }
                        }
                    }

                    @Override
                    public void onError(Response<CarAndPriceModel> response) {
                        super.onError(response);
                        // A failed request posts an event with null data, so subscribers must
                        // treat null as an error.
                        EventBus.getDefault().post(new CarAndPriceEvent(null));
                    }
                });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
