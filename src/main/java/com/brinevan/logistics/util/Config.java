/*
 * Holds the app's settings as mutable statics and builds request URLs from them. The builders read
 * the statics at each call, so values rewritten after startup apply to later calls. Most
 * old-interface methods go through url, which starts from getURL_header: DOMAIN, the requestid, a
 * timestamp, ostype, version, a token and toProjectId. url then appends URL-encoded name/value
 * pairs. The upload builders start from getURL_headerUpLoad and append their encoded fields by
 * hand. The token, driver id and phone are read from PrefsUtils on every call.
 */
package com.brinevan.logistics.util;

/**
 * 全局配置：环境标志、接口地址、H5 页面地址、OSS 参数。
 * 接口地址在启动时由 SDKManager 按 OSS 或 assets 里的 api.json 改写，这里的值是默认值，
 * 指向本机的后台替身服务。
 */
public class Config {

    /**
     * 中台环境：1-生产，2-测试（测试环境打印调试信息、记录请求体、超时 60 秒、读 temp_api.json）
     */
    public static int environmentFlag_ZT = 1;

    /**
     * 1-生产，其他值打印日志、轨迹上报间隔 20 秒
     */
    public static int environmentFlag = 1;

    /**
     * 为 true 时初始化本地日志文件
     */
    public static boolean DEBUG = false;

    /**
     * 首页是否置灰
     */
    public static boolean HOME_IS_GREY = false;

    /**
     * 是否使用高德导航
     */
    public static boolean USE_AMAP_NAVI = true;

    /**
     * 是否强制使用高德导航
     */
    public static boolean COERCE_USE_AMAP_NAVI = false;

    /**
     * 服务器配置的最低版本，低于它需强制升级
     */
    public static String APP_MIN_VERION = "";

    public static String UMENG_APPKEY = "";
    public static String UMENG_CHANNEL = "bsul";

    /**
     * 系统标识（加油等接口参数）
     */
    public static String sys_id = "1";

    /**
     * 协议等静态页面地址（不以 / 结尾）
     */
    public static String Read_DOMAIN = "http://127.0.0.1:8765";

    /**
     * 旧接口的地址（不以 / 结尾）
     */
    public static String DOMAIN = "http://127.0.0.1:8765";
    /**
     * Unlike DOMAIN, this value keeps a trailing slash, so a path appended to it should not start
     * with one.
     */
    public static String PIC_DOMAIN = "http://127.0.0.1:8765/";
    public static String FACTORY_DOMAIN = "http://127.0.0.1:8765";

    /**
     * Sent as the version parameter of every old-interface URL and also returned by getVersion.
     */
    private static final String VERSION = "1.9.8";
    /**
     * 操作系统类型，1-Android
     */
    private static final String OST_TYPE = "1";
    /**
     * 运营中心id
     */
    private static final String PROJECT_ID = "80";

    /**
     * @return 当前 app 版本号，如 1.9.8
     */
    public static String getVersion() {
        return VERSION;
    }

    public static String getOST_Type() {
        return OST_TYPE;
    }

    public static String getProject_Id() {
        return PROJECT_ID;
    }

    /**
     * @return 省市区数据（json）
     */
    public static String getCityDataUrl() {
        // MIDDLE_OFFICE_DOMAIN ends with /, so these relative paths start without one. The domain
        // is read at each call, so a rewritten value is picked up.
        return MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + "appConfig/city.json";
    }

    /**
     * @return 地址简称数据（gzip 压缩的 json）
     */
    public static String getSearchDataUrl() {
        return MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + "appConfig/search.gz";
    }

    /**
     * @return 司机协议模板图片（车辆租赁、挂靠协议书），name 为已编码的文件名
     */
    public static String getAgreementTemplateUrl(String name) {
        // name is appended without any encoding, unlike the values passed through url below.
        return MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + "basdata/driver/template/" + name;
    }

    /**
     * 数运中台接口
     */
    public static class MIDDLE_SUL {
        /**
         * 接口根地址，以 / 结尾
         */
        public static String MIDDLE_OFFICE_DOMAIN = "http://127.0.0.1:8765/";
        /**
         * 税务接口根地址，以 / 结尾
         */
        public static String MIDDLE_OFFICE_DOMAIN_TAX = "http://127.0.0.1:8765/";
    }

