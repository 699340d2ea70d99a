/*
 * Shows a signing web page in a WebView and polls the presenter until signing is done. ARouter
 * injection fills the type, title and URL before the base onCreate runs, then afterOnCreate
 * configures and loads the WebView. A Timer fires every 6 s after a 20 s delay and posts a message
 * to the handler, which asks the presenter again. When the presenter returns an empty URL, the
 * timer stops and the user moves to the electronic add-card screen. The WebView's file chooser
 * callbacks are kept in two fields until onActivityResult hands back the picked files.
 */
package com.brinevan.logistics.activity.impl.bankcard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lemon.activity.title.style.ITitleStyle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bankcard.ITLElectronicSignView;
import com.brinevan.logistics.presenter.bankcard.ITLElectronicSignPresenter;
import com.brinevan.logistics.presenter.impl.bankcard.TLElectronicSignPresenterImpl;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PermissionUtils;
import com.brinevan.logistics.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通联电子签约-控制层
 */
@Route(path = "/bsul/driver/wallet/tl_electronic_sign_activity")
public class TLElectronicSignActivity extends RequestParentActivity implements ITLElectronicSignView {
    /**
     * 常量
     */
    public static final String TAG = "==demo-TLElectronicSignActivity==通联电子签约WebView";

    /**
     * 页面上的控件
     */
    private WebView mWebView;

    /**
     * Set in onCreate before the timer is scheduled, so the first poll 20 s later always finds it.
     */
    private ITLElectronicSignPresenter presenter;

    /**
     * 外面传进来的值
     */
    @Autowired(name = "type")
    int mType;

    @Autowired(name = "title")
    String mTitle;

    @Autowired(name = "url")
    String mLoadUrl;

    /**
     * Pending callback from the single-URI openFileChooser overloads; it is cleared after one
     * delivery in onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Pending callback from onShowFileChooser, which takes a URI array; onActivityResult prefers
     * it over uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties onActivityResult back to the choosers opened by both
     * openImageChooserActivity overloads.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Chooses which enterType signTlElectronicAccountSuccess sends: true gives "1", false gives
     * "3" along with bankCardInfo.
     */
    boolean isAdd = true;
    /**
     * Only forwarded when isAdd is false; it may be null if the caller sent no "bankCardInfo"
     * extra.
     */
    BankCardInfo bankCardInfo;


    /**
     * 线上客服电话
     */
    public static final int ONLINE_CUSTOMER_SERVICE = 1;


    /**
     * Both branches return the base style; mType only changes which debug line is printed when
     * Config.environmentFlag_ZT is 2.
     */
    @Override
    protected ITitleStyle titleStyle() {
        if (mType == ONLINE_CUSTOMER_SERVICE) {
            if (Config.environmentFlag_ZT == 2) {
                System.out.println(">>>>>> webview2Activity 使用TitleStyleFloat");
            }
            return super.titleStyle();
        }
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> webview2Activity super.titleStyle");
        }
        return super.titleStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mType, mTitle and mLoadUrl already hold the intent values
        // when the base class's creation hooks and initTitle read them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        initTitle(mType);
        // Read directly instead of through @Autowired; it defaults to true, which gives the add
        // flow.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        LogUtil.log(TAG, "isAdd：" + isAdd);
        bankCardInfo = (BankCardInfo) getIntent().getSerializableExtra("bankCardInfo");
        LogUtil.log(TAG, "银行卡信息：" + JSON.toJSONString(bankCardInfo));

        presenter = new TLElectronicSignPresenterImpl(this);

