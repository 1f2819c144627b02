/*
 * Fetches one address for App.userId with a GET to the getDefault endpoint, parses the data into
 * an AddressModel with Gson, and posts it as a DefaulAddressEvent. Codes other than SUCCESS, and
 * SUCCESS with null data, post the server's message String instead. TOKENUSUAL posts the
 * tokenusual resource string. A null body posts nothing, and onError posts
 * DefaulAddressEvent(null). Requests are tagged so cancel can abort them.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.DefaulAddressEvent;
import com.valmevio.app.model.AddressModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class DefaulAddressProtocal extends BaseProtocol {

    private Context context;

    private static final String TAG = DefaulAddressProtocal.class.getName();
    private static final String ACTION = "/app/address/getDefault";

    public DefaulAddressProtocal(Context context) {
        this.context = context;
    }

    /**
     * Because this is a GET, OkGo appends the userId parameter to the URL as a query string rather
     * than sending a form body.
     */
    public void execute() {
        GetRequest<RootEntity> request = OkGo.<RootEntity>get("https://api.appserver.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", App.userId);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                RootEntity rootEntity = response.body();
                if (rootEntity != null) {
                    // The code is read once and reused to choose among SUCCESS, TOKENUSUAL and
                    // every other value.
                    int code = response.body().getCode();
                    if (code == NetWorkCode.SUCCESS) {
                        String data = rootEntity.getData();
                        if (data != null) {
                            Gson gson = new Gson();
                            // Gson maps the data JSON object onto AddressModel fields by name.
                            // This is a single object, not a list, so no TypeToken is needed.
                            AddressModel addressModel = gson.fromJson(data, AddressModel.class);
                            EventBus.getDefault().post(new DefaulAddressEvent(addressModel));
                        } else {
                            // A SUCCESS reply without data is reported through its message text,
                            // not as an event with a null model.
                            EventBus.getDefault().post(rootEntity.getMessage());
                        }
                    } else {
                        if (code == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        } else {
                            // Any code other than SUCCESS or TOKENUSUAL is surfaced as the
                            // server's message String.
                            EventBus.getDefault().post(rootEntity.getMessage());
                        }
                    }
                }
            }


            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                // Null model marks a transport failure; server-side failures arrive as Strings
                // instead.
                EventBus.getDefault().post(new DefaulAddressEvent(null));
            }
        });
    }


    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
