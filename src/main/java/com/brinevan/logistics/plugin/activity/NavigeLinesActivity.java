package com.brinevan.logistics.plugin.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevan.logistics.activity.BaseActivity;

/**
 * Route from the driver's place to a station: shows the start ("chufadi") and the destination
 * ("mudi") and hands the destination to the phone's map app for navigation. "lan"/"lon" (the
 * start's latitude/longitude) and "city" come with the route.
 */
public class NavigeLinesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String start = getIntent().getStringExtra("chufadi");
		final String end = getIntent().getStringExtra("mudi");
		final double lat = getIntent().getDoubleExtra("lan", 0);
		final double lon = getIntent().getDoubleExtra("lon", 0);
		final String city = getIntent().getStringExtra("city");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(32, 32, 32, 32);
		TextView from = new TextView(this);
		from.setText("出发地：" + (start == null ? "" : start));
		root.addView(from);
		TextView to = new TextView(this);
		to.setText("目的地：" + (end == null ? "" : end));
		root.addView(to);
		Button go = new Button(this);
		go.setText("导航");
		go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the map app searches the destination near the start point
				String query = (city == null ? "" : city) + (end == null ? "" : end);
				Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + Uri.encode(query)));
				try {
					startActivity(map);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(NavigeLinesActivity.this, "未找到地图应用", Toast.LENGTH_SHORT).show();
				}
			}
		});
		root.addView(go);
		setContentView(root);
	}
}
