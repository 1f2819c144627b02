/*
 * Fetches the detail rows of one order by its number with a POST and reports them on the default
 * EventBus. The data field of the response is a JSON string that Gson turns into a list of
 * ShopOrderDetailsEvent.ShopOrderDetailsBean, and that list is posted inside a
 * ShopOrderDetailsEvent. The empty case, the token code, other codes and transport failures are
 * posted as plain Strings instead, so a screen needs a String subscriber as well as the event
 * subscriber to see them. cancel drops requests this instance still has open.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.ShopOrderDetailsEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城订单明细协议
 */
public class ShopOrderDetailsProtocol extends BaseProtocol {

    private static final String ACTION = "/app/unifiedorder/orderInfo";
    private Context context;

    public ShopOrderDetailsProtocol(Context context) {
        this.context = context;
    }

    /**
     * orderNo is sent as a form parameter along with the token stored in FoxCache when this method
     * runs.
     */
    public void execute(String orderNo) {
        OkGo.<RootEntity>post("https://api.service.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("orderNo", orderNo)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        // The data string is parsed only when the body code equals SUCCESS.
                        if (response.body().getCode() == NetWorkCode.SUCCESS) {
                            String obj = response.body().getData();
                            // The anonymous TypeToken subclass keeps the generic list type at
                            // runtime, so Gson builds beans rather than plain maps. Gson returns
                            // null for a null or empty data string, and the check below catches
                            // that.
                            List<ShopOrderDetailsEvent.ShopOrderDetailsBean> list = new Gson().fromJson(obj, new TypeToken<List<ShopOrderDetailsEvent.ShopOrderDetailsBean>>() {
                            }.getType());
                            // Only a null list counts as empty. A data string of "[]" gives a list
                            // with zero beans, and that list still goes out in an event.
                            if(list==null){
                                EventBus.getDefault().post("数据为空");
                                // Returning here keeps a null list out of ShopOrderDetailsEvent.
                                return;
                            }
                            ShopOrderDetailsEvent event = new ShopOrderDetailsEvent(list);
                            EventBus.getDefault().post(event);
                        } else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }else{
                            // Other codes post the server's message as a plain String; onError
                            // below posts the response message.
                            EventBus.getDefault().post(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        String message=response.message();
                        // When the response has no message nothing is posted, so subscribers get
                        // no callback for that failure.
                        if (message != null) {
                            EventBus.getDefault().post(message);
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels only the requests tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }

}
