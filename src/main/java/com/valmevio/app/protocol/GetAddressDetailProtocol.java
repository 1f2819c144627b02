/*
 * Loads one address by id with an authorized GET and posts the parsed AddressDetailModel in an
 * AddressDetailEvent. A success with no data and any network error both post an event holding
 * null, so subscribers must handle a null model. An expired token posts the tokenusual string
 * instead. A null body is only logged.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.AddressDetailEvent;
import com.valmevio.app.model.AddressDetailModel;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetAddressDetailProtocol extends BaseProtocol{
	private Context context;
	private static final String TAG = GetAddressDetailProtocol.class.getName();
	private static final String ACTION = "/app/address/getAddress";

	public GetAddressDetailProtocol(Context context) {
		this.context = context;
	}

	public void execute(String addressId) {
		// As a GET request, the id travels as a query parameter rather than in a form body.
		OkGo.<RootEntity> get("https://api.app.example/app" + ACTION).tag(this)
				.headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
				.params("id", addressId).execute(new JsonCallback<RootEntity>() {
					@Override
					public void onSuccess(Response<RootEntity> response) {
						LogUtils.netInfo(TAG, "GetAddressDetailProtocol-onSuccess----------------");
						if(response.body() != null){
							LogUtils.netInfo(TAG, "data:"+response.body().getData());
							String strInfo = response.body().getData();
							// Only SUCCESS and TOKENUSUAL are acted on. A non-null body with
							// any other code posts nothing.
							if (response.body().getCode() == NetWorkCode.SUCCESS) {
								if (strInfo!=null) {
									// On success the data string is a single JSON object parsed
									// straight into one AddressDetailModel. A data string of {}
									// gives a model with none of its fields set.
									AddressDetailModel addressDetailModel = new Gson().fromJson(strInfo
											, AddressDetailModel.class);
									EventBus.getDefault().post(new AddressDetailEvent(addressDetailModel));
								}else {
									List<AddressDetailModel> results= new ArrayList<>();
									// The subscriber receives the same null model here as on a
									// network error, so the event alone cannot tell the two cases
									// apart.
									EventBus.getDefault().post(new AddressDetailEvent(null));
								}
							}else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
								EventBus.getDefault().post(context.getString(R.string.tokenusual));
							}
						}else{
							// With a null body nothing is posted, so subscribers waiting on this
							// request get no event.
							LogUtils.netInfo(TAG, "GetAddressDetailProtocol-onSuccess----------------null");
						}
					}
					@Override
					public void onError(Response<RootEntity> response) {
						super.onError(response);
						LogUtils.netInfo(TAG, "GetAddressDetailProtocol-onError------------------");
						EventBus.getDefault().post(new AddressDetailEvent(null));
					}
			});
	}
	@Override
	public void cancel() {
		OkGo.getInstance().cancelTag(this);
	}


}
