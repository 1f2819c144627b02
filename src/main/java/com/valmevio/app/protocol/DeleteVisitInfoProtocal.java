/*
 * Deletes one visit invitation by id and posts a DeleteVisitInfoEvent carrying a message and the
 * caller's list position, so a subscriber can match the result to its row. A success code sends a
 * fixed literal message, any other code passes on the server's own message, and a network error
 * passes on the transport message.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.DeleteVisitInfoEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class DeleteVisitInfoProtocal extends BaseProtocol{
	private String ACTION="/app/currentrecord/delInvite";
	private Context context;
	public DeleteVisitInfoProtocal(Context context) {
		this.context=context;
	}
	public void execute(String id, final int position){
		OkGo.<RootEntity>post("https://api.app.example/app"+ACTION).tag(this)
				.headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
				.upJson("{\"id\":\""+id+"\"}")
				.execute(new JsonCallback<RootEntity>(){
					@Override
					public void onSuccess(Response<RootEntity> response) {
						RootEntity body = response.body();
						// A null body posts nothing, so no event arrives for that position.
						if (body != null) {
							if (body.getCode() == NetWorkCode.SUCCESS) {
								EventBus.getDefault().post(new DeleteVisitInfoEvent("删除成功",position));
							}else{
								EventBus.getDefault().post(new DeleteVisitInfoEvent(body.getMessage(),position));
							}
						}
					}

					@Override
					public void onError(Response<RootEntity> response) {
						super.onError(response);
						EventBus.getDefault().post(new DeleteVisitInfoEvent(response.message(),position));
					}
				});

	}
	@Override
	protected void cancel() {
		OkGo.getInstance().cancelTag(this);
	}
}
