/*
 * Builds the request URLs for the vendor-appoint API. Every public method starts from one of two
 * private header builders: getURL_header for "/app" requests or getURL_headerUpLoad for
 * "/appPhoto" upload requests. Each header carries the request id, the current time in
 * milliseconds, ostype=1, the app version, the stored access token and toProjectId=80. The public
 * method then appends its own query parameters. The driver user id and username are read from
 * PrefsUtils on each call, so a URL always reflects the stored values at the moment it is built.
 */
package com.brinevan.jingjiang.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;

/**
 * URL 接口 地址
 * @file JjConfig.java
 */
public class JjConfig {
	
	// the vendor-appoint API sits beside the backend that api.json names (Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN)
	public static  String JJ_PATH_URL = Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + "vendor-appoint";
	public static final String JJ_PIC_DOMAIN =(Config.environmentFlag==1) ? "" : "";
	private static JjConfig sIntance;
	
	private JjConfig() {
		
	}

	/**
	 * The object is created on the first call and the same one is returned afterwards; it holds no
	 * fields of its own, so every URL depends only on static values and PrefsUtils.
	 */
	public static JjConfig getInstance() {
		if (sIntance == null) {
			synchronized (Config.class) {
				sIntance = new JjConfig();
			}
		}
		return sIntance;
	}

	/**
	 * @param requestid 请求URL
	 * @return URL 请求地址
	 * 请求URL参数获取
	 */
	private String getURL_header(String requestid) {
		String value = "";
		String tokenvalue="";
		// requestid must not be null, or equals throws; "TBLogin" is the only id that gets no
		// token parameter.
		if (!requestid.equals("TBLogin")) {//只有登录界面的登录接口无需token校验
			value = PrefsUtils.getInstance().getValueFromKey(
					"com.brinevan.logistics.access_token");
			tokenvalue = "&token=";
			// With no stored token the URL still carries an empty "&token=" parameter.
			if(null != value){
				tokenvalue = tokenvalue + value;
			}
		}
		// For "workList" this yields JJ_PATH_URL +
		// "/app?requestid=workList&timestamp=<ms>&ostype=1&version=<v>&token=<t>&toProjectId=80",
		// and callers append "&key=value" pairs after it.
		return JJ_PATH_URL + "/app?requestid=" + requestid + "&timestamp="
				+ System.currentTimeMillis() + "&ostype=1&version="
				+ Config.getVersion()+tokenvalue+"&toProjectId=80";
	}
	/**
	 * URL 请求地址
	 * @param requestid
	 * @return URL
	 * 仅上传URL请求头使用
	 */
	private String getURL_headerUpLoad(String requestid){
		String value = "";
		String tokenvalue="";
		value = PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.access_token");
		tokenvalue = "&token=";
		if(null != value){
			tokenvalue = tokenvalue + value;
		}
		// Same layout as getURL_header but on the /appPhoto path, and the token is always added
		// because no request id is exempt here.
		return JJ_PATH_URL + "/appPhoto?requestid=" + requestid + "&timestamp="
		+ System.currentTimeMillis() + "&ostype=1&version="
		+ Config.getVersion()+tokenvalue+"&toProjectId=80";	}
	/**
	 * @return string 获取任务列表接口
	 */
	public String getURL_taskList(String mobile) {
		// Paging is fixed at page=1 and size=1000, so the list is requested in a single call.
		return getURL_header("workList")
				+ "&userId="
				+PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId")
				+"&mobile="+mobile+"&page=1&size=1000";
	}
	/**
	 * @return 获取已反馈任务列表
	 */
	public String getURL_reservationList() {
		// The mobile value here is the stored driver username, not a caller argument.
		return getURL_header("reservationList")
		+"&mobile="
		+PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
	}
	/**确认装车
	 * @param appointVehicleId
	 * @return
	 */
	public String getURL_confirmReceipt(String appointVehicleId){
		return getURL_header("confirmReceipt")+"&appointVehicleId="+appointVehicleId;
	}
	/**
	 * @param workId 获取任务列表详情接口
	 */
	public String getURL_taskDetail(String mobile,final String workId){
		return getURL_header("workDetails")+"&userId="
				+PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId")
				+"&mobile="+mobile+"&workId="+workId;
	}
	
	/**
	 * @param workId 获取任务流程接口
	 */
	public String getURL_taskSchedule(String mobile,final String workId){
		return getURL_header("workSchedule")+"&userId="
				+PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId")
				+"&mobile="+mobile+"&workId="+workId;
	}
	/**
	 * @param workId
	 * 上传任务进过接口
	 */
	public String getURL_WorkTracking(final String mobile,final String workId,final String  tracktype){
		// Passes empty address and weight, so the URL ends with "&trackingData=&weight=".
		return getURL_WorkTracking(mobile, workId, tracktype, "", "");
		}
	/**
	 * 上传任务进程图片接口
	 * @param mobile
	 * @param workId
	 * @param tracktype
	 * @return
	 */
	public String getURL_WorkTracking(final String mobile,final String workId,final String  tracktype ,final String addressName  ,final String trackWeight){
		// Only addressName is URL-encoded; mobile, workId, type and weight are appended as given
		// and must already be safe in a query string.
		return getURL_headerUpLoad("workTracking")+"&userId="
		+PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId")
		+"&mobile="+mobile+"&workId="+workId+"&type="+tracktype
		+"&trackingData="+encodeParam(addressName)+"&weight="+trackWeight;
	}

	/**
	 * A null value returns null, which string concatenation then writes as the text "null". UTF-8
	 * support is required on every Java platform, so the catch branch returning the raw value is
	 * not reached in practice.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
	/**
	 * Builds exactly the same string as the five-argument getURL_WorkTracking.
	 */
	public String getURL_WorkTracking_Img(final String mobile, final String workId,final String tracktype,final String addressName,final String trackWeight){
		return getURL_headerUpLoad("workTracking")+"&userId="
		+PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId")
		+"&mobile="+mobile+"&workId="+workId+"&type="+tracktype
		+"&trackingData="+encodeParam(addressName)+"&weight="+trackWeight;
	}
	/**
	 * 查询赵片接口
	 * @param workId
	 * @return
	 */
	public String getURL_VoucherDetail(final String mobile,final String workId){
		return getURL_header("voucherDetail")+"&userId="
		+PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId")
		+"&mobile="+mobile+"&workId="+workId;
	}
	/**
	 * 批量上传照片
	 * @param workId
	 * @param tracktype
	 * @param traceId
	 * @return
	 */
	public String getURL_uploadBatchImage(final String workId,final String  tracktype,final String  traceId){
		// No userId or mobile is added; the header token is the only identity sent.
		return getURL_headerUpLoad("uploadBatchImage")+"&workId="
		+workId+"&type="+tracktype+"&traceId="
		+traceId;
	}
}
