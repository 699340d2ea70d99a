/*
 * Wraps the AMap location client in a single shared instance. Each fix, or a null one, goes
 * through DataHandling. DataHandling derives speed and heading from the previously stored fix,
 * builds a comma-joined record, sends it through LocationDataLocality, and stores the new
 * coordinates and time in PrefsUtils for the next call. setLocation must set the service before
 * any fix arrives, because DataHandling reads the application from it. startMany runs continuous
 * updates on the static client; startOne uses a separate one-shot client whose result also
 * restarts the continuous updates.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName Location
 * @Description 高德定位服务
 */
public class Location {
	private static Location location;
	public Context context;
	public Service service;
	public Application application;

	private static final String SPLIT = ",";
    /**
     * Radius in kilometres, so Distance returns kilometres.
     */
    static double EARTH_RADIUS = 6371.137;
    /**
     * Set by startMany and reused by moLocationListener to restart continuous updates with the
     * same interval and mode.
     */
    public static long time;
    public static AMapLocationMode mode;
    
    
    /**
     * Static and shared by every method; it is replaced by setLocation and set to null after
     * client errors 10 or 4.
     */
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationClientOption mLocationOption = null;
    public static AMapLocationMode HIGHT_ACCURACY = AMapLocationMode.Hight_Accuracy;
    public static AMapLocationMode DEVICE_SENSORS = AMapLocationMode.Device_Sensors;
    public static AMapLocationMode BATTERY_SAVING = AMapLocationMode.Battery_Saving;
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation location) {
			DataHandling(location);
		}
	};
	
	/**
	 * Handles a fix, then restarts continuous updates with the stored time and mode, but only
	 * while the shared client is running.
	 */
	public AMapLocationListener moLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation location) {
			DataHandling(location);
			if(mLocationClient != null && mLocationClient.isStarted())
			startMany(time,mode);
		}
	};
    /**
     * Builds one record per callback in one of three shapes: a good fix, a fix with an error code,
     * or no fix at all. All three keep the field slots in the same order so the receiver can split
     * on commas.
     */
    public void DataHandling(AMapLocation bdLocation){
		String busId=null, userId=null, isTrue="1";
		double longitude = 0;
		double latitude = 0;
		String dc = "";
		String speed1 = ""; 
		Date statusTime = new Date();
        String city = null;
        String address = null;
        String run = null;
        
        String accuracy = "";
        String provider = "";
        String bear = "";
        String street = "";
        String streetNum = "";
        String adCode = "";
        String aoi = "";
        String poi = "";
        String type = "";
        String error = "";
        String locationUpdateTime = "";
        
        String time = "";
		if (bdLocation != null) {
			if (bdLocation.getErrorCode() == 0) {
				// The previous fix comes from preferences; when either value is empty, 0,0 is used
				// as the starting point.
				String longitude1 = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.longitude");
	        	String latitude1 = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.latitude");
	        	Double aLong = 0d;
	        	Double aLati = 0d;
	        		if(!"".equals(longitude1)&&!"".equals(latitude1)){
	        			aLong = Double.valueOf(longitude1);
	        			aLati = Double.valueOf(latitude1);
	        		}
	        	longitude = bdLocation
						.getLongitude();
				latitude = bdLocation
						.getLatitude();
				String oldtime = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.time");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				time = sdf.format(bdLocation.getTime());
				
				// Whole minutes between the stored time and this fix; 0 when no time is stored.
				long times1 = dateDiff(oldtime, time, "yyyy-MM-dd HH:mm:ss");
				Log.d("wpl","location getTime -----------定位时间" + time);
				Log.d("wpl","times deff -----------时间间隔" +  times1);
				
				double km1 = Distance(aLati, aLong, latitude, longitude);
				dc = direction(aLati,aLong,latitude,longitude);
				double speed = 0;
				// Speed is in km/h: kilometres per minute × 60. With 2.0 km over 3 minutes it
				// gives 40. A zero interval, or a move under 0.1 km, leaves speed at 0 and clears
				// the heading.
				if (times1 != 0){
					if(km1 == 0 || km1 < 0.1){
						speed = 0;
						dc = "";
					}else{
						speed = (km1 / times1) * 60 ;
					}
				}
				// A result under 0.5 km/h is also treated as standing still.
				if(speed < 0.5){
					speed = 0;
					dc = "";
				}
				DecimalFormat dff = new DecimalFormat("######0.00");
				speed1 = dff.format(speed);
				Log.d("testrr", km1 + "km" + times1 + "time"	+ oldtime + "ccc" + time	+ "bb" + aLong + "aaaaa"  + aLati + "-----");
	        
				busId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.transId");
				userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
				// Field order: userId, flag, longitude, latitude, city, address, flag, heading,
				// speed, fix time, busId, accuracy, provider, bearing, street, streetNum, adCode,
				// aoi, poi, location type, error code, update time.
				run = userId+SPLIT+isTrue+SPLIT+longitude+SPLIT+latitude;
                city = bdLocation.getCity();
                address= bdLocation.getAddress();
                accuracy = "0.0";
                if (bdLocation.hasAccuracy()) {
                    accuracy = Float.toString(bdLocation.getAccuracy()) + "";
                }
                provider = bdLocation.getProvider();
                bear = bdLocation.getBearing()+"";
                street = bdLocation.getStreet();
                streetNum = bdLocation.getStreetNum();
                adCode = bdLocation.getAdCode();
                aoi = bdLocation.getAoiName();
                poi = bdLocation.getPoiName();
                type = bdLocation.getLocationType()+"";
                error = bdLocation.getErrorCode()+"";
                locationUpdateTime = getcueDate(statusTime.getTime())+"";
                // 位置更新时间
                run += SPLIT+city+SPLIT+address+SPLIT+isTrue+SPLIT+dc+SPLIT+speed1+SPLIT+time
                		+SPLIT+busId+SPLIT+accuracy+SPLIT+provider+SPLIT+bear+SPLIT+street+SPLIT+streetNum+
                		SPLIT+adCode	+SPLIT+aoi+SPLIT+poi+SPLIT+type+SPLIT+error+SPLIT+locationUpdateTime;
			}else{
				// For a fix with an error code, the coordinate and heading slots stay empty and
				// speed is sent as "0".
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				time = sdf.format(bdLocation.getTime());
				busId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.transId");
				userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
				run = userId+SPLIT+isTrue+SPLIT+SPLIT;
	            city = bdLocation.getCity();
	            address= bdLocation.getAddress();
	            accuracy = "0.0";
	            if (bdLocation.hasAccuracy()) {
	                accuracy = Float.toString(bdLocation.getAccuracy()) + "";
	            }
	            provider = bdLocation.getProvider();
	            bear = bdLocation.getBearing()+"";
	            
	            street = bdLocation.getStreet();
	            streetNum = bdLocation.getStreetNum();
	            adCode = bdLocation.getAdCode();
	            aoi = bdLocation.getAoiName();
	            poi = bdLocation.getPoiName();
	            type = bdLocation.getLocationType()+"";
	            error = bdLocation.getErrorCode()+"";
	            locationUpdateTime = getcueDate(statusTime.getTime())+"";
				
	            run += SPLIT+city+SPLIT+address+SPLIT+isTrue+SPLIT+dc+SPLIT+"0"+SPLIT+time
	            		+SPLIT+busId+SPLIT+accuracy+SPLIT+provider+SPLIT+bear+SPLIT+street+SPLIT+streetNum+
	            		SPLIT+adCode	+SPLIT+aoi+SPLIT+poi+SPLIT+type+SPLIT+error+SPLIT+locationUpdateTime;
			}
			}else{
				// With no fix, only userId, flag, busId, the "-100" error slot and the update time
				// are filled; every other slot is left empty between the commas.
				busId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.transId");
				userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
				locationUpdateTime = getcueDate(statusTime.getTime())+"";
				run = userId+SPLIT+isTrue+SPLIT+SPLIT;
	            //位置更新时间
	            run += SPLIT+SPLIT+SPLIT+isTrue+SPLIT+SPLIT+SPLIT+SPLIT+busId
	            		+SPLIT+SPLIT+SPLIT+SPLIT+SPLIT+SPLIT+SPLIT+SPLIT+SPLIT+SPLIT
	            		+"-100"+SPLIT+locationUpdateTime;
	        	
			}
        if (bdLocation != null) {
        	// After error 10 or 4, the shared client is stopped, destroyed and set to null. The
        	// refresh broadcast is then sent even when no client existed. Any other non-zero code
        	// only shows a toast.
        	if(10 == bdLocation.getErrorCode() || 4 == bdLocation.getErrorCode()){
    		if(mLocationClient != null){
    			Toast.makeText(context, "定位客户端启动失败，重启定位服务......" + bdLocation.getErrorCode(), Toast.LENGTH_SHORT).show();
    			mLocationClient.stopLocation();
    			mLocationClient.onDestroy();
    			
    		}
    		mLocationClient = null;
    		context.sendBroadcast(new Intent("com.brinevan.logistics.broadcast.refresh.location"));
    		}
        	else if (bdLocation.getErrorCode() != 0) {
                String errText = "定位失败," + bdLocation.getErrorCode() + ": " + bdLocation.getErrorInfo();
                Toast.makeText(context, errText, Toast.LENGTH_LONG).show();
                
        	}
        }
        Log.d("wpl",run);
        LocationDataLocality locality = new LocationDataLocality(context);
        // The record is GBK-encoded and its spaces are replaced with %20 before it is sent.
        locality.loadData(Tools.EncodetoGBK(run).replaceAll(" ", "%20"));
        // Stored on every call. Failure paths store 0 coordinates and an empty time, so the
        // next dateDiff yields 0 and speed stays 0.
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.latitude", latitude+"");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.longitude", longitude+"");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.time", bdLocation != null && bdLocation.getErrorCode() == 0 ? time : "");
		if(application != null){
			LogisticsSteel a = (LogisticsSteel)application;
		}
		// service must already be set by setLocation, and its application must be a
		// LogisticsSteel, or the cast fails.
		LogisticsSteel a = (LogisticsSteel)service.getApplication();
		a.setLongitude(longitude);
		a.setLatitude(latitude);
		if (bdLocation != null) {
			a.setAdd(bdLocation.getAddress());
		}
    }	
       
	/**
	 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
	 */
	@SuppressLint("SimpleDateFormat") private String getcueDate(long time){
		String date;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		Date curDate = new Date(time);
		date = formatter.format(curDate);
		return date;
	}

	/**
	 * The context from the first call is kept for the life of the process; later calls return the
	 * same instance and ignore their argument.
	 */
	public static Location getInstance(Context context){
		if (location == null){
			location = new Location(context);
		}
		return location;
	}
	
	/**
	 * If the client cannot be created, mLocationClient keeps its earlier value, which is null on
	 * first use.
	 */
	private Location(Context context){
		this.context = context;
		mLocationOption = new AMapLocationClientOption();
		try {
			mLocationClient = new AMapLocationClient(context);
		} catch (Exception e) {
			// 定位隐私合规未同意时无法创建
		}
	}
	
	/**
	 * The replacement client is built before the old one is torn down, so a construction failure
	 * returns and leaves the old client running. The new client gets rBDLocationListener exactly
	 * as passed, while mLocationListener changes only when that argument is non-null.
	 */
	public void setLocation(Context context, AMapLocationListener rBDLocationListener, Service service, Application application){
    	this.service = service;
    	this.application = application;
    	if(rBDLocationListener != null){
    	mLocationListener = rBDLocationListener;
    	}
    	AMapLocationClient client;
    	try {
    		client = new AMapLocationClient(context);
    	} catch (Exception e) {
    		return;
    	}
    	if(mLocationClient != null){
    		mLocationClient.stopLocation();
    		mLocationClient.onDestroy();
    	}
    	mLocationClient = client;
    	mLocationClient.setLocationListener(rBDLocationListener);
	}
	/**
	 * Also replaces the stored context; the new client uses mLocationListener.
	 */
	public void setLocation(Context context, Service service){
    	this.context = context;
    	this.service = service;
        AMapLocationClient client;
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            return;
        }
        if(mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = client;
    	mLocationClient.setLocationListener(mLocationListener);
	}

	/**
	 * 两次定位相隔时间  
	 * @param mode
	 */
	public void startMany(long times,AMapLocationMode mode){
    	this.time = times;
    	this.mode = mode;
    	if(mLocationClient == null){
    		return;
    	}
    	if(mLocationClient.isStarted()){
    		mLocationClient.stopLocation();
    	}
    	
    	mLocationOption.setLocationMode(mode);
    	mLocationOption.setNeedAddress(true);
    	mLocationOption.setGpsFirst(false);
    	mLocationOption.setInterval(time);
    	mLocationOption.setOnceLocation(false);
    	mLocationClient.setLocationOption(mLocationOption);
      	mLocationClient.startLocation();
	}
	
	/**
	 * Each call builds its own option and client, independent of the shared one. The client is
	 * destroyed inside its own first callback, after the fix has gone through moLocationListener.
	 */
	public void startOne(long times,AMapLocationMode mode){
    	AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    	mLocationOption.setLocationMode(mode);
    	mLocationOption.setNeedAddress(true);
    	mLocationOption.setGpsFirst(false);
    	mLocationOption.setInterval(times);
    	mLocationOption.setOnceLocation(true);
    	AMapLocationClient mLocationClient;
    	try {
    		mLocationClient = new AMapLocationClient(context);
    	} catch (Exception e) {
    		return;
    	}
    	final AMapLocationClient oneClient = mLocationClient;
    	mLocationClient.setLocationListener(new AMapLocationListener() {
    		@Override
    		public void onLocationChanged(AMapLocation location) {
    			moLocationListener.onLocationChanged(location);
    			oneClient.onDestroy();
    		}
    	});
    	mLocationClient.setLocationOption(mLocationOption);
      	mLocationClient.startLocation();
	}
	
	
	@SuppressLint("SimpleDateFormat")
	public long dateDiff(String startTime, String endTime, String format) { 
	    long nm = 1000 * 60;// 一分钟的毫秒数  
	    long diff;  
	    long min = 0;  
	    // 获得两个时间的毫秒时间差异
	    if("".endsWith(startTime)){
	    	min = 0;
	    	}else{
	    		
	    SimpleDateFormat sd = new SimpleDateFormat(format);  
	    try {  
	        diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
	        min = diff / nm; // 计算差多少分钟  
	    } catch (ParseException e) {  
	        e.printStackTrace();  
	    }  
	    
	    }
	    return min;  
	}  
	/**
	     * 计算两个经纬度点之间的距离 
	     * @param lat1 
	     * @param lon1 
	     * @param lat2 
	     * @param lon2 
	     * @return 
*/
	
	 public static double Distance(double lat1, double lon1, double lat2, double lon2) {
	    double dLat1InRad = ConvertDegreesToRadians(lat1);
	    double dLong1InRad = ConvertDegreesToRadians(lon1);
	    double dLat2InRad = ConvertDegreesToRadians(lat2);
	    double dLong2InRad = ConvertDegreesToRadians(lon2);
	
	    double dLongitude = dLong2InRad - dLong1InRad;
	    double dLatitude = dLat2InRad - dLat1InRad;
	
	    double a = HaverSin(dLatitude) + Math.cos(dLat1InRad) *
	            Math.cos(dLat2InRad) * HaverSin(dLongitude);
	    
	    return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
	}
	
	 private String direction(double lat1, double lng1,
	                         double lat2, double lng2) {
		 /**获取角度**/
		 double x = lat1;
		 double x2 = lat2;
		 double y = lng1;
		 double y2 = lng2;
		 x = Math.abs(x - x2);
	     y = Math.abs(y - y2);
	     double z = Math.sqrt(x * x+ y * y);
	     int jiaodu = Math.round((float) (Math.asin(y / z) / Math.PI * 180));// 四舍五入角度
	
	         // x is the longitude change and y the latitude change, both taken as previous minus
	         // new. The label starts as "东北", becomes "正北" when y is in (-15, 0), and is then
	         // overridden by whichever quadrant test matches. For example, 0.01° north-east of the
	         // old point gives x = y = -0.01, which matches only the first test and yields "正北".
	         x =lng1 - lng2;
	         y = lat1- lat2;
	         String dc = "东北";
	         if(y < 0 && y > -15){
	        	  dc = "正北";	 
	     }
	                 
	         if(x > 0 && y < 0){  
	             jiaodu = 0 - jiaodu;
	             if(x > 0 && x < 15){
	            	 dc = "正西";
	            	}else{
	             dc = "西北";
	            	}
	         }
	         if (x > 0 && y > 0){
	             jiaodu = jiaodu + 90;
	            dc = "西南";
	             if(y > 0 && y < 15){
	             dc = "正南";
	             }
	         }
	         if (x < 0 && y > 0){
	             jiaodu = 90-jiaodu+180;
	            dc= "东南";
	             if(x < 0 && x > -15){
	             dc= "正东";
	             }
	         }

	    	return dc;  
	} 

	 /**
	     * 将角度换算为弧度 
	      * @param degrees 
	     * @return 
	     */
	 public static double ConvertDegreesToRadians(double degrees) {
	     return degrees * Math.PI / 180;
	 }
	
	 /**
	  * Haversine term sin²(θ/2), with θ in radians.
	  */
	 public static double HaverSin(double theta) {
	     double v = Math.sin(theta / 2);
	     return v * v;
	 }

	/**
	 * Releases the shared client but keeps the reference, so mLocationClient is still non-null
	 * afterwards.
	 */
	public void Destroy(){
		if(mLocationClient != null){
			mLocationClient.onDestroy();
		}
	}
}
