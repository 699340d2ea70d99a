/*
 * Shows one of four agreements, fetches or receives its HTML, and lets the user sign it or revoke
 * a granted authorization. onRequest maps the routed activity type to a title and a numeric
 * agreement type. It then either loads HTML passed by the caller or asks the presenter to load the
 * page. The presenter reports back through the ISignAgreementView callbacks, which switch between
 * the sign area and the revoke area. Signing first looks up the device location, except for the
 * framework agreement, which is signed in an external browser and checked again whenever the
 * activity resumes; successes are posted on EventBus as SignAgreementEvent.
 */
package com.brinevan.logistics.activity.impl.agreement;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.request.agreement.ReqSignAgreement;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.agreement.ISignAgreementView;
import com.brinevan.logistics.activity.type.ActivityType;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.agreement.SignAgreementEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.agreement.ISignAgreementPresenter;
import com.brinevan.logistics.presenter.impl.agreement.SignAgreementPresenterImpl;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 签署协议（运输框架协议、运输协议、手动接单授权、自动接单授权）
 */
@Route(path = "/bsul/driver/agreement/sign_agreement_activity")
public class SignAgreementActivity extends RequestParentActivity implements ISignAgreementView, View.OnClickListener {

    // 协议类型type
    private int mType;
    // 协议类型 activity_type
    private ActivityType.SignAgreementType mActivityType;
    // html文本
    private String mHtmlData;
    // 签署内容
    private LinearLayout mSignLlt;
    private TextView mAgreementContentTV;
    /**
     * Renders the agreement HTML; it is configured in setWebConfig and gets a new client on every
     * loadUrl call.
     */
    private WebView mWebView;
    /**
     * Holds the sign button; it is hidden for the transport agreement and the auto-dispatch
     * agreement, which are only displayed here.
     */
    private LinearLayout mSignAgreementLlt;
    private Button mSignAgreementBtn;
    // 解除签署
    private LinearLayout mRemoveLlt;
    /**
     * Given text only for the hand-dispatch agreement; for other types it keeps whatever the
     * layout sets.
     */
    private TextView mRemoveContentTV;
    // p层接口
    private ISignAgreementPresenter presenter;


    @Override
    protected void beforeOnCreate() {
        // Read before creation so onRequest and onPostResume can branch on it; a missing extra
        // leaves it null, which matches none of the branches.
        mActivityType = (ActivityType.SignAgreementType) getIntent().getSerializableExtra("activity_type");
        System.out.println(">>>>>> mType = " + mActivityType);
        // The presenter gets this activity as its view, so its results come back through the
        // callback methods below.
        presenter = new SignAgreementPresenterImpl(this);
    }


