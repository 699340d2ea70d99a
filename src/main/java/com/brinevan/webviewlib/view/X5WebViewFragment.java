/*
 * Hosts an X5 WebView in a support Fragment that loads the URL passed in its arguments and exposes
 * named bridge handlers the page can call. In onViewCreated, views are looked up, the user agent
 * is recorded, clients and the bridge are wired, and only then is the page loaded, so every
 * handler and listener exists before the first request. Page-load callbacks from both clients go
 * through one shared listener that drives the progress bar, a loading overlay and an error view
 * layered over the WebView. mUrl is the reference origin that the native-page and token handlers
 * check the current page against.
 */
package com.brinevan.webviewlib.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.brinevan.webviewlib.R;
import com.brinevan.webviewlib.base.X5WebChromeClient;
import com.brinevan.webviewlib.base.X5WebViewClient;
import com.brinevan.webviewlib.bridge.DefaultHandler;
import com.brinevan.webviewlib.event.X5CustomNativeEvent;
import com.brinevan.webviewlib.event.X5WebViewEvent;
import com.brinevan.webviewlib.inter.BridgeHandler;
import com.brinevan.webviewlib.inter.CallBackFunction;
import com.brinevan.webviewlib.inter.DefaultWebListener;
import com.brinevan.webviewlib.utils.X5WebUtils;
import com.brinevan.webviewlib.widget.ViewLoading;
import com.brinevan.webviewlib.widget.WebProgress;

import org.greenrobot.eventbus.EventBus;

