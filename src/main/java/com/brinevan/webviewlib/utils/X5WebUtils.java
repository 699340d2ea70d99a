/*
 * Starts X5 engine setup and turns its download and install callbacks into EventBus events.
 * preInit registers the TBS listener before calling initX5Environment, so progress from that start
 * is caught, and downloads are held to Wi-Fi. isX5Core stays false until the view init callback
 * reports whether the X5 engine is in use.
 */
package com.brinevan.webviewlib.utils;

import android.content.Context;

import com.brinevan.webviewlib.event.X5CoreDownloadEvent;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import org.greenrobot.eventbus.EventBus;

/**
 * X5 内核初始化及全局信息。内核下载/安装的进度以 X5CoreDownloadEvent 发出：
 * 第一次进度为 Start_Download，之后为 Downloading，最后为 Download_Finish/Fail、Install_Finish/Fail。
 */
public class X5WebUtils {

    /** 是否已加载 X5 内核（否则用系统 WebView） */
    public static boolean isX5Core = false;
    private static String sUserAgent;
    private static boolean sDownloading;

    /**
     * 初始化 X5 内核，下载/安装进度以 {@link X5CoreDownloadEvent} 发出
     */
    public static void preInit(Context context) {
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int code) {
                // Reset on finish so the progress of any later download again begins with
                // Start_Download.
                sDownloading = false;
                EventBus.getDefault().post(new X5CoreDownloadEvent(code == TbsListener.ErrorCode.DOWNLOAD_SUCCESS
                        ? X5CoreDownloadEvent.X5CoreDownloadEventType.Download_Finish
                        : X5CoreDownloadEvent.X5CoreDownloadEventType.Download_Fail));
            }

            @Override
            public void onInstallFinish(int code) {
                // Install results leave the download flag alone; only a finished download resets
                // it.
                EventBus.getDefault().post(new X5CoreDownloadEvent(code == TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS
                        ? X5CoreDownloadEvent.X5CoreDownloadEventType.Install_Finish
                        : X5CoreDownloadEvent.X5CoreDownloadEventType.Install_Fail));
            }

            @Override
            public void onDownloadProgress(int progress) {
                // Each progress callback posts Downloading, and only the first one after a reset
                // also posts Start_Download ahead of it: progress 3 then 10 posts Start_Download,
                // Downloading 3, Downloading 10.
                if (!sDownloading) {
                    // 第一次收到进度即为开始下载
                    sDownloading = true;
                    EventBus.getDefault().post(new X5CoreDownloadEvent(X5CoreDownloadEvent.X5CoreDownloadEventType.Start_Download));
                }
                EventBus.getDefault().post(new X5CoreDownloadEvent(
                        X5CoreDownloadEvent.X5CoreDownloadEventType.Downloading, progress));
            }
        });
        // The application context is passed so no activity is handed to the SDK.
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                X5LogUtils.i("X5 core init finished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // Written from the SDK callback; any reader that runs before it sees false.
                isX5Core = isX5;
                X5LogUtils.i("X5 view init finished, x5 core : " + isX5);
            }
        });
    }

    /**
     * 记录 WebView 的 UserAgent
     */
    public static void setUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }
}
