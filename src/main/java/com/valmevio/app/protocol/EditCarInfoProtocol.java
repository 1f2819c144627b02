/*
 * Updates an existing car record by sending each field of a CarInfoParam as a form parameter,
 * together with the global App.userId. A success code posts a DeleteCarInfoEvent with a fixed
 * message. A server failure or a network error instead posts a bare String, which reaches String
 * subscribers rather than subscribers of that event type.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.DeleteCarInfoEvent;
import com.valmevio.app.model.CarInfoParam;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class EditCarInfoProtocol extends BaseProtocol {
	private Context context;
	private String ACTION = "/app/car/update";

	public EditCarInfoProtocol(Context context) {
		this.context = context;
	}

	public void execute(CarInfoParam carInfo) {
		OkGo.<RootEntity>post("https://api.app.example/app" + ACTION).tag(this)
				.headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
				.params("id", carInfo.getId())
				.params("storType", carInfo.getStorType().getId())
				.params("carType", carInfo.getCarType().getId())
				.params("color", carInfo.getColor().getId())
				.params("code", carInfo.getCode())
				.params("remarks", carInfo.getRemarks())
				.params("times", carInfo.getTimes())
				.params("date", carInfo.getDate())
				.params("appUserId", App.userId)
				.execute(new JsonCallback<RootEntity>() {
					@Override
					public void onSuccess(Response<RootEntity> response) {
						RootEntity body = response.body();
						// A null body posts nothing.
						if (body != null) {
							if (body.getCode() == NetWorkCode.SUCCESS) {
								EventBus.getDefault().post(new DeleteCarInfoEvent("修改成功"));
							} else {
								EventBus.getDefault().post(body.getMessage());
							}
						}
					}

					@Override
					public void onError(Response<RootEntity> response) {
						super.onError(response);
						// Only a non-null transport message is posted; without one, the error
						// produces no event.
						if (response.message() != null) {
							EventBus.getDefault().post(response.message());
						}
					}
				});
	}

	@Override
	protected void cancel() {
		OkGo.getInstance().cancelTag(this);
	}
}