        // Toolbar back cancels the polling timer before finishing, matching onKeyDown, so no
        // further presenter request is queued after leaving.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackTimer.cancel();
                finish();
            }
        });
        // The first poll runs 20 s after creation, then every 6 s: for example, at 20 s, 26 s, 32
        // s and so on, until cancel is called.
        trackTimer.schedule(task, 20 * 1000, 6 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops new ticks. Removing the handler's messages drops any tick
        // already queued, so the presenter is not called after destruction.
        trackTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_webview_tl_electronic_sign;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void afterOnCreate() {
        // The toolbar must be the action bar for onPrepareOptionsMenu to place the
        // customer-service phone item on it.
        setSupportActionBar(getToolbar());
        mWebView = (WebView) findViewById(R.id.activity_webview_tl_electronic_sign__webview);
        setWebConfig();
        // 加载URL
        if (!TextUtils.isEmpty(mLoadUrl)) {
            // With no URL, the WebView stays blank, but the polling timer still runs.
            loadUrl(mLoadUrl);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void beforeOnCreate() {

    }

    @Override
    protected void onRequest() {

    }


    /**
     * The findItem check keeps repeated prepare calls from inflating the phone item twice; other
     * types never get it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // 类型为线上客服时，显示客服电话
        if (mType == ONLINE_CUSTOMER_SERVICE && menu.findItem(R.id.customer_service_phone__phone) == null) {
            getMenuInflater().inflate(R.menu.customer_service_phone, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.customer_service_phone__phone) {
            showCallCustomerServicePhoneDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化 Title
     *
     * @param mType :1使用固定的“签约”Title
     *              其他使用传入的Title
     */
    private void initTitle(int mType) {
        // mType 1 forces the fixed "签约" title. Any other value, including the 0 sent by the
        // selection screen, shows the caller's "title" extra, which may be null.
        switch (mType) {
            case ONLINE_CUSTOMER_SERVICE:
                setCustomTitle("签约");
                break;
            default:
                setCustomTitle(mTitle);
        }
    }


    /**
     * 显示拨打客服电话的对话框
     */
    private void showCallCustomerServicePhoneDialog() {
        // The right button dismisses before dialing, so the dialog does not stay over the calling
        // screen; the left button only dismisses.
        final PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("客服电话");
        dialog.setContent(Constants.CUSTOMER_SERVICE_TELEPHONE, getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 拨打电话
                AppConfig.makeCall(TLElectronicSignActivity.this, Constants.CUSTOMER_SERVICE_TELEPHONE);
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
    }

    /**
     * 加载网页
     *
     * @param url
     */
    private void loadUrl(String url) {
        // Each openFileChooser overload stores its callback in uploadMessage and always opens an
        // image-only chooser, whatever accept type is passed.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The intent's MIME type decides what kind of file the system chooser offers; see
                // the mapping in openImageChooserActivity(String).
                Intent intent = fileChooserParams.createIntent();
                fileChooserParams.getAcceptTypes();
                String acceptType = intent.getType();
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity(acceptType);


                // Returning true promises that onReceiveValue will be called later;
                // onActivityResultAboveL keeps that promise, with null when nothing was picked.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            //申请定位权限及处理
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                String[] permissions = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                // Location is granted to the page (not retained) only when the permission check
                // passes; otherwise the callback is not invoked here.
                if (PermissionUtils.checkPermissionFirst(TLElectronicSignActivity.this, 1, permissions)) {
                    callback.invoke(origin, true, false);
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            //申请麦克风权限
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only the first requested resource is checked; if it is audio capture and
                    // RECORD_AUDIO is allowed, every resource in the request is granted together.
                    if (TextUtils.equals("android.webkit.resource.AUDIO_CAPTURE", request.getResources()[0])) {
                        String[] permissions = {Manifest.permission.RECORD_AUDIO};
                        if (PermissionUtils.checkPermissionFirst(TLElectronicSignActivity.this, 1, permissions)) {
                            request.grant(request.getResources());
                        }
                    }

                }
            }

        });

        /**
         *  监听
         */
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 非 http(s) 链接交给系统处理
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme not starting with "http", such as "tel:", goes to the system as
                // ACTION_VIEW. The true return stops the WebView from trying to load it, even when
                // no app can open it and the error is only logged.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.log(TAG, "无法处理的链接：" + url);
                    }
                    return true;
                }
                // http and https links load in this same WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }


        });
        // 加载外部网页
        mWebView.loadUrl(url);
    }

    /**
     * 配置Web的一些参数
     */
    private void setWebConfig() {
        // WebView 远程调试开关
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebSettings settings = mWebView.getSettings();
        // 支持JavaScript
        settings.setJavaScriptEnabled(true);
        // Type 0, used when coming from the selection screen, turns caching off so each visit
        // fetches a fresh signing page. Any other type reads from cache when possible.
        if (mType == 0) {
            //关闭webview中缓存
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAppCacheEnabled(false);
        }
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 缩放操作
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        if (mType != 0) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 不允许访问文件
        settings.setAllowFileAccess(false);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
    }

    /**
     * Used by the legacy single-URI callbacks; results come back to onActivityResult under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i,
                "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    /**
     * 按接收类型选择文件
     *
     * @param acceptType
     */
    private void openImageChooserActivity(String acceptType) {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);

        i.addCategory(Intent.CATEGORY_OPENABLE);
        if ("image/*".equals(acceptType)) {
            i.setType("image/*");
        } else if ("audio/mp3".equals(acceptType)) {
            i.setType("audio/*");
        } else if ("video/mp4".equals(acceptType)) {
            i.setType("video/*");
        } else {
            i.setType("*/*");
        }

        startActivityForResult(Intent.createChooser(i,
                "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result with no pending callback is ignored, so an unrelated return under the same
            // code changes nothing.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The array callback wins when both are set, and the single URI computed above is then
            // unused.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;
        // Stays null on cancel or when there is no data, and null is passed to the callback to
        // mean nothing was chosen.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // With several files picked, each clip item's URI is collected in order, for
                // example, three photos give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is also present, it replaces the clip list with a one-element
                // array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Clearing the field after delivery keeps a later result from being sent to a callback
        // that was already answered.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the page at once, without going back in WebView history, and stops polling
        // first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 取消定时任务
            trackTimer.cancel();
            finish();//直接返回到上一个activity
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开启定时任务的handler
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, the value TimerTask posts, triggers a new poll; because the Handler
            // is built during field initialisation, the presenter call runs on the thread that
            // created the activity, not on the Timer thread.
            switch (msg.what) {
                case 1:
                    presenter.signTlElectronicAccount();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 定时查询签约结果的计时器
     */
    private final Timer trackTimer = new Timer();
    /**
     * TimerTask for 定时任务
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The Timer runs on its own background thread, so it posts to the handler instead of
            // calling the presenter directly.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    public void signTlElectronicAccountSuccess(String url) {
        LogUtil.log(TAG, "获取通联电子账户签约地址成功：" + url);

        // A non-empty URL means signing is not finished, so nothing happens and polling continues;
        // an empty URL stops the timer and moves on.
        if (StringUtils.isEmpty(url)) {
            trackTimer.cancel();
            // The add flow sends enterType "1". Otherwise enterType "3" is sent with the
            // bankCardInfo that this screen received.
            if(isAdd) {
                ARouter.getInstance().build("/bsul/driver/wallet/add_bank_card_for_electronic_activity")
                        .withString("enterType", "1")
                        .navigation();
            } else {
                ARouter.getInstance().build("/bsul/driver/wallet/add_bank_card_for_electronic_activity")
                        .withString("enterType", "3")
                        .withSerializable("bankCardInfo", bankCardInfo)
                        .navigation();
            }
            finish();
        }
    }

    /**
     * Failures are only logged, so polling keeps going and the next tick tries again.
     */
    @Override
    public void onFail(String msg) {
        LogUtil.log(TAG, "获取通联电子账户签约地址失败：" + msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null) customDialog.dismiss();
    }

}
