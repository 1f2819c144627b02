/*
 * Lists card-person entries for the id passed in the intent and lets the user search them by name
 * through CardPersonProtocol. Tapping an entry sends a Bluetooth command to a matching elevator
 * device that was heard nearby. Results arrive over EventBus: a CardPersonEvent refills the list,
 * a BleSearchBean records a scanned device name and its RSSI, and a String ends the loading
 * dialog. BlueToothUtils reports the outcome of each command through result().
 */
package com.valmevio.app.page.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.CardPersonEvent;
import com.valmevio.app.model.BleDetailBean;
import com.valmevio.app.model.BleSearchBean;
import com.valmevio.app.model.CardPersonBean;
import com.valmevio.app.page.adapter.CardPersonAdapter;
import com.valmevio.app.protocol.CardPersonProtocol;
import com.valmevio.app.utils.BleSearchUtil;
import com.valmevio.app.utils.BlueToothUtils;
import com.valmevio.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPersonActivity  extends BaseActivity implements View.OnClickListener, CardPersonAdapter.itemClickListener, BlueToothUtils.BlueToothCallBack {
    private RecyclerView rvAddSearch;
    private CardPersonAdapter adapter;
    private Button btnAddSearch;
    private LinearLayout backLayout;
    private BlueToothUtils blueToothUtils;
    private LoadingDialog loadingDialog;
    private CardPersonProtocol protocol;
    private EditText etAddName;
    /**
     * Read from the intent in initData and sent with every query.
     */
    private String id = "";
    /**
     * Backing list of the adapter; it is replaced only when a query returns at least one entry.
     */
    private List<CardPersonBean.DataBean> list = new ArrayList<>();
    /**
     * Devices heard since the last attempt, with one entry per name where possible and the latest
     * RSSI. BLEOpen clears it when it finishes without an exception.
     */
    private List<BleDetailBean> blenamelist = new ArrayList<>();
    /**
     * Set by an item tap. It makes a failure show the weak-signal message, and is reset once that
     * message is shown.
     */
    private boolean iscard = false;

    @Override
    public void setContentView() {
        ImmersionBar.with(AddPersonActivity.this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_add_person);
    }

    @Override
    public void initViews(View view) {
        blueToothUtils = new BlueToothUtils(this, this);
        loadingDialog = new LoadingDialog(this);
        protocol = new CardPersonProtocol(this);
        backLayout = findViewById(R.id.backLayout);
        etAddName = findViewById(R.id.et_add_name);
        btnAddSearch = findViewById(R.id.btn_add_search);
        rvAddSearch = findViewById(R.id.rv_add_search);
        initTitle(getIntent().getStringExtra("name"));
        rvAddSearch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardPersonAdapter(this, list);
        rvAddSearch.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(this);
        backLayout.setOnClickListener(this);
        btnAddSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // The first query uses an empty name.
        protocol.execute("", id);
    }

    //接收查询消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardPersonEvent event) {
        // An empty result keeps the current list and only shows a toast.
        if (event.getMessage().size() == 0) {
            ToastUtils.show("暂无数据");
        } else {
            list.clear();
            list.addAll(event.getMessage());
            adapter.notifyDataSetChanged();
        }
    }

    //接收蓝牙广播的名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleService(BleSearchBean bleSearchBean) {
        if (bleSearchBean.getBleName() != null) {
            // deviceMap is shared and keyed by name, so a newer reading overwrites the older one.
            BleSearchUtil.deviceMap.put(bleSearchBean.getBleName(), bleSearchBean);
            // Earlier readings with the same name are removed before the new reading is appended.
            for (int i = 0; i < blenamelist.size(); i++) {
                if (blenamelist.get(i).getName().equals(bleSearchBean.getBleName())) {
                    blenamelist.remove(i);
                }
            }
            BleDetailBean bleDetailBean = new BleDetailBean();
            bleDetailBean.setName(bleSearchBean.getBleName());
            bleDetailBean.setRssi(bleSearchBean.getRssi());
            blenamelist.add(bleDetailBean);
        }
    }

    //接收计时广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String error) {
        loadingDialog.dismiss();
        if (error.contains("超时")) {
            showToast("指令发送失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.btn_add_search:
                // A search sends the typed name together with the id from the intent.
                protocol.execute(etAddName.getText().toString(), id);
                break;
        }
    }

    //开关蓝牙
    private void BLEOpen(String atime, String TagAction, String fangchanID, int i) {
        try {
            List<BleDetailBean> sortedBoolList = new ArrayList<>();
            for (int j = 0; j < blenamelist.size(); j++) {
                if (blenamelist.get(j).getName() != null) {
                    for (int k = 0; k < list.get(i).getSysDiantiList().size(); k++) {
                        if (blenamelist.get(j).getName().equals(list.get(i).getSysDiantiList().get(k).getSysDeviceDiantiCode())) {
                            sortedBoolList.add(blenamelist.get(j));
                        }
                    }
                }
            }
            if (sortedBoolList.size() == 0) {
                if (iscard) {
                    ToastUtils.show("当前控制信号弱\n请靠近信号源再次触发制卡操作！");
                    iscard = false;
                } else {
                    ToastUtils.show(getString(R.string.find_fail));
                }
                loadingDialog.dismiss();
                blenamelist.clear();
                return;
            }
            Collections.sort(sortedBoolList);
            // The RSSI is read from deviceMap, not from the list entry. For example, -95 is below
            // -90 and is rejected as too weak, while -80 is accepted.
            if (BleSearchUtil.deviceMap.get(sortedBoolList.get(0).getName()).getRssi() < -90) {
                loadingDialog.dismiss();
                if (iscard) {
                    ToastUtils.show("当前控制信号弱\n请靠近信号源再次触发制卡操作！");
                    iscard = false;
                } else {
                    ToastUtils.show(getString(R.string.manager_fail));
                }
            } else {
                // The command is the last two characters of the device name followed by TagAction.
                // For example, a name ending in "12" with action "06" gives "1206".
                blueToothUtils.AddOrRemoveBlueTooth(sortedBoolList.get(0).getName().substring(sortedBoolList.get(0).getName().length() - 2) + TagAction, fangchanID);
                loadingDialog.show();
            }
            blenamelist.clear();
        } catch (Exception e) {
            loadingDialog.dismiss();
            if (iscard) {
                ToastUtils.show("当前控制信号弱\n请靠近信号源再次触发制卡操作！");
                iscard = false;
            } else {
                ToastUtils.show(getString(R.string.manager_fail));
            }
        }
    }

    //列表item点击事件
    @Override
    public void itemClick(View view, int position) {
        // An entry with an empty code has no elevator bound. Any other entry triggers action "06"
        // for its fangchanId.
        if (list.get(position).getCode().equals("")) {
            ToastUtils.show("该房间所在单元暂未绑定电梯！");
        } else {
            iscard = true;
            loadingDialog.show();
            BLEOpen(list.get(position).getAtime(), "06", list.get(position).getFangchanId(), position);
        }
    }

    //蓝牙返回结果判断
    @Override
    public void result(String result) {
        // The command counts as sent only when the reply text contains "成功".
        loadingDialog.dismiss();
        if (result.contains("成功")) {
            showToast("指令发送成功");
        } else {
            showToast("指令发送失败");
        }
    }
}
