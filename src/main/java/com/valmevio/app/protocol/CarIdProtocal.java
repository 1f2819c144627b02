/*
 * Fetches a list of RoomModel entries for the current user and a given xiaoQuId with an authorized
 * GET, then posts it as a CarIdEvent on the default EventBus. Every path except a null body and
 * the TOKENUSUAL code posts a CarIdEvent. In that event, null stands for missing data, an unknown
 * code or a network failure. cancel drops requests tagged with this instance.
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
import com.valmevio.app.event.CarIdEvent;
import com.valmevio.app.model.RoomModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取所有车位
 */
public class CarIdProtocal extends BaseProtocol {

    private static final String ACTION = "/app/paymanage/getAllChewei";
    private final static String TAG = CarIdProtocal.class.getName();
    private Context context;

    public CarIdProtocal(Context context) {
        this.context = context;
    }

    /**
     * App.userId is read when the request is built, so the list belongs to whoever is logged in at
     * that moment.
     */
    public void execute(String xiaoQuId) {
        OkGo.<RootEntity>get("https://api.community.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", App.userId)
                .params("xiaoQuId",xiaoQuId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        RootEntity entity = response.body();
                        if (entity != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                String data=entity.getData();
                                LogUtils.netInfo(TAG,data);
                                if(data!=null){
                                    // The anonymous TypeToken keeps the RoomModel element type
                                    // through erasure; without it Gson would produce maps.
                                    List<RoomModel> list=new Gson().
                                            fromJson(data, new TypeToken<List<RoomModel>>(){}.getType());
                                    EventBus.getDefault().post(new CarIdEvent(list));
                                }else {
                                    //空
                                    EventBus.getDefault().post(new CarIdEvent(null));
                                }
                            } else if (entity.getCode()== NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }else{
                                // Unknown codes post the same null event as missing data, so
                                // subscribers cannot tell the two apart.
                                EventBus.getDefault().post(new CarIdEvent(null));
                            }
                        }
                    }
                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // A network failure also posts null, so a single null check covers
                        // missing, rejected and failed replies.
                        EventBus.getDefault().post(new CarIdEvent(null));
                    }
                });
    }


    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
