/*
 * Fetches one page of EstatesGoodsListBean data, 30 entries per page, for the logged-in app user,
 * and posts its data in an EstatesGoodsListEvent. The reply is received as a plain String and
 * parsed here with gson rather than by a typed callback. An expired-token code posts the
 * tokenusual string and a network error posts a fixed String. Any other code posts nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.event.EstatesGoodsListEvent;
import com.valmevio.app.model.EstatesGoodsListBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class EstatesGoodsListProtocol extends BaseProtocol {
    private Context context;
    private static final String TAG = EstatesGoodsListProtocol.class.getName();
    private static final String ACTION = "/app/proorder/listProOrder";

    public EstatesGoodsListProtocol(Context context) {
        this.context = context;
    }

    public void execute(int page) {
        // page is passed through unchanged, so the caller picks the numbering the server expects.
        // The login info is read twice, once for the token and once for appUserId.
        OkGo.<String>post("https://api.app.example/app" + ACTION).headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("page", page).params("size", 30).params("appUserId", FoxCache.getUserLoginInfo(context).getAppUserId()).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EstatesGoodsListBean bean = gson.fromJson(response.body(), EstatesGoodsListBean.class);
                        // An empty body makes gson return null, so the method returns quietly and
                        // posts no event.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == NetWorkCode.SUCCESS) {
                            EventBus.getDefault().post(new EstatesGoodsListEvent(bean.getData()));
                        } else if (bean.getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The network error is posted as a bare String, so it reaches String
                        // subscribers rather than EstatesGoodsListEvent subscribers.
                        EventBus.getDefault().post("网络错误");
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }


}
