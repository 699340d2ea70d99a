/*
 * Starts positioning through the shared Location singleton on each start command, either
 * repeatedly or once, using the static time, mode and type that setTimeMode sets beforehand. It
 * registers a receiver for connectivity and geofence broadcasts. A fence alert's "status" extra
 * chooses which fence report URL goes out through LocationDataLocality.sendData. A set-fence
 * broadcast replaces the alert with a 1000 m fence at the given coordinates, records the fence in
 * the application for the map screen, and sends a "-1" report.
 */
package com.brinevan.logistics.activity;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import com.amap.api.location.AMapLocationClientOption;
import com.brinevan.logistics.util.Config;

/**
 * service-定位服务-定时取点信息
 * 
 */
public class LocationService extends Service {

	public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";

	public static AMapLocationClientOption.AMapLocationMode HIGHT_ACCURACY = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;

	public static AMapLocationClientOption.AMapLocationMode DEVICE_SENSORS = AMapLocationClientOption.AMapLocationMode.Device_Sensors;

	public static AMapLocationClientOption.AMapLocationMode BATTERY_SAVING = AMapLocationClientOption.AMapLocationMode.Battery_Saving;

	public static String MORE = "more";

	public static String ONE = "one";

	private PendingIntent mPendingIntent;
	// 定位信息
	private static Location location;

	/**
	 * Defaults are a 60-second interval, battery-saving mode and repeated positioning; a
	 * setTimeMode call takes effect only at the next onStartCommand.
	 */
	private static long time = 60 * 1000;

	private static AMapLocationClientOption.AMapLocationMode mode = BATTERY_SAVING;

	private static String type = MORE;

	public LocationDataLocality locality = null;

	@Override
	public void onCreate() {

		locality = new LocationDataLocality(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		location.Destroy();
	}

	/**
	 * 设置定位信息类型
	 */
	public static void setTimeMode(long time, AMapLocationClientOption.AMapLocationMode mode, String type) {
		LocationService.time = time;
		LocationService.mode = mode;
		LocationService.type = type;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (location == null) {
			location = Location.getInstance(getApplicationContext());
		}
		location.setLocation(getApplicationContext(), LocationService.this);
		// Any type other than MORE, ONE included, starts single positioning.
		if (type.equals(MORE)) {
			location.startMany(time, mode);
		} else {
			location.startOne(time, mode);
		}
		IntentFilter fliter = 
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Connectivity broadcasts reach onReceive but match neither branch there, so they change
		// nothing.
		fliter.addAction("com.brinevan.location.apis.geofencedemo.broadcast");
		fliter.addAction("com.location.apis.geofencedemo.broadcast");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Not exported: only the app itself (its geofence PendingIntent) and the system reach it.
			registerReceiver(mGeoFenceReceiver, fliter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Before Android 13, only senders holding the app's internal permission can deliver to
			// this receiver.
			registerReceiver(mGeoFenceReceiver, fliter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
		}
		Intent intent1 = new Intent(GEOFENCE_BROADCAST_ACTION);

		// Android 12+ needs a mutability flag: mutable, as the location SDK adds the fence's "status" to it,
		// and so (Android 14+) addressed to the app itself.
		intent1.setPackage(getPackageName());
		// Request code 0 with the same action and package, so later starts obtain a matching
		// PendingIntent, which removeGeoFenceAlert relies on.
		mPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent1, PendingIntent.FLAG_MUTABLE);
		return super.onStartCommand(intent, 1, startId);
	}
	
	private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
		 
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)){
				// A missing extra reads as 0; status 0 sends the "0" report, and any other value,
				// for example 1, sends "1".
				int status = intent.getExtras().getInt("status");
				if (status == 0) {
					String content = Config.getInstance().getURL_getDlwl("0");
					locality.sendData(content);
				} else {
					String content = Config.getInstance().getURL_getDlwl("1");
					locality.sendData(content);
				}
			}
			if(intent.getAction().equals("com.brinevan.location.apis.geofencedemo.broadcast")){
				
				// The old alert is removed first, so only one fence stays active for
				// mPendingIntent. The extras arrive as strings, and non-numeric text throws
				// NumberFormatException.
				Location.mLocationClient.removeGeoFenceAlert(mPendingIntent);
				double latitude = Double.parseDouble(intent.getStringExtra("latitude"));
				double longitude = Double.parseDouble(intent.getStringExtra("longitude"));
				long timeout = Long.parseLong(intent.getStringExtra("timeout"));
				Location.mLocationClient.addGeoFenceAlert(null, latitude,
						longitude, 1000, timeout, mPendingIntent);
				LogisticsSteel app = (LogisticsSteel) getApplication();
				app.dzwl_latitude = latitude;
				app.dzwl_longitude = longitude;
				// Lets LocationDriveActivity draw the fence circle the next time it sets up its
				// map.
				app.dzwl_used = true;
				String content = Config.getInstance().getURL_getDlwl("-1");
				locality.sendData(content);
			}
		}
	};
}
