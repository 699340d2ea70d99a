/*
 * Wraps a single-shot AMap location request and caches the last good fix in preferences. The
 * constructor restores the cached comma-joined record (longitude, latitude, city, district, time
 * in millis, address) into fields. startLocation builds the client on first use through
 * initLocation, then starts it. The listener either updates the fields and writes both preference
 * keys before calling success, or calls fail. countTime reads the stored fix time back as whole
 * minutes elapsed, and subclasses supply the success and fail callbacks.
 */
package com.brinevan.logistics.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.Date;

/**
 * 获取位置并缓存定位结果，可计算距上次定位的时间（分钟）
 */
public abstract class ProxyLocation {

    /**
     * Holds only the fix time, so countTime can read it without parsing the full record.
     */
    private static final String PREFERENCES_lOCATION_TIME = "com.brinevan.logistics.location.ProxyLocation.time";
    private static final String SPLIT = ",";
    private Context mContext;
    private String city;// 城市名
    private String district;// 区
    private Double longitude;// 经度
    private Double latitude;// 纬度
    private Long timeMillis;// 定位的时间
    private String starNote; //地址

    /**
     * 返回定位到的位置信息字符串，经度,纬度,城市,区，定位时间（毫秒）,地址
     */
    public abstract void success(String info);

    /**
     * 定位失败
     */
    public abstract void fail(String msg);



    public ProxyLocation(Context context) {
        mContext = context;
        String result=PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.location.infor");
        // String.split drops trailing empty strings, so a record with an empty address yields five
        // parts and is ignored by the length check below.
        if (result != null&&result.length()>5) {
            String[] resultArray = result.split(SPLIT);
            if (resultArray != null && resultArray.length >= 6) {
                String longitudeStr = resultArray[0];
                String latitudeStr = resultArray[1];
                // Both coordinates must be non-empty before any field is set; otherwise all fields
                // stay null.
                if (longitudeStr.length()>0&&latitudeStr.length()>0) {
                    longitude = Double.parseDouble(resultArray[0]);
                    latitude = Double.parseDouble(resultArray[1]);
                    city = resultArray[2];
                    district = resultArray[3];
                    timeMillis = Long.parseLong(resultArray[4]);
                    starNote = resultArray[5];
                }
            }
        }
    }

    public String getStarNote() {
        return starNote;
    }

    public void setStarNote(String starNote) {
        this.starNote = starNote;
    }

    /**
     * 本地的定位时间
     */
    public long countTime() {
        // Reads the time key written by the listener, not the time field, so the answer survives a
        // new instance.
        String recodeTimeStr = PrefsUtils.getInstance().getValueFromKey(PREFERENCES_lOCATION_TIME);
        return countTime(recodeTimeStr);
    }


    // 声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    /**
     * 开始定位
     */
    public void startLocation() {
        if (locationClient == null) {
            initLocation();
        }
        // initLocation leaves the client null if construction threw; fail gets an empty message
        // and the next call retries init.
        if (locationClient == null) {
            fail("");
            return;
        }
        //启动定位
        locationClient.startLocation();
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        // 停止定位
        if (locationClient != null && locationClient.isStarted()) {
            // Stopping is skipped when no client exists or it is not running.
            locationClient.stopLocation();
        }
    }

    // 声明定位监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                String newCity = location.getCity();
                String newDistrict = location.getDistrict();
                Double newLongitude = location.getLongitude();
                Double newLatitude = location.getLatitude();
                String newStarNote = location.getAddress();
                Long newTimeMillis = System.currentTimeMillis();
                // Record order matches the constructor's parse, e.g. 120.5, 30.25, A, B, 1000, C
                // joins to "120.5,30.25,A,B,1000,C"; a null city or address is written as "null".
                String result = newLongitude+SPLIT+newLatitude+SPLIT+newCity+SPLIT+newDistrict+SPLIT+newTimeMillis+SPLIT+newStarNote;
                System.err.println("ding wei fanhui----------"+result);
                //如果城市为空，则判定为定位失败
                if (newCity == null || newCity.equals("")) {
                    // Fields and preferences are left untouched, so the previously cached fix
                    // remains available.
                    fail(result);
                } else {
                    city = newCity;
                    district = newDistrict;
                    longitude = newLongitude;
                    latitude = newLatitude;
                    starNote = newStarNote;
                    timeMillis = newTimeMillis;
                    // Time and full record are stored under separate keys and always written
                    // together here.
                    PrefsUtils.getInstance().setValue(PREFERENCES_lOCATION_TIME, timeMillis + "");
                    PrefsUtils.getInstance().setValue("com.brinevan.logistics.location.infor", result);
                    success(result);
                }
            } else {
                fail("");
            }
        }
    };

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        try {
            locationClient = new AMapLocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // Returning early leaves locationClient null, which startLocation reports as a
            // failure.
            return;
        }

        // 设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setGpsFirst(false);//设置是否gps优先
        option.setHttpTimeOut(30000);//设置网络请求超时时间
        option.setInterval(2000);//设置定位间隔
        option.setNeedAddress(true);//设置是否返回逆地理地址信息
        // Single-shot mode, so each startLocation asks for one fix and one listener callback.
        option.setOnceLocation(true);//设置是否单次定位

        return option;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }


    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }


    /**
     * Returns whole minutes since lastTimeStr in millis; e.g. a 150000 ms gap gives 150000/60000 =
     * 2 because division truncates.
     */
    public static long countTime(String lastTimeStr) {
        if (lastTimeStr == null || "".equals(lastTimeStr.trim())) {
            // A missing or blank time counts as the largest possible age, so callers treat it as
            // stale.
            return Long.MAX_VALUE;
        }
        Date lastDate = new Date(Long.parseLong(lastTimeStr));
        Date date = new Date();
        // 一分钟的毫秒数
        long nd = 1000 * 60;
        // 获得两个时间的毫秒时间差异
        long diff = date.getTime() - lastDate.getTime();
        // 计算差多少分钟
        long min = diff / nd;
        System.err.println("ProxyLocation --- 两个时间相差" + min + "分");
        return min;
    }
}
