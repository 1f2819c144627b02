/*
 * Requests one page of goods for a goods type with a GET and reports the result on the default
 * EventBus. execute builds the request with the stored login token. Its callback posts a
 * ShopListGoodsEvent with the page data on SUCCESS, a token message String on TOKENUSUAL, or an
 * event with null data when the transport fails. cancel drops any request this instance still has
 * open.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.ShopListGoodsEvent;
import com.valmevio.app.model.ShopListGoodsModel;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表协议
 */

public class ShopListGoodsProtocol extends BaseProtocol {
    private static final String TAG = RepairDoneProtocol.class.getName();
    private static final String ACTION = "/app/biku/listGoods";
    /**
     * Held so execute can read the login token and load the tokenusual string resource when a
     * response comes back.
     */
    private Context context;

    public ShopListGoodsProtocol(Context context) {
        this.context = context;
    }

    /**
     * page is sent as given and size is fixed at 20, so callers move through the list twenty items
     * per page.
     */
    public void execute(String goodsTypeId,int page) {
        // The token is read from FoxCache when execute runs, so each request carries the token
        // stored at that moment.
        OkGo.<ShopListGoodsModel>get("https://api.service.example/app" + ACTION)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("goodsTypeId", goodsTypeId)
                .params("page", page)
                .params("size", 20)
                .tag(this)
                .execute(new JsonCallback<ShopListGoodsModel>() {
                    @Override
                    public void onSuccess(Response<ShopListGoodsModel> response) {
                        ShopListGoodsModel model = response.body();
                        // A null body, or a code other than the two checked, posts nothing, so no
                        // subscriber hears about that response.
                        if(model != null) {
                            if (model.getCode() == NetWorkCode.SUCCESS) {
                                EventBus.getDefault().post(new ShopListGoodsEvent(model.getData()));
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }
                    }
                    @Override
                    public void onError(Response<ShopListGoodsModel> response) {
                        super.onError(response);
                        // Failed requests post an event with null data, which is how subscribers
                        // tell a failed load from a loaded page.
                        EventBus.getDefault().post(new ShopListGoodsEvent(null));
                    }
                });
    }

    @Override
    protected void cancel() {
        // Only requests tagged with this instance are cancelled, because execute tags each request
        // with this.
        OkGo.getInstance().cancelTag(this);
    }

}
