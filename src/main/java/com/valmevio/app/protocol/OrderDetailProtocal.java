/*
 * Fetches the current user's order data with an authorized GET, parses the nested JSON string into
 * a ShoppingModel and posts it as a ShoppingOrderEvent on the default EventBus. The callback
 * branches on the envelope code. Success posts the parsed model, NetWorkCode.TOKENUSUAL posts the
 * tokenusual string, and code -5 posts nothing. Any other code, or a network error, posts a
 * ShoppingOrderEvent with null. Requests are tagged with this instance so cancel can drop them.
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
import com.valmevio.app.event.ShoppingOrderEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 *  订单详细信息的协议类
 *
 */
public class OrderDetailProtocal extends BaseProtocol {
    private static final String ACTION = "/app/biku/listOrderCar";
    private Context context;
    private static final String TAG=OrderDetailProtocal.class.getName();
    public OrderDetailProtocal(Context mContext) {
        this.context = mContext;
    }
    /**
     * This is a GET, unlike the POST-based protocols here, so userId is carried as a request
     * parameter of the GET rather than in a form body.
     */
    public void execute(){
        String url="https://api.example/app" + ACTION;
        GetRequest<RootEntity> request = OkGo.<RootEntity>get(url)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", App.userId);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                LogUtils.netInfo(TAG,"OrderDetailProtocal-onSuccess----------------");
                RootEntity entity = response.body();

                if(null != entity){
                    int code=response.body().getCode();
                    if(code== NetWorkCode.SUCCESS){
                        String data= entity.getData();
                        // Appending turns a null data value into printable text for the log.
                        LogUtils.netInfo(TAG, data+"");
                        // If Gson yields null, subscribers see the same null event as in the
                        // failure branch.
                        ShoppingModel shoppingBean=new Gson().fromJson(data,ShoppingModel.class);
                        EventBus.getDefault().post(new ShoppingOrderEvent(shoppingBean));
                    }else if(code == NetWorkCode.TOKENUSUAL){
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }else if(code == -5){

                    }else{
                        LogUtils.netInfo(TAG, "OrderDetailProtocal-onSuccess--null------------------");
                        EventBus.getDefault().post(new ShoppingOrderEvent(null));
                    }
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                LogUtils.netInfo(TAG, "OrderDetailProtocal-onError------------------");
                // 网络请求错误
                EventBus.getDefault().post(new ShoppingOrderEvent(null));
            }

        });
    }
    @Override
    public void cancel() {
        // Drops every in-flight request started by this instance.
        OkGo.getInstance().cancelTag(this);
    }

}