    /**
     * H5 页面
     */
    public static class H5 {
        /**
         * H5 根地址，以 / 结尾
         */
        public static String BASE_URL = "http://127.0.0.1:8765/h5/";

        public static String getWalletUrl() {
            return getWalletUrl(false);
        }

        /**
         * 钱包首页
         * @param showTitle 是否显示 H5 自己的标题栏
         */
        public static String getWalletUrl(boolean showTitle) {
            // The boolean is written as text: getWalletUrl(true) gives BASE_URL +
            // "wallet?showTitle=true", and the no-argument overload passes false.
            return BASE_URL + "wallet?showTitle=" + showTitle;
        }

        public static String getWithdrawal() {
            return getWithdrawal(false);
        }

        /**
         * 提现，带查询参数，调用方以 & 追加 token
         */
        public static String getWithdrawal(boolean showTitle) {
            return BASE_URL + "withdrawal?showTitle=" + showTitle;
        }

        /**
         * 钱包提现，不带查询参数
         */
        public static String getWalletWithDraw(boolean showTitle) {
            // Here the title flag is a path segment: true gives "walletWithdraw/title", false
            // gives plain "walletWithdraw".
            return BASE_URL + "walletWithdraw" + (showTitle ? "/title" : "");
        }

        /**
         * 油卡管理，不带查询参数
         */
        public static String getOliManage(boolean showTitle) {
            return BASE_URL + "oilManage" + (showTitle ? "/title" : "");
        }

        /**
         * 积分规则
         */
        public static String getIntegralRule() {
            return BASE_URL + "integralRule";
        }
    }

    /**
     * 阿里云 OSS（上传图片），endpoint 指向本机替身服务
     */
    public static class ALI_OSS {
        public static String ACCESS_KEY_ID = "LTAI-local";
        public static String ACCESS_KEY_SECRET = "local-secret";
        public static String ENDPOINT = "http://127.0.0.1:8765";
        public static String BUCKET_NAME = "bsul-driver";
    }

    // ---------------- 旧接口（steel56?requestid=）----------------

    private static Config sInstance;

    /**
     * Creates the instance lazily. Config has no instance fields, so every URL an instance builds
     * comes from the statics and PrefsUtils.
     */
    public static Config getInstance() {
        if (sInstance == null) {
            synchronized (Config.class) {
                if (sInstance == null) {
                    sInstance = new Config();
                }
            }
        }
        return sInstance;
    }

    /**
     * 旧接口公共请求头：requestid、时间戳、系统类型、版本、token（登录接口不带）、运营中心
     */
    private String getURL_header(String requestid) {
        // An empty string means no token parameter at all; TBLogin is the only requestid sent
        // without one.
        String token = "";
        if (!"TBLogin".equals(requestid)) {
            String value = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token");
            // A missing stored token still adds "&token=" with an empty value.
            token = "&token=" + (value == null ? "" : value);
        }
        // DOMAIN has no trailing slash, so "/steel56" supplies it. The requestid and token are
        // inserted unencoded. The timestamp comes from System.currentTimeMillis, so URLs built in
        // different milliseconds differ. For example, requestid bankList gives DOMAIN +
        // "/steel56?requestid=bankList&timestamp=…&ostype=1&version=1.9.8&token=…&toProjectId=80".
        return DOMAIN + "/steel56?requestid=" + requestid + "&timestamp=" + System.currentTimeMillis()
                + "&ostype=" + OST_TYPE + "&version=" + VERSION + token + "&toProjectId=" + PROJECT_ID;
    }

    /**
     * 旧接口上传（multipart）请求头
     */
    private String getURL_headerUpLoad(String requestid) {
        // Unlike getURL_header, this always includes the token, whatever the requestid, and
        // targets the steel56photo path.
        String value = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token");
        return DOMAIN + "/steel56photo?requestid=" + requestid + "&timestamp=" + System.currentTimeMillis()
                + "&ostype=" + OST_TYPE + "&version=" + VERSION + "&token=" + (value == null ? "" : value)
                + "&toProjectId=" + PROJECT_ID;
    }

