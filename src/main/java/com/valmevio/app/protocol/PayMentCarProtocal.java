/*
 * Fetches payment items for one cheWeiId and delivers them as a PayMentCarEvent on the default
 * EventBus. execute issues an authorized GET tagged with this instance; the data field arrives as
 * a JSON string and Gson parses it into a list of RoomModel. Every failure except an expired token
 * is reported as a PayMentCarEvent with a null list, so subscribers must treat null as no result.
 * Only the expired-token case posts a String.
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
import com.valmevio.app.event.PayMentCarEvent;
import com.valmevio.app.model.RoomModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明: 车位缴费项目
 */

public class PayMentCarProtocal extends BaseProtocol {

    /**
     * Full class name, used as the tag when logging raw response data.
     */
    private static final String TAG = PayMentCarProtocal.class.getName();
    private Context context;
    private static final String ACTION = "/app/paymanage/getCheWeiPayItem";

    public PayMentCarProtocal(Context context) {
        this.context = context;
    }

    public void execute(String cheWeiId) {

        OkGo.<RootEntity>get("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("cheWeiId", cheWeiId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(final Response<RootEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {

                                String json = response.body().getData();

                                // Logs the raw data string before parsing.
                                LogUtils.netInfo(TAG, json);

                                if (json != null) {
                                    // The anonymous TypeToken subclass keeps the generic element
                                    // type, so Gson builds RoomModel objects rather than maps;
                                    // data holding a two-object JSON array becomes a two-element
                                    // list.
                                    List<RoomModel> mList = new Gson().fromJson(json, new TypeToken<List<RoomModel>>() {
                                    }.getType());
                                    EventBus.getDefault().post(new PayMentCarEvent(mList));
                                }else {
                                    EventBus.getDefault().post(new PayMentCarEvent(null));
                                }

                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                // The server message is dropped here; subscribers only see a null
                                // list, the same as for missing data.
                                EventBus.getDefault().post(new PayMentCarEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        // Runs the shared JsonCallback error handling first, then posts the same
                        // null-list event as a failed code.
                        super.onError(response);
                        EventBus.getDefault().post(new PayMentCarEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }

}