public class X5WebViewFragment extends Fragment {
    public static final String TAG = "==ganglian-钱包==";
    private WebProgress mProgress;
    private String mUrl;
    private View mErrorView;
    private FrameLayout mFl;
    private X5WebView mWebView;
    private X5WebChromeClient x5WebChromeClient;
    private X5WebViewClient x5WebViewClient;
    private FragmentModel fragmentModel;
    /**
     * Holds the value set by setToken and returned by the getToken handler; it stays null until
     * setToken is called.
     */
    private String Usertoken;
    /**
     * Captured in onCreate and used by the listener's loading overlay and by openNativePage to
     * resolve the app's package name.
     */
    private Context context;
    /**
     * Both the Chrome client and the WebView client report to this single listener, so progress,
     * loading overlay and error display share one set of views.
     */
    private DefaultWebListener interWebListener = new DefaultWebListener() {

        @Override
        public void startProgress(int newProgress) {
            mProgress.setWebProgress(newProgress);
        }

        @Override
        public void hindProgressBar() {
            mProgress.hide();
            // Dismissing the loading overlay here pairs with the show in onPageStarted, so the
            // overlay closes once loading ends.
            ViewLoading.dismiss(context);
        }

        @Override
        public void showErrorView(int errorCode) {
            ViewLoading.dismiss(context);
            // The error code goes into the message text, so the error view tells the user which
            // load failure happened.
            showError("错误类型：" + errorCode);
        }

        @Override
        public void onPageStarted(WebView webView1, String s, Bitmap bitmap) {
            ViewLoading.show(context);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // JavaScript is switched on again on every resume, so the bridge keeps working after
            // the fragment returns to the foreground.
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // fragmentModel is only assigned in onViewCreated, so this removes the entry that was
        // registered there.
        FragmentManager.getAppManager().finishFragment(fragmentModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        this.context = this.getContext();
    }

    /*
     * 初始化各控件
     */
    private void initFindViewById(View view) {
        mWebView = view.findViewById(R.id.web_view);
        mProgress = view.findViewById(R.id.progress);
        mProgress.show();
        mProgress.setColor(Color.BLUE, Color.RED);
        mProgress.setColor(Color.BLUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.view_progress_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: mWebView must be found before the user agent is read and the clients are
        // wired, and readParams loads the URL last so listeners and bridge handlers are already
        // registered.
        initFindViewById(view);
        getChromeVersion();
        initView(view);
        initWebView();
        readParams();

        // Registration comes after readParams so the model records the loaded URL; if the argument
        // was empty, it records that value and nothing is loaded.
        FragmentManager appManager = FragmentManager.getAppManager();
        fragmentModel = new FragmentModel();
        fragmentModel.url = mUrl;
        fragmentModel.fragment = this;
        appManager.addFragment(fragmentModel);
    }

    /*
     * 读取 WebView 的 UserAgent 并保存
     */
    private void getChromeVersion() {
        if (mWebView != null && mWebView.getSettings() != null) {
            // An empty user agent is not stored, which leaves X5WebUtils with whatever value it
            // already had.
            if (TextUtils.isEmpty(mWebView.getSettings().getUserAgentString())) {
                return;
            }
            System.out.println(">>>>>>> userAgent : " + mWebView.getSettings().getUserAgentString());
            X5WebUtils.setUserAgent(mWebView.getSettings().getUserAgentString());
        }
    }

    private void initView(View view) {
        mFl = view.findViewById(R.id.container);
    }

    /*
     * 从参数中读取H5地址并加载
     */
    private void readParams() {
        // The fragment expects an arguments bundle with a "url" entry, set before its view is
        // created.
        mUrl = getArguments().getString("url");
        Log.i(TAG, "加载H5地址：" + mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it, for example a browser for an https
     * link; no intent flags are added.
     */
    public static void openLink(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /*
     * 初始化 WebView以及相关事件监听
     */
    private void initWebView() {
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebViewClient = mWebView.getX5WebViewClient();
        x5WebViewClient.setWebListener(interWebListener);
        x5WebChromeClient.setWebListener(interWebListener);
        initWebViewBridge();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A file-chooser result is sent back to the Chrome client through one of two upload paths,
        // chosen by the request code the chooser used.
        if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE) {
            x5WebChromeClient.uploadMessage(data, resultCode);
        } else if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE_5) {
            x5WebChromeClient.uploadMessageForAndroid5(data, resultCode);
        }
    }

    public void reload() {
        mWebView.reload();
    }


    public void callHandler(String handlerName, String param) {
        mWebView.callHandler(handlerName, param);
    }

    /*
     * 保存用户 token，供H5通过 getToken 获取
     */
    public void setToken(String token) {
        this.Usertoken = token;
    }

    private static boolean isSameOrigin(String a, String b) {
        Uri ua = Uri.parse(a);
        Uri ub = Uri.parse(b);
        return TextUtils.equals(ua.getScheme(), ub.getScheme())
                && TextUtils.equals(ua.getHost(), ub.getHost())
                && ua.getPort() == ub.getPort();
    }

    /*
     * 初始化对外暴露H5可调用JS
     */
    @JavascriptInterface
    public void initWebViewBridge() {
        // Each registerHandler call binds a name the page calls to a handler; the DefaultHandler
        // is set for calls that carry no registered name.
        mWebView.setDefaultHandler(new DefaultHandler());

        mWebView.registerHandler("openH5Page", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                if (!data.isEmpty()) {
                    Intent intent = new Intent(getActivity(), X5WebViewActivity.class);
                    // The new screen receives the origin of this fragment's loaded URL as its
                    // trusted origin, not the origin of the page being opened.
                    intent.putExtra(X5WebViewActivity.EXTRA_TRUSTED_ORIGIN, X5WebViewActivity.originOf(mUrl));
                    if (data.startsWith("http") || data.startsWith("https")) {
                        intent.setData(Uri.parse(data));
                    } else {
                        intent.setData(Uri.parse("file:///android_asset/www/" + data));
                    }
                    startActivity(intent);
                    function.onCallBack("success");
                } else {
                    function.onCallBack("url 不能为空");
                }
            }
        });

        mWebView.registerHandler("openNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // only the app's own pages (the origin it loaded) may open its screens
                String current = mWebView.getUrl();
                if (current == null || mUrl == null || !isSameOrigin(current, mUrl)) {
                    function.onCallBack("当前页面不能打开native页面");
                    return;
                }
                if (!data.isEmpty()) {
                    Intent intent = new Intent();
                    // data is used as a fully qualified activity class name inside this app's own
                    // package.
                    intent.setClassName(context.getPackageName(), data);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // If startActivity throws, for example because no such activity is
                        // declared, the error message is returned and "success" is not sent.
                        function.onCallBack("native页面路径不正确");
                        return;
                    }
                    function.onCallBack("success");
                } else {
                    function.onCallBack("native页面不能为空");
                }
            }
        });

