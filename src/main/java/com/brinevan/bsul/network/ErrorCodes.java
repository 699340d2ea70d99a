/*
 * Holds the integer status codes that network responses can carry, as public constants that other
 * code compares against; nothing here computes or checks them. The top-level codes sit in bands by
 * thousands: token -1000, orders 1000 and 3000–3003, vehicle info 2001, driver limits 4001, GPS
 * 5001–5003, blacklist 7003–7004, workload 8001 and vehicle field checks 11001–11010. The nested
 * classes keep driver field checks (41001–41008) and receive-task check results (4–14) in their
 * own name spaces.
 */
package com.brinevan.bsul.network;

public class ErrorCodes {
    /**
     * This is the only negative code, so it cannot equal any other value here.
     * MESSAGE_REFRESH_TOKEN_INVALID is the user-facing text paired with it.
     */
    public static final int REFRESH_TOKEN_INVALID = -1000;
    public static final String MESSAGE_REFRESH_TOKEN_INVALID = "登录已过期，请重新登录";

    public static final int AUTO_ORDER_RECEIVE_FAIL = 1000;

    public static final int BIZ_ORDER_INVALID = 3000;

    public static final int BIZ_ORDER_NO_PERMISSION = 3001;


    /**
     * 设备挂载的车辆信息不完整
     */
    public static final int ERROR_VEHICLE_INFO_INCOMPLETE = 2001;


    /**
     * “司机年龄或车辆使用年限”异常提示
     */
    public static final int ERROR_DRIVER_VEHICLE_COUNT_LIMIT = 4001;

    // 校验车载终端围栏
    public static final int VEHICLE_GPS_FENCE_RADIUS_FAIL = 5003;

    // 校验结果为“停车”、 “无定位权限”或“离线”状态，提示：“GPS定位设备离线或未打开定位权限，不能生成运单”
    public static final int VEHICLE_GPS_OFFLINE = 5002;
    /**
     * 位置不在权限范围内，不能办理业务
     */
    public static final int ERROR_WITHIN_FENCE_RADIUS = 5001;

    /**
     * 车辆或者司机被列入政治外联组织
     */
    public static final int DRIVER_POLITICAL_OUT_LOOK_ORGANIZATION = 7004;
    /**
     * 车辆或者司机被列入黑名单
     */
    public static final int DRIVER_OR_VEHICLE_IS_BLACK = 7003;

    public static final int ADD_WORK_LOAD_LIST_ERROR = 8001;


    /**
     * 净重超限
     */
    public static final int WAYBILL_NET_WEIGHT_OVER_RUN = 3003;

    /**
     * The vehicle field checks step by one, from 11001 to 11010, in declaration order, with one
     * code per field.
     */
    public static final int CHECK_VEHICLE_NO = 11001;
    public static final int CHECK_VEHICLE_NO_COLOR = 11002;
    public static final int CHECK_VEHICLE_LICENSE_REGISTER_DATE = 11003;
    public static final int CHECK_VEHICLE_LICENSE_ISSUE_DATE = 11004;
    public static final int CHECK_VEHICLE_LICENSE_RETIREMENT_DATE = 11005;
    public static final int CHECK_VEHICLE_TRAILER_NO = 11006;
    public static final int CHECK_VEHICLE_ROAD_TRANSPORT_LICENSE = 11007;
    public static final int CHECK_VEHICLE_TRANSPORT_LICENCE_NO = 11008;
    public static final int CHECK_VEHICLE_RCT_DATE = 11009;
    public static final int CHECK_VEHICLE_INSPECTION_END_DATE = 11010;

    public static class DriverCheckErrorCode {

        public static final int DRIVER_NAME_ERROR_CODE = 41001;

        public static final int DRIVER_ID_CARD_NO_ERROR_CODE = 41002;

        public static final int DRIVER_ID_DATE_VALIDITY_ERROR_CODE = 41003;

        public static final int DRIVER_DL_DATE_VALIDITY_ERROR_CODE = 41004;

        public static final int DRIVER_QUAL_CERT_NAME_ERROR_CODE = 41005;

        public static final int DRIVER_QUAL_CERT_NO_ERROR_CODE = 41006;

        public static final int DRIVER_QC_DATE_VALIDITY_ERROR_CODE = 41007;

        public static final int DRIVER_ID_CARD_INFO_ERROR_CODE = 41008;
    }

    /**
     * Unlike DriverCheckErrorCode, this is an inner class rather than a static one. Its members
     * can still be static because they are compile-time constants, and they read as
     * ErrorCodes.CheckReceiveTaskCode.NAME.
     */
    public class CheckReceiveTaskCode {

        public static final int DOWNLOAD_APP_83 = 9;

        public static final int DOWNLOAD_APP_82_97 = 10;

        /**
         * 车辆轨迹未通过审核
         */
        public static final int VEHICLE_TRACE_NOT_PASS = 12;

        /**
         * 司机的预测重量超出限制
         */
        public static final int MAX_FORECAST_WEIGHT = 5;

        public static final int CUSTOMER_BALANCE = 4;

        public static final int VEHICLE_TRACE_PASS_LIMIT = 13;

        public static final int VEHICLE_TRACE_PASS = 11;

        public static final int VEHICLE_TRACE_PASS_NOT_LIMIT = 14;
    }
}