    /**
     * Null becomes "" so missing values are sent empty. URLEncoder turns a space into + and
     * reserved characters into %XX, so "a b&c" becomes "a+b%26c". UTF-8 is always available in
     * Java, so the catch branch is not expected to run.
     */
    private static String enc(String value) {
        if (value == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 请求头加参数，参数按 名称、值 成对给出
     */
    private String url(String requestid, Object... params) {
        StringBuilder sb = new StringBuilder(getURL_header(requestid));
        // Walks the varargs two at a time, and the i + 1 < length test drops a trailing name that
        // has no value. Names go in unencoded and values go through enc, so url("getMyRedPacket",
        // "page", "1", "size", null) appends "&page=1&size=" to the header.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // Non-string values, such as the int arguments of getURL_getMyMonthAccInfo, become
            // text through String.valueOf before encoding.
            sb.append('&').append(params[i]).append('=').append(enc(String.valueOf(params[i + 1] == null ? "" : params[i + 1])));
        }
        return sb.toString();
    }

    private String driverUserId() {
        // Read on each call, so a driver id saved after login is used by later requests. If the
        // lookup yields null, url sends an empty value.
        return PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId");
    }

    /** 登录 */
    public String TBLogin(String userName, String password, String machineCode) {
        // TBLogin is the one requestid that getURL_header builds without a token. The credentials
        // are only URL-encoded by enc.
        return url("TBLogin", "userName", userName, "password", password, "machineCode", machineCode);
    }

    /** 图形验证码 */
    public String getAuthImage() {
        // Adds no parameters, so the URL is just the common header.
        return url("getAuthImage");
    }

    /** 短信验证码，type 70 提现，90 登录 */
    public String getURL_getCaptcha(String mobile, String type) {
        // The short form sends authCode and uuId as empty values rather than leaving them out.
        return getURL_getCaptcha(mobile, type, "", "");
    }

    public String getURL_getCaptcha(String mobile, String type, String authCode, String uuId) {
        return url("getCaptcha", "mobile", mobile, "type", type, "authCode", authCode, "uuId", uuId);
    }

    /** 认证联系人信息，key 为存放承运商 id 的配置项 */
    public String getUserInfo(String key) {
        // key names the preference to read, not the id itself. The stored value is what is sent as
        // transId.
        return url("getUserInfo", "transId", PrefsUtils.getInstance().getValueFromKey(key));
    }

    /** 司机信息 */
    public String getURL_getUserInfo(String userId) {
        return url("getUserInfo", "userId", userId, "driverId", driverUserId());
    }

    /** 版本更新信息 */
    public String getUpdateMessage() {
        // The header already carries ostype, so this URL contains that parameter twice with the
        // same value.
        return url("getUpdateMessage", "ostype", OST_TYPE);
    }

    // ---- 钱包 ----

    public String TBMyWallet() {
        return url("TBMyWallet");
    }

    public String TBAccountManagement() {
        return url("TBAccountManagement");
    }

    public String TBGetBankAccount() {
        return url("TBGetBankAccount");
    }

    public String TBGetCardsList() {
        return url("TBGetCardsList");
    }

    /** 提现，type 10 银行卡 20 微信 30 支付宝 */
    public String TBGetMoney(String type, String account, String money, String code) {
        return url("TBGetMoney", "type", type, "account", account, "money", money, "code", code);
    }

    public String TBRelieveBankCardBinding(String cardId) {
        return url("TBRelieveBankCardBinding", "cardId", cardId);
    }

    public String TBUpdateWnumber(String wnumber) {
        return url("TBUpdateWnumber", "wnumber", wnumber);
    }

    public String TBUpdateZWAccounts(String zwAccount) {
        return url("TBUpdateZWAccounts", "zwAccount", zwAccount);
    }

    public String editMyBankCard(String name, String bankId, String subbranch, String cardNo, String phone,
                                 String cardId, String type) {
        return url("editMyBankCard", "name", name, "bankId", bankId, "subbranch", subbranch, "cardNo", cardNo,
                "phone", phone, "cardId", cardId, "type", type);
    }

    /** 领取红包 */
    public String GetMoney(String redId) {
        return url("GetMoney", "redId", redId);
    }

    public String bankList() {
        return url("bankList");
    }

    public String getURL_getRemainMoneyDetail(String userId) {
        return url("getRemainMoneyDetail", "userId", userId);
    }

    public String getURL_getMyWalletSchedule(String userId, String id) {
        return url("getMyWalletSchedule", "userId", userId, "id", id);
    }

    public String getURL_getMyAccInfo() {
        return url("getMyAccInfo");
    }

    /**
     * The no-argument overload above sends only the header. This one adds paging and type filters,
     * all passed as strings.
     */
    public String getURL_getMyAccInfo(String page, String size, String type, String queryType) {
        return url("getMyAccInfo", "page", page, "size", size, "type", type, "queryType", queryType);
    }

    /**
     * The int arguments are sent as decimal text. For example, pos 0, page 1 and size 20 append
     * "&pos=0&page=1&size=20".
     */
    public String getURL_getMyMonthAccInfo(int pos, int page, int size) {
        return url("getMyMonthAccInfo", "pos", pos, "page", page, "size", size);
    }

    public String getURL_getMyAccDetailInfo(String settleId, String type) {
        return url("getMyAccDetailInfo", "settleId", settleId, "type", type);
    }

    /** 收入排行 */
    public String TCRevenueCharts() {
        return url("TCRevenueCharts");
    }

    /** 推荐奖励规则 */
    public String TCRecommendationRules() {
        return url("TCRecommendationRules");
    }

    public String getMyRedPacket(String page, String size) {
        return url("getMyRedPacket", "page", page, "size", size);
    }

    /** 积分 */
    public String getURL_queryMyAssessmentPoint(String page, String size, java.util.Date scoreDate) {
        // Only the year and month of scoreDate are sent, as six digits in yyyyMM form, so any day
        // in the same month gives the same URL.
        return url("queryMyAssessmentPoint", "page", page, "size", size, "scoreDate",
                new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.CHINA).format(scoreDate));
    }