    /**
     * Maps the agreement kind to a title and to the type number sent in requests: framework 5,
     * hand dispatch 6, auto dispatch 7, and -1 for the transport agreement, whose content arrives
     * by intent.
     */
    @Override
    protected void onRequest() {
        // 标题
        if (mActivityType == ActivityType.SignAgreementType.TransportFrameworkAgreement) {
            setCustomTitle("签署运输框架协议");
            mType = 5;
        } else if (mActivityType == ActivityType.SignAgreementType.HandDispatchAgreement) {
            setCustomTitle("手动接单授权");
            mType = 6;
        } else if (mActivityType == ActivityType.SignAgreementType.AutoDispatchAgreement) {
            setCustomTitle("自动接单授权");
            mType = 7;
        } else if (mActivityType == ActivityType.SignAgreementType.TransportAgreement) {
            setCustomTitle("运输协议");
            mType = -1;
        }

        // mType starts at 0 and only the four branches above change it, so 0 here means the
        // activity type matched none of them, for example a null extra.
        if (mType == 0) {
            whenRequestFail("未知的协议类型: " + mActivityType);
            return;
        }

        // 运输协议的内容由上个页面传入
        if (mType == -1) {
            // The transport agreement needs no server call: the HTML comes in under "html_data"
            // and is shown without a sign button.
            mHtmlData = getIntent().getStringExtra("html_data");
            if (TextUtils.isEmpty(mHtmlData)) {
                whenRequestFail("未获取到协议内容");
            } else {
                whenRequestSuccess();
                showSignView();
                loadUrl(mHtmlData);
                mSignAgreementLlt.setVisibility(View.GONE);
            }
        } else {
            // The other three types are loaded by the presenter for this type number, and the
            // outcome arrives through the view callbacks.
            presenter.loadingPage(mType);
        }
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {

        // 签署区域
        mSignLlt = (LinearLayout) findViewById(R.id.activity_sign_agreement__sign__llt);
        mAgreementContentTV = (TextView) findViewById(R.id.activity_sign_agreement__sign__content);
        mWebView = (WebView) findViewById(R.id.activity_sign_agreement__web_view);
        mSignAgreementLlt = (LinearLayout) findViewById(R.id.activity_sign_agreement__sign__sign_agreement__llt);
        mSignAgreementBtn = (Button) findViewById(R.id.activity_sign_agreement__sign__sign_agreement);
        mSignAgreementBtn.setOnClickListener(this);

        // 解除签署区域
        mRemoveLlt = (LinearLayout) findViewById(R.id.activity_sign_agreement__remove__llt);
        mRemoveContentTV = (TextView) findViewById(R.id.activity_sign_agreement__remove__content);
        View mRemoveBtn = findViewById(R.id.activity_sign_agreement__remove__close_sign);
        mRemoveBtn.setOnClickListener(this);

        // 设置webview配置
        setWebConfig();
    }


    @Override
    protected void afterOnCreate() {

    }


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_sign_agreement;
    }


    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }


    // 设置 webview 配置
    private void setWebConfig() {
        // Remote debugging of web contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置是否缓存&清缓存
        if (mType == 0) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAppCacheEnabled(false);
        }
        // 禁止访问文件
        settings.setAllowFileAccess(false);

        // 自适应屏幕的设置
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // 设置 缓存模式
        if (mType != 0) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 允许js打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 开启 本地dom储存
        settings.setDomStorageEnabled(true);
        // 不保存密码
        settings.setSavePassword(false);
    }


    @Override
    public void onClick(View view) {
        // 防重复点击
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Only the sign button and the close-authorization button are routed here; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.activity_sign_agreement__remove__close_sign:
                showCloseAuthDialog();
                break;
            case R.id.activity_sign_agreement__sign__sign_agreement:
                toSignAgreement();
                break;
        }
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();

        // onPostResume runs on every resume, so for the framework agreement this is how the
        // activity notices a signature finished in the external browser.
        if (mActivityType == ActivityType.SignAgreementType.TransportFrameworkAgreement) {
            //  运输框架签署成功后，从web回来需要进行校验
            presenter.requestIsSignTransportFrameworkAgreement();
        }
    }


    /*** 功能-->回调方法 ***/

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    public void showErrMsgView(String errMsg) {
        whenRequestFail(errMsg);
    }

    @Override
    public void showCloseAuthorizeView() {
        // The agreement is already authorized, so the revoke area replaces the sign area.
        whenRequestSuccess();
        showRemoveView();
    }

    @Override
    public void showAgreementContentView(String contentHtmlData) {
        whenRequestSuccess();
        showSignView();
        loadUrl(contentHtmlData);
        // Auto dispatch hides the button and is read-only; framework and hand dispatch only
        // relabel it.
        if (mActivityType == ActivityType.SignAgreementType.AutoDispatchAgreement) {
            mSignAgreementLlt.setVisibility(View.GONE);
        } else if (mActivityType == ActivityType.SignAgreementType.TransportFrameworkAgreement) {
            mSignAgreementBtn.setText("签署授权");
        } else if (mActivityType == ActivityType.SignAgreementType.HandDispatchAgreement) {
            mSignAgreementBtn.setText("同意授权协议");
        }
    }

    @Override
    public void showSignAgreementSuccess() {
        // Only framework and hand dispatch show a toast, but every type posts SignAgreementEvent
        // so subscribers can refresh; hand dispatch also switches to the revoke area.
        if (mActivityType == ActivityType.SignAgreementType.TransportFrameworkAgreement) {
            ToastUtils.showShortToast("签署成功");
        } else if (mActivityType == ActivityType.SignAgreementType.HandDispatchAgreement) {
            ToastUtils.showShortToast("授权成功");
            showRemoveView();
        }
        EventBus.getDefault().post(new SignAgreementEvent(mActivityType));
    }

    @Override
    public void showCloseAuthSuccess() {
        ToastUtils.showShortToast("关闭授权成功");
        EventBus.getDefault().post(new SignAgreementEvent(mActivityType));
        // After revoking, the sign area comes back so the agreement can be signed again.
        showSignView();
    }

    @Override
    public void showFlowSignView(FlowSignInfo flowSignInfo) {
        // A null result is ignored without a message; when the user returns from the browser,
        // onPostResume runs the signed check.
        if (flowSignInfo == null) {
            return;
        }
        // 跳转浏览器
        AppConfig.goToBrowser(this, flowSignInfo.getUrl());
    }

    @Override
    public void showIsSignTransportFrameworkAgreementView() {
        ToastUtils.showShortToast("运输框架协议签署成功");
        // The event is still posted after finish, because finish only schedules the activity's end
        // and does not stop this method.
        finish();
        EventBus.getDefault().post(new SignAgreementEvent(ActivityType.SignAgreementType.TransportFrameworkAgreement));
    }


    /*** show or hide progress ***/

    @Override
    public void showProgressDialog(String message) {
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    // 显示签署内容
    private void showSignView() {
        // The sign and revoke areas are kept exclusive, and each helper shows exactly one of them.
        mSignLlt.setVisibility(View.VISIBLE);
        mRemoveLlt.setVisibility(View.GONE);
    }

    // 显示解除签署内容
    private void showRemoveView() {
        mSignLlt.setVisibility(View.GONE);
        mRemoveLlt.setVisibility(View.VISIBLE);
        if (mActivityType == ActivityType.SignAgreementType.HandDispatchAgreement) {
            mRemoveContentTV.setText("手动指派功能已授权");
        }
    }


    // 加载 web 内容
    private void loadUrl(String htmlData) {

        // A new client is set on each call and replaces any earlier one.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非 http(s) 链接交给系统处理
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector keeps the intent implicit, so it
                    // resolves only by action, category and data.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // If no app handles the scheme, the error is only printed, and the URL is
                        // still reported as handled.
                        e.printStackTrace();
                    }
                    return true;
                }
                // http(s) links open inside this same WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }


            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
            }
        });
        // The HTML string is rendered directly instead of being fetched from a URL.
        mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
    }

    private void toSignAgreement() {
        // The framework agreement is signed in an external flow: the presenter fetches its URL,
        // and showFlowSignView opens it.
        if (mActivityType == ActivityType.SignAgreementType.TransportFrameworkAgreement) {
            presenter.requestGetFlowSignUrl();
            return;
        }

        // The progress dialog covers the location lookup and is hidden in either location
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("");
            }
        });
        // req is final so both location callbacks can fill in and send the same request object.
        final ReqSignAgreement req = new ReqSignAgreement();
        req.setAgreementType(mType);
        req.setMobileDeviceNo(Constants.DEVICE_ID);
        // 定位
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(final LocationInfo info) {
                // Callback threads are not guaranteed, so the dialog and presenter calls are
                // posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        // With a location, the request carries latitude and longitude along with
                        // the type and device number.
                        req.setLat(info.getLatitude());
                        req.setLon(info.getLongitude());
                        presenter.requestSign(req);
                    }
                });
            }


            @Override
            public void onFail(String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        // A failed location lookup does not block signing; the request is sent
                        // without coordinates.
                        presenter.requestSign(req);
                    }
                });
            }
        });
    }

    // 确认关闭授权对话框
    private void showCloseAuthDialog() {
        final NormalButtonDialog dialog = new NormalButtonDialog(this);
        dialog.setMessage("关闭授权，就不能接收平台指派的运单，确认关闭吗？");
        dialog.setCancelButton("取消", new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setButton("确定关闭", new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing sends only the agreement type, with no device number or location, unlike
                // signing.
                ReqSignAgreement agreement = new ReqSignAgreement();
                agreement.setAgreementType(mType);
                presenter.requestCloseAuth(agreement);
            }
        });
        dialog.show();
    }
}
