/*
 * Posts a danyuanId to the getRoomList endpoint and publishes the parsed data on the default
 * EventBus as an UpdateDanyuanEvent. The raw response String is parsed with the shared Gson into
 * an UpdateDanyuanBean. That bean replaces the bean field, and the event is then built from it. No
 * Authorization header is sent and no result code is checked, so any parsable body is forwarded.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.UpdateDanyuanEvent;
import com.valmevio.app.model.UpdateDanyuanBean;

import org.greenrobot.eventbus.EventBus;

public class UpdateDanyuanProtocol extends BaseProtocol {
    private String ACTION = "/prouser/getRoomList";
    private Gson gson = new Gson();
    /**
     * Starts as an empty bean and holds the most recent parsed response; only the success callback
     * replaces it.
     */
    private UpdateDanyuanBean bean = new UpdateDanyuanBean();


    private Context context;

    public UpdateDanyuanProtocol(Context context) {
        this.context = context;
    }

    public void execute(String danyuanId) {
        OkGo.<String>post("https://api.estate.example/app" + ACTION)
                .tag(this)
                .params("danyuanId", danyuanId)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // fromJson returns null for a null or empty body, which returns early with
                        // no event; malformed JSON throws instead.
                        UpdateDanyuanBean parsed = gson.fromJson(response.body(), UpdateDanyuanBean.class);
                        if (parsed == null) {
                            return;
                        }
                        UpdateDanyuanProtocol.this.bean = parsed;
                        EventBus.getDefault().post(new UpdateDanyuanEvent(bean.getData()));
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
