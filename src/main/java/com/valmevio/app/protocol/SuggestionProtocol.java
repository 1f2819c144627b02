/*
 * Posts a feedback form with up to three picture values to the save endpoint and reports the
 * outcome to subscribers through the default EventBus, not as a return value. execute builds an
 * authorized POST with the form fields plus App.userId. The callback maps the server code: success
 * posts a SuggestionEvent with the server message, and the token code posts a localized String.
 * Any other code, and any transport error, posts a SuggestionEvent with an empty message. A null
 * body posts nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.SuggestionEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class SuggestionProtocol  extends BaseProtocol {
    private static final String ACTION = "/app/feedback/save";
    /**
     * Kept for the life of the object, because the callback may run after execute returns and
     * still needs it to resolve the token string resource.
     */
    private Context context;
    public SuggestionProtocol(Context context) {
        super();
        this.context = context;
    }

    public void execute(String feedbackName, String feedbackPhone, String feedbackInfo,
                        String baoxiuPic1, String baoxiuPic2, String baoxiuPic3) {
        // The Authorization header reads the cached login info when execute is called, so a stored
        // login must exist first; tag(this) groups the request under this instance.
        OkGo.<RootEntity>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("feedbackName", feedbackName)
                .params("feedbackPhone", feedbackPhone)
                .params("feedbackInfo", feedbackInfo)
                .params("baoxiuPic1", baoxiuPic1)
                .params("baoxiuPic2", baoxiuPic2)
                .params("baoxiuPic3", baoxiuPic3)
                .params("appUserId", App.userId)
                .execute(new JsonCallback<RootEntity>() {
                    @Override
                    public void onSuccess(Response<RootEntity> response) {
                        if (response.body() != null){
                            if (response.body().getCode() == NetWorkCode.SUCCESS) {
                                EventBus.getDefault().post(new SuggestionEvent(response.body().getMessage()));
                            }else if (response.body().getCode() == NetWorkCode.TOKENUSUAL) {
                                // Posts a plain String rather than a SuggestionEvent, so only
                                // subscribers to String events see the token case.
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            } else {
                                // Codes other than success and token land here and post the same
                                // empty-message event as a transport error in onError below.
                                EventBus.getDefault().post(new SuggestionEvent(""));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RootEntity> response) {
                        super.onError(response);
                        EventBus.getDefault().post(new SuggestionEvent(""));
                    }
                });
    }

    @Override
    public void cancel() {
    }

}
