/*
 * Fetches the current user's room keys with an authorized POST, converts the returned list into
 * UserKey objects and hands the result to subscribers on the default EventBus instead of returning
 * it. execute builds the request, and the anonymous JsonCallback decides what to post. On success
 * it posts a UserKeyEvent with the list. A failed code or a network error posts a UserKeyEvent
 * with null, and NetWorkCode.TOKENUSUAL posts the tokenusual string. Every request is tagged with
 * this instance so cancel can drop whatever is still in flight.
 */
package com.valmevio.app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.callback.JsonCallback;
import com.valmevio.app.event.UserKeyEvent;
import com.valmevio.app.model.KeyMoreBean;
import com.valmevio.app.model.RootEntity;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房屋列表的业务逻辑类
 *
 */
public class KeyListProtocal extends BaseProtocol{
    /**
     * Appended to the base address in execute to form the endpoint.
     */
    private static final String ACTION = "/app/userRom/listUserRoom";
    /**
     * Used for the cached login token and for the tokenusual string resource, read when a request
     * is built or answered.
     */
    private Context context;
    private static final String TAG=KeyListProtocal.class.getName();
    public KeyListProtocal(Context context){
        this.context=context;
    }



    /**
     * The token header and App.userId are read at call time, so a call made after a login change
     * sends the new values. The result arrives later, through EventBus.
     */
    public void execute(){
        String url="https://api.example/app" + ACTION;
        PostRequest<RootEntity> request = OkGo.<RootEntity>post(url).tag(this)
                .headers("Authorization", FoxCache.getUserLoginInfo(context).getToken())
                .params("userId", App.userId);
        request.execute(new JsonCallback<RootEntity>() {
            @Override
            public void onSuccess(Response<RootEntity> response) {
                LogUtils.netInfo(TAG, "OkGo-onSuccess----------------");
                RootEntity entity = response.body();

                // A null body falls through every branch, so no event is posted in that case.
                if(entity!=null){
                    int code=response.body().getCode();
                    if (code== NetWorkCode.SUCCESS) {
                        String data=entity.getData();
                        LogUtils.netInfo(TAG, data);
                        if(data!=null){
                            // The envelope carries data as a JSON string, so it is parsed a second
                            // time here into KeyMoreBean.
                            KeyMoreBean keyMoreBean=new Gson().fromJson(data,KeyMoreBean.class);
                            // An empty room list yields an empty list, which subscribers can tell
                            // apart from the null list posted on failure.
                            List<UserKey> mList=new ArrayList<UserKey>();
                            for(int i=0;i<keyMoreBean.getUserRoomVoList().size();i++){
                                UserKey userKey=new UserKey();
                                // Every key starts unselected. The other fields are copied one to
                                // one from the server entry, and endTime is turned into a String
                                // by concatenation.
                                userKey.setCk_select(false);
                                userKey.setCount(keyMoreBean.getUserRoomVoList().get(i).getCount());
                                userKey.setEndTime(keyMoreBean.getUserRoomVoList().get(i).getEndTime()+"");
                                userKey.setId(keyMoreBean.getUserRoomVoList().get(i).getId());
                                userKey.setIsMain(keyMoreBean.getUserRoomVoList().get(i).getIsMain());
                                userKey.setKeyType(keyMoreBean.getUserRoomVoList().get(i).getKeyType());
                                userKey.setRoomId(keyMoreBean.getUserRoomVoList().get(i).getRoomId());
                                userKey.setRoomMsg(keyMoreBean.getUserRoomVoList().get(i).getRoomMsg());
                                userKey.setUserState(keyMoreBean.getUserRoomVoList().get(i).getUserState());
                                userKey.setXiaoQuId(keyMoreBean.getUserRoomVoList().get(i).getXiaoQuId());
                                userKey.setMainEndDate(keyMoreBean.getUserRoomVoList().get(i).getMainEndDate());
                                userKey.setXinYongTianShu(keyMoreBean.getUserRoomVoList().get(i).getXinYongTianShu());
                                userKey.setPhone(keyMoreBean.getUserRoomVoList().get(i).getPhone());
                                mList.add(userKey);
                            }
                            EventBus.getDefault().post(new UserKeyEvent(mList));
                        }
                    }else if (code == NetWorkCode.TOKENUSUAL) {
                        // A bare String is posted instead of a UserKeyEvent, so only String
                        // subscribers see this case.
                        EventBus.getDefault().post(context.getString(R.string.tokenusual));
                    }else{
                        // 数据请求错误
                        EventBus.getDefault().post(new UserKeyEvent(null));
                    }

                }
            }
            @Override
            public void onError(Response<RootEntity> response) {
                // Runs the JsonCallback error handling before the null event is posted.
                super.onError(response);
                LogUtils.netInfo(TAG, "OkGo-onError------------------");
                // 网络请求错误
                EventBus.getDefault().post(new UserKeyEvent(null));
            }
        });
    }
    @Override
    public void cancel() {
        // Removes every request tagged with this instance, including ones from earlier execute
        // calls.
        OkGo.getInstance().cancelTag(this);
    }

}
