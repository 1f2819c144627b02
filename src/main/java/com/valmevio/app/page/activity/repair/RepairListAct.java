/*
 * Loads the user's repair requests once and shows them in a ListView filtered by four tabs: all
 * (type "1"), in progress ("2"), done ("3") and cancelled ("0"). The RepairListEvent handler
 * splits the result into list1 to list4 through parserData, then simulates a tap on the first tab.
 * onClick then swaps the adapter's data, calls changState to record currentType and move the
 * underline, and toggles the empty view. Item taps take the item from the list that matches
 * currentType and open RepairDetailAct for a result; any return with REQUEST_CODE fetches the list
 * again.
 */
package com.valmevio.app.page.activity.repair;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.RepairListEvent;
import com.valmevio.app.model.RepairListAll;
import com.valmevio.app.model.RepairListItem;
import com.valmevio.app.page.adapter.AlreadyRepairAdapter;
import com.valmevio.app.protocol.RepairListProtocal;
import com.valmevio.app.util.ActivityUtil;
import com.valmevio.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报修页面
 */
public class RepairListAct extends BaseActivity implements View.OnClickListener, AlreadyRepairAdapter.onItemClickListener {

    private TextView submitTextView, loadingTextView, successTextView, cancelTextView;
    private View v_submitTextView, v_loadingTextView, v_successTextView, v_cancelTextView;
    private LinearLayout ll_submitTextView, ll_loadingTextView, ll_successTextView, ll_cancelTextView;
    private ListView listview;
    private AlreadyRepairAdapter adapter;
    private RepairListProtocal repairListProtocal;
    /**
     * list1 holds every item, list2 state "2", list3 state "3", list4 state "0"; items in state
     * "1" appear only in list1. All four are cleared and refilled on each list response.
     */
    private List<RepairListItem> list1 = new ArrayList<>();
    private List<RepairListItem> list2 = new ArrayList<>();
    private List<RepairListItem> list3 = new ArrayList<>();
    private List<RepairListItem> list4 = new ArrayList<>();
    /**
     * Current tab code, changed only by changState; parserData and itemClickListener use it to
     * pick the matching list. Starts as "1" (all).
     */
    private String currentType = "1";
    /**
     * Request code for opening the detail page; onActivityResult reloads on it whatever the result
     * code is.
     */
    private static final int REQUEST_CODE = 10005;
    private RelativeLayout rlRepairNull;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.repair_list_act);
    }

    @Override
    public void initViews(View view) {
        initTitle("我的报修");
        App.getInstance().addActivity(this);
        rlRepairNull = (RelativeLayout) findViewById(R.id.rl_repair_null);
        ll_submitTextView = (LinearLayout) findViewById(R.id.ll_submitTextView);
        ll_loadingTextView = (LinearLayout) findViewById(R.id.ll_loadingTextView);
        ll_successTextView = (LinearLayout) findViewById(R.id.ll_successTextView);
        ll_cancelTextView = (LinearLayout) findViewById(R.id.ll_cancelTextView);
        submitTextView = (TextView) findViewById(R.id.submitTextView);
        loadingTextView = (TextView) findViewById(R.id.loadingTextView);
        successTextView = (TextView) findViewById(R.id.successTextView);
        cancelTextView = (TextView) findViewById(R.id.cancelTextView);

        v_submitTextView = (View) findViewById(R.id.v_submitTextView);
        v_loadingTextView = (View) findViewById(R.id.v_loadingTextView);
        v_successTextView = (View) findViewById(R.id.v_successTextView);
        v_cancelTextView = (View) findViewById(R.id.v_cancelTextView);

        listview = (ListView) findViewById(R.id.list_view);
        // The adapter starts on list1, which stays empty until the first response.
        adapter = new AlreadyRepairAdapter(RepairListAct.this, list1);
        listview.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        ll_submitTextView.setOnClickListener(this);
        ll_loadingTextView.setOnClickListener(this);
        ll_successTextView.setOnClickListener(this);
        ll_cancelTextView.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        repairListProtocal = new RepairListProtocal(this);
        // Loading is dismissed by either the RepairListEvent or the String event handler.
        repairListProtocal.execute();
        showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepairListEvent data) {
        dismissLoading();

        RepairListAll repairListAll = data.getData();
        if (repairListAll != null) {
            List<RepairListItem> repairList = repairListAll.getContent();
            Logger.e("RepairListEvent:" + repairList.size());
            parserData(repairList);
        }
        // Runs even when the response is null, so afterwards the all tab is selected, currentType
        // becomes "1" and either the list or the empty view is shown. It pushes list1 to the
        // adapter again after parserData already pushed the current tab's list.
        ll_submitTextView.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String data) {
        dismissLoading();
    }

    /**
     * Sorts items into the four lists by state. For example, states "1", "2", "0" give list1 three
     * items, list2 one, list3 none and list4 one. It then pushes the list for currentType to the
     * adapter.
     */
    private void parserData(List<RepairListItem> list) {
        list1.clear();
        list2.clear();
        list3.clear();
        list4.clear();
        for (int i = 0; i < list.size(); i++) {
            list1.add(list.get(i));
            switch (list.get(i).getBaoxiuState().getValue()) {
                case "2":
                    list2.add(list.get(i));
                    break;
                case "3":
                    list3.add(list.get(i));
                    break;
                case "0":
                    list4.add(list.get(i));
                    break;
            }
        }

        switch (currentType) {
            case "1":
                adapter.addData(list1);
                break;
            case "2":
                adapter.addData(list2);
                break;
            case "3":
                adapter.addData(list3);
                break;
            case "0":
                adapter.addData(list4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        repairListProtocal.cancel();
        ActivityUtil.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each tab case does the same three steps: push its list to the adapter, set currentType
        // through changState, then show rl_repair_null and hide the ListView when that list is
        // empty, or the reverse.
        switch (view.getId()) {
            case R.id.ll_cancelTextView:
                adapter.addData(list4);
                changState("0");
                if (list4.size() != 0) {
                    rlRepairNull.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else {
                    rlRepairNull.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_loadingTextView:
                adapter.addData(list2);
                changState("2");
                if (list2.size() != 0) {
                    rlRepairNull.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else {
                    rlRepairNull.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_submitTextView:
                adapter.addData(list1);
                changState("1");
                if (list1.size() != 0) {
                    rlRepairNull.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else {
                    rlRepairNull.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_successTextView:
                adapter.addData(list3);
                changState("3");
                if (list3.size() != 0) {
                    rlRepairNull.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else {
                    rlRepairNull.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Every case paints all four labels black on white_bg; the cases differ only in which
     * underline view ends up visible. All calls in one case pass the same underline, so the tab
     * style never depends on call order.
     */
    private void changState(String type) {
        currentType = type;
        switch (type) {
            case "0":
                setTextView(cancelTextView, R.color.black, R.drawable.white_bg, v_cancelTextView);
                setTextView(loadingTextView, R.color.black, R.drawable.white_bg, v_cancelTextView);
                setTextView(successTextView, R.color.black, R.drawable.white_bg, v_cancelTextView);
                setTextView(submitTextView, R.color.black, R.drawable.white_bg, v_cancelTextView);
                break;
            case "3":
                setTextView(successTextView, R.color.black, R.drawable.white_bg, v_successTextView);
                setTextView(loadingTextView, R.color.black, R.drawable.white_bg, v_successTextView);
                setTextView(submitTextView, R.color.black, R.drawable.white_bg, v_successTextView);
                setTextView(cancelTextView, R.color.black, R.drawable.white_bg, v_successTextView);
                break;
            case "2":
                setTextView(loadingTextView, R.color.black, R.drawable.white_bg, v_loadingTextView);
                setTextView(submitTextView, R.color.black, R.drawable.white_bg, v_loadingTextView);
                setTextView(successTextView, R.color.black, R.drawable.white_bg, v_loadingTextView);
                setTextView(cancelTextView, R.color.black, R.drawable.white_bg, v_loadingTextView);
                break;
            case "1":
                setTextView(submitTextView, R.color.black, R.drawable.white_bg, v_submitTextView);
                setTextView(loadingTextView, R.color.black, R.drawable.white_bg, v_submitTextView);
                setTextView(successTextView, R.color.black, R.drawable.white_bg, v_submitTextView);
                setTextView(cancelTextView, R.color.black, R.drawable.white_bg, v_submitTextView);
                break;
        }
    }

    /**
     * Resolves the color and drawable resource ids through ContextCompat for textView, hides all
     * four underlines, then shows view.
     */
    private void setTextView(TextView textView, int textColor, int background, View view) {
        textView.setTextColor(ContextCompat.getColor(mActivity, textColor));
        textView.setBackground(ContextCompat.getDrawable(mActivity, background));

        v_submitTextView.setVisibility(View.GONE);
        v_loadingTextView.setVisibility(View.GONE);
        v_successTextView.setVisibility(View.GONE);
        v_cancelTextView.setVisibility(View.GONE);

        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the reload, including a return through the back button; the
        // data intent is not read.
        switch (requestCode) {
            case REQUEST_CODE:
                repairListProtocal.execute();
                showLoading();
                break;
        }
    }

    @Override
    public void itemClickListener(View view, int p) {
        // p is a position in the list currently shown, so the lookup relies on the adapter holding
        // the list that matches currentType. An unknown currentType leaves item null and nothing
        // opens.
        RepairListItem item = null;
        switch (currentType) {
            case "1":
                item = list1.get(p);
                break;
            case "2":
                item = list2.get(p);
                break;
            case "3":
                item = list3.get(p);
                break;
            case "0":
                item = list4.get(p);
                break;
        }
        if (item == null) return;
        Intent intent = new Intent(RepairListAct.this, RepairDetailAct.class);
        // RepairDetailAct reads this id from the same "repair_id" key.
        intent.putExtra("repair_id", item.getId());
        this.startActivityForResult(intent, REQUEST_CODE);
    }
}