        mWebView.registerHandler("refreshPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                mWebView.reLoadView();
                // An empty reply is sent in every case, so the page only learns that the call
                // finished.
                function.onCallBack("");
            }
        });

        mWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // When there is no history to go back to, nothing happens, but the page still
                // receives the same empty reply.
                if (mWebView.pageCanGoBack())
                    mWebView.pageGoBack();
                function.onCallBack("");
            }
        });

        mWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                String current = mWebView.getUrl();
                // A page whose scheme, host or port differs from the loaded URL gets an empty
                // string instead of the token, as does any page when either URL is null.
                if (current == null || mUrl == null || !isSameOrigin(current, mUrl)) {
                    function.onCallBack("");
                    return;
                }
                function.onCallBack(Usertoken);
            }
        });

        // No reply is sent to the page; the report goes to EventBus subscribers with a fixed code,
        // and the WebView's user agent is put in front of the page's data.
        mWebView.registerHandler("errorLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // 此处接收H5定义的原生方法 errorLog ,发送EventBus消息
                EventBus.getDefault().post(new X5WebViewEvent("errorLog",
                        mWebView.getUrl(), -9998, "user_agent : " + mWebView.getSettings().getUserAgentString() + " | " + data));
            }
        });

        // The page's raw data is forwarded as-is to EventBus subscribers, and no reply is returned
        // to the page.
        mWebView.registerHandler("requestNativeEvent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction function2) {
                // 此处接收H5定义的原生方法 requestNativeEvent ,发送EventBus消息
                EventBus.getDefault().post(new X5CustomNativeEvent(data));
            }
        });
    }

    /*
     * 显示异常页面
     * */
    public void showError() {
        // The error view is inflated and added to the container only on the first call; later
        // calls just make it visible again, so the container never holds two copies.
        mWebView.hidebody();
        try {
            if (mErrorView == null) {
                mErrorView = getLayoutInflater().inflate(R.layout.view_load_url_error, null);
                mErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the error view hides it and reloads, so the user can retry
                        // without leaving the screen.
                        hideError();
                        mWebView.reLoadView();
                    }
                });
                mFl.addView(mErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                mErrorView.setVisibility(View.VISIBLE);
            }
            mWebView.setVisibility(View.INVISIBLE);
        } catch (Exception exp) {
            // Inflation or layout failures are only printed, which leaves the WebView hidden but
            // with no error view shown.
            exp.printStackTrace();
        }
    }

    /**
     * Works like showError() but also writes msg into the error view's text, so repeated failures
     * show the latest message.
     */
    public void showError(String msg) {
        mWebView.hidebody();
        try {
            if (mErrorView == null) {
                mErrorView = getLayoutInflater().inflate(R.layout.view_load_url_error, null);
                mErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideError();
                        mWebView.reLoadView();
                    }
                });
                TextView errorMsg = mErrorView.findViewById(R.id.view_load_url_error__err_msg);
                errorMsg.setText(msg);
                mFl.addView(mErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else
                mErrorView.setVisibility(View.VISIBLE);
            ((TextView) mErrorView.findViewById(R.id.view_load_url_error__err_msg)).setText(msg);
            mWebView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏异常页面
     */
    public void hideError() {
        // Does nothing until an error view has been created; otherwise it swaps visibility back so
        // the WebView shows again.
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
    }
}
