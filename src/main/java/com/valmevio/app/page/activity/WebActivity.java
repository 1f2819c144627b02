/*
 * Shows web content in a nested-scroll WebView, either by loading a URL from a serialized
 * WebParamModel extra or by rendering an HTML string from intent extras beneath a title, author
 * and time header. initViews looks up the views, and initData then reads the extras, configures
 * the WebSettings and picks one of the two load paths, so it needs the views already bound.
 * InnerWebViewClient keeps http and https navigation in this view and turns the SwipeRefreshLayout
 * spinner on at page start and off at page finish. The Back key walks back through web history
 * before finishing, and the page is reloaded on each resume.
 */
package com.valmevio.app.page.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.ShoppingListEvent;
import com.valmevio.app.model.WebParamModel;
import com.valmevio.app.widget.YUeNestedScrollWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set from the WebParamModel in initData; it stays null when the intent holds no such model.
     */
    private String url;
    private SwipeRefreshLayout layout;
    /**
     * Chooses the load path in initData: true loads url, false renders the HTML from the "content"
     * extra; an absent "isurl" extra counts as true.
     */
    private boolean isurl = true;
    /**
     * Extra key for the serialized WebParamModel; it is the fully qualified name of this class.
     */
    public static final String ParamTAG = WebActivity.class.getName();
    private YUeNestedScrollWebView wb;
    protected TextView titleNameView;
    protected View leftBt, rightBt;
    private boolean autoTitle;
    private TextView tvWebTitle;
    private TextView tvWebName;
    private TextView tvWebTime;
    private LinearLayout llAutime;
    private LinearLayout backLayout;

    @Override
    protected void onDestroy() {
        // The null check lets teardown run even when initViews never assigned the WebView.
        if (wb != null) {
            wb.destroy();
        }
        // Releases the UMShareAPI resources held for this activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture does not reach this in the shown code, because initData registers the
        // listener and then disables the layout.
        wb.reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reloads the current page each time the activity returns to the foreground, so content
        // changed while another screen was on top is fetched again; it runs before
        // super.onResume() and needs wb to be set.
        wb.reload();
        super.onResume();
    }

    /**
     * Steps back one entry in the WebView history while one exists, and finishes the activity only
     * when canGoBack() is false.
     */
    public void back() {
        if (wb.canGoBack()) {
            wb.goBack();// 返回前一个页面
        } else {
            this.finish();
        }
    }

    /**
     * The Back key is consumed here and treated as back navigation through the web history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView() {
        // Registers the activity with the App instance before the layout is inflated, and sets a
        // black navigation bar with dark status-bar icons.
        App.getInstance().addActivity(this);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initViews(View view) {
        wb = (YUeNestedScrollWebView) findViewById(R.id.ywb);
        layout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        backLayout = findViewById(R.id.backLayout);
        titleNameView = (TextView) findViewById(R.id.titleName);
        // leftBt uses the same id as backLayout, so both fields refer to one view.
        leftBt = findViewById(R.id.backLayout);
        rightBt = findViewById(R.id.rightBt);
        llAutime = findViewById(R.id.ll_autime);
        tvWebTitle = findViewById(R.id.tv_web_title);
        tvWebName = findViewById(R.id.tv_web_name);
        tvWebTime = findViewById(R.id.tv_web_time);
    }

    @Override
    public void initListeners() {
        // Both listeners go to that one view and the second replaces the first; either way the
        // title-bar back button finishes at once, without walking the web history as the Back key
        // does.
        leftBt.setOnClickListener(v -> finish());
        backLayout.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        isurl = getIntent().getBooleanExtra("isurl", true);
        // getExtras() must be non-null here, so the intent has to carry at least one extra; a
        // missing WebParamModel only leaves url, title and autoTitle unset.
        WebParamModel paramModel = (WebParamModel) getIntent().getExtras().getSerializable(ParamTAG);
        String title = null;
        if (paramModel != null) {
            url = paramModel.getUrl();
            title = paramModel.getTitle();
            autoTitle = paramModel.isAutoTitle();
        }
        // The title is set only when non-empty; otherwise the existing title stays.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        layout.setOnRefreshListener(this);
        // The pull gesture is disabled; the layout is kept for its spinner, which the
        // WebViewClient toggles.
        layout.setEnabled(false);
        // Reports that the child can still scroll up whenever the WebView is below its top, e.g.
        // scrollY 250 returns true, so a downward drag there scrolls the page instead of starting
        // a refresh.
        layout.setOnChildScrollUpCallback((parent, child) -> wb.getScrollY() > 0);

        WebSettings setting = wb.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        // 支持JavaScript, 设置后页面支持JavaScript操作
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以支持缩放
        setting.setSupportZoom(true);
        setting.setAppCacheEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        // 不使用缓存，始终从网络加载
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setMediaPlaybackRequiresUserGesture(true);
        // 设置是否可以访问本地文件
        setting.setAllowFileAccess(true);
        // 设置网页布局类型：
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 是否保存密码
        setting.setSavePassword(false);
        // 按屏幕密度选择默认缩放级别
        WebSettings.ZoomDensity density;
        // Maps screen density to a default zoom: 120 dpi gives CLOSE, 160 MEDIUM, 240 FAR, and any
        // other value, such as 320 or 480, falls back to MEDIUM.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                density = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = WebSettings.ZoomDensity.FAR;
                break;
            default:
                density = WebSettings.ZoomDensity.MEDIUM;
                break;
        }
        // The zoom density and the 300 percent text zoom apply only when the "from" extra is false
        // or absent; a caller passing true keeps the WebView defaults for both.
        if(!getIntent().getBooleanExtra("from",false)){
            setting.setDefaultZoom(density);
            // 设置默认文字比例
            setting.setTextZoom(300);
        }
        // The true argument also deletes cache files on disk, so nothing stored by earlier
        // sessions remains.
        wb.clearCache(true);
        wb.setWebChromeClient(new WebChromeClient());
        // Returning true consumes each long press, so the WebView's default long-press handling
        // such as text selection does not start.
        wb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View paramView) {
                return true;
            }
        });

        // 设置不用系统浏览器打开,直接显示在当前Webview
        wb.setWebViewClient(new InnerWebViewClient());
        if (isurl) {
            // URL mode hides the article header and loads the URL directly.
            llAutime.setVisibility(View.GONE);
            wb.loadUrl(url);
        } else {
            // Article mode fills the header from the "title", "author" and "time" extras, the last
            // two after fixed author and publish-time labels, and sets a fixed latest-news heading
            // in the title bar.
            llAutime.setVisibility(View.VISIBLE);
            titleNameView.setText("最新资讯");
            tvWebTitle.setText(getIntent().getStringExtra("title"));
            tvWebName.setText("作者：" + getIntent().getStringExtra("author"));
            tvWebTime.setText("发布时间：" + getIntent().getStringExtra("time"));
            // Renders the "content" extra as UTF-8 HTML with a null base URL, so relative links in
            // it have no page to resolve against.
            wb.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html",
                    "utf-8", null);
        }

    }

    //////////////////////////// -Event- //////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingListEvent shoppingListEvent) {
    }

    private class InnerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links are loaded into this same view; any other scheme, e.g. tel: or
            // mailto:, skips that call, and in both cases the default WebViewClient result is
            // returned.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书校验失败时终止加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the spinner at each page start, including redirects and history navigation;
            // onPageFinished hides it again.
            layout.setRefreshing(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            layout.setRefreshing(false);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }

}
