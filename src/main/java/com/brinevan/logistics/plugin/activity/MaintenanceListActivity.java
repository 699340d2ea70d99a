/*
 * Shows the maintenance record web page and adds a scan button that routes a scanned QR code to
 * the matching screen. addJavascriptInterface sets the page URL from the "flag" extra and sets up
 * the title bar. The scan button starts CaptureActivity only for a logged-in user.
 * onActivityResult passes the first scanned string to smjy, which decides where to go.
 */
package com.brinevan.logistics.plugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevan.logistics.activity.web.AbsWebActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.util.PrefsUtils;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;

public class MaintenanceListActivity extends AbsWebActivity {

	@Override
	public void addJavascriptInterface() {
		String url = getIntent().getStringExtra("flag");
		setUrl(url);
		View vv = findViewById(R.id.title);
		vv.setVisibility(View.VISIBLE);
		TextView mTitle = (TextView) findViewById(R.id.tv_title_content);
		mTitle.setText("维修记录");
		RelativeLayout rl_left = (RelativeLayout) findViewById(R.id.rlayout_back);
		rl_left.setVisibility(View.VISIBLE);

		rl_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		Button tv_right = (Button) findViewById(R.id.add_car_exchange);
		tv_right.setText("扫码维修");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When the user is not logged in, this screen closes instead of opening the
				// scanner.
				if (!PrefsUtils.getInstance().getBoolVFromKey(
						"com.brinevan.logistics.isLogin")) {
					Toast.makeText(MaintenanceListActivity.this, "请先登录...!",
							Toast.LENGTH_LONG).show();
					finish();
				} else {
					Intent openCameraIntent = new Intent(
							MaintenanceListActivity.this, CaptureActivity.class);
					openCameraIntent.putExtra("kind", "one");
					startActivityForResult(openCameraIntent, 1000);
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1000) {
			Bundle bundle = data.getExtras();
			// Only the first result string is used; a missing or empty list is ignored.
			ArrayList<String> resultAll = bundle.getStringArrayList("result");
			if (resultAll != null && resultAll.size() > 0) {
				String res = resultAll.get(0);
				System.err.println("-----" + res);
				smjy(res);
			}
		}
	}

	private void smjy(String res) {
		// 1油站code
		String[] ss = res.split("@");
		if (ss.length < 2) {
			Toast.makeText(MaintenanceListActivity.this, "错误的二维码...!",
					Toast.LENGTH_LONG).show();
		} else {
			String kind = ss[0];
			if ("jy".equals(kind)) {
				Intent intent = new Intent(MaintenanceListActivity.this,
						AddOilActivity.class);
				intent.putExtra("station", ss[1]);
				startActivity(intent);
				finish();
			} else if ("wx".equals(kind)) {
				Intent intent = new Intent(MaintenanceListActivity.this,
						MaintenanceActivity.class);
				intent.putExtra("station", ss[1]);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(MaintenanceListActivity.this, "非维修二维码...!",
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
