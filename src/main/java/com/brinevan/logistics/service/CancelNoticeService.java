/*
 * Refuses binding. On each start at API 18 or higher it enters the foreground, then posts a
 * one-second delayed task on the main looper that leaves the foreground and stops the service.
 */
package com.brinevan.logistics.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.brinevan.bsul.config.ChannelData;

/**
 * API 18-25：前台服务的通知无法隐藏。本服务用同一个通知 ID 启动前台，随后停止前台并结束自己，
 * 同 ID 的通知随之被移除，调用方（BackGroundService、APPDownloadService）仍保持前台。
 */
public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 18 nothing is posted, so the service stays started until something else stops
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(ChannelData.getIconResId());
            // The id comes from BackGroundService.NOTICE_ID, so it must stay equal to the id that
            // caller uses. Otherwise a different notification would be removed.
            startForeground(BackGroundService.NOTICE_ID, builder.build());
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passing true removes the notification along with the foreground state.
                    stopForeground(true);
                    stopSelf();
                }
            }, 1000);
        }
        // The superclass's default restart mode is returned unchanged.
        return super.onStartCommand(intent, flags, startId);
    }
}
