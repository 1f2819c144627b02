/*
 * Profile tab. It fills the name and phone fields from the login user cached by FoxCache, and one
 * onClick switch sends taps on the menu rows to their activities. It also opens a WeChat share
 * panel through the UMeng share library and handles logout. initData writes to views that
 * initViews looks up, so it relies on initViews having run first.
 */
package com.valmevio.app.page.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseFragment;
import com.valmevio.app.event.ShoppingListEvent;
import com.valmevio.app.model.User;
import com.valmevio.app.page.activity.login.ChooseLoginAct;
import com.valmevio.app.page.activity.mine.AboutAct;
import com.valmevio.app.page.activity.mine.MineCarActivity;
import com.valmevio.app.page.activity.mine.OrderAct;
import com.valmevio.app.page.activity.mine.PaymentOrderActivity;
import com.valmevio.app.page.activity.mine.SuggestionsAct;
import com.valmevio.app.page.activity.mine.VisitorRecordAct;
import com.valmevio.app.page.activity.repair.RepairListAct;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.GlideCacheUtil;
import com.valmevio.app.utils.InstallApkUtils;
import com.valmevio.app.utils.ToastUtil;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFrg extends BaseFragment implements View.OnClickListener {
	private TextView userPhone;
	private TextView userName;
	private RelativeLayout titleLayout;

	@Override
	public int getContentView() {
		return R.layout.mine_fragment2;
	}

	@Override
	public void initViews(View rootView) {
		userPhone = (TextView) findViewById(R.id.user_phone);
		userName = (TextView) findViewById(R.id.user_name);
		titleLayout = (RelativeLayout) findViewById(R.id.title);

		// Makes the status bar translucent and offsets the title layout so the header can sit
		// under it.
		StatusBarUtil.setTranslucentForImageView(getActivity(),titleLayout);

		findViewById(R.id.layout1).setOnClickListener(this);
		findViewById(R.id.carLayout).setOnClickListener(this);
		findViewById(R.id.layout2).setOnClickListener(this);
		findViewById(R.id.layout3).setOnClickListener(this);
		findViewById(R.id.layout4).setOnClickListener(this);
		findViewById(R.id.layout5).setOnClickListener(this);
		findViewById(R.id.layout6).setOnClickListener(this);
		findViewById(R.id.layout7).setOnClickListener(this);
		findViewById(R.id.layout8).setOnClickListener(this);


		findViewById(R.id.backLoginButton).setOnClickListener(this);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		User user =  FoxCache.getUserLoginInfo(getActivity());
		// When no login info is cached, both text views keep their layout defaults.
		if(user != null){
			String mobile = user.getAppUserPhone();
			String name =  user.getAppUserName();
			userPhone.setText(mobile);
			userName.setText(name);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout1:
				startActivity(new Intent(mActivity, VisitorRecordAct.class));
				break;
			case R.id.carLayout: // 我的车辆
			    startActivity(new Intent(mActivity, MineCarActivity.class));
			    break;

			case R.id.layout2:
				startActivity(new Intent(mActivity,OrderAct.class));
				break;

			case R.id.layout4:
				startActivity(new Intent(mActivity, AboutAct.class));
				break;

			case R.id.layout5: // 意见
				startActivity(new Intent(mActivity, SuggestionsAct.class));
				break;

			case R.id.layout6:  // 分享
				share();
				break;
			case R.id.layout7: // 报修记录
				startActivity(new Intent(mActivity, RepairListAct.class));
				break;

			case R.id.layout8: // 缴费通知
				startActivity( new Intent(mActivity, PaymentOrderActivity.class));
				break;

			case R.id.backLoginButton:
				// On logout, the cached user data and Glide's disk image cache are cleared before
				// the login page opens.
				FoxCache.clean(getContext());
				GlideCacheUtil.getInstance().clearImageDiskCache(getContext()); //清空glide 缓存的图片
				FoxCache.setLoginState(context, false);//finish 之前首先设置登录状态为false
				startActivity(new Intent(mActivity, ChooseLoginAct.class));
				// 开启登录页面后，关闭当前页面
				getActivity().finish();
				break;

		}
	}

	private void share(){ //微信分享
		// requireNonNull throws if the fragment is not attached to a context at tap time.
		boolean isWechatInstall = InstallApkUtils.isWeixinAvilible(Objects.requireNonNull(getContext()));
		if(isWechatInstall ){
			UMWeb web = new UMWeb("http://api.app.example/webapp/index.html");  // 分享的网络链接
			web.setTitle(context.getString(R.string.app_name));                     //标题
			web.setDescription(context.getString(R.string.app_description));    //描述
			// The share panel offers only WeChat chat and Moments. Success, error and cancel are
			// reported through umShareListener.
			new ShareAction(getActivity()).withMedia(web)
					.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
					.setCallback(umShareListener)
					.open();
		}else{
			ToastUtil.showToast(getContext(),"请先安装微信");
		}
	}

	/**
	 * EventBus delivers ShoppingListEvent here on the main thread, and this handler ignores it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShoppingListEvent event) {
	}


	/**
	 * Shows a toast for each share outcome. onStart does nothing.
	 */
	UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA media) {
			showToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA media, Throwable e) {
			showToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA media) {
			showToast("分享取消");
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}
	};

}
