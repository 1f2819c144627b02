/*
 * Lets the user pick one item from a grid loaded by UpdatePersonProtocol for the intent's "id",
 * loads that item's danyuan records, then sends each record's fangchanId to the nearest matching
 * BLE door device. initData requests the grid, and UpdatePersonEvent fills it. A grid click
 * requests the records, and UpdateDanyuanEvent stores them in dataBeanList. The upload button
 * requires those records, matches scanned devices from onBleService against the intent's edlist
 * codes, confirms an estimated time, and schedules one BleDo call every 2 seconds. BlueToothUtils
 * reports back through result, which closes the loading dialog.
 */
package com.valmevio.app.page.activity.mine;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feasycom.util.FileUtil;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.UpdateDanyuanEvent;
import com.valmevio.app.event.UpdatePersonEvent;
import com.valmevio.app.model.BleDetailBean;
import com.valmevio.app.model.BleSearchBean;
import com.valmevio.app.model.ElevatorDoorBean;
import com.valmevio.app.model.UpdateDanyuanBean;
import com.valmevio.app.model.UpdatePersonBean;
import com.valmevio.app.page.adapter.UpdatePersonAdapter;
import com.valmevio.app.protocol.UpdateDanyuanProtocol;
import com.valmevio.app.protocol.UpdatePersonProtocol;
import com.valmevio.app.utils.BleSearchUtil;
import com.valmevio.app.utils.BlueToothUtils;
import com.valmevio.app.utils.StringUtils;
import com.valmevio.app.widget.LoadingDialog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatePersonActivity extends BaseActivity implements BlueToothUtils.BlueToothCallBack,View.OnClickListener,UpdatePersonAdapter.itemClickListener {

    private LinearLayout backLayout;
    private Button btnUpdateMan;
    private RecyclerView rvUpdate;
    private UpdatePersonAdapter adapter;
    private UpdatePersonProtocol updatePersonProtocol;
    private UpdateDanyuanProtocol updateDanyuanProtocol;
    private LoadingDialog loadingDialog;
    /**
     * Every scanned device seen so far, holding a name and its latest RSSI; onBleService fills it
     * and BLEOpen reads it.
     */
    private List<BleDetailBean> blenamelist=new ArrayList<>();
    private BlueToothUtils blueToothUtils;
    /**
     * The scanned devices whose name equals an edlist code, each tagged with that entry's id;
     * after sorting, BleDo uses entry 0.
     */
    List<BleDetailBean> blelist=new ArrayList<>();
    /**
     * Door entries passed in the intent under "edlist"; their codes decide which scanned devices
     * count.
     */
    private ArrayList<ElevatorDoorBean> edlist=new ArrayList<>();
    private String recordfloor,floorString;
    private List<UpdatePersonBean.DataBean> list=new ArrayList<>();
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_update_person);
    }

    @Override
    public void initViews(View view) {
        initTitle("上传住户信息");
        loadingDialog=new LoadingDialog(UpdatePersonActivity.this);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        btnUpdateMan= (Button) findViewById(R.id.btn_update_man);
        rvUpdate= (RecyclerView) findViewById(R.id.rv_update);
        updatePersonProtocol=new UpdatePersonProtocol(UpdatePersonActivity.this);
        updateDanyuanProtocol=new UpdateDanyuanProtocol(UpdatePersonActivity.this);
        blueToothUtils=new BlueToothUtils(UpdatePersonActivity.this,UpdatePersonActivity.this);
        adapter=new UpdatePersonAdapter(UpdatePersonActivity.this,list);
        rvUpdate.setLayoutManager(new GridLayoutManager(UpdatePersonActivity.this,3));
        rvUpdate.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        btnUpdateMan.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        edlist=(ArrayList<ElevatorDoorBean>)getIntent().getSerializableExtra("edlist");
        updatePersonProtocol.execute(getIntent().getStringExtra("id"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleService(BleSearchBean bleSearchBean) {
        if (bleSearchBean.getBleName()!=null){
            BleSearchUtil.deviceMap.put(bleSearchBean.getBleName(), bleSearchBean);
            for (int i=0;i<blenamelist.size();i++){
                if (blenamelist.get(i).getName().equals(bleSearchBean.getBleName())){
                    blenamelist.remove(i);
                }
            }
            BleDetailBean bleDetailBean=new BleDetailBean();
            bleDetailBean.setName(bleSearchBean.getBleName());
            bleDetailBean.setRssi(bleSearchBean.getRssi());
            blenamelist.add(bleDetailBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        // Only the scan-timeout message closes the loading dialog; other strings are ignored here.
        if (s.equals(getString(R.string.scan_timeout))){
            loadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePersonEvent updatePersonEvent) {
        list.clear();
        list.addAll(updatePersonEvent.getMessage());
        // A new list arrives with no item selected, so the click handler starts from a clean
        // state.
        for (int i=0;i<list.size();i++){
            list.get(i).setIs(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Records of the selected grid item; the upload button refuses to run while this is empty.
     */
    private List<UpdateDanyuanBean.DataBean> dataBeanList= new ArrayList<>();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateDanyuanEvent updateDanyuanEvent) {
        // Closes the dialog that click opened while the records were loading.
        loadingDialog.dismiss();
        dataBeanList.clear();
        dataBeanList.addAll(updateDanyuanEvent.getMessage());

    }

    /**
     * Keeps a device only if it has a name and that name equals an edlist code. A name that
     * matches several codes is added once per match.
     */
    private void BLEOpen(){
        try {
            blelist.clear();
            for (int i=0;i<blenamelist.size();i++){
                if (blenamelist.get(i).getName()!=null){
                        for (int j=0;j<edlist.size();j++){
                            if (blenamelist.get(i).getName().equals(edlist.get(j).getCode())){
                                blenamelist.get(i).setId(edlist.get(j).getId());
                                blelist.add(blenamelist.get(i));
                            }
                        }
                }
            }
            // No matching device in range: a toast is shown and nothing is sent.
            if (blelist.size()==0){
                ToastUtils.show(getString(R.string.find_fail));
                return;
            }
            Collections.sort(blelist);
            // If the chosen device's last RSSI is below -95, the upload is refused; for example,
            // -97 fails and -90 passes.
            if (BleSearchUtil.deviceMap.get(blelist.get(0).getName()).getRssi()<-95){
                loadingDialog.dismiss();
                ToastUtils.show(getString(R.string.manager_fail));
            }else{
                // 每条住户信息约需 2 秒，换算成分钟
                Double d=new BigDecimal(dataBeanList.size()*2.0/60).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                new AlertDialog.Builder(UpdatePersonActivity.this)
                        .setTitle("提示")
                        .setMessage("上传信息预计需要" + d + "分钟")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                loadingDialog.show();
                                // 逐条间隔 2 秒发送
                                for (int i=0;i<dataBeanList.size();i++){
                                    int finalI = i;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                BleDo("00",dataBeanList.get(finalI).getFangchanId());
                                            }catch (Exception e){
                                                loadingDialog.dismiss();
                                                ToastUtils.show(getString(R.string.manager_fail));
                                            }
                                        }
                                    },i*2000);
                                }
                            }
                        }).show();
            }
        }catch (Exception e){
            loadingDialog.dismiss();
            ToastUtils.show(getString(R.string.manager_fail));
        }
    }

    private void BleDo(String type, String uuid){
        // Reads the deviceMap entry of the device picked in BLEOpen, so BLEOpen must have filled
        // blelist first.
        BleSearchBean bleSearchBean=BleSearchUtil.deviceMap.get(blelist.get(0).getName());
        String a=FileUtil.bytesToHex(bleSearchBean.getScanRecord2(),bleSearchBean.getScanRecord2().length);
        // Takes the last 18 hex characters of the part that follows the first "0e" in the hex dump
        // of the scan record, then parses them in radix 32.
        recordfloor=a.split("0e")[1].substring(a.split("0e")[1].length()-18);
        BigInteger bigInteger =new BigInteger(recordfloor,32);
        long d=bigInteger.longValue();
        floorString= StringUtils.reverse(StringUtils.fixLengthBins(d));
        // The command is the last two characters of the device name plus type; a name ending in
        // "A7" with type "00" gives "A700". The record's fangchanId goes with it.
        blueToothUtils.AddOrRemoveBlueTooth(bleSearchBean.getBleName().substring(bleSearchBean.getBleName().length()-2)+type,uuid);
    }

    @Override
    public void result(String msg) {
        // On success the dialog stays open for size*2000 ms, which spans the 2-second send
        // schedule. Any other message closes it at once and shows a failure toast.
        if (msg.contains("成功")){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            },dataBeanList.size()*2000);
        }else{
            loadingDialog.dismiss();
            showToast("操作失败");
        }
    }
    @Override
    public void click(View view, int position) {
        for (int i=0;i<list.size();i++){
            list.get(i).setIs(false);
        }
        list.get(position).setIs(true);
        adapter.notifyDataSetChanged();
        updateDanyuanProtocol.execute(list.get(position).getDanyuanId());
        loadingDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backLayout:
                finish();
                break;
            case R.id.btn_update_man:
            // Upload needs an item's records loaded first; without them it asks the user to choose
            // one.
            if (dataBeanList.size()==0){
                ToastUtils.show("请选择单元");
                return;
            }
            BLEOpen();
                break;
        }
    }
}
