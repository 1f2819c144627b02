/*
 * Searches goods by keyword as the user types and shows the matches in a list. Each text edit
 * reaches afterTextChanged, which cancels the pending request and then either empties the list or
 * asks EstatesGoodsProtocol for page 0 of that keyword. Results arrive as an EstatesGoodsEvent on
 * the main thread and replace the rows in the list given to the adapter. Tapping a row or its pay
 * button opens the detail or pay screen with that row's fields, plus the user fields this screen
 * received in its own intent.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.EstatesGoodsEvent;
import com.valmevio.app.model.EstatesGoodsBean;
import com.valmevio.app.page.adapter.EstatesGoodsAdapter;
import com.valmevio.app.protocol.EstatesGoodsProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstateaGoodsSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher, EstatesGoodsAdapter.onItemClickListener {

    private ImageView titleBack,image;
    private TextView titleName, titleMore;
    private ImageButton addKey;
    private EditText etSearch;
    private RecyclerView rlGoods;
    private LinearLayout textlayout;
    private EstatesGoodsProtocol protocol;
    private EstatesGoodsAdapter adapter;
    /**
     * Item clicks index into this list by adapter position, and onEvent and afterTextChanged
     * change it in place before notifying the adapter.
     */
    private List<EstatesGoodsBean.DataBean> list = new ArrayList<>();

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.goods_bg).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_estatea_goods_search);
    }


    @Override
    public void initViews(View rootView) {
        App.getInstance().addActivity(this);
        titleBack = findViewById(R.id.titleBack);
        textlayout=findViewById(R.id.textlayout);
        image=findViewById(R.id.image);
        titleName = findViewById(R.id.titleName);
        addKey = findViewById(R.id.add_key);
        titleMore = findViewById(R.id.titleMore);
        etSearch = findViewById(R.id.et_search);
        rlGoods = findViewById(R.id.rl_goods);
    }

    @Override
    public void initListeners() {
        titleBack.setOnClickListener(this);
        // Only the back button gets a click listener here; the search box drives everything else
        // through the TextWatcher callbacks.
        etSearch.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        protocol = new EstatesGoodsProtocol(this);
        adapter = new EstatesGoodsAdapter(this, list);
        rlGoods.setLayoutManager(new LinearLayoutManager(this));
        rlGoods.setAdapter(adapter);
        // Row taps come back to itemClickListener and pay-button taps to itemPayClickListener
        // below.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each event replaces the whole list with the received rows instead of appending to it,
     * because a search always asks for page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EstatesGoodsEvent event) {
        list.clear();
        adapter.notifyDataSetChanged();
        list.addAll(event.getDataBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text clears the list locally and sends no request. Any other edit sends one
        // request per change, scoped by the "WuYeId" extra this screen was started with. The
        // request for the earlier text is cancelled first, so its late answer can't replace the list.
        protocol.cancel();
        if (s.toString().isEmpty()) {
            list.clear();
            adapter.notifyDataSetChanged();
        } else {
            protocol.execute(0, s.toString(), getIntent().getStringExtra("WuYeId"));
        }
    }

    @Override
    public void itemClickListener(View view, int position) {
        // Copies the tapped row into extras for the detail screen. The goods level goes in under
        // both count, which the detail screen uses for its stars, and lv, which it forwards to the
        // pay screen.
        Intent i = new Intent(this, EstatesGoodsDetailActivity.class);
        i.putExtra("id", list.get(position).getGoodsId());
        i.putExtra("url", list.get(position).getGoodsUrl());
        i.putExtra("name", list.get(position).getGoodsName());
        i.putExtra("mark", list.get(position).getGoodsMarketPrice());
        i.putExtra("price", list.get(position).getGoodsPrice());
        i.putExtra("phone", list.get(position).getGoodsTel());
        i.putExtra("info", list.get(position).getGoodsInfo());
        i.putExtra("count", list.get(position).getGoodsLv());
        // A null description becomes an empty string, so the detail page always has body text to
        // wrap in its HTML.
        i.putExtra("web", list.get(position).getDescription() == null || list.get(position).getDescription() == null ? "" :list.get(position).getDescription());
        i.putExtra("lv", list.get(position).getGoodsLv());
        // User name, phone and address are passed through unchanged from the intent that opened
        // this screen.
        i.putExtra("username", getIntent().getStringExtra("username"));
        i.putExtra("userphone", getIntent().getStringExtra("userphone"));
        i.putExtra("useraddress", getIntent().getStringExtra("useraddress"));
        startActivity(i);
    }

    @Override
    public void itemPayClickListener(View view, int position) {
        // Goes straight to payment with the same goods fields, minus phone, count and description.
        Intent i = new Intent(this, EstatesPayActivity.class);
        i.putExtra("id", list.get(position).getGoodsId());
        i.putExtra("url", list.get(position).getGoodsUrl());
        i.putExtra("name", list.get(position).getGoodsName());
        i.putExtra("mark", list.get(position).getGoodsMarketPrice());
        i.putExtra("price", list.get(position).getGoodsPrice());
        i.putExtra("info", list.get(position).getGoodsInfo());
        i.putExtra("lv", list.get(position).getGoodsLv());
        i.putExtra("username", getIntent().getStringExtra("username"));
        i.putExtra("userphone", getIntent().getStringExtra("userphone"));
        i.putExtra("useraddress", getIntent().getStringExtra("useraddress"));
        startActivity(i);
    }
}
