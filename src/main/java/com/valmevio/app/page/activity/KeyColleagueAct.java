/*
 * Shows a grid of 24 floors and sends a six-digit target code over Bluetooth when one is tapped.
 * initData fills the list the adapter was built on and creates the Bluetooth helper. A tap
 * combines the building and unit from the shared HomeFrg.xiaoQuInfo with the tapped floor and
 * reads a hold time from the text field into the static time. It then passes the code and the
 * elevator id to the helper, whose reply comes back through result as a toast.
 */
package com.valmevio.app.page.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.model.KeyColleagueBean;
import com.valmevio.app.page.adapter.KeyColleagueAdapter;
import com.valmevio.app.page.fragment.HomeFrg;
import com.valmevio.app.utils.BlueToothUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class KeyColleagueAct extends BaseActivity implements AdapterView.OnItemClickListener ,BlueToothUtils.BlueToothCallBack{
    private GridView gvFloor;
    private EditText etTime;
    /**
     * Shared duration in milliseconds, set again on every tap before sending; it is 1000 when the
     * field is empty or can't be parsed.
     */
    public static int time = 1000;
    KeyColleagueAdapter adapter;
    List<KeyColleagueBean> list = new ArrayList<>();

    private BlueToothUtils blueToothUtils;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_key_colleague);
        initTitle(getResources().getString(R.string.function_7));
    }

    @Override
    public void initViews(View view) {
        gvFloor = (GridView) findViewById(R.id.gv_floor);
        etTime = (EditText) findViewById(R.id.et_time);
        adapter = new KeyColleagueAdapter(list, this);
        gvFloor.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        gvFloor.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        blueToothUtils =new BlueToothUtils(this,this);
        // Floors are numbered 1 to 24, so grid position p maps to floor p + 1.
        for (int i = 0; i < 24; i++) {
            KeyColleagueBean keyColleagueBean = new KeyColleagueBean();
            keyColleagueBean.setFloorname(i + 1);
            list.add(keyColleagueBean);
        }



        // The adapter was built on this same list in initViews, so the rows only need a change
        // notice.
        adapter.notifyDataSetChanged();

    }

    @Subscribe
    public void onEvent(String s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int louyu = Integer.valueOf(HomeFrg.xiaoQuInfo.getLouYu());
        int danyuan = Integer.valueOf(HomeFrg.xiaoQuInfo.getDanYuan());
        int floorname = list.get(position).getFloorname();
        StringBuilder stringBuilder = new StringBuilder();
        // Each part is left-padded to two digits: building 3, unit 12 and floor 5 give "03", "12"
        // and "05", so the code is "031205". A value of 100 or more keeps all its digits and makes
        // the code longer.
        String my = louyu < 10 ? "0" + String.valueOf(louyu) : String.valueOf(louyu);

        String dy = danyuan < 10 ? "0" + String.valueOf(danyuan) : String.valueOf(danyuan);

        String cy = floorname < 10 ? "0" + String.valueOf(floorname) : String.valueOf(floorname);

        stringBuilder.append(my).append(dy).append(cy);
        if(etTime.getText().toString().isEmpty()){
            time = 1000;
        }else {
            // The field holds seconds and is stored as milliseconds, so "5" gives 5000. An empty
            // field, or a count too large for an int, keeps the 1000 default.
            try {
                time = Integer.parseInt(etTime.getText().toString().trim()) * 1000;
            } catch (NumberFormatException e) {
                time = 1000;
            }
        }
        String hkId = HomeFrg.elevatorHkId();
        // Without an elevator id nothing is sent and no message is shown.
        if (hkId != null) {
            blueToothUtils.startBlueTooth(hkId, stringBuilder.toString());
        }

    }

    @Override
    public void result(String info) {
        // BlueToothUtils reports through this method, and the text is shown as a toast.
        showToast(info);
    }
}
