/*
 * Loads the manager list for one xiaoQu through an authorized POST and delivers it as a
 * ManagerListEvent on the default EventBus. The response envelope carries the list as a JSON
 * string, which Gson parses a second time into List<ManagerBean>. A network error posts a
 * ManagerListEvent with null, and NetWorkCode.TOKENUSUAL posts the tokenusual string. Other codes,
 * a null body or null data post nothing. cancel drops any request tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.ManagerListEvent;
import com.valmevio.app.model.ManagerBean;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 *
 * 获取管家列表数据
 *
 */
public class ManagerListProtocal extends BaseProtocol{
    private static final String ACTION ="/app/callmanager/getlist";
    private Context context;
    private static final String TAG=ManagerListProtocal.class.getName();

    public ManagerListProtocal(Context mContext){
        this.context = mContext;
    }

    /**
     * xiaoquId is sent under the field name xiaoQuId. The token is read from the login cache on
     * each call.
     */
    public void execute(String xiaoquId){
        String url="https://api.example/app"+ACTION;
        PostRequest<RootEntity> request = OkGo.<RootEntity>post(url).tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("xiaoQuId", xiaoquId);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                LogUtils.netInfo(TAG,"ManagerListProtocal-onSuccess----------------");
                RootEntity entity = response.body();
                if(null != entity){
                    int code=response.body().getCode();
                    if(code== NetWorkCode.SUCCESS){
                        String data= entity.getData();
                        LogUtils.netInfo(TAG, data);
                        if(null != data){
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, which a plain List.class would lose. Gson therefore builds
                            // ManagerBean objects rather than generic maps.
                            Type type = new TypeToken<List<ManagerBean>>(){}.getType();
                            List<ManagerBean> ManagerBeans = gson.fromJson(data,type);
                            EventBus.getDefault().post(new ManagerListEvent(ManagerBeans));
                        }
                    }else if(entity.getCode() == NetWorkCode.TOKENUSUAL){
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                // Logged before the null event so the failure shows up in the network log.
                LogUtils.netInfo(TAG,"ManagerListProtocal-onError------------------");
                // 网络请求错误
                EventBus.getDefault().post(new ManagerListEvent(null));
            }
        });


    }
    @Override
    public void cancel() {
        // Drops every in-flight request started by this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
