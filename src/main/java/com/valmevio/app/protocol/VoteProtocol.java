/*
 * Fetches one page of vote papers for a xiaoQuId from the community API and reports the result on
 * the default EventBus instead of returning it. excute builds an authorized POST tagged with this
 * instance, and cancel drops any pending request carrying that tag. Subscribers get a VoteEvent
 * for a success code or a missing body, or a plain String for the TOKENUSUAL code or a connection
 * error.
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
import com.valmevio.app.event.VoteEvent;
import com.valmevio.app.model.NewsModel;
import com.valmevio.app.model.VoteModel;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class VoteProtocol extends BaseProtocol {
	private Context context;
	private String ACTION="/app/paper/listProPaper";
	public VoteProtocol(Context context) {
		super();
		this.context = context;
	}
	
	public void excute(String xiaoQuId,int page){
		
		 // Page size is fixed at 10, so page picks which block of ten the server returns; the
		 // Authorization token is read from FoxCache's stored login info each time excute runs.
		 PostRequest<NewsModel> request = OkGo.<NewsModel>post("https://api.community.example/app" + ACTION )//
				 .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
		         .params("xiaoQuId", xiaoQuId)
		         .params("size", 10)
		         .params("page", page)

		         .tag(this);
		 request.execute(new JsonCallback<NewsModel>() {

			@Override
			public void onSuccess(Response<NewsModel> response) {
				NewsModel entity = response.body();
				if(entity != null) {
					if(entity.getCode() == NetWorkCode.SUCCESS) {
						String data = entity.getData();
						VoteModel voteModel=new Gson().fromJson(data, VoteModel.class);
                        // Gson returns null for null or empty data, and the event then carries
                        // null content, the same signal as a missing body.
                        EventBus.getDefault().post(new VoteEvent(voteModel == null ? null : voteModel.getContent()));

					}else if(response.body().getCode() == NetWorkCode.TOKENUSUAL){
						// The TOKENUSUAL code is reported as the tokenusual string resource rather
						// than a VoteEvent; any other non-success code posts nothing.
						EventBus.getDefault().post(context.getString(R.string.tokenusual));
					}
				}else{
					EventBus.getDefault().post(new VoteEvent(null));
				}
				
			}
			@Override
			public void onError(Response<NewsModel> response) {
				EventBus.getDefault().post("网络连接失败");
			}
		});
	}
	

	
	@Override
	protected void cancel(){
		// Cancels by tag, so every request started by this instance through tag(this) is dropped.
		OkGo.getInstance().cancelTag(this);
	}

}
