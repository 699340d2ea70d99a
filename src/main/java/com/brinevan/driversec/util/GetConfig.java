/*
 * Builds request URLs by string concatenation. getURL_header (steel56 path) or getURL_headerUpLoad
 * (steel56photo path) adds requestid, a millisecond timestamp, ostype=1, version, the stored
 * access token and toProjectId, and each public method then appends its own parameters verbatim.
 * DOMAIN, sys_id and Project_Id are static state that setEnvironmentFlag sets, so it must run
 * before any URL is built. The instance holds no fields, so every URL depends only on that static
 * state.
 */
package com.brinevan.driversec.util;

import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;

public class GetConfig {
	private static GetConfig sIntance;
	/**
	 * Stays empty until setEnvironmentFlag assigns it, so a URL built earlier starts with /steel56
	 * and has no host.
	 */
	private static String DOMAIN = "";

	/**
	 * Callers set this public field. Left unset, it is null and appears in the URL as the text
	 * null.
	 */
	public static String version;

	/** 1: 生产环境 2：测试环境 */
	private static int environmentFlag = 2;

	/**
	 * Computed once at class load from the initial flag 2, so it starts as the test URL.
	 * setEnvironmentFlag reassigns it only for flag 1.
	 */
	public static String oilPriceUrl = environmentFlag == 1 ? "https://oil.service.example/oil-h5/"
			: "http://203.0.113.10:18084/oil-h5/";

	public static int getEnvironmentFlag() {
		return environmentFlag;
	}

	private static String sys_id = "";
	public static String Project_Id = "80";

	/**
	 * Flag 1 selects the fixed production DOMAIN and oil URL. Any other value sets DOMAIN to
	 * Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN plus "ttlp". sys_id and Project_Id are kept for later
	 * URLs, and sys_id is also passed to PostConfig.setDomain.
	 */
	public static void setEnvironmentFlag(int environmentFlag, String sys_id, String Project_Id) {
		System.out.println(">>>>>>> environmentFlag : " + environmentFlag);
		GetConfig.environmentFlag = environmentFlag;
		if (GetConfig.environmentFlag == 1) {
			DOMAIN = "https://app.logistics.example/lp";
			oilPriceUrl = "https://oil.service.example/oil-h5/";
		} else {
			// the test portal sits beside the backend that api.json names
			DOMAIN = Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + "ttlp";
		}
		GetConfig.sys_id = sys_id;
		GetConfig.Project_Id = Project_Id;
		PostConfig.setDomain(sys_id);
	}

	private GetConfig() {

	}

	/**
	 * Creates the instance on the first call and hands it back on later calls.
	 */
	public static GetConfig getInstance() {
		if (sIntance == null) {
			synchronized (GetConfig.class) {
				sIntance = new GetConfig();
			}
		}
		return sIntance;
	}

	/**
	 * TBLogin gets no token parameter at all. Any other request gets &token= followed by the
	 * stored token, or a bare &token= when the stored value is null or blank. For example,
	 * repairGasStationList with token abc gives
	 * DOMAIN/steel56?requestid=repairGasStationList&timestamp=<now>&ostype=1&version=<version>&token=abc&toProjectId=80.
	 */
	private String getURL_header(String requestid) {
		String tokenSub = "";
		String token = "&token=";
		if (!requestid.equals("TBLogin") ) {
			tokenSub = PrefsUtils.getInstance().getValueFromKey(
					"com.brinevan.logistics.access_token");
			if ((tokenSub != null && !"".equals(tokenSub.trim()))) {
				token = "&token=" + tokenSub;
			}
		} else {
			token = "";
		}
		return DOMAIN + "/steel56?requestid=" + requestid + "&timestamp="
				+ System.currentTimeMillis() + "&ostype=1&version=" + version + token + "&toProjectId="+Project_Id;
	}

	/**
	 * Same layout as getURL_header but on the steel56photo path, and it appends the token part
	 * even for TBLogin.
	 */
	private String getURL_headerUpLoad(String requestid) {
		String tokenSub = "";
		String token = "&token=";
		tokenSub = PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.access_token");
		if ((tokenSub != null && !"".equals(tokenSub.trim()))) {
			token = "&token=" + tokenSub;
		}
		return DOMAIN + "/steel56photo?requestid=" + requestid + "&timestamp="
				+ System.currentTimeMillis() + "&ostype=1&version=" + version + token + "&toProjectId="+Project_Id;
	}

	/*
	*维修加油列表
	 */
	public String getMaintenceList(String lng,String lat) {
		// Sends lat before lng, although the parameters arrive as lng then lat. userId is the
		// stored driver id.
		return getURL_header("repairGasStationList") + "&lat=" + lat
				+ "&lng=" + lng
				+"&userId="+ PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.driveruserId");
	}

	/*
	*附近轮胎补给列表
	 */
	public String getURL_getScoreList(String city,String district,String type) {
		// The type argument is sent under the key serchCondition.
		return getURL_header("TYTyreStoreList") + "&city=" + city
				+ "&district=" + district
				+"&serchCondition="+ type
				;
	}