    // ---- 预约、抢单、运单 ----

    public String getAppointList() {
        return url("getAppointList");
    }

    public String getAppointDetail(String appointId) {
        return url("getAppointDetail", "appointId", appointId);
    }

    public String sureAppoint(String appointOrderId, String appointId) {
        return url("sureAppoint", "appointOrderId", appointOrderId, "appointId", appointId);
    }

    /**
     * Uses the same requestid as the two-argument sureAppoint; the two overloads differ only in
     * the parameters they send.
     */
    public String sureAppoint(String appointId, String weight, String driverAppointDate, String userId,
                              String mobile, String vehicle, String expectedArriveDate) {
        return url("sureAppoint", "appointId", appointId, "weight", weight, "driverAppointDate", driverAppointDate,
                "userId", userId, "mobile", mobile, "vehicle", vehicle, "expectedArriveDate", expectedArriveDate);
    }

    public String cancleAppoint(String appointOrderId, String appointId) {
        return url("cancleAppoint", "appointOrderId", appointOrderId, "appointId", appointId);
    }

    /** 我的预约，status 20 待确认 30 已确认 */
    public String myAppoint(String status) {
        return url("myAppoint", "status", status);
    }

    public String getPlanGrabOrder() {
        return url("getPlanGrabOrder");
    }

    public String getGrabDetail(String planId) {
        return url("getGrabDetail", "planId", planId);
    }

    public String getSingleGrab(String planId) {
        return url("getSingleGrab", "planId", planId);
    }

    public String TBGrabOrderInfo(String grabOrderId) {
        return url("TBGrabOrderInfo", "grabOrderId", grabOrderId);
    }

    public String TBGetWaybill(String waybillId) {
        return url("TBGetWaybill", "waybillId", waybillId);
    }

    /** 运单列表，tag 为状态页签，page 为页码（"" 或 "0" 为第一页） */
    public String getURL_MyTranOrder(String page, String tag) {
        return url("MyTranOrder", "page", page, "tag", tag);
    }

    public String getURL_getTranOrderInfo(String tranOrderId) {
        return url("getTranOrderInfo", "tranOrderId", tranOrderId);
    }

    public String getURL_getTranOrderInfomy(String loadingBillId, String tranOrderId) {
        return url("getTranOrderInfomy", "loadingBillId", loadingBillId, "tranOrderId", tranOrderId);
    }

    public String getURL_getCarStatus(String loadingBillId, String tranOrderId, String carIds) {
        return url("getCarStatus", "loadingBillId", loadingBillId, "tranOrderId", tranOrderId, "carIds", carIds);
    }

