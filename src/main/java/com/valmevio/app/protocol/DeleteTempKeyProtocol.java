/*
 * Sends an authorized POST that deletes one temporary key for a user, then reports the outcome
 * over EventBus as a DeleteTempKeyEvent carrying that user's key list. If the reply has data, the
 * data string is parsed as a JSON array of UserKey. If it has no data, an expired-token code posts
 * the tokenusual string instead, and any other code posts an empty list. Each request is tagged
 * with this instance so that cancel can drop it.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.DeleteTempKeyEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeleteTempKeyProtocol extends BaseProtocol {
	private Context context;
	private static final String TAG = DeleteTempKeyProtocol.class.getName();
	private static final String ACTION = "/app/userRom/deleteTem";

	public DeleteTempKeyProtocol(Context context) {
		this.context = context;
	}

	public void execute(String userId,String id) {
		context = context;
		// The token is read from the cached login info at call time, so a user must be logged in
		// before execute runs. userId and id are sent as form parameters.
		OkGo.<RootEntity> post("https://api.app.example/app" + ACTION).tag(this)
				.headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
				.params("userId", userId).params("id", id).execute(new JsonCallback<RootEntity>() {
					@Override
					public void onSuccess(Response<RootEntity> response) {
						LogUtils.netInfo(TAG, "OkGo-onSuccess----------------");
						LogUtils.netInfo(TAG, "data:"+(response.body() != null ? response.body().getData() : null));
						// A null body posts nothing, so subscribers get no event at all in that
						// case.
						if (response.body() != null) {
							String strInfo = response.body().getData();
							if (strInfo!=null) {
								LogUtils.netInfo("DemoTest", "DeleteTempKeyProtocol1111");

								// Gson needs the TypeToken to keep the List<UserKey> element type,
								// which erasure would otherwise lose. For example, a data string
								// of [] parses to a list whose size 0 shows in the log below.
								List<UserKey>resultsBean= new Gson().fromJson(strInfo
										,new TypeToken<List<UserKey>>(){}.getType());
								LogUtils.netInfo("DemoTest", "DeleteTempKeyProtocol:"+resultsBean.size());
								EventBus.getDefault().post(new DeleteTempKeyEvent(resultsBean));
							}else {
								// Subscribers can tell three outcomes apart: a populated list, an
								// empty list for a reply with no data and a code other than an
								// expired token, or the null list posted on a network error.
								if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
									EventBus.getDefault().post(context.getString(R.string.tokenusual));
								}else {
									List<UserKey> resultsBean = new ArrayList<>();
									Logger.e("DeleteTempKeyProtocol-------");
									EventBus.getDefault().post(new DeleteTempKeyEvent(resultsBean));
								}
							}
						}
					}
					@Override
					public void onError(Response<RootEntity> response) {
						super.onError(response);
						LogUtils.netInfo(TAG, "OkGo-onError------------------");
						// Network errors post a null list, which KeyManagerAct answers with
						// the cached keys.
						EventBus.getDefault().post(new DeleteTempKeyEvent(null));
					}
				});
	}

	@Override
	public void cancel() {
		// Cancels every request tagged with this instance, which is how execute tags each request
		// it sends.
		OkGo.getInstance().cancelTag(this);
	}


}
