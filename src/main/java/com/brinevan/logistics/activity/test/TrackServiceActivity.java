/*
 * A test screen with two buttons that start and stop the background track-upload service, plus a
 * status line showing which one was pressed last. The status text is set as soon as the call is
 * made; it does not report whether the service actually started or stopped.
 */
package com.brinevan.logistics.activity.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinevan.logistics.service.BackGroundService;
import com.btsteel.driversec.activity.R;

/**
 * 测试 - 车辆轨迹上传：启动/停止上报轨迹的后台服务 BackGroundService。
 */
public class TrackServiceActivity extends Activity implements View.OnClickListener {

    private TextView mStatusTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_track_service);
        mStatusTV = (TextView) findViewById(R.id.activity_test_track_service__status);
        findViewById(R.id.activity_test_track_service__start).setOnClickListener(this);
        findViewById(R.id.activity_test_track_service__stop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons use the same explicit intent, so stop targets the same service class that
        // start launched.
        Intent intent = new Intent(this, BackGroundService.class);
        if (v.getId() == R.id.activity_test_track_service__start) {
            // From Android 8.0 on, the app has to use startForegroundService here. The service
            // must then call startForeground within a few seconds, or the system stops it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            mStatusTV.setText("轨迹上报服务已启动");
        } else if (v.getId() == R.id.activity_test_track_service__stop) {
            // Stopping a service that is not running does nothing and simply returns false.
            stopService(intent);
            mStatusTV.setText("轨迹上报服务已停止");
        }
    }
}
