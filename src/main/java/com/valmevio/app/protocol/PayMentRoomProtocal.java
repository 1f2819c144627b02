/*
 * Loads the payment item list for one room and hands it to subscribers as a PayMentEvent on the
 * default EventBus. execute sends an authorized GET tagged with this instance, and Gson parses the
 * JSON data string of a successful response into RoomModel objects. Null data, any non-success
 * code other than token expiry, and transport errors all produce a PayMentEvent with a null list,
 * while an expired token posts only a String.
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
import com.valmevio.app.event.PayMentEvent;
import com.valmevio.app.model.RoomModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明:缴费列表
 */

public class PayMentRoomProtocal extends BaseProtocol {

    private Context context;
    /**
     * Appended to the fixed base URL each time execute runs.
     */
    private String ACTION = "/app/paymanage/getPayItem";

    public PayMentRoomProtocal(Context context) {
        this.context = context;
    }

    /**
     * roomId goes out as a query parameter; nothing is checked locally before the request.
     */
    public void execute(String roomId) {

        OkGo.<RootEntity>get("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("roomId", roomId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(final Response<RootEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String json = response.body().getData();
                                if (json != null) {
                                    // A JSON "[]" yields an empty list, which subscribers can tell
                                    // apart from the null posted on failure.
                                    List<RoomModel> mList = new Gson().fromJson(json, new TypeToken<List<RoomModel>>() {
                                    }.getType());
                                    EventBus.getDefault().post(new PayMentEvent(mList));
                                }else {
                                    EventBus.getDefault().post(new PayMentEvent(null));
                                }

                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // This is the only branch that posts a String, so a subscriber
                                // that listens only for PayMentEvent never sees token expiry.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                EventBus.getDefault().post(new PayMentEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // The same null-list signal as a failed code, sent after the base
                        // callback's own error handling.
                        EventBus.getDefault().post(new PayMentEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }

}
