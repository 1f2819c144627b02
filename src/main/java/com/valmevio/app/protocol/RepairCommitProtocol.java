/*
 * Submits a new repair request as a POST form and announces the result through the default
 * EventBus. execute sends the property, room, contact, description and three picture fields, adds
 * the current App.userId, and tags the request with this instance so cancel can abort it. Results
 * reach subscribers as SaveRepairEvent objects that differ by payload: the server data on success,
 * an empty string when a success carries no data, and null on a transport or parse error. A
 * token-expiry code posts the token-expired string instead.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.SaveRepairEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class RepairCommitProtocol extends BaseProtocol {
    private Context context;

    public RepairCommitProtocol(Context context) {
        this.context = context;
    }
    private static final String ACTION = "/app/probaoxiu/save";

    /**
     * Each argument maps to one form field, so several form names (proXiaoquId, proRoomId) differ
     * from the parameter names. The user id is not an argument: it is read from the static
     * App.userId at call time.
     */
    public void execute(String xiaoquId, String baoxiuType, String baoxiuName, String baoxiuPhone, String
            roomId, String baoxiuInfo, String baoxiuPic1, String baoxiuPic2, String baoxiuPic3) {

        OkGo.<RootEntity>post("https://api.estate-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())//头标签
                .params("proXiaoquId", xiaoquId)
                .params("baoxiuType", baoxiuType)
                .params("baoxiuName", baoxiuName)
                .params("baoxiuPhone", baoxiuPhone)
                .params("proRoomId", roomId)
                .params("appUserId", App.userId)
                .params("baoxiuInfo", baoxiuInfo)
                .params("baoxiuPic1", baoxiuPic1)
                .params("baoxiuPic2", baoxiuPic2)
                .params("baoxiuPic3", baoxiuPic3)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                // Data is read only after SUCCESS, so a success with null data
                                // still posts an event, with an empty string, which keeps it apart
                                // from the null that onError posts.
                                String data = response.body().getData();
                                if (data != null) {
                                    EventBus.getDefault().post(new SaveRepairEvent(data));
                                }else {
                                    EventBus.getDefault().post(new SaveRepairEvent(""));
                                }
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                //token失效
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }
                        }

                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        EventBus.getDefault().post(new SaveRepairEvent(null));
                    }
                });

    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
