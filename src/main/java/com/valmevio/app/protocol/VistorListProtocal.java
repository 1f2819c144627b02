/*
 * Loads one page of visitor records for App.userId and posts them on the default EventBus as a
 * VistorListEvent. execute sends size and page with the cached token. On a success code, the
 * root's data String is parsed a second time with Gson and a TypeToken into a List of VisitorBean.
 * Token expiry posts a localized String. Other codes and transport errors post an event holding
 * null. A null body, or a success with null data, posts nothing.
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
import com.valmevio.app.event.VistorListEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.VisitorBean;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VistorListProtocal extends BaseProtocol {

    private static final String TAG = VistorListProtocal.class.getName();

    private static final String ACTION = "/app/currentrecord/getrecordlist";
    private Context context;

    public VistorListProtocal(Context context) {
        this.context = context;
    }

    /**
     * The arguments take size first and then page; page is an Integer unboxed with intValue, so a
     * null page throws NullPointerException before any request is sent.
     */
    public void execute(int size, Integer page) {

        OkGo.<RootEntity>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId", App.userId)
                .params("size", size)
                .params("page", page.intValue())
                .execute(new JsonCallback<RootEntity>() {

                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "VistorListProtocal-onSuccess----------------");
                        final RootEntity root = response.body();
                        if (root != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                // data is JSON text nested inside the outer response, so it is
                                // parsed a second time below.
                                final String data = root.getData();
                                LogUtils.netInfo(TAG, data);
                                if (data != null) {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic List of
                                    // VisitorBean type at runtime, which Gson needs to build
                                    // VisitorBean elements instead of generic maps.
                                    List<VisitorBean> visitorList = gson.fromJson(data, new TypeToken<List<VisitorBean>>() {
                                    }.getType());
                                    EventBus.getDefault().post(new VistorListEvent(visitorList));
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                LogUtils.netInfo(TAG, "VistorListProtocal-onSuccess--null------------------");
                                // A null list marks a failed code; a data String of [] on success
                                // would instead give an empty list, so listeners can tell the two
                                // apart.
                                EventBus.getDefault().post(new VistorListEvent(null));
                            }

                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "VistorListProtocal-onError------------------");
                        // Transport errors post the same null-list event as a rejected code above.
                        EventBus.getDefault().post(new VistorListEvent(null));
                    }
                });
    }


    @Override
    public void cancel() {
        // cancelTag(this) aborts only requests tagged with this exact instance.
        OkGo.getInstance().cancelTag(this);
    }
}
