/*
 * Saves an address for the current user with a POST and reports the result on the default
 * EventBus. execute sends the name, phone, location fields, detail text and default flag, plus
 * App.userId, and tags the request with this instance for cancel. A SUCCESS code posts a
 * SaveAddressEvent carrying NetWorkCode.SUCCESS, and a transport or parse error posts one carrying
 * -1, so subscribers switch on that number. TOKENUSUAL posts the token-expired string. Any other
 * code posts the server's message text as a plain String.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.SaveAddressEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class SaveAddressProtocol extends BaseProtocol {
    private final static String TAG = SaveAddressProtocol.class.getName();
    private Context context;

    public SaveAddressProtocol(Context context) {
        this.context = context;
    }

    private static final String ACTION = "/app/address/save";


    /**
     * isDefault goes out as a boolean form parameter, and country, city and qu are sent under the
     * same names as the arguments.
     */
    public void execute(String name, String phone, String country, String city, String qu, String info, boolean isDefault) {
        context = context;
        OkGo.<RootEntity>post("https://api.estate-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())//头标签
                .params("userId", App.userId)
                .params("name", name)
                .params("phone", phone)
                .params("country", country)
                .params("city", city)
                .params("qu", qu)
                .params("info", info)
                .params("isDefault", isDefault)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG, "SaveAddressProtocol-onSuccess----------------");
                        LogUtils.netInfo(TAG, "data:" + (response.body() != null ? response.body().getData() : null));
                        if (response.body() != null) {
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                EventBus.getDefault().post(new SaveAddressEvent(NetWorkCode.SUCCESS));
                            } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                //token失效
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }else {
                                // The server's message is posted as a bare String, on the same
                                // channel that carries the token-expired text.
                                EventBus.getDefault().post(response.body().getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG, "SaveAddressProtocol-onError------------------");
                        // -1 is the value subscribers receive when the request or the parsing of
                        // its response fails.
                        EventBus.getDefault().post(new SaveAddressEvent(-1));
                    }
                });

    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
