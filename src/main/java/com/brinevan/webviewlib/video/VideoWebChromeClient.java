/*
 * Takes over full-screen video from the page when custom video is on and the context is an
 * Activity; otherwise both show and hide fall back to the default chrome client. On show it wraps
 * the video view in a black full-size container added to the window's decor view, forces landscape
 * and keeps the callback. On hide it removes that container, forces portrait and then tells the
 * page through the kept callback. A non-null mFullscreenContainer marks the full-screen state that
 * links the two calls.
 */
package com.brinevan.webviewlib.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinevan.webviewlib.inter.VideoWebListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * 支持网页视频全屏播放的 WebChromeClient：开启 customVideo 后，H5 请求全屏时把视频视图
 * 横屏铺满 Activity，退出全屏时移除并恢复竖屏。
 */
public class VideoWebChromeClient extends WebChromeClient {

    private final Context mContext;
    private VideoWebListener mVideoListener;
    /**
     * Off by default, so without setCustomVideo(true) full-screen requests go to the default
     * implementation.
     */
    private boolean mCustomVideo;
    private FrameLayout mFullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    public VideoWebChromeClient(Context context) {
        this.mContext = context;
    }

    public void setVideoListener(VideoWebListener videoListener) {
        this.mVideoListener = videoListener;
    }

    public void setCustomVideo(boolean customVideo) {
        this.mCustomVideo = customVideo;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (!mCustomVideo || !(mContext instanceof Activity)) {
            super.onShowCustomView(view, callback);
            return;
        }
        // A second request while already full screen is refused at once by reporting the new view
        // as hidden, and the existing container stays.
        if (mFullscreenContainer != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) mContext;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Adding to the decor view puts the video above the whole activity content, including its
        // title bar.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mFullscreenContainer = new FrameLayout(activity);
        mFullscreenContainer.setBackgroundColor(Color.BLACK);
        mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(mFullscreenContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCustomViewCallback = callback;
        if (mVideoListener != null) {
            mVideoListener.showVideoFullView();
        }
    }

    @Override
    public void onHideCustomView() {
        // This class showed nothing, so the default handling runs.
        if (mFullscreenContainer == null || !(mContext instanceof Activity)) {
            super.onHideCustomView();
            return;
        }
        Activity activity = (Activity) mContext;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(mFullscreenContainer);
        // Cleared before the callback so the state already reads as not full screen; the callback
        // is then dropped so it is never called twice.
        mFullscreenContainer = null;
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        if (mVideoListener != null) {
            mVideoListener.hindVideoFullView();
        }
    }
}
