/*
 * Downloads one file per start command on a new thread. The FileInfo from the intent extra gives
 * the url and file name, and the HTTP body is streamed into DownloadPath. That same FileInfo
 * object is updated and posted on the default EventBus at each new percent, at completion and on
 * failure. Every subscriber therefore receives one shared, changing instance rather than a
 * snapshot.
 */
package com.sul.multi_download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.sul.multi_download.entitis.FileInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载服务。startService 时传 extra "fileInfo"（{@link FileInfo}，含 url 和 fileName），
 * 在后台线程下载到 {@link #DownloadPath}，进度（百分比）变化时通过 EventBus 发出同一个 FileInfo，
 * 完成时 finished = 100；失败时 finished = -1。
 */
public class DownloadService extends Service {

    /** 下载目录 */
    public static String DownloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";

    /**
     * Extra key for the caller's FileInfo.
     */
    public static final String EXTRA_FILE_INFO = "fileInfo";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // getSerializableExtra gives null for a missing extra and instanceof rejects null, so a
        // null intent, a missing extra or one of another type starts nothing.
        if (intent != null && intent.getSerializableExtra(EXTRA_FILE_INFO) instanceof FileInfo) {
            final FileInfo fileInfo = (FileInfo) intent.getSerializableExtra(EXTRA_FILE_INFO);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(fileInfo);
                }
            }).start();
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted to redo the
        // download.
        return START_NOT_STICKY;
    }

    private void download(FileInfo fileInfo) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(fileInfo.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Any status but 200, such as 206 or 404, is thrown into the catch block below and
            // reported as finished = -1.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            // getContentLength is -1 when the length is unknown; then no progress is posted and
            // only the final 100 is.
            long total = conn.getContentLength();
            fileInfo.setLength(total);
            File dir = new File(DownloadPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // FileOutputStream opens without append, so an existing file of the same name is
            // overwritten.
            File file = new File(dir, fileInfo.getFileName());
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                long lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Capped at 99 so 100 is posted only after both streams are closed.
                        // Example: total 200000, done 16384 gives 1638400 / 200000 = 8; a post
                        // happens only when this integer percent changes.
                        long percent = Math.min(99, done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            fileInfo.setFinished(percent);
                            EventBus.getDefault().post(fileInfo);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            fileInfo.setFinished(100);
            EventBus.getDefault().post(fileInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // The length set above stays on the object; only finished marks the failure.
            fileInfo.setFinished(-1);
            EventBus.getDefault().post(fileInfo);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
