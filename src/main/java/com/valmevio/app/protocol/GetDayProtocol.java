/*
 * Fetches a GetDayBean for one device and posts it in a GetDayEvent when the code is success. The
 * class does not extend BaseProtocol and holds its own Gson and its own bean. An expired-token
 * code posts the tokenusual string, and any other code posts the server message as a plain String.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.GetDayEvent;
import com.valmevio.app.model.GetDayBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class GetDayProtocol {
	private Context context;
	private Gson gson = new Gson();
	/**
	 * bean is replaced by each parsed reply and shared by every request from this instance. It
	 * holds the initial empty GetDayBean only until the first reply arrives.
	 */
	private GetDayBean bean = new GetDayBean();
	private static final String ACTION = "/app/device/isholiday";

	public GetDayProtocol(Context context) {
		this.context = context;
	}
	public void execute(String deviceId) {
		OkGo.<String>post("https://api.app.example/app" + ACTION).tag(this)
				.headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
				.params("deviceId", deviceId)
				.execute(new JsonCallback<String>() {
					@Override
					public void onSuccess(Response<String> response) {
						bean = gson.fromJson(response.body(), GetDayBean.class);
						// An empty body makes gson return null. In that case bean stays null and
						// no event is posted.
						if (bean == null) {
							return;
						}
						if(bean.getCode() == NetWorkCode.SUCCESS){
							EventBus.getDefault().post(new GetDayEvent(bean));
						}else if (bean.getCode() == NetWorkCode.TOKENUSUAL) {
							EventBus.getDefault().post(context.getString(R.string.tokenusual));
						}else {
							// The server message is posted as a bare String, so it reaches String
							// subscribers rather than GetDayEvent subscribers.
							EventBus.getDefault().post(bean.getMessage());
						}
					}
				});
	}
}
