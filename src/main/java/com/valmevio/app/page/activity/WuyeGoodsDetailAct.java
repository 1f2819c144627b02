/*
 * Shows one goods item: initData reads the "wuye_goods_id" extra and runs WuyeGoodsDetailProtocol,
 * whose result comes back as a WuyeGoodsDetailEvent handled on the main thread. That handler
 * stores the model, binds it to the layout, loads the first image with a placeholder and formats
 * both prices. The buttons then either run AddShoppingCarProtocal for one unit or build a one-item
 * ShoppingModel and open OrderDetailAct, and clicks are ignored until the detail event has
 * arrived. Cart results and plain String events are reported as toasts.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityWuyeGoodsDetailBinding;
import com.valmevio.app.event.AddShoppingCarEvent;
import com.valmevio.app.event.WuyeGoodsDetailEvent;
import com.valmevio.app.model.GroupInfo;
import com.valmevio.app.model.ProductInfo;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.model.WuyeGoodsDetailModel;
import com.valmevio.app.page.adapter.TagAdapter;
import com.valmevio.app.protocol.AddShoppingCarProtocal;
import com.valmevio.app.protocol.WuyeGoodsDetailProtocol;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.widget.flowtaglayout.FlowTagLayout;
import com.valmevio.app.widget.flowtaglayout.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */

public class WuyeGoodsDetailAct extends BaseActivity implements View.OnClickListener {

    private WuyeGoodsDetailProtocol detailProtocol;

    /**
     * Null until the detail event arrives; onClick and toBuy depend on it.
     */
    private WuyeGoodsDetailModel goodsDetailModel;
    private ActivityWuyeGoodsDetailBinding binding;

    private TagAdapter mColorTagAdapter;// 颜色选择器数据适配器
    private AddShoppingCarProtocal addShoppingCarProtocal;

    @Override
    public void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wuye_goods_detail);
        initTitle(getString(R.string.title_goods_detail));

        ImageLoader mImageLoader = ImageLoader.getInstance();
        // Sets up the Universal Image Loader singleton with its default configuration each time
        // this screen is created.
        mImageLoader.init(ImageLoaderConfiguration.createDefault(this));

    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);

    }

    @Override
    public void initListeners() {
        binding.buyNowButton.setOnClickListener(this);
        binding.addShopButton.setOnClickListener(this);

        // 单选模式
        binding.flowLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mColorTagAdapter = new TagAdapter(mActivity);
        binding.flowLayout.setAdapter(mColorTagAdapter);
        binding.flowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

            }
        });
    }

    @Override
    public void initData() {
        String goodsId = getIntent().getStringExtra("wuye_goods_id");
        detailProtocol = new WuyeGoodsDetailProtocol(this);
        addShoppingCarProtocal = new AddShoppingCarProtocal(this);
        // Only starts the request; the result arrives later through onEvent(WuyeGoodsDetailEvent).
        // A missing extra passes a null id.
        detailProtocol.execute(goodsId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WuyeGoodsDetailEvent event) {
        goodsDetailModel = event.getModel();
        binding.setShopInfo(goodsDetailModel);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_icon_none);
        Glide.with(this)
                .load(goodsDetailModel.getImg1())
                .apply(options)
                .into(binding.goodsIcon);
        // Prices arrive as integer strings; each is parsed with Integer.valueOf, which throws
        // NumberFormatException on non-integer text, and the result of
        // BigDecimalUtils.divide(value, 100) is shown after a yen sign, e.g. "2599" becomes
        // divide(2599, 100), with the market price under an original-price label.
        binding.goodsPrice.setText("¥" + BigDecimalUtils.divide(Integer.valueOf(
                goodsDetailModel.getPrice()).intValue(), 100));
        binding.oldPrice.setText("原价    ¥" + BigDecimalUtils.divide(Integer.valueOf(
                goodsDetailModel.getMarketPrice()).intValue(), 100));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        showToast(event);
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before the detail event has set goodsDetailModel do nothing.
        if (goodsDetailModel == null) {
            return;
        }
        if (v.equals(binding.addShopButton)) {
            // Adds one unit with attribute id "pro", the same value toBuy uses; the result comes
            // back as an AddShoppingCarEvent.
            addShoppingCarProtocal.execute(goodsDetailModel.getId(), "pro", 1);
        } else if (v.equals(binding.buyNowButton)) {
            toBuy();
        }
    }

    /**
     * 立即购买
     */
    private void toBuy() {
        // Builds the nested structure OrderDetailAct receives: one ShoppingModel holding one
        // GroupInfo for the goods type, which holds one ProductInfo for this item, each with count
        // 1.
        Intent intent = new Intent(mActivity, OrderDetailAct.class);
        ShoppingModel shoppingModel = new ShoppingModel();
        //立即购买
        shoppingModel.setBuyType(ShoppingModel.BUY_TYPE_IMMEDIATELY);
        // 规格参数...
        shoppingModel.setAttrId("pro");
        //默认选中
        shoppingModel.setAllCheck(true);
        //购买数量
        shoppingModel.setCount(1);
        //商品价格
        shoppingModel.setPrice(Integer.valueOf(goodsDetailModel.getPrice()));
        // 商品列表
        List<GroupInfo> gi = new ArrayList<>();
        GroupInfo groupInfo = new GroupInfo();
        // getType() must be non-null; its id and display name identify the store group.
        groupInfo.setBiku_store_id(goodsDetailModel.getType().getId());
        groupInfo.setBiku_store_name(goodsDetailModel.getType().getDisplay());
        // Group and product start unchecked while the ShoppingModel itself is marked all-checked.
        groupInfo.setChecked(false);

        // 商品模型类
        List<ProductInfo> pi = new ArrayList<>();
        ProductInfo productInfo = new ProductInfo();
        productInfo.setBiku_goods_id(goodsDetailModel.getId());
        productInfo.setBiku_goods_img1(goodsDetailModel.getImg1());
        // The model and product prices keep the raw integers from the detail model, not the
        // divided values shown on screen, e.g. "2599" is stored as 2599.
        productInfo.setBiku_goods_market_price(Integer.valueOf(goodsDetailModel.getMarketPrice()));
        productInfo.setBiku_goods_name(goodsDetailModel.getName());
        productInfo.setBiku_goods_shop_price(Integer.valueOf(goodsDetailModel.getPrice()));
        productInfo.setBiku_goods_count(1);

        // 选中商品的基础价格
        productInfo.setPrice(Integer.valueOf(goodsDetailModel.getPrice()).intValue());
        productInfo.setCount(1);
        //初始默认都不选中
        productInfo.setChecked(false);
        pi.add(productInfo);
        // 商品模型类
        groupInfo.setBikuGoodsShopCarVoList(pi);
        // 商品列表
        gi.add(groupInfo);
        //购物车具体数据
        shoppingModel.setBikuStoreShopCarVoList(gi);
        intent.putExtra("order_detail", shoppingModel);

        intent.putExtra("order_detail", shoppingModel);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddShoppingCarEvent event) {
        // Code "200" shows the success toast and "-5" the out-of-stock toast; any other non-null
        // code shows nothing, and a null code shows the failure toast.
        String resultCode = event.getDataCode();
        if (resultCode != null) {
            if (resultCode.equals("200")) {
                showToast("添加购物车成功");
            } else if (resultCode.equals("-5")) {
                showToast("没有库存");
            }
        } else {
            showToast("添加失败");
        }
    }

}
