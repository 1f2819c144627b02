/*
 * Shows one goods item from the extras it was started with: image, name, price, level stars,
 * phone, info text and an HTML description rendered in an embedded WebView. initViews configures
 * that WebView, initData fills the views from the intent, and getHtmlData wraps the description
 * before it is loaded. The phone button dials the number, or shows a toast when none was given.
 * The pay button passes the same extras on to EstatesPayActivity. Web links and some app links
 * tapped inside the description are handed to GoodsWebActivity instead of loading in place.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.EstatesGoodsEvent;
import com.valmevio.app.widget.NestedScrollWebView;
import com.valmevio.app.widget.StarView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstatesGoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private ImageView ivDetail;
    private TextView tvEstratesPrice;
    private TextView tvEstratesName, tvEstratesMark, tvPhone;
    private StarView svEstratesStar;
    private ImageView ivPhone;
    private NestedScrollWebView tvDetail;
    private CardView ivToPay;
    private NestedScrollView nsv;
    private RelativeLayout v;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.ctivity_estates_goods_detaila);
    }

    @Override
    public void initViews(View rootView) {
        App.getInstance().addActivity(this);
        ivBack = findViewById(R.id.iv_back);
        ivDetail = findViewById(R.id.iv_detail);
        tvEstratesPrice = findViewById(R.id.tv_estrates_price);
        tvEstratesName = findViewById(R.id.tv_estrates_name);
        tvEstratesMark = findViewById(R.id.tv_estrates_mark);
        svEstratesStar = findViewById(R.id.sv_estrates_star);
        tvPhone = findViewById(R.id.tv_phone);
        ivPhone = findViewById(R.id.iv_phone);
        tvDetail = findViewById(R.id.tv_detail);
        ivToPay = findViewById(R.id.iv_to_pay);
        nsv = findViewById(R.id.nsv);
        v = findViewById(R.id.v);
        WebSettings webSettings = tvDetail.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //开启JavaScript
        webSettings.setJavaScriptEnabled(true);
        // Scripts in the description may open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭web视图缓存
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setMediaPlaybackRequiresUserGesture(true);//媒体自动播放限制，用户接触后才可播放
        webSettings.setAllowFileAccess(true);//允许访问文件资源
        // SINGLE_COLUMN makes the WebView reflow content to fit the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSavePassword(false);
        // Picks the default zoom from screen density: low maps to CLOSE, medium to MEDIUM and high
        // to FAR. Any other density, such as 320 dpi, keeps the MEDIUM value set just above.
        int i = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (i) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);
        //设置字体大小
        webSettings.setTextZoom(200);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, pages loaded over HTTPS may still pull in HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The cache, including its disk files, is cleared before any content loads.
        tvDetail.clearCache(true);
        tvDetail.setWebChromeClient(new WebChromeClient());
        // Returning true consumes long presses, so the WebView shows no selection or context menu
        // for them.
        tvDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvDetail.setWebViewClient(new InnerWebViewClient());
    }

    @Override
    public void initListeners() {
        ivBack.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        ivToPay.setOnClickListener(this);
        v.setOnClickListener(this);
    }

    @Override
    public void initData() {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.estrate);
        options.placeholder(R.mipmap.estrate);
        Glide.with(this).load(getIntent().getStringExtra("url")).apply(options).into(ivDetail);
        tvEstratesName.setText(getIntent().getStringExtra("name"));
        // Price is read as an int in hundredths and shown with two decimals: 12345 becomes ¥
        // 123.45, and a missing extra shows ¥ 0.00.
        tvEstratesPrice.setText("¥ " + new DecimalFormat("0.00").format((double) getIntent().getIntExtra("price", 0) / 100d));
        // When the phone extra is null or empty, the view holds only the bare label. onClick tests
        // for exactly that text to decide whether a number exists.
        tvPhone.setText(getIntent().getStringExtra("phone") == null || getIntent().getStringExtra("phone").equals("") ? "预约电话：" : "预约电话：" + getIntent().getStringExtra("phone"));
        // The star count comes from the count extra and defaults to 0 when absent.
        svEstratesStar.StarVisibility(getIntent().getIntExtra("count", 0));
        // An empty info extra is replaced by fixed default text.
        tvEstratesMark.setText(getIntent().getStringExtra("info").equals("") ? "预约后电话联系，上门服务" : getIntent().getStringExtra("info"));
        tvDetail.loadDataWithBaseURL(null, getHtmlData(getIntent().getStringExtra("web")), "text/html", "utf-8", null);
    }

    /**
     * 将html文本内容中包含img标签的图片，宽度变为屏幕宽度，高度根据宽度比例自适应
     **/
    private String getHtmlData(String bodyHTML) {
        // Besides the image rule, the wrapper locks the viewport to device width with user scaling
        // off and sets a line height of 150%. It also gives iframes full width, a height of 300px
        // and 10px vertical margins.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style type=\"text/css\"> body { line-height:150%} </style> \n" +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>iframe {\n" +
                "       margin-top:10px; margin-bottom:10px;height:300px;width:100%;}</style>" +
                "<style type=\"text/css\"> \n" +
                "</style> \n" +
                "</head>" +
                "<body>" + bodyHTML + "</body></html>";
        return head;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                // The label-only text set in initData marks a missing number. Otherwise the dialer
                // opens prefilled with the phone extra; ACTION_DIAL needs no call permission.
                if (tvPhone.getText().toString().equals("预约电话：")) {
                    ToastUtils.show("暂无电话");
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + getIntent().getStringExtra("phone")));
                    startActivity(intent);
                }
                break;
            case R.id.iv_to_pay:
                Intent i = new Intent(this, EstatesPayActivity.class);
                i.putExtra("id", getIntent().getStringExtra("id"));
                i.putExtra("url", getIntent().getStringExtra("url"));
                i.putExtra("name", getIntent().getStringExtra("name"));
                i.putExtra("info", getIntent().getStringExtra("info"));
                // Int extras are read again with defaults: lv falls back to 5, and mark and price
                // fall back to 0, so the pay screen always receives numbers.
                i.putExtra("lv", getIntent().getIntExtra("lv", 5));
                i.putExtra("mark", getIntent().getIntExtra("mark", 0));
                i.putExtra("price", getIntent().getIntExtra("price", 0));
                i.putExtra("username", getIntent().getStringExtra("username"));
                i.putExtra("userphone", getIntent().getStringExtra("userphone"));
                i.putExtra("useraddress", getIntent().getStringExtra("useraddress"));
                startActivity(i);
                break;
            case R.id.v:
                System.out.println("");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EstatesGoodsEvent event) {

    }

    private class InnerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links, and URLs starting with intent or youku, open in GoodsWebActivity with t
            // set to true. Returning true stops this WebView from navigating to them; other URLs
            // get the default handling.
            if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("intent") || url.startsWith("youku")) {
                Intent intent = new Intent(EstatesGoodsDetailActivity.this, GoodsWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("t", true);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView stop loading any resource whose certificate check
            // failed instead of proceeding.
            handler.cancel();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }
}
