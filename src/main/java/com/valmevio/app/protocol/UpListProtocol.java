/*
 * Uploads a list of UpListBean records as one JSON body and reports the result on the default
 * EventBus. The response is taken as a raw String, and its code member is read by parsing it with
 * JsonParser. Success and other non-token codes each post an UpListEvent carrying a fixed text
 * label. The token code posts a localized String, and a transport error posts the localized
 * timeout String.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.UpListEvent;
import com.valmevio.app.model.UpListBean;
import com.valmevio.app.util.FoxCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpListProtocol extends BaseProtocol {
    private String ACTION = "/app/currentrecord/saveSysCurrentRecord";
    private Context context;

    public UpListProtocol(Context context) {
        this.context = context;
    }

    public void execute(List<UpListBean> upListBeans) {

        OkGo.<String>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .upJson(new Gson().toJson(upListBeans))
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        // The cast needs the body to be a JSON object; an array or primitive body
                        // throws ClassCastException, and a missing code member gives null, which
                        // fails at getAsInt.
                        JsonObject jsonObject = (JsonObject) jsonParser.parse(response.body());
                        if (jsonObject.get("code").getAsInt() == NetWorkCode.SUCCESS) {
                            EventBus.getDefault().post(new UpListEvent("成功"));
                        } else if (jsonObject.get("code").getAsInt() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        } else {
                            EventBus.getDefault().post(new UpListEvent("失败"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport errors are posted as a String, the same type used for token
                        // expiry, so String subscribers can tell them apart only by the text.
                        EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    }
                });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
