/*
 * Signs a user in with a phone, code and name, and reports the result as a LoginEvent on the
 * default EventBus. No Authorization header is sent, so the call works before any token is cached.
 * The event carries a User whose code field holds the server's code, or null when there was no
 * usable reply or the request was cancelled.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.LoginEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.User;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class BindProtocal extends BaseProtocol {

    private static final String ACTION = "/appuser/signIn";
    private final static String TAG = BindProtocal.class.getName();
    private Context context;

    public BindProtocal(Context context) {
        this.context = context;
    }

    public void execute(String phone, String code, String name) {
        OkGo.<RootEntity>post("https://api.community.example/app" + ACTION)
                .tag(this)
                .params("phone", phone)
                .params("code", code)
                .params("name",name)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        LogUtils.netInfo(TAG,"OkGo-onSuccess----------------");
                        RootEntity entity = response.body();
                        if(entity!=null){
                            // The server code is copied into the User in both branches, so
                            // subscribers can tell success from rejection by reading it.
                            int code= response.body().getCode();
                            if(code== NetWorkCode.SUCCESS){
                                String data=entity.getData();
                                // Gson returns null when data is null or empty, and the next check
                                // catches that case.
                                User user=new Gson().fromJson(data,User.class);
                                if(user==null){
                                    // No user data is reported as a network error is.
                                    EventBus.getDefault().post(new LoginEvent(null));
                                    return;
                                }
                                user.setCode(code);
                                EventBus.getDefault().post(new LoginEvent(user));
                            }else{
                                // A rejected sign-in yields an otherwise empty User that carries
                                // only the code, so the event is never null on this path.
                                User user=new User();
                                user.setCode(code);
                                EventBus.getDefault().post(new LoginEvent(user));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        LogUtils.netInfo(TAG,"OkGo-onError------------------");
                        EventBus.getDefault().post(new LoginEvent(null));
                    }
                });
    }

    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
        // Cancelling also posts a null LoginEvent, which releases a screen waiting on sign-in in
        // the same way a network error does.
        EventBus.getDefault().post(new LoginEvent(null));
    }
}
