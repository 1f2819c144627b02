/*
 * Sends p and xiaoquId to the searchRoom endpoint without an Authorization header. It then parses
 * the raw String reply into a CardPersonBean itself and posts the bean's data as a CardPersonEvent
 * on the default EventBus.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.CardPersonEvent;
import com.valmevio.app.model.CardPersonBean;

import org.greenrobot.eventbus.EventBus;

public class CardPersonProtocol extends BaseProtocol {

    private String ACTION = "/prouser/searchRoom";
    /**
     * This private Gson hides the inherited public one, so the callback uses this instance.
     */
    private Gson gson = new Gson();
    private CardPersonBean bean = new CardPersonBean();
    private Context context;

    public CardPersonProtocol(Context context) {
        this.context = context;
    }

    public void execute(String p, String xiaoquId) {
        OkGo.<String>post("https://api.community.example/app" + ACTION)
                .tag(this)
                .params("p", p)
                .params("xiaoquId", xiaoquId)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The bean field is replaced on every reply. A null or empty body makes
                        // Gson return null, and then no event is posted.
                        bean = gson.fromJson(response.body(), CardPersonBean.class);
                        if (bean == null) {
                            return;
                        }
                        EventBus.getDefault().post(new CardPersonEvent(bean.getData()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failures go only to the parent callback; no event is posted.
                        super.onError(response);
                    }
                });
    }


    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
