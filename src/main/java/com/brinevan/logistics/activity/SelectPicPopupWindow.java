/*
 * Acts as a popup screen for picking a nearby-place category. A tap on one of the six category
 * rows returns RESULT_OK with a "rim" code from "1" to "6", plus the caller's coordinates and aa
 * when the "tu" extra is "1". A tap on the popup body only shows a hint, and a touch that no view
 * consumes closes the popup without a result.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinevan.driversec.activity.R;

public class SelectPicPopupWindow extends Activity implements View.OnClickListener {

	/**
	 * Echoed back unchanged; 0 when the "aa" extra is absent, since the default passed is the
	 * field's initial value.
	 */
	private int aa;
	private String latitude;
	private String longitude;
	private LinearLayout rim_repast;
	private LinearLayout rim_park;
	private LinearLayout rim_repair;
	private LinearLayout layout;
	private LinearLayout rim_gas;
	private LinearLayout rim_stay;
	private LinearLayout rim_bank;
	public static final int RESULT_CODE = 1;
	/**
	 * Overwritten in onCreate by the "tu" extra, which indo compares with "1", so callers must
	 * pass it.
	 */
	private String tu = "10";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rim_popuppindow);
		// 添加选择窗口范围监听可以优先获取触点，即不再执行onTouchEvent()函数，点击其他地方时执行onTouchEvent()函数销毁Activity
		rim_repast = (LinearLayout) findViewById(R.id.rim_repast);
		rim_park = (LinearLayout) findViewById(R.id.rim_park);
		rim_repair = (LinearLayout) findViewById(R.id.rim_repair);
		rim_gas = (LinearLayout) findViewById(R.id.rim_gas);
		rim_stay = (LinearLayout) findViewById(R.id.rim_stay);
		rim_bank = (LinearLayout) findViewById(R.id.rim_bank);
		layout = (LinearLayout) findViewById(R.id.pop_layout);
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();

			}
		});
		Intent intent = getIntent();
		tu = intent.getStringExtra("tu");
		latitude = intent.getStringExtra("latitude");
		longitude = intent.getStringExtra("longitude");
		aa=intent.getIntExtra("aa",aa);
		// 添加按钮监听
		rim_repair.setOnClickListener(this);
		rim_park.setOnClickListener(this);
		rim_repast.setOnClickListener(this);
		rim_gas.setOnClickListener(this);
		rim_stay.setOnClickListener(this);
		rim_bank.setOnClickListener(this);
	}

	// 添加选择窗口范围监听可以优先获取触点，即不再执行onTouchEvent()函数，点击其他地方时执行onTouchEvent()函数销毁Activity
	public boolean onTouchEvent(MotionEvent event) {
		finish();

		return true;

	}

	@Override
	public void onClick(View v) {

		// Each category row maps to a fixed code; any other id just closes.
		switch (v.getId()) {
		case R.id.rim_repast:// 餐厅
			indo("1");
			break;
		case R.id.rim_park:// 停车
			indo("2");
			break;
		case R.id.rim_repair:// 修车
			indo("3");
			break;
		case R.id.rim_gas:// 加油（汽）
			indo("4");
			break;
		case R.id.rim_stay:// 旅店
			indo("5");
			break;
		case R.id.rim_bank:// 银行
			indo("6");
			break;
		default:
			break;
		}
		finish();
	}

	public void indo(String rim) {

		Intent intent = new Intent();

		// Location and aa go back only when tu is "1", together with cars set to "1"; other
		// callers get only rim.
		if (tu.equals("1")) {
			intent.putExtra("cars", "1");
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			intent.putExtra("aa", aa);
		}

		intent.putExtra("rim", rim);
		setResult(RESULT_OK, intent);
		finish();
	}

}
