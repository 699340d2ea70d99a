/*
 * Declares shared constants only: string keys, most prefixed with the package namespace, that name
 * stored login, session, token, tenant and driver values, plus integer codes for data-fetch
 * results, token timeout, image upload outcomes and a missing network. No method reads or writes
 * them here; each value only gains meaning where other code passes it around.
 */
package com.brinevan.logistics.util;

public class ConstantsDef {
	// 是否登录保存在sharedPreferences中的属性
	public static final String USER_IS_LOGIN = "com.brinevan.logistics.isLogin";

	// 共享的
	public static final String USER_SHARED_PREFERENCES = "com.brinevan.logistics.userSession";

	/**
	 * The access and refresh token keys hold the credentials, while the two *_VALID_TIME keys and
	 * TOKEN_VALID_START_TIME hold the timing data the comments describe: expiry times and the
	 * moment the tokens became valid after a successful login.
	 */
	public static final String ACCESS_TOKEN = "com.brinevan.logistics.access_token";// 用户凭证
	public static final String ACCESS_TOKEN_VALID_TIME = "com.brinevan.logistics.access_token_valid_time";// access_token过期时间
	public static final String REFRESH_TOKEN = "com.brinevan.logistics.refresh_token";// 用户凭证
	public static final String REFRESH_TOKEN_VALID_TIME = "com.brinevan.logistics.refresh_token_valid_time";// refresh_token过期时间
	public static final String TOKEN_VALID_START_TIME = "com.brinevan.logistics.token_valid_start_time";// 登录成功后token开始有效时间

	/**
	 * Unlike its neighbours, this key carries no namespace prefix.
	 */
	public static final String TENANT_USER_ID = "tenant_user_id";
	public static final String TENANT_ID = "com.brinevan.logistics.tenant_id";
	public static final String TENANT_NAME = "com.brinevan.logistics.tenant_name";
	
	/**
	 * Driver keys group the driver's id, name, phone, transport id and name, and vehicle.
	 */
	public static final String DRIVER_PREFERENCES_USER_ID = "com.brinevan.logistics.driveruserId";
	public static final String DRIVER_PREFERENCES_USER_NAME = "com.brinevan.logistics.driverusername";
	public static final String DRIVER_PREFERENCES_USER_PHONE = "com.brinevan.logistics.driverphone";
	public static final String DRIVER_PREFERENCES_TRANS_ID = "com.brinevan.logistics.transId";
	public static final String DRIVER_PREFERENCES_TRANS_NAME = "com.brinevan.logistics.trans_name";
	public static final String DRIVER_PREFERENCES_VEHICLE = "com.brinevan.logistics.vehicle";

	public static final String PREFERENCES_TOKEN = "com.brinevan.logistics.token";
	public static final String PREFERENCES_IS_FIRSTOPEN_FWXY = "com.brinevan.logistics.hsj.is.first.openapp.fwxy";// 是否是第一次打开服务协议
	public static final String PREFERENCES_IS_FIRSTOPEN_YSZC = "com.brinevan.logistics.hsj.is.first.openapp.yszc";// 是否是第一次打开隐私政策
	public static final String PREFERENCES_Driver_Name = "com.brinevan.driver.name.save";// 保存司机姓名

	/**
	 * The HAND_ codes sit in the 1000 range while UPLOAD_IMG_ and MSG_NET_NOT_CONNECTED use small
	 * values; they are plain ints, so codes tested in the same place must keep distinct values.
	 */
	public static final int HAND_GET_DATA_SUCCESS = 1001;
	public static final int HAND_GET_DATA_FAIL = 1002;
	public static final int HAND_TOCKEN_TIMEOUT = 1005;// token过期

	public static final int UPLOAD_IMG_SUCCESS = 6;
	public static final int UPLOAD_IMG_FAIL = 7;

	public static final String PREFERENCES_LOCATION_INFOR = "com.brinevan.logistics.location.infor"; // 位置信息

	public static final String PREFERENCES_REQUEST_MAIN = "com.brinevan.logistics.is.request.main";

	public static final String PREFERENCES_REFRESH_MAIN = "com.brinevan.logistics.is.refresh.main";

	public static final int MSG_NET_NOT_CONNECTED = 4;
	public static final String NICK_NAME = "com.brinevan.logistics.nick_name";
	
	/**
	 * The only non-final field: the network-missing message can be reassigned at runtime, and
	 * because it is static every reader sees the change.
	 */
	public static String NET_NOT_CONNECTED = "网络未连接，请连接网络";
	
	public static final String USER_MOBILE = "com.brinevan.logistics.user.mobile";
	public static final String BROADCAST_REFRESH_STATION = "com.brinevan.logistics.stationlist.broadcast";
	
	

}
