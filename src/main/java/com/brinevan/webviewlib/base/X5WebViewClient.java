/*
 * Page-loading callbacks for an X5WebView. http, https and file URLs load in place, and other
 * schemes go to the system as ACTION_VIEW intents. Start and finish events are logged and
 * forwarded to the optional InterWebListener. Main-frame load errors are posted on the EventBus
 * and shown through the listener's error view. The view's JS bridge is injected on every
 * onPageFinished.
 */
package com.brinevan.webviewlib.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.brinevan.webviewlib.event.X5WebViewEvent;
import com.brinevan.webviewlib.inter.InterWebListener;
import com.brinevan.webviewlib.utils.X5LogUtils;
import com.brinevan.webviewlib.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * X5WebView 的页面加载回调：开始/结束/出错交给 {@link InterWebListener}；
 * 页面加载完成后注入 JS 桥；tel:/sms:/mailto: 等非网页链接交给系统处理。
 */
public class X5WebViewClient extends WebViewClient {

    private final X5WebView webView;
    private final Context context;
    /**
     * Optional; every callback null-checks it, so the client works without one.
     */
    private InterWebListener webListener;

    public X5WebViewClient(X5WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    public void setWebListener(InterWebListener webListener) {
        this.webListener = webListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (url == null) {
            return false;
        }
        // Only these three schemes stay in the WebView. Links such as tel:, sms: or mailto: are
        // passed to an external app.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        // If no app handles the scheme, the failure is only logged. True is still returned so the
        // WebView does not try to load the link.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            X5LogUtils.i("-------shouldOverrideUrlLoading-------no app for " + url);
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Delegates to the string overload, so both entry points follow the same rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        X5LogUtils.i("-------onPageStarted-------" + url);
        if (webListener != null) {
            webListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        X5LogUtils.i("-------onPageFinished-------" + url);
        // Injected on each finished page, so every newly loaded document gets the bridge.
        webView.injectBridge();
        if (webListener != null) {
            // This is the only end-of-load call made on the listener.
            webListener.hindProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The event carries the callback name, failing URL, code and description for any EventBus
        // subscriber.
        EventBus.getDefault().post(new X5WebViewEvent("onReceivedError", failingUrl, errorCode, description));
        if (webListener != null) {
            webListener.showErrorView(errorCode);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // 只处理主页面的错误，图片等子资源失败不显示错误页
        if (request != null && request.isForMainFrame() && error != null) {
            EventBus.getDefault().post(new X5WebViewEvent("onReceivedError", request.getUrl().toString(),
                    error.getErrorCode(), String.valueOf(error.getDescription())));
            if (webListener != null) {
                webListener.showErrorView(error.getErrorCode());
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page on any certificate error, so the load stops instead of
        // continuing.
        handler.cancel();
        if (webListener != null) {
            // Shows the SSL handshake error code defined by WebViewClient.
            webListener.showErrorView(ERROR_FAILED_SSL_HANDSHAKE);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // These interceptors only defer to the default behaviour, so every resource is fetched
        // normally.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle bundle) {
        return super.shouldInterceptRequest(view, request, bundle);
    }
}
