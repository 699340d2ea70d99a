/*
 * A test screen that requests one location from LocationManager and shows either the latitude and
 * longitude or the failure message in a single text view.
 */
package com.brinevan.logistics.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brinevan.logistics.manager.LocationManager;
import com.btsteel.driversec.activity.R;

/**
 * 测试 - 车辆实时定位：定位一次并显示经纬度，失败时显示原因。
 */
public class OtherSearchActivity extends Activity {

    private TextView mResultTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_track_search);
        mResultTV = (TextView) findViewById(R.id.activity_test_track_search__result);
        // This placeholder stays until one of the two callbacks replaces it.
        mResultTV.setText("定位中...");
        new LocationManager(this).getLocation(new LocationManager.OnLocationCallBack() {
            @Override
            public void onLocation(double latitude, double longitude) {
                // Coordinates are printed with default double formatting, one per line.
                mResultTV.setText("纬度：" + latitude + "\n经度：" + longitude);
            }

            @Override
            public void onFail(String message) {
                mResultTV.setText("定位失败：" + message);
            }
        });
    }
}
