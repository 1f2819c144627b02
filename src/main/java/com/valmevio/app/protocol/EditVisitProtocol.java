/*
 * Sends an edited visit invitation as a raw JSON body and reports the result as an
 * AddVisitInfoEvent. Each outcome carries its own fixed literal message. An expired-token code
 * posts the tokenusual string instead. A network error puts the transport message into the event.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.AddVisitInfoEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class EditVisitProtocol extends BaseProtocol {
	private String ACTION="/app/currentrecord/updateInvite";
	private Context context;
	public EditVisitProtocol(Context context) {
		this.context=context;
	}
	public void execute(String json){
		OkGo.<RootEntity> post("https://api.app.example/app"+ACTION)
				.headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
				.upJson(json)
				.tag(this)
				.execute(new JsonCallback<RootEntity>(){
					@Override
					public void onSuccess(Response<RootEntity> response) {
						RootEntity body = response.body();
						// A null body posts nothing, so the caller sees no event.
						if (body != null) {
							if (body.getCode() == NetWorkCode.SUCCESS) {
								EventBus.getDefault().post(new AddVisitInfoEvent("添加成功"));
							}else if (body.getCode() == NetWorkCode.TOKENUSUAL) {
								EventBus.getDefault().post(context.getString(R.string.tokenusual));
							}else {
								// Any code other than success or an expired token gets the same
								// fixed message; the server's own message is not passed on.
								EventBus.getDefault().post( new AddVisitInfoEvent("系统错误"));
							}
						}
					}

					@Override
					public void onError(Response<RootEntity> response) {
						super.onError(response);
						EventBus.getDefault().post(new AddVisitInfoEvent(response.message()));
					}
				});
	}
	@Override
	protected void cancel() {
		OkGo.getInstance().cancelTag(this);
	}
}
