/*
 * Base class for the app's fragments. onCreateView inflates the layout from getContentView, caches
 * the host activity and its application context, and registers with EventBus if not already
 * registered. It then calls initViews with the inflated root, followed by initListeners and
 * initData. setContentView does nothing here because the layout comes from getContentView.
 * findViewById searches the stored root view, so the title helpers and lookups work only after
 * onCreateView. onDestroy unregisters from EventBus.
 */
package com.valmevio.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valmevio.app.R;
import com.valmevio.app.util.WeiboDialogUtils;
import com.valmevio.app.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements IBasePage {
    protected View titleBack;
    protected TextView titleNameView, check;
    protected View titleBackView;
    // 存放fragment的布局
    protected View view;
    // 获取传递过来的数据
    public Bundle extras;
    /**
     * This is set in onCreateView. showLoading passes it to the dialog helper, so it needs a call
     * after that point.
     */
    protected  Activity mActivity;
    private Dialog mWeiboDialog;

    // 获取ApplicationContext对象
    protected Context context;
    // 布局文件ID
    protected int layoutId;


    /**
     * 设置标题(基本布局中包含的)
     *
     * @param title
     */
    protected void initTitle(String title) {
        // The layout must contain backLayout, titleName and titleBack. If titleName is missing,
        // setTitle throws.
        titleBack = findViewById(R.id.backLayout);
        titleNameView = (TextView)findViewById(R.id.titleName);
        titleBackView = findViewById(R.id.titleBack);
        setTitle(title);
    }

    /**
     * 设置标题(基本布局中包含的)
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title falls back to app_name. The click listener below does nothing.
        titleNameView.setText(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        titleNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 设置标题(基本布局中包含的)
     *
     * @param s_res
     */
    protected void initTitle(int s_res) {
        initTitle(getString(s_res));
    }

    //用以查找子View
    protected <T extends View> T findViewById(int id) {
        // view is null before onCreateView, so this throws if called earlier.
        return view.findViewById(id);
    }

    public void startActivity(Class<?> activity) {
        Intent intent = new Intent(getActivity(), activity);
        //有附加数据时一并传递
        if (extras != null) {
            // Any Bundle stored in extras is copied into every launched intent.
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * toast提示
     * @param Stringid
     */
    public void showToast(int Stringid) {
        ToastUtil.showToast(getActivity(), getResources()
                .getString(Stringid));
    }


    /**
     * toast提示
     */
    public void showToast(String id) {
        ToastUtil.showToast(getActivity(), id);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Menu visibility is used to show or hide the fragment's root view. Before a view exists,
        // the call has no effect.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Show Loading
     */
    public void showLoading() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(mActivity, "加载中...");
    }
    /**
     * Dismiss Loading
     */
    public void dismissLoading() {
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the result is kept as the fragment root.
        view = inflater.inflate(getContentView(), null);
        mActivity = getActivity();
        // 获取ApplicationContext对象
        context = mActivity.getApplicationContext();

        // The guard prevents a second registration when the view is recreated while the fragment
        // is still registered, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(view);
        initListeners();
        initData();

        return view;
    }

    @Override
    public void setContentView() {

    }

    public abstract int getContentView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
