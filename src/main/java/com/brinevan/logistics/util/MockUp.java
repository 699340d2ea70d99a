/*
 * Answers HTTP-style requests with fixed, locally built data instead of contacting a server. The
 * public requestXxx methods take the same arguments as the real calls, never read the base URL,
 * and hand the path to request, which switches on the exact path string and picks one handler per
 * endpoint. Most handlers build a bean graph, serialize it with JsonUtil, print the JSON and parse
 * it back into the caller's class, or into a List of that class through TypeBuilder and Gson. They
 * then call the callback synchronously on the calling thread. Unknown paths reach defaultCallBack,
 * and no mutable state is shared between calls.
 */
package com.brinevan.logistics.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.brinevan.bsul.bean.BaseBean;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.HomeMonthReportInfo;
import com.brinevan.bsul.bean.MyInfo;
import com.brinevan.bsul.bean.NoticeInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.abnormal.AbnormalInfo;
import com.brinevan.bsul.bean.appoint.AppointInfo;
import com.brinevan.bsul.bean.appoint.ExperiencePeriod;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.bgtask.BgTaskInfo;
import com.brinevan.bsul.bean.bgtask.BgWaitTaskInfo;
import com.brinevan.bsul.bean.bgtask.LoadAllocateInfo;
import com.brinevan.bsul.bean.bgtask.LoadAllocateInfoList;
import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.goods.GoodsList;
import com.brinevan.bsul.bean.goods.GrabOrderEntrustInfo;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.bsul.bean.goods.GrabOrderList;
import com.brinevan.bsul.bean.goods.OrderGroupInfo;
import com.brinevan.bsul.bean.goods.WorkLoadInfo;
import com.brinevan.bsul.bean.home.BlackInfo;
import com.brinevan.bsul.bean.home.CheckDriverAndVehicleInfo;
import com.brinevan.bsul.bean.home.HomeInfo;
import com.brinevan.bsul.bean.intofactory.IntoFactoryInfo;
import com.brinevan.bsul.bean.intofactory.IntoFactoryList;
import com.brinevan.bsul.bean.taskgroup.MultWaybillButton;
import com.brinevan.bsul.bean.taskgroup.MultWaybillButtonInfo;
import com.brinevan.bsul.bean.taskgroup.SimpleSubWaybillInfo;
import com.brinevan.bsul.bean.taskgroup.SimpleTaskGroupInfo;
import com.brinevan.bsul.bean.taskgroup.SubWaybillButtonInfo;
import com.brinevan.bsul.bean.taskgroup.SubWaybillInfo;
import com.brinevan.bsul.bean.taskgroup.TaskGroupDetail;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.UserInfo;
import com.brinevan.bsul.bean.user.VerifyMobileInfo;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.bsul.bean.user.commline.CompanyInfo;
import com.brinevan.bsul.bean.user.commline.CompanyInfoBean;
import com.brinevan.bsul.bean.user.commline.CustomerLine;
import com.brinevan.bsul.bean.user.commline.CustomerLineBean;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.bsul.bean.user.commline.GoodInfoBean;
import com.brinevan.bsul.bean.user.driver.CheckDriveInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.electric.ElectricBatteryInfo;
import com.brinevan.bsul.bean.user.integral.IntegralRecord;
import com.brinevan.bsul.bean.user.integral.IntegralRecordList;
import com.brinevan.bsul.bean.user.loan.LoanCreditInfo;
import com.brinevan.bsul.bean.user.loan.LoanInfo;
import com.brinevan.bsul.bean.user.loan.LoanInfoList;
import com.brinevan.bsul.bean.user.loan.LoanPhotoInfo;
import com.brinevan.bsul.bean.user.loan.SimpleLoanInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.bean.waybill.ApplyElectricRecord;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.ElecCardApplyInfo;
import com.brinevan.bsul.bean.waybill.ElecCardDTO;
import com.brinevan.bsul.bean.waybill.GateAppointInfo;
import com.brinevan.bsul.bean.waybill.MeltInfo;
import com.brinevan.bsul.bean.waybill.PlaceInfoList;
import com.brinevan.bsul.bean.waybill.PowerStationInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.bsul.bean.waybill.WayBillListInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.plugin.data.NearStationData;

import ikidou.reflect.TypeBuilder;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Only static members exist, so every entry point is called without an instance. The handlers are
 * private and reachable only through request and each other.
 */
public class MockUp {
    /**
     * Compile-time constant: because it is static final with a constant initializer, the Java
     * compiler inlines it into any class that reads it, so changing it means recompiling those
     * readers as well.
     */
    public static final boolean IS_MOCK_UP = false;

    /**
     * Keeps the JSON body map and forwards it, so waybillList can inspect it. Only the plain
     * CallBack slot is filled, so the path must map to a CallBack handler or fall to the default
     * branch.
     */
    public static <T> void requestPOST(String baseURL, String path, HashMap<String, Object> map,
                                       @NonNull Class<T> clazz, @Nullable HttpServiceManager.CallBack<T> callBack) {
        request(path, map, clazz, callBack, null, null);
    }

    /**
     * Forwards the body like the overload above but fills only the BaseCallBack slot. A path in
     * the BaseCallBack group or an unlisted path answers through it; any other listed path hands a
     * null callback to its handler, which throws NullPointerException.
     */
    public static <T> void requestPOST(String baseURL, String path, HashMap<String, Object> map,
                                       @NonNull Class<T> clazz, @Nullable HttpServiceManager.BaseCallBack<T> baseCallBack) {
        request(path, map, clazz, null, null, baseCallBack);
    }

    /**
     * Fills only the ArrayCallBack slot and forwards the body map. The path should be one of the
     * list cases in request, which parse the JSON as a List of clazz before calling back.
     */
    public static <T> void requestPOSTArray(String baseURL, String path, HashMap<String, Object> map,
                                            @NonNull Class<T> clazz, @Nullable HttpServiceManager.ArrayCallBack<T> arrayCallBack) {
        request(path, map, clazz, null, arrayCallBack, null);
    }

    public static <T> void requestPOST(String baseURL, String path, HashMap<String, Object> map,
                                       @NonNull Class<T> clazz, @Nullable HttpServiceManager.ArrayCallBackV2<T> callBackV2) {
    }

    /**
     * The form fields are not passed on: request receives null for the map, so no handler reached
     * from here sees any request data.
     */
    public static <T> void requestPOSTForForm(String baseURL, String path, HashMap<String, String> form,
                                       @NonNull Class<T> clazz, @Nullable HttpServiceManager.CallBack<T> callBack) {
        request(path, null, clazz, callBack, null, null);
    }

    /**
     * List form of the form call; like requestPOSTForForm it passes a null map, and it sets only
     * the ArrayCallBack slot.
     */
    public static <T> void requestPOSTForFormArray(String baseURL, String path, HashMap<String, String> form,
                                       @NonNull Class<T> clazz, @Nullable HttpServiceManager.ArrayCallBack callBack) {
        request(path, null, clazz, null, callBack, null);
    }

    /**
     * Query parameters are typed String-to-String and are not forwarded; the handler gets a null
     * map and answers only by path.
     */
    public static <T> void requestGet(String baseURL, String path, HashMap<String, String> map,
                                      @NonNull Class<T> clazz, @Nullable HttpServiceManager.CallBack<T> callBack) {
        request(path, null, clazz, callBack, null, null);
    }

    /**
     * Takes an Object-valued map, but like requestGet it forwards null instead of that map.
     */
    public static <T> void requestGet2(String baseURL, String path, HashMap<String, Object> map,
                                       @NonNull Class<T> clazz, @Nullable HttpServiceManager.CallBack<T> callBack) {
        request(path, null, clazz, callBack, null, null);
    }

    /**
     * GET counterpart of requestPOSTArray with a null map; only the ArrayCallBack slot is set.
     */
    public static <T> void requestGetArray(String baseURL, String path, HashMap<String, String> map,
                                           @NonNull Class<T> clazz, @Nullable HttpServiceManager.ArrayCallBack<T> arrayCallBack) {
        request(path, null, clazz, null, arrayCallBack, null);
    }

    /**
     * Forwards the map like a POST. The HTTP verb plays no part in choosing the response; only the
     * path does.
     */
    public static <T> void requestDELETE(String baseURL, String path, HashMap<String, Object> map,
                                         @NonNull Class<T> clazz, @Nullable HttpServiceManager.CallBack<T> callBack) {
        request(path, map, clazz, callBack, null, null);
    }

