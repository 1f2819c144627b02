/*
 * Shows the sub-keys of one room as a list, lets the user open, edit, enable, disable or delete
 * each one, and caches the keys in the local greenDAO database. initData reads the room from the
 * intent and starts the key request, and results come back as EventBus events on the main thread.
 * The sub-key handlers (list load, delete, state change) save the list in the background through
 * SaveTask and redraw it through parserData. When the server sends no list, LoadTask rebuilds it
 * from the cache. The static RoomKey, taken from the current key id, ties cached sub-keys to their
 * room row.
 */
package com.valmevio.app.page.activity.keymanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.DBCache.GreenDaoUtil;
import com.valmevio.app.DBCache.entity.SubUserRoomVo;
import com.valmevio.app.DBCache.entity.UserRoomVo;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.ChangeChildKeyEvent;
import com.valmevio.app.event.ChildKeyEvent;
import com.valmevio.app.event.DeleteKeyEvent;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.page.activity.mainfunction.ICManagerActivity;
import com.valmevio.app.page.adapter.SubKeyAdapter;
import com.valmevio.app.pop.KeyStatusPop;
import com.valmevio.app.protocol.ChangeStateProtocol;
import com.valmevio.app.protocol.ChildKeyProtocal;
import com.valmevio.app.protocol.DeleteKeyProtocol;
import com.valmevio.app.protocol.KeyRenewalProtocol;
import com.valmevio.app.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc  :子钥匙
 */

