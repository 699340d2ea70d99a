/*
 * Handles X5 WebView chrome events for a hosting screen. It posts page progress and console output
 * as X5WebViewEvent on the default EventBus. Page titles go to the InterWebListener either as a
 * title or as an error view. It asks for coarse location when a page prompts for geolocation, and
 * it runs image pickers. File picking is a two-step exchange. A chooser callback stores the
 * WebView's ValueCallback and starts an activity for result with FILE_CHOOSER_RESULT_CODE or
 * FILE_CHOOSER_RESULT_CODE_5. The host activity must then pass the result to uploadMessage or
 * uploadMessageForAndroid5, which answer and clear the stored callback. Most remaining overrides
 * only delegate to the video-aware superclass.
 */
package com.brinevan.webviewlib.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.brinevan.webviewlib.event.X5WebViewEvent;
import com.brinevan.webviewlib.inter.InterWebListener;
import com.brinevan.webviewlib.inter.VideoWebListener;
import com.brinevan.webviewlib.utils.X5LogUtils;
import com.brinevan.webviewlib.video.VideoWebChromeClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理X5WebView获得的各种事件
 */

public class X5WebChromeClient extends VideoWebChromeClient {

    /**
     * Request code passed to requestPermissions; the host activity receives it back in its
     * permission result.
     */
    public static final int REQUEST_LOCATION = 100; //允许请求定位
    /**
     * The host must match these codes in onActivityResult, sending code 2 to
     * uploadMessageForAndroid5 and code 1 to uploadMessage. Both are mutable statics, so changing
     * one affects every instance.
     */
    public static int FILE_CHOOSER_RESULT_CODE_5 = 2;
    public static int FILE_CHOOSER_RESULT_CODE = 1;
    private WebView webView;
    /**
     * Pickers and permission requests start only when this is an Activity; with any other Context
     * those steps are skipped.
     */
    private Context context;
    private boolean isShowContent = false;
    /**
     * Pending picker callbacks. Each is set when a chooser starts and cleared after its one
     * answer, so a WebView callback is answered at most once through these fields.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * May remain null; every use checks for null first.
     */
    private InterWebListener webListener;

    public X5WebChromeClient(WebView webView, Context context) {
        super(context);
        this.context = context;
        this.webView = webView;
    }


    /**
     * 加载网页链接监控
     *
     * @param webListener
     */
    public void setWebListener(InterWebListener webListener) {
        this.webListener = webListener;
    }

    public void setVideoWebListener(VideoWebListener webListener) {
        setVideoListener(webListener);
    }

    /**
     * 设置是否webview全屏播放视频
     *
     * @param showCustomVideo
     */
    public void setShowCustomVideo(boolean showCustomVideo) {
        //true webview全屏播放，false webview 非全屏
        setCustomVideo(showCustomVideo);
    }


