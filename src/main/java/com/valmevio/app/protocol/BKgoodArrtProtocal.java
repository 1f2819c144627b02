/*
 * Loads the attribute list for one goods item with a GET and delivers it as a BKgoodsAttrListEvent
 * on the default EventBus. The token is read from FoxCache, and the goods id is the only query
 * param. On SUCCESS with non-null data, Gson parses the data into a List<BKgoodsAttr>. A
 * TOKENUSUAL code posts the tokenusual string. Any other code, or a transport error, posts the
 * event with a null list, while a null body or null data on SUCCESS posts nothing.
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
import com.valmevio.app.event.BKgoodsAttrListEvent;
import com.valmevio.app.model.BKgoodsAttr;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BKgoodArrtProtocal extends BaseProtocol {

    private static final String ACTION = "/app/biku/listHomeGoodsAttr";
    private static final String TAG = BKgoodArrtProtocal.class.getName();
    private Context context;

    public BKgoodArrtProtocal(Context context) {
        this.context = context;
    }

    /**
     * bikuGoodsId is sent unchanged as a query param, so a null id goes out as given.
     */
    public void execute(String bikuGoodsId) {
        OkGo.<RootEntity>get("https://api.estate-service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(this.context).getToken())
                .params("bikuGoodsId", bikuGoodsId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "BKgoodArrtProtocal-onSuccess----------------");
                        RootEntity entity = response.body();
                        if (entity != null) {
                            // response.body() and entity are the same object here, so this check
                            // and the TOKENUSUAL check below read the same code.
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data = entity.getData();
                                LogUtils.netInfo(TAG, data);
                                if (data != null) {
                                    // The anonymous TypeToken keeps the element type so that Gson
                                    // builds BKgoodsAttr objects. A "[]" payload yields an empty
                                    // list, which subscribers receive as a success.
                                    List<BKgoodsAttr> attrList = new Gson().fromJson(data, new TypeToken<List<BKgoodsAttr>>() {
                                    }.getType());
                                    EventBus.getDefault().post(new BKgoodsAttrListEvent(attrList));
                                }
                            } else if (entity.getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                LogUtils.netInfo(TAG, "BKgoodArrtProtocal-onSuccess--null------------------");
                                // A null list signals a rejected request to subscribers.
                                EventBus.getDefault().post(new BKgoodsAttrListEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "BKgoodArrtProtocal-onError------------------");
                        // Transport errors use the same null list as rejected replies.
                        EventBus.getDefault().post(new BKgoodsAttrListEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels all requests that execute tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
