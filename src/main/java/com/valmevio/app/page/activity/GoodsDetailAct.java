/*
 * Shows one goods item fetched by the bikugoodsid extra and lets the user add it to the cart, buy
 * it at once, open the cart or open its store. initData starts the detail request, and its
 * BKgoodsDetailEvent fills the screen in parserData and records goodsId. When the item has
 * attributes, parserData also requests them, and BKgoodsAttrListEvent2 fills the single-choice tag
 * list and preselects the first one. Tag taps and the attribute event write attrId, while the
 * click handlers read attrId, goodsId and data and return early until the detail has arrived. The
 * description HTML is rendered in a TextView, with its images fetched by Universal Image Loader
 * and scaled to the screen width.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddShoppingCarEvent2;
import com.valmevio.app.event.BKgoodsAttrListEvent2;
import com.valmevio.app.event.BKgoodsDetailEvent;
import com.valmevio.app.model.AddGoodsModel;
import com.valmevio.app.model.BKgoodsAttr;
import com.valmevio.app.model.BikuGoodsDetail;
import com.valmevio.app.model.GroupInfo;
import com.valmevio.app.model.ProductInfo;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.page.adapter.TagAdapter;
import com.valmevio.app.protocol.AddShoppingCarProtocal2;
import com.valmevio.app.protocol.BKgoodArrtProtocal2;
import com.valmevio.app.protocol.BKgoodDetailProtocal;
import com.valmevio.app.util.DeviceUtil;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.widget.flowtaglayout.FlowTagLayout;
import com.valmevio.app.widget.flowtaglayout.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailAct extends BaseActivity implements View.OnClickListener {
    private LinearLayout attr_layout;
    private ImageView goods_icon;
    private TextView goods_detail_icon;
    private ImageView shop_icon;
    private TextView goods_name;
    private TextView goods_version;
    private TextView goods_price;
    private TextView old_price;
    private TextView shop_name;
    private TextView goods_count;
    private TextView all_price;
    private TextView add_shop_car_icon;
    private TextView buy_now_icon;

    private FlowTagLayout flow_layout;
    private TagAdapter mColorTagAdapter;
    private RelativeLayout shop_layout;
    /**
     * Holds attributes in the same order as the tags added by addFlowData, so a selected tag index
     * maps straight to its entry.
     */
    private List<BKgoodsAttr> attrList;
    private String goodsId;
    /**
     * The attribute chosen for the cart and buy-now. It stays null for items without attributes,
     * and add-to-cart then sends an empty string.
     */
    private String attrId;
    private AddShoppingCarProtocal2 addShoppingCarProtocal;
    private BKgoodArrtProtocal2 bKgoodArrtProtocal;
    private BKgoodDetailProtocal bKgoodDetailProtocal;

    /**
     * The last detail received. Buy-now and the store link do nothing while it is null.
     */
    private BikuGoodsDetail data;
    /**
     * Screen width in pixels, which description images are scaled to.
     */
    private int deviceWidth;

    @Override
    public void setContentView() {
        setContentView(R.layout.goods_detail_act);
        initTitle(getString(R.string.title_goods_detail));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        // Universal Image Loader gets a default configuration here, before URLImageParser asks it
        // to load description images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        deviceWidth =  DeviceUtil.getDeviceWidth(this);
        attr_layout = (LinearLayout)findViewById(R.id.attr_layout);
        goods_icon = (ImageView)findViewById(R.id.goods_icon);
        goods_detail_icon = (TextView) findViewById(R.id.goods_detail_icon);
        shop_icon = (ImageView)findViewById(R.id.shop_icon);
        goods_name = (TextView)findViewById(R.id.goods_name);
        goods_version = (TextView)findViewById(R.id.goods_version);
        goods_price = (TextView)findViewById(R.id.goods_price);
        old_price = (TextView)findViewById(R.id.old_price);
        shop_name = (TextView)findViewById(R.id.shop_name);
        goods_count = (TextView)findViewById(R.id.goods_count);
        all_price = (TextView)findViewById(R.id.all_price);
        add_shop_car_icon = (TextView)findViewById(R.id.add_shop_car_icon);
        shop_icon = (ImageView)findViewById(R.id.shop_car_icon);
        buy_now_icon = (TextView)findViewById(R.id.buy_now_icon);
        shop_layout = (RelativeLayout)findViewById(R.id.shop_layout);
        flow_layout = (FlowTagLayout)findViewById(R.id.flow_layout);
    }

    @Override
    public void initListeners() {
        shop_layout.setOnClickListener(this);
        add_shop_car_icon.setOnClickListener(this);
        buy_now_icon.setOnClickListener(this);
        shop_icon.setOnClickListener(this);
        // In single-check mode, the first entry of the selected list is the chosen tag.
        flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mColorTagAdapter = new TagAdapter<>(mActivity);
        flow_layout.setAdapter(mColorTagAdapter);
        flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The index is looked up in attrList, which the attribute event fills before any
                // tags exist to tap.
                BKgoodsAttr bKgoodsAttr = attrList.get(selectedList.get(0));
                attrId = bKgoodsAttr.getBiku_goods_attr_id();
            }
        });
    }

    @Override
    public void initData() {
        // Only the detail request starts here. The attribute request waits until parserData learns
        // whether the item has attributes.
        String goodsId = getIntent().getStringExtra("bikugoodsid");
        bKgoodDetailProtocal = new BKgoodDetailProtocal(mActivity);
        bKgoodDetailProtocal.execute(goodsId);

        bKgoodArrtProtocal = new BKgoodArrtProtocal2(mActivity);
        addShoppingCarProtocal = new AddShoppingCarProtocal2(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_shop_car_icon:
                Logger.e("add_shop_car_icon" + goodsId);
                // goodsId is set only once parserData has run, so taps before the detail arrives
                // are ignored. Each tap adds a quantity of one.
                if (goodsId == null) return;
                addShoppingCarProtocal.execute(goodsId, attrId == null ? "" : attrId, 1);

                break;
            case R.id.buy_now_icon:
                // Buy-now skips the cart. It wraps this single item, with a count of one, in a
                // ShoppingModel holding one store group and one product, marks it as an immediate
                // purchase, and passes it to OrderDetailAct under order_detail.
                if (data == null) return;
                Intent intent = new Intent(mActivity,OrderDetailAct.class);
                ShoppingModel shoppingModel = new ShoppingModel();
                shoppingModel.setAllCheck(true);
                shoppingModel.setCount(1);
                shoppingModel.setBuyType(ShoppingModel.BUY_TYPE_IMMEDIATELY);
                shoppingModel.setAttrId(attrId);
                shoppingModel.setPrice(data.getBiku_goods_shop_price());

                List<GroupInfo> groupInfos = new ArrayList<>();
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setBiku_store_id(data.getBiku_store_id());
                groupInfo.setBiku_store_name(data.getBiku_store_name());
                groupInfo.setChecked(false);

                List<ProductInfo> productInfos = new ArrayList<>();
                ProductInfo productInfo = new ProductInfo();
                productInfo.setBiku_goods_id(data.getBiku_goods_id());
                productInfo.setBiku_goods_img1(data.getBiku_goods_img1());
                // The market price arrives as a string and is parsed to an integer here. A
                // non-numeric value throws NumberFormatException.
                productInfo.setBiku_goods_market_price(Integer.valueOf(data.getBiku_goods_market_price()));
                productInfo.setBiku_goods_name(data.getBiku_goods_name());
                productInfo.setBiku_goods_shop_price(data.getBiku_goods_shop_price());
                productInfo.setBiku_goods_count(1);
                productInfo.setPrice(data.getBiku_goods_shop_price());
                productInfo.setCount(1);
                productInfo.setChecked(false);
                productInfos.add(productInfo);
                groupInfo.setBikuGoodsShopCarVoList(productInfos);
                groupInfos.add(groupInfo);
                shoppingModel.setBikuStoreShopCarVoList(groupInfos);

                intent.putExtra("order_detail",shoppingModel);
                startActivity(intent);

                break;
            case R.id.shop_car_icon:
                startActivity(new Intent(GoodsDetailAct.this, ShoppingCarActivity.class));
                break;
            case R.id.shop_layout:
                if (data == null) return;
                Intent it = new Intent();
                it.setClass(this,ShoppingActivity.class);
                it.putExtra("storeId", data.getBiku_store_id());
                startActivity(it);
                break;
        }
    }
    /**
     * Stores the detail even when it is null, so a null event leaves buy-now and the store link
     * returning early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BKgoodsDetailEvent event) {
        data = event.getDate();
        if (data != null) {
            parserData(data);
        }
    }

    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Supplies drawables for img tags in the description and redraws the given TextView as each
     * image arrives.
     */
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView textView) {
            super();
            mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {

            // Returns at once with an empty drawable whose bounds are zero, so the text lays out
            // without the image until loading completes.
            final URLDrawable urlDrawable = new URLDrawable();
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // Scales the image to fill the screen width while keeping its aspect ratio. A
                    // 540-pixel-wide image on a 1080-pixel screen gets a scale of 2.0, becoming
                    // 1080 pixels wide and twice as tall.
                    float scale = (float) deviceWidth/(float)bitmap.getWidth();

                    urlDrawable.bitmap = bitmap;

                    Matrix matrix = new Matrix();
                    matrix.postScale(scale,scale); //长和宽放大缩小的比例
                    bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);

                    urlDrawable.bitmap = bitmap;
                    // The bounds must match the scaled bitmap, or the span keeps its zero size.
                    urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    mTextView.invalidate();
                    // Setting the same text again forces a new layout, so the image span takes its
                    // new size.
                    mTextView.setText(mTextView.getText());
                }
            });

            return urlDrawable;
        }

    }

    /**
     * Fills the screen from a received detail and records goodsId, which enables add-to-cart.
     */
    private void parserData(BikuGoodsDetail data) {
        goods_count.setText(data.getCount() + "");
        goodsId = data.getBiku_goods_id();
        Logger.e("goodsId:" + goodsId);
        goods_name.setText(data.getBiku_goods_name());
        shop_name.setText(data.getBiku_store_name());
        // Market and shop prices are in cents and are divided by 100 through BigDecimalUtils for
        // display.
        old_price.setText("原价¥" + BigDecimalUtils.divide(Integer.valueOf(data.getBiku_goods_market_price()), 100));
        goods_price.setText("¥" + BigDecimalUtils.divide(data.getBiku_goods_shop_price(), 100));
        RequestOptions options = new RequestOptions();

        options.placeholder(R.drawable.default_icon_none);
        // These goods ids take their image from the intent instead of the server path
        if(getIntent().getStringExtra("bikugoodsid").contains("1212")||getIntent().getStringExtra("bikugoodsid").contains("1213")||getIntent().getStringExtra("bikugoodsid").contains("1214")){
            Glide.with(mActivity)
                    .load(getIntent().getStringExtra("imgurl"))
                    .apply(options)
                    .into(goods_icon);
        }else {
            // All other items load from the media host joined with the relative img1 path.
            Glide.with(mActivity)
                    .load("https://media.example/" + data.getBiku_goods_img1())
                    .apply(options)
                    .into(goods_icon);
        }

        // Removes stray backslashes before image sources and after jpg extensions in the
        // description HTML, so Html.fromHtml sees usable src attributes.
        String text=data.getBiku_goods_info().replace("src=\\","src=");
        text.trim();
        String text2=text.replace("jpg\\","jpg");
        text2.trim();
        URLImageParser p = new URLImageParser(goods_detail_icon);
        goods_detail_icon.setText(Html.fromHtml(text2,p,null));

        // Items with attributes show the attribute row and request the list, whose answer arrives
        // as BKgoodsAttrListEvent2.
        if (data.isHave_attr()) {
            attr_layout.setVisibility(View.VISIBLE);
            bKgoodArrtProtocal.execute(data.getBiku_goods_id());
        } else {
            attr_layout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list changes nothing and keeps any earlier attrList and attrId. Otherwise the first
     * attribute becomes the default choice before any tag is tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BKgoodsAttrListEvent2 event) {
        List<BKgoodsAttr> tempList = event.getDate();
        if (tempList.size() > 0) {
            attrList = tempList;
            attrId = tempList.get(0).getBiku_goods_attr_id();
            addFlowData(mColorTagAdapter, tempList);
        }
    }

    /**
     * Builds tag labels in list order, so tag positions match attrList indexes.
     */
    private void addFlowData(TagAdapter adapter, List<BKgoodsAttr> list) {
        List<String> data = new ArrayList<>();
        for (BKgoodsAttr bKgoodsAttr : list) {
            data.add(bKgoodsAttr.getBiku_goods_attr_name());
        }
        adapter.onlyAddAll(data);
    }

    /**
     * A non-null result with code 200 shows success and updates the cart count from the response.
     * Any other code is reported as out of stock, and a null result as a failed add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddShoppingCarEvent2 event) {
        AddGoodsModel data = event.getData();
        if (data != null) {
            if (event.getDataCode().equals("200")) {
                ToastUtil.showToast(getApplicationContext(),"添加成功");
                goods_count.setText(String.valueOf(data.getCount()));
            } else {
                ToastUtil.showToast(getApplicationContext(),"库存不足");
            }
        } else {
            ToastUtil.showToast(getApplicationContext(),"添加购物车失败");
        }
    }

    @Override
    protected void onDestroy() {

        // Cancels the detail and attribute requests, both created in initData, before the base
        // teardown.
        bKgoodArrtProtocal.cancel();
        bKgoodDetailProtocal.cancel();
        super.onDestroy();
    }
}