    @Override
    public void onProgressChanged(WebView webView, int i) {

        // The URL is read from the WebView given to the constructor, not from the parameter. The
        // superclass still runs after the event is posted.
        EventBus.getDefault().post((new X5WebViewEvent("X5WebChromeClient", "onProgressChanged | url : " + this.webView.getUrl() + ", progress : " + i)));

        super.onProgressChanged(webView, i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // Title checks are substring matches. For example, a title "Error 404" calls
        // showErrorView(1002), while a title "Orders" goes to showTitle. With no listener set,
        // only the log line below runs.
        if ((s.contains("404")) || (s.contains("网页无法打开")) || (s.contains("Webpage not available"))) {
            if (webListener != null) {
                webListener.showErrorView(1002);
            }
        } else {
            if (webListener != null) {
                webListener.showTitle(s);
            }
        }
        X5LogUtils.i("-------onReceivedTitle-------" + s + "----" + webView.getUrl());
    }

    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        return super.onJsConfirm(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        return super.onJsAlert(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
        return super.onJsBeforeUnload(webView, s, s1, jsResult);
    }

    //缺少定位权限时向用户申请
    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        // The superclass handles the prompt first. From Android 6.0 (M) on, if coarse location is
        // not yet granted and the context is an Activity, a runtime request starts with
        // REQUEST_LOCATION; the result arrives in the host activity, not here.
        super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
                }
            }
        }
    }

    /**
     * Every openFileChooser overload ignores acceptType and capture and opens an image-only picker
     * through openFileChooserImpl.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        openFileChooserImpl(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooserImpl(valueCallback);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        X5LogUtils.i("-------openFileChooser-------");
        openFileChooserImpl(valueCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        X5LogUtils.i("-------onShowFileChooser-------");
        // Stores the callback and starts the picker only when the context is an Activity;
        // otherwise nothing is stored.
        openFileChooserImplForAndroid5(filePathCallback);
        // Returning true tells the WebView this client owns filePathCallback and will answer it;
        // without an Activity no picker is launched, so false is returned.
        return context instanceof Activity;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        super.getVisitedHistory(valueCallback);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    /**
     * 监听console信息
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String logInfo = consoleMessage.message();//控制台信息
        // The level is read but its value is discarded.
        consoleMessage.messageLevel();//控制台信息等级
        String source = consoleMessage.sourceId();//控制台信息sourceID
        X5LogUtils.i("-------onConsoleMessage-------" + logInfo + "----" + source);

        // The event carries the console text with its line number and the WebView's user agent,
        // tagged with the message source.
        EventBus.getDefault().post((new X5WebViewEvent("onConsoleMessage", source, -9999, "user_agent : " + webView.getSettings().getUserAgentString() + " | " + logInfo + ", " + consoleMessage.lineNumber())));

        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsTimeout() {
        // Logs the superclass's timeout decision and returns it unchanged.
        boolean isjsTimeOut = super.onJsTimeout();
        X5LogUtils.i("-------onJsTimeout----js是否超时---" + isjsTimeOut);
        return isjsTimeOut;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onReachedMaxAppCacheSize(long l, long l1, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(l, l1, quotaUpdater);
    }

    @Override
    public void onExceededDatabaseQuota(String s, String s1, long l, long l1, long l2, WebStorage.QuotaUpdater quotaUpdater) {
        super.onExceededDatabaseQuota(s, s1, l, l1, l2, quotaUpdater);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
        super.onReceivedTouchIconUrl(webView, s, b);
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
        return super.onCreateWindow(webView, b, b1, message);
    }

    @Override
    public void onRequestFocus(WebView webView) {
        super.onRequestFocus(webView);
    }

    @Override
    public void onCloseWindow(WebView webView) {
        super.onCloseWindow(webView);
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        super.onPermissionRequest(permissionRequest);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        super.onPermissionRequestCanceled(permissionRequest);
    }


    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Without an Activity the callback is neither stored nor answered, and no picker opens.
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;

        // Replaces any earlier pending callback without answering it.
        mUploadMessage = uploadMsg;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever type the page asked for.
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "文件选择"), FILE_CHOOSER_RESULT_CODE);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;

        mUploadMessageForAndroid5 = uploadMsg;

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        // Wraps the content intent in an explicit ACTION_CHOOSER so a titled chooser is shown.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");

        activity.startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_5);
    }

    public void uploadMessage(Intent intent, int resultCode) {

        if (null == mUploadMessage) {
            return;
        }
        // A missing intent or any result other than RESULT_OK answers with null, which tells the
        // page no file was chosen. Clearing the field afterwards makes a repeated call return
        // early.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    public void uploadMessageForAndroid5(Intent intent, int resultCode) {

        if (null == mUploadMessageForAndroid5) {
            return;
        }
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        // The Android 5 callback takes an array: one element when a picked Uri is present and an
        // empty array otherwise, so RESULT_CANCELED yields new Uri[]{}.
        if (result != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
        } else {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }

        // Cleared after answering, so a second delivery stops at the null check above.
        mUploadMessageForAndroid5 = null;
    }

}
