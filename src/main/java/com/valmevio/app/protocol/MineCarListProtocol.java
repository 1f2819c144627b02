/*
 * Fetches the user's parking spaces, one page of up to 100 entries, and publishes them on the
 * default EventBus. The response is typed as RootEntityBean<MineCarListEvent>, so the event class
 * also serves as the parsed data holder. Its getContent list is wrapped in a fresh
 * MineCarListEvent for subscribers. Failures are reported as plain strings: the server message for
 * other codes, the tokenusual string for NetWorkCode.TOKENUSUAL, and a fixed network message on
 * error.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.MineCarListEvent;
import com.valmevio.app.model.RootEntityBean;
import com.valmevio.app.util.FoxCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 只关注userId的车位协议类
 */
public class MineCarListProtocol extends BaseProtocol {
    private Context context;
    private String ACTION = "/app/car/getlist";
    public MineCarListProtocol(Context context) {
        this.context=context;
    }

    /**
     * With a size of 100, one page covers up to 100 spaces. page is passed through as a String,
     * and the user comes from App.userId.
     */
    public void execute(String page) {
            String url="https://api.example/app"+ACTION;
            PostRequest<RootEntityBean<MineCarListEvent>> req= OkGo.<RootEntityBean<MineCarListEvent>>post(url).
                    tag(this)
                    .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                    .params("page", page)
                    .params("size", 100)
                    .params("appUserId", App.userId) ;
        req.execute(new JsonCallback<RootEntityBean<MineCarListEvent>>() {
            @Override
            public void onSuccess(Response<RootEntityBean<MineCarListEvent>> response) {

                RootEntityBean<MineCarListEvent> rootEntityBean=response.body();
                if(rootEntityBean!=null){
                    int code=rootEntityBean.getCode();
                    if(code== NetWorkCode.SUCCESS){
                        List<MineCarListEvent.MineCarInfo> menCarlist=rootEntityBean.getData().getContent();
                     // A null content list posts nothing, so subscribers get no event in that
                     // case.
                     if(menCarlist!=null){
                          EventBus.getDefault().post(new MineCarListEvent(menCarlist));
                     }
                    }else if(code == NetWorkCode.TOKENUSUAL){
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }
                    else{
                        EventBus.getDefault().post(rootEntityBean.getMessage());
                    }
                }

            }

            @Override
            public void onError(Response<RootEntityBean<MineCarListEvent>> response) {
                super.onError(response);
                // Failure is signalled as a String, not as a MineCarListEvent, so list subscribers
                // are not called.
                EventBus.getDefault().post("网络连接失败");
            }
        });
    }

    @Override
    protected void cancel() {
        // Drops in-flight requests tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
