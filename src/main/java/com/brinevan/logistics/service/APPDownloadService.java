/*
 * Extends the library DownloadService so that, once created, it runs as a foreground service, with
 * the notification built according to the API level. onCreate lets the parent class set up first
 * and then calls initService, which posts the notification under id 100.
 */
package com.brinevan.logistics.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.sul.multi_download.service.DownloadService;
import com.umeng.umzid.R;
import com.brinevan.bsul.config.ChannelData;

public class APPDownloadService extends DownloadService {

    private static final String CHANNEL_ID_STRING = "APPDownloadService";

    Notification.Builder builder;
    NotificationManager notificationManager;
    /**
     * BackGroundService also uses 100, so both services post their foreground notification under
     * the same id.
     */
    public static final int NOTICE_ID = 100;

    @Override
    public void onCreate() {
        super.onCreate();
        initService();
    }

    private void initService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0及以上
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // IMPORTANCE_NONE makes the channel silent; on API 26 and above a channel has to exist
            // before a notification can be posted to it.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();     // 获取构建好的 Notification,设置一个空的内容
            startForeground(NOTICE_ID, notification);
            builder = new Notification.Builder(this, CHANNEL_ID_STRING);
            builder.setSmallIcon(ChannelData.getIconResId())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_name) + "运行中...")
                    .setAutoCancel(true)
                    .setOngoing(true);
            // A second startForeground call with the same id replaces the empty notification with
            // the titled, ongoing one.
            startForeground(NOTICE_ID, builder.build());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder = new Notification.Builder(this);
            builder.setSmallIcon(ChannelData.getIconResId());
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText("正在运行中...");
            startForeground(NOTICE_ID, builder.build());
            // Only on API 18 to 25 does this service also start CancelNoticeService.
            Intent innerIntent = new Intent(this, CancelNoticeService.class);
            startService(innerIntent);
        } else {
            // Below API 18 no builder is created and a bare Notification is passed.
            startForeground(NOTICE_ID, new Notification());
        }
    }

}
