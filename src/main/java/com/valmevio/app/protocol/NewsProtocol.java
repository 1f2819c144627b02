/*
 * Loads one page of property notices, ten per page, with sord desc and sidx modifyTime, and posts
 * the items on the default EventBus as a NewsEvent. NewsModel is the envelope. Its data string is
 * parsed a second time into NewsContentModel, and only the content list is forwarded, or null when
 * parsing gives null. NetWorkCode.TOKENUSUAL posts the tokenusual string, a network error posts a
 * fixed message string, and other codes post nothing.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.NewsEvent;
import com.valmevio.app.model.NewsContentModel;
import com.valmevio.app.model.NewsModel;
import com.valmevio.app.util.FoxCache;

import org.greenrobot.eventbus.EventBus;

public class NewsProtocol extends BaseProtocol {

    private String ACTION="/app/notice/listProNotice";
    private Context context;

    public NewsProtocol(Context context) {
        this.context=context;
    }

    /**
     * wuyeId is sent as wuYeId. page is an int here, unlike the String page used by the message
     * and car protocols.
     */
    public void excute(String wuyeId,int page) {
        String url="https://api.example/app"+ACTION;


        PostRequest<NewsModel> request =   OkGo.<NewsModel>post(url)
                .headers("Authorization",   FoxCache.getUserLoginInfo(context).getToken())
                .params("wuYeId",wuyeId)
                .params("size",10)
                .params("page",page)
                .params("sord","desc")
                .params("sidx","modifyTime")
                .tag(this);
        request.execute(new JsonCallback<NewsModel>() {
            @Override
            public void onSuccess(Response<NewsModel> response) {
                NewsModel newsBean = response.body();
                if(newsBean!=null){
                    int code=newsBean.getCode();
                    if(code==NetWorkCode.SUCCESS){
                        NewsContentModel contentModel=new Gson().fromJson(newsBean.getData(),NewsContentModel.class);
                        // The conditional stops a null parse result from being dereferenced;
                        // subscribers then get a NewsEvent holding null.
                        EventBus.getDefault().post(new NewsEvent(contentModel == null ? null : contentModel.getContent()));
                    }else if(code==NetWorkCode.TOKENUSUAL){
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }
                }



            }
            @Override
            public void onError(Response<NewsModel> response) {
                // The network failure arrives as a String, so NewsEvent subscribers are not
                // called.
                EventBus.getDefault().post("网络连接失败");
            }
        });
    }

    @Override
    protected void cancel() {
        OkGo.getInstance().cancelTag(this);
    }


}