    public String getURL_getCarLine(String carId, String tranOrderId) {
        return url("getCarLine", "carId", carId, "tranOrderId", tranOrderId);
    }

    public String getURL_updateOrderTrace(String loadingBillId, String orderId, String carId, String carStatus,
                                          String carWeight, String allWeight, String netWeight) {
        return url("updateOrderTrace", "loadingBillId", loadingBillId, "orderId", orderId, "carId", carId,
                "carStatus", carStatus, "carWeight", carWeight, "allWeight", allWeight, "netWeight", netWeight);
    }

    public String getURL_submitFdVerify(String transId, String userId, String wayBillId, String loadingBillId,
                                        String verifyCode) {
        return url("submitFdVerify", "transId", transId, "userId", userId, "wayBillId", wayBillId,
                "loadingBillId", loadingBillId, "verifyCode", verifyCode);
    }

    public String getURL_submitThInfo(String customerId, String userId, String waybillId, String loadingBillId,
                                      String data, String fdNo) {
        return url("submitThInfo", "customerId", customerId, "userId", userId, "waybillId", waybillId,
                "loadingBillId", loadingBillId, "data", data, "fdNo", fdNo);
    }

    public String getURL_getThInfo(String customerId, String userId, String waybillId, String loadingBillId) {
        return url("getThInfo", "customerId", customerId, "userId", userId, "waybillId", waybillId,
                "loadingBillId", loadingBillId);
    }

    /** 回单照片 */
    public String getFandanInfo(String time, String page, String size) {
        return url("getFandanInfo", "time", time, "page", page, "size", size);
    }

    /** 吊装费支付 */
    public String getURL_hoistFeePay(String amount, String charge, String busiId, String waybillId) {
        return url("hoistFeePay", "amount", amount, "charge", charge, "busiId", busiId, "waybillId", waybillId);
    }

    /** 上传装卸环节的现场照片和磅单重量（UpLoadThread） */
    public String uploadCarPic(String loadingBillId, String orderId, String carId, String carStatus,
                               String isAdditional, String carWeight, String allWeight, String netWeight) {
        // Built by hand on the upload header instead of through url. Each value goes through enc
        // on its own, so null values are sent empty.
        return getURL_headerUpLoad("uploadCarPic") + "&loadingBillId=" + enc(loadingBillId) + "&orderId=" + enc(orderId)
                + "&carId=" + enc(carId) + "&carStatus=" + enc(carStatus) + "&isAdditional=" + enc(isAdditional)
                + "&carWeight=" + enc(carWeight) + "&allWeight=" + enc(allWeight) + "&netWeight=" + enc(netWeight);
    }

    /** 确认收到结算单的发票 */
    public String confirmInvoice(String settleId) {
        return url("confirmInvoice", "settleId", settleId);
    }

    // ---- 车辆、司机 ----

    public String getURL_getMyCarList() {
        return url("getMyCarList");
    }

    public String getURL_getchangeCar(String relationId, String driverId) {
        return url("getchangeCar", "relationId", relationId, "driverId", driverId);
    }

    public String getURL_getMyCar(String type) {
        return url("getMyCar", "type", type);
    }

    /** 添加车辆 */
    public String addNewCar(String number, String length, String load) {
        return url("addNewCar", "number", number, "length", length, "load", load);
    }

    public String getURL_getMyVehicle() {
        return url("getMyVehicle");
    }

    public String getURL_getUpdateCarDriver(String carId, String driverId, String type, String oldCarId) {
        return url("getUpdateCarDriver", "carId", carId, "driverId", driverId, "type", type, "oldCarId", oldCarId);
    }

    /**
     * queryCondition can hold free text. enc sends spaces as + and non-ASCII characters as UTF-8
     * %XX bytes.
     */
    public String getURL_getMyDriverList(String userId, String driverId, String queryCondition) {
        return url("getMyDriverList", "userId", userId, "driverId", driverId, "queryCondition", queryCondition);
    }

    public String getURL_requestChange(String userId, String driverId, String money, String edu, String type) {
        return url("requestChange", "userId", userId, "driverId", driverId, "money", money, "edu", edu, "type", type);
    }

    public String getURL_getMyComment(String userId, String labelType) {
        return url("getMyComment", "userId", userId, "labelType", labelType);
    }

