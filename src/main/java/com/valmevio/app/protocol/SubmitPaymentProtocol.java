/*
 * Asks the server to generate a payment order from a content id, a pay item id, an amount,
 * xiaoQuId and danYuanId, then reports the reply on the default EventBus. On the SUCCESS code the
 * raw data string is posted inside a SubmitPaymentEvent without parsing. The token code, other
 * server codes and transport failures are each posted as plain Strings, so subscribers need a
 * String handler as well as the event handler. cancel drops requests this instance still has open.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.SubmitPaymentEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.BigDecimalUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 生成物业付款订单状态
 */
public class SubmitPaymentProtocol extends BaseProtocol {
    private static final String ACTION = "/app/paymanage/generateWuYeOrder";
    private Context context;

    public SubmitPaymentProtocol(Context context) {
        this.context = context;
    }

    /**
     * amount is not sent as given. It goes out as shiJiao, the string form of what
     * BigDecimalUtils.divide(amount, 100) returns. App.userId and the ids are sent unchanged.
     */
    public void execute( String contentId,String payItemId,  double amount,String xiaoQuId,String danYuanId) {
        OkGo.<RootEntity>post("https://api.service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId",  App.userId)
                .params("contentId",  contentId)
                .params("payItemId",  payItemId)
                .params("shiJiao",  BigDecimalUtils.divide(amount,100).toString())
                .params("xiaoQuId",  xiaoQuId)
                .params("danYuanId",  danYuanId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        if (response.body().getCode() == NetWorkCode.SUCCESS) {
                            String obj=response.body().getData();
                            // The data string is passed on unparsed, even when it is null, so the
                            // subscriber decides how to read it.
                            EventBus.getDefault().post(new SubmitPaymentEvent(obj));
                        } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        } else {
                            // For any other code the server's message text is posted as the
                            // String.
                            EventBus.getDefault().post(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        // Every transport failure posts the same fixed string, whatever the
                        // response holds.
                        EventBus.getDefault().post("网络连接失败");
                    }
                });
    }

    @Override
    protected void cancel() {
        // Protected, so only this class, its subclasses or code in the same package can cancel. It
        // drops requests tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }

}
