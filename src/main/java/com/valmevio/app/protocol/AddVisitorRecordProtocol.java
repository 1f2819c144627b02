/*
 * Posts a visitor record string as a single form param and acts only on a TOKENUSUAL reply, by
 * posting the tokenusual string. Success, other codes and transport errors produce no event, so
 * callers get no confirmation that the record was saved.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class AddVisitorRecordProtocol extends BaseProtocol {

    private static final String ACTION = "/app/currentrecord/save";
    private static final String TAG = AddVisitorRecordProtocol.class.getName();
    private Context context;

    public AddVisitorRecordProtocol(Context context) {
        this.context = context;
    }

    /**
     * record is sent unchanged under the "record" form key, so its format is set by the caller.
     */
    public void execute(String record) {
        OkGo.<RootEntity>post("https://api.estate-service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(this.context).getToken())
                .params("record", record)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        // Only TOKENUSUAL is acted on here; every other code is ignored.
                        if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }
                    }

                    // This override does not call super, so JsonCallback's own error handling does
                    // not run for this request.
                    @Override
                    public void onError(Response<RootEntity> response) {
                    }
                });
    }

    @Override
    protected void cancel() {
        // Cancels every request tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }

}
