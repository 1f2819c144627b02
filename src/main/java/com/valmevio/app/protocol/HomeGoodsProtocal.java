/*
 * Loads the home goods list for the given xiaoQuId and goodsPlType with a GET and reports through
 * the default EventBus. The raw body is handed to ShareUtils under HOMEGOODS before any check, and
 * the parsed HomeGoodsRecycleModel replaces the model field. A SUCCESS code with data posts a
 * HomeGoodsEvent. Other outcomes post a plain String (the server message, the token-problem
 * resource, or a fixed network-failure text) or nothing. cancel drops requests tagged with this
 * instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.event.HomeGoodsEvent;
import com.valmevio.app.model.HomeGoodsRecycleModel;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.ShareUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeGoodsProtocal extends BaseProtocol {

   private static final String ACTION = "/biku/homeGoodsWithAdv";

   /**
    * The key is public so that code outside this class can use the same key under which the raw
    * body is saved.
    */
   public final static String HOMEGOODS ="HomeGoods";

   private Gson gson = new Gson();
   private Context context;

   /**
    * This field is reassigned on every successful response, so it holds whatever the latest body
    * parsed to, including null.
    */
   private HomeGoodsRecycleModel model = new HomeGoodsRecycleModel();

   public HomeGoodsProtocal(Context context) {
       this.context =context;
   }

   public void execute(String xiaoQuId,String goodsPlType) {
       String url = "https://api.community.example/app" + ACTION;
       OkGo.<String>get(url).
               headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
               .params("xiaoQuId",xiaoQuId)
               .params("goodsPlType",goodsPlType).tag(this).execute(new StringCallback() {
           @Override
           public void onSuccess(Response<String> response) {
               model = gson.fromJson(response.body(), HomeGoodsRecycleModel.class);
               // This runs before the null and code checks, so a body with an error code or no
               // data is still saved. If fromJson throws, this line is never reached and nothing
               // is saved.
               ShareUtils.putString(context,HOMEGOODS,response.body());
               if (model != null) {
                   if (model.getData() != null) {
                       if (model.getCode() == NetWorkCode.SUCCESS) {
                           EventBus.getDefault().post(new HomeGoodsEvent(model));
                       } else {
                           EventBus.getDefault().post(model.getMessage());
                       }
                   } else {
                       // When data is null and the code is not TOKENUSUAL, nothing is posted.
                       if (model.getCode() == NetWorkCode.TOKENUSUAL) {
                           EventBus.getDefault().post(context.getString(R.string.tokenusual));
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
