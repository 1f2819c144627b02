/*
 * Shows the paged list of visitor invitations as a swipe-to-delete list inside a pull-to-refresh
 * layout, with links out to the create and edit screens. listProtoco sends requests with a page
 * number and a size of 20, and the results arrive as a VisitListInfoEvent that appends to list. A
 * pull to refresh, or a LocationServiceEvent carrying the add-success text, first clears list and
 * resets page to 1. A delete goes from the swipe menu to a confirm dialog and then to
 * deleteVisitInfoProtocal, and its DeleteVisitInfoEvent removes the row whose id was stored in
 * pendingDeleteId. The empty placeholder and the list swap visibility as list becomes empty or
 * not.
 */
package com.valmevio.app.page.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseFragment;
import com.valmevio.app.event.DeleteVisitInfoEvent;
import com.valmevio.app.event.LocationServiceEvent;
import com.valmevio.app.event.VisitListInfoEvent;
import com.valmevio.app.model.VisitListModel;
import com.valmevio.app.page.activity.VisitCreateActivity;
import com.valmevio.app.page.activity.VisitEditActivity;
import com.valmevio.app.page.adapter.VisitListAdapter;
import com.valmevio.app.protocol.DeleteVisitInfoProtocal;
import com.valmevio.app.protocol.VisitListProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorListFrg extends BaseFragment implements View.OnClickListener, VisitListAdapter.onItemEditClickListener {


    //列表
    private SwipeRecyclerView rlVisitList;
    private TextView tvAddVisit;
    /**
     * Holds every loaded page in order, and the adapter reads this same list.
     */
    private List<VisitListModel.DataBean.ContentBean> list = new ArrayList<>();
    private VisitListProtocol listProtoco;
    private VisitListAdapter adapter;
    private SmartRefreshLayout refresh;
    /**
     * page is the 1-based page number. Every request asks for 20 items.
     */
    private int page = 1;
    private DeleteVisitInfoProtocal deleteVisitInfoProtocal;
    /**
     * Set when a delete is confirmed and read when DeleteVisitInfoEvent arrives; a second confirm
     * before the first reply replaces it.
     */
    private String pendingDeleteId;
    private ImageView iv_null;

    @Override
    public void initViews(View v) {

        refresh = (SmartRefreshLayout) v.findViewById(R.id.refresh);
        rlVisitList = (SwipeRecyclerView) v.findViewById(R.id.rl_visit_list);
        tvAddVisit = (TextView) v.findViewById(R.id.tv_add_visit);
        iv_null = (ImageView) v.findViewById(R.id.iv_null);

        refresh.setEnableLoadMore(true);
        adapter = new VisitListAdapter(getActivity(), list);
        rlVisitList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The swipe menu creator and click listener are field initializers, so they already exist
        // when initViews runs.
        rlVisitList.setSwipeMenuCreator(mSwipeMenuCreator);
        rlVisitList.setOnItemMenuClickListener(mItemMenuClickListener);
        rlVisitList.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        tvAddVisit.setOnClickListener(this);
        adapter.setOnItemEditClickListener(this);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The pre-increment requests the next page, so from page 1 this asks for page 2
                // with 20 items.
                listProtoco.execute(++page, 20);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so the appending handler rebuilds it from
                // page 1.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                listProtoco.execute(page, 20);
            }
        });
    }

    @Override
    public void initData() {
        // Only the first load shows the loading indicator; refresh and load-more use the layout's
        // own indicators, and onEvent ends them.
        showLoading();
        listProtoco = new VisitListProtocol(getActivity());
        deleteVisitInfoProtocal = new DeleteVisitInfoProtocal(getActivity());
        listProtoco.execute(1, 20);
    }

    //添加
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_visit:
                Intent intent = new Intent(getActivity(), VisitCreateActivity.class);
                // Passes on the id extra that the host activity was started with.
                intent.putExtra("id", getActivity().getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.visit_list_frg;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisitListInfoEvent event) {
        // Results are appended, so each page lands after the ones before it; a refresh empties
        // list first.
        list.addAll(event.getData());
        adapter.notifyDataSetChanged();
        dismissLoading();
        // Both finish calls run on every result because the event does not say whether it answers
        // a refresh or a load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // With no rows the placeholder replaces the list and load-more is turned off, so an empty
        // first page stops paging until a refresh brings rows back.
        if (list.size() == 0) {
            iv_null.setVisibility(View.VISIBLE);
            rlVisitList.setVisibility(View.GONE);
            refresh.setEnableLoadMore(false);
        } else {
            iv_null.setVisibility(View.GONE);
            rlVisitList.setVisibility(View.VISIBLE);
            refresh.setEnableLoadMore(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationServiceEvent event) {
        // Only the text VisitCreateFrg posts after a submit triggers a reload; any other message
        // is ignored.
        if (event.getMsg().equals("添加成功")) {
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            listProtoco.execute(page, 20);
        }
    }


    //编辑按钮
    @Override
    public void itemEdit(View view, int i) {
        Intent intent = new Intent(getActivity(), VisitEditActivity.class);
        // The selected bean is passed whole as an intent extra, so its type must be Serializable
        // or Parcelable.
        intent.putExtra("visitBean", list.get(i));
        intent.putExtra("id", getActivity().getIntent().getStringExtra("id"));
        startActivity(intent);
    }


    //侧滑
    SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, rightMenu, viewType) -> {
        //侧滑菜单方向
        int width = 150;
        // Adds one item to the right-hand menu: width 150, full row height, a transparent
        // background and the delete image.
        rightMenu.setOrientation(SwipeMenu.HORIZONTAL);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackgroundColor(Color.TRANSPARENT)
                .setImage(R.mipmap.car_delete)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(width);
        rightMenu.addMenuItem(deleteItem);
    };
    //监听侧滑
    OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        // The menu is closed first, so the row slides back whether or not the delete is confirmed.
        menuBridge.closeMenu();
        // getPosition is the menu item index, and 0 is the single delete item; position is the row
        // in the adapter.
        switch (menuBridge.getPosition()) {
            case 0:
                showDialog(list.get(position).getId(), position);
                break;
        }

    };

    /**
     * Builds a confirm dialog from a custom layout and starts the delete only when the confirm
     * button is pressed; cancel just closes the dialog.
     */
    private void showDialog(String id, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ui_delete_subkey, null);

        TextView tvContent = (TextView) view.findViewById(R.id.dialog_content);
        TextView tvName = (TextView) view.findViewById(R.id.subkey_name);

        // The name line is blanked, leaving only the question on screen.
        tvName.setText("");
        tvContent.setText("确定删除该条访客邀请信息？");
        Button btnSure = (Button) view.findViewById(R.id.dialog_btn_sure);
        Button btnCancel = (Button) view.findViewById(R.id.dialog_btn_cancel);

        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        btnSure.setOnClickListener(v -> {
            // The row position travels through the protocol and comes back in DeleteVisitInfoEvent.
            // The id is kept to pick the row to remove.
            pendingDeleteId = id;
            deleteVisitInfoProtocal.execute(id, position);
            dialog.dismiss();
            showLoading();
        });

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteVisitInfoEvent event) {
        // Loading is dismissed first so the indicator clears whether the delete succeeded or not.
        dismissLoading();
        // Only the exact success text removes a row; any other reply is toasted and the list is
        // left unchanged.
        if (event.getInfo().equals("删除成功")) {
            // This removes the row whose id was confirmed in the dialog, if it is still listed.
            for (int k = 0; k < list.size(); k++) {
                if (pendingDeleteId != null && pendingDeleteId.equals(list.get(k).getId())) {
                    list.remove(k);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // Unlike the load handler, this only swaps visibility and leaves load-more as it was.
            if (list.size() == 0) {
                iv_null.setVisibility(View.VISIBLE);
                rlVisitList.setVisibility(View.GONE);
            } else {
                iv_null.setVisibility(View.GONE);
                rlVisitList.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.show(event.getInfo());
        }

    }
}
