/*
 * Shows a paged message list with pull-to-refresh and load-more. Requests go through
 * MessageProtocol with a page number. Replies arrive as EventBus events on the main thread: a
 * MessageListEvent carries a page of items and a plain String carries text to show. The current
 * page is kept in the adapter. loadingData stores it there before each request, and the event
 * handler reads it back to decide whether to replace or append items and whether paging has ended.
 * startIntent opens a detail screen.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityMessageBinding;
import com.valmevio.app.event.MessageListEvent;
import com.valmevio.app.model.MessageModel;
import com.valmevio.app.model.WebParamModel;
import com.valmevio.app.page.adapter.BaseListPageAdapter;
import com.valmevio.app.page.adapter.MessageAdapater;
import com.valmevio.app.protocol.MessageProtocol;
import com.valmevio.app.widget.RefreshLoadListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity implements RefreshLoadListView.OnRefreshListener, AdapterView.OnItemClickListener {

    private ActivityMessageBinding binding;
    private MessageProtocol messageProtocol;
    private MessageAdapater messageAdapater;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        initTitle(getResources().getString(R.string.title_message));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        messageAdapater = new MessageAdapater(this);
        binding.messageRefreshView.setAdapter(messageAdapater);
        binding.messageRefreshView.setOnRefreshListener(this);
        binding.messageRefreshView.setOnItemClickListener(this);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        messageProtocol = new MessageProtocol(this);
        // Pages count from 0; the first load and every pull-down refresh ask for page 0.
        loadingData(0);
    }

    private void loadingData(int page) {

        // Set before the request runs so the reply handler knows which page the answer belongs to.
        messageAdapater.setPage(page);
        messageProtocol.execute("" + page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onDownPullRefresh(RefreshLoadListView refreshListView, BaseListPageAdapter adapter) {

        loadingData(0);
    }

    @Override
    public void onLoadingMore(RefreshLoadListView refreshListView, BaseListPageAdapter adapter) {

        // The next page is one past the adapter's page, so after pages 0 and 1 have loaded it asks
        // for 2.
        int page = adapter.getPage();
        ++page;
        loadingData(page);
    }

    //选中某一条进入详情页面
    public void startIntent(Class<?> activity, WebParamModel paramModel) {
        Intent intent = new Intent(MessageActivity.this, activity);
        // Extras are attached only when both title and url are non-empty; otherwise the target
        // starts without them.
        if (!TextUtils.isEmpty(paramModel.getTitle()) && !TextUtils.isEmpty(paramModel.getUrl())) {
            intent.putExtra(WebActivity.ParamTAG, paramModel);
            intent.putExtra("isurl", true);
        }
        // Request code 1 lets a result from the detail screen be matched to this launch.
        startActivityForResult(intent, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String messgeString) {

        showToast(messgeString);
        binding.messageRefreshView.onLoadCompile();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListEvent listEvent) {
        MessageModel messageModel = listEvent.getContent();
        // A null model and a null item list both swap the list for the rlNews view; only the null
        // model also shows a toast.
        if (messageModel == null) {
            showToast("没有数据了");
            binding.messageRefreshView.setVisibility(View.GONE);
            binding.rlNews.setVisibility(View.VISIBLE);
            return;
        }

        List<MessageModel.MessageItem> messageItemList = messageModel.getContent();
        /*--进行数据空判断*/
        if (messageItemList == null) {
            binding.messageRefreshView.setVisibility(View.GONE);
            binding.rlNews.setVisibility(View.VISIBLE);
            return;
        }

        /*--进行刷新状态的更新*/
        int page = messageAdapater.getPage();
        // Page 0 means a refresh, so the old items are dropped before the new ones are added; any
        // other page appends.
        if (page == 0) {
            messageAdapater.clearList();
        }
        messageAdapater.addList(messageItemList);
        messageAdapater.setTotalPage(messageModel.getTotalPages());

        // Paging ends when the page just loaded equals the reported total page count. Then the
        // list view is hidden and rlNews is shown; otherwise the loading state is closed and the
        // list stays visible.
        if (messageAdapater.getPage() == messageAdapater.getTotalPage()) {
            binding.messageRefreshView.setVisibility(View.GONE);
            binding.rlNews.setVisibility(View.VISIBLE);
        } else {
            binding.messageRefreshView.onLoadCompile();
            binding.messageRefreshView.setVisibility(View.VISIBLE);
            binding.rlNews.setVisibility(View.GONE);
        }


    }



}
