/*
 * Fetches one page of goods, 30 per page, filtered by the query q and a wuYeId, and posts the
 * result as an EstatesGoodsEvent. A success posts the parsed data and an expired token posts the
 * tokenusual string. Any other code still posts an event, with null data, and also shows the
 * server message in a toast. A network error posts a fixed String instead of an event.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.event.EstatesGoodsEvent;
import com.valmevio.app.model.EstatesGoodsBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class EstatesGoodsProtocol extends BaseProtocol{
    private Context context;
    private static final String TAG = EstatesGoodsProtocol.class.getName();
    private static final String ACTION = "/app/progoods/listProGoods";

    public EstatesGoodsProtocol(Context context) {
        this.context = context;
    }

    public void execute(int page, String q, String wuyeId) {
        OkGo.<String>post("https://api.app.example/app" + ACTION)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("page", page)
                .params("size", 30)
                .params("q", q)
                .params("wuYeId", wuyeId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EstatesGoodsBean bean = gson.fromJson(response.body(), EstatesGoodsBean.class);
                        // An empty body makes gson return null, so the method returns quietly and
                        // posts no event.
                        if (bean == null) {
                            return;
                        }
                        if(bean.getCode() == NetWorkCode.SUCCESS){
                            EventBus.getDefault().post(new EstatesGoodsEvent(bean.getData()));
                        }else if (bean.getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }else {
                            // Subscribers can receive an EstatesGoodsEvent whose data is null and
                            // must check it before use. This event is posted before the toast is
                            // shown.
                            EventBus.getDefault().post(new EstatesGoodsEvent(null));
                            ToastUtils.show(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error is a bare String, so it goes to String subscribers and no
                        // EstatesGoodsEvent follows.
                        EventBus.getDefault().post("网络错误");
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
