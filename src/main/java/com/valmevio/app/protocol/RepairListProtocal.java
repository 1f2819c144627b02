/*
 * Fetches the current user's repair records in one POST and posts them on the default EventBus.
 * The request asks for page 0 with size 1000 and an empty state filter, so one call returns at
 * most 1000 records. On SUCCESS, Gson parses the data string into a RepairListAll, which is posted
 * as a RepairListEvent. When the data string is null or "[]", the HTTP response message is posted
 * as a plain String instead. TOKENUSUAL posts the token-expired string. A null body, other codes
 * and transport errors post nothing and only write a log line.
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
import com.valmevio.app.event.RepairListEvent;
import com.valmevio.app.model.RepairListAll;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class RepairListProtocal extends BaseProtocol {
    private final static String TAG = RepairListProtocal.class.getName();
    private Context context;

    public RepairListProtocal(Context context) {
        this.context = context;
    }

    private static final String ACTION = "/app/probaoxiu/getProBaoxiuList";


    public void execute() {

        OkGo.<RootEntity>post("https://api.estate-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())//头标签
                .params("appUserId", App.userId)
                .params("page", 0)
                .params("size", 1000)
                .params("ziDianStateId", "")
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "RepairListProtocal-onSuccess----------------");
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                LogUtils.netInfo(TAG, response.body().getData());
                                Gson gson = new Gson();
                                // Both null and the exact text "[]" count as having no records,
                                // and the string comparison keeps an empty array out of the
                                // RepairListAll parse.
                                if (response.body().getData() != null && !response.body().getData().equals("[]")) {
                                    RepairListAll repairListAll = gson.fromJson(response.body().getData(), RepairListAll.class);
                                    EventBus.getDefault().post(new RepairListEvent(repairListAll));
                                } else {
                                    // response.message() is the HTTP reason phrase of the
                                    // response, not the message field of the server's JSON body.
                                    EventBus.getDefault().post(response.message());
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                //token失效
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }

                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        // No event is posted here, so a subscriber waiting for RepairListEvent
                        // gets no reply; only the log line marks the failure.
                        super.onError(response);
                        LogUtils.netInfo(TAG, "RepairListProtocal-onError------------------");
                    }
                });

    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
