/*
 * Builds a list of visitor invitation forms, one VisitCreateModel per row in rlCreate, and lets
 * the user add, edit, delete and submit rows. VisitCreateAdapter calls back here on each edit, and
 * the callbacks write the value into list and rebind that row. On submit, getPutJson builds fresh
 * models from the text in the row views attached to rlCreate rather than from list, then Gson
 * turns them into JSON for addVisitProtocol. The reply comes back as an AddVisitInfoEvent, which
 * resets the form to one blank row and posts a LocationServiceEvent. The createModel field is
 * overwritten by initData, onClick, onEvent and getPutJson, so it holds only the model most
 * recently created.
 */
package com.valmevio.app.page.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseFragment;
import com.valmevio.app.event.AddVisitInfoEvent;
import com.valmevio.app.event.LocationServiceEvent;
import com.valmevio.app.model.VisitCreateModel;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.activity.VisitorInvitationActivity;
import com.valmevio.app.page.adapter.VisitCreateAdapter;
import com.valmevio.app.protocol.AddVisitProtocol;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.utils.RegexUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's row listener and as the click listener for both the add button and the
 * submit card, so every edit and click ends up in this class.
 */
public class VisitCreateFrg extends BaseFragment implements VisitCreateAdapter.onItemClickListener, View.OnClickListener {


    private RecyclerView rlCreate;
    private Button btnVisitAdd;

    //使用datePicker控件
    private DatePickerDialog dpd;
    private Calendar cStart;

    //创建数据
    List<VisitCreateModel> list = new ArrayList<>();
    /**
     * Reads the same list this fragment edits, so each change to list here is followed by a notify
     * call to keep the rows in step.
     */
    VisitCreateAdapter adapter;
    private InputMethodManager imm;

