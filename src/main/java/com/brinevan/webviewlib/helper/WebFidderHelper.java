/*
 * Passes resource-request interception for an X5WebView on to that view's own client. Each
 * overload fetches view.getX5WebViewClient() on every call and forwards its arguments as given.
 * Whatever the client returns is what the caller gets. The helper keeps no fields, so one instance
 * can serve any number of views.
 */
package com.brinevan.webviewlib.helper;

import android.os.Bundle;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.brinevan.webviewlib.view.X5WebView;

import java.io.InputStream;
import java.util.Map;

@Deprecated
public class WebFidderHelper {
    public WebFidderHelper() {
    }

    /**
     * This overload only delegates, and view must be non-null because getX5WebViewClient() is
     * called on it directly.
     */
    public WebResourceResponse shouldInterceptRequest(X5WebView view, String url) {
        return view.getX5WebViewClient().shouldInterceptRequest(view, url);
    }

    public WebResourceResponse shouldInterceptRequest(X5WebView view, WebResourceRequest request) {

        String method = request.getMethod();
        Map<String, String> headers = request.getRequestHeaders();
        String url = request.getUrl().toString();  //  这个地方获取Url
        boolean hasGesture = request.hasGesture();
        boolean isRedirect = request.isRedirect();

        WebResourceResponse response = view.getX5WebViewClient().shouldInterceptRequest(view, request);
        // The response is read straight after the client call, so a null response from the client
        // ends in a NullPointerException here rather than being returned.
        int statusCode = response.getStatusCode();
        String encoding = response.getEncoding();
        InputStream input = response.getData();
        String mimeType = response.getMimeType();
        Map<String, String> responseHeaders = response.getResponseHeaders();

        return response;
    }

    public WebResourceResponse shouldInterceptRequest(X5WebView view, WebResourceRequest request, Bundle bundle) {

        String method = request.getMethod();
        Map<String, String> headers = request.getRequestHeaders();
        String url = request.getUrl().toString();  //  这个地方获取Url
        boolean hasGesture = request.hasGesture();
        boolean isRedirect = request.isRedirect();

        // Same flow as the two-argument overload, with the Bundle handed to the client as passed
        // and a null response failing the same way.
        WebResourceResponse response = view.getX5WebViewClient().shouldInterceptRequest(view, request, bundle);
        int statusCode = response.getStatusCode();
        String encoding = response.getEncoding();
        InputStream input = response.getData();
        String mimeType = response.getMimeType();
        Map<String, String> responseHeaders = response.getResponseHeaders();

        return response;
    }

}
