/*
 * Wraps an AMap location client to deliver device positions through two callback interfaces. The
 * constructor sets up a high-accuracy, single-shot client with this object as listener.
 * getLocation stores one pending callback and starts the client, and onLocationChanged turns each
 * result into coordinates, a LocationInfo or a failure message. getLocationInfoThree instead
 * installs its own listener and switches the shared option to repeated fixes with addresses,
 * stopping after an accepted result or three unusable ones. The client, the option object and both
 * callback fields are shared by all these paths.
 */
package com.brinevan.logistics.manager;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationManager implements AMapLocationListener {

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private OnLocationCallBack mCallBack;
    private LocationCallBack mLocationCallBack;

    /**
     * Client creation can throw. mLocationClient then stays null, and every request method reports
     * failure at once instead of starting.
     */
    public LocationManager(Context context){
        try {
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e){
            e.printStackTrace();
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(this);
        }
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Single-shot mode: each start of the client produces one result.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
        }
    }

    /**
     * While an earlier callback is pending, the call returns without effect and the new callback
     * is never invoked. The field is cleared once onLocationChanged delivers a result or a
     * failure.
     */
    public void getLocation(OnLocationCallBack callBack){
        if (mCallBack!=null){
            return;
        }
        if (mLocationClient == null) {
            callBack.onFail("请打开定位");//定位失败
            return;
        }
        this.mCallBack = callBack;
        mLocationClient.startLocation();
    }

    /**
     * This field is set once and not cleared by this class. After the first registration, later
     * calls return at once, and the first callback receives every later result. The client is
     * started only if it is not already running.
     */
    public void getLocation(LocationCallBack callBack){
        if (mLocationCallBack!=null){
            return;
        }
        if (mLocationClient == null) {
            callBack.onFail("请打开定位");//定位失败
            return;
        }
        this.mLocationCallBack = callBack;
        if (!mLocationClient.isStarted()){
            mLocationClient.startLocation();
        }
    }

    /**
     * Results seen by the current getLocationInfoThree request; reset to zero on each call.
     */
    int count;
    public void getLocationInfoThree(LocationCallBack callBack) {
        if (mLocationClient == null) {
            if (callBack != null)
                callBack.onFail("请打开定位");//定位失败
            return;
        }
        // Holds the non-null results that were not accepted, for choosing a fallback after the
        // third try.
        final List<AMapLocation> aMapLocationList = new ArrayList<>();
        count = 0;
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                count++;
                if (Config.environmentFlag_ZT == 2){
                    System.out.println(">>>>>> count : " + count);
                    System.out.println(">>>>>> location : " + JsonUtil.objectToString(aMapLocation));
                }
                // A result is accepted only with error code 0 and a non-empty address. The client
                // is stopped at once, so no further results are handled.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getAddress())) {
                    mLocationClient.stopLocation();
                    if (callBack != null) {
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setAddress(aMapLocation.getAddress());
                        locationInfo.setLatitude(aMapLocation.getLatitude());
                        locationInfo.setLongitude(aMapLocation.getLongitude());
                        locationInfo.setSpeed(aMapLocation.getSpeed());
                        locationInfo.setBearing(aMapLocation.getBearing());
                        callBack.getLocationInfo(locationInfo);
                    }
                } else {
                    if (aMapLocation != null) {
                        aMapLocationList.add(aMapLocation);
                    }
                    // 最多定位3次
                    if (count >= 3) {
                        mLocationClient.stopLocation();
                        // The list is empty only if all three results were null, which gives the
                        // generic failure text.
                        if (aMapLocationList.size() == 0) {
                            if (callBack != null)
                                callBack.onFail("请打开定位");//定位失败
                        } else {
                            // Scans from the newest result back. Example: tries 1 and 2 fail with
                            // error codes, and try 3 has code 0 but an empty address; the scan
                            // finds try 3 and delivers it with its empty address. If no result has
                            // code 0, the newest result's error info becomes the failure message.
                            for (int i =  aMapLocationList.size() - 1; i >= 0; i--) {
                                AMapLocation successLocation = aMapLocationList.get(i);
                                if (successLocation.getErrorCode() == 0) {
                                    LocationInfo locationInfo = new LocationInfo();
                                    locationInfo.setAddress(successLocation.getAddress());
                                    locationInfo.setLatitude(successLocation.getLatitude());
                                    locationInfo.setLongitude(successLocation.getLongitude());
                                    locationInfo.setSpeed(successLocation.getSpeed());
                                    locationInfo.setBearing(successLocation.getBearing());
                                    if (callBack != null)
                                        callBack.getLocationInfo(locationInfo);
                                    return;
                                }
                            }
                            if (callBack != null) {
                                callBack.onFail(aMapLocationList.get(aMapLocationList.size() - 1).getErrorInfo());//定位失败
                            }
                        }
                    }
                }
            }
        });
        // These changes stay on the shared option object, so later requests on this manager also
        // run with fixes every 2000 ms and address lookup.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        // Stopping first lets the new listener and options apply from a fresh start, even if the
        // client was already running.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    //重写定位回调接口
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {//返回成功
                // A fix at exactly 0.0, 0.0 is treated as a failure even when the error code is 0.
                if (aMapLocation.getLatitude()==0.0&&aMapLocation.getLongitude()==0.0){
                    if (mCallBack!=null){
                        mCallBack.onFail("请打开定位");//定位失败
                        mCallBack = null;
                    }
                    if (mLocationCallBack!=null){
                        mLocationCallBack.onFail("请打开定位");//定位失败
                    }
                } else {
                    // mCallBack is cleared after one result so that a new getLocation call can
                    // register; mLocationCallBack stays set.
                    if (mCallBack != null) {
                        mCallBack.onLocation(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                        mCallBack = null;
                    }
                    if (mLocationCallBack != null) {
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setAddress(aMapLocation.getAddress());
                        locationInfo.setLatitude(aMapLocation.getLatitude());
                        locationInfo.setLongitude(aMapLocation.getLongitude());
                        locationInfo.setSpeed(aMapLocation.getSpeed());
                        locationInfo.setBearing(aMapLocation.getBearing());
                        mLocationCallBack.getLocationInfo(locationInfo);
                    }
                }
            } else {
                if (mCallBack!=null){
                    mCallBack.onFail("请打开定位");//定位失败
                    mCallBack = null;
                }
                if (mLocationCallBack!=null){
                    mLocationCallBack.onFail("请打开定位");//定位失败
                }
            }
        } else {
            if (mCallBack!=null){
                mCallBack.onFail("请打开定位");//定位失败
                mCallBack = null;
            }
            if (mLocationCallBack!=null){
                mLocationCallBack.onFail("请打开定位");//定位失败
            }
        }
    }

    /**
     * One-shot callback that receives either coordinates or a failure message.
     */
    public interface OnLocationCallBack{
        void onLocation(double latitude,double longitude);
        void onFail(String message);//定位失败
    }

    /**
     * Receives a LocationInfo with address, coordinates, speed and bearing, or a failure message.
     */
    public interface LocationCallBack{
        void getLocationInfo(LocationInfo locationInfo);
        void onFail(String message);
    }

}
