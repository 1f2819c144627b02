/*
 * Hosts a mall web page in a bridge-enabled WebView, then restyles the native title bar and status
 * bar from the current URL whenever a page finishes loading. JavaScript bridge messages become
 * native actions: a WeChat or Alipay payment, closing the screen, or loading an order list.
 * Payment results arrive from the Alipay callbacks or a WeixinPayEvent, and each shows a toast and
 * loads a success or failure page. A web file input opens a bottom sheet offering album or camera.
 * Its pending upload callback stays in mUploadMsg (single Uri) or mUploadMsgs (Uri array) until
 * onActivityResult compresses the chosen image with Luban, delivers it and clears the field.
 */
package com.valmevio.app.page.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.WeixinPayEvent;
import com.valmevio.app.model.PayBean;
import com.valmevio.app.model.WXPayResultBean;
import com.valmevio.app.payment.PayUtils;
import com.valmevio.app.util.PathUtils;
import com.valmevio.app.utils.WeiXinPayUtils;
import com.valmevio.app.widget.FinishWebView;
import com.valmevio.app.widget.ZpWebChromeClient;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

public class GoodsWebActivity extends BaseActivity implements PayUtils.PayCallBack, FinishWebView.OnLoadFinishListener {

    private LinearLayout backLayout;
    private ImageView titleBack;
    private TextView titleName;
    private FinishWebView web;

    private RelativeLayout layoutWeb;
    private TextView tvWebName, tvWebTitle, tvWebTime;
    private static final int REQUEST_FILE_CHOOSER_CODE = 101;
    private static final int REQUEST_FILE_CAMERA_CODE = 102;
    public static final int REQUEST_SELECT_FILE_CODE = 100;
    public static final int IMAGE_COMPRESS_SIZE_DEFAULT = 400;
    public static final int COMPRESS_MIN_WIDTH = 675;
    public static final int COMPRESS_MIN_HEIGHT = 900;
    /**
     * Array-form upload callback from the page's showFileChooser path; the WebView waits until it
     * receives a value, null included, so every path that ends a pick must answer it and then null
     * it.
     */
    private ValueCallback<Uri[]> mUploadMsgs;
    /**
     * Single-Uri upload callback from the openFileChooser path; it is answered and cleared the
     * same way as mUploadMsgs.
     */
    private ValueCallback<Uri> mUploadMsg;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private LinearLayout textlayout;
    private BottomSheetDialog selectPicDialog;
    /**
     * Target file handed to the camera app as EXTRA_OUTPUT; takePictureFromCamera reads it back
     * after the camera returns.
     */
    private File mFileFromCamera;
    private File mTakePhotoFile;
    private LinearLayout llAutime;

    private boolean isone = true;


