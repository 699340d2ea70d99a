/*
 * A test screen that reads pending location records from the local LocationDB once. It lists each
 * record's id and content, or shows a no-records message when the list is empty.
 */
package com.brinevan.logistics.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brinevan.logistics.db.LocationDB;
import com.brinevan.logistics.db.LocationData;
import com.btsteel.driversec.activity.R;

import java.util.List;

/**
 * 测试 - 车辆轨迹查询：列出本机缓存中待上报的位置记录（最早的 10 条）。
 */
public class TrackSearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_track_search);
        TextView resultTV = (TextView) findViewById(R.id.activity_test_track_search__result);
        LocationDB db = new LocationDB(this);
        List<LocationData> list = db.getOptMsg();
        // The database is closed as soon as the list is read; nothing below touches it again.
        db.close();
        // An empty list shows the message and skips building any text.
        if (list.isEmpty()) {
            resultTV.setText("暂无轨迹记录");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (LocationData data : list) {
            // One line per record, for example "3. " followed by that record's content.
            sb.append(data.getId()).append(". ").append(data.getContent()).append('\n');
        }
        resultTV.setText(sb.toString());
    }
}
