/*
 * Shows a user's keys: main keys go in a RecyclerView that does not scroll by itself, other keys
 * go in a GridView followed by an add-temporary-key footer, and a web page is loaded for the room
 * given by the "fcid" extra. initData starts the key-list request. A UserKeyEvent refills the two
 * adapter lists and, like the delete and change events, hands its keys to parserData, which caches
 * them in the greenDAO table through SaveTask or, for a null list, reads the table back through
 * LoadTask. Item and footer clicks open other screens. The share button requests a visitor
 * password, and the resulting SharePwdEvent is formatted and shared through the Umeng panel.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valmevio.app.App;
import com.valmevio.app.DBCache.GreenDaoUtil;
import com.valmevio.app.DBCache.entity.UserRoomVo;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.ChangeTempKeyEvent;
import com.valmevio.app.event.DeleteTempKeyEvent;
import com.valmevio.app.event.SharePwdEvent;
import com.valmevio.app.event.UserKeyEvent;
import com.valmevio.app.model.DemoExbean;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.page.activity.keymanager.AddTempKeyAct;
import com.valmevio.app.page.activity.keymanager.SubkeyAct;
import com.valmevio.app.page.adapter.KeyManagerChildAdapter;
import com.valmevio.app.page.adapter.KeyManagerRecAdapter;
import com.valmevio.app.protocol.ChangeTempStateProtocol;
import com.valmevio.app.protocol.DeleteTempKeyProtocol;
import com.valmevio.app.protocol.KeyListProtocal;
import com.valmevio.app.protocol.SharePwdProtocol;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.DateUtil;
import com.valmevio.app.utils.InstallApkUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.widget.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeyManagerAct extends BaseActivity implements KeyManagerRecAdapter.onItemClickListener, View.OnClickListener, UMShareListener {

    private KeyManagerRecAdapter exAdapter;
    /**
     * Rebuilt by splitData as up to three groups.
     */
    private List<DemoExbean> listParent = new ArrayList<>();
    private KeyListProtocal keyListProtocal;
    private SharePwdProtocol sharePwdProtocol;
    private static final int REQUEST_ADDTEM_ACT = 10001;
    private ImageView btnShare;
    /**
     * Backing list of exAdapter, holding keys whose isMain is "是". The adapter keeps this
     * instance, so it is cleared and refilled but never reassigned, and item clicks index into it.
     */
    private List<UserKey> list = new ArrayList<>();
    /**
     * Backing list of childAdapter for every other key, kept the same way as list.
     */
    private List<UserKey> listitem = new ArrayList<>();
    private KeyManagerChildAdapter childAdapter;
    /**
     * Latest key list from an event, or the cached rows when parserData falls back to them.
     */
    private List<UserKey> data;
    private List<UserKey> myList;
    private RefreshLayout refreshLayout;
    private RecyclerView expandableListView;
    private LinearLayout foot;
    private BridgeWebView llweb;
    private TextView tvFail;
    private TextView tv_child2;
    private TextView tv_child2_child;
    private DeleteTempKeyProtocol deleteTempKeyProtocol;
    private ChangeTempStateProtocol changeTempStateProtocol;
    private GridView rl_child;

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.key_manager_act);
    }
    private View footView;

    @Override
    public void initViews(View view) {
        initTitle(getResources().getString(R.string.title_key_manager));
        App.getInstance().addActivity(this);
        expandableListView = (RecyclerView) findViewById(R.id.expandable_listview);
        llweb = (BridgeWebView) findViewById(R.id.llweb);
        rl_child = (GridView) findViewById(R.id.rl_child);
        tvFail = (TextView) findViewById(R.id.tv_fail);
        btnShare = findViewById(R.id.btn_share);
        tv_child2 = findViewById(R.id.tv_child2);
        tv_child2_child = findViewById(R.id.tv_child2_child);
        // 添加临时钥匙的 footer 放在钥匙下面
        LinearLayout keys = (LinearLayout) rl_child.getParent();
        // Passing the parent with attachToRoot false gives footView that parent's layout params
        // without attaching it; the next lines insert it once, directly after rl_child.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.ui_key_foot, keys, false);
        foot = (LinearLayout) footView.findViewById(R.id.footView);
        keys.addView(footView, keys.indexOfChild(rl_child) + 1);
        exAdapter = new KeyManagerRecAdapter(getApplicationContext(), list);
        childAdapter = new KeyManagerChildAdapter(this, listitem);
        // Vertical scrolling is turned off for the main-key list.
        expandableListView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        expandableListView.setAdapter(exAdapter);
        rl_child.setAdapter(childAdapter);
        // A missing "status" extra counts as false and hides the share button.
        boolean status = getIntent().getBooleanExtra("status", false);
        if (!status) {
            btnShare.setVisibility(View.GONE);
        } else {
            btnShare.setVisibility(View.VISIBLE);
        }
        llweb.setVisibility(View.VISIBLE);
        tvFail.setVisibility(View.GONE);
        // The roomId query value is the "fcid" extra, the same value the share request sends.
        WebSet("http://app.example/question/index.html#/dianTiPassword?roomId=" + getIntent().getStringExtra("fcid"));


    }

    @Override
    public void initListeners() {
        footView.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        // The activity handles both the plain and the IC item clicks of the main-key adapter.
        exAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        showLoading();
        //获取钥匙列表信息
        keyListProtocal = new KeyListProtocal(this);
        sharePwdProtocol = new SharePwdProtocol(this);
        deleteTempKeyProtocol = new DeleteTempKeyProtocol(mActivity);
        changeTempStateProtocol = new ChangeTempStateProtocol(mActivity);
        keyListProtocal.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserKeyEvent event) {
        dismissLoading();
        // Clearing rather than replacing keeps the adapters bound to the same lists and stops a
        // second UserKeyEvent from appending duplicates.
        list.clear();
        listitem.clear();
        Logger.e("UserKeyEvent---------");
        data = event.getUserKeys();
        // A list is kept in the cache; none (a failed request) takes the cached keys into data.
        parserData(data);
        // This loop reads data as parserData left it. The string "是" sends a key to list, and any
        // other isMain value sends it to listitem.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsMain().equals("是")) {
                list.add(data.get(i));
            } else {
                listitem.add(data.get(i));
            }
        }
        // With no non-main keys, the two headers above the grid are hidden.
        if (listitem.size() == 0) {
            tv_child2.setVisibility(View.GONE);
            tv_child2_child.setVisibility(View.GONE);
        } else {
            tv_child2.setVisibility(View.VISIBLE);
            tv_child2_child.setVisibility(View.VISIBLE);
        }
        // Both adapters are notified only after both lists are filled.
        exAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();

    }

    //删除临时密码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteTempKeyEvent event) {
        Logger.e("DeleteTempKeyEvent---------");
        // Unlike the key-list event, this one only recaches and regroups; list, listitem and the
        // adapters stay unchanged.
        parserData(event.getUserKeys());
    }

    //修改临时密码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeTempKeyEvent event) {
        Logger.e("ChangeTempKeyEvent---------");
        // Replaces data as well, but, like the delete event, leaves the adapter lists untouched.
        data = event.getData();
        parserData(data);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SharePwdEvent event) {
        String data = event.getBean().getData();
        // The password needs at least five characters. For example, "123456" becomes "12   3   4
        // 5   6   " before the hint line, and everything from index 5 on stays in the last group.
        share("访客密码：" + data.substring(0, 2) + "   " + data.substring(2, 3) + "   " + data.substring(3, 4) + "   " +
                data.substring(4, 5) + "   " + data.substring(5) + "   " + "\n" + "友情提示：点亮密码按钮再输入楼层和动态码");
    }

    /**
     * A non-null list is written to the database and then grouped. A null list falls back to the
     * cached rows instead, which become data.
     */
    public void parserData(List<UserKey> list) {
        dismissLoading();
        if (list != null) {
            saveData(list);
            splitData(list);
        } else {
            dismissLoading();
            try {
                // loadData blocks this thread until the background read ends. An exception is only
                // printed, which leaves data and the groups as they were.
                data = loadData();
                splitData(data);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void splitData(List<UserKey> list) {
        // myList is assigned only here. Until the keys arrive it stays null, and the add-key
        // screen then receives null.
        myList = new ArrayList<>();
        List<UserKey> subList = new ArrayList<>();
        List<UserKey> tempList = new ArrayList<>();
        // Keys with a type other than 0, 1 or 2 land in no group.
        for (UserKey userKey : list) {
            int keyType = userKey.getKeyType();
            switch (keyType) {
                case 0://业主
                    myList.add(userKey);
                    break;
                case 1://子业主
                    subList.add(userKey);
                    break;
                case 2://临时钥匙
                    tempList.add(userKey);
                    break;
            }
        }
        // Groups are added in the order owner, sub-owner, temporary, each one only when it has
        // keys. For example, two sub-owner keys and one temporary key give two groups, with
        // sub-owner first. The temporary group gets no tips2.
        listParent = new ArrayList<>();
        if (myList.size() > 0) {
            DemoExbean demoExbean = new DemoExbean();
            demoExbean.childList = myList;
            demoExbean.tips1 = "业主钥匙";
            demoExbean.tips2 = "您在自己家的钥匙";
            demoExbean.keyType = 0;
            listParent.add(demoExbean);
        }

        if (subList.size() > 0) {
            DemoExbean demoExbean = new DemoExbean();
            demoExbean.childList = subList;
            demoExbean.tips1 = "子业主钥匙";
            demoExbean.tips2 = "您在别人家的钥匙";
            demoExbean.keyType = 1;
            listParent.add(demoExbean);
        }

        if (tempList.size() > 0) {
            DemoExbean demoExbean = new DemoExbean();
            demoExbean.childList = tempList;
            demoExbean.tips1 = "临时钥匙";
            demoExbean.keyType = 2;
            listParent.add(demoExbean);
        }
        tempList.size();


    }

    private List<UserKey> loadData() throws ExecutionException, InterruptedException {
        LoadTask task = new LoadTask();
        // get() waits on the calling thread for doInBackground's result. Called from a main-thread
        // event handler, it makes the UI wait for the table read.
        List<UserKey> dataList = task.execute().get();
        Logger.e("loaddata:" + dataList.size());
        return dataList;
    }

    private void saveData(List<UserKey> data) {
        Logger.e("saveData");
        // Saving runs in the background and is not awaited; parserData groups the list straight
        // after.
        new SaveTask().execute(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footView: //添加临时钥匙
                Intent intent = new Intent(this, AddTempKeyAct.class);
                Bundle bundle = new Bundle();
                // The add screen receives the owner keys from the last splitData call under
                // "mainkey".
                bundle.putSerializable("mainkey", (Serializable) myList);//发送集合类型
                intent.putExtras(bundle);
                // The request code lets onActivityResult recognise this screen's result.
                startActivityForResult(intent, REQUEST_ADDTEM_ACT);
                break;

            case R.id.btn_share:
                sharePwdProtocol.execute(getIntent().getStringExtra("fcid"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the add screen re-runs the key-list request; any other result
        // leaves the lists as they are.
        if (requestCode == REQUEST_ADDTEM_ACT && resultCode == 200) {
            Logger.e("onActivityResult-----------");
            keyListProtocal.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Each protocol is cancelled and dropped before super.onDestroy. A null field here would
        // throw, which is why initData must have created all four.
        keyListProtocal.cancel();
        keyListProtocal = null;
        deleteTempKeyProtocol.cancel();
        deleteTempKeyProtocol = null;
        changeTempStateProtocol.cancel();
        changeTempStateProtocol = null;
        sharePwdProtocol.cancel();
        sharePwdProtocol = null;
        super.onDestroy();
    }

    @Override
    public void itemClickListener(View v, int position) {
        // position indexes list, the main keys that the adapter was built with.
        UserKey bean = list.get(position);
        Intent intent = new Intent(KeyManagerAct.this, SubkeyAct.class);
        // ATime pushes the main end date out by getXinYongTianShu() days. The day count times
        // 86,400,000 is added to the parsed stamp, so 3 days add 259,200,000.
        long etime = Long.parseLong(DateUtil.dateToStamp(bean.getMainEndDate()));
        long MainTime = etime + bean.getXinYongTianShu() * 24 * 60 * 60 * 1000;
        intent.putExtra("ATime", MainTime);
        intent.putExtra("roomid", bean.getRoomId());
        intent.putExtra("keyid", bean.getId());
        intent.putExtra("time", bean.getMainEndDate());//钥匙的过期时间
        intent.putExtra("xiaoQuInfo", getIntent().getSerializableExtra("xiaoQuInfo"));
        // App.currentKeyId is shared static state, set to the clicked key before the sub-key
        // screen opens.
        App.currentKeyId = bean.getId();
        intent.putExtra("roomMsg", bean.getRoomMsg());
        intent.putExtra("xiaoquid", bean.getXiaoQuId());
        startActivity(intent);
    }

    @Override
    public void itemICClickListener(View v, int position) {
        UserKey bean = list.get(position);
        Intent intent = new Intent(this, ICManagerActivity.class);
        // Unlike the plain item click, "time" here comes from this activity's own intent, not from
        // the clicked key.
        intent.putExtra("time", getIntent().getStringExtra("time"));//钥匙的过期时间
        intent.putExtra("xiaoQuInfo", getIntent().getSerializableExtra("xiaoQuInfo"));
        intent.putExtra("roomid", bean.getRoomId());
        startActivity(intent);
    }


    //分享
    private void share(String msg) {
        // When isWeixinAvilible reports false, only a toast appears and the share panel never
        // opens.
        if (!InstallApkUtils.isWeixinAvilible(this)) {
            ToastUtil.showToast(this, "请先安装微信");
            return;
        }
        // The activity is the share callback, so the outcome arrives in onResult, onError or
        // onCancel and is shown as a toast.
        new ShareAction(this).withText(msg)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this).open();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showToast("分享取消");
    }

    private void WebSet(String webUrl) {
        llweb.loadUrl(webUrl);
    }

    /**
     * Static, so the task holds no reference to the activity. It maps every cached UserRoomVo row
     * to a UserKey, using idStr and roomIdStr as the key's string ids.
     */
    static class LoadTask extends AsyncTask<Void, Integer, List<UserKey>> {
        @Override
        protected void onPreExecute() {
            Logger.e("onPreExecute");
        }
        @Override
        protected List<UserKey> doInBackground(Void... arg0) {
            List<UserRoomVo> list = GreenDaoUtil.getUserRoomVoDao().loadAll();
            List<UserKey> tempList = new ArrayList<>();
            for (UserRoomVo roomVo : list) {
                UserKey userKey = new UserKey();
                userKey.setId(roomVo.getIdStr());
                userKey.setRoomId(roomVo.getRoomIdStr());
                userKey.setIsMain(roomVo.getIsMain());
                userKey.setEndTime(roomVo.getEndTime());
                userKey.setUserState(roomVo.getUserState());
                userKey.setXiaoQuId(roomVo.getXiaoQuId());
                userKey.setRoomMsg(roomVo.getRoomMsg());
                userKey.setKeyType(roomVo.getKeyType());
                userKey.setCount(roomVo.getCount());
                tempList.add(userKey);
            }
            return tempList;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }
    }

    /**
     * Runs one insertOrReplace per key on a background thread and returns true once the loop
     * finishes; onPostExecute does nothing with that result.
     */
    static class SaveTask extends AsyncTask<List<UserKey>, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            Logger.e("onPreExecute");
        }

        @Override
        protected Boolean doInBackground(List<UserKey>... params) {

            List<UserKey> data = params[0];
            boolean loadSuccessfully;
            List<UserRoomVo> svoList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                UserKey bean = data.get(i);
                UserRoomVo svo = new UserRoomVo();
                if (bean.getId() != null) {
                    String idStr = bean.getId();
                    // The first 18 characters of the id become both the numeric row id and roomId,
                    // and 18 digits always fit in a long. An id shorter than 18 characters, or one
                    // with non-digits among them, throws here. A key with a null id gets neither
                    // value.
                    Long idLong = Long.parseLong(idStr.substring(0, 18));
                    Logger.e("idLong:" + idLong);
                    svo.setId(idLong);
                    svo.setIdStr(bean.getId());
                    svo.setRoomId(idLong);
                }
                svo.setRoomIdStr(bean.getRoomId());
                svo.setIsMain(bean.getIsMain());
                svo.setRoomMsg(bean.getRoomMsg());
                svo.setXiaoQuId(bean.getXiaoQuId());
                svo.setUserState(bean.getUserState());
                // Concatenating with "" stores endTime in its string form.
                svo.setEndTime(bean.getEndTime() + "");
                svo.setKeyType(bean.getKeyType());
                svo.setCount(bean.getCount());
                // Keys that share their first 18 id characters replace each other's row. Rows for
                // keys missing from this list are not removed, so loadAll still returns them.
                GreenDaoUtil.getUserRoomVoDao().insertOrReplace(svo);
            }
            List<UserRoomVo> list = GreenDaoUtil.getUserRoomVoDao().loadAll();
            for (UserRoomVo userRoomVo : list) {
            }
            loadSuccessfully = true;

            return loadSuccessfully;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }
    }
}
