/*
 * Shows the car positions for a room and the user's registered cars in two lists, and lets a car
 * be edited or deleted from a swipe menu. initData builds the three protocols and both adapters,
 * then starts both loads. Each result comes back as an event on the main thread that clears and
 * refills its list and refreshes its adapter. Deleting goes through a confirmation dialog and the
 * delete protocol; the resulting DeleteCarInfoEvent reloads the car list. onRestart requests both
 * lists again.
 */
package com.valmevio.app.page.activity.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.CarPositionEvent;
import com.valmevio.app.event.DeleteCarInfoEvent;
import com.valmevio.app.event.MineCarListEvent;
import com.valmevio.app.model.CarPostionModel;
import com.valmevio.app.page.adapter.CarAddressAdapter;
import com.valmevio.app.page.adapter.MineCarAdapter;
import com.valmevio.app.protocol.CarsListProtocol;
import com.valmevio.app.protocol.DeleteCarInfoProtocal;
import com.valmevio.app.protocol.MineCarListProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCarActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView titleName;
	private RecyclerView rlAddress;
	private SwipeRecyclerView rlCar;
	private Button btnAdd;
	private CarsListProtocol carsListProtocol;
	private CarAddressAdapter adapter;
	/**
	 * Backing lists for the two adapters; the event handlers clear and refill them in place rather
	 * than reassigning them.
	 */
	private List<CarPostionModel> addressList = new ArrayList<>();
	/**
	 * The swipe menu's adapterPosition is used directly as an index into this list.
	 */
	private List<MineCarListEvent.MineCarInfo> carList = new ArrayList<>();
	private MineCarAdapter carAdapter;
	private MineCarListProtocol mineCarListProtocol;
	private DeleteCarInfoProtocal deleteCarInfoProtocal;

	@Override
	public void setContentView() {
		ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
		setContentView(R.layout.activity_mine_car);
	}

	@Override
	public void initViews(View v) {
		App.getInstance().addActivity(this);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		titleName = (TextView) findViewById(R.id.titleName);
		rlAddress = (RecyclerView) findViewById(R.id.rl_address);
		rlCar = (SwipeRecyclerView) findViewById(R.id.rl_car);
		btnAdd = (Button) findViewById(R.id.btn_add);
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		rlCar.setOnItemMenuClickListener(mItemMenuClickListener);
	}

	@Override
	public void initData() {
		titleName.setText("我的车辆");
		carsListProtocol = new CarsListProtocol(this);
		mineCarListProtocol = new MineCarListProtocol(this);
		deleteCarInfoProtocal = new DeleteCarInfoProtocal(this);
		adapter = new CarAddressAdapter(addressList, this);
		carAdapter = new MineCarAdapter(this, carList);
		rlAddress.setLayoutManager(new LinearLayoutManager(this));
		rlAddress.setAdapter(adapter);
		rlCar.setLayoutManager(new LinearLayoutManager(this));
		rlCar.setSwipeMenuCreator(mSwipeMenuCreator);
		rlCar.setAdapter(carAdapter);
		// One loading indicator covers two requests, and whichever reply arrives first dismisses
		// it.
		showLoading();
		// roomid comes from the launching Intent, as forwarded by MineActivity; every car-list
		// request in this class passes "0".
		carsListProtocol.execute(getIntent().getStringExtra("roomid"));
		mineCarListProtocol.execute("0");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		carsListProtocol.execute(getIntent().getStringExtra("roomid"));
		mineCarListProtocol.execute("0");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CarPositionEvent event) {
		dismissLoading();
		// A null event only dismisses the loading indicator, and the list keeps its previous rows.
		if (event != null) {
			addressList.clear();
			addressList.addAll(event.getModels());
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MineCarListEvent event) {
		dismissLoading();
		if (event != null) {
			carList.clear();
			carList.addAll(event.getContent());
			carAdapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DeleteCarInfoEvent event) {
		// Shows the returned info text whatever the outcome, then reloads only the car list, not
		// the positions.
		dismissLoading();
		ToastUtils.show(event.getInfo());
		mineCarListProtocol.execute("0");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String str) {
		ToastUtils.show(str);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			finish();
			break;
		case R.id.btn_add:
			startActivity(new Intent(this,AddCarActivity.class));
			break;
		}
	}


	/**
	 * Builds the same two right-side items for every row: index 0 shows the delete image and index
	 * 1 the edit image, each with width 150 and full row height. mItemMenuClickListener relies on
	 * this order.
	 */
	SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
		rightMenu.setOrientation(LinearLayout.HORIZONTAL);
		SwipeMenuItem delete = new SwipeMenuItem(MineCarActivity.this)
				.setBackgroundColor(Color.TRANSPARENT)
				.setImage(R.mipmap.car_delete)
				.setWidth(150)
				.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
				.setWidth(150);
		rightMenu.addMenuItem(delete);

		SwipeMenuItem delete1 = new SwipeMenuItem(MineCarActivity.this)
				.setBackgroundColor(Color.TRANSPARENT)
				.setImage(R.mipmap.car_edit)
				.setWidth(150)
				.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
				.setWidth(150);
		rightMenu.addMenuItem(delete1);
	};

	/**
	 * A confirmation dialog for deleting the car with the given id. Only the sure button sends the
	 * delete request, then closes the dialog and shows the loading indicator, which the
	 * DeleteCarInfoEvent handler dismisses. Cancel just closes the dialog.
	 */
	private void showDialog(String id){
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		Dialog dialog;
		final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ui_delete_subkey, null);
		TextView dialog_content = (TextView) view.findViewById(R.id.dialog_content);
		TextView subkey_name = (TextView) view.findViewById(R.id.subkey_name);
		subkey_name.setText("");
		dialog_content.setText("确定删除该车辆？");
		Button btn_sure = (Button) view.findViewById(R.id.dialog_btn_sure);
		Button btn_cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
		dialog = builder.create();
		dialog.show();
		// The custom view is set on the window after show(), replacing the builder's default
		// content.
		dialog.getWindow().setContentView(view);
		dialog.getWindow().setGravity(Gravity.CENTER);
		btn_sure.setOnClickListener(v -> {
			deleteCarInfoProtocal.execute(id);
			dialog.dismiss();
            showLoading();

        });

		//取消
		btn_cancel.setOnClickListener(v -> dialog.dismiss());
	}



	OnItemMenuClickListener mItemMenuClickListener = (menuBridge, adapterPosition) -> {
		// Closes the swiped row first, so it is not left open behind the dialog or the next
		// screen.
		menuBridge.closeMenu();
		// 菜单项位置：0 为删除，其余为编辑
		int menuPosition = menuBridge.getPosition();
		// Menu position 0 deletes and any other position edits. For example, swiping row 2 and
		// tapping the second item opens CarInfoActivity with carList.get(2) under
		// CarInfoActivity.PARAM_INFO.
		if (menuPosition == 0){
			showDialog(carList.get(adapterPosition).getId());
		}else {
			Intent intent = new Intent(this,CarInfoActivity.class);
			intent.putExtra(CarInfoActivity.PARAM_INFO,carList.get(adapterPosition));
			startActivity(intent);
		}
	};
}
