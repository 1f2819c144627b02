/*
 * Loads room data for one roomId and posts it on the default EventBus as a PropertycarEvent.
 * execute sends an authorized GET whose body arrives as a raw String, and the shared Gson instance
 * parses it into a PCBean. A success code posts the event with the bean's data, and an expired
 * token posts a String. Any other code posts nothing, and transport errors post the event with
 * null data.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.PropertycarEvent;
import com.valmevio.app.model.PCBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明: 缴费-房产
 */
public class PropertycarProtocol extends BaseProtocol {

    private Gson gson = new Gson();
    /**
     * Overwritten on every response, so it holds only the most recently parsed result.
     */
    private PCBean bean = new PCBean();
    private Context context;
    private String ACTION = "/app/paymanage/getRoomActive";


    public PropertycarProtocol(Context context) {
        this.context = context;
    }

    public void execute(String roomId) {

        OkGo.<String>get("https://api.property-app.example/app" + ACTION)
                .tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("roomId", roomId)//房间编号
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson returns null for a null body, and in that case the callback returns
                        // without posting anything.
                        bean = gson.fromJson(response.body(), PCBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == NetWorkCode.SUCCESS) {
                            EventBus.getDefault().post(new PropertycarEvent(bean.getData()));
                        } else if (bean.getCode() == NetWorkCode.TOKENUSUAL) {
                            // Token expiry posts the localized resource string, not a
                            // PropertycarEvent.
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            // A null payload signals failure to PropertycarEvent subscribers;
                            // anything thrown while posting is printed and swallowed.
                            EventBus.getDefault().post(new PropertycarEvent(null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @Override
    protected void cancel() {
        // Aborts requests tagged with this instance in execute.
        OkGo.getInstance().cancelTag(this);
    }

}
