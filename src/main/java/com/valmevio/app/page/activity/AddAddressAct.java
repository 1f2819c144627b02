/*
 * Lets the user enter a new delivery address or edit an existing one, then submits it to the
 * server. If the launching intent carries an AddressDetailModel under "address_detail", the form
 * is prefilled and submission goes through the update protocol; otherwise it goes through the save
 * protocol. A three-level province, city and area picker is built from an asset JSON file into
 * three parallel nested lists, and the chosen names are kept in text1 to text3 for submission.
 * Server replies arrive as EventBus events on the main thread, and a success closes the screen
 * with result code 200.
 */
package com.valmevio.app.page.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.SaveAddressEvent;
import com.valmevio.app.model.AddressDetailModel;
import com.valmevio.app.model.JsonBean;
import com.valmevio.app.protocol.SaveAddressProtocol;
import com.valmevio.app.protocol.UpdataAddressProtocol;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.GetJsonDataUtil;
import com.valmevio.app.utils.StringUtils;
import com.valmevio.app.utils.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressAct extends BaseActivity implements View.OnClickListener {
    private TextView add_address_icon;
    private EditText user_name;
    private EditText user_number;
    private EditText address_content;
    private TextView city_name;
    /**
     * Province, city and area names chosen in the picker or copied from the edited address; these
     * three parts, not the combined city_name text, are what checkInfo submits.
     */
    private String text1;
    private String text2;
    private String text3;
    private RelativeLayout default_layout;
    private ImageView is_select_icon;
    private SaveAddressProtocol saveAddressProtocol;
    private UpdataAddressProtocol updataAddressProtocol;
    /**
     * True when the screen was opened without an address to edit; checkInfo uses it to pick save
     * over update.
     */
    private boolean isSave;
    /**
     * Server id of the address being edited; it stays null for a new address, where it is never
     * read.
     */
    private String addressId;
    /**
     * Parallel picker data: options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the area names of city c in that province, so all three
     * lists must stay index-aligned.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Mirrors the checkbox icon; onClick toggles it, and it is sent along with the address.
     */
    private boolean isDefault = false;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        setContentView(R.layout.add_address_act);
    }

    @Override
    public void initViews(View parentView) {
        App.getInstance().addActivity(this);
        initTitle(getResources().getString(R.string.title_add_address));
        user_name = findViewById(R.id.user_name);
        user_number = findViewById(R.id.user_number);
        address_content = findViewById(R.id.address_content);
        city_name = findViewById(R.id.city_name);
        default_layout = findViewById(R.id.default_layout);
        add_address_icon = findViewById(R.id.add_address_icon);
        is_select_icon = findViewById(R.id.is_select_icon);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.city_select_layout).setOnClickListener(v -> showCityPicker());
        default_layout.setOnClickListener(this);
        add_address_icon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra means add mode; any model switches to edit mode and fills every field
        // from it.
        AddressDetailModel model = (AddressDetailModel) intent.getSerializableExtra("address_detail");
        if (model == null ) {
          isSave = true;
        }else {
            // Seeding text1 to text3 from the model lets an edit be submitted without reopening
            // the picker.
            text1 = model.getCountry();
            text2 = model.getCity();
            text3 = model.getQu();
            user_name.setText(model.getName());
            user_number.setText(model.getPhone());
            // The names are joined with no separator, the same way the picker callback builds its
            // display text.
            city_name.setText(model.getCountry()+ model.getCity()+model.getQu());
            address_content.setText(model.getInfo());
            addressId = model.getId();
            if (model.isDefault_()){
                isDefault = true;
                is_select_icon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
            }else {
                isDefault = false;
                is_select_icon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));

            }
            isSave = false;
        }
        updataAddressProtocol = new  UpdataAddressProtocol(mActivity);
        saveAddressProtocol = new SaveAddressProtocol(mActivity);
        // The picker lists stay empty until this runs, and showCityPicker reads them by index.
        initJsonData();
    }

    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        // parseData yields one JsonBean per province, each with its city list and each city's area
        // list.
        ArrayList<JsonBean> jsonBean = new GetJsonDataUtil().parseData(JsonData);

        // The parsed list replaces the empty initial one and becomes the first picker level.
        options1Items = jsonBean;
        Logger.e("options1Items"+options1Items.size());
        for (int i=0;i<jsonBean.size();i++){
        }

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> ProvinceAreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> CityAreaList = new ArrayList<>();//该城市的所有地区列表
                // 如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    // Example: if a province has two cities, the first with areas A and B and the
                    // second with none, options3Items gets [[A, B], [one blank entry]], so index 0
                    // still exists for the second city.
                    CityAreaList.add("");
                }else {
                    for (int d=0; d<jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        CityAreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                ProvinceAreaList.add(CityAreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(ProvinceAreaList);
        }
    }
    /**
     * 城市选择器
     */

    private void showCityPicker(){

        //条件选择器
        if (ViewUtils.isSoftShowing(this)) {
            // Any open soft keyboard is closed before the picker appears.
            ViewUtils.hideInput(this);
        }

        // The picker is rebuilt on every tap. Its callback receives one index per level: options1
        // picks the province, option2 the city within that province, and options3 the area within
        // that city, each looked up in the matching nested list.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1).getPickerViewText()
                    + options2Items.get(options1).get(option2) +options3Items.get(options1).get(option2).get(options3);
            text1 = options1Items.get(options1).getPickerViewText();
            text2 = options2Items.get(options1).get(option2);
            text3 = options3Items.get(options1).get(option2).get(options3);
            // Only the display text is combined; the three parts stay separate in text1 to text3.
            city_name.setText(tx);
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // setPicker receives the same three index-aligned lists that the callback reads, so a
        // chosen index points at the same entry in both places.
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping add_address_icon validates and submits the form.
            case R.id.add_address_icon:
                checkInfo();
                break;
            case R.id.default_layout:
                // Flips the default flag and swaps the icon to match; nothing is sent until
                // submit.
                if (isDefault) {
                    isDefault = false;
                    is_select_icon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                }else {
                    isDefault = true;
                    is_select_icon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so each tap reports only one
     * problem.
     */
    private void checkInfo() {
        if (StringUtils.isEmpty(user_name.getText().toString().trim())) {
            ToastUtils.show("请填写用户名");
            return;
        }
        // The number must be non-blank and exactly 11 characters long, with the length counted on
        // the untrimmed text; a 10-character entry fails.
        if (StringUtils.isEmpty(user_number.getText().toString().trim()) || user_number.getText().toString().length() != 11) {
            ToastUtils.show("请填写正确的手机号");
            return;
        }
        // city_name is filled only by the picker or by the edit prefill, so this check requires a
        // region to have been chosen.
        if (StringUtils.isEmpty(city_name.getText().toString().trim())) {
            ToastUtils.show("请选择省市区");
            return;
        }
        // The detailed address must be at least 5 characters, again counted before trimming.
        if (StringUtils.isEmpty(address_content.getText().toString().trim()) || address_content.getText().toString().length()<5) {
            ToastUtils.show("请填写详细地址");
            return;
        }
        // Add mode sends the fields and the default flag; edit mode also sends the address id and
        // App.userId. Nothing is returned here, and the screen reacts only to the events it
        // receives.
        if (isSave){
            saveAddressProtocol.execute(user_name.getText().toString().trim(), user_number.getText().toString().trim(), text1, text2, text3, address_content.getText().toString().trim(), isDefault);
        }else {
            updataAddressProtocol.execute(addressId,App.userId,user_name.getText().toString().trim(), user_number.getText().toString().trim(), text1, text2, text3, address_content.getText().toString().trim(), isDefault);//保存地址
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveAddressEvent event) {
        // NetWorkCode.SUCCESS finishes with result 200, which AddressListAct checks before
        // reloading. -2 means the server rejected the phone number. Any other code is a generic
        // failure.
        if (event.getDate()==NetWorkCode.SUCCESS) {
            ToastUtils.show("保存成功");
            setResult(200,new Intent());
            this.finish();
        }else if (event.getDate() == -2) {
            ToastUtils.show("正确填入手机号");
        }else  {
            ToastUtils.show("保存地址失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        ToastUtils.show(event);
    }

    @Override
    protected void onDestroy() {
        // Cancel a pending save or update so its result is not delivered after the activity is gone.
        saveAddressProtocol.cancel();
        updataAddressProtocol.cancel();
        super.onDestroy();
    }
}
