/*
 * Shows one H5 page in an X5WebView and exposes app actions to it over the bridge. onCreate wires
 * one listener into both web clients for title, progress and error display, registers the bridge
 * handlers, works out the trusted origin and only then loads the URL from the intent data. The
 * trusted origin gates openNativePage and getToken, which answer only while the current page URL
 * has exactly that origin. Pages opened through openH5Page run in a new instance of this activity
 * that inherits the same trusted origin.
 */
package com.brinevan.webviewlib.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brinevan.webviewlib.R;
import com.brinevan.webviewlib.base.X5WebChromeClient;
import com.brinevan.webviewlib.bridge.DefaultHandler;
import com.brinevan.webviewlib.event.X5CustomNativeEvent;
import com.brinevan.webviewlib.event.X5WebViewEvent;
import com.brinevan.webviewlib.inter.BridgeHandler;
import com.brinevan.webviewlib.inter.CallBackFunction;
import com.brinevan.webviewlib.inter.DefaultWebListener;
import com.brinevan.webviewlib.widget.WebProgress;
import com.brinevan.logistics.util.PrefsUtils;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用 X5 WebView 打开一个 H5 页面，地址由 intent.setData(Uri) 传入。
 * 标题栏显示网页标题，返回键先在网页内后退。H5 可通过 JS 桥打开新的 H5 页面或原生页面。
 */
@Route(path = "/bsul/driver/x5_web_view_activity")
public class X5WebViewActivity extends Activity {

    private X5WebView mWebView;
    private WebProgress mProgress;
    private TextView mTitleTV;
    private FrameLayout mContainer;
    private View mErrorView;
    /**
     * When this extra is present it wins over the origin of the intent URL, even when its value is
     * null.
     */
    static final String EXTRA_TRUSTED_ORIGIN = "trusted_origin";
    private String mTrustedOrigin;

    /**
     * Called by both clients; the views it touches are found in onCreate before the listener is
     * attached.
     */
    private final DefaultWebListener mWebListener = new DefaultWebListener() {
        @Override
        public void showTitle(String title) {
            mTitleTV.setText(title);
        }

        @Override
        public void startProgress(int newProgress) {
            mProgress.setWebProgress(newProgress);
        }

        @Override
        public void hindProgressBar() {
            mProgress.hide();
        }

        @Override
        public void showErrorView(int errorCode) {
            showError("错误类型：" + errorCode);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            mProgress.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
        mTitleTV = (TextView) findViewById(R.id.activity_x5_web_view__title);
        findViewById(R.id.activity_x5_web_view__back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = (X5WebView) findViewById(R.id.web_view);
        mProgress = (WebProgress) findViewById(R.id.progress);
        mContainer = (FrameLayout) findViewById(R.id.container);
        mWebView.getX5WebViewClient().setWebListener(mWebListener);
        mWebView.getX5WebChromeClient().setWebListener(mWebListener);
        initBridge();

        Uri uri = getIntent().getData();
        mTrustedOrigin = getIntent().hasExtra(EXTRA_TRUSTED_ORIGIN)
                ? getIntent().getStringExtra(EXTRA_TRUSTED_ORIGIN) : (uri == null ? null : originOf(uri.toString()));
        // A missing or empty URL leaves the view blank.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            mWebView.loadUrl(uri.toString());
        }
    }

    private void initBridge() {
        mWebView.setDefaultHandler(new DefaultHandler());
        // Starts a new copy of this activity instead of navigating in place, so the current page
        // stays on the back stack.
        mWebView.registerHandler("openH5Page", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                if (TextUtils.isEmpty(data)) {
                    function2.onCallBack("url 不能为空");
                    return;
                }
                Intent intent = new Intent(X5WebViewActivity.this, X5WebViewActivity.class);
                intent.putExtra(EXTRA_TRUSTED_ORIGIN, mTrustedOrigin);
                if (data.startsWith("http")) {
                    intent.setData(Uri.parse(data));
                } else {
                    intent.setData(Uri.parse("file:///android_asset/www/" + data));
                }
                startActivity(intent);
                function.onCallBack("success");
            }
        });
        mWebView.registerHandler("openNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // only the app's own pages (the origin it opened) may open its screens
                if (mTrustedOrigin == null || !mTrustedOrigin.equals(originOf(mWebView.getUrl()))) {
                    function2.onCallBack("当前页面不能打开native页面");
                    return;
                }
                // The origin check runs first, so an untrusted page gets the same refusal whether
                // or not it named a screen.
                if (TextUtils.isEmpty(data)) {
                    function2.onCallBack("native页面不能为空");
                    return;
                }
                Intent intent = new Intent();
                // Data is a full class name inside this app's package. startActivity throws when
                // no such activity is declared, and the catch turns that into an error reply.
                intent.setClassName(getPackageName(), data);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    function2.onCallBack("native页面路径不正确");
                    return;
                }
                function.onCallBack("success");
            }
        });
        mWebView.registerHandler("refreshPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                mWebView.reLoadView();
                function.onCallBack("");
            }
        });
        mWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // With no page history left the activity closes; the reply is still sent
                // afterwards.
                if (!mWebView.pageGoBack()) {
                    finish();
                }
                function.onCallBack("");
            }
        });
        // the same token the wallet tab hands to its page ("Bearer " + the login's access token)
        mWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // Uses the same origin gate as openNativePage. The token is read from preferences
                // on each call and goes only to a page whose current origin matches.
                if (mTrustedOrigin == null || !mTrustedOrigin.equals(originOf(mWebView.getUrl()))) {
                    function2.onCallBack("当前页面不能获取 token");
                    return;
                }
                function.onCallBack("Bearer " + PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token"));
            }
        });
        mWebView.registerHandler("errorLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // Posts the page's report with the current URL, a fixed code and the user agent
                // prepended; the page gets no reply.
                EventBus.getDefault().post(new X5WebViewEvent("errorLog", mWebView.getUrl(), -9998,
                        "user_agent : " + mWebView.getSettings().getUserAgentString() + " | " + data));
            }
        });
        mWebView.registerHandler("requestNativeEvent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // Forwards the raw data to subscribers of X5CustomNativeEvent; the page gets no
                // reply.
                EventBus.getDefault().post(new X5CustomNativeEvent(data));
            }
        });
    }

    static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri u = Uri.parse(url);
        return u.getScheme() + "://" + u.getAuthority();
    }

    private void showError(String msg) {
        // Hides the page body first so the engine's own error page does not show through before
        // the overlay appears.
        mWebView.hidebody();
        // The overlay is inflated and added to the container only once; later errors change only
        // its text and visibility. Tapping it brings back the web view and reloads.
        if (mErrorView == null) {
            mErrorView = getLayoutInflater().inflate(R.layout.view_load_url_error, null);
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mErrorView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.reLoadView();
                }
            });
            mContainer.addView(mErrorView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        ((TextView) mErrorView.findViewById(R.id.view_load_url_error__err_msg)).setText(msg);
        mErrorView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks page history first; only when there is none does the activity's
        // default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.pageGoBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File chooser results are passed to the chrome client, and the request code picks which
        // of its two upload methods gets them.
        if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE) {
            mWebView.getX5WebChromeClient().uploadMessage(data, resultCode);
        } else if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE_5) {
            mWebView.getX5WebChromeClient().uploadMessageForAndroid5(data, resultCode);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is destroyed before the activity's own teardown.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
