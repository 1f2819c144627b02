/*
 * Loads one page of invite records for the logged-in user and posts them on the default EventBus.
 * execute reads both the token and appUserId from the cached login info and sends page and size
 * with fixed sort parameters. The typed VisitListModel response is unwrapped through
 * getData().getContent(). Success with content posts a VisitListInfoEvent, and success without
 * data or content posts the server message as a String. Token expiry posts a localized String, and
 * a transport error posts a fixed String. Other codes and a null body post nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.VisitListInfoEvent;
import com.valmevio.app.model.VisitListModel;
import com.valmevio.app.util.FoxCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitListProtocol extends BaseProtocol {
    private String ACTION = "/app/currentrecord/getInviteList";
    private Context context;

    public VisitListProtocol(Context context) {
        this.context = context;
    }

    /**
     * page and size are sent as given, with no range check.
     */
    public void execute(int page, int size) {

        OkGo.<VisitListModel>post("https://api.estate.example/app" + ACTION)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId", FoxCache.getUserLoginInfo(context).getAppUserId())
                .params("page", page)
                .params("size", size)
                .params("sidx", "inviteDate")
                .params("sord", "desc")
                .tag(this)
                .execute(new JsonCallback<VisitListModel>() {
                    @Override
                    public void onSuccess(Response<VisitListModel> response) {
                        VisitListModel visitListModel = response.body();
                        if (visitListModel == null) {
                            return;
                        }
                        if (visitListModel.getCode() == NetWorkCode.SUCCESS) {
                            // A null data block and a null content list both fall to the message
                            // branch, so listeners get a String rather than an empty list.
                            List<VisitListModel.DataBean.ContentBean> datas = visitListModel.getData() != null
                                    ? visitListModel.getData().getContent() : null;
                            if (datas != null) {
                                EventBus.getDefault().post(new VisitListInfoEvent(datas));
                            } else {
                                EventBus.getDefault().post(visitListModel.getMessage());
                            }
                        } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }
                    }

                    @Override
                    public void onError(Response<VisitListModel> response) {
                        super.onError(response);
                        // A fixed String is posted here, the same event type used for token
                        // expiry, so String subscribers must tell them apart by text.
                        EventBus.getDefault().post("网络连接失败");
                    }
                });
    }

    @Override
    protected void cancel() {
        // Cancels only the requests tagged with this instance in execute.
        OkGo.getInstance().cancelTag(this);
    }
}
