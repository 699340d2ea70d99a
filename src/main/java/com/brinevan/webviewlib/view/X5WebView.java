/*
 * Wraps the X5 WebView with fixed settings and a two-way JS bridge. Page code calls the injected
 * WebViewJavascriptBridge, which stores each JS callback under a generated id and passes only the
 * ids to window.AndroidBridge. The call then moves to the main thread, where dispatch picks a
 * registered or default BridgeHandler and responder turns each id back into a _handleResponse call
 * on the page. Native-to-page calls go through _handleMessageFromNative and get no reply. The
 * injected script returns early when the bridge object already exists, so injecting again keeps
 * the stored callbacks.
 */
package com.brinevan.webviewlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.brinevan.webviewlib.base.X5WebChromeClient;
import com.brinevan.webviewlib.base.X5WebViewClient;
import com.brinevan.webviewlib.inter.BridgeHandler;
import com.brinevan.webviewlib.inter.CallBackFunction;
import com.brinevan.webviewlib.utils.X5LogUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于腾讯 X5 的 WebView（没有 X5 内核时 X5 SDK 自动使用系统 WebView）。
 * <p>
 * 自带 JS 桥：原生通过 {@link #registerHandler(String, BridgeHandler)} 注册方法，
 * H5 调用 {@code WebViewJavascriptBridge.callHandler(name, data, callback[, errorCallback])}；
 * 原生调 {@link #callHandler(String, String)} 通知 H5 用
 * {@code WebViewJavascriptBridge.registerHandler(name, fn)} 注册的方法。
 * 桥的原生入口是名为 {@value #BRIDGE_NAME} 的 JavascriptInterface，页面加载完成时注入 JS 端。
 */
public class X5WebView extends WebView {

    /**
     * BRIDGE_JS builds its native calls from this constant, so a rename reaches the page script as
     * well.
     */
    public static final String BRIDGE_NAME = "AndroidBridge";

    /** 注入页面的 JS 端：window.WebViewJavascriptBridge */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},seq=0;"
            + "function reg(fn){if(!fn){return '';}var id='cb_'+(++seq)+'_'+new Date().getTime();callbacks[id]=fn;return id;}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb,errCb){"
            + "window." + BRIDGE_NAME + ".callHandler(name,data==null?'':(typeof data==='string'?data:JSON.stringify(data)),reg(cb),reg(errCb));},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_handleResponse:function(id,data){var f=callbacks[id];if(f){delete callbacks[id];f(data);}},"
            + "_handleMessageFromNative:function(name,data){var f=handlers[name];if(f){f(data);}}};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(ev);"
            + "})();";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * registerHandler never stores null, so a present key always gives a usable handler;
     * registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private BridgeHandler mDefaultHandler;
    private X5WebViewClient mX5WebViewClient;
    private X5WebChromeClient mX5WebChromeClient;

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. JavaScript must be on for the bridge. A text zoom fixed at
     * 100 keeps page text from following the system font scale, and mixed content is refused, so
     * an https page cannot load http resources.
     */
    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        mX5WebViewClient = new X5WebViewClient(this, context);
        mX5WebChromeClient = new X5WebChromeClient(this, context);
        setWebViewClient(mX5WebViewClient);
        setWebChromeClient(mX5WebChromeClient);
        addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
    }

    public X5WebViewClient getX5WebViewClient() {
        return mX5WebViewClient;
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return mX5WebChromeClient;
    }

    /**
     * H5 调用未注册的方法名时使用的处理器
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.mDefaultHandler = handler;
    }

    /**
     * 注册一个供 H5 调用的原生方法
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用 H5 注册的方法
     */
    public void callHandler(String handlerName, String data) {
        // JSONObject.quote turns name and data into escaped JS string literals, so quotes or line
        // breaks in data cannot break the script. The leading check makes the call a no-op before
        // the bridge is injected.
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(handlerName) + "," + JSONObject.quote(data == null ? "" : data) + ");", null);
    }

    /**
     * 页面加载完成时由 {@link X5WebViewClient} 调用，注入 JS 端
     */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /**
     * 在主线程处理一次 H5 的调用（JavascriptInterface 的方法在 JS 线程执行）
     */
    void dispatch(final String handlerName, final String data, final String callbackId, final String errorCallbackId) {
        X5LogUtils.i("-------bridge call-------" + handlerName + " : " + data);
        // Unknown names fall back to mDefaultHandler; when that is unset too, the call is dropped
        // and the page never gets a reply.
        final BridgeHandler handler = mHandlers.containsKey(handlerName) ? mHandlers.get(handlerName) : mDefaultHandler;
        if (handler == null) {
            return;
        }
        final CallBackFunction success = responder(callbackId);
        // The page's reg() gives an empty id when no error callback was passed, so failures then
        // go to the success callback: callHandler('openH5Page', '', cb) delivers the empty-url
        // error text to cb.
        final CallBackFunction fail = (errorCallbackId == null || errorCallbackId.isEmpty()) ? success : responder(errorCallbackId);
        handler.handler(data == null ? "" : data, success, fail);
    }

    /**
     * An empty id means the page passed no function, so nothing is sent. The page deletes an id
     * after its first use, so a second reply with the same id is ignored.
     */
    private CallBackFunction responder(final String callbackId) {
        return new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleResponse("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(result == null ? "" : result) + ");", null);
            }
        };
    }

    /**
     * 重新加载当前页
     */
    public void reLoadView() {
        reload();
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * 隐藏网页内容（显示错误页前调用，避免露出系统的出错页面）
     */
    public void hidebody() {
        evaluateJavascript("document.body&&(document.body.style.display='none');", null);
    }

    /**
     * JS 桥的原生入口
     */
    public final class JsBridge {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId, final String errorCallbackId) {
            // JavascriptInterface methods run on a WebView background thread, while
            // evaluateJavascript and view work belong on the main thread, so the call is only
            // queued here and returns to the page at once.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId, errorCallbackId);
                }
            });
        }
    }
}