    // ---- 记账 ----

    public String getCarExpense(String page, String size) {
        return url("getCarExpense", "page", page, "size", size);
    }

    public String getCostType() {
        return url("getCostType");
    }

    /** 记一笔（带图片时用 UpLoadThread 上传到此地址）；remark 中调用方已把空格写成 %20 */
    public String saveAccountsPic(String money, String type, String costId, String remark) {
        // The %20 in the remark is first turned back into spaces, and enc then encodes them as +,
        // so "late%20fee" is sent as "late+fee". Without the replace, enc would send the % as %25,
        // giving "late%2520fee".
        return getURL_headerUpLoad("saveAccountsPic") + "&money=" + enc(money) + "&type=" + enc(type)
                + "&costId=" + enc(costId) + "&remark=" + enc(remark == null ? null : remark.replace("%20", " "));
    }

    /** 上传运单的返单（fd）或费用（fee）图片 */
    public String getURL_uploadFile(String waybillId, String loadingBillId, String uploadedFile) {
        // Like uploadCarPic, this targets steel56photo with the token always present. uploadedFile
        // is encoded, so a name with spaces or slashes arrives as a single value.
        return getURL_headerUpLoad("uploadFile") + "&waybillId=" + enc(waybillId) + "&loadingBillId="
                + enc(loadingBillId) + "&uploadedFile=" + enc(uploadedFile);
    }

    // ---- 位置 ----

    /** 上传位置，content 为位置 json */
    public String getURL_GPS(String content) {
        // content is JSON text. enc escapes its braces, quotes and commas so the whole document
        // fits in one query value.
        return url("GPS", "userId", driverUserId(), "content", content);
    }

    /** 电子围栏，flag -1 查询，0 离开，1 进入 */
    public String getURL_getDlwl(String flag) {
        // flag is a string, so "-1" is sent literally; enc leaves the minus sign unchanged.
        return url("getDlwl", "flag", flag);
    }

    // ---- 进出厂 ----

    public String getFactoryList() {
        // Sends "&status=" with an empty value.
        return getFactoryList("");
    }

    /** 进出厂任务，status 为空时查当前任务，40 为已出厂的历史 */
    public String getFactoryList(String status) {
        // The driver's phone is read from preferences at each call.
        return url("getFactoryList", "status", status,
                "mobile", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"));
    }

    public String RequestEnterOut(String status, String orderId, String vehicleNumber) {
        return url("RequestEnterOut", "status", status, "orderId", orderId, "vehicleNumber", vehicleNumber);
    }

    public String getQrCodeInfo(String status, String orderId) {
        return url("getQrCodeInfo", "status", status, "orderId", orderId);
    }

    // ---- 保险、保养、轮胎（plugin） ----

    public String getInsuranceList(String tag) {
        return url("getInsuranceList", "tag", tag);
    }

    public String getcarInsurance(String vehicleNumber, String driverName, String driverPhone) {
        return url("getcarInsurance", "vehicleNumber", vehicleNumber, "driverName", driverName,
                "driverPhone", driverPhone);
    }

    /**
     * The coordinates are passed as already-formatted strings. Digits and dots are not escaped, so
     * "31.2" is sent as is.
     */
    public String getMaintenceList(String lat, String lon) {
        return url("getMaintenceList", "lat", lat, "lon", lon);
    }

    public String TYTyreStoreDesc(String storeId) {
        return url("TYTyreStoreDesc", "storeId", storeId);
    }

    public String TYTyreGoodsDesc(String goodsId) {
        return url("TYTyreGoodsDesc", "goodsId", goodsId);
    }

    public String SurePay(String goodsId, String weight, String unitprice, String amount, String payType,
                          String userName, String userMobile, String carNumber, String customerId,
                          String customerName, String oilName, String userId) {
        // Twelve name/value pairs in a fixed order. url pairs them by position, so a new parameter
        // needs its name and value inserted next to each other.
        return url("SurePay", "goodsId", goodsId, "weight", weight, "unitprice", unitprice, "amount", amount,
                "payType", payType, "userName", userName, "userMobile", userMobile, "carNumber", carNumber,
                "customerId", customerId, "customerName", customerName, "oilName", oilName, "userId", userId);
    }
}
