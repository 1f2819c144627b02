/*
 * Sends a new vehicle record to the server as a form POST and reports the result over the default
 * EventBus instead of returning it. execute takes the login token from FoxCache for the
 * Authorization header and pulls ids from the CarInfoParam's nested choices. The callback posts an
 * AddCarInfoEvent on SUCCESS, the tokenusual string on a TOKENUSUAL code, and the response message
 * on a transport error. Each request is tagged with this instance so that cancel can drop it.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.AddCarInfoEvent;
import com.valmevio.app.model.CarInfoParam;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * description:添加车辆
 */

public class AddCarProtocol extends BaseProtocol {

    /**
     * This is appended to the fixed base URL to form the endpoint. It is an instance field, so
     * each protocol object holds its own copy.
     */
    private String ACTION = "/app/car/save";
    private Context context;

    public AddCarProtocol(Context context) {
        this.context = context;
    }

    /**
     * getStorType(), getCarType() and getColor() must return non-null objects, because getId() is
     * called on each while the request is built. A reply code other than SUCCESS or TOKENUSUAL
     * posts nothing.
     */
    public void execute(CarInfoParam param) {
        OkGo.<RootEntity>post("https://api.estate-service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("storType", param.getStorType().getId())
                .params("carType", param.getCarType().getId())
                .params("color", param.getColor().getId())
                .params("code", param.getCode())
                .params("remarks", param.getRemarks())
                .params("times", param.getTimes())
                .params("date", param.getDate())
                .params("appUserId", App.userId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        RootEntity entity = response.body();
                        // A null body posts no event, so a subscriber waiting for a result hears
                        // nothing.
                        if (entity != null) {
                            if (entity.getCode() == NetWorkCode.SUCCESS) {
                                EventBus.getDefault().post(new AddCarInfoEvent("添加成功"));
                            } else if (entity.getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // The message goes out as a plain String event, on the same channel used
                        // for the tokenusual text.
                        if (response.message() != null) {
                            EventBus.getDefault().post(response.message());
                        }
                    }
                });
    }

    @Override
    protected void cancel() {
        // Drops every request still pending from execute calls on this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
