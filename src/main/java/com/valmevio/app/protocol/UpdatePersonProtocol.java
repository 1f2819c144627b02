/*
 * Posts a xiaoquId to the getDanyuanList endpoint and publishes the parsed data on the default
 * EventBus as an UpdatePersonEvent. The raw response String is parsed with the shared Gson into an
 * UpdatePersonBean. That bean replaces the bean field, and the event is then built from it. No
 * Authorization header is sent and no result code is checked, so any parsable body is forwarded.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.UpdatePersonEvent;
import com.valmevio.app.model.UpdatePersonBean;

import org.greenrobot.eventbus.EventBus;

public class UpdatePersonProtocol extends BaseProtocol {

    private String ACTION = "/prouser/getDanyuanList";
    private Gson gson = new Gson();
    /**
     * Starts as an empty bean and holds the most recent parsed response; only the success callback
     * replaces it.
     */
    private UpdatePersonBean bean = new UpdatePersonBean();

    private Context context;

    public UpdatePersonProtocol(Context context) {
        this.context = context;
    }

    public void execute(String xiaoquId) {
        OkGo.<String>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .params("xiaoquId", xiaoquId)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // fromJson returns null for a null or empty body, which returns early with
                        // no event; malformed JSON throws instead.
                        UpdatePersonBean parsed = gson.fromJson(response.body(), UpdatePersonBean.class);
                        if (parsed == null) {
                            return;
                        }
                        UpdatePersonProtocol.this.bean = parsed;
                        EventBus.getDefault().post(new UpdatePersonEvent(bean.getData()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // No event is posted on a transport error, so listeners get nothing.
                        super.onError(response);
                    }
                });
    }


    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