    @Override
    public void payLoading(String str) {

    }

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        App.getInstance().addActivity(this);
        setContentView(R.layout.activity_goods_web);
    }

    /**
     * Passed to FileProvider.getUriForFile, which throws IllegalArgumentException unless a
     * provider with this exact authority is declared for the app.
     */
    private String authority = "com.valmevio.app.provider";


    @Override
    public void initViews(View contentView) {
        layoutWeb = findViewById(R.id.layout_web);
        backLayout = findViewById(R.id.backLayout);
        titleBack = findViewById(R.id.titleBack);
        titleName = findViewById(R.id.titleName);
        textlayout = findViewById(R.id.textlayout);
        web = findViewById(R.id.web);
        llAutime = findViewById(R.id.ll_autime);
        tvWebTitle = findViewById(R.id.tv_web_title);
        tvWebName = findViewById(R.id.tv_web_name);
        tvWebTime = findViewById(R.id.tv_web_time);
        // Clearing with true also removes disk-cached files, so the first load fetches fresh
        // content.
        web.clearCache(true);
        web.setOnLoadFinishListener(this);

    }

    @Override
    public void initListeners() {


        backLayout.setOnClickListener(v -> finish());
    }

    /**
     * EventBus delivers this on the main thread, so the WebView can be used directly; a pay status
     * of 0 counts as success and any other value as failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent order) {//微信
        if (order.getPayStatus() == 0) {
            ToastUtils.show("支付成功");
            web.clearCache(true);
            web.loadUrl("http://app.mall.example/question/index.html#/success");

        } else {
            ToastUtils.show("支付失败");
            web.clearCache(true);
            web.loadUrl("http://app.mall.example/question/index.html#/oredrShibai");
        }


    }


    @Override
    public void initData() {

        // Sets the initial bar title from the "name" extra, with null shown as empty; page titles
        // reported later through getTitle replace it.
        titleName.setText(getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name"));
        // A colour of 0 is fully transparent, so the layout behind the WebView shows until the
        // page paints.
        web.setBackgroundColor(0);
        web.setDefaultHandler(new DefaultHandler());

        ZpWebChromeClient zpWebChromeClient = new ZpWebChromeClient();
        web.setWebChromeClient(zpWebChromeClient);
        web.setOnLoadFinishListener(this);
        // The bridge client is built with the WebView so it can dispatch bridge messages from the
        // page; every override except onPageFinished only calls super.
        web.setWebViewClient(new BridgeWebViewClient(web) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                // Restyling runs only once the page reports progress 100; finish calls that arrive
                // earlier change nothing.
                if (webView.getProgress() == 100) {


                    // When the "t" extra is true, the native bar is always shown with a white
                    // status bar, and the "title" extra replaces the title when present; URL
                    // matching is skipped.
                    if (getIntent().getBooleanExtra("t", false)) {
                        
                        try {
                            if (getIntent().getStringExtra("title") != null) {
                                titleName.setText(getIntent().getStringExtra("title"));
                            }
                        }catch (Exception e){
                            titleName.setText("");
                        }
                        
                        layoutWeb.setVisibility(View.VISIBLE);
                        ImmersionBar.with(GoodsWebActivity.this)
                                .statusBarColor(R.color.white)
                                .statusBarDarkFont(true)
                                .init();

                    } else {
                        // Route checks run in sequence and later ones override earlier ones. The
                        // first chain sets bar visibility and status colour, a login URL then
                        // swaps the status colour, and the last three checks set a fixed title and
                        // force the bar visible. Example: a URL containing "goodsDetails" shows
                        // the bar with a white status bar and then gets the title "商品详情". A URL
                        // with only "login" gets the red status bar, which is then replaced by the
                        // shop_title colour, and the bar stays hidden.
                        if (webView.getUrl().contains("myOrder") || webView.getUrl().contains("goodsDetails")
                                || webView.getUrl().contains("my/my") || webView.getUrl().contains("userPrivacy")
                                || webView.getUrl().contains("userAgreement") || webView.getUrl().contains("appSubmitOrder")
                                || webView.getUrl().contains("message/message")) {
                            layoutWeb.setVisibility(View.VISIBLE);
                            ImmersionBar.with(GoodsWebActivity.this)
                                    .statusBarColor(R.color.white)
                                    .statusBarDarkFont(true)
                                    .init();

                        }else if (webView.getUrl().contains("shopcart/shopcart")){
                            ImmersionBar.with(GoodsWebActivity.this)
                                    .statusBarColor(R.color.white)
                                    .statusBarDarkFont(true)
                                    .init();
                            layoutWeb.setVisibility(View.GONE);
                        }
                        else {
                            ImmersionBar.with(GoodsWebActivity.this)
                                    .statusBarColor(R.color.web_red)
                                    .statusBarDarkFont(false)
                                    .init();
                            layoutWeb.setVisibility(View.GONE);
                        }
                        if (webView.getUrl().contains("login")) {
                            ImmersionBar.with(GoodsWebActivity.this)
                                    .statusBarColor(R.color.shop_title)
                                    .statusBarDarkFont(false)
                                    .init();
                        }
                        if (webView.getUrl().contains("my/my")) {// 我的店铺页
                            initTitle("我的店铺");
                            layoutWeb.setVisibility(View.VISIBLE);

                        }
                        if (webView.getUrl().contains("goodsDetails")) {// 商品详情页
                            initTitle("商品详情");
                            layoutWeb.setVisibility(View.VISIBLE);

                        }

                        if (webView.getUrl().contains("message/message")) {// 消息页
                            initTitle("消息通知");
                            layoutWeb.setVisibility(View.VISIBLE);

                        }


                        


                    }


                }


            }

        });
        WebSettings webSettings = web.getSettings();

        // Mixed-content mode exists only from Lollipop; this setting lets http resources load
        // inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // The "url" extra must be present because contains is called on it directly. A value
        // containing "<br>" is treated as an HTML article body rather than an address: the author
        // and time header is shown and the text is loaded as data with no base URL. Any other
        // value is loaded as an address with the optional "after" extra appended.
        if (getIntent().getStringExtra("url").contains("<br>")) {
            llAutime.setVisibility(View.VISIBLE);
            tvWebTitle.setText(getIntent().getStringExtra("title"));
            tvWebName.setText("作者：" + getIntent().getStringExtra("author"));
            tvWebTime.setText("发布时间：" + getIntent().getStringExtra("time"));
            web.loadDataWithBaseURL(null, getIntent().getStringExtra("url"), "text/html", "utf-8", null);

        } else {
            web.loadUrl(getIntent().getStringExtra("url") + (getIntent().getStringExtra("after") == null ? "" : getIntent().getStringExtra("after")));

        }


        // Replaces the handler set in initData's first lines. Bridge messages without a registered
        // handler name arrive here and are routed by substring in this order, so a message
        // containing "zfStates" is always treated as a payment even if it also mentions another
        // action.
        web.setDefaultHandler(new DefaultHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data.contains("zfStates")) {
                    PayBean payBean = gson.fromJson(data, PayBean.class);
                    // A zfStates value of "wx" starts WeChat Pay; any other value sends the body
                    // string to Alipay.
                    if (payBean.getZfStates().equals("wx")) {
                        WXPayResultBean wxPayResultBean = new WXPayResultBean();
                        wxPayResultBean.setAppid("YOUR_WECHAT_APP_ID");
                        wxPayResultBean.setPackageX("Sign=WXPay");
                        wxPayResultBean.setSign(payBean.getSign());
                        wxPayResultBean.setNoncestr(payBean.getNonce_str());
                        // WeChat expects the timestamp in seconds, so milliseconds are divided by
                        // 1000; for example, 1234567890 ms becomes "1234567".
                        wxPayResultBean.setTimestamp(System.currentTimeMillis() / 1000 + "");
                        wxPayResultBean.setPrepayid(payBean.getPrepay_id());
                        wxPayResultBean.setPartnerid(payBean.getMch_id());

                        getWXPay(wxPayResultBean);
                    } else {
                        getAliPay(payBean.getBody());

                    }

                }
                else if (data.contains("returnHome")) {
                    finish();

                }
                else if (data.contains("\"name\":\"returnOrder\"")) {
                    // The "after" extra is reused as the token query value; status 50 and status 0
                    // select which order list the page shows.
                    web.loadUrl("https://app.mall.example/appmallh5/index.html#/pages/mall-extend/myOrder/myOrder?appTonken=" + getIntent().getStringExtra("after") + "&status=50");

                }
                else if (data.contains("\"name\":\"returnOrderStatus\"")) {
                    web.loadUrl("https://app.mall.example/appmallh5/index.html#/pages/mall-extend/myOrder/myOrder?appTonken=" + getIntent().getStringExtra("after") + "&status=0");

                }
            }
        });


        // Connects the chrome client's file-input hooks to the picture dialog; the num argument (0
        // or 1) tells the dialog which chooser intent and request code to use.
        zpWebChromeClient.setOpenFileChooserCallBack(new ZpWebChromeClient.OpenFileChooserCallBack() {
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMsg = uploadMsg;
                showSelectPictrueDialog(0, null);
            }

            @Override
            public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier array callback that was never answered gets null before being
                // replaced, otherwise the WebView would keep waiting on it.
                if (mUploadMsgs != null) {
                    mUploadMsgs.onReceiveValue(null);
                }
                mUploadMsgs = filePathCallback;
                showSelectPictrueDialog(1, fileChooserParams);
            }

            @Override
            public void getTitle(String title) {
                // Page titles replace the bar title, except blank placeholder pages.
                if (!title.contains("about:blank"))
                    titleName.setText(title);
            }

            @Override
            public void FinishCallBack(String currentUrl, int progress) {
            }

        });


    }


    /**
     * The order string goes to PayUtils.aliPay with this activity as the PayCallBack, so the
     * outcome comes back through paySuccess or payFailed.
     */
    private void getAliPay(String order) {
        PayUtils.aliPay(GoodsWebActivity.this, order, GoodsWebActivity.this);

    }

    /**
     * Registers the app id, then builds and sends the PayReq on a new background thread.
     */
    private void getWXPay(WXPayResultBean wxPayResultBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(GoodsWebActivity.this, null);
        api.registerApp(wxPayResultBean.getAppid());
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPayResultBean.getAppid();
                request.partnerId = wxPayResultBean.getPartnerid();
                request.prepayId = wxPayResultBean.getPrepayid();
                request.packageValue = wxPayResultBean.getPackageX();
                request.nonceStr = wxPayResultBean.getNoncestr();
                request.timeStamp = wxPayResultBean.getTimestamp() + "";
                // TreeMap keeps keys in ascending order (appid, noncestr, package, partnerid,
                // prepayid, timestamp), which is the order passed to genAppSign.
                TreeMap<String, String> weixinParams = new TreeMap<String, String>();

                weixinParams.put("appid", request.appId);
                weixinParams.put("noncestr", request.nonceStr);
                weixinParams.put("package", request.packageValue);
                weixinParams.put("partnerid", request.partnerId);
                weixinParams.put("prepayid", request.prepayId);
                weixinParams.put("timestamp", request.timeStamp);

                // The sign carried in the bean is not used; the request is signed with this
                // freshly computed value.
                String newSign = WeiXinPayUtils.genAppSign(weixinParams);
                request.sign = newSign;//支付签名


                api.sendReq(request);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Alipay success mirrors the WeChat event: it shows a toast and loads the success route after
     * clearing the cache.
     */
    @Override
    public void paySuccess(String str) {
        ToastUtils.show("支付成功");
        web.clearCache(true);
        web.loadUrl("http://app.mall.example/question/index.html#/success");
    }

    @Override
    public void payFailed(String str) {
        ToastUtils.show("支付失败");
        web.clearCache(true);
        web.loadUrl("http://app.mall.example/question/index.html#/oredrShibai");

    }

    /**
     * Clears the cache on every exit path: back button, returnHome message or system finish.
     */
    @Override
    public void finish() {
        super.finish();
        web.clearCache(true);
    }


    private void ImageCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1008);
    }

    // num 为 0 时走旧版文件选择，否则使用 FileChooserParams 的选择界面
    private void showSelectPictrueDialog(int num, WebChromeClient.FileChooserParams FileChooserParams) {

        // A new dialog is built on every request. Its dismiss listener answers a pending array
        // callback with null, so cancel or an outside tap ends the web upload. Result paths clear
        // mUploadMsgs before dismissing, so the listener does not answer a second time.
        selectPicDialog = new BottomSheetDialog(this, R.style.Dialog_NoTitle);
        selectPicDialog.setOnDismissListener(dialog -> {
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
        });
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_pictrue, null);
        TextView choosePhoto = dialogView.findViewById(R.id.tv_select_pictrue_album);
        TextView takePhoto = dialogView.findViewById(R.id.tv_select_pictrue_camera);
        TextView cancel = dialogView.findViewById(R.id.tv_select_pictrue_cancel);
        // With num 0, a generic chooser for any MIME type returns under REQUEST_FILE_CHOOSER_CODE.
        // Otherwise the page's own params build the intent, which keeps its accept types, and the
        // result returns under REQUEST_SELECT_FILE_CODE.
        choosePhoto.setOnClickListener(v -> {
            if (num == 0) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER_CODE);
            } else {
                try {
                    startActivityForResult(FileChooserParams.createIntent(), REQUEST_SELECT_FILE_CODE);
                } catch (ActivityNotFoundException e) {
                    // If no activity can handle the intent, the page is answered with null at once
                    // so its file input is released.
                    if (mUploadMsgs != null) {
                        mUploadMsgs.onReceiveValue(null);
                    }
                    mUploadMsgs = null;
                }
            }
        });
        takePhoto.setOnClickListener(v -> takeCameraPhoto());
        cancel.setOnClickListener(v -> selectPicDialog.dismiss());
        selectPicDialog.setContentView(dialogView);
        selectPicDialog.show();
    }

    /**
     * Stops with a toast on devices without any camera. A nanoTime file name keeps each shot
     * distinct in the public DCIM folder.
     */
    public void takeCameraPhoto() {
        PackageManager pm = getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ToastUtils.show("设备无摄像头");
            return;
        }
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String fileName = System.nanoTime() + ".jpg";
        mFileFromCamera = new File(path.getAbsolutePath(), fileName);//获取File,相机拍的照片临时存储地
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri cameraUri = getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M ?
                FileProvider.getUriForFile(this, authority, mFileFromCamera)
                : Uri.fromFile(mFileFromCamera);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(camera, REQUEST_FILE_CAMERA_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each branch answers the callback that started the pick, clears it, and closes the
        // picture dialog.
        switch (requestCode) {
            case REQUEST_SELECT_FILE_CODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadMsgs == null) return;
                    // Any failure while parsing, resolving paths or compressing, including an
                    // empty or cancelled result, answers the page with null.
                    try {
                        Uri[] results =WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

                        // Each picked Uri is turned into a path by PathUtils and compressed
                        // synchronously by Luban's get(), and its first output file is used.
                        // Example: three picks give three compressed file Uris in the same order.
                        Uri[] newResults = new Uri[results.length];
                        for (int i = 0; i < results.length; i++) {
                            // 每张图片单独压缩，结果列表只有一项
                            List<File> files = Luban.with(this)
                                    .load(PathUtils.getPath(this, results[i])).get();
                            newResults[i] = Uri.fromFile(files.get(0));
                        }
                        mUploadMsgs.onReceiveValue(newResults);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mUploadMsgs.onReceiveValue(null);
                    }
                    mUploadMsgs = null;
                }
                selectPicDialog.dismiss();
                break;
            case REQUEST_FILE_CHOOSER_CODE://文件管理返回
                if (mUploadMsg == null) return;
                // A cancelled or failed pick yields a null Uri, which still goes through the path
                // lookup; any exception there answers null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

                try {
                    List<File> filess = Luban.with(this)
                            .load(PathUtils.getPath(this, result)).get();
                    mUploadMsg.onReceiveValue(Uri.fromFile(filess.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                    mUploadMsg.onReceiveValue(null);
                }
                mUploadMsg = null;
                selectPicDialog.dismiss();
                break;
            // The result code is not checked; takePictureFromCamera decides from whether the
            // output file exists.
            case REQUEST_FILE_CAMERA_CODE://相机返回
                takePictureFromCamera();
                selectPicDialog.dismiss();
                break;
        }
    }


    private void takePictureFromCamera() {
        // A missing output file means no photo was taken, so both pending callbacks are answered
        // with null.
        if (mFileFromCamera == null || !mFileFromCamera.exists()) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
                mUploadMsgs = null;
            }
            return;
        }
        String sourcePath = mFileFromCamera.getAbsolutePath();
        File file = null;
        try {
            List<File> files = Luban.with(this)
                    .load(sourcePath).get();
            file = files.get(0);
        } catch (IOException e) {
            e.printStackTrace();
            file = mFileFromCamera;
        }

        Uri photoUrl = Uri.fromFile(file);
        // The media scan broadcast makes the new photo visible in the gallery.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUrl));//相册刷新
        Uri result = Uri.fromFile(file);//路径转Uri
        // The photo goes to whichever callback is pending: a single Uri for the old path, or a
        // one-element array for the new one.
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(result);
            mUploadMsg = null;
        }
        if (mUploadMsgs != null) {
            mUploadMsgs.onReceiveValue(new Uri[]{result});
            mUploadMsgs = null;
        }

    }

    /**
     * Page-finish handling is done in the WebViewClient's onPageFinished, so nothing happens here.
     */
    @Override
    public void onLoadFinish(String url) {

    }

}
