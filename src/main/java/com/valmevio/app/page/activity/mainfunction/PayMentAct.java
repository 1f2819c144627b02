/*
 * Screen for paying a fee package for either a room (smart-lock address) or a vehicle in the
 * community passed in the intent. initData reads that community and sends room-ID and car-ID
 * requests; each EventBus reply requests the packages of the first entry, and that reply fills the
 * package list, preselects its first package and shows the price. paymentType, switched by the
 * radio group, decides which picker list opens, which selection field a list click updates and
 * which package is submitted. Submitting posts an order, the returned order ID fetches a payment
 * string for PayUtils.aliPay, and the PayCallBack results open PayResultActivity or close the
 * screen.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhouwei.library.CustomPopWindow;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.CarIdEvent;
import com.valmevio.app.event.PayEvent;
import com.valmevio.app.event.PayMentCarEvent;
import com.valmevio.app.event.PayMentEvent;
import com.valmevio.app.event.RoomIdEvent;
import com.valmevio.app.event.SubmitPaymentEvent;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.model.PayModel;
import com.valmevio.app.model.PayResultModel;
import com.valmevio.app.model.RoomModel;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.page.activity.PayResultActivity;
import com.valmevio.app.page.adapter.PupAdapter2;
import com.valmevio.app.page.adapter.TaoCanListAdapter;
import com.valmevio.app.payment.PayUtils;
import com.valmevio.app.protocol.CarIdProtocal;
import com.valmevio.app.protocol.PayMentCarProtocal;
import com.valmevio.app.protocol.PayMentRoomProtocal;
import com.valmevio.app.protocol.PayProtocol;
import com.valmevio.app.protocol.RoomIdProtocal;
import com.valmevio.app.protocol.SubmitPaymentProtocol;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.utils.InstallApkUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.utils.ViewUtils;
import com.valmevio.app.widget.ScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMentAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener, PayUtils.PayCallBack{

    private ImageView zhifubaoImg, weixinImg;
    private RelativeLayout zhifubaoLayout, weixinLayout;
    private TextView xiaoquName, fangjianName, userName, userNumber,changeTextView,expireTimeRoomTextView;
    /**
     * Intent extra key; the caller must put a serializable XiaoQuItem under it, because initData
     * dereferences the extra straight away.
     */
    public static String XIAOQU_INFO = "info";
    /**
     * 智能锁地址
     */
    private List<RoomModel> roomData;

    /** 获取小区内地系列房间 **/
    private RoomIdProtocal roomIdProtocal;

    private PayMentRoomProtocal payMentProtocal;
    /**
     * 包车地址
     */
    private List<RoomModel> carAddressData ;

    private PayMentCarProtocal payMentCarProtocal;
    private CarIdProtocal carIdProtocal;

    /**
     * Picker entries for the community-name popup. They are filled only when the server returns
     * more than one room or car, so with a single entry they stay empty.
     */
    private List<HomeInfoModel.DataBean.XiaoQuItem> roomList = new ArrayList<>();
    private List<HomeInfoModel.DataBean.XiaoQuItem> carList = new ArrayList<>();
    private HomeInfoModel.DataBean.XiaoQuItem xiaoquInfo;
    private ScrollListView listView;
    private TaoCanListAdapter taoCanListAdapter;
    private Button submitOrderButton;
    /**
     * The current package for each mode is kept apart, so switching tabs does not lose the other
     * mode's choice; toSubmit reads the one matching paymentType.
     */
    private RoomModel selectRoomModel;
    private RoomModel selectCarModel;
    private SubmitPaymentProtocol submitPaymentProtocol;
    /**
     * Alipay is the default until the user taps the WeChat row.
     */
    private int payWay = PayUtils.WAY_ALIPAY;
    private TextView tvTotalPrice;
    private PayProtocol payProtocol;
    /**
     * Set from the submit-order reply and passed on to the result page.
     */
    private String orderId;
    /**
     * Amount last shown by setPrice, in units of price / 100; toPayResult reports this value, so
     * it follows the most recently selected package.
     */
    private BigDecimal divide;

    public static final int PAYMENT_ROOM = 0;
    public static final int PAYMENT_CAR = 1;
    private int paymentType = PAYMENT_ROOM;
    private RadioGroup payMentRadioGroup;

    @Override
    public void setContentView() {
        setContentView(R.layout.pay_ment_act);

    }

    @Override
    public void initViews(View parentView) {
        initTitle(getResources().getString(R.string.title_pay_ment));
        App.getInstance().addActivity(this);
        zhifubaoImg = findViewById(R.id.zhifubao_img);
        weixinImg = findViewById(R.id.weixin_img);
        zhifubaoLayout = findViewById(R.id.zhifubao_layout);
        weixinLayout = findViewById(R.id.weixin_layout);
        xiaoquName = findViewById(R.id.xiaoqu_name);
        fangjianName = findViewById(R.id.fangjian_name);
        userName = findViewById(R.id.user_name);
        userNumber = findViewById(R.id.user_number);
        changeTextView = findViewById(R.id.changeTextView);
        expireTimeRoomTextView = findViewById(R.id.expireTimeRoomTextView);
        submitOrderButton = findViewById(R.id.submitOrderButton);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        listView = findViewById(R.id.list_view);
        payMentRadioGroup = findViewById(R.id.payMentRadioGroup);

        taoCanListAdapter = new TaoCanListAdapter(mActivity, new ArrayList<RoomModel>());
        listView.setAdapter(taoCanListAdapter);
    }

    @Override
    public void initListeners() {
        fangjianName.setOnClickListener(this);
        submitOrderButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        zhifubaoLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        payMentRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // getSerializableExtra needs a cast back to the model type; every later request uses this
        // community's ID.
        xiaoquInfo = (HomeInfoModel.DataBean.XiaoQuItem) getIntent().getSerializableExtra(XIAOQU_INFO);

        payProtocol = new PayProtocol(this);
        carIdProtocal = new CarIdProtocal(mActivity);
        roomIdProtocal = new RoomIdProtocal(mActivity);
        payMentProtocal = new PayMentRoomProtocal(mActivity);
        payMentCarProtocal = new PayMentCarProtocal(mActivity);
        submitPaymentProtocol = new SubmitPaymentProtocol(mActivity);
        // Both requests go out together, so their RoomIdEvent and CarIdEvent replies can arrive in
        // either order.
        roomIdProtocal.execute(xiaoquInfo.getId());
        carIdProtocal.execute(xiaoquInfo.getId());
        String name = xiaoquInfo.getName();
        xiaoquName.setText(name);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fangjian_name://房间信息显示
                // The same view opens a picker over the room list or the car list, depending on
                // the active tab.
                if(paymentType == PAYMENT_ROOM){
                    showPopTop(v, roomList, false);
                }else if(paymentType == PAYMENT_CAR){
                    showPopTop(v, carList, false);
                }
                break;
            case R.id.submitOrderButton:
                //去提交订单
                toSubmit();
                break;
            case R.id.weixin_layout:
                //切换为微信支付
                payWay = PayUtils.WAY_WEIXIN;
                zhifubaoImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                weixinImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                break;
            case R.id.zhifubao_layout:
                //切换为支付宝支付
                payWay = PayUtils.WAY_ALIPAY;
                zhifubaoImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                weixinImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                break;
        }
    }

    /**
     * 前往提交订单
     */
    private void toSubmit() {

        // Use the selection of the active tab; for example, on the car tab a chosen room package
        // is ignored.
        RoomModel selectRoomModelTemp = selectRoomModel;
        if(paymentType == PAYMENT_CAR){
            selectRoomModelTemp = selectCarModel;
        }

        // No package is selected until a package reply arrives or the user taps a row.
        if(selectRoomModelTemp == null ){
            showToast("请选择缴费套餐");
            return ;
        }

        // Submission stops before any request when the client app for the chosen payment way is
        // not installed.
        if (payWay == PayUtils.WAY_ALIPAY) {
            boolean result = InstallApkUtils.checkAliPayInstalled(this);
            if (!result) {
                showToast("请先安装支付宝客户端");
                return;
            }
        } else if (payWay == PayUtils.WAY_WEIXIN) {
            if (!InstallApkUtils.isWeixinAvilible(this)) {
                showToast("请先安装微信客户端");
                return;
            }
        }
        //用户和房间管理
        String keyId = selectRoomModelTemp.getRoomId();
        //管理员和权限 缴费类型
        String authorId = selectRoomModelTemp.getItemId();
        //缴费金额
        double totalMoney = selectRoomModelTemp.getPrice();

        String assetId = selectRoomModelTemp.getDanYuanId();

        // The order ID comes back as SubmitPaymentEvent, which starts the payment step.
        submitPaymentProtocol.execute(keyId,authorId,totalMoney,xiaoquInfo.getId(),assetId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomIdEvent event) {
        List<RoomModel> roomIdModel = event.getData();
        // An empty or null room list leaves the page as it is, with no package request.
        if (roomIdModel != null && roomIdModel.size() > 0 ) {
            // With several rooms the picker list is filled and the first room's name is shown;
            // with one room the label is set later by parserRoomData.
            if(roomIdModel.size()>1){
                List<UserKey> keys = new ArrayList<>();
                for (RoomModel room : roomIdModel) {
                    HomeInfoModel.DataBean.XiaoQuItem item = new HomeInfoModel.DataBean.XiaoQuItem();
                    item.setId(room.getRoomId());
                    item.setName(room.getRoomName());
                    roomList.add(item);
                    //出现了多大房间 则自动查询第一间房间 并且保存所有房间
                    UserKey userKeyItem = new UserKey();
                    userKeyItem.setRoomMsg(room.getRoomName());
                    userKeyItem.setRoomId(room.getRoomId());
                    keys.add(userKeyItem);
                }
                UserKey userKey = keys.get(0);
                fangjianName.setText(userKey.getRoomMsg());
                // The loading indicator is dismissed in the PayMentEvent handler.
                showLoading();
                payMentProtocal.execute(userKey.getRoomId());
            }else{
                showLoading();
                payMentProtocal.execute(roomIdModel.get(0).getRoomId());
            }
        }
    }

    /**
     * 设置显示智能锁地址相关内容
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayMentEvent event) {
        dismissLoading();
        List<RoomModel> dataListTemp  = event.getData();
        if(dataListTemp != null && dataListTemp.size()>0){
            // Only the first package is preselected; for three packages, index 0 becomes selected
            // and indices 1 and 2 are cleared.
            for (int i = 0; i < dataListTemp.size(); i++) {
                if (i == 0) {
                    selectRoomModel = dataListTemp.get(i);
                    setPrice(selectRoomModel.getPrice());
                    dataListTemp.get(i).setSelected(true);
                } else {
                    dataListTemp.get(i).setSelected(false);
                }
            }
            roomData = dataListTemp;

            //设置智能锁地址相关信息
            parserRoomData(roomData);
        }

    }

    /**
     * 解析智能锁地址相关信息
     * @param roomIdModel
     */
    private void parserRoomData(List<RoomModel> roomIdModel ){
        // Relies on selectRoomModel having been set by the PayMentEvent handler or a tap; the
        // header fields are read from the first package in the list.
        setPrice(selectRoomModel.getPrice());
        changeTextView.setText(getString(R.string.pay_ment_room_number));
        RoomModel room = roomIdModel.get(0);
        taoCanListAdapter.addData(roomIdModel);
        xiaoquName.setText(room.getXiaoQuName());
        fangjianName.setText(room.getRoomName());
        userName.setText(room.getUserName());
        userNumber.setText(room.getPhone());
        expireTimeRoomTextView.setText(room.getActiveTime());
        // The list's height is recomputed after new rows are added.
        ViewUtils.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * 获取车牌号回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarIdEvent event) {
        // Unlike the room path, no loading indicator is shown for car requests.
        List<RoomModel> carIdModel = event.getData();
        if (carIdModel == null || carIdModel.isEmpty()) {
            return;
        }
        if (carIdModel.size()>1) {
            List<UserKey> keys = new ArrayList<>();
            for (RoomModel room : carIdModel) {
                HomeInfoModel.DataBean.XiaoQuItem item = new HomeInfoModel.DataBean.XiaoQuItem();
                item.setId(room.getRoomId());
                item.setName(room.getRoomName());
                carList.add(item);
                //出现了多大房间 则自动查询第一间房间 并且保存所有房间
                UserKey userKeyItem = new UserKey();
                userKeyItem.setRoomMsg(room.getRoomName());
                userKeyItem.setRoomId(room.getRoomId());
                keys.add(userKeyItem);
            }
            UserKey userKey = keys.get(0);
            fangjianName.setText(userKey.getRoomMsg());
            payMentCarProtocal.execute(userKey.getRoomId());
        } else {
            payMentCarProtocal.execute(carIdModel.get(0).getRoomId());
        }

    }

    /**
     * The room/car toggle is hidden when there are no car packages, so the page stays in room
     * mode.
     */
    private void setPayMentRadioGroupVisible(List<RoomModel> carList){
        if(carList.size()== 0){
            payMentRadioGroup.setVisibility(View.GONE);
        }else{
            payMentRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayMentCarEvent event) {
        List<RoomModel> dataListTemp  = event.getData();
        // Same first-package preselection as for rooms, kept in selectCarModel.
        for (int i = 0; i < dataListTemp.size(); i++) {
            if (i == 0) {
                selectCarModel = dataListTemp.get(i);
                dataListTemp.get(i).setSelected(true);
            } else {
                dataListTemp.get(i).setSelected(false);
            }
        }
        carAddressData = dataListTemp;

        //判断是否显示车辆和智能锁的切换按钮
        setPayMentRadioGroupVisible(carAddressData);
        // The car data is only drawn on the car tab; otherwise it is stored until the user
        // switches tabs.
        if (paymentType == PAYMENT_CAR && !carAddressData.isEmpty()) {
            parserCarData(carAddressData);
        }

    }

    /**
     * 解析车辆相关地址信息
     * @param carDataModel
     */
    private void parserCarData(List<RoomModel> carDataModel ){
        setPrice(selectCarModel.getPrice());
        changeTextView.setText(getString(R.string.pay_ment_car_address));
        RoomModel room = carDataModel.get(0);
        taoCanListAdapter.addData(carDataModel);
        xiaoquName.setText(room.getXiaoQuName());
        fangjianName.setText(room.getRoomName());
        userName.setText(room.getUserName());
        userNumber.setText(room.getPhone());
        expireTimeRoomTextView.setText(room.getActiveTime());
        ViewUtils.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * 接口出错的回调
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Any String posted on the bus is shown as a toast.
        showToast(message);
    }

    /**
     * 提交订单回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubmitPaymentEvent event) {
        String result = event.getData();
        // An empty order ID ends the flow with a failure toast, and no payment string is
        // requested.
        if (TextUtils.isEmpty(result)) {
            showToast("支付失败");
            return;
        }
        // Kept so the result page can show which order was paid.
        orderId = result;
        payProtocol.execute(result);
    }

    /**
     * 获取服务器返回的支付串，调用支付宝支付
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        PayModel payModel = event.getData();
        // A null PayModel is ignored, leaving the user on this screen.
        if (payModel != null) {
            getAliPay(payModel.getBody());
        }
    }

    /**
     * 支付宝支付
     * @param signInfo
     */
    private void getAliPay(String signInfo) {
        // This activity is also the callback, so the outcome arrives in paySuccess, payLoading or
        // payFailed.
        PayUtils.aliPay(this, signInfo, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<RoomModel> dataTemp = taoCanListAdapter.getData();
        // Single choice: only the tapped row is marked selected and every other row is cleared.
        for (int i = 0; i < dataTemp.size(); i++) {
            if (i == position) {
                dataTemp.get(i).setSelected(true);
            } else {
                dataTemp.get(i).setSelected(false);
            }
        }
        taoCanListAdapter.notifyDataSetChanged();
        // The tapped package becomes the selection of whichever mode is active.
        if(paymentType == PAYMENT_ROOM){
            selectRoomModel = dataTemp.get(position);
        }else{
            selectCarModel = dataTemp.get(position);
        }
        setPrice(dataTemp.get(position).getPrice());
    }

    /**
     * Both callers pass isXioqu as false, so picking an entry updates the label, requests that
     * entry's packages for the active mode and closes the popup.
     */
    private void showPopTop(final View view, final List<HomeInfoModel.DataBean.XiaoQuItem> listDatas, final boolean isXioqu) {

        View contentView = getLayoutInflater().inflate(R.layout.layout2, null);
        //创建popWindow
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create();
        //处理popWindow 显示内容
        ListView listView = (ListView) contentView.findViewById(R.id.listview);

        listView.setAdapter(new PupAdapter2(mActivity, listDatas));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                String item = listDatas.get(position).getId();
                ((TextView) view).setText(listDatas.get(position).getName());
                if (!isXioqu) {
                    //获取当前房间信息
                    if(paymentType == PAYMENT_ROOM){
                        payMentProtocal.execute(listDatas.get(position).getId());
                    }else if(paymentType == PAYMENT_CAR){
                        payMentCarProtocal.execute(listDatas.get(position).getId());
                    }
                    popWindow.dissmiss();
                }
            }
        });
        //显示popWindow
        popWindow.showAsDropDown(view, 0, 0);

    }


    @Override
    protected void onDestroy() {
        // Stops the room requests so their replies no longer reach this screen after it is
        // destroyed.
        roomIdProtocal.cancel();
        payMentProtocal.cancel();
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The mode is switched first so later clicks and submits use it, then any stored data for
        // that mode is redrawn.
        switch (checkedId){
            case R.id.payMentRoomRadioButton:
                //进入设置智能锁地址
                setViewShow(PAYMENT_ROOM);
                if (roomData != null) {
                    parserRoomData(roomData);
                }
                break;
            case R.id.payMentCarRadioButton:
                //进入设置车辆地址
                setViewShow(PAYMENT_CAR);
                // parserCarData reads selectCarModel's price, so it is only called after a car
                // package reply has set it.
                if (carAddressData != null && selectCarModel != null) {
                    parserCarData(carAddressData);
                }
                break;
        }
    }

    private void setViewShow(int flag){
        // Only records the mode; the views are redrawn by the caller.
        paymentType = flag;

    }

    /**
     * 设置费用
     * @param price
     */
    private void setPrice(double price){
        // Prices are in hundredths, so a price of 2500 shows as ¥ followed by 2500 / 100, which is
        // 25.
        divide = BigDecimalUtils.divide(price, 100);
        tvTotalPrice.setText( "¥" + divide.toString());
    }

    @Override
    public void paySuccess(String message) {
        toPayResult(1);
    }

    @Override
    public void payLoading(String message) {
        // Shows the message and closes the screen without opening the result page.
        closeActivity(message);
    }

    @Override
    public void payFailed(String message) {
        toPayResult(0);
    }

    private void closeActivity(String message){
        ToastUtil.showToast(this,message);
        finish();
    }

    /**
     * isSuccess is 1 for success and 0 for failure; the title and the boolean "success" extra are
     * derived from it.
     */
    private void toPayResult(int isSuccess){
        PayResultModel model = new PayResultModel();
        // The shop type is always 1 for this screen.
        model.setShopType(1);
        model.setOrderId(orderId);
        model.setMoney(divide.toString());
        if(payWay == PayUtils.WAY_ALIPAY){
            model.setPayType("支付宝");
        }else if(payWay == PayUtils.WAY_WEIXIN){
            model.setPayType("微信");
        }
        model.setState(isSuccess);
        if(isSuccess == 0){
            model.setTitle("订单支付失败");
        }else if(isSuccess == 1){
            model.setTitle("订单支付成功");
        }

        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("param",model);
        intent.putExtra("success", isSuccess == 1);
        startActivity(intent);
        // Finishing here means Back from the result page does not return to the payment form.
        finish();
    }

}
