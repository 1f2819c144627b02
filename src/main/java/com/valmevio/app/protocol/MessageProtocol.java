/*
 * Requests one page of the user's messages, ten per page, and publishes the reply on the default
 * EventBus. The response is typed as RootEntityBean<MessageModel>, so the callback gets the data
 * already parsed and needs no second Gson step. On success a MessageListEvent carries the model.
 * The server's message string is posted instead when the data is null or the code is neither
 * success nor NetWorkCode.TOKENUSUAL. A network error posts a MessageListEvent with null.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.MessageListEvent;
import com.valmevio.app.model.MessageModel;
import com.valmevio.app.model.RootEntityBean;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

/**
 *  消息列表协议类
 *
 */
public class MessageProtocol extends BaseProtocol {


    private Context context;
    private String ACTION = "/app/message/getlist";
    private static final String TAG=MessageProtocol.class.getName();

    public MessageProtocol(Context context) {
        this.context=context;
    }

    /**
     * page is passed through as a String, size is fixed at 10, and the user comes from App.userId.
     */
    public void execute(String page ) {
        String url="https://api.example/app"+ACTION;
        PostRequest<RootEntityBean<MessageModel>> req= OkGo.<RootEntityBean<MessageModel>>post(url).
                tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("page", page)
                .params("size", 10)
                .params("appUserId", App.userId) ;
        req.execute(new JsonCallback<RootEntityBean<MessageModel>>() {
            @Override
            public void onSuccess(Response<RootEntityBean<MessageModel>> response) {

                RootEntityBean<MessageModel> rootEntityBean=response.body();
                if(rootEntityBean!=null){
                    int code=rootEntityBean.getCode();
                    if(code== NetWorkCode.SUCCESS){
                        MessageModel messageModel= rootEntityBean.getData();
                        if(messageModel!=null){
                            EventBus.getDefault().post(new MessageListEvent(messageModel));
                        }else{
                            // Subscribers receive the server's message text as a plain String
                            // event here, the same event type used for the tokenusual case.
                            EventBus.getDefault().post(rootEntityBean.getMessage());
                        }
                    }else if(code == NetWorkCode.TOKENUSUAL){
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }
                    else{
                        EventBus.getDefault().post(rootEntityBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<RootEntityBean<MessageModel>> response) {
                super.onError(response);
                // Only network failures reach subscribers as a MessageListEvent with null.
                EventBus.getDefault().post(new MessageListEvent(null));
            }
        });
    }


    @Override
    protected void cancel() {
        // Cancels by tag, so only requests from this instance are dropped.
        OkGo.getInstance().cancelTag(this);
    }
}
