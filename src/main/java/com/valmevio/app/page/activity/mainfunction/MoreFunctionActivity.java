/*
 * Shows a screen titled "更多功能" with a back control and an IC management entry, and registers the
 * activity with App in initViews. initListeners routes both views to onClick, where tapping
 * backLayout finishes the activity.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 更多功能界面
 */
public class MoreFunctionActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;//返回
	private TextView titleName;
	private TextView tvIcManage;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_more_function);
	}

	@Override
	public void initViews(View view) {
		App.getInstance().addActivity(this);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		titleName = (TextView) findViewById(R.id.titleName);
		tvIcManage = (TextView) findViewById(R.id.tv_ic_manage);
		titleName.setText("更多功能");

	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		tvIcManage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Views are matched by reference against the fields set in initViews, so initViews must
		// run before any click arrives.
		if(view==backLayout){
			finish();
		}else if(view==tvIcManage){

		}
	}

	@Override
	public void initData() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(System s) {
	}
}
