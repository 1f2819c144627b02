/*
 * Looks up the room list for the current user and the given xiaoQuId through a GET request, and
 * hands it to subscribers on the default EventBus. On SUCCESS with data, Gson parses the data
 * string as a JSON array of RoomModel, which is posted in a RoomIdEvent. Success without data, any
 * other code and transport errors all post a RoomIdEvent with null. TOKENUSUAL posts the
 * token-expired string instead, and a null body posts nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.RoomIdEvent;
import com.valmevio.app.model.RoomModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomIdProtocal extends BaseProtocol {

    private Context context;

    public RoomIdProtocal(Context context) {
        this.context = context;
    }

    private static final String ACTION = "/app/paymanage/getMainRoom";

    /**
     * userId is read from the static App.userId at call time, and xiaoQuId is passed through
     * unchanged as a query parameter.
     */
    public void execute(String xiaoQuId) {

        OkGo.<RootEntity>get("https://api.estate-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())//头标签
                .params("userId", App.userId)
                .params("xiaoQuId", xiaoQuId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        RootEntity rootEntity = response.body();
                        if (rootEntity != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data = rootEntity.getData();
                                if (data != null) {
                                    // The anonymous TypeToken subclass keeps the generic
                                    // List<RoomModel> type at runtime, which Gson needs to build
                                    // RoomModel elements rather than generic maps.
                                    Type listType = new TypeToken<List<RoomModel>>() {}.getType();
                                    List<RoomModel> newsResultBeans = new Gson().fromJson(data, listType);
                                    EventBus.getDefault().post(new RoomIdEvent(newsResultBeans));
                                }else {
                                    EventBus.getDefault().post(new RoomIdEvent(null));
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                //token失效
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }else {
                                // Unknown codes also post null, so every response that is not a
                                // token expiry ends in a RoomIdEvent for subscribers.
                                EventBus.getDefault().post(new RoomIdEvent(null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        EventBus.getDefault().post(new RoomIdEvent(null));
                    }
                });

    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
