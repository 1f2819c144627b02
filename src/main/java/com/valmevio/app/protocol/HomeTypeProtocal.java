/*
 * Requests /biku/getGoodsPlType for the given id with a POST and reports on the default EventBus.
 * The reply is parsed into a HomeTypeBean. With data and a SUCCESS code, it posts a HomeTypeEvent
 * carrying the bean; with data but another code, it posts the server message as a String. Without
 * data, TOKENUSUAL posts the token-problem resource and any other code posts a HomeTypeEvent
 * holding null, so subscribers must accept a null bean. A transport error posts a fixed
 * network-failure String. cancel drops requests tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.event.HomeTypeEvent;
import com.valmevio.app.model.HomeTypeBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class HomeTypeProtocal extends BaseProtocol {

   private static final String ACTION = "/biku/getGoodsPlType";

   private Gson gson = new Gson();
   private Context context;

   private HomeTypeBean model = new HomeTypeBean();

   public HomeTypeProtocal(Context context) {
       this.context =context;
   }

   public void execute(String id) {
       String url = "https://api.community.example/app" + ACTION;
       OkGo.<String>post(url).
               headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
               .params("xiaoQuId",id).tag(this).execute(new StringCallback() {
           @Override
           public void onSuccess(Response<String> response) {
               model = gson.fromJson(response.body(), HomeTypeBean.class);
               // A body that Gson reads as null, such as an empty one, falls through every branch
               // and posts nothing.
               if (model != null) {
                   if (model.getData() != null) {
                       if (model.getCode() == NetWorkCode.SUCCESS) {
                           EventBus.getDefault().post(new HomeTypeEvent(model));
                       } else {
                           EventBus.getDefault().post(model.getMessage());
                       }
                   } else {
                       if (model.getCode() == NetWorkCode.TOKENUSUAL) {
                           EventBus.getDefault().post(context.getString(R.string.tokenusual));
                       }else{
                           EventBus.getDefault().post(new HomeTypeEvent(null));
                       }
                   }
               }
           }
           @Override
           public void onError(Response<String> response) {
               EventBus.getDefault().post("网络连接失败");
           }
       });
   }
    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
