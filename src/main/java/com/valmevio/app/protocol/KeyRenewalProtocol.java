/*
 * Sends a new end time for one key to the server and reports the outcome on the default EventBus
 * as plain strings. It posts "成功" on success, the tokenusual resource string for
 * NetWorkCode.TOKENUSUAL, and "系统错误" for any other code or a network failure. Nothing in the
 * response is read beyond the code, and a null body posts nothing. The request is tagged with this
 * instance so cancel can drop it.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 *
 *  钥匙续费类
 *
 */
public class KeyRenewalProtocol extends BaseProtocol {

    private Context context;
    /**
     * An instance field here, not static as in the list protocols; it is joined to the base
     * address on each call.
     */
    private String ACTION ="/app/userRom/updateEndDate";

    public KeyRenewalProtocol(Context context) {
        this.context=context;
    }


    /**
     * id and endTime go out exactly as passed, with no formatting or checks in this method.
     */
    public void execute(String id, String endTime) {
        String url="https://api.example/app"+ACTION;
        PostRequest<RootEntity> req= OkGo.<RootEntity>post(url).tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("id",id)
                .params("endTime",endTime);
        req.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {

                RootEntity rootEntity=response.body();
               if(rootEntity!=null){
                  int code= rootEntity.getCode();
                  if(code==NetWorkCode.SUCCESS){
                      EventBus.getDefault().post("成功");
                  }else if(code==NetWorkCode.TOKENUSUAL){
                      EventBus.getDefault().post(context.getString(R.string.tokenusual));
                  }
                   else{
                      EventBus.getDefault().post("系统错误");
                  }
                }

            }
            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                EventBus.getDefault().post("系统错误");
            }

        });
    }

    @Override
    protected void cancel() {
        // Cancels by tag, so only requests started from this instance are affected.
        OkGo.getInstance().cancelTag(this);
    }


}
