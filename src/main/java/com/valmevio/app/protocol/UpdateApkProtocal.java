/*
 * Posts a fixed appCode value to the syncappcode endpoint and passes the returned UpdateApkModel
 * to listeners as an UpdateApkEvent on the default EventBus. The response is parsed straight into
 * a typed RootEntityBean, so no second Gson step is needed. Success with data posts the model.
 * Token expiry posts a localized String, and other codes post an event holding null. A null body,
 * a success without data, or a transport error posts nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.UpdateApkEvent;
import com.valmevio.app.model.RootEntityBean;
import com.valmevio.app.model.UpdateApkModel;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class UpdateApkProtocal extends BaseProtocol {

    private static final String TAG = VistorListProtocal.class.getName();

    private static final String ACTION= "/app/index/syncappcode";

    public UpdateApkProtocal(Context context) {
        this.context = context;
    }

    /**
     * Assigned in the constructor and read later for the token header and the token string
     * resource.
     */
    private Context context;


    public void execute() {

        OkGo.<RootEntityBean<UpdateApkModel>>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appCode", String.valueOf(29))
                .execute(new JsonCallback<RootEntityBean<UpdateApkModel>>() {
                    @Override
                    public void onSuccess(Response<RootEntityBean<UpdateApkModel>> response) {
                        final RootEntityBean<UpdateApkModel> root = response.body();
                        if (root != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                UpdateApkModel data = root.getData();
                                if (data != null) {
                                    EventBus.getDefault().post(new UpdateApkEvent(data));
                                }
                            } else if(response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                // A null model marks a code that is neither success nor token
                                // expiry.
                                EventBus.getDefault().post(new UpdateApkEvent(null));
                            }

                        }
                    }

                    @Override
                    public void onError(Response<RootEntityBean<UpdateApkModel>> response) {
                        // Only the superclass handling runs, so a transport failure posts no
                        // event.
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