    /**
     * The public entry point normally sets exactly one of the three callback slots. Each case
     * passes one fixed slot to a handler whose parameter is marked NonNull, so calling a path
     * through an entry point of the wrong callback kind gives that handler null, and its
     * onResponse call throws NullPointerException. The map is passed through untouched.
     */
    private static <T> void request(String path, HashMap<String, Object> map, @NonNull Class<T> clazz,
                                    @Nullable HttpServiceManager.CallBack<T> callBack,
                                    @Nullable HttpServiceManager.ArrayCallBack<T> arrayCallBack,
                                    @Nullable HttpServiceManager.BaseCallBack baseCallBack) {
        // A String switch compares with equals, so matching is exact and case-sensitive, with no
        // trimming of slashes or query strings. A null path throws NullPointerException before any
        // case is tried.
        switch (path) {
            // Token refresh reuses the login payload, so a refreshed session carries the same
            // tokens and user as a fresh login.
            case "token/refresh":
                requestRefreshToken(map, clazz, callBack);
                break;
            // Both login paths share one handler and therefore one identical response.
            case "appLogin":
            case "authentication/mobile":
                login(map, clazz, callBack);
                break;
            case "mobile/waybill/listWaybill":
                waybillList(map, clazz, callBack);
                break;
            case "mobile/mobileVehicle/getDefaultVehicleByLoginName":
                getDefaultVehicle(map, clazz, callBack);
                break;
            case "mobile/homepage/findMonthReport":
                findMonthReport(map, clazz, callBack);
                break;
            case "system/appUpdate/appLatestVersion":
                getAppVersionUpdate(map, clazz, callBack);
                break;
            case "mobile/goodsHall/findAllEntrustmentForms":
                findAllGoods(map, clazz, callBack);
                break;
            case "mobile/waybill/getWaybillById":
                findWaybillDetail(map, clazz, callBack);
                break;
            case "mobile/mobileDriver/getDriverByLoginName":
                getDriverInfo(map, clazz, callBack);
                break;
            case "mobile/mobileVehicle/getDriverVehicleById":
                getVehicleById(map, clazz, callBack);
                break;
            case "mobile/mobileVehicle/checkDriveMessage":
                getCheckDriveMessage(map, clazz, callBack);
                break;
            case "mobile/mobileDriver/driverExistsExperiencePeriod":
                getDriverExistsExperiencePeriod(map, clazz, callBack);
                break;
            case "mobile/goodsHall/getGoodsHallById":
                findGoodsDetail(map, clazz, callBack);
                break;
            case "mobile/waybill/getHeatApplyDetail":
                getHeatApplyDetail(map, clazz, callBack);
                break;
            case "mobile/waybill/applyErpIbototj":
                requestApplyErpIbototj(map, clazz, callBack);
                break;
            case "mobile/goodsHall/findCustomerByName":
                findCustomerByName(map, clazz, callBack);
                break;
            case "mobile/goodsHall/findGoodsItemByName":
                findGoodsNameByCustomer(map, clazz, callBack);
                break;
            case "mobile/goodsHall/findlinePage":
                findLinePage(map, clazz, callBack);
                break;
            case "system/user/updPass":
                changePassword(map, clazz, callBack);
                break;
            // Sending and checking an SMS code both get the same field-less object response.
            case "sms/send/smsCodeSend":
            case "sms/send/checkSmsCode":
                sendSmsCode(map, clazz, callBack);
                break;
            case "mobile/loan/selectLoanDetailByTenantDriverId":
                getLoanDetail(map, clazz, callBack);
                break;
            case "mobile/loan/loanEnable":
                getLoanEnable(map, clazz, callBack);
                break;
            case "mobile/inOutFactory/findReservations":
                findTaskList(map, clazz, callBack);
                break;
            case "mobile/mobileDriver/checkDriverInFactory":
                checkDriverInFactory(map, clazz, callBack);
                break;
            case "mobile/loginLoading/driverLoginInit":
                getHomeInfo(map, clazz, callBack);
                break;
            case "afterCar/powerStation/queryPowerStationByTaskId":
                queryPowerStationByTaskId(map, clazz, callBack);
                break;
            case "freightNetwork/getDeliveryPlace":
                getDeliveryPlace(map, clazz, callBack);
                break;
            case "afterCar/applyElectric/getApplyElectricRecord":
                getApplyElectricRecord(map, clazz, callBack);
                break;
            case "mobile/loginLoading/driverBeforeLogin":
                driverBeforeLogin(map, clazz, callBack);
                break;
            case "mobile/home/my":
                getMyInfo(map, clazz, callBack);
                break;
            case "mobile/home/listDriverIntegralDetail":
                getDriverIntegralList(map, clazz, callBack);
                break;
            case "mobile/goodsHall/driverGrabList":
                driverGrabListPage(map, clazz, callBack);
                break;
            case "logistics/grabTask/grabOrder/driverGrab":
                driverGrab(map, clazz, callBack);
                break;
            case "mobile/mobileFaceVerifyDriver/checkDriverFaceVerify":
                checkDriverFaceVerify(map, clazz, callBack);
                break;
            case "mobile/mobileVehicle/getVehicleByVehicleNo":
                getVehicleByVehicleNo(map, clazz, callBack);
                break;
            case "mobile/loan/selectLoanList":
                requestLoanPage(map, clazz, callBack);
                break;
            case "loan/selectLoanSavePurview":
                getLoanInsertButton(map, clazz, callBack);
                break;
            case "mobile/waybill/addVehicleTraceNew":
                uploadVehicleTrace(map, clazz, callBack);
                break;
            case "mobile/waybill/getCancelTaskMessage":
                getCancelTaskMessage(map, clazz, callBack);
                break;
            case "mobile/waybill/getTaskGroupById":
                requestWaybillDetail(map, clazz, callBack);
                break;
            case "mobile/waybill/defineGroupBtnPermsForApp":
                requestWaybillButtonList(map, clazz, callBack);
                break;
            case "mobile/inOutFactory/getErpWeighByErpNum":
                getErpWeighByErpNum(map, clazz, callBack);
                break;
            case "mobile/goodsHall/getGroupGoodsHallByTaskId":
                requestMultEntrustDetail(map, clazz, callBack);
                break;
            case "mobile/driverTask/getDriverTaskByTenantDriverId":
                requestDriverTask(map, clazz, callBack);
                break;
            case "mobile/chargeChangeElectric/queryBatteryByVehicleNo":
                queryBatteryByDefaultVehicle(map, clazz, callBack);
                break;
            case "mobile/chargeChangeElectric/scanningCheck":
                scanningCheck(map, clazz, callBack);
                break;
            case "mobile/chargeChangeElectric/queryStartChargeInfo":
                queryStartChargeInfo(map, clazz, callBack);
                break;
            case "mobile/chargeChangeElectric/startExchange":
                startExchange(map, clazz, callBack);
                break;
            case "mobile/data/getSwitchStatus":
                getTrackUploadType(map, clazz, callBack);
                break;
            case "mobile/loginLoading/driverAndVehicleCheck":
                driverAndVehicleCheck(map, clazz, callBack);
                break;
            case "mobile/homepage/checkDriverUnProcessedTraceErrorTasks":
                checkDriverErrorTasks(map, clazz, callBack);
                break;
            // From here on, the cases pass the ArrayCallBack slot, except the bank card case
            // below, which passes CallBack.
            case "mobile/mobileDriver/listDriverLicenseType":
                findDriverLicenseTypeList(map, clazz, arrayCallBack);
                break;
            case "mobile/homepage/findPollingBroadcast":
                getBroadcast(map, clazz, arrayCallBack);
                break;
            case "mobile/homepage/findPopWindow":
                findNoticePopWindow(map, clazz, arrayCallBack);
                break;
            case "mobile/homepage/findNotFinishTask":
                getHomeFindNotFinishTask(map, clazz, arrayCallBack);
                break;
            case "mobile/waybill/getTrackById":
                findWaybillTrackingStatus(map, clazz, arrayCallBack);
                break;
            case "mobile/goodsHall/listVehicleByDriver":
                findVehicleList(map, clazz, arrayCallBack);
                break;
            case "mobile/mobileVehicle/listVehicleType":
                findVehicleTypeList(map, clazz, arrayCallBack);
                break;
            case "mobile/basic/dicValue/listDicValuesByDicCodeList":
                findDicList(map, clazz, arrayCallBack);
                break;
            // This case sits among the list endpoints, but it returns a single object and so uses
            // the CallBack slot.
            case "mobile/driverBankCard/getDefaultDriverBankCard":
                getDefaultBankCard(map, clazz, callBack);
                break;
            case "mobile/waybill/getheatNoList":
                getHeatNoList(map, clazz, arrayCallBack);
                break;
            case "mobile/cnf/queryCnfList":
                getCnfList(map, clazz, arrayCallBack);
                break;
            case "mobile/goodsHall/listCommonLine":
                findCommonLine(map, clazz, arrayCallBack);
                break;
            case "mobile/gasStation/listGasStation":
                findNearStationList(map, clazz, arrayCallBack);
                break;
            // Shares findVehicleList with listVehicleByDriver, so both vehicle-list paths return
            // the same two vehicles.
            case "mobile/goodsHall/listApprovedVehicleByDriverBizType":
                findVehicleList(map, clazz, arrayCallBack);
                break;
            case "mobile/waybill/selectErrorTaskDetailsByAPPTaskId":
                requestErrorTaskDetail(map, clazz, arrayCallBack);
                break;
            case "mobile/inOutFactory/queryWarePointBox":
                queryWarePointBox(map, clazz, arrayCallBack);
                break;
            case "mobile/chargeChangeElectric/findApplyChargeElectricByDriverId":
                findApplyChargeElectric(map, clazz, arrayCallBack);
                break;
            // These cases use BaseCallBack, whose onResponse also takes a message string that each
            // handler supplies.
            case "mobile/user/updPassBySmsCode":
                updatePassword(map, clazz, baseCallBack);
                break;
            case "mobile/goodsHall/checkDriverAccount":
                checkDriverAccount(map, clazz, baseCallBack);
                break;
            case "mobile/waybill/errorTask/updateErrorTask":
                requestCommitAppeal(map, clazz, baseCallBack);
                break;
            case "mobile/driverTask/waitTask":
                requestWaitTask(map, clazz, baseCallBack);
                break;
            case "mobile/driverTask/findLoadingDistributePage":
                requestLoadAllocateList(map, clazz, baseCallBack);
                break;
            // Unlisted paths get an empty response through whichever callback slot is set.
            default:
                defaultCallBack(map, clazz, callBack, arrayCallBack, baseCallBack);
                break;
        }
    }

