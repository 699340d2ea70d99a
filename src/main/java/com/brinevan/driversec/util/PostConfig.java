/*
 * Builds and sends the driver app's fuel, repair, goods and order requests to one backend. The
 * base path and system id live in static fields. setDomain fills those fields and derives the
 * public list-page URLs, so it has to run before any request method; until then both the base and
 * the system id are empty strings. Each request method starts from getMap's deviceTime entry, adds
 * a requestid and its own fields, turns the map into a JSONObject and hands the URL, body and
 * caller's Callback to MyOkHttpClient.startPostRequest. Nothing is returned, so any reply reaches
 * the caller only through that Callback.
 */
package com.brinevan.driversec.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.brinevan.driversec.net.MyOkHttpClient;
import com.brinevan.driversec.net.RequestData;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Every member is static. The fields are written in this class only by setDomain and are read by
 * every request method, so they act as process-wide settings.
 */
public class PostConfig {
    /**
     * System id from the last setDomain call. It is appended to the list URLs and sent as sys_id
     * or sysId in query strings and bodies.
     */
    private static String sys_id = "";
    /**
     * Base path ending in service/ that every request URL starts from. While it is empty, request
     * URLs are only the relative endpoint text, such as app?requestid=ScanCode.
     */
    private static String OIL_PATH_URL = "";
    /**
     * These four public URLs are computed once per setDomain call. Three are list pages carrying
     * sysId, and OIL_PIC_URL is the bare base path.
     */
    public static String MAINTENCE_LIST_URL = "";
    public static String OIL_LIST_URL = "";
    public static String OIL_PIC_URL = "";
    public static String ZY_LIST_URL = "";

    /**
     * The parameter shadows the field, which is why the assignment is qualified with PostConfig.
     * Calling this again rebuilds every derived URL from the new id and the environment flag as it
     * stands at that moment.
     */
    public static void setDomain(String sys_id) {
        PostConfig.sys_id = sys_id;
        // A flag of exactly 1 selects the HTTPS portal, and any other value selects the plain HTTP
        // host of the backend (Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN) under service/. The flag is read only here, so a later change takes effect only on
        // the next setDomain call.
        OIL_PATH_URL = GetConfig.getEnvironmentFlag() == 1 ? "https://wx.portal.example/service/" : Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + "service/";
        // Example: with sys_id abc and a flag other than 1, OIL_LIST_URL becomes the backend
        // domain followed by service/driverOrderList.htm?sysId=abc. The next two lines differ only
        // in the page name. The id is concatenated unencoded, so its characters reach the URL as
        // they are.
        PostConfig.OIL_LIST_URL = PostConfig.OIL_PATH_URL + "driverOrderList.htm?sysId=" + PostConfig.sys_id;
        PostConfig.ZY_LIST_URL = PostConfig.OIL_PATH_URL + "driverZywOrderList.htm?sysId=" + PostConfig.sys_id;
        PostConfig.MAINTENCE_LIST_URL = PostConfig.OIL_PATH_URL + "driverRepairOrderList.htm?sysId=" + PostConfig.sys_id;
        PostConfig.OIL_PIC_URL = PostConfig.OIL_PATH_URL;
    }

    /**
     * Prepends the base path as it is at call time and logs the full URL under the tag test. A
     * request made after setDomain switches environment therefore goes to the new host without
     * further changes.
     */
    private static String get_oil_pathUrl(String urlStr) {
        Log.d("test", PostConfig.OIL_PATH_URL + urlStr);
        return PostConfig.OIL_PATH_URL + urlStr;
    }

