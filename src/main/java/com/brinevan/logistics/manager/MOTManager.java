/*
 * Wraps the LocationOpenApi location SDK in static helpers. preInit hands the SDK the Application,
 * and init picks an app id and security pair by channel, stores them in Constants and runs an auth
 * whose outcome is only logged. Each start or stop builds a one-element ShippingNoteInfo array
 * from waybill, check-result or order data. It then calls auth again with the Constants values and
 * calls LocationOpenApi.start or stop only from the auth success listener, while send forwards
 * caller-built notes with no auth. Outcomes reach the caller through one of three callback
 * interfaces, skipped when null; Constants is the only shared state, so init has to run before
 * start or stop.
 */
package com.brinevan.logistics.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.ServiceSettings;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：在途管理
 */

public class MOTManager {


    /**
     * 必须提前执行这个函数
     */
    public static void preInit(Application application) {
        // Only passes the Application to LocationOpenApi.init; init, start, send and stop all call
        // into this same SDK afterwards.
        LocationOpenApi.init(application);
    }


    /**
     * 初始化
     */
    public static void init(Context context) {
        // An exact match on this channel string selects the dravino pair; any other channel, null
        // included, gets the default pair. Both values go into the shared Constants fields that
        // every later auth call in this class reads.
        if (TextUtils.equals("com.btsteel.driversec.activity.dravino", ChannelData.getChannel())) {
            Constants.MOT_APP_ID = "YOUR_MOT_APP_ID_DRAVINO";
            Constants.MOT_APP_SECURITY = "YOUR_MOT_APP_SECURITY_DRAVINO";
        } else {
            Constants.MOT_APP_ID = "YOUR_MOT_APP_ID";
            Constants.MOT_APP_SECURITY = "YOUR_MOT_APP_SECURITY";
        }
        System.out.println(">>>>>> appId = " + Constants.MOT_APP_ID
                + ", enterpriseSenderCode = 32059, environment = " + Constants.MOT_ENVIRONMENT);
        // This auth only prints its outcome and returns nothing to the caller; start and stop do
        // not depend on it finishing, because each one runs its own auth before acting.
        LocationOpenApi.auth(context, Constants.MOT_APP_ID, Constants.MOT_APP_SECURITY, "32059", Constants.MOT_ENVIRONMENT, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                System.out.println(">>>>>> auth, onSuccess = " + com.brinevan.logistics.util.JsonUtil.objectToString(shippingNotes));
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                System.out.println(">>>>>> auth, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
            }
        });
    }

    /**
     * 单条开启定位
     */
    public static void start(Context context, WayDetailInfo itemWaybill, String jobNo, PlaceInfo yLoadingPoint, PlaceInfo yUnloadingPoint, final OnCallBack callBack) {
        // Maps a waybill onto the private overload. District codes become text through
        // String.valueOf and coordinates come from the two PlaceInfo points. Each address joins
        // province, city, district and detail with no separator, so "Jiangsu", "Suzhou", "Gusu"
        // and "Road 1" give "JiangsuSuzhouGusuRoad 1", and a null part appears as the text "null".
        // itemWaybill and both points must be non-null, and the job number comes from jobNo, not
        // the waybill.
        start(context, jobNo, itemWaybill.getDriverName(), itemWaybill.getVehicleNo(),
                String.valueOf(itemWaybill.getLoadingDistCode()), yLoadingPoint.getDpLatitude(), yLoadingPoint.getDpLongitude(),
                itemWaybill.getLoadingProvName() + itemWaybill.getLoadingCityName() + itemWaybill.getLoadingDistName() + itemWaybill.getLoadingDetailAdr(),
                String.valueOf(itemWaybill.getUnloadingDistCode()), yUnloadingPoint.getDpLatitude(), yUnloadingPoint.getDpLongitude(),
                itemWaybill.getUnloadingProvName() + itemWaybill.getUnloadingCityName() + itemWaybill.getUnloadingDistName() + itemWaybill.getUnloadingDetailAdr(),
                callBack);
    }

    /**
     * 单条开启定位
     */
    public static void start(Context context, CheckSendMOTResult data, final OnCallBack callBack) {
        // Same mapping from a check result that already carries the job number, names and place
        // names; coordinates pass through Double.valueOf to fit the Double parameters of the
        // private overload.
        start(context, data.getJobNo(), data.getDriverName(), data.getVehicleNo(),
                String.valueOf(data.getLoadingDistCode()), Double.valueOf(data.getLoadingLat()), Double.valueOf(data.getLoadingLon()), data.getLoadingPlaceName(),
                String.valueOf(data.getUnloadingDistCode()), Double.valueOf(data.getUnloadingLat()), Double.valueOf(data.getUnloadingLon()), data.getUnloadingPlaceName(),
                callBack);
    }

    /**
     * 单条开启定位
     */
    private static void start(final Context context, String jobNo, final String driverName, final String vehicleNo,
                              String loadingDistCode, Double loadingLat, Double loadingLon, String loadingPlaceName,
                              String unloadingDistCode, Double unloadingLat, Double unloadingLon, String unloadingPlaceName,
                              final OnCallBack callBack) {
        System.out.println(">>>>>> start, request ");
        // Holds exactly one note; the list is final so the nested auth listener can turn it into
        // the array LocationOpenApi.start takes.
        final List<ShippingNoteInfo> shippingNoteInfoList = new ArrayList<>();
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(jobNo);//运单号
        // Every note built in this class uses serial "0000", so start and both stop paths describe
        // a job by the same number and serial pair.
        shippingNoteInfo.setSerialNumber("0000");//流水号
        //起点
        shippingNoteInfo.setStartCountrySubdivisionCode(loadingDistCode);//区县编码
        shippingNoteInfo.setStartLatitude(loadingLat);//纬度
        shippingNoteInfo.setStartLongitude(loadingLon);//经度
        shippingNoteInfo.setStartLocationText(loadingPlaceName);//地址信息
        //终点
        shippingNoteInfo.setEndCountrySubdivisionCode(unloadingDistCode);//区县编码
        shippingNoteInfo.setEndLatitude(unloadingLat);//纬度
        shippingNoteInfo.setEndLongitude(unloadingLon);//经度
        shippingNoteInfo.setEndLocationText(unloadingPlaceName);//地址信息
        // 设置上报间隔（毫秒）
        shippingNoteInfo.setInterval(60000L);
        // The note carries a 60000 ms report interval, one report a minute; the stop paths build
        // their note without any interval.
        shippingNoteInfoList.add(shippingNoteInfo);

        // A fresh auth with the Constants credentials runs on every call, and
        // LocationOpenApi.start is issued only from its success listener; the list that auth
        // returns is ignored.
        LocationOpenApi.auth(context, Constants.MOT_APP_ID, Constants.MOT_APP_SECURITY, "32059", Constants.MOT_ENVIRONMENT, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                // vehicleNo and driverName are final so this listener can capture them; the remark
                // is always the fixed text "备注".
                LocationOpenApi.start(context, vehicleNo, driverName, "备注", shippingNoteInfoList.toArray(new ShippingNoteInfo[shippingNoteInfoList.size()]), new OnResultListener() {

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                        System.out.println(">>>>>> start, onSuccess = " + JsonUtil.objectToString(shippingNotes));
                        // The result is printed before the null check, so a call with a null
                        // callBack still leaves a line in stdout.
                        if (callBack != null) {
                            callBack.onSuccess(shippingNotes);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        System.out.println(">>>>>> start, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                        if (callBack != null) {
                            callBack.onFailure(errorCode, errorMsg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // An auth failure reaches the same onFailure as a start failure, with no log line,
                // so the caller sees both through one method.
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 手动发送定位
     */
    public static void send(Context context, List<ShippingNoteInfo> shippingNotes, String vehicleNo,
                            String driverName, final OnSendCallBack callBack) {
        System.out.println(">>>>>> send, request ");
        // Unlike start and stop, send runs no auth first and passes the caller's notes as given;
        // shippingNotes must be non-null because its size is read here. On failure the SDK's note
        // list is handed on through OnSendCallBack.
        LocationOpenApi.send(context, vehicleNo, driverName, "备注", shippingNotes.toArray(new ShippingNoteInfo[shippingNotes.size()]), new OnSendResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                System.out.println(">>>>>> send, onSuccess = " + JsonUtil.objectToString(shippingNotes));
                if (callBack != null) {
                    callBack.onSuccess(shippingNotes);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> shippingNotes) {
                System.out.println(">>>>>> send, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMsg, shippingNotes);
                }
            }
        });

    }


    /**
     * 单条停止定位
     */
    public static void stop(Context context, WayDetailInfo itemWaybill, String jobNo, PlaceInfo yLoadingPoint, PlaceInfo yUnloadingPoint, final OnCallBack callBack) {
        System.out.println(">>>>>> stop, request ");
        // Builds the note the way the waybill overload of start does, from the same waybill, jobNo
        // and points, but without a report interval.
        final List<ShippingNoteInfo> shippingNoteInfoList = new ArrayList<>();
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(jobNo);//运单号
        shippingNoteInfo.setSerialNumber("0000");//流水号
        //起点
        shippingNoteInfo.setStartCountrySubdivisionCode(String.valueOf(itemWaybill.getLoadingDistCode()));//区县编码
        shippingNoteInfo.setStartLatitude(yLoadingPoint.getDpLatitude());//纬度
        shippingNoteInfo.setStartLongitude(yLoadingPoint.getDpLongitude());//经度
        shippingNoteInfo.setStartLocationText(itemWaybill.getLoadingProvName() + itemWaybill.getLoadingCityName() + itemWaybill.getLoadingDistName() + itemWaybill.getLoadingDetailAdr());//地址信息
        //终点
        shippingNoteInfo.setEndCountrySubdivisionCode(String.valueOf(itemWaybill.getUnloadingDistCode()));//区县编码
        shippingNoteInfo.setEndLatitude(yUnloadingPoint.getDpLatitude());//纬度
        shippingNoteInfo.setEndLongitude(yUnloadingPoint.getDpLongitude());//经度
        shippingNoteInfo.setEndLocationText(itemWaybill.getUnloadingProvName() + itemWaybill.getUnloadingCityName() + itemWaybill.getUnloadingDistName() + itemWaybill.getUnloadingDetailAdr());//地址信息
        shippingNoteInfoList.add(shippingNoteInfo);

        // Marks the AMap services privacy notice as shown and agreed for this context before auth;
        // the start path makes neither call.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);

        LocationOpenApi.auth(context, Constants.MOT_APP_ID, Constants.MOT_APP_SECURITY, "32059", Constants.MOT_ENVIRONMENT, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                // Vehicle number and driver name are read from the waybill here, where start takes
                // them as separate arguments.
                LocationOpenApi.stop(context, itemWaybill.getVehicleNo(), itemWaybill.getDriverName(), "备注", shippingNoteInfoList.toArray(new ShippingNoteInfo[shippingNoteInfoList.size()]), new OnResultListener() {

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                        System.out.println(">>>>>> stop, onSuccess = " + JsonUtil.objectToString(shippingNotes));
                        if (callBack != null) {
                            callBack.onSuccess(shippingNotes);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        System.out.println(">>>>>> stop, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                        if (callBack != null) {
                            callBack.onFailure(errorCode, errorMsg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (callBack != null) {
                    // As in start, an auth failure is forwarded as a plain failure with no log
                    // line.
                    callBack.onFailure(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * 停止异常单
     */
    public static void stop(Context context, MOTOrderInfo info, final OnABNormalCallBack callBack) {
        // Stops tracking for an order held as MOTOrderInfo, with its coordinates used directly.
        // The same info object is passed back on every outcome, so one callback serving several
        // orders can tell which order answered.
        System.out.println(">>>>>> stop, request ");
        final List<ShippingNoteInfo> shippingNoteInfoList = new ArrayList<>();
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(info.getJobNo());//运单号
        shippingNoteInfo.setSerialNumber("0000");//流水号
        //起点
        shippingNoteInfo.setStartCountrySubdivisionCode(String.valueOf(info.getLoadingDistCode()));//区县编码
        shippingNoteInfo.setStartLatitude(info.getLoadingLat());//纬度
        shippingNoteInfo.setStartLongitude(info.getLoadingLon());//经度
        shippingNoteInfo.setStartLocationText(info.getLoadingPlaceName());//地址信息
        //终点
        shippingNoteInfo.setEndCountrySubdivisionCode(String.valueOf(info.getUnloadingDistCode()));//区县编码
        shippingNoteInfo.setEndLatitude(info.getUnloadingLat());//纬度
        shippingNoteInfo.setEndLongitude(info.getUnloadingLon());//经度
        shippingNoteInfo.setEndLocationText(info.getUnloadingPlaceName());//地址信息
        shippingNoteInfoList.add(shippingNoteInfo);

        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);

        LocationOpenApi.auth(context, Constants.MOT_APP_ID, Constants.MOT_APP_SECURITY, "32059", Constants.MOT_ENVIRONMENT, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                LocationOpenApi.stop(context, info.getVehicleNo(), info.getDriverName(), "备注", shippingNoteInfoList.toArray(new ShippingNoteInfo[shippingNoteInfoList.size()]), new OnResultListener() {

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                        System.out.println(">>>>>> stop, onSuccess = " + JsonUtil.objectToString(shippingNotes));
                        if (callBack != null) {
                            callBack.onSuccess(shippingNotes, info);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        System.out.println(">>>>>> stop, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                        if (callBack != null) {
                            callBack.onFailure(errorCode, errorMsg, info);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (callBack != null) {
                    // An auth failure also reports the order, so every outcome of this call
                    // carries info.
                    callBack.onFailure(errorCode, errorMsg, info);
                }
            }
        });
    }


    /**
     * Callback for start and the waybill stop: onSuccess gets the notes the SDK returned, and
     * onFailure gets the error code and message of a failed start, stop or auth.
     */
    public interface OnCallBack {
        void onSuccess(List<ShippingNoteInfo> shippingNotes);

        void onFailure(String errorCode, String errorMsg);
    }

    /**
     * Like OnCallBack, but each method also receives the MOTOrderInfo that was being stopped.
     */
    public interface OnABNormalCallBack {
        void onSuccess(List<ShippingNoteInfo> shippingNotes, MOTOrderInfo info);

        void onFailure(String errorCode, String errorMsg, MOTOrderInfo info);
    }

    /**
     * Callback for send; a failure also carries the notes the SDK reported with the error.
     */
    public interface OnSendCallBack {
        void onSuccess(List<ShippingNoteInfo> shippingNotes);

        void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> shippingNotes);
    }
}