    /**
     * Serializes a bare Object, which has no fields, and lets jsonToBean rebuild clazz from that
     * JSON. Whatever jsonToBean makes of a field-less JSON object is what the caller receives.
     */
    private static <T> void sendSmsCode(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                        @NonNull HttpServiceManager.CallBack<T> c) {
        Object o = new Object();
        String json = JsonUtil.objectToString(o);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Builds one loan application with applicant, payee, bank and marital fields, eleven photos
     * and a nested credit record. The bean is round-tripped through JSON into clazz rather than
     * passed directly, so the caller's type only has to agree with LoanInfo on JSON field names.
     */
    private static <T> void getLoanDetail(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        LoanInfo data = new LoanInfo();
        // Status is explicitly null here, while requestLoanPage uses 4 for the same applicant. How
        // a null field appears in the JSON depends on JsonUtil's serializer settings.
        data.setStatus(null);
        data.setReason("资料有问题");
        // The applicant type and marital status come from Constants lookups that take the label
        // text, so whatever code each label maps to is decided there, not here.
        data.setApplicantType(Constants.FreightLoanType.getFreightLoanType("其他人员"));
        data.setMobile("13311223344");
        data.setName("私生子");
        data.setPayeeName("私生子他爸");
        data.setRelationShip("父子关系");
        data.setPayeeIdCardNo("310123202012312345");
        data.setIdCardNo("310123202012316789");
        data.setBankAccount("1234567890123456789");
        data.setReserveMobile("18822222222");
        data.setMaritalStatus(Constants.Marriage.getMaritalStatus("离异"));
        List<LoanPhotoInfo> list = new ArrayList<>();
        // The loop runs for i = 1 through 11, giving eleven photos with types 1 to 11 and
        // identical URL and name.
        for (int i = 1; i < 12; i++) {
            LoanPhotoInfo info = new LoanPhotoInfo();
            info.setPhotoType(i);
            info.setPhotoUrl("http://images.example/movie/20210508145418_185.jpg");
            info.setPhotoName("aaaaa");
            list.add(info);
        }
        data.setCreditStatus(0);
        LoanCreditInfo creditInfo = new LoanCreditInfo();
        // The int constructor stores 500000 exactly, with scale 0.
        creditInfo.setCreditAmount(new BigDecimal(500000));
        creditInfo.setCreditBeginDate(new Date(System.currentTimeMillis()));
        // The end date is 100000000 ms after now, about 27.8 hours (100000000 / 3600000). The
        // credit window therefore always contains the moment of the call.
        creditInfo.setCreditEndDate(new Date(System.currentTimeMillis() + 100000000));
        data.setLoanCreditDTO(creditInfo);
        data.setLoanPhotoDTOList(list);
        String json = JsonUtil.objectToString(data);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Serializes the int 1 and parses it back as clazz, so the caller's class must accept a bare
     * JSON number, such as Integer.
     */
    private static <T> void getLoanEnable(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        int t = 1;
        String json = JsonUtil.objectToString(t);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns a page with current 1, size 10 and total 10, holding one reservation record. The
     * page fields are fixed values and are not derived from the record list.
     */
    private static <T> void findTaskList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                         @NonNull HttpServiceManager.CallBack<T> c) {
        IntoFactoryList list = new IntoFactoryList();
        list.setCurrent(1);
        list.setTotal(10);
        list.setSize(10);
        ArrayList<IntoFactoryInfo> record = new ArrayList<>();
        IntoFactoryInfo info = new IntoFactoryInfo();
        info.setTaskNo("1234567890");
        info.setLoadingPlaceName("aaa市bbb街ccc号");
        info.setUnloadingPlaceName("ddd市eee街fff号");
        info.setVehicleNo("蒙蔽12345");
        info.setGoodsItemName("粉煤灰");
        info.setAppointmentStatus(0);
        info.setBatchStat("02");
        info.setAppointmentDate("2022-22-22 22:22:22");
        info.setLogisticsPark("金华物流园");
        record.add(info);
        list.setRecords(record);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Answers the JSON literal true, so clazz must be able to take a boolean, such as Boolean.
     */
    private static <T> void checkDriverInFactory(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                 @NonNull HttpServiceManager.CallBack<T> c) {
        String json = JsonUtil.objectToString(true);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Fills only the blacklist section of HomeInfo. The driver and vehicle flags are both 0 while
     * their message texts are still set, and the effect time is passed as an offset-bearing string
     * rather than a Date.
     */
    private static <T> void getHomeInfo(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                        @NonNull HttpServiceManager.CallBack<T> c) {
        HomeInfo info = new HomeInfo();
        BlackInfo driverInfo = new BlackInfo();
        driverInfo.setDriverBlack(0);
        driverInfo.setDriverMsg("您被标记进入黑名单，您已被限制承接业务！");
        driverInfo.setEffectDriverBlackTime("2022-08-13T07:24:44.000+08:00");
        driverInfo.setVehicleBlack(0);
        driverInfo.setVehicleMsg("您的车辆：蒙B12345被标记进入黑名单，该车辆已限制承接业务！");
        info.setBlackList(driverInfo);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * One station with coordinates in decimal degrees, latitude first. The setters take doubles,
     * so the JSON carries them as plain numbers.
     */
    private static <T> void queryPowerStationByTaskId(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.CallBack<T> c) {
        PowerStationInfo info = new PowerStationInfo();
        info.setId(1L);
        info.setIsOnlineBooking(1);
        info.setPowerStationName("测试加油站");
        info.setPowerStationNo("00001");
        info.setLatitude(31.305271);
        info.setLongitude(121.532335);
        info.setDesignTruckFrequency(5);
        info.setDesignUnit(3);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Wraps a single place that holds only coordinates in PlaceInfoList; every other PlaceInfo
     * field keeps its default.
     */
    private static <T> void getDeliveryPlace(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                      @NonNull HttpServiceManager.CallBack<T> c) {
        PlaceInfoList list = new PlaceInfoList();
        List<PlaceInfo> records = new ArrayList<>();
        PlaceInfo n = new PlaceInfo();
        n.setDpLatitude(31.323750);
        n.setDpLongitude(121.546411);
        records.add(n);
        list.setPlaceList(records);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns an apply-electric record whose only set field is status 3.
     */
    private static <T> void getApplyElectricRecord(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                         @NonNull HttpServiceManager.CallBack<T> c) {
        ApplyElectricRecord info = new ApplyElectricRecord();
        info.setStatus(3);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Sets the new-device flag to false; it is the only field this response carries.
     */
    private static <T> void driverBeforeLogin(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                   @NonNull HttpServiceManager.CallBack<T> c) {
        VerifyMobileInfo info = new VerifyMobileInfo();
        info.setNewDevice(false);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Only the points field is set, as the double 68.
     */
    private static <T> void getMyInfo(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                   @NonNull HttpServiceManager.CallBack<T> c) {
        MyInfo info = new MyInfo();
        info.setMyIntegral(68d);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns a one-record page of point history with total 1, size 10 and page 1. The record
     * combines task data, a grade-3 warning and four media links: the first three repeat one image
     * and the last is a video file.
     */
    private static <T> void getDriverIntegralList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                        @NonNull HttpServiceManager.CallBack<T> c) {
        IntegralRecordList list = new IntegralRecordList();
        list.setCurrent(1);
        list.setSize(10);
        list.setTotal(1);
        ArrayList<IntegralRecord> records = new ArrayList<>();
        IntegralRecord info = new IntegralRecord();
        info.setTaskNo("WTD202212310001-0001");
        info.setVehicleNo("沪A12345");
        info.setOperationType(0);
        info.setPoints(new BigDecimal(10));
        // Both timestamps are offsets from now. Creation is 20000000 ms back, about 5.6 hours, and
        // the warning is 80000000 ms back, about 22.2 hours, so the warning always precedes
        // creation.
        info.setCreateTime(new Date(System.currentTimeMillis() - 20000000));
        info.setWarnTypeDesc("驾驶员异常报警");
        info.setWarnGrade(3);
        info.setWarnTime(new Date(System.currentTimeMillis() - 80000000));
        info.setLocation("内蒙古自治区包头市昆都伦区包钢厂区街道史家营子");
        info.setVec1(120d);
        info.setUrl1("http://images.example/movie/20210508145418_185.jpg");
        info.setUrl2("http://images.example/movie/20210508145418_185.jpg");
        info.setUrl3("http://images.example/movie/20210508145418_185.jpg");
        info.setUrl4("https://files.example/chelianwang/3955815408d04d07a68a16301c1fe8b4/02_65_6505_00_3955815408d04d07a68a16301c1fe8b4.mp4");
        records.add(info);
        list.setRecords(records);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Battery values are doubles (22.22 and 33.33), so they carry binary rounding, unlike the
     * BigDecimal amounts elsewhere in this class.
     */
    private static <T> void queryBatteryByDefaultVehicle(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.CallBack<T> c) {
        ElectricBatteryInfo info = new ElectricBatteryInfo();
        info.setBatterySoc(22.22d);
        info.setCurrentQuantity(33.33d);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Like the two charging steps below, answers with a field-less JSON object parsed into clazz,
     * so any outcome the caller reads comes from that object's defaults.
     */
    private static <T> void scanningCheck(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                         @NonNull HttpServiceManager.CallBack<T> c) {
        Object o = new Object();
        String json = JsonUtil.objectToString(o);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Same field-less object response as scanningCheck.
     */
    private static <T> void queryStartChargeInfo(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        Object o = new Object();
        String json = JsonUtil.objectToString(o);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Same field-less object response as scanningCheck.
     */
    private static <T> void startExchange(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                 @NonNull HttpServiceManager.CallBack<T> c) {
        Object o = new Object();
        String json = JsonUtil.objectToString(o);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns the bare number 1, parsed into clazz.
     */
    private static <T> void getTrackUploadType(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        int x = 1;
        String json = JsonUtil.objectToString(x);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Only checkType is set, to 0.
     */
    private static <T> void driverAndVehicleCheck(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        CheckDriverAndVehicleInfo info = new CheckDriverAndVehicleInfo();
        info.setCheckType(0);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns the bare number 0; getTrackUploadType uses the same pattern with 1.
     */
    private static <T> void checkDriverErrorTasks(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        int x = 0;
        String json = JsonUtil.objectToString(x);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns one grab order on page 1 (size 10, total 1) holding one entrust item. The boxed
     * Integer ten is reused for the train-number end, the order count and cars per order, so all
     * three are 10, with 3 left to grab.
     */
    private static <T> void driverGrabListPage(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        GrabOrderList list = new GrabOrderList();
        list.setCurrent(1);
        Integer ten = 10;
        list.setSize(10);
        list.setTotal(1);
        List<GrabOrderInfo> records = new ArrayList<>();
        GrabOrderInfo info = new GrabOrderInfo();
        info.setGrabOrderId(11111111L);
        info.setGrabOrderNo("111111");
        info.setEstimateTrainNumStart(1);
        info.setEstimateTrainNumEnd(ten);
        info.setGrabOrderLeftNum(3);
        info.setGrabOrderNum(ten);
        info.setNumCarPerOrder(ten);
        info.setGrabOrderStatus(2);
        // The deprecated Date constructor takes a year offset from 1900 and a zero-based month and
        // reads them in the default time zone. These fields are therefore fixed instants, unlike
        // the now-relative dates elsewhere in this class.
        info.setGrabStartTime(new Date(123,1,25, 0,0,0));
        info.setGrabEndTime(new Date(123,1,28, 23,59,59));
        info.setRemark("需要大型翻斗车");
        // The double constructor is exact here because 210.5 is a binary fraction (421/2). A value
        // such as 210.3 would carry the double's rounding error into the BigDecimal.
        info.setEstimateIncome(new BigDecimal(210.50));
        info.setGrabbingOrder(8);
        List<GrabOrderEntrustInfo> items = new ArrayList<>();
        GrabOrderEntrustInfo item = new GrabOrderEntrustInfo();
        item.setLoadingPlaceName("鄂尔多斯市框把神曲青春山街道乌力吉煤矿公司");
        item.setUnloadingPlaceName("鄂尔多斯市框把神曲南翔智慧地A区2号楼");
        item.setTaskTransactionPriceDesc("44.88元/吨");
        // The string constructor holds the decimal 55.3 exactly.
        item.setTransportDistance(new BigDecimal("55.3"));
        item.setGoodsItemName("钢板");
        // Uses the same deprecated constructor; month 11 is the twelfth month because months count
        // from 0.
        item.setLoadingDate(new Date(122, 11,1,8,0,0));
        item.setLoadingDateEndTime(new Date(123,1,23,20,30,0));
        item.setNumCarDesc("3466.33吨");
        item.setLoadingContactName("张三（13311223344）");
        item.setUnloadingContactName("李四（18844445555）");
        items.add(item);
        info.setItems(items);
        records.add(info);
        list.setRecords(records);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns a BaseBean with code 0 and a success message, parsed into clazz, so the caller reads
     * the outcome from those two fields.
     */
    private static <T> void driverGrab(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        BaseBean data = new BaseBean();
        data.setCode(0);
        data.setMsg("抢单成功");
        String json = JsonUtil.objectToString(data);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Answers false, the opposite of checkDriverInFactory's true.
     */
    private static <T> void checkDriverFaceVerify(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                       @NonNull HttpServiceManager.CallBack<T> c) {
        String json = JsonUtil.objectToString(false);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * A vehicle with status 3 and biz type 2. The length is set as a string while load, width and
     * height are doubles, following the setter types.
     */
    private static <T> void getVehicleByVehicleNo(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                  @NonNull HttpServiceManager.CallBack<T> c) {
        VehicleInfo info = new VehicleInfo();
        info.setVehicleStatus(3);
        info.setVehicleBizType(2);
        info.setDriverVehicleId("00001");
        info.setVehicleNo("沪A12345");
        info.setVehicleLoad(4.5);
        info.setVehicleLength("7.5");
        info.setVehicleWidth(2.8);
        info.setVehicleHeight(3.0);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns a one-record loan page with all four counters at 1. The record copies
     * getLoanDetail's applicant data, but uses status 4 and puts the credit dates directly on the
     * record instead of in a nested credit object.
     */
    private static <T> void requestLoanPage(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                  @NonNull HttpServiceManager.CallBack<T> c) {
        LoanInfoList list = new LoanInfoList();
        list.setCurrent(1);
        list.setSize(1);
        list.setTotal(1);
        list.setCount(1);
        List<SimpleLoanInfo> records = new ArrayList<>();
        SimpleLoanInfo info = new SimpleLoanInfo();
        info.setStatus(4);
        info.setReason("资料有问题");
        info.setApplicantType(Constants.FreightLoanType.getFreightLoanType("其他人员"));
        info.setMobile("13311223344");
        info.setName("私生子");
        info.setPayeeName("私生子他爸");
        info.setRelationShip("父子关系");
        info.setPayeeIdCardNo("310123202012312345");
        info.setIdCardNo("310123202012316789");
        info.setBankAccount("1234567890123456789");
        info.setReserveMobile("18822222222");
        info.setMaritalStatus(Constants.Marriage.getMaritalStatus("离异"));
        info.setCreditStatus(0);
        // The credit dates use the same offsets as getLoanDetail: now, and now plus 100000000 ms.
        info.setCreditBeginDate(new Date(System.currentTimeMillis()));
        info.setCreditEndDate(new Date(System.currentTimeMillis() + 100000000));
        records.add(info);
        list.setRecords(records);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Answers the JSON literal true.
     */
    private static <T> void getLoanInsertButton(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                  @NonNull HttpServiceManager.CallBack<T> c) {
        String json = JsonUtil.objectToString(true);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Sets upload flag 1 and interval 60000; the unit of the interval is whatever the caller
     * applies to it.
     */
    private static <T> void uploadVehicleTrace(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.CallBack<T> c) {
        UploadRoutResult info = new UploadRoutResult();
        info.setUploadFlag(1);
        info.setInterval(60000);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Skips JSON entirely and passes null, so the caller's onResponse must handle a null result.
     */
    private static <T> void getCancelTaskMessage(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                  @NonNull HttpServiceManager.CallBack<T> c) {
        c.onResponse(null);
    }

    /**
     * Builds one task group with id 1 holding two sub waybills with task ids 1 and 2, whose
     * numbers end in -01 and -02. requestWaybillButtonList uses the same id and number pairs, so
     * the detail and its buttons match by task id.
     */
    private static <T> void requestWaybillDetail(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                  @NonNull HttpServiceManager.CallBack<T> c) {
        TaskGroupDetail info = new TaskGroupDetail();
        info.setTaskGroupNo("ZHD202304010006-0001");
        // One boxed Long is shared by the group id, the entrustment group id and the first task
        // id; Long is immutable, so sharing it has no side effect.
        Long one = 1L;
        info.setTaskGroupId(one);
        info.setEntrustmentFormGroupId(one);

        List<SubWaybillInfo> subWaybillInfos = new ArrayList<>();
        SubWaybillInfo subWaybillInfo = new SubWaybillInfo();
        subWaybillInfo.setTaskId(one);
        subWaybillInfo.setTaskNo("ZHD202304010006-0001-01");
        subWaybillInfo.setLoadingCityName("上海市");
        subWaybillInfo.setLoadingDistName("宝山区");
        subWaybillInfo.setLoadingDetailAdr("示例路100号示例平台");
        subWaybillInfo.setUnloadingCityName("内蒙古自治区");
        subWaybillInfo.setUnloadingDistName("准格尔棋圣");
        subWaybillInfo.setUnloadingDetailAdr("接口的技术开发加快煤厂");
        subWaybillInfo.setVehicleNo("沪AF00002");
        subWaybillInfo.setGoodsItemName("粉煤");
        subWaybillInfo.setClientName("弟弟合同社会");
        subWaybillInfo.setEntrustLoadingDateStr("2023-03-09");
        subWaybillInfo.setEntrustLoadingDateEndTimeStr("2023-12-31");
        subWaybillInfo.setTaskCreateTime("2020-12-30T08:59:59");

        // Five WorkLoadInfo entries with identical values go on the first sub waybill. Each is a
        // new object, so the list holds five distinct references.
        List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList = new ArrayList<>();
        WorkLoadInfo entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);

        subWaybillInfo.setEntrustmentDeliveryReleaseDTOList(entrustmentDeliveryReleaseDTOList);
        subWaybillInfos.add(subWaybillInfo);

        // The variable is reused for a new second sub waybill. Unlike the first, it sets no
        // loading end time.
        subWaybillInfo = new SubWaybillInfo();
        subWaybillInfo.setTaskId(2L);
        subWaybillInfo.setTaskNo("ZHD202304010006-0001-02");
        subWaybillInfo.setLoadingCityName("上海市");
        subWaybillInfo.setLoadingDistName("徐汇区");
        subWaybillInfo.setLoadingDetailAdr("示例路12100号示例平台");
        subWaybillInfo.setUnloadingCityName("内蒙古自治区");
        subWaybillInfo.setUnloadingDistName("准格尔棋圣");
        subWaybillInfo.setUnloadingDetailAdr("对方接口的技术开发加快煤厂");
        subWaybillInfo.setVehicleNo("沪AF00003");
        subWaybillInfo.setGoodsItemName("粉煤");
        subWaybillInfo.setClientName("妹妹合同社会");
        subWaybillInfo.setEntrustLoadingDateStr("2023-03-09");
        subWaybillInfo.setTaskCreateTime("2020-12-30T08:59:59");

        entrustmentDeliveryReleaseDTOList = new ArrayList<>();
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);

        subWaybillInfo.setEntrustmentDeliveryReleaseDTOList(entrustmentDeliveryReleaseDTOList);
        subWaybillInfos.add(subWaybillInfo);

        info.setTasks(subWaybillInfos);

        // One gate entry whose entry and exit guard names are the same text.
        List<GateInfo> guards = new ArrayList<>();
        GateInfo gate = new GateInfo();
        gate.setEntranceGuardName("无缝门岗");
        gate.setOutGateGuardName("无缝门岗");
        guards.add(gate);
        info.setEntrustmentFormGuardDTOList(guards);

        // One appointment with review 1 and status 4. Its enter and out times are strings passed
        // through unparsed.
        List<GateAppointInfo> appointments = new ArrayList<>();
        GateAppointInfo appointmentInfo = new GateAppointInfo();
        appointmentInfo.setReview(1);
        appointmentInfo.setAppointmentStatus(4);
        appointmentInfo.setEnterTime("2020-20-21T23:59:59");
        appointmentInfo.setOutTime("2020-20-21T23:59:59");
        appointments.add(appointmentInfo);
        info.setAppointmentDTOList(appointments);

        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Builds three button groups for entrustment group 1: two guard buttons, seven operate
     * buttons, and four buttons for each of the two tasks that requestWaybillDetail returns.
     */
    private static <T> void requestWaybillButtonList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                 @NonNull HttpServiceManager.CallBack<T> c) {
        MultWaybillButtonInfo buttons = new MultWaybillButtonInfo();
        Long one = 1L;
        buttons.setEntrustmentFormGroupId(one);
        List<MultWaybillButton> guardBtns = new ArrayList<>();
        MultWaybillButton btn = new MultWaybillButton();
        // Guard button 101 gets status 1 through x, and 102 gets the literal 0.
        Integer x = 1;
        btn.setBtnStatus(x);
        btn.setBtnType(101);
        guardBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnStatus(0);
        btn.setBtnType(102);
        guardBtns.add(btn);

        buttons.setGuardBtnList(guardBtns);
        List<MultWaybillButton> operateBtns = new ArrayList<>();
        btn = new MultWaybillButton();
        btn.setBtnType(301);
        // Reassigning x to 2 binds a new boxed value. Buttons already given the earlier value keep
        // 1, because Integer is immutable.
        x = 2;
        btn.setBtnStatus(x);
        operateBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(302);
        btn.setBtnStatus(x);
        operateBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(303);
        btn.setBtnStatus(x);
        operateBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(304);
        btn.setBtnStatus(x);
        operateBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(305);
        btn.setBtnStatus(x);
        operateBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(306);
        btn.setBtnStatus(x);
        operateBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(307);
        // The last operate button, 307, takes status 1 instead of x, unlike 301 to 306, which all
        // have 2.
        btn.setBtnStatus(1);
        operateBtns.add(btn);
        buttons.setOperateBtnList(operateBtns);

        // Each child entry carries a task id and number plus four buttons, 201 to 204, all with
        // status 1 through the shared boxed eee.
        List<SubWaybillButtonInfo> childTaskBtns = new ArrayList<>();
        SubWaybillButtonInfo subWaybillButton = new SubWaybillButtonInfo();
        subWaybillButton.setTaskId(one);
        subWaybillButton.setTaskNo("ZHD202304010006-0001-01");
        List<MultWaybillButton> taskBtns = new ArrayList<>();
        btn = new MultWaybillButton();
        btn.setBtnType(201);
        Integer eee = 1;
        btn.setBtnStatus(eee);
        taskBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(202);
        btn.setBtnStatus(eee);
        taskBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(203);
        btn.setBtnStatus(eee);
        taskBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(204);
        btn.setBtnStatus(eee);
        taskBtns.add(btn);
        subWaybillButton.setTaskBtnList(taskBtns);
        childTaskBtns.add(subWaybillButton);

        // The second task gets the same four button types; only its id 2 and its -02 number
        // differ.
        subWaybillButton = new SubWaybillButtonInfo();
        subWaybillButton.setTaskId(2L);
        subWaybillButton.setTaskNo("ZHD202304010006-0001-02");
        taskBtns = new ArrayList<>();
        btn = new MultWaybillButton();
        btn.setBtnType(201);
        btn.setBtnStatus(eee);
        taskBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(202);
        btn.setBtnStatus(eee);
        taskBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(203);
        btn.setBtnStatus(eee);
        taskBtns.add(btn);
        btn = new MultWaybillButton();
        btn.setBtnType(204);
        btn.setBtnStatus(eee);
        taskBtns.add(btn);
        subWaybillButton.setTaskBtnList(taskBtns);
        childTaskBtns.add(subWaybillButton);

        buttons.setChildTaskBtnList(childTaskBtns);

        String json = JsonUtil.objectToString(buttons);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Weights are built from strings and keep scale 2. The first amount, 70.00, equals the sum of
     * the other two, 50.00 and 20.00.
     */
    private static <T> void getErpWeighByErpNum(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                 @NonNull HttpServiceManager.CallBack<T> c) {
        ERPInfo info = new ERPInfo();
        info.setAllWgt(new BigDecimal("70.00"));
        info.setNetWgt(new BigDecimal("50.00"));
        info.setTareWgt(new BigDecimal("20.00"));
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Builds entrustment group 1 with biz type 1, one gate entry and two entrustment forms, each
     * holding five identical delivery-release entries.
     */
    private static <T> void requestMultEntrustDetail(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                 @NonNull HttpServiceManager.CallBack<T> c) {
        OrderGroupInfo info = new OrderGroupInfo();
        Long one = 1L;
        info.setEntrustmentFormGroupId(one);
        info.setEntrustmentFormGroupNo("ZHD202304010006");
        info.setBizType(1);
        List<GateInfo> guards = new ArrayList<>();
        GateInfo gate = new GateInfo();
        gate.setEntranceGuardName("无缝门岗");
        gate.setOutGateGuardName("无缝门岗");
        guards.add(gate);
        info.setEntrustmentFormGuards(guards);

        List<GoodsInfo> entrustmentForms = new ArrayList<>();
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setEntrustmentFormId("00001");
        goodsInfo.setEntrustmentFormNo("ZHD202304010006-01");
        goodsInfo.setLoadingCityName("上海市");
        goodsInfo.setLoadingDistName("宝山区");
        goodsInfo.setLoadingDetailAdr("示例路100号");
        goodsInfo.setUnloadingCityName("上海市");
        goodsInfo.setUnloadingDistName("杨浦区");
        goodsInfo.setUnloadingDetailAdr("五角场合生汇");
        goodsInfo.setTransactionPrice(200d);
        // The first form uses pricing mode 1 and pay type 2 and has a service amount. The second
        // form uses mode 3 and pay type 1 and leaves the service amount unset.
        goodsInfo.setDriverPricingMode(1);
        goodsInfo.setPartnerPayType(2);
        // This is built from a string, so the held value is exactly 22.22.
        goodsInfo.setServiceAmount(new BigDecimal("22.22"));
        goodsInfo.setLoadingDate("2020-12-31T23:59:59");
        goodsInfo.setLoadingDateEndTime("2030-12-31T23:59:59");
        goodsInfo.setClientName("江南造船厂");
        goodsInfo.setGoodsItemName("钢扎");
        List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList = new ArrayList<>();
        WorkLoadInfo entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);

        goodsInfo.setEntrustmentDeliveryReleaseDTOList(entrustmentDeliveryReleaseDTOList);
        entrustmentForms.add(goodsInfo);

        goodsInfo = new GoodsInfo();
        goodsInfo.setEntrustmentFormId("00002");
        goodsInfo.setEntrustmentFormNo("ZHD202304010006-02");
        goodsInfo.setLoadingCityName("上海市");
        goodsInfo.setLoadingDistName("宝山区");
        goodsInfo.setLoadingDetailAdr("示例路100号");
        goodsInfo.setUnloadingCityName("上海市");
        goodsInfo.setUnloadingDistName("杨浦区");
        goodsInfo.setUnloadingDetailAdr("五角场合生汇");
        goodsInfo.setTransactionPrice(200d);
        goodsInfo.setLoadingDate("2020-12-31T23:59:59");
        goodsInfo.setLoadingDateEndTime("2030-12-31T23:59:59");
        goodsInfo.setClientName("江南造船厂");
        goodsInfo.setGoodsItemName("钢扎");
        goodsInfo.setDriverPricingMode(3);
        goodsInfo.setPartnerPayType(1);

        entrustmentDeliveryReleaseDTOList = new ArrayList<>();
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);

        goodsInfo.setEntrustmentDeliveryReleaseDTOList(entrustmentDeliveryReleaseDTOList);
        entrustmentForms.add(goodsInfo);

        info.setEntrustmentForms(entrustmentForms);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * A single driver task for entrustment group 1. The plan and remaining values are 9999 and
     * 2300 by weight and 1000 and 523 by train count.
     */
    private static <T> void requestDriverTask(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                 @NonNull HttpServiceManager.CallBack<T> c) {
        BgTaskInfo info = new BgTaskInfo();
        Long one = 1L;
        info.setDriverTaskId(one);
        info.setEntrustmentFormGroupId(one);
        info.setEntrustmentFormGroupNo("RWD202304010006");
        info.setReqNo("MJ00001");
        // The int constructor makes 9999 exact, with scale 0.
        info.setPlanWeight(new BigDecimal(9999));
        info.setRemainingWeight(new BigDecimal(2300));
        info.setPlanTrainNumber(1000);
        info.setRemainingTrainNumber(523);
        info.setGoodsItemNames("粉煤灰");
        info.setRemark("无");
        // new Date() reads the clock at call time, so every call returns fresh dispatch-end and
        // creation instants.
        info.setDispatchEndTime(new Date());
        info.setCreateTime(new Date());
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns a JSON string holding 11, so clazz has to accept a string.
     */
    private static <T> void changePassword(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                           @NonNull HttpServiceManager.CallBack<T> c) {
        String json = JsonUtil.objectToString("11");
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Two lines built in a loop of two. The index is not used, so both entries carry the same
     * place ids and names.
     */
    private static <T> void findLinePage(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                    @NonNull HttpServiceManager.CallBack<T> c) {
        CustomerLineBean bean = new CustomerLineBean();
        List<CustomerLine> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            CustomerLine line = new CustomerLine();
            line.setLoadingPlaceId("00001");
            line.setLoadingPlaceName("xxxxxx装点");
            line.setUnloadingPlaceId("00000002");
            line.setUnloadingPlaceName("ccccccccc卸点");
            list.add(line);
        }
        bean.setRecords(list);
        String json = JsonUtil.objectToString(bean);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Four goods entries. Each name is a fixed prefix plus the index, and each id is 100000000 +
     * i, so ids run from 100000000 to 100000003.
     */
    private static <T> void findGoodsNameByCustomer(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                            @NonNull HttpServiceManager.CallBack<T> c) {
        GoodInfoBean bean = new GoodInfoBean();
        List<GoodInfo> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            GoodInfo info = new GoodInfo();
            info.setGoodsItemName("煤"+i);
            // The int sum is computed first and then cast to long; it stays far below
            // Integer.MAX_VALUE, so no overflow occurs.
            info.setTenantGoodsId((long) (100000000+i));
            list.add(info);
        }
        bean.setRecords(list);
        String json = JsonUtil.objectToString(bean);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Four companies named WaybillRouterInfo0 to WaybillRouterInfo3, with ids 100000 to 100003
     * from 100000 + i.
     */
    private static <T> void findCustomerByName(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                        @NonNull HttpServiceManager.CallBack<T> c) {
        CompanyInfoBean bean = new CompanyInfoBean();
        List<CompanyInfo> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CompanyInfo info = new CompanyInfo();
            info.setCompanyName("WaybillRouterInfo"+i);
            info.setTenantCompanyId((long) (100000+i));
            list.add(info);
        }
        bean.setRecords(list);
        String json = JsonUtil.objectToString(bean);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Default vehicle with status 3 and biz type 1. Unlike getVehicleByVehicleNo, it sets an
     * emission standard and no dimensions.
     */
    private static <T> void getDefaultVehicle(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                   @NonNull HttpServiceManager.CallBack<T> c) {
        VehicleInfo info = new VehicleInfo();
        info.setVehicleStatus(3);
        info.setVehicleBizType(1);
        info.setDriverVehicleId("00001");
        info.setEmissionStandard("8");
        info.setVehicleNo("沪A12345");
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Field-less object response, the same shape the SMS handler returns.
     */
    private static <T> void requestApplyErpIbototj(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                              @NonNull HttpServiceManager.CallBack<T> c) {
        Object o = new Object();
        String json = JsonUtil.objectToString(o);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * The three numbers in this list match the heat numbers built in the loop below, so each
     * listed entry has a matching detail record.
     */
    private static <T> void getHeatApplyDetail(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                              @NonNull HttpServiceManager.CallBack<T> c) {
        ElecCardApplyInfo info = new ElecCardApplyInfo();
        info.setElecStatus(1);
        List<String> ibototjs = new ArrayList<>();
        ibototjs.add("10000001");
        ibototjs.add("10000002");
        ibototjs.add("10000003");
        info.setIbototjs(ibototjs);
        List<MeltInfo> erpIbototjBreviaryDTOS = new ArrayList<>();
        // These values come from string concatenation, not arithmetic. For i = 0 the heat number
        // is 1000000 followed by 1, giving 10000001; the weight is 35 followed by 0, giving 350;
        // and the section memo is 28.80.
        for (int i = 0; i < 3; i++) {
            MeltInfo melt = new MeltInfo();
            melt.setHeatNo("1000000"+(i + 1));
            melt.setProdQty("bg2"+i);
            melt.setSectionTypeMemo("28.8"+i);
            melt.setWgt("35"+i);
            erpIbototjBreviaryDTOS.add(melt);
        }
        info.setErpIbototjBreviaryDTOS(erpIbototjBreviaryDTOS);

        // An empty ElecCardDTO is attached, so the card field is a non-null object in the bean
        // rather than null.
        ElecCardDTO elecCardDTO = new ElecCardDTO();
        info.setElecCardDTO(elecCardDTO);

        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Wraps one entrustment form in an AppointInfo. The form has biz type 5, hot-delivery flag 1
     * and five identical delivery-release entries.
     */
    private static <T> void findGoodsDetail(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.CallBack<T> c) {
        AppointInfo info = new AppointInfo();
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setLoadingCityName("上海市");
        goodsInfo.setLoadingDistName("宝山区");
        goodsInfo.setLoadingDetailAdr("示例路100号");
        goodsInfo.setUnloadingCityName("上海市");
        goodsInfo.setUnloadingDistName("杨浦区");
        goodsInfo.setUnloadingDetailAdr("五角场合生汇");
        goodsInfo.setLoadingDate("2020-12-31T23:59:59");
        goodsInfo.setLoadingDateEndTime("2030-12-31T23:59:59");
        goodsInfo.setClientName("江南造船厂");
        goodsInfo.setGoodsItemName("钢扎");
        goodsInfo.setTransactionPrice(200d);
        goodsInfo.setEntrustmentFormNo("WTD-2030-100-100-100");
        goodsInfo.setBizType(5);
        goodsInfo.setWheHotDelivery(1);
        List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList = new ArrayList<>();
        WorkLoadInfo entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);

        goodsInfo.setEntrustmentDeliveryReleaseDTOList(entrustmentDeliveryReleaseDTOList);
        info.setEntrustmentFormDTO(goodsInfo);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Only status is set, to 0.
     */
    private static <T> void getDriverExistsExperiencePeriod(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.CallBack<T> c) {
        ExperiencePeriod data = new ExperiencePeriod();
        data.setStatus(0);
        String json = JsonUtil.objectToString(data);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Only the check code is set, to 3.
     */
    private static <T> void getCheckDriveMessage(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                 @NonNull HttpServiceManager.CallBack<T> c) {
        CheckDriveInfo data = new CheckDriveInfo();
        data.setCheckDriverVehicleCode(3);
        String json = JsonUtil.objectToString(data);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Returns two unfinished tasks. The first is a single task with its own places and pricing
     * fields; the second has no task number of its own but carries a task group with two sub
     * waybills. Both are parsed as elements of one List of clazz, so clazz must accept both
     * shapes.
     */
    private static <T> void getHomeFindNotFinishTask(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                     @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<WayBillInfo> list = new ArrayList<>();
        WayBillInfo drop = new WayBillInfo();
        drop.setTaskStatus(0);
        drop.setTaskNo("202000020002BL");
        drop.setVehicleNo("沪A12345");
        drop.setLoadingPlaceId("100001");
        drop.setLoadingCityName("上海市");
        drop.setLoadingDistName("宝山区");
        drop.setLoadingDetailAdr("示例路100号示例平台");
        drop.setUnloadingPlaceId("1000002");
        drop.setUnloadingCityName("内蒙古自治区");
        drop.setUnloadingDistName("准格尔棋圣");
        drop.setUnloadingDetailAdr("接口的技术开发加快煤厂");
        drop.setExecutorType(1);
        drop.setBizType(1);
        drop.setCustomerPricingMode(1);
        list.add(drop);

        // The variable is reused for a new WayBillInfo tied to entrustment group 1.
        drop = new WayBillInfo();
        Long one = 1L;
        drop.setEntrustmentFormGroupId(one);
        SimpleTaskGroupInfo group = new SimpleTaskGroupInfo();

        List<SimpleSubWaybillInfo> subWaybillInfos = new ArrayList<>();
        SimpleSubWaybillInfo subWaybillInfo = new SimpleSubWaybillInfo();
        subWaybillInfo.setTaskNo("ZHD202304010006-0001-01");
        subWaybillInfo.setLoadingCityName("上海市");
        subWaybillInfo.setLoadingDistName("宝山区");
        subWaybillInfo.setLoadingDetailAdr("示例路100号示例平台");
        subWaybillInfo.setUnloadingCityName("内蒙古自治区");
        subWaybillInfo.setUnloadingDistName("准格尔棋圣");
        subWaybillInfo.setUnloadingDetailAdr("接口的技术开发加快煤厂");
        subWaybillInfos.add(subWaybillInfo);

        subWaybillInfo = new SimpleSubWaybillInfo();
        subWaybillInfo.setTaskNo("ZHD202304010006-0001-02");
        subWaybillInfo.setLoadingCityName("上海市");
        subWaybillInfo.setLoadingDistName("徐汇区");
        subWaybillInfo.setLoadingDetailAdr("示例路12100号示例平台");
        subWaybillInfo.setUnloadingCityName("内蒙古自治区");
        subWaybillInfo.setUnloadingDistName("准格尔棋圣");
        subWaybillInfo.setUnloadingDetailAdr("对方接口的技术开发加快煤厂");
        subWaybillInfos.add(subWaybillInfo);

        group.setTasks(subWaybillInfos);
        group.setTaskGroupNo("ZHD202304010006-0001");
        group.setTaskGroupId(1L);

        drop.setTaskGroup(group);
        list.add(drop);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        // Gson needs the full List-of-clazz type; with a raw List it would build generic maps for
        // the elements. TypeBuilder assembles that parameterized type at runtime because clazz is
        // only known then.
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Returns a BankCardInfo with no fields set.
     */
    private static <T> void getDefaultBankCard(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                     @NonNull HttpServiceManager.CallBack<T> c) {
        BankCardInfo info = new BankCardInfo();
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * A single broadcast text parsed as a List of clazz; clazz must be String for the elements to
     * come back as text.
     */
    private static <T> void getBroadcast(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                     @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<String> list = new ArrayList<>();
        list.add("恭喜模拟数据师傅获取陕西宝宝钢联任务");

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Two notices, both with show time 10; the first has manual shutdown 0 and the second 1.
     */
    private static <T> void findNoticePopWindow(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                         @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<NoticeInfo> list = new ArrayList<>();
        NoticeInfo n = new NoticeInfo();
        n.setPopupTitle("温馨提示1");
        n.setPopupShowTime(10);
        n.setPopupCopy("bdbdbdbdbdb");
        n.setIsManualShutdown(0);
        list.add(n);
        n = new NoticeInfo();
        n.setPopupTitle("温馨提示2");
        n.setPopupShowTime(10);
        n.setPopupCopy("aaaaaaaaaaaaa");
        n.setIsManualShutdown(1);
        list.add(n);

        // Unlike the other handlers, this one does not print the JSON before parsing it.
        String json = JsonUtil.objectToString(list);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * The only handler that reads the request: the map is serialized and searched for a key name.
     * The page holds two records, a single task and a task group with two sub waybills, while
     * count, size, total and current are all set to 1.
     */
    private static <T> void waybillList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.CallBack<T> c) {
        // The map is serialized twice, once for this log line and once for the search below.
        System.out.println(">>>>>> request map : " + JsonUtil.objectToString(map));
        String requestJson = JsonUtil.objectToString(map);
        WayBillListInfo pageInfo = new WayBillListInfo();
        ArrayList<WayBillInfo> records = new ArrayList<>();
        WayBillInfo record = new WayBillInfo();
        record.setTaskId("10000001");
        record.setTaskNo("WTD-202101212120001-0001");
        record.setLoadingCityName("上海市");
        record.setLoadingDistName("宝山区");
        record.setLoadingDetailAdr("示例路100号");
        record.setUnloadingCityName("上海市");
        record.setUnloadingDistName("杨浦区");
        record.setUnloadingDetailAdr("五角场合生汇");
        record.setClientName("123444");
        record.setContractNo("677777");
        record.setTaskEndTime("9999999999");
        record.setTaskCreateTime("2020-12-30T08:59:59");
        record.setVehicleNo("沪AF00001");
        record.setTaskStatus(7);
        record.setGoodsItemName("煤");
        record.setExecutorType(1);
        record.setExpensesPayable("123.456");
        record.setBizType(3);
        record.setWheHotDelivery(1);
        // The check is a substring search over the JSON text. It matches whenever that key is
        // present, whatever its value, and also when any value contains the text; only then is the
        // error count set to 1.
        if (requestJson.indexOf("whetherErrorTaskQuery") >= 0) { //筛选过滤异常任务个数
            record.setErrorTaskDetailCount(1);
        }
        records.add(record);

        // The second record has no task id or number of its own. It is identified by entrustment
        // group 1 and holds the same two sub-task numbers as requestWaybillDetail.
        record = new WayBillInfo();
        Long groupId = 1L;
        record.setEntrustmentFormGroupId(groupId);
        SimpleTaskGroupInfo group = new SimpleTaskGroupInfo();
        List<SimpleSubWaybillInfo> subWaybillInfos = new ArrayList<>();
        SimpleSubWaybillInfo subWaybillInfo = new SimpleSubWaybillInfo();
        subWaybillInfo.setTaskNo("ZHD202304010006-0001-01");
        subWaybillInfo.setLoadingCityName("上海市");
        subWaybillInfo.setLoadingDistName("宝山区");
        subWaybillInfo.setLoadingDetailAdr("示例路100号示例平台");
        subWaybillInfo.setUnloadingCityName("内蒙古自治区");
        subWaybillInfo.setUnloadingDistName("准格尔棋圣");
        subWaybillInfo.setUnloadingDetailAdr("接口的技术开发加快煤厂");
        subWaybillInfo.setVehicleNo("沪AF00002");
        subWaybillInfo.setGoodsItemName("粉煤");
        subWaybillInfo.setClientName("弟弟合同社会");
        subWaybillInfo.setEntrustLoadingDateStr("2023-03-09");
        subWaybillInfo.setEntrustLoadingDateEndTimeStr("2023-12-31");
        subWaybillInfo.setTaskCreateTime("2020-12-30T08:59:59");
        subWaybillInfos.add(subWaybillInfo);

        subWaybillInfo = new SimpleSubWaybillInfo();
        subWaybillInfo.setTaskNo("ZHD202304010006-0001-02");
        subWaybillInfo.setLoadingCityName("上海市");
        subWaybillInfo.setLoadingDistName("徐汇区");
        subWaybillInfo.setLoadingDetailAdr("示例路12100号示例平台");
        subWaybillInfo.setUnloadingCityName("内蒙古自治区");
        subWaybillInfo.setUnloadingDistName("准格尔棋圣");
        subWaybillInfo.setUnloadingDetailAdr("对方接口的技术开发加快煤厂");
        subWaybillInfo.setVehicleNo("沪AF00003");
        subWaybillInfo.setGoodsItemName("粉煤");
        subWaybillInfo.setClientName("妹妹合同社会");
        subWaybillInfo.setEntrustLoadingDateStr("2023-03-09");
        subWaybillInfo.setTaskCreateTime("2020-12-30T08:59:59");
        subWaybillInfos.add(subWaybillInfo);

        group.setTasks(subWaybillInfos);
        group.setTaskGroupNo("ZHD202304010006-0001");
        group.setTaskGroupId(1L);

        record.setTaskGroup(group);
        records.add(record);

        pageInfo.setRecords(records);

        // The page counters are fixed at 1 and are not computed from records, which holds two
        // entries.
        pageInfo.setCount(1);
        pageInfo.setSize(1);
        pageInfo.setTotal(1);
        pageInfo.setCurrent(1);

        String json = JsonUtil.objectToString(pageInfo);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Delegates to login, so a refresh returns the same token values as a login.
     */
    private static <T> void requestRefreshToken(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                  @NonNull HttpServiceManager.CallBack<T> c) {
        login(map, clazz, c);
    }

    /**
     * Builds a token response with fixed access and refresh tokens, type bearer and expires_in
     * 99999, plus a principal with tenant data, user status 1 and a single user type 1.
     */
    private static <T> void login(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                  @NonNull HttpServiceManager.CallBack<T> c) {
        LoginInfo info = new LoginInfo();
        info.setAccess_token("123");
        info.setRefresh_token("321");
        info.setToken_type("bearer");
        info.setExpires_in(99999);

        LoginInfo.LoginInfoContent infoContent = new LoginInfo.LoginInfoContent();
        UserInfo userInfo = new UserInfo();
        userInfo.setNickname("模拟数据");
        userInfo.setTenantId("1234567890");
        userInfo.setTenantName("模拟数据公司");
        userInfo.setUsername("13322334455");
        userInfo.setUserStatus(1);
        List<Integer> userTypes = new ArrayList<>();
        userTypes.add(1);
        userInfo.setUserTypes(userTypes);
        infoContent.setPrincipal(userInfo);
        info.setData(infoContent);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * The current version and the last forced version are the same string, and force update is 0.
     */
    private static <T> void getAppVersionUpdate(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                @NonNull HttpServiceManager.CallBack<T> c) {
        VersionInfo info = new VersionInfo();
        info.setForceUpdated(0);
        info.setLastForceUpdateVersion("1.1.0");
        info.setVersion("1.1.0");
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Monthly figures are 20000 income over 100 tasks, an average of 200 per task. Totals are
     * 400000 over 2500 tasks, an average of 160.
     */
    private static <T> void findMonthReport(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                   @NonNull HttpServiceManager.CallBack<T> c) {
        HomeMonthReportInfo info = new HomeMonthReportInfo();
        info.setMonthlyIncome(20000d);
        info.setMonthlyTaskQuantity(100);
        info.setTotalIncome(400000d);
        info.setTotalTaskQuantity(2500);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * A vehicle with status 3, load 50, a trailer number and one photo of type 6. The insurance
     * and inspection begin and end fields all hold the same string.
     */
    private static <T> void getVehicleById(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                 @NonNull HttpServiceManager.CallBack<T> c) {
        VehicleInfo info = new VehicleInfo();
        info.setVehicleNo("蒙A12345");
        info.setVehicleStatus(3);
        info.setCertificateUnusualWarning(0);
        info.setVehicleLoad(50d);
        info.setWhetherTractor("1");
        info.setTrailerNo("蒙B1234挂");
        info.setVehicleType("1");
        info.setVehicleNoColor("1");
        info.setVehicleLength("1");
        info.setVehicleFuel("1");
        info.setVehicleAxle("1");
        info.setCarriageHeight(20);
        info.setBottomHeight(300);
        info.setInsuranceBeginDate("2020-12-20T23:59:59");
        info.setInsuranceEndDate("2020-12-20T23:59:59");
        info.setInspectionBeginDate("2020-12-20T23:59:59");
        info.setInspectionEndDate("2020-12-20T23:59:59");

        List<UploadImageInfo> photos = new ArrayList<>();
        UploadImageInfo photo = new UploadImageInfo();
        photo.setPhotoName("aaaa");
        photo.setPhotoUrl("http://images.example/movie/20210508145418_185.jpg");
        photo.setPhotoType(6);
        photos.add(photo);
        info.setVehiclePhotoList(photos);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Five dictionary groups keyed by code, each with values 1 and 2 and display flag 1. The list
     * is parsed as a List of clazz, so clazz should share DicListInfo's JSON field names.
     */
    private static <T> void findDicList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                        @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<DicListInfo> list = new ArrayList<>();
        DicListInfo info = new DicListInfo();
        info.setDic_key("CAR_TYPE_DETALL_CODE");
        List<DicValueInfo> dicValueInfos = new ArrayList<>();
        DicValueInfo dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("1");
        dicValueInfo.setValueLabel("自卸车");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("2");
        dicValueInfo.setValueLabel("牵引车");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        info.setList(dicValueInfos);
        list.add(info);

        info = new DicListInfo();
        info.setDic_key("VEHICLE_NO_COLOR_TYPE");
        dicValueInfos = new ArrayList<>();
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("1");
        dicValueInfo.setValueLabel("黄色");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("2");
        dicValueInfo.setValueLabel("绿色");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        info.setList(dicValueInfos);
        list.add(info);

        info = new DicListInfo();
        info.setDic_key("VEHICLE_LENGTH");
        dicValueInfos = new ArrayList<>();
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("1");
        dicValueInfo.setValueLabel("6.5");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("2");
        dicValueInfo.setValueLabel("7.8");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        info.setList(dicValueInfos);
        list.add(info);

        info = new DicListInfo();
        info.setDic_key("VEHICLE_FUEL_TYPE");
        dicValueInfos = new ArrayList<>();
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("1");
        dicValueInfo.setValueLabel("燃油");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("2");
        dicValueInfo.setValueLabel("电动");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        info.setList(dicValueInfos);
        list.add(info);

        info = new DicListInfo();
        info.setDic_key("VEHICLE_AXLE_TYPE");
        dicValueInfos = new ArrayList<>();
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("1");
        dicValueInfo.setValueLabel("单桥");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicValue("2");
        dicValueInfo.setValueLabel("双桥");
        dicValueInfo.setDisplayFlag("1");
        dicValueInfos.add(dicValueInfo);
        info.setList(dicValueInfos);
        list.add(info);

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * One goods entry on page 1 (size 10, total 1), with biz type 5 and hot delivery 1 as in
     * findGoodsDetail.
     */
    private static <T> void findAllGoods(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                         @NonNull HttpServiceManager.CallBack<T> c) {
        GoodsList list = new GoodsList();
        list.setCurrent(1);
        list.setSize(10);
        list.setTotal(1);
        List<GoodsInfo> record = new ArrayList<>();
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setEntrustmentFormId("00001");
        goodsInfo.setClientName("xxx煤矿公司");
        goodsInfo.setLoadingDistName("xx省");
        goodsInfo.setLoadingCityName("xx市");
        goodsInfo.setLoadingProvName("xx县");
        goodsInfo.setLoadingDetailAdr("xxx煤矿");
        goodsInfo.setUnloadingDistName("cc省");
        goodsInfo.setUnloadingCityName("cc市");
        goodsInfo.setUnloadingProvName("cc县");
        goodsInfo.setUnloadingDetailAdr("cc工厂");
        goodsInfo.setEntrustmentFormNo("2020000011110001");
        goodsInfo.setTransactionPrice(200d);
        goodsInfo.setGoodsItemName("煤");
        goodsInfo.setGoodsWeight(2000d);
        goodsInfo.setLoadingDate("2020-12-31T23:59:59");
        goodsInfo.setBizType(5);
        goodsInfo.setWheHotDelivery(1);
        record.add(goodsInfo);
        list.setRecords(record);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * A detailed waybill with status 4 and biz type 3. The boxed Integer one is shared by executor
     * type, bg-weigh flag, both pricing modes and measure status. Loading and unloading carry the
     * same weights: 40, 15 and 25.
     */
    private static <T> void findWaybillDetail(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                         @NonNull HttpServiceManager.CallBack<T> c) {
        WayDetailInfo info = new WayDetailInfo();
        info.setTaskNo("WTD-2020-20-20-20-0001");
        info.setBizType(3);
        Integer one = 1;
        info.setExecutorType(one);
        info.setTaskStatus(4);
        info.setWheBgWeigh(one);
        info.setCustomerPricingMode(one);
        info.setDriverPricingMode(one);
        info.setMeasureStatus(one);
        info.setMeasureNum("1234567");
        info.setForecastLoadingTime("2020-20-20T12:59:59");
        info.setLoadingTime("2020-20-20T23:59:59");
        info.setWheElecBillOfLadingSync(0);
        info.setWhetherElecAccess(1);
        info.setWheHotDelivery(0);
        info.setWheLoadingBill(0);
        info.setLoadingPlaceId("10000002");
        info.setLoadingCityName("上海市");
        info.setLoadingDistName("宝山区");
        info.setLoadingDetailAdr("示例路100号");
        info.setUnloadingPlaceId("01000001");
        info.setUnloadingCityName("上海市");
        info.setUnloadingDistName("杨浦区");
        info.setUnloadingDetailAdr("五角场合生汇");
        info.setClientName("李四");
        info.setContractNo("13333333333");
        info.setDriverName("小李飞刀");
        info.setVehicleNo("沪F12345");
        info.setGoodsItemName("钢筋");
        info.setGoodsWeight(20d);
        info.setLoadingActualWeight(40d);
        info.setLoadingEmptyWeight(15d);
        info.setLoadingGrossWeight(25d);
        info.setLoadingPhotoUrl("https://files.example/prod/logistics/transport/202105/d226a12b-f731-863c-c5763f24e1e9.jpg");
        info.setUnloadingActualWeight(40d);
        info.setUnloadingEmptyWeight(15d);
        info.setUnloadingGrossWeight(25d);
        info.setUnloadingPhotoUrl("https://files.example/prod/logistics/transport/202105/d226a12b-f731-863c-c5763f24e1e9.jpg");
        info.setTransactionPrice(1222.33);
        info.setNavigationNo("1111111");
        List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList = new ArrayList<>();
        WorkLoadInfo entrustmentDeliveryReleaseDTO = new WorkLoadInfo();
        entrustmentDeliveryReleaseDTO.setDeliveryReleaseNo("FAHN23043058");
        entrustmentDeliveryReleaseDTO.setOrderNoTime("WA423040011-011");
        entrustmentDeliveryReleaseDTO.setSpcMark("5.75mm*1500mm*C");
        entrustmentDeliveryReleaseDTOList.add(entrustmentDeliveryReleaseDTO);
        info.setEntrustmentDeliveryReleaseDTOList(entrustmentDeliveryReleaseDTOList);

        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Eight tracking steps in the order 1, 3, 104, 101, 4, 5, 6, 7. Only the first three have a
     * step time, only the second has a photo, and step 104 carries five identical extra values.
     * The caller receives them in this list order.
     */
    private static <T> void findWaybillTrackingStatus(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                      @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<TaskStatusList> list = new ArrayList<>();
        TaskStatusList statusList = new TaskStatusList();
        statusList.setStepCode(1);
        statusList.setStepName("待装货");
        statusList.setStepTime("2020-20-20T00:00:00");
        list.add(statusList);
        statusList = new TaskStatusList();
        statusList.setStepCode(3);
        statusList.setStepName("装货完成");
        statusList.setStepTime("2020-20-20T00:00:00");
        statusList.setPhotoUrl("https://files.example/prod/logistics/transport/202105/d226a12b-f731-863c-c5763f24e1e9.jpg");
        list.add(statusList);
        statusList = new TaskStatusList();
        statusList.setStepCode(104);
        statusList.setStepName("装车作业单");
        statusList.setStepTime("2020-20-20T00:00:00");
        List<String> stepExtrValues = new ArrayList<>();
        stepExtrValues.add("OT23047402");
        stepExtrValues.add("OT23047402");
        stepExtrValues.add("OT23047402");
        stepExtrValues.add("OT23047402");
        stepExtrValues.add("OT23047402");
        statusList.setStepExtrValues(stepExtrValues);
        list.add(statusList);
        statusList = new TaskStatusList();
        statusList.setStepCode(101);
        statusList.setStepName("申请电子出门证");
        list.add(statusList);
        statusList = new TaskStatusList();
        statusList.setStepCode(4);
        statusList.setStepName("到达卸点");
        list.add(statusList);
        statusList = new TaskStatusList();
        statusList.setStepCode(5);
        statusList.setStepName("卸货完成");
        list.add(statusList);
        statusList = new TaskStatusList();
        statusList.setStepCode(6);
        statusList.setStepName("待确认");
        list.add(statusList);
        statusList = new TaskStatusList();
        statusList.setStepCode(7);
        statusList.setStepName("已完成");
        list.add(statusList);

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Driver record with status 3 and licence type 1. The four ID and licence date fields hold one
     * string, and four photos of types 1 to 4 share one URL.
     */
    private static <T> void getDriverInfo(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.CallBack<T> c) {
        DriverInfo info = new DriverInfo();
        info.setTenantDriverId("111111111");
        info.setDriverName("张三");
        info.setIdCardNo("310230199912121234");
        info.setStatus(3);
        info.setDriverMobile("13311224433");
        info.setDriverLicenseType("1");
        info.setIdBeginDate("2020-12-20T23:59:59");
        info.setIdEndDate("2020-12-20T23:59:59");
        info.setDlBeginDate("2020-12-20T23:59:59");
        info.setDlEndDate("2020-12-20T23:59:59");

        List<UploadImageInfo> photos = new ArrayList<>();
        UploadImageInfo photo = new UploadImageInfo();
        photo.setPhotoType(1);
        photo.setPhotoUrl("http://203.0.113.10:8080/zentao/file-read-273.png");
        photo.setPhotoName("aaaaa");
        photos.add(photo);

        photo = new UploadImageInfo();
        photo.setPhotoType(2);
        photo.setPhotoUrl("http://203.0.113.10:8080/zentao/file-read-273.png");
        photo.setPhotoName("aaaaa");
        photos.add(photo);

        photo = new UploadImageInfo();
        photo.setPhotoType(3);
        photo.setPhotoUrl("http://203.0.113.10:8080/zentao/file-read-273.png");
        photo.setPhotoName("aaaaa");
        photos.add(photo);

        photo = new UploadImageInfo();
        photo.setPhotoType(4);
        photo.setPhotoUrl("http://203.0.113.10:8080/zentao/file-read-273.png");
        photo.setPhotoName("aaaaa");
        photos.add(photo);
        info.setDriverPhotoDTOList(photos);
        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        c.onResponse(JsonUtil.jsonToBean(json, clazz));
    }

    /**
     * Two licence types whose code and value are equal, 1 and 2.
     */
    private static <T> void findDriverLicenseTypeList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                      @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<DicValueInfo> list = new ArrayList<>();
        DicValueInfo dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicCode("1");
        dicValueInfo.setDicValue("1");
        dicValueInfo.setValueLabel("C1");
        list.add(dicValueInfo);

        dicValueInfo = new DicValueInfo();
        dicValueInfo.setDicCode("2");
        dicValueInfo.setDicValue("2");
        dicValueInfo.setValueLabel("C2");
        list.add(dicValueInfo);

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Two vehicles that share a tenant vehicle id and the load 55.5. The first is marked default
     * with biz type 2; the second is not default and has biz type 1.
     */
    private static <T> void findVehicleList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<VehicleInfo> list = new ArrayList<>();
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setTenantVehicleId("222222222");
        vehicleInfo.setVehicleNo("蒙A12345");
        vehicleInfo.setVehicleStatus(3);
        // One boxed Double is set on both records; because Double is immutable, the sharing has no
        // side effect.
        Double load = 55.5;
        vehicleInfo.setVehicleLoad(load);
        vehicleInfo.setCreateTime("2020-12-20T23:59:59");
        vehicleInfo.setVehicleType("1");
        vehicleInfo.setWheDefault("1");
        vehicleInfo.setVehicleBizType(2);
        list.add(vehicleInfo);

        vehicleInfo = new VehicleInfo();
        vehicleInfo.setTenantVehicleId("222222222");
        vehicleInfo.setVehicleNo("蒙B56789");
        vehicleInfo.setVehicleStatus(3);
        vehicleInfo.setVehicleLoad(load);
        vehicleInfo.setCreateTime("2020-12-20T23:59:59");
        vehicleInfo.setVehicleType("2");
        vehicleInfo.setVehicleBizType(1);
        vehicleInfo.setWheDefault("0");
        list.add(vehicleInfo);

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Two vehicle types whose codes and values are 1 and 2.
     */
    private static <T> void findVehicleTypeList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<VehicleTypeInfo> list = new ArrayList<>();
        VehicleTypeInfo vehicleTypeInfo = new VehicleTypeInfo();
        vehicleTypeInfo.setDicCode("1");
        vehicleTypeInfo.setDicValue("1");
        vehicleTypeInfo.setValueLabel("牵引车");
        list.add(vehicleTypeInfo);

        vehicleTypeInfo = new VehicleTypeInfo();
        vehicleTypeInfo.setDicCode("2");
        vehicleTypeInfo.setDicValue("2");
        vehicleTypeInfo.setValueLabel("挂车");
        list.add(vehicleTypeInfo);

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Three melt records built from concatenated strings. For i = 1 the heat number is 100001, the
     * memo is 22.98 followed by 10 (giving 22.9810), the weight is 41 and the quantity is bg1.
     */
    private static <T> void getHeatNoList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<MeltInfo> list = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            MeltInfo info = new MeltInfo();
            info.setHeatNo("10000"+i);
            info.setSectionTypeMemo("22.98"+(10 * i));
            info.setWgt("4"+i);
            info.setProdQty("bg"+i);
            list.add(info);
        }

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * One config entry with status 1 and value 1.
     */
    private static <T> void getCnfList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<ConfigInfo> list = new ArrayList<>();
        ConfigInfo info = new ConfigInfo();
        info.setStatus(1);
        info.setCnfValue("1");
        list.add(info);

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Two common lines: type 1 is defined by region codes and names, type 2 by client, goods and
     * place ids and names. In the first line the same boxed codes fill both loading and unloading,
     * so both ends name the same area.
     */
    private static <T> void findCommonLine(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                          @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<CommonLine> list = new ArrayList<>();
        CommonLine line = new CommonLine();
        line.setDriverRouteType(1);
        Integer xx = 110000;
        line.setLoadingProvCode(xx);
        line.setLoadingProvName("北京市");
        Integer y = 110100;
        line.setLoadingCityCode(y);
        line.setLoadingCityName("北京市");
        Integer z = 110105;
        line.setLoadingDistCode(z);
        line.setLoadingDistName("朝阳区");
        line.setUnloadingProvCode(xx);
        line.setUnloadingProvName("北京市");
        line.setUnloadingCityCode(y);
        line.setUnloadingCityName("北京市");
        line.setUnloadingDistCode(z);
        line.setUnloadingDistName("朝阳区");
        list.add(line);

        line = new CommonLine();
        line.setDriverRouteType(2);
        // The boxed Long id 1 fills the client, goods, loading and unloading ids alike.
        Long id = 1L;
        line.setClientId(id);
        line.setClientName("xxxx煤矿公司");
        line.setGoodsItemId(id);
        line.setGoodsItemName("煤");
        line.setLoadingPlaceId(id);
        line.setLoadingPlaceName("xxxxxxx装点");
        line.setUnloadingPlaceId(id);
        line.setUnloadingPlaceName("cccccc卸点");
        list.add(line);

        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Four stations named with the index. Oil name, provider, store type and phone are the same
     * for all of them.
     */
    private static <T> void findNearStationList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                           @NonNull HttpServiceManager.ArrayCallBack<T> c) {
        List<NearStationData> list = new ArrayList<>();
        for(int i = 0; i < 4; i++) {
            NearStationData data = new NearStationData();
            data.setOilsStationName("加油站"+i);
            data.setOilsStationAddr("加油站xx路"+i+"号");
            data.setOilName("92#");
            data.setProviderName("aaaaa");
            // i % 2 makes ret4 alternate 0, 1, 0, 1 across the four stations.
            data.setRet4(""+(i%2));
            data.setStoreType("3");
            data.setMobile("13311223344");
            list.add(data);
        }
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        c.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Two error records: id 1 with status 1 and type 29, and id 2 with status 4 and type 38. Both
     * share one creation-time string.
     */
    private static <T> void requestErrorTaskDetail(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.ArrayCallBack<T> arrayCallBack) {
        List<AbnormalInfo> list = new ArrayList<>();
        AbnormalInfo info = new AbnormalInfo();
        info.setId(1L);
        info.setStatus(1);
        info.setType(29);
        info.setReason("运单轨迹异常");
        info.setCreateTime("2023-05-05 23:59:59");
        list.add(info);
        info = new AbnormalInfo();
        info.setId(2L);
        info.setStatus(4);
        info.setType(38);
        info.setReason("OCR识别装货磅单异常");
        info.setCreateTime("2023-05-05 23:59:59");
        list.add(info);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        arrayCallBack.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Five points with names suffixed 0 to 4. All share point id 1, so only the name tells them
     * apart.
     */
    private static <T> void queryWarePointBox(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                   @NonNull HttpServiceManager.ArrayCallBack<T> arrayCallBack) {
        List<SimpleGateInfo> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            SimpleGateInfo info = new SimpleGateInfo();
            info.setPointId(1L);
            info.setPointName("耐火门岗"+i);
            list.add(info);
        }
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        arrayCallBack.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * One charging record with type 1 whose apply time and end time are the same string.
     */
    private static <T> void findApplyChargeElectric(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                              @NonNull HttpServiceManager.ArrayCallBack<T> arrayCallBack) {
        List<ChargeElectricRecordInfo> list = new ArrayList<>();
        ChargeElectricRecordInfo info = new ChargeElectricRecordInfo();
        info.setApplyNo("202200330033004444");
        info.setChargeType(1);
        info.setApplyTime("2022-01-01 12:22:33");
        info.setApplyEndTime("2022-01-01 12:22:33");
        info.setVehicleNo("湖A12345");
        info.setStationName("测试充电站");
        info.setChargePileName("A22");
        list.add(info);
        String json = JsonUtil.objectToString(list);
        System.out.println(">>>>>>>>> 返回: " + json);
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        arrayCallBack.onResponse(new Gson().fromJson(json, type));
    }

    /**
     * Field-less object response with an empty message string.
     */
    private static <T> void updatePassword(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.BaseCallBack baseCallBack) {
        Object o = new Object();
        String json = JsonUtil.objectToString(o);
        System.out.println(">>>>>>>>> 返回: " + json);
        baseCallBack.onResponse(JsonUtil.jsonToBean(json, clazz), "");
    }

    /**
     * x is set to 3, so only case 3 runs and the long text becomes the message. Cases 1 and 2
     * share the shorter text, and any other value leaves the message empty. The same 3 is also
     * serialized as the response body.
     */
    private static <T> void checkDriverAccount(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                           @NonNull HttpServiceManager.BaseCallBack baseCallBack) {
        Integer x = 3;
        String message = "";
        // Unboxing x gives the switch a primitive selector; a null x would throw
        // NullPointerException at this assignment.
        int y = x;
        switch (y) {
            case 1:
            case 2:
                message = "司机资料信息不完整，请前去维护";
                break;
            case 3:
                message = "驾驶员需在银行卡管理中，绑定驾驶员本人银行卡，并升级为结算账户，后方可正常接单提现。如有疑问可通过APP/公众号在线客服或客服电话021-00000000与我们联系。";
                break;
            default:
                break;
        }
        String json = JsonUtil.objectToString(x);
        System.out.println(">>>>>>>>> 返回: " + json);
        baseCallBack.onResponse(JsonUtil.jsonToBean(json, clazz), message);
    }

    /**
     * Field-less object sent with message 111, the same message requestWaitTask sends.
     */
    private static <T> void requestCommitAppeal(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                               @NonNull HttpServiceManager.BaseCallBack baseCallBack) {
        Object o = new Object();
        String json = JsonUtil.objectToString(o);
        System.out.println(">>>>>>>>> 返回: " + json);
        baseCallBack.onResponse(JsonUtil.jsonToBean(json, clazz), "111");
    }

    /**
     * Uses the same plan and remaining figures as requestDriverTask, but answers through
     * BaseCallBack with message 111 and sets no entrustment group id or request number.
     */
    private static <T> void requestWaitTask(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                @NonNull HttpServiceManager.BaseCallBack baseCallBack) {
        BgWaitTaskInfo info = new BgWaitTaskInfo();
        Long one = 1L;
        info.setDriverTaskId(one);
        info.setEntrustmentFormGroupNo("RWD202304010006");
        info.setPlanWeight(new BigDecimal(9999));
        info.setRemainingWeight(new BigDecimal(2300));
        info.setPlanTrainNumber(1000);
        info.setRemainingTrainNumber(523);
        info.setGoodsItemNames("粉煤灰");
        info.setRemark("无");
        info.setDispatchEndTime(new Date());
        info.setCreateTime(new Date());

        String json = JsonUtil.objectToString(info);
        System.out.println(">>>>>>>>> 返回: " + json);
        baseCallBack.onResponse(JsonUtil.jsonToBean(json, clazz), "111");
    }

    /**
     * Two allocation records, ids 00001 and 00002, with the same client, places and spec, each
     * planned at 100 and forecast at 20. The page is set to current 1 and total 2, matching the
     * two records; size is left unset.
     */
    private static <T> void requestLoadAllocateList(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                                    @NonNull HttpServiceManager.BaseCallBack baseCallBack) {
        LoadAllocateInfoList page = new LoadAllocateInfoList();
        List<LoadAllocateInfo> records = new ArrayList<>();
        LoadAllocateInfo record = new LoadAllocateInfo();
        record.setEntrustmentGroupDeliveryReleaseId("00001");
        record.setOrderNoTime("WAG23050062-033");
        record.setClientName("内蒙古融金属材料有限公司");
        record.setLoadingPlaceName("包头市昆都伦区包钢博办厂");
        record.setUnloadingPlaceName("包头市昆都伦区中后");
        record.setSpcMark("5.5mm*1500mm*C");
        record.setPlandeliwet(new BigDecimal(100));
        record.setForecastWeight(new BigDecimal(20));
        records.add(record);
        record = new LoadAllocateInfo();
        record.setEntrustmentGroupDeliveryReleaseId("00002");
        record.setOrderNoTime("WAG23050062-034");
        record.setClientName("内蒙古融金属材料有限公司");
        record.setLoadingPlaceName("包头市昆都伦区包钢博办厂");
        record.setUnloadingPlaceName("包头市昆都伦区中后");
        record.setSpcMark("5.5mm*1500mm*C");
        record.setPlandeliwet(new BigDecimal(100));
        record.setForecastWeight(new BigDecimal(20));
        records.add(record);
        page.setRecords(records);
        page.setCurrent(1);
        page.setTotal(2);

        String json = JsonUtil.objectToString(page);
        System.out.println(">>>>>>>>> 返回: " + json);
        baseCallBack.onResponse(JsonUtil.jsonToBean(json, clazz), "");
    }

    /**
     * Checks the callbacks in the order CallBack, ArrayCallBack, BaseCallBack and answers only
     * through the first non-null one. If all three are null, nothing happens and no error is
     * raised.
     */
    private static <T> void defaultCallBack(HashMap<String, Object> map, @NonNull Class<T> clazz,
                                            @Nullable HttpServiceManager.CallBack<T> callBack,
                                            @Nullable HttpServiceManager.ArrayCallBack<T> arrayCallBack,
                                            @Nullable HttpServiceManager.BaseCallBack baseCallBack) {
        // Object callers get clazz rebuilt from a field-less JSON object.
        if (callBack != null) {
            Object o = new Object();
            String json = JsonUtil.objectToString(o);
            callBack.onResponse(JsonUtil.jsonToBean(json, clazz));
        } else if (arrayCallBack != null) {
            List<Object> list = new ArrayList<>();
            String json = JsonUtil.objectToString(list);
            Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
            arrayCallBack.onResponse(new Gson().fromJson(json, type));
        } else if (baseCallBack != null) {
            Object o = new Object();
            String json = JsonUtil.objectToString(o);
            baseCallBack.onResponse(JsonUtil.jsonToBean(json, clazz), "");
        }
    }
}
