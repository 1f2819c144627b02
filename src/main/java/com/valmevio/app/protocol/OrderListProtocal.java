/*
 * Loads one page of orders for the current user, filtered by status, and posts them as an
 * OrderListEvent on the default EventBus. The envelope's data string is parsed a second time
 * through a TypeToken into List<OrderBean>. An OrderListEvent with null signals both a non-success
 * code and a network error. NetWorkCode.TOKENUSUAL posts the tokenusual string, while a null body,
 * or null data on success, posts nothing. cancel drops requests tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.OrderListEvent;
import com.valmevio.app.model.OrderBean;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取订单列表的协议类
 *
 */
public class OrderListProtocal extends BaseProtocol {
    private static final String ACTION = "/app/proorder/listBiKuOrder";
    private Context context;
    private static final String TAG=OrderListProtocal.class.getName();

    public OrderListProtocal(Context mContext) {
        this.context = mContext;
    }

    /**
     * PageIndex is unboxed with intValue, so the caller must pass a non-null value. For example,
     * size 10, PageIndex 2 and type t send size=10, page=2 and status=t.
     */
    public void execute(int size, Integer PageIndex, String type){
        String url="https://api.example/app" + ACTION;
        PostRequest<RootEntity> request = OkGo.<RootEntity>post(url).tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("appUserId",App.userId)
                .params("size",size)
                .params("page",PageIndex.intValue())
                .params("status",type);

        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                RootEntity entity = response.body();
                if(null != entity){

                    int code=response.body().getCode();
                    if(code== NetWorkCode.SUCCESS){
                        String data= entity.getData();
                        LogUtils.netInfo(TAG, data);
                        if(null != data){
                            Gson gson = new Gson();
                            // The TypeToken keeps List<OrderBean> at runtime so Gson builds
                            // OrderBean elements instead of generic maps.
                            Type type = new TypeToken<List<OrderBean>>(){}.getType();
                            List<OrderBean> OrderBeans = gson.fromJson(data,type);
                            EventBus.getDefault().post(new OrderListEvent(OrderBeans));
                        }
                    }else if(entity.getCode() == NetWorkCode.TOKENUSUAL){
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }else{
                        // 数据请求错误
                        EventBus.getDefault().post(new OrderListEvent(null));
                    }
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                // 网络请求错误
                EventBus.getDefault().post(new OrderListEvent(null));
            }

        });
    }

    @Override
    public void cancel() {
        // Drops every in-flight request started by this instance.
        OkGo.getInstance().cancelTag(this);
    }

}
