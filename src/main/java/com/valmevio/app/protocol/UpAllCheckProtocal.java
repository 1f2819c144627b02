/*
 * Sends a single boolean check flag with App.userId to the updateAllCheck endpoint and delivers
 * the result through the default EventBus. On a success code, the JSON text in the root's data
 * field is parsed a second time with Gson into an AddGoodsModel, which is wrapped in an
 * UpdateAllCheckEvent. Token expiry posts a localized String. Other codes and transport errors
 * post an UpdateAllCheckEvent holding null. A null body, or a success with null data, posts
 * nothing. cancel drops pending requests tagged with this instance.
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
import com.valmevio.app.event.UpdateAllCheckEvent;
import com.valmevio.app.model.AddGoodsModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class UpAllCheckProtocal extends BaseProtocol {

    private static final String TAG = UpAllCheckProtocal.class.getName();
    private static final String ACTION = "/app/biku/updateAllCheck";

    private Context context;

    public UpAllCheckProtocal(Context context) {
        this.context = context;
    }

    /**
     * The check value is sent as a form parameter; the outcome arrives later on the event bus,
     * never as a return value.
     */
    public void execute(boolean check) {

        OkGo.<RootEntity>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", App.userId)
                .params("check", check)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "UpAllCheckProtocal-onSuccess----------------");
                        final RootEntity root = response.body();
                        if (root != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                // getData returns a String here, so the payload is JSON text
                                // nested inside the outer response and needs its own parse.
                                final String data = root.getData();
                                LogUtils.netInfo(TAG, data);
                                if (data != null) {
                                    // A new Gson is built per response; data text that is not
                                    // valid JSON makes fromJson throw inside the callback, and no
                                    // event is posted.
                                    AddGoodsModel addGoodsModel = new Gson().fromJson(data, AddGoodsModel.class);
                                    EventBus.getDefault().post(new UpdateAllCheckEvent(addGoodsModel));
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                LogUtils.netInfo(TAG, "UpAllCheckProtocal-onSuccess--null------------------");
                                // Listeners must accept a null model, which this class uses both
                                // for a rejected code here and for a transport failure in onError.
                                EventBus.getDefault().post(new UpdateAllCheckEvent(null));
                            }

                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "UpAllCheckProtocal-onError------------------");
                        EventBus.getDefault().post(new UpdateAllCheckEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        // cancelTag(this) aborts only requests tagged with this exact instance, so calls made
        // through another protocol object keep running.
        OkGo.getInstance().cancelTag(this);
    }
}
