/*
 * Fetches the spec attributes of one goods item with an authorized GET and reports the outcome
 * over the default EventBus instead of returning it. execute builds the request tagged with this
 * instance, JsonCallback parses the reply into a RootEntity envelope, and onSuccess or onError
 * turns that into a BKgoodsAttrListEvent2 or a bare String. cancel drops any request still
 * carrying the tag. Because these posts are not sticky, subscribers must be registered before
 * execute runs.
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
import com.valmevio.app.event.BKgoodsAttrListEvent2;
import com.valmevio.app.model.BKgoodsAttr;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取商品的规格属性
 */
public class BKgoodArrtProtocal2 extends BaseProtocol {
    private static final String ACTION = "/app/biku/listHomeGoodsAttr";
    private final static String TAG = BKgoodArrtProtocal2.class.getName();
    private Context context;

    public BKgoodArrtProtocal2(Context context) {
        this.context = context;
    }

    /**
     * The token is read from FoxCache each time this runs, so a new login applies to the next
     * call. The result arrives later in the callback, never as a return value.
     */
    public void execute(String bikuGoodsId) {
        OkGo.<RootEntity>get("https://api.community.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("bikuGoodsId", bikuGoodsId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG,"BKgoodArrtProtocal-onSuccess----------------");
                        RootEntity entity = response.body();
                        // A null body posts nothing, and neither does a SUCCESS reply whose data
                        // is null.
                        if (entity != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data=entity.getData();
                                LogUtils.netInfo(TAG,data);
                                if(data!=null){
                                    // The anonymous TypeToken keeps the List element type that
                                    // erasure would drop, so Gson builds BKgoodsAttr objects
                                    // rather than maps.
                                    List<BKgoodsAttr> list=new Gson().fromJson(data, new TypeToken<List<BKgoodsAttr>>(){}.getType());
                                    EventBus.getDefault().post(new BKgoodsAttrListEvent2(list));
                                }
                            } else if (entity.getCode()== NetWorkCode.TOKENUSUAL) {
                                // The TOKENUSUAL code posts the localized text as a plain String,
                                // so only String subscribers see it and no attribute event
                                // follows.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }else{
                                LogUtils.netInfo(TAG,"BKgoodArrtProtocal-onSuccess--null------------------");
                                EventBus.getDefault().post(new BKgoodsAttrListEvent2(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG,"BKgoodArrtProtocal-onError------------------");
                        // Failures post a null-list event, which is the same signal an unknown
                        // code gives, so subscribers must handle null.
                        EventBus.getDefault().post(new BKgoodsAttrListEvent2(null));
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
