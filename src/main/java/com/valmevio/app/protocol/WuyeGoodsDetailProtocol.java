/*
 * Loads the detail of one goods item by goodsId and hands it to subscribers on the default
 * EventBus as a WuyeGoodsDetailEvent. execute sends an authorized POST tagged with this instance;
 * the JsonCallback receives the RootEntity envelope, whose data string Gson decodes into a
 * WuyeGoodsDetailModel. Failures reach subscribers as plain String messages, and cancel aborts
 * pending requests that share the tag.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.WuyeGoodsDetailEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.WuyeGoodsDetailModel;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class WuyeGoodsDetailProtocol extends BaseProtocol{
	private Context context;
	private static final String TAG=WuyeListProtocal.class.getName();
	 private static final String ACTION = "/app/progoods/proGoodsInfo";
	public WuyeGoodsDetailProtocol(Context context) {
		super();
		this.context = context;
	}
	
	public void execute(String goodsId) {
        // tag(this) is what lets cancel find this request later; the token comes from the cached
        // login info at call time.
        PostRequest<RootEntity>  request = OkGo.<RootEntity>post("https://api.community.example/app" + ACTION).tag(this)
        		.headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
        		.params("goodsId",goodsId);
		request.execute(new JsonCallback<RootEntity>() { 
			
			@Override
			public void onSuccess(Response<RootEntity> response) {
				LogUtils.netInfo(TAG, "WuyeGoodsDetailProtocol-onSuccess----------------");
				RootEntity entity = response.body();
				if(entity != null) {
					if(response.body().getCode() == NetWorkCode.SUCCESS) {
						String data = entity.getData();
						LogUtils.netInfo(TAG, data);
						// A success code with null data posts nothing, so a subscriber waiting for
						// the detail receives no event in that case.
						if(data != null){
							Gson gson = new Gson();
							WuyeGoodsDetailModel goodsDetail = gson.fromJson(data, WuyeGoodsDetailModel.class);
						    EventBus.getDefault().post(new WuyeGoodsDetailEvent(goodsDetail));
						}
					}else if(response.body().getCode() == NetWorkCode.TOKENUSUAL){
						EventBus.getDefault().post(context.getString(R.string.tokenusual));
					}else{
						LogUtils.netInfo(TAG, "WuyeGoodsDetailProtocol-onSuccess--null------------------");
						// For codes other than success and TOKENUSUAL, the server's own message
						// text is forwarded as a String event.
						EventBus.getDefault().post(entity.getMessage());
					}
				}
			}

			@Override
			public void onError(Response<RootEntity> response) {
				// The superclass handler runs first, then a fixed failure String is posted for
				// subscribers.
				super.onError(response);
				LogUtils.netInfo(TAG, "WuyeGoodsDetailProtocol-onError------------------");
				EventBus.getDefault().post("访问失败");
			}
		});
	}
	
	
	@Override
	protected void cancel(){
		// Drops every request this instance tagged, including one still waiting for its response.
		OkGo.getInstance().cancelTag(this);
	}


	

}
