/*
 * Pages through the home goods list with an authorized GET, decodes the envelope's data string
 * into BikuGoods entries and posts them as a BKgoodsListEvent on the default EventBus. A null-list
 * event signals both an unrecognized code and a network failure, while the TOKENUSUAL code posts a
 * bare String instead. cancel stops any request tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.BKgoodsListEvent;
import com.valmevio.app.model.BikuGoods;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取首页商品列表
 */
public class BKgoodListProtocal extends BaseProtocol {
    private static final String ACTION = "/app/biku/listHomeGoods";
    private final static String TAG = BKgoodListProtocal.class.getName();
    private Context context;

    public BKgoodListProtocal(Context context) {
        this.context = context;
    }

    /**
     * Both arguments are unboxed with intValue, so a null size or page throws NullPointerException
     * before any request is sent. For example, size 10 and page 2 go out as query params size=10
     * and page=2.
     */
    public void execute(Integer size,Integer page) {
        OkGo.<RootEntity>get("https://api.community.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("size", size.intValue())
                .params("page", page.intValue())
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG,"BKgoodListProtocal-onSuccess----------------");
                        RootEntity entity = response.body();
                        // Nothing is posted when the body is null or when a SUCCESS reply has null
                        // data.
                        if (entity != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data=entity.getData();
                                LogUtils.netInfo(TAG,data);
                                if(data!=null){
                                    // The TypeToken carries the generic List type past erasure, so
                                    // the elements become BikuGoods objects.
                                    List<BikuGoods> list=new Gson().fromJson(data, new TypeToken<List<BikuGoods>>(){}.getType());
                                    EventBus.getDefault().post(new BKgoodsListEvent(list));
                                }
                            } else if (entity.getCode()== NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }else{
                                LogUtils.netInfo(TAG,"BKgoodListProtocal-onSuccess--null------------------");
                                EventBus.getDefault().post(new BKgoodsListEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG,"BKgoodListProtocal-onError------------------");
                        // Failure posts null, so subscribers should read a null list as an error
                        // rather than as an empty page.
                        EventBus.getDefault().post(new BKgoodsListEvent(null));
                    }
                });
    }


    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
