/*
 * Lists CarPostionModel entries for one room with an authorized POST and posts them as a
 * CarPositionEvent on the default EventBus. The TOKENUSUAL code, other codes and network failures
 * all post bare Strings, so String subscribers receive the error text.
 */
package com.valmevio.app.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.CarPositionEvent;
import com.valmevio.app.model.CarPostionModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarsListProtocol extends BaseProtocol {

    private Context context;
    private static final String ACTION = "/app/car/getCheWeilist";

    public CarsListProtocol(Context context) {
        this.context = context;
    }

    public void execute(String roomId) {
        OkGo.<RootEntity>post("https://api.community.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("page", 0)
                .params("size", 100)
                .params("roomId", roomId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        // This branch and the next both test the code inside the body.
                        if (response.body() != null && response.body().getCode() == NetWorkCode.SUCCESS) {
                            String json = response.body().getData();
                            // TextUtils.isEmpty covers both null and empty data, and in that case
                            // a SUCCESS reply posts nothing.
                            if (!TextUtils.isEmpty(json)) {
                                List<CarPostionModel> list = new Gson().fromJson(json, new TypeToken<List<CarPostionModel>>() {
                                }.getType());
                                EventBus.getDefault().post(new CarPositionEvent(list));
                            }
                        } else if (response.body() != null && response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        } else {
                            // Any other outcome posts the server's message, or the response message
                            // when there is no body, as a bare String.
                            EventBus.getDefault().post(response.body() != null ? response.body().getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // A network failure posts a fixed String rather than an event object, so
                        // it reaches the same subscribers as the server messages above.
                        EventBus.getDefault().post("网络连接失败");
                    }
                });
    }

    @Override
    protected void cancel() {
    }
}