	/*
	* 轮胎门店详情
	 */
	public String TYTyreStoreDesc(String storeId) {
		return getURL_header("TYTyreStoreDesc")
				+"&storeId="+ storeId
				;
	}

	/*
	* 轮胎商品详情
	 */
	public String TYTyreGoodsDesc(String goodsId) {
		return getURL_header("TYTyreGoodsDesc")
				+"&goodsId="+ goodsId
				;
	}

	/*
	*我要投保列表
	 */
	public String getInsuranceList(String type) {
		return getURL_header("TBInsuranceWaybillList") + "&userId="
				+ PrefsUtils.getInstance().getValueFromKey(
						"com.brinevan.logistics.driveruserId")
				+"&type="+ type;
	}
	/*
	* 提交投保列表
	 */
	public String submitInsuranceList(String waybillId,String loadingBillDId,String insuranceCompany,
									  String goodsAmount,String cid,String type) {

		return getURL_header("TBInsuranceSave") + "&userId="
				+ PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId")
				+"&waybillId="+ waybillId
				+"&loadingBillDId="+ loadingBillDId
				+"&insuranceCompany="+ insuranceCompany
				+"&goodsAmount="+ goodsAmount
				+"&cid="+ cid
				+"&type="+ type;
	}
	/*
	* 保险公司列表
	*
	 */
	public String InsuranceList() {
		return getURL_header("TBInsuranceCompanyList") + "&userId="
				+ PrefsUtils.getInstance().getValueFromKey(		"com.brinevan.logistics.driveruserId")
				+"&codeType=INSURANCE_COMPANY";
	}
	/*
	* 我的钱包列表
	*
	 */
	public String TBMyWallet() {
		return getURL_header("TBMyWallet") + "&userId="
				+ PrefsUtils.getInstance().getValueFromKey(		"com.brinevan.logistics.driveruserId")
				;
	}

	/*
	 * 加油下单
	 */
	public String SurePay(String goodsId
							,String weight
							,String unitPrice
							,String amount
							,String driverId
							,String driverName
							,String driverMobile
							,String vehicleNum
							,String transId
							,String transName
							,String oilName
							,String userId
							,String baseType
							) {
		// sys_id here is the value stored by setEnvironmentFlag, not an argument, and userId comes
		// from the caller rather than from preferences.
		return getURL_header("oilPreservation") + "&goodsId="+ goodsId
				+ "&weight="+ weight
				+ "&unitPrice="+ unitPrice
				+ "&amount="+ amount
				+ "&driverId="+ driverId
				+ "&driverName="+ driverName
				+ "&driverMobile="+ driverMobile
				+ "&vehicleNum="+ vehicleNum
				+ "&transId="+ transId
				+ "&transName="+ transName
				+ "&oilName="+ oilName
				+ "&sys_id="+ sys_id
				+ "&userId="+ userId
				+ "&baseType="+ baseType

				;


	}
	/*
	 * 附近加油站列表
	 */
	public String getNearStation(String lng,String lat) {
		// Same lat, lng and userId layout as getMaintenceList, under the nearbyGasStationList
		// request id.
		String userId  = PrefsUtils.getInstance().getValueFromKey(		"com.brinevan.logistics.driveruserId");
		return getURL_header("nearbyGasStationList") + "&lat=" + lat
				+ "&lng=" + lng
				+"&userId="+userId;
	}

	/*
	*附近轮胎维修列列表
	 */
	public String getNearbyTyreStationList(String lng,String lat) {
		String userId  = PrefsUtils.getInstance().getValueFromKey(		"com.brinevan.logistics.driveruserId");
		return getURL_header("nearbyTyreStationList") + "&lat=" + lat
				+ "&lng=" + lng
				+"&userId="+userId;
	}
	/*
	*车险接口
	 */
	public String getcarInsurance( String vehicleNumber, String driverName,String driverPhone) {
		return getURL_header("carInsurance")
				+"&vehicleNumber="+vehicleNumber
				+"&driverName="+driverName
				+"&driverPhone="+driverPhone;
	}

	/*
	 * 维修下单
	 */
    public String SureMaintenance(String goodsId
            , String amount
            , String driverId
            , String driverName
            , String driverMobile
            , String vehicleNum
            , String transId
            , String transName
            , String userId
    ) {
        // Built on getURL_headerUpLoad, so this URL uses the steel56photo path. Like SurePay, it
        // adds the stored sys_id and the caller's userId.
        return getURL_headerUpLoad("repairPreservation") + "&goodsId="+ goodsId
                + "&amount="+ amount
                + "&driverId="+ driverId
                + "&driverName="+ driverName
                + "&driverMobile="+ driverMobile
                + "&vehicleNum="+ vehicleNum
                + "&transId="+ transId
                + "&transName="+ transName
                + "&sys_id="+ sys_id
                + "&userId="+ userId

                ;



    }
}