    @Override
    public void initViews(View v) {
        initView(v);
        // The input method manager is fetched before the adapter is built because the adapter
        // takes it as a constructor argument.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        cStart = Calendar.getInstance();
        cStart.add(Calendar.MONTH, 0);
        // The host activity is cast to VisitorInvitationActivity, so this fragment must be
        // attached to that activity or this line throws ClassCastException.
        adapter = new VisitCreateAdapter(list, getActivity(), imm, (VisitorInvitationActivity) getActivity());
        // With no off-screen view cache, rows that scroll away are recycled at once; getPutJson
        // walks the children attached to rlCreate, not the entries in list.
        rlCreate.setItemViewCacheSize(0);
        rlCreate.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlCreate.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        btnVisitAdd.setOnClickListener(this);
        cardVisitSubmit.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The fields of the first row are set to empty strings before it is shown, the same way
        // the add button builds later rows.
        addVisitProtocol = new AddVisitProtocol(getActivity());
        createModel = new VisitCreateModel();
        createModel.setAppUserId("");
        createModel.setInviteCarCode("");
        createModel.setInviteNum("");
        createModel.setInviteName("");
        createModel.setInvitePhone("");
        createModel.setInviteRemark("");
        list.add(createModel);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getContentView() {
        return R.layout.visit_create_frg;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on the main thread when the submit reply arrives; the message is toasted whatever it
     * says, and then the form is reset to a single blank row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddVisitInfoEvent event) {
        dismissLoading();
        ToastUtils.show(event.getMessage());
        list.clear();
        createModel = new VisitCreateModel();
        // Unlike the blank rows made in initData and onClick, this reset also sets XiaoQuId to an
        // empty string.
        createModel.setXiaoQuId("");
        createModel.setAppUserId("");
        createModel.setInviteCarCode("");
        createModel.setInviteNum("");
        createModel.setInviteName("");
        createModel.setInvitePhone("");
        createModel.setInviteRemark("");
        list.add(createModel);
        adapter.notifyDataSetChanged();

        // VisitorListFrg reloads its list from page 1 only when it receives this exact text, so
        // changing the string breaks that link.
        EventBus.getDefault().post(new LocationServiceEvent("添加成功"));
    }

    @Override
    public void onItemTimeClickListener(View view, final int i) {
    }

    //删除
    @Override
    public void onItemDeleteClickListener(View view, int i) {
        // Removing a row shifts every later index down by one, so the whole data set is redrawn
        // rather than a single item.
        list.remove(i);
        adapter.notifyDataSetChanged();
    }

    //选择有车无车
    @Override
    public void onItemStatusClickListener(View view, int i, boolean isCar) {
        // Switching a row to no car also empties its plate, so an old plate does not stay in the
        // model.
        if (isCar) {
            list.get(i).setInviteWithCar(true);
        } else {
            list.get(i).setInviteWithCar(false);
            list.get(i).setInviteCarCode("");
        }
        adapter.notifyItemChanged(i);
    }

    //输入姓名
    @Override
    public void onItemNameClickListener(int i, String string) {
        // A null text is stored as an empty string; the number, phone, plate and remark callbacks
        // below follow the same rule.
        if (string == null) {
            list.get(i).setInviteName("");
        } else {
            list.get(i).setInviteName(string);
        }
        adapter.notifyItemChanged(i);
    }

    //输入人数
    @Override
    public void onItemNumClickListener(int i, String string) {
        if (string == null) {
            list.get(i).setInviteNum("");
        } else {
            list.get(i).setInviteNum(string);
        }
        adapter.notifyItemChanged(i);
    }

    //输入电话号码
    @Override
    public void onItemPhoneClickListener(int i, String string) {
        if (string == null) {
            list.get(i).setInvitePhone("");
        } else {
            list.get(i).setInvitePhone(string);
        }
        adapter.notifyItemChanged(i);
    }

    //输入车牌号
    @Override
    public void onItemCardClickListener(int i, String string) {
        if (string == null) {
            list.get(i).setInviteCarCode("");
        } else {
            list.get(i).setInviteCarCode(string);
        }
        adapter.notifyItemChanged(i);
    }

    //输入备注
    @Override
    public void onItemRemarksClickListener(int i, String string) {
        if (string == null) {
            list.get(i).setInviteRemark("");
        } else {
            list.get(i).setInviteRemark(string);
        }
        adapter.notifyItemChanged(i);
    }

    //获取控件id
    private void initView(View v) {
        // The inflated layout must contain these three ids, or the views stay null and
        // initListeners throws when it sets their listeners.
        rlCreate = v.findViewById(R.id.rl_create);
        btnVisitAdd = v.findViewById(R.id.btn_visit_add);
        cardVisitSubmit = (CardView) v.findViewById(R.id.card_visit_submit);
    }

    VisitCreateModel createModel;

    private CardView cardVisitSubmit;
    private AddVisitProtocol addVisitProtocol;

    //获取数据

    private List<VisitCreateModel> getPutJson() {
        // The local list shadows the field, so validation never changes the adapter's data; the
        // method returns null after a toast at the first row that fails a check, otherwise the new
        // list.
        List<VisitCreateModel> list = new ArrayList<>();

        for (int i = 0; i < rlCreate.getChildCount(); i++) {
            createModel = new VisitCreateModel();
            // Fields are read by fixed child positions inside each row layout: 1 name, 2 count, 3
            // phone, 4 date, 6 plate inside a RelativeLayout, 7 remark. Reordering the row layout
            // breaks these casts.
            String name = ((EditText) ((LinearLayout) ((LinearLayout) rlCreate.getChildAt(i)).getChildAt(1)).getChildAt(1)).getText().toString().trim();
            String num = ((EditText) ((LinearLayout) ((LinearLayout) rlCreate.getChildAt(i)).getChildAt(2)).getChildAt(1)).getText().toString().trim();
            // A blank visitor count is sent as "0".
            if (num.equals("")) {
                num = "0";
            }
            String date = ((TextView) ((LinearLayout) ((LinearLayout) rlCreate.getChildAt(i)).getChildAt(4)).getChildAt(1)).getText().toString().trim();
            String phone = ((EditText) ((LinearLayout) ((LinearLayout) rlCreate.getChildAt(i)).getChildAt(3)).getChildAt(1)).getText().toString().trim();
            String code = ((TextView) ((RelativeLayout) ((LinearLayout) ((LinearLayout) rlCreate.getChildAt(i)).getChildAt(6)).getChildAt(1)).getChildAt(0)).getText().toString().trim();
            String remark = ((EditText) ((LinearLayout) ((LinearLayout) rlCreate.getChildAt(i)).getChildAt(7)).getChildAt(1)).getText().toString().trim();
            // Name, date and phone are required; count, plate and remark may be empty.
            if (name.equals("") || date.equals("") || phone.equals("")) {
                ToastUtils.show("请将数据填写完整");
                return null;
            } else if (RegexUtils.checkMobile(phone) == false) {
                // Row numbers in the message are 1-based, so the row at i = 0 is reported as item
                // 1.
                ToastUtils.show("请将第" + (i + 1) + "项的手机号输入正确");
                return null;
            } else {
                // The car flag comes from whether plate text is present, not from the toggle that
                // onItemStatusClickListener stores in list.
                if (code.equals("")) {
                    createModel.setInviteWithCar(false);
                } else {
                    createModel.setInviteWithCar(true);
                }
                // A plate is format-checked only when one was entered.
                if (createModel.isInviteWithCar() && RegexUtils.isCarnumberNO(code) == false) {
                    ToastUtils.show("请将第" + (i + 1) + "项的车牌号输入正确");
                    return null;
                }
                VisitCreateModel.InviteTime inviteTime = new VisitCreateModel.InviteTime();
                // The date text must contain a comma with a part after it, as in "X,下午": the part
                // before the comma becomes inviteDate, and the part after picks the time-slot id.
                // 上午 maps to the first id, 下午 to the second, and any other text to the third.
                if (date.split(",")[1].equals("上午")) {
                    inviteTime.setId("15553945802567497340247589466362");
                } else if (date.split(",")[1].equals("下午")) {
                    inviteTime.setId("15553945961768726175448059294084");
                } else {
                    inviteTime.setId("15553946050435300695204838800502");
                }
                // XiaoQuId is read from the static HomeAct.xiaoquid, and the user id comes from
                // the cached login info.
                createModel.setXiaoQuId(HomeAct.xiaoquid);
                createModel.setAppUserId(FoxCache.getUserLoginInfo(getActivity()).getAppUserId());
                createModel.setInviteName(name);
                createModel.setInviteNum(num);
                createModel.setInvitePhone(phone);
                createModel.setInviteDate(date.split(",")[0]);
                createModel.setInviteCarCode(code);
                createModel.setInviteRemark(remark);
                createModel.setInviteTime(inviteTime);
                list.add(createModel);
            }
        }

        return list;
    }

    //添加或提交
    @Override
    public void onClick(View v) {
        // The add button appends one blank row, set up the same way as the row in initData.
        if (v == btnVisitAdd) {
            createModel = new VisitCreateModel();
            createModel.setAppUserId("");
            createModel.setInviteCarCode("");
            createModel.setInviteNum("");
            createModel.setInviteName("");
            createModel.setInvitePhone("");
            createModel.setInviteRemark("");
            list.add(createModel);
            adapter.notifyDataSetChanged();
        } else {
            // A click on any other view is the submit card, the only other view given this
            // listener. A null result means a check failed and a toast was already shown, so
            // nothing is sent.
            if (getPutJson() == null) {
                return;
            }
            Gson gson = new Gson();
            // getPutJson runs again here to build the payload by re-reading the same views, and
            // the result is sent as a JSON array.
            addVisitProtocol.execute(gson.toJson(getPutJson()));
            // The loading indicator stays up until onEvent(AddVisitInfoEvent) dismisses it.
            showLoading();
        }
    }


}
