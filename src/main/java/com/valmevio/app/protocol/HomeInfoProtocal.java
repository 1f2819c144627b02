/*
 * Loads the main home-page data with a POST that sends the token and App.userId, and reports on
 * the default EventBus. The raw body is first handed to ShareUtils under the public HOMEINFO key.
 * The parsed HomeInfoModel then becomes a HomeInfoEvent when data is present and the code is
 * SUCCESS. Other codes with data post the server message as a String, and TOKENUSUAL without data
 * posts the token-problem resource. A transport error posts a fixed home-page failure text. cancel
 * is public and drops requests tagged with this instance.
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
import com.valmevio.app.event.HomeInfoEvent;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.ShareUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeInfoProtocal extends BaseProtocol {

   private static final String ACTION = "/app/index/getindexdata";

   /**
    * The key is public, so code elsewhere can read back the saved raw body with the same key.
    */
   public final static String HOMEINFO ="HomeInfo";

   private Gson gson = new Gson();
   private Context context;

   private HomeInfoModel model = new HomeInfoModel();

   public HomeInfoProtocal(Context context) {
       this.context =context;
   }

   public void execute() {
       String url = "https://api.community.example/app" + ACTION;
       OkGo.<String>post(url).tag(this).
               headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
               .params("appUserId", App.userId).execute(new StringCallback() {
           @Override
           public void onSuccess(Response<String> response) {
               model = gson.fromJson(response.body(), HomeInfoModel.class);
               // The body is saved before validation, so a reply with an error code or no data is
               // stored as well.
               ShareUtils.putString(context,HOMEINFO,response.body());
               if (model != null) {
                   if (model.getData() != null) {
                       if (model.getCode() == NetWorkCode.SUCCESS) {
                           EventBus.getDefault().post(new HomeInfoEvent(model));
                       } else {
                           EventBus.getDefault().post(model.getMessage());
                       }
                   } else {
                       // If data is missing and the code is anything other than TOKENUSUAL,
                       // nothing is posted.
                       if (model.getCode() == NetWorkCode.TOKENUSUAL) {
                           EventBus.getDefault().post(context.getString(R.string.tokenusual));
                       }
                   }
               }
           }
           @Override
           public void onError(Response<String> response) {
               super.onError(response);
               //首页
               EventBus.getDefault().post("首页网络连接失败");
           }
       });
   }
    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
