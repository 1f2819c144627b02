/*
 * Lists goods for the given wuYeId with a GET that sends the token, App.userId as userId, and the
 * wuYeId. The typed callback delivers a RootEntity whose data field is itself a JSON string, so
 * the payload is parsed a second time. On SUCCESS that string is logged and parsed into a List of
 * WuyeGoods, which is posted as a HomeWuyeGoodsListEvent. On other codes, the token-problem
 * resource or the server message is posted as a String. A transport error posts a fixed
 * system-error String. cancel is public and removes requests tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.HomeWuyeGoodsListEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.WuyeGoods;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeWuyeListProtocal extends BaseProtocol {
   /**
    * getName includes the package, so the log tag is the fully qualified class name.
    */
   private final static String TAG = HomeWuyeListProtocal.class.getName();
   private static final String ACTION = "/app/progoods/listProGoodsIndex";
   private Context context;

   public HomeWuyeListProtocal(Context context) {
       this.context =context;
   }

   public void execute(String wuYeId) {
       String url = "https://api.community.example/app" + ACTION;
       OkGo.<RootEntity>get(url).
               tag(this).
               headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
               .params("userId",App.userId)
               .params("wuYeId",wuYeId)
               .execute(new JsonCallback<RootEntity>() {
                   @Override
                   public void onSuccess(Response<RootEntity> response) {
                       RootEntity rootEntity = response.body();
                       if (rootEntity != null) {
                           // The code is checked before data here. A SUCCESS reply with null data
                           // therefore posts nothing, while an error code posts a message even
                           // when data is present.
                           if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                   String json = rootEntity.getData();
                                   LogUtils.netInfo(TAG, json);
                                   if (json != null) {
                                       Gson gson = new Gson();
                                       // The anonymous TypeToken subclass keeps the
                                       // List<WuyeGoods> element type that erasure would drop, so
                                       // Gson builds WuyeGoods objects instead of generic maps.
                                       List<WuyeGoods> datas = gson.fromJson(json, new TypeToken<List<WuyeGoods>>() {
                                       }.getType());
                                       // An empty JSON array yields an empty list, and that list
                                       // is still posted.
                                       EventBus.getDefault().post(new HomeWuyeGoodsListEvent(datas));
                                   }
                               }else{
                               if (rootEntity.getCode() == NetWorkCode.TOKENUSUAL) {
                                   EventBus.getDefault().post(context.getString(R.string.tokenusual));
                               }else{
                                   // The server message goes out as a plain String, on the same
                                   // channel as the token-problem text.
                                   EventBus.getDefault().post(rootEntity.getMessage());
                               }
                           }
                       }
                   }
                   @Override
                   public void onError(Response<RootEntity> response) {
                       super.onError(response);
                       //首页
                       EventBus.getDefault().post("系统错误");
                   }
               });
   }
    @Override
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
