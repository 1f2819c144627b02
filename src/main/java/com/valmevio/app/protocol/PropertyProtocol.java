/*
 * Sends a sign-in request with a user name and password and posts the result on the default
 * EventBus. It does not extend BaseProtocol and sends no Authorization header. It has no cancel
 * method, although the request is still tagged with this instance. On success, the raw body text
 * is parsed with Gson into a PropertyBean and wrapped in a PropertyEvent; otherwise short String
 * codes are posted.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.PropertyEvent;
import com.valmevio.app.model.PropertyBean;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明: 用户登录
 */

public class PropertyProtocol {
    /**
     * Replaced by each successful response; the initial empty bean is never posted.
     */
    private PropertyBean bean = new PropertyBean();
    private Context context;
    private static final String ACTION = "/appuser/signInBack";

    public PropertyProtocol(Context context) {
        this.context = context;
    }

    public void execute(String userName, String passWord) {

        OkGo.<String>post("https://api.property-app.example/app" + ACTION)
                .params("userName", userName)
                .params("passWord", passWord)
                .tag(this)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // A substring test on the whole raw body, not a parsed code field: any
                        // body containing the characters 200 anywhere takes this branch.
                        if (response.body().contains("200")) {
                            Gson gson = new Gson();
                            bean = gson.fromJson(response.body(), PropertyBean.class);
                            EventBus.getDefault().post(new PropertyEvent(bean));
                        } else {
                            // Subscribers receive the exact String "-200" for any body without
                            // 200, and "-1" below for transport errors.
                            EventBus.getDefault().post("-200");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        EventBus.getDefault().post("-1");
                    }
                });

    }


}
