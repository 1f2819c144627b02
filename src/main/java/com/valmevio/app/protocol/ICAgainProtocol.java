/*
 * Posts roomId and App.userId with the token to /app/index/updateAtime and reads the reply by hand
 * with JsonParser instead of a model class, using only the code and data fields. On SUCCESS it
 * posts a StringEvent whose text is the prefix "成功:" followed by data as a string. TOKENUSUAL
 * posts the token-problem resource as a plain String. Any other code, or a transport error, posts
 * the scan_timeout resource. cancel drops requests tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.StringEvent;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 **   门禁卡重新发放接口
 */

public class ICAgainProtocol extends BaseProtocol {

    private String ACTION = "/app/index/updateAtime";

    private Context context;

    public ICAgainProtocol(Context context) {
        this.context = context;
    }

    public void execute(String roomId) {
        String url = "https://api.community.example/app" + ACTION;
        OkGo.<String>post(url).tag(this).
                headers("Authorization", FoxCache.getUserLoginInfo(context).getToken()).
                params("roomId", roomId).params("appUserId", App.userId).
                execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body must be a JSON object with a numeric code field; a top-level
                        // array or primitive makes this cast throw.
                        JsonObject jsonObject=(JsonObject)new JsonParser().parse(response.body());
                        if(jsonObject.get("code").getAsInt()== NetWorkCode.SUCCESS){
                            // For example, code SUCCESS with data "A12" produces the text
                            // "成功:A12". Data must be a JSON primitive for getAsString to return a
                            // value.
                            EventBus.getDefault().post(new StringEvent("成功:"+jsonObject.get("data").getAsString()));
                        }else{
                            if(jsonObject.get("code").getAsInt()==NetWorkCode.TOKENUSUAL){
                                EventBus.getDefault().post(context.getString(R.string.tokenusual));
                            }else{
                                // Every failing code except TOKENUSUAL is reported with the same
                                // scan_timeout text as a network error, so subscribers cannot tell
                                // them apart.
                                EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    }
        });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
