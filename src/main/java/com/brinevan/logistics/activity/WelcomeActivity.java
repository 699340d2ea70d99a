/*
 * Splash screen that starts the background location service, records the device id, asks the
 * server for update tips and, after a fixed 800 ms pause, opens MainActivity. The tips request
 * runs on a GetDataThread, and mHandler4 stores a successful result in tips. The timer thread
 * reads tips when it builds the MainActivity intent, so the intent carries whatever arrived within
 * the pause, or null otherwise. GetCityTask holds a background job that saves the city and
 * district lists to private files and records the city version in preferences.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.UpdateCityDistrictData;
import com.brinevan.logistics.data.UpdateTipsData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.DeviceUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StrJson;
import com.brinevan.logistics.util.Tools;

import java.io.FileOutputStream;
import java.util.HashMap;

public class WelcomeActivity extends BaseActivity{
	/**
	 * Static so other screens can read the id obtained in onCreate; it is empty until then.
	 */
	public static String DEVICE_ID = "";
	private PrefsUtils prefsUtils;
	private GetDataThread mThread;
	private UpdateTipsData mData = new UpdateTipsData();
	private Intent locationService;
	private String tips;
	private ProgressDialog mDialog;
	@SuppressLint("HandlerLeak")
	private Handler mHandler4 = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only a success result is handled; the no-network message sent by loadUpdateData
			// falls into default and is dropped, leaving tips null.
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS: // 请求数据成功
				dismissProgressDialog();
				mData = (UpdateTipsData) msg.obj;
				tips=mData.getTips();
				
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		initJpush();
		DEVICE_ID = DeviceUtils.getUniqueId(getApplicationContext());
		locationService = new Intent(getApplicationContext(), LocationService.class);
		// Sets the location service to a 60*1000 ms interval before it is started on the next
		// line.
		LocationService.setTimeMode(60*1000L, LocationService.HIGHT_ACCURACY, LocationService.MORE); // 定位时间
		startService(locationService);
		prefsUtils = PrefsUtils.getInstance();
		
		String version = prefsUtils.getValueFromKey("com.brinevan.logistics.city_verison"); //获取城市版本 没有默认为0
		if (version == null || "".equals(version.trim())) {
			version = "0";
		}
		String maxVersion="0";
		if(Float.parseFloat(maxVersion)< Float.parseFloat(version)){
		}
		
		loadUpdateData();
		Thread timer = new Thread() {
			@Override
			public void run() {
				try {
					sleep(800);
				} catch (Exception e) {
					
					e.printStackTrace();
				} finally {
					// The finally block runs whether or not the sleep is interrupted, so the start
					// event is reported and MainActivity opened in both cases; the event body is
					// an empty JSON object built from an empty map.
					HashMap<String,String>map=new HashMap<>();
					Gson gson=new GsonBuilder().enableComplexMapKeySerialization().create();
					 String body =gson.toJson(map);
					DataStatisticsConfig.request("activity_startApp", body, WelcomeActivity.this);
					Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
					boolean isfirst=prefsUtils.getBoolVFromKey("com.brinevan.logistics.isfirstopen"); //判断是否是第一次打开
					intent.putExtra("tips", tips);
					intent.putExtra("First", isfirst);
					startActivity(intent);
					interrupt();
				}
			}
		};
		timer.start();
	}
	
	/**
	 * @Title: loadUpdateData
	 * @Description: 请求服务器
	 * @return void
	 */
	private void loadUpdateData() {
		if (Tools.isNetworkConnected(this)) {
			// Two checks: a thread still running, then one that has stopped running but is still
			// alive; either is interrupted and dropped before a new request starts.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
				mThread = null;
			}
			if (mThread != null && mThread.isAlive()) {
				// 没有运行，但是还没有被销毁
				mThread.interrupt();
				mThread = null;
			}
			String URL = Config.getInstance().getUpdateMessage();
			mThread = new GetDataThread(this, mHandler4, URL, mData);
			mThread.start();
		}else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler4.sendMessage(msg);
		}
	}
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		// The dialog is created on first use and reused on later calls.
		if (mDialog == null) {

			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Returning false reports every key release as unhandled.
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private class GetCityTask extends AsyncTask<Void, Void, String[]> {
		private UpdateCityDistrictData updateCityDistrictData;
		public GetCityTask(UpdateCityDistrictData updateCityDistrictData){
			this.updateCityDistrictData = updateCityDistrictData;
		}

		@Override
		protected String[] doInBackground(Void... params) {

			String version = prefsUtils.getValueFromKey("com.brinevan.logistics.city_verison"); //获取城市版本 没有默认为0
			if (version == null || "".equals(version.trim())) {
				version = "0";
			}

			// Only a flag of "1" triggers the rewrite; StrJson.isExceFinsh stays false from here
			// until onPostExecute sets it back to true.
			if(updateCityDistrictData!=null&&"1".equals(updateCityDistrictData.getFlag())){
				
				StrJson.isExceFinsh = false;
				StrJson.updateCityDistrict(updateCityDistrictData);
				try {
					// Both lists are written as JSON into private files, replacing earlier
					// contents, and the version key advances to getMaxId only after both writes
					// succeed.
					FileOutputStream fos = openFileOutput("allDistricts.pro", Context.MODE_PRIVATE);
					Gson gson = new Gson();
					String jsonString = gson.toJson(StrJson.getAllDistricts());
					fos.write(jsonString.getBytes());
					fos.close();

					FileOutputStream hotFos = openFileOutput("hotDistricts.pro", Context.MODE_PRIVATE);
					Gson hotGson = new Gson();
					String hotJsonString = hotGson.toJson(StrJson.getHotDistricts());
					hotFos.write(hotJsonString.getBytes());
					hotFos.close();
					prefsUtils.setValue("com.brinevan.logistics.city_verison", updateCityDistrictData.getMaxId()); //将最后城市版本返回
				} catch (Exception e) {
					// On any failure the version read at the start is written back if it parses
					// above zero, otherwise "0"; for example a stored "12" stays "12".
					if(Float.parseFloat("0")< Float.parseFloat(version)){
						prefsUtils.setValue("com.brinevan.logistics.city_verison", version); //赋值原始版本
					}else{
						prefsUtils.setValue("com.brinevan.logistics.city_verison", "0");
					}
					
					e.printStackTrace();
				}

			}
			// The result is always null, and onPostExecute does not use it.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			//对应执行完的主线程处理
			StrJson.isExceFinsh = true;
			System.out.println("-----------------secend exec finsh :"+SystemClock.currentThreadTimeMillis());
		}
	}
	
	
	private void initJpush() {
	}
}
