/*
 * Fetches the store record for the logged-in user's phone number, sending the token and the phone
 * read from FoxCache. The reply is parsed into a GetShopInfoBean and turned into at most one event
 * on the default EventBus. Full success posts a GetShopInfoEvent carrying the bean. Missing data
 * with a TOKENUSUAL code posts the token-problem string resource. Every other case posts a
 * GetShopInfoEvent with null. A body that parses to null posts nothing. cancel removes requests
 * tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.event.GetShopInfoEvent;
import com.valmevio.app.model.GetShopInfoBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 ** descripition : 获得商家信息接口
 */

public class GetShopInfoProtocol extends BaseProtocol {

    private String ACTION = "/biku/getStoreByPhone";

    private Context context;

    public GetShopInfoProtocol(Context context) {
        this.context = context;
    }

    public void execute() {
        String url = "https://api.community.example/app" + ACTION;
        OkGo.<String>post(url).tag(this).
            headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
            .params("phone", FoxCache.getUserLoginInfo(context).getAppUserPhone()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body makes Gson return null, and the outer check then posts nothing at
                // all.
                GetShopInfoBean shopInfoBean = gson.fromJson(response.body(), GetShopInfoBean.class);
                if (shopInfoBean != null) {
                    if (shopInfoBean.getData() != null) {
                        // If data is present but the code is not SUCCESS, the reply still counts
                        // as failure, so the caller gets a null event rather than partial data.
                        if (shopInfoBean.getCode() == NetWorkCode.SUCCESS) {
                            EventBus.getDefault().post(new GetShopInfoEvent(shopInfoBean));
                        } else {
                            EventBus.getDefault().post(new GetShopInfoEvent(null));
                        }
                    } else {
                        // This branch posts a plain String, so only String subscribers see the
                        // token problem, not GetShopInfoEvent subscribers.
                        if (shopInfoBean.getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        } else {
                            EventBus.getDefault().post(new GetShopInfoEvent(null));
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure maps to the same null event as a server-side failure.
                EventBus.getDefault().post(new GetShopInfoEvent(null));
            }
        });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }

}
