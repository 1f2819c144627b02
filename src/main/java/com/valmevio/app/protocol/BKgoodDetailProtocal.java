/*
 * Loads the detail of one goods item for the current user with an authorized POST and posts it as
 * a BKgoodsDetailEvent on the default EventBus. Unlike the list requests, only a SUCCESS reply
 * with data produces an event; every other outcome is only logged.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.BKgoodsDetailEvent;
import com.valmevio.app.model.BikuGoodsDetail;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取商品详情
 */
public class BKgoodDetailProtocal extends BaseProtocol {
    private static final String ACTION = "/app/biku/getGoods";
    private final static String TAG = BKgoodDetailProtocal.class.getName();
    private Context context;

    public BKgoodDetailProtocal(Context context) {
        this.context = context;
    }

    /**
     * Sends bikuGoodsId together with the global App.userId, read when the request is built. The
     * result arrives later through the callback.
     */
    public void execute(String bikuGoodsId) {
        OkGo.<RootEntity>post("https://api.community.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("bikuGoodsId",bikuGoodsId)
                .params("userId", App.userId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG,"BKgoodDetailProtocal-onSuccess----------------");
                        RootEntity entity = response.body();
                        if (entity != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data=entity.getData();
                                LogUtils.netInfo(TAG,data);
                                if(data!=null){
                                    // The data string is a single JSON object, so it maps straight
                                    // to BikuGoodsDetail without a TypeToken. Malformed JSON makes
                                    // Gson throw here, inside the callback.
                                    BikuGoodsDetail list=new Gson().fromJson(data, BikuGoodsDetail.class);
                                    EventBus.getDefault().post(new BKgoodsDetailEvent(list));
                                }
                            } else{
                                // Non-SUCCESS codes, TOKENUSUAL included, post nothing, so a
                                // screen waiting for BKgoodsDetailEvent must not count on getting
                                // one.
                                LogUtils.netInfo(TAG,"BKgoodDetailProtocal-onSuccess--null------------------");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // A network failure is only logged; no event is posted.
                        LogUtils.netInfo(TAG,"BKgoodDetailProtocal-onError------------------");
                    }
                });
    }


    @Override
    public void cancel() {
        // This matches the tag(this) on the request, so it cancels only the requests this instance
        // started.
        OkGo.getInstance().cancelTag(this);
    }
}
