/*
 * Requests one page of goods for a goodsType and wuYeId, and publishes the parsed list on the
 * default EventBus as a WuyeGoodsListEvent. execute posts the form with App.userId and a fixed
 * size of 10, tagged with this instance so cancel can drop it. Codes other than success and
 * TOKENUSUAL, and network errors, are signalled with a VistorListEvent carrying null instead, so
 * subscribers must also listen for that type to notice a failure here.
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
import com.valmevio.app.event.VistorListEvent;
import com.valmevio.app.event.WuyeGoodsListEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.WuyeGoods;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WuyeListProtocal extends BaseProtocol{
	private Context context;
	private static final String TAG=WuyeListProtocal.class.getName();
	 private static final String ACTION = "/app/progoods/listProGoods ";
	public WuyeListProtocal(Context context) {
		super();
		this.context = context;
	}
	
	public void execute(String page,String goodsType,String wuYeId) {
        // page is sent as the String it arrives as; userId is taken from the static App.userId, so
        // it reflects whatever is stored there when execute runs.
        PostRequest<RootEntity>  request = OkGo.<RootEntity>post("https://api.community.example/app" + ACTION).tag(this)
        		.headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
        		.params("userId", App.userId)
        		.params("page",page)
        		.params("size", 10)
        		.params("goodsType", goodsType)
        		.params("wuYeId", wuYeId);
		request.execute(new JsonCallback<RootEntity>() { 
			
			@Override
			public void onSuccess(Response<RootEntity> response) {
				RootEntity entity = response.body();
				if(entity != null) {
					if(response.body().getCode() == NetWorkCode.SUCCESS) {
						String data = entity.getData();
						LogUtils.netInfo(TAG, data);
						if(data != null){
							Gson gson = new Gson();
							// The TypeToken keeps the List<WuyeGoods> element type at runtime;
							// without it Gson would build generic maps instead of WuyeGoods. An
							// empty JSON array yields an empty list.
							List<WuyeGoods> listWuyeGoods = gson.fromJson(data,new TypeToken<List<WuyeGoods>>(){}.getType());
						    EventBus.getDefault().post(new WuyeGoodsListEvent(listWuyeGoods));
						}
					}else if(response.body().getCode() == NetWorkCode.TOKENUSUAL){
						EventBus.getDefault().post(context.getString(R.string.tokenusual));
					}else{
						EventBus.getDefault().post(new VistorListEvent(null));
					}
				}
			}

			@Override
			public void onError(Response<RootEntity> response) {
				super.onError(response);
				// Network errors post the same null VistorListEvent as server-side failures, so
				// subscribers cannot tell the two apart.
				EventBus.getDefault().post(new VistorListEvent(null));
			}
		});
	}
	
	
	@Override
	public void cancel(){
		// Public here, unlike the protected cancel in the other two protocols, so callers outside
		// the hierarchy can abort requests tagged with this instance.
		OkGo.getInstance().cancelTag(this);
	}


	

}
