/*
 * Shows the confirmation text after a sub key has been added. initData reads the end time, sub key
 * phone, community text and room id from the launching intent. It joins three of them with three
 * string resources into one sentence and colors the inserted values orange. The confirm button
 * closes only this screen. The return button opens HomeAct and then closes this screen.
 */
package com.valmevio.app.page.activity.keymanager;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.page.activity.HomeAct;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 添加子钥匙成功
 */
public class AddKeySuccessAct extends BaseActivity implements View.OnClickListener {
    private TextView resultText;
    /**
     * These defaults are overwritten in initData by the extras under "endtimt", "subkeyphone" and
     * "xiaoquname", the same keys AddSubkeyAct writes.
     */
    String endTime = "";//时间
    String phone = "";//子钥匙手机号
    String xiaoquMsg = "";//哪个小区
    private String roomId;

    @Override
    public void setContentView() {
        setContentView(R.layout.add_key_relsult_act);
    }

    @Override
    public void initViews(View view) {
        resultText = (TextView) findViewById(R.id.result_text);

    }

    @Override
    public void initListeners() {
        findViewById(R.id.commit_bt).setOnClickListener(this);
        findViewById(R.id.return_bt).setOnClickListener(this);

    }

    @Override
    public void initData() {
        App.getInstance().addActivity(this);
        Intent intent = getIntent();
        endTime = intent.getStringExtra("endtimt");
        phone = intent.getStringExtra("subkeyphone");
        xiaoquMsg = intent.getStringExtra("xiaoquname");
        roomId = intent.getStringExtra("roomid");

        String result1 = getResources().getString(R.string.result1);
        String result2 = getResources().getString(R.string.result2);
        String result3 = getResources().getString(R.string.result3);
        //设置特定字符串颜色
        int result1pos = result1.length();
        // Each offset is the running length of the pieces appended before it. For example, result1
        // of 4 chars, an end time of 10, result2 of 3, a phone of 11 and result3 of 2 give colored
        // ranges 4–14, 17–28 and 30 to the end.
        int endTimePos = result1pos + endTime.length();
        int result2pos = endTimePos + result2.length();
        int phonePos = result2pos + phone.length();
        int result3pos = phonePos + result3.length();
        StringBuffer stringBuffer = new StringBuffer();
        // The append order must match the order the offsets were summed in, or the colors land on
        // the wrong characters.
        stringBuffer.append(result1).append(endTime).append(result2).append(phone).append(result3).append(xiaoquMsg);
        SpannableString spString = new SpannableString(stringBuffer.toString());

        spString.setSpan(new ForegroundColorSpan(Color.parseColor("#ea5413")),result1pos,endTimePos,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ForegroundColorSpan(Color.parseColor("#ea5413")),result2pos,phonePos,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The last span runs to the end of the text, so it covers the community text without using
        // its length.
        spString.setSpan(new ForegroundColorSpan(Color.parseColor("#ea5413")),result3pos,spString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        resultText.setText(spString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_bt:
                finish();
                break;
            case R.id.return_bt:
                // Starts HomeAct before finishing, so the user lands on the home screen rather
                // than the screen below this one.
                startActivity(new Intent(AddKeySuccessAct.this, HomeAct.class));
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

    }

}