    /**
     * Gives each request a fresh map, so fields put by one call never carry over into the next.
     * deviceTime is the current epoch milliseconds as decimal text, for example 1700000000123
     * becomes the string 1700000000123.
     */
    private static HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap();
        map.put("deviceTime", "" + System.currentTimeMillis());
        return map;
    }

    /**
     * Scan-code request. The URL carries only requestid, with no ostype, sys_id or timestamp
     * query. The shop id travels in the body under the key guid, next to the driver's name,
     * mobile, plate and company name.
     */
    public static void requestOil(String shopId, String memberId, String userName, String userMobile, String userCarNum, String userCompanyId, String userCompanyName, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("app?requestid=ScanCode");
        // RequestData is created with the same request id as the URL, and its setBody produces the
        // body sent below.
        RequestData data = new RequestData(mContext, "ScanCode");
        HashMap<String, String> postParams = getMap();
        // The request id appears twice, once in the URL query and again as a body field.
        postParams.put("requestid", "ScanCode");
        postParams.put("ostype", "1");
        postParams.put("guid", shopId);
        postParams.put("user_name", userName);
        postParams.put("user_mobile", userMobile);
        postParams.put("plate_number", userCarNum);
        postParams.put("trans_name", userCompanyName);
        JSONObject jsonObject = new JSONObject(postParams);
        System.out.println(">>>> jsonObject = " + jsonObject.toString());
        // setBody on RequestData turns the JSON text into the body, so unlike the appoint.htm
        // methods no RequestBody is built here.
        MyOkHttpClient.startPostRequest(request_url, cb, data.setBody(jsonObject.toString()));
    }

    /**
     * Pages through supplier goods. Each appoint.htm method shares this shape: the query repeats
     * ostype and sys_id and adds a timestamp, and the body is JSON sent as UTF-8.
     */
    public static void requestGoodList(String userId, String pageNum, String search, String size, String bigProduct, String priceSort, Callback cb, Context mContext) {
        // Example with sys_id abc: base +
        // appoint.htm?requestid=shopSupplierGoods&ostype=1&sys_id=abc&timestamp=T. T is read here,
        // separately from deviceTime in getMap, so the two values can differ by a few
        // milliseconds.
        String request_url = get_oil_pathUrl("appoint.htm?requestid=shopSupplierGoods") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        new RequestData(mContext, "shopSupplierGoods");
        HashMap<String, String> postParams1 = getMap();
        postParams1.put("requestid", "shopSupplierGoods");
        postParams1.put("ostype", "1");
        postParams1.put("sys_id", sys_id);
        postParams1.put("pageNum", pageNum);
        postParams1.put("search", search);
        postParams1.put("size", size);
        postParams1.put("bigProduct", bigProduct);
        postParams1.put("userId", userId);
        postParams1.put("priceSort", priceSort);
        // The source is a HashMap, so key order in the JSON text follows hash iteration, not the
        // order of the put calls.
        JSONObject jsonObject = new JSONObject(postParams1);
        // With this media type, RequestBody.create encodes the JSON text as UTF-8 and reports that
        // content type for the request header.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + jsonObject.toString());
        Log.d("test", jsonObject.toString());
        MyOkHttpClient.startPostRequest(request_url, cb, requestBody);
    }

    /**
     * Fetches one supplier good. It uses the same URL and body shape as the goods list, with only
     * supplierGoodsId added to the common fields.
     */
    public static void requestGoodDetail(String supplierGoodsId, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appoint.htm?requestid=shopSupplierGoodsInfo") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        new RequestData(mContext, "shopSupplierGoodsInfo");
        HashMap<String, String> postParams1 = getMap();
        postParams1.put("requestid", "shopSupplierGoodsInfo");
        postParams1.put("ostype", "1");
        postParams1.put("sys_id", sys_id);
        postParams1.put("supplierGoodsId", supplierGoodsId);
        JSONObject jsonObject = new JSONObject(postParams1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + jsonObject.toString());
        Log.d("test", jsonObject.toString());
        MyOkHttpClient.startPostRequest(request_url, cb, requestBody);
    }

    /**
     * Submits a new goods order to submitOrder. The overload taking shopOrderId and memberId posts
     * shopOrderDelivery instead, so the argument list decides which endpoint is hit.
     */
    public static void requestSureOrder(String storeId, String supplierGoodsId, String count, String amount, String vehicleNum, String deptName, String driverMobile, String driverName, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appoint.htm?requestid=submitOrder") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        new RequestData(mContext, "submitOrder");
        HashMap<String, String> postParams1 = getMap();
        postParams1.put("requestid", "submitOrder");
        postParams1.put("ostype", "1");
        postParams1.put("sys_id", sys_id);
        // userId is filled from driverMobile, the same value that is also sent under driverMobile.
        postParams1.put("userId", driverMobile);
        postParams1.put("supplierGoodsId", supplierGoodsId);
        postParams1.put("storeId", storeId);
        postParams1.put("count", count);    // 数量
        postParams1.put("amount", amount);    // 费用
        postParams1.put("vehicleNum", vehicleNum);
        postParams1.put("deptName", deptName);
        // toProjectId is the fixed text 83 in this and the later order requests, not a parameter.
        postParams1.put("toProjectId","83");
        postParams1.put("driverMobile",driverMobile);
        postParams1.put("driverName",driverName);
        JSONObject jsonObject = new JSONObject(postParams1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + jsonObject.toString());
        Log.d("test", jsonObject.toString());
        MyOkHttpClient.startPostRequest(request_url, cb, requestBody);
    }

    /**
     * Lists the member's shop orders filtered by the given status; memberId is sent as userId.
     */
    public static void requestOrderList(String status, String memberId, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appoint.htm?requestid=shopOrder") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        new RequestData(mContext, "shopOrder");
        HashMap<String, String> postParams1 = getMap();
        postParams1.put("requestid", "shopOrder");
        postParams1.put("ostype", "1");
        postParams1.put("sys_id", sys_id);
        postParams1.put("status", status);
        postParams1.put("userId", memberId);
        postParams1.put("toProjectId","83");
        JSONObject jsonObject = new JSONObject(postParams1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + jsonObject.toString());
        Log.d("test", jsonObject.toString());
        MyOkHttpClient.startPostRequest(request_url, cb, requestBody);
    }

    /**
     * Cancels a shop order through the shopGoodsDel endpoint. The order is identified by
     * shopOrderId, and memberId is sent as userId.
     */
    public static void requestCancleOrder(String shopOrderId, String memberId, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appoint.htm?requestid=shopGoodsDel") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        new RequestData(mContext, "shopGoodsDel");
        HashMap<String, String> postParams1 = getMap();
        postParams1.put("requestid", "shopGoodsDel");
        postParams1.put("ostype", "1");
        postParams1.put("sys_id", sys_id);
        postParams1.put("shopOrderId", shopOrderId);
        postParams1.put("userId", memberId);
        postParams1.put("toProjectId","83");
        JSONObject jsonObject = new JSONObject(postParams1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + jsonObject.toString());
        Log.d("test", jsonObject.toString());
        MyOkHttpClient.startPostRequest(request_url, cb, requestBody);
    }

    /**
     * Confirms delivery with a photo supplied as Base64 text. It posts to the same
     * shopOrderDelivery URL as the JSON-only requestSureOrder overload, but it sends no userId or
     * toProjectId.
     */
    public static void requestSureOrderPicture(String shopOrderId, String base64Pic, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appoint.htm?requestid=shopOrderDelivery") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        RequestData data = new RequestData(mContext, "shopOrderDelivery");
        HashMap<String, String> postParams1 = getMap();
        postParams1.put("requestid", "shopOrderDelivery");
        postParams1.put("ostype", "1");
        postParams1.put("sys_id", sys_id);
        postParams1.put("shopOrderId", shopOrderId);
        JSONObject jsonObject = new JSONObject(postParams1);
        // Goes through setImageBody with the decoded picture. The body holds the common fields
        // (deviceTime, requestid, ostype and sys_id) plus shopOrderId.
        byte[] picData = base64Pic == null ? null : Base64.decode(base64Pic, Base64.DEFAULT);
        // Base64 decoding with DEFAULT throws IllegalArgumentException on malformed text, before
        // any request is started. A null string passes null picture bytes to setImageBody.
        MyOkHttpClient.startPostRequest(request_url, cb, data.setImageBody(jsonObject.toString(), picData,"shopOrderDelivery"));
    }

    /**
     * Confirms delivery without a picture. It sends imagepathList as a null entry, together with
     * userId and toProjectId, as plain JSON.
     */
    public static void requestSureOrder(String shopOrderId, String memberId, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appoint.htm?requestid=shopOrderDelivery") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        new RequestData(mContext, "shopOrderDelivery");
        HashMap<String, String> postParams1 = getMap();
        postParams1.put("requestid", "shopOrderDelivery");
        postParams1.put("ostype", "1");
        postParams1.put("sys_id", sys_id);
        postParams1.put("shopOrderId", shopOrderId);
        postParams1.put("imagepathList", null);
        postParams1.put("userId", memberId);
        postParams1.put("toProjectId","83");
        JSONObject jsonObject = new JSONObject(postParams1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + jsonObject.toString());
        Log.d("test", jsonObject.toString());
        MyOkHttpClient.startPostRequest(request_url, cb, requestBody);
    }

    /**
     * Fetches one shop order's detail by shopOrderId for the given member.
     */
    public static void requestCOrderDetail(String shopOrderId, String memberId, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appoint.htm?requestid=shopOrderInfo") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        new RequestData(mContext, "shopOrderInfo");
        HashMap<String, String> postParams1 = getMap();
        postParams1.put("requestid", "shopOrderInfo");
        postParams1.put("ostype", "1");
        postParams1.put("sys_id", sys_id);
        postParams1.put("shopOrderId", shopOrderId);
        postParams1.put("userId", memberId);
        postParams1.put("toProjectId","83");
        JSONObject jsonObject = new JSONObject(postParams1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + jsonObject.toString());
        Log.d("test", jsonObject.toString());
        MyOkHttpClient.startPostRequest(request_url, cb, requestBody);
    }

    /**
     * Registers a fuel entry without a photo through the app endpoint. The overload with filedata
     * sends the same body keys to appPhoto, so keep the two key lists in step when changing
     * either.
     */
    public static void requestAddOil(String userId, String userName, String userMobile, String plateNumber, String transId, String transName, String goodsId, String storeId, String storeName, String oilType, String oilTypeName, String weight, Callback cb, Context mContext) {
        // Unlike requestOil, this URL also carries ostype, sys_id and a timestamp in its query.
        String request_url = get_oil_pathUrl("app?requestid=Registration") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        RequestData data = new RequestData(mContext, "Registration");
        HashMap<String, String> postParams = getMap();
        postParams.put("requestid", "Registration");
        postParams.put("ostype", "1");
        postParams.put("sys_id", sys_id);
        postParams.put("goods_id", goodsId);
        postParams.put("store_id", storeId);
        postParams.put("store_name", storeName);
        postParams.put("weight", weight);
        postParams.put("userId", userId);
        postParams.put("user_name", userName);
        postParams.put("user_mobile", userMobile);
        postParams.put("plate_number", plateNumber);
        postParams.put("trans_id", transId);
        postParams.put("trans_name", transName);
        postParams.put("oil_type_name", oilTypeName);
        postParams.put("oil_type", oilType);
        JSONObject jsonObject2 = new JSONObject(postParams);
        System.out.println(">>>> jsonObject = " + jsonObject2.toString());
        MyOkHttpClient.startPostRequest(request_url, cb, data.setBody(jsonObject2.toString()));
    }

    /**
     * Photo variant: it uses identical body keys, but the path is appPhoto, and the JSON text plus
     * filedata go to setImageBody under the Registration tag.
     */
    public static void requestAddOil(String userId, String userName, String userMobile, String plateNumber, String transId, String transName, String goodsId, String storeId, String storeName, String oilType, String oilTypeName, String weight, byte[] filedata, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appPhoto?requestid=Registration") + "&ostype=1&sys_id=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        RequestData data = new RequestData(mContext, "Registration");
        HashMap<String, String> postParams = getMap();
        postParams.put("requestid", "Registration");
        postParams.put("ostype", "1");
        postParams.put("sys_id", sys_id);
        postParams.put("goods_id", goodsId);
        postParams.put("store_id", storeId);
        postParams.put("store_name", storeName);
        postParams.put("weight", weight);
        postParams.put("userId", userId);
        postParams.put("user_name", userName);
        postParams.put("user_mobile", userMobile);
        postParams.put("plate_number", plateNumber);
        postParams.put("trans_id", transId);
        postParams.put("trans_name", transName);
        postParams.put("oil_type_name", oilTypeName);
        postParams.put("oil_type", oilType);
        JSONObject jsonObject2 = new JSONObject(postParams);
        MyOkHttpClient.startPostRequest(request_url, cb, data.setImageBody(jsonObject2.toString(), filedata,"Registration"));
    }

    /**
     * Repair-shop scan. The repair endpoints name their keys in camelCase (sysId, guId, userName,
     * plateNumber), while the fuel endpoints use snake_case such as sys_id and user_name.
     */
    public static void requestWx(String guId, String userId, String userName, String userMobile, String plateNumber, String transId, String transName, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("app?requestid=RepairScan");
        RequestData data = new RequestData(mContext, "RepairScan");
        HashMap<String, String> postParams = getMap();
        postParams.put("requestid", "RepairScan");
        postParams.put("ostype", "1");
        postParams.put("sysId", sys_id);
        postParams.put("guId", guId);
        postParams.put("userId", userId);
        postParams.put("userName", userName);
        postParams.put("userMobile", userMobile);
        postParams.put("plateNumber", plateNumber);
        postParams.put("transId", transId);
        postParams.put("transName", transName);
        JSONObject jsonObject2 = new JSONObject(postParams);
        RequestBody requestBody = data.setBody(jsonObject2.toString());
        Log.e("test", jsonObject2.toString() + "222222222222222");
        MyOkHttpClient.startPostRequest(request_url, cb, requestBody);
    }

    /**
     * Confirms a repair with a picture: the appPhoto path with sysId in the query, and a body
     * built by setImageBody under the RepairConfirm tag.
     */
    public static void requestAddWx(String userId, String userName, String userMobile, String plateNumber, String transId, String transName, String goodsId, String storeId, String storeName, String amount, byte[] imageData, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("appPhoto?requestid=RepairConfirm") + "&ostype=1&sysId=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        RequestData data = new RequestData(mContext, "RepairConfirm");
        HashMap<String, String> postParams = getMap();
        postParams.put("requestid", "RepairConfirm");
        postParams.put("ostype", "1");
        postParams.put("sysId", sys_id);
        postParams.put("goodsId", goodsId);
        postParams.put("storeId", storeId);
        postParams.put("storeName", storeName);
        postParams.put("amount", amount);
        postParams.put("userId", userId);
        postParams.put("userName", userName);
        postParams.put("userMobile", userMobile);
        postParams.put("plateNumber", plateNumber);
        postParams.put("transId", transId);
        postParams.put("transName", transName);
        JSONObject jsonObject2 = new JSONObject(postParams);
        MyOkHttpClient.startPostRequest(request_url, cb, data.setImageBody(jsonObject2.toString(), imageData,"RepairConfirm"));
    }

    /**
     * Picture-less repair confirmation. It sends the same keys and query as the overload above;
     * only the app path and setBody differ.
     */
    public static void requestAddWx(String userId, String userName, String userMobile, String plateNumber, String transId, String transName, String goodsId, String storeId, String storeName, String amount, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("app?requestid=RepairConfirm") + "&ostype=1&sysId=" + sys_id + "&timestamp=" + System.currentTimeMillis();
        RequestData data = new RequestData(mContext, "RepairConfirm");
        HashMap<String, String> postParams = getMap();
        postParams.put("requestid", "RepairConfirm");
        postParams.put("ostype", "1");
        postParams.put("sysId", sys_id);
        postParams.put("goodsId", goodsId);
        postParams.put("storeId", storeId);
        postParams.put("storeName", storeName);
        postParams.put("amount", amount);
        postParams.put("userId", userId);
        postParams.put("userName", userName);
        postParams.put("userMobile", userMobile);
        postParams.put("plateNumber", plateNumber);
        postParams.put("transId", transId);
        postParams.put("transName", transName);
        JSONObject jsonObject2 = new JSONObject(postParams);
        MyOkHttpClient.startPostRequest(request_url, cb, data.setBody(jsonObject2.toString()));
    }

    /**
     * Requests the user's QR code. The system id is sent under both sys_id and sysId, and the URL
     * carries only requestid.
     */
    public static void requestQrcode(String userId, String userName, String userMobile, String plateNumber, String transId, String transName, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("app?requestid=myQRCode");
        RequestData data = new RequestData(mContext, "myQRCode");
        HashMap<String, String> postParams = getMap();
        postParams.put("requestid", "myQRCode");
        postParams.put("ostype", "1");
        postParams.put("sys_id", sys_id);
        postParams.put("sysId", sys_id);
        postParams.put("userId", userId);
        postParams.put("userName", userName);
        postParams.put("userMobile", userMobile);
        postParams.put("plateNumber", plateNumber);
        postParams.put("transId", transId);
        postParams.put("transName", transName);
        JSONObject jsonObject2 = new JSONObject(postParams);
        MyOkHttpClient.startPostRequest(request_url, cb, data.setBody(jsonObject2.toString()));
    }

    /**
     * Lists stations near a position. lng and lat are sent as the caller's text, with no parsing
     * or range check here, alongside userId.
     */
    public static void requestStation(String lng, String lat, String userId, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("app?requestid=nearbyStationList");
        RequestData data = new RequestData(mContext, "nearbyStationList");
        HashMap<String, String> postParams = getMap();
        postParams.put("requestid", "nearbyStationList");
        postParams.put("ostype", "1");
        postParams.put("sys_id", sys_id);
        postParams.put("lng", lng);
        postParams.put("lat", lat);
        postParams.put("userId", userId);
        JSONObject jsonObject2 = new JSONObject(postParams);
        MyOkHttpClient.startPostRequest(request_url, cb, data.setBody(jsonObject2.toString()));
    }

    /**
     * Lists repair stores near a position. It is built like requestStation, but with the
     * repairStoreList id and no userId.
     */
    public static void requestMaintenance(String lng, String lat, Callback cb, Context mContext) {
        String request_url = get_oil_pathUrl("app?requestid=repairStoreList");
        RequestData data = new RequestData(mContext, "repairStoreList");
        HashMap<String, String> postParams = getMap();
        postParams.put("requestid", "repairStoreList");
        postParams.put("ostype", "1");
        postParams.put("sys_id", sys_id);
        postParams.put("lng", lng);
        postParams.put("lat", lat);
        JSONObject jsonObject2 = new JSONObject(postParams);
        MyOkHttpClient.startPostRequest(request_url, cb, data.setBody(jsonObject2.toString()));
    }
}
