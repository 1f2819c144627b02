/*
 * Sends the file string in an img header of a POST to /app/img/save, together with the token, and
 * reports the returned data string on the default EventBus. The position passed to execute is
 * echoed back in an ImageResultEvent.ImageResult alongside that data, so a caller issuing several
 * requests can match each result to its slot. Other codes with data post the server message.
 * TOKENUSUAL without data posts the token-problem resource. A transport error posts a fixed
 * network-failure String. cancel drops requests tagged with this instance.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.ImageResultEvent;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class ImageProtocol extends BaseProtocol {

    private final static String ACTION = "/app/img/save";
    private Context context;

    public ImageProtocol(Context context) {
        this.context = context;
    }

    /**
     * position is final because the anonymous callback captures it. It is never sent to the
     * server, only returned in the event.
     */
    public void execute(final int position, String file) {
        String url = "https://api.community.example/app" + ACTION;
        OkGo.<RootEntity>post(url).tag(this).
                headers("Authorization", FoxCache.getUserLoginInfo(context).getToken()).headers("img", file).execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                final RootEntity model = response.body();
                if (model != null) {
                    final String data = model.getData();
                    // Data is checked before the code, so a reply with no data and a code other
                    // than TOKENUSUAL posts nothing.
                    if ( data != null) {
                        if (model.getCode() == NetWorkCode.SUCCESS) {
                            // For example, execute(2, f) answered with SUCCESS and data "x" posts
                            // an ImageResult of position 2 and data "x".
                            ImageResultEvent.ImageResult result = new ImageResultEvent.ImageResult(position, data);
                            EventBus.getDefault().post(new ImageResultEvent(result));
                        } else {
                            EventBus.getDefault().post(model.getMessage());
                        }
                    } else {
                        if (model.getCode() == NetWorkCode.TOKENUSUAL) {
                            EventBus.getDefault().post(context.getString(R.string.tokenusual));
                        }
                    }
                }
            }

            @Override
            public void onError(Response<RootEntity> response) {
                super.onError(response);
                EventBus.getDefault().post("网络连接失败");
            }
        });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
