/*
 * Records a vehicle's position in batches for one vehicle and order. Each start command turns on
 * an AMap location client, registers a receiver for the stop broadcast and sets a one-shot alarm
 * 20 seconds ahead aimed at AlarmReceiver. The first successful fix becomes a comma-separated
 * record in the static list, and then the client is torn down, so each start yields at most one
 * point. Once ten records are buffered, or when the service is destroyed, save writes them to a
 * BatchLocationDB keyed by plate and order and updates its stored summary of count, distance and
 * duration. setNumberPlateAndOrderID must have been called before any save runs.
 */
package com.brinevan.logistics.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.brinevan.logistics.db.BatchLocationDB;
import com.brinevan.logistics.db.LocationData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BatchLocationService extends Service implements AMapLocationListener {

	private GeocodeSearch geocoderSearch;

	private static AlarmManager manager;
	private static PendingIntent pi;

	private AMapLocationClient mLocationClient;
	private AMapLocationClientOption mLocationOption;

	/**
	 * Static, so buffered records outlive a single service instance within the process; save
	 * replaces the list with an empty one after writing.
	 */
	private static List<String> list = new ArrayList<String>();

	private Thread readCacheThread = null;
	private boolean running = false;

	private static String NumberPlate;
	private static String OrderID;

	private Date date;

	private double longitude = 0.0;
	private double latitude = 0.0;
	private String ct = "定位失败";
	private String ad = "定位失败";

	private HashMap<String, String> geoMap = null;

	/**
	 * 声明命令接受器
	 */
	private CommandReceiver cmdReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		cmdReceiver = new CommandReceiver();

		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startJw();

		// 创建IntentFilter对象 步骤1
		IntentFilter intentFilter = new IntentFilter();
		// 设置Filter要过滤的action文本，要根据处理方法所符合的action进行添加 步骤2
		intentFilter.addAction("com.brinevan.location.bact.location.stop");
		// 注册接收器 步骤3 (not exported: other apps can't stop the service)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(cmdReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(cmdReceiver, intentFilter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
		}

		// 开启一个闹铃 定时刷新数据 步骤一

		manager = (AlarmManager) getSystemService(ALARM_SERVICE);

		// The alarm fires once, 20 s after now on the elapsed-time clock, and wakes the device if
		// it is asleep.
		int delayMillis = 20 * 1000;

		long triggerAtTime = SystemClock.elapsedRealtime() + delayMillis;

		// 设置闹钟模式为非精确模式

		Intent i = new Intent(this, AlarmReceiver.class);

		pi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

		// 设置Alarm，时间到则会向系统发送广播，广播的是定义好的pi
		manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);

		return super.onStartCommand(intent, flags, startId);

	}

	/**
	 * save builds the database name from these values, so they must be set before the first save,
	 * and the plate must have at least two characters.
	 */
	public static void setNumberPlateAndOrderID(String numberPlate,
			String orderID) {
		NumberPlate = numberPlate;
		OrderID = orderID;
		Log.e("location_log", NumberPlate + "_" + OrderID);
	}

	private void startJw() {
		// The last field of each record is this start time, formatted, not the fix's own time.
		date = new Date();
		if (null == mLocationClient) {
			try {
				mLocationClient = new AMapLocationClient(this);
			} catch (Exception e) {
				// If the client can't be built, no fix is taken for this start and nothing is
				// buffered.
				return;
			}
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听
			mLocationClient.setLocationListener(this);
			// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
			mLocationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位间隔,单位毫秒
			mLocationOption.setInterval(2 * 1000);
			// 设置定位参数
			mLocationClient.setLocationOption(mLocationOption);
			// 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
			// 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
			// 在定位结束后，在合适的生命周期调用onDestroy()方法
			// 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
			mLocationClient.startLocation();
		}
	}

	/**
	 * Returns the seconds between the date fields (index 5) of the first and last records: stamps
	 * 90 s apart give 90000 ms and then 90. An unparsable stamp gives 0.
	 */
	private long getDuration(List<String> list) {
		String firstpoint = list.get(0);
		String secondpoint = list.get(list.size() - 1);

		String[] firstpoints = firstpoint.split(",");
		String[] secondpoints = secondpoint.split(",");

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 获取两个时间的毫秒时间差异，返回秒数
		long diff;
		try {
			diff = sdf.parse(secondpoints[5]).getTime()
					- sdf.parse(firstpoints[5]).getTime();

			return (long) (diff / 1000F);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Works like the method above, but measures from the given record to the list's last one, so
	 * the span can start at a record already in the database.
	 */
	private long getDuration(String firstpoint, List<String> list) {
		String secondpoint = list.get(list.size() - 1);

		String[] firstpoints = firstpoint.split(",");
		String[] secondpoints = secondpoint.split(",");

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 获取两个时间的毫秒时间差异，返回秒数
		long diff;
		try {
			diff = sdf.parse(secondpoints[5]).getTime()
					- sdf.parse(firstpoints[5]).getTime();

			return (long) (diff / 1000F);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Sums straight-line distances between consecutive records, reading latitude from field 1 and
	 * longitude from field 0. Three records give two segments, and a single record gives 0.
	 */
	private float getDistance(List<String> list) {

		float distance = 0F;

		if (null == list || list.size() == 0) {
			return distance;
		}
		for (int i = 0; i < list.size() - 1; i++) {
			String firstpoint = list.get(i);
			String secondpoint = list.get(i + 1);

			String[] firstpoints = firstpoint.split(",");
			String[] secondpoints = secondpoint.split(",");

			LatLng firstLatLng = new LatLng(Float.parseFloat(firstpoints[1]),
					Float.parseFloat(firstpoints[0]));
			LatLng secondLatLng = new LatLng(Float.parseFloat(secondpoints[1]),
					Float.parseFloat(secondpoints[0]));

			double betweenDis = AMapUtils.calculateLineDistance(firstLatLng,
					secondLatLng);

			distance += betweenDis;
		}
		return distance;
	}

	public void save() {
		// Nothing buffered (no fix since the last save): nothing to write, and no duration to take.
		if (list.isEmpty()) {
			return;
		}
		BatchLocationDB db = new BatchLocationDB(getApplicationContext(),
				NumberPlate.substring(1,NumberPlate.length()-1) + "_" + OrderID);
		for (int i = 0; i < list.size(); i++) {
			LocationData info = new LocationData();
			info.setContent(list.get(i));
			db.saveOptMsg(info);
		}
		
		// The stored summary starts with count and distance, and the new batch is added to both;
		// for example, a summary of 20 points plus 10 new ones gives 30.
		String[] content = db.getContent().split(",");
		int size = Integer.parseInt(content[0]) + list.size();
		float distance = Float.parseFloat(content[1]) + getDistance(list);
		Long time = 0L;
		List<LocationData> ls = db.getOptMsg();
		// Duration is not added up: it is recomputed from the first stored record when there is
		// one, and otherwise across the batch alone.
		if(ls.size()>0){
			time = getDuration(ls.get(0).getContent(), list);
		}else{
			time = getDuration(list);
		}
		db.saveSummary(size + "," + distance + "," + time+","+NumberPlate+","+OrderID);
		db.close();
		// A fresh empty list, so the next batch counts from zero.
		list = new ArrayList<String>();
	}

	@Override
	public void onDestroy() {

		// Writes out any buffered records that haven't yet reached ten.
		save();

		super.onDestroy();
	}
	private boolean isOk = false;
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			// 定位成功回调信息，设置相关消息
			longitude = amapLocation.getLongitude();
			latitude = amapLocation.getLatitude();
			
			geoMap = new HashMap<String, String>();
			geoMap.put("geoLat", latitude + "");
			geoMap.put("geoLng", longitude + "");
			
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// 格式：经度,纬度,方向角,速度,时间,日期
			StringBuilder builder = new StringBuilder();
			builder.append(longitude);
			builder.append(",");
			builder.append(latitude);
			builder.append(",");
			builder.append(amapLocation.getBearing());
			builder.append(",");
			builder.append(amapLocation.getSpeed());
			builder.append(",");
			builder.append(amapLocation.getTime());
			builder.append(",");
			builder.append(formatter.format(date));
			
			String outputStr = builder.toString();
			
			Log.e("location_log", outputStr);
			
			list.add(outputStr);

			// Ten records trigger a write, which empties the buffer, so it never holds more than
			// ten.
			if (list.size() >= 10) {
				save();
			}
			
			// The client is destroyed after one fix, so the next start command has startJw build a
			// new one.
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		} else {
			// 定位失败
			longitude = 0.0;
			latitude = 0.0;
			ct = "定位失败";
			
			ad = "定位失败";
			isOk = true;
			if(null!=mLocationClient){
				mLocationClient.stopLocation();
				mLocationClient.onDestroy();
				mLocationClient = null;
			}
		}
	}

	/**
	 * 命令接收处理类
	 * 
	 */
	private class CommandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Cancels the pending alarm before stopping, so it no longer fires; stopSelf then
			// leads to onDestroy, which saves the buffer.
			manager.cancel(pi);

			BatchLocationService.this.stopSelf();
		}
	}
}