public class SubkeyAct extends BaseActivity implements View.OnClickListener,
        SubKeyAdapter.CnSelectState, AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener, DatePicker.OnDateChangedListener,
        KeyStatusPop.onSubmitClickListener {
    private TextView childName;
    private ListView list_view;
    private SubKeyAdapter adapter;
    private LinearLayout tipsLayout;
    private RelativeLayout noneTipsLayout;
    private TextView keyCount; //子钥匙个数
    private TextView tvIcManage; //IC卡管理
    private TextView tvAddKey;
    private String roomId, xiaoquId;
    private int year;
    private int month;
    private int day;
    private StringBuffer date = new StringBuffer();
    private DeleteKeyProtocol deleteKeyProtocol;
    private ChangeStateProtocol changeStateProtocol;
    private ChildKeyProtocal childKeyProtocal;
    private KeyRenewalProtocol keyRenewalProtocol;
    /**
     * Static because the static nested SaveTask and LoadTask cannot read instance fields; it stays
     * null when the intent has no room id or App.currentKeyId is null, and both tasks then fail in
     * Long.parseLong.
     */
    private static String RoomKey;//当前钥匙ID的前18位
    private static String MiankeyId;//当前钥匙ID
    private List<UserKey> list = new ArrayList<>();
    private String time;
    private KeyStatusPop keyStatusPop;
    /**
     * Set when a delete is confirmed and read back in the DeleteKeyEvent handler to find the cache
     * row to remove.
     */
    private String currentDeleteKeyId;//当前要删除的钥匙Id


    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.sub_key_act);
    }

    @Override
    public void initViews(View view) {
        // Registers this screen with the app's activity list.
        App.getInstance().addActivity(this);
        keyStatusPop = new KeyStatusPop(this);
        list_view = (ListView) findViewById(R.id.list_view);
        childName = (TextView) findViewById(R.id.child_name);
        tvIcManage = (TextView) findViewById(R.id.tv_ic_manage);
        tvAddKey = (TextView) findViewById(R.id.tv_add_key);
        // Starts empty; rows arrive through parserData once the key request answers.
        adapter = new SubKeyAdapter(getApplicationContext(),
                new ArrayList<>());
        list_view.setAdapter(adapter);
        tipsLayout = (LinearLayout) findViewById(R.id.tips);
        noneTipsLayout = (RelativeLayout) findViewById(R.id.none_tips_lauout);
        keyCount = (TextView) findViewById(R.id.key_count);

    }

    @Override
    public void initListeners() {
        findViewById(R.id.add_key).setOnClickListener(this);
        tvIcManage.setOnClickListener(this);
        tvAddKey.setOnClickListener(this);
        adapter.setCnSelectStateLis(this);
        list_view.setOnItemLongClickListener(this);
        list_view.setOnItemClickListener(this);
        // The pop reports a confirmed state change back through submitClickListener.
        keyStatusPop.setOnSubmitClickListener(this);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("roomMsg");
        roomId = getIntent().getStringExtra("roomid");
        if (roomId != null) {
            xiaoquId = getIntent().getStringExtra("xiaoquid");
            // Only the first 18 characters of the id are kept, which also fits in a long (at most
            // 18 digits); an id shorter than 18 characters makes substring throw.
            MiankeyId = App.currentKeyId;
            if (MiankeyId != null) {
                RoomKey = MiankeyId.substring(0, 18);
                Logger.e("MiankeyId:" + MiankeyId);
            }
        }
        initTitle(title);
        childName.setText(title);
        childKeyProtocal = new ChildKeyProtocal(mActivity);
        // The request answers asynchronously with a ChildKeyEvent, which fills the list.
        childKeyProtocal.execute(roomId);
        changeStateProtocol = new ChangeStateProtocol(mActivity);
        deleteKeyProtocol = new DeleteKeyProtocol(mActivity);
        // Created here but, unlike the other three protocols, not cancelled in onDestroy.
        keyRenewalProtocol = new KeyRenewalProtocol(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.add_key:
                break;
            case R.id.tv_ic_manage://IC卡管理
                intent = new Intent(this, ICManagerActivity.class);
                // Forwards the values this screen itself received, so the IC card screen gets the
                // same time and estate data.
                intent.putExtra("time", getIntent().getStringExtra("time"));
                intent.putExtra("xiaoQuInfo", getIntent().getSerializableExtra("xiaoQuInfo"));
                intent.putExtra("roomid", roomId);
                startActivity(intent);
                break;
            case R.id.tv_add_key:  //添加子钥匙
                intent = new Intent(this, AddSubkeyAct.class);
                intent.putExtra("xiaoquid", xiaoquId);
                intent.putExtra("roomid", roomId);
                intent.putExtra("title", titleNameView.getText().toString());
                // Passes 0 when this screen was started without an ATime extra.
                intent.putExtra("ATime", getIntent().getLongExtra("ATime", 0));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteKeyEvent event) {
        Logger.e("DeleteKeyEvent----");
        dismissLoading();
        ToastUtils.show("操作成功");
        List<UserKey> userKeys = event.getUserKeys();
        if (userKeys != null) {
            //从本地缓存中删除该子钥匙
            saveData(userKeys);
            // The cache row id is the 18-character prefix of the key id, the same rule SaveTask
            // uses when writing, so this removes exactly the row that was stored for the deleted
            // key.
            String DeleteKey = currentDeleteKeyId.substring(0, 18);
            Logger.e("DeleteKey:" + DeleteKey);
            GreenDaoUtil.getSubUserRoomVoDao().deleteByKey(Long.parseLong(DeleteKey));
            parserData(userKeys);
        } else {
            ToastUtils.show("操作失败");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildKeyEvent event) {
        list.clear();
        List<UserKey> data = event.getData();
        if (data != null) {
            saveData(data);
            parserData(data);
        } else {  //获取缓存
            try {
                // Blocks until LoadTask finishes, so the cached list is complete before it is
                // shown.
                List<UserKey> userKeys = loadData();
                parserData(userKeys);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the keys whenever the screen comes back into view, so changes made in
        // AddSubkeyAct or the IC card screen appear without a manual refresh.
        childKeyProtocal.execute(roomId);
    }

    private void saveData(List<UserKey> data) {
        // Runs on a background thread; callers go on to redraw without waiting for the write.
        SaveTask saveTask = new SaveTask();
        saveTask.execute(data);
    }

    /**
     * Always returns a list, empty when the room has no cache row, so parserData never receives
     * null from here.
     */
    private List<UserKey> loadData() throws ExecutionException, InterruptedException {
        LoadTask loadTask = new LoadTask();
        AsyncTask<Void, Integer, List<UserKey>> execute = loadTask.execute();
        List<UserKey> userKeys = execute.get();
        if (userKeys == null) {
            userKeys = new ArrayList<>();
        }
        Logger.e("loaddata:" + userKeys.size());
        return userKeys;
    }

    /**
     * Writes each key as a SubUserRoomVo row keyed by the numeric 18-character prefix of its id;
     * insertOrReplace means a key seen again overwrites its earlier row instead of adding a
     * duplicate.
     */
    static class SaveTask extends AsyncTask<List<UserKey>, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            Logger.e("onPreExecute");
        }

        @Override
        protected Boolean doInBackground(List<UserKey>... params) {
            List<UserKey> keys = params[0];
            Logger.e("keys_Size:" + keys.size());
            Logger.e("doInBackground");
            for (int i = 0; i < keys.size(); i++) {
                UserKey userKey = keys.get(i);
                SubUserRoomVo subUserRoomVo = new SubUserRoomVo();
                // An id shorter than 18 characters or with non-digit characters in that prefix
                // throws here and stops the rest of the loop.
                Long ID = Long.parseLong(userKey.getId().substring(0, 18));
                subUserRoomVo.setId(ID);
                Logger.e("TTT 存入数据库的id:" + ID);
                subUserRoomVo.setIdStr(userKey.getId());
                // The numeric room link comes from the static RoomKey rather than from the key
                // itself, while the room's own id string is kept in roomIdStr.
                subUserRoomVo.setRoomId(Long.parseLong(RoomKey));
                subUserRoomVo.setRoomIdStr(userKey.getRoomId());
                subUserRoomVo.setIsMain(userKey.getIsMain());
                subUserRoomVo.setRoomMsg(userKey.getRoomMsg());
                subUserRoomVo.setXiaoQuId(userKey.getXiaoQuId());
                subUserRoomVo.setUserState(userKey.getUserState());
                // The end time is stored as its string form and read back unchanged by LoadTask.
                subUserRoomVo.setEndTime(userKey.getEndTime() + "");
                GreenDaoUtil.getSubUserRoomVoDao().insertOrReplace(subUserRoomVo);
            }
            // Only logs every cached room row; the result does not depend on it and it always
            // returns true.
            List<UserRoomVo> userRoomVoList = GreenDaoUtil.getUserRoomVoDao().loadAll();
            for (UserRoomVo vo : userRoomVoList) {
                Logger.e("打印vo:" + "ID:" + vo.getId() + "\nIDsTR:" + vo.getIdStr() + "\nRoonId:"
                        + vo.getRoomId() + "\nROOM_MESSAGE:" + vo.getRoomMsg());
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {

        }
    }

    /**
     * Rebuilds UserKey objects from the sub-key rows attached to the room row whose id is RoomKey;
     * returns null when that room row does not exist.
     */
    static class LoadTask extends AsyncTask<Void, Integer, List<UserKey>> {
        @Override
        protected void onPreExecute() {
            Logger.e("onPreExecute");
        }

        @Override
        protected List<UserKey> doInBackground(Void... params) {
            UserRoomVo userRoomVo = GreenDaoUtil.getUserRoomVoDao().load(Long.parseLong(RoomKey));
            if (userRoomVo != null) {
                List<SubUserRoomVo> childRooms = userRoomVo.getSubList();
                List<UserKey> list = new ArrayList<>();
                // Copies back every field SaveTask wrote, except the numeric ids, which UserKey
                // does not carry.
                for (SubUserRoomVo subUserRoomVo : childRooms) {
                    UserKey subKey = new UserKey();
                    subKey.setId(subUserRoomVo.getIdStr());
                    subKey.setRoomId(subUserRoomVo.getRoomIdStr());
                    subKey.setIsMain(subUserRoomVo.getIsMain());
                    subKey.setEndTime(subUserRoomVo.getEndTime());
                    subKey.setUserState(subUserRoomVo.getUserState());
                    subKey.setXiaoQuId(subUserRoomVo.getXiaoQuId());
                    subKey.setRoomMsg(subUserRoomVo.getRoomMsg());
                    list.add(subKey);
                    Logger.e("打印vo:" + "ID:" + subKey.getId() + "\ngetXiaoQuId:" + subKey.getXiaoQuId()
                            + "\nIS_MAIN:" + subKey.getIsMain() + "\nRoomId:" + subUserRoomVo.getRoomId());
                }
                return list;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeChildKeyEvent event) {
        List<UserKey> data = event.getData();
        if (data != null) {
            saveData(data);
            ToastUtils.show("钥匙状态更新成功");
            parserData(data);
        } else {
            ToastUtils.show("钥匙状态更新失败");
        }
    }

    /**
     * MAIN_ORDERED queues the event for the main thread in posting order; this string event
     * reports the result of an expiry date change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(String isSuccess) {
        dismissLoading();
        if (isSuccess.equals("成功")) {
            // On success the list is fetched again so the new expiry date shows.
            childKeyProtocal.execute(roomId);
            ToastUtils.show("修改到期时间成功");
        } else {
            // The token message is shown as the server sent it; any other failure text is replaced
            // by a general failure message.
            ToastUtils.show(isSuccess.equals(getString(R.string.tokenusual)) ? isSuccess : "修改到期时间失败");
        }
    }

    private void parserData(List<UserKey> data) {
        // The list mirrors the shown data. Adapter positions index into it in onItemClick and
        // submitClickListener.
        list.clear();
        list.addAll(data);
        // Both branches hide the two tip layouts; only the adapter call differs.
        if (data.size() == 0) {
            tipsLayout.setVisibility(View.GONE);
            noneTipsLayout.setVisibility(View.GONE);
            adapter.clearData();
        } else {
            tipsLayout.setVisibility(View.GONE);
            noneTipsLayout.setVisibility(View.GONE);
            adapter.addData(data);
        }
        // Shows the count of the passed list, for example three keys give "共3把".
        keyCount.setText("共" + data.size() + "把");
    }

    /**
     * Called by the adapter's state control; the confirmation text depends on whether the key is
     * currently available.
     */
    @Override
    public void onSelectState(int position) {
        String msg;
        UserKey userKey = adapter.getData().get(position);
        if (!userKey.getUserState().equals("可用")) {
            msg = "确定重新启用钥匙？";
        } else {
            msg = "确定关闭此钥匙？";
        }
        // The position and message are handed to the pop before it is shown.
        keyStatusPop.getPosition(position, msg)
                .showPopupWindow();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        UserKey userKey = adapter.getData().get(position);
        showDialog(userKey.getRoomMsg(), userKey.getId(), userKey.getRoomId());
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    private void showDialog(String roomMsg, String id, String currentRoomid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);
        View dialogView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.ui_delete_subkey, null);
        final TextView dialog_content = (TextView) dialogView.findViewById(R.id.dialog_content);
        TextView subkeyName = (TextView) dialogView.findViewById(R.id.subkey_name);
        subkeyName.setText(roomMsg);
        Button btn_sure = (Button) dialogView.findViewById(R.id.dialog_btn_sure);
        Button btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
        final android.app.AlertDialog loginDialog = builder.create();
        loginDialog.show();
        // The custom layout is set on the window after show(), so it replaces the content the
        // dialog builds on showing.
        loginDialog.getWindow().setContentView(dialogView);
        Window dialogWindow = loginDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        btn_sure.setOnClickListener((View.OnClickListener) view -> {
            // Remembered before the request starts so the DeleteKeyEvent handler knows which cache
            // row to drop.
            currentDeleteKeyId = id;
            deleteKeyProtocol.execute(currentRoomid, id);
            loginDialog.dismiss();
            // The loading view stays until dismissLoading in the DeleteKeyEvent handler.
            showLoading();
        });
        btn_cancel.setOnClickListener((View.OnClickListener) view -> { loginDialog.dismiss(); });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AddSubkeyAct.class);
        intent.putExtra("title", titleNameView.getText().toString());
        intent.putExtra("edit", true);
        // Opens the same edit screen that submitClickListener uses for expired keys, passing the
        // selected UserKey.
        intent.putExtra("info", list.get(position));
        intent.putExtra("ATime", getIntent().getLongExtra("ATime", 0));
        startActivity(intent);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        this.year = year;
        // monthOfYear from DatePicker is zero-based, so January is stored as 0.
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    @Override
    public void submitClickListener(View v, int position) {  //状态按钮的点击事件
        List<UserKey> data = adapter.getData();
        if (data != null) {
            String id = data.get(position).getId();
            // Compares the key's end day with today, both as local midnight; the key is toggled
            // only when its end day is after today. An end day of tomorrow gives a positive
            // difference and a state change; an end day of today gives 0, and an unparseable end
            // time counts as 0, so both lead to the edit screen.
            if (dateToStamp(String.valueOf(list.get(position).getEndTime()))
                    - dateToStamp(stampToDate(System.currentTimeMillis()))
                    > 0) {
                // The answer arrives as a ChangeChildKeyEvent.
                changeStateProtocol.execute(id);
            } else {
                // An expired key opens the edit screen instead, where a new end date can be set.
                Intent intent = new Intent(this, AddSubkeyAct.class);
                intent.putExtra("title", titleNameView.getText().toString());
                intent.putExtra("edit", true);
                intent.putExtra("info", list.get(position));
                intent.putExtra("ATime", getIntent().getLongExtra("ATime", 0));
                startActivity(intent);
            }

        }
    }

    //将时间转换为时间戳
    private long dateToStamp(String time) {
        // A new formatter per call; only the date part is read, and any text after it is ignored
        // by parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The result is the epoch milliseconds of local midnight of that day, or 0 for a string
        // that does not parse.
        return date == null ? 0 : date.getTime();
    }

    //将时间戳转换为日期字符串
    private String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
                "yyyy-MM-dd");
        // Formats in the device's default time zone, the same one dateToStamp parses with, so
        // today's string maps back to local midnight.
        Date date = new Date(s);
        res = simpleDateFormat1.format(date);
        return res;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so their answers are not delivered after the screen has gone.
        deleteKeyProtocol.cancel();
        changeStateProtocol.cancel();
        childKeyProtocal.cancel();
        super.onDestroy();
    }

}
