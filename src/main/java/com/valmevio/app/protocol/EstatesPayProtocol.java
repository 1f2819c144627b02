/*
 * Places an order for a quantity of one goods item, with the owner's name, phone, address and
 * remarks, for the logged-in app user. The result is reported only as plain Strings on EventBus. A
 * success code posts a fixed literal, an expired token posts the tokenusual string, and a network
 * error posts another fixed literal. Any other code posts nothing. The reply is parsed as
 * RootEntity and only its code is read.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class EstatesPayProtocol extends BaseProtocol{
    private Context context;
    private static final String TAG = EstatesPayProtocol.class.getName();
    private static final String ACTION = "/app/unifiedorder/generateOrderWuYe";

    public EstatesPayProtocol(Context context) {
        this.context = context;
    }

    public void execute(String proGoodsId, int proGoodsCount, String ownerName, String ownerPhone, String ownerAddress, String remarks) {
        OkGo.<String>post("https://api.app.example/app" + ACTION)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("proGoodsId", proGoodsId)
                .params("proGoodsCount", proGoodsCount)
                .params("ownerPhone", ownerPhone)
                .params("ownerAddress", ownerAddress)
                .params("remarks", remarks)
                .params("ownerName",ownerName)
                .params("appUserId", FoxCache.getUserLoginInfo(context).getAppUserId())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RootEntity bean = gson.fromJson(response.body(), RootEntity.class);
                        // An empty body makes gson return null, and the method returns without
                        // posting anything.
                        if (bean == null) {
                            return;
                        }
                        if(bean.getCode() == NetWorkCode.SUCCESS){
                            // Because success is reported as a bare String, it goes to the same
                            // String subscribers as the token and network messages. Those
                            // subscribers tell the outcomes apart only by the text.
                            EventBus.getDefault().post("下单成功");
                        }else if (bean.getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        EventBus.getDefault().post("网络错误");
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
