/*
 * Loads extra home-page data with a POST that sends the token, the wuYeId and roomId arguments,
 * and App.userId as appUserId. The body is parsed into HomeInfoModel and reported on the default
 * EventBus. Success with data posts a HomeInfoOtherEvent. Other outcomes post a plain String: the
 * server message, the token-problem resource, or a fixed home-page failure text. Nothing is posted
 * when parsing yields null, or when data is missing and the code is not TOKENUSUAL. cancel is
 * public, so callers outside the class hierarchy can stop the request.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.event.HomeInfoOtherEvent;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class HomeInfoOtherProtocal extends BaseProtocol {

   private static final String ACTION = "/app/index/getIndexOther";

   private Gson gson = new Gson();
   private Context context;

   private HomeInfoModel model = new HomeInfoModel();

   public HomeInfoOtherProtocal(Context context) {
       this.context =context;
   }

   public void execute(String wuYeId,String roomId) {
       String url = "https://api.community.example/app" + ACTION;
       OkGo.<String>post(url).tag(this).
               headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
               .params("wuYeId",wuYeId)
               .params("appUserId", App.userId).params("roomid",roomId).execute(new StringCallback() {
           @Override
           public void onSuccess(Response<String> response) {
               model = gson.fromJson(response.body(), HomeInfoModel.class);
               if (model != null) {
                   if (model.getData() != null) {
                       if (model.getCode() == NetWorkCode.SUCCESS) {
                           // This uses the same model type as HomeInfoProtocal but a different
                           // event class, so HomeInfoEvent subscribers do not receive this result.
                           EventBus.getDefault().post(new HomeInfoOtherEvent(model));
                       } else {
                           EventBus.getDefault().post(model.getMessage());
                       }
                   } else {
                       if (model.getCode() == NetWorkCode.TOKENUSUAL) {
                           EventBus.getDefault().post(context.getString(R.string.tokenusual));
                       }
                   }
               }
           }
           @Override
           public void onError(Response<String> response) {
               super.onError(response);
               // This posts the same string as HomeInfoProtocal's failure path, so a String
               // subscriber cannot tell which of the two requests failed.
               EventBus.getDefault().post("首页网络连接失败");
           }
       });
   }
    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
