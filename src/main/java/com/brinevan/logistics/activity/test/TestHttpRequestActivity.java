/*
 * Debug screen with one button handler per backend endpoint. Each handler builds hard-coded
 * parameters and sends them through the HttpServiceManager singleton to the middle-office domain.
 * Most responses are dropped, and a few are printed as JSON to standard output. The callback type
 * picked in each call decides the response shape: CallBack and BaseCallBack get one object, while
 * ArrayCallBack and ArrayCallBackV2 get a list. The last three handlers build a new
 * MainPresenterImpl around the shared no-op mainView, so presenter calls run but their view
 * updates do nothing.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.NoticeInfo;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.bgtask.LoadAllocateInfoList;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.home.CancelTaskInfo;
import com.brinevan.bsul.bean.request.bgtask.ReqLoadAllocate;
import com.brinevan.bsul.bean.request.waybill.ReqArriveLoadOrUnload;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.ErrorWorkLoadInfo;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.IMainView;
import com.brinevan.logistics.presenter.impl.MainPresenterImpl;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.MapUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * ARouter can open this screen by this path string without a compile-time reference to the class.
 */
@Route(path = "/bsul/driver/test/test_http_request_activity")
public class TestHttpRequestActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen only inflates its layout; all requests start from the public onClickX(View)
        // handlers, whose signature matches layout onClick attributes.
        setContentView(R.layout.activity_test_http_request);
    }

    /**
     * Left empty, so any call from ParentActivity to this hook does nothing on this screen.
     */
    @Override
    public void goToNextActivity() {

    }

    /**
     * Posts one waybill id to checkSendMOT and parses the reply into CheckSendMOTResult. Only a
     * success is printed; onFail is empty, so failures make no output.
     */
    public void onClickCheckSendMOT(View v) {
        HashMap<String, Object> map = new HashMap<>();
        // 运单编号
        map.put("taskId", 1713841998700433410L);

        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/checkSendMOT",
                map, CheckSendMOTResult.class, new HttpServiceManager.CallBack<CheckSendMOTResult>() {
                    @Override
                    public void onResponse(CheckSendMOTResult t) {
                        System.out.println(">>>>>> response : " + JsonUtil.objectToString(t));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                }
        );
    }

    /**
     * Sends twenty waybill ids in one request as a single "taskIds" array. requestPOSTArray parses
     * each element of the returned array as an UnloadedTaskList.
     */
    public void onClickMOTQueryTask(View v) {
        HashMap<String, Object> map = new HashMap<>();

        // 运单编号
        List<Long> taskIdList = new ArrayList<>();

        taskIdList.add(1699664684940750850L);
        taskIdList.add(1699668616408690690L);
        taskIdList.add(1699669524999794690L);
        taskIdList.add(1699676547418124289L);
        taskIdList.add(1699678404072927234L);
        taskIdList.add(1710577885462212609L);
        taskIdList.add(1710861944739172354L);
        taskIdList.add(1710897986636713985L);
        taskIdList.add(1710920462687490049L);
        taskIdList.add(1710923063806087169L);
        taskIdList.add(1710924891381780482L);
        taskIdList.add(1710928189430124546L);
        taskIdList.add(1710945356509941762L);
        taskIdList.add(1711239863570989058L);
        taskIdList.add(1712393872693981185L);
        taskIdList.add(1712425153616818178L);
        taskIdList.add(1712507235624632322L);
        taskIdList.add(1713089511868538881L);
        taskIdList.add(1713841998700433410L);
        taskIdList.add(1714161163218550786L);

        map.put("taskIds", taskIdList);

        // The whole list is printed on success, and failures are ignored.
        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/sendMOTGuide",
                map, UnloadedTaskList.class, new HttpServiceManager.ArrayCallBack<UnloadedTaskList>() {
                    @Override
                    public void onResponse(List<UnloadedTaskList> t) {
                        System.out.println(">>>>>> response : " + JsonUtil.objectToString(t));
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    /**
     * Adds or cancels work orders for one task. The body carries the task id plus a "loadNos" list
     * holding one load number.
     */
    public void onClickRequestAddWorkLoadNo(View v) {
        HashMap<String, Object> map = new HashMap<>();

        List<String> loadNoList = new ArrayList<>();
        loadNoList.add("111111");

        map.put("taskId", 1111L);
        map.put("loadNos", loadNoList);

        // The empty string sits in the same argument position that requestPUT below fills with a
        // path suffix. ArrayCallBackV2 hands a parsed list to onFail as well, so only the failure
        // list of ErrorWorkLoadInfo is printed here.
        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/batchAddAndCancelTaskWorkOrder",
                "", map, ErrorWorkLoadInfo.class, new HttpServiceManager.ArrayCallBackV2<ErrorWorkLoadInfo>() {

                    @Override
                    public void onFail(int code, List<ErrorWorkLoadInfo> t, String msg) {
                        System.out.println(">>>>>> " + JsonUtil.objectToString(t));
                    }

                    @Override
                    public void onResponse(List<ErrorWorkLoadInfo> t, String msg) {

                    }
                }
        );
    }

    /**
     * Builds the paged loading query. The bean's fields go into the map flat through
     * MapUtil.objectToMap, and the same bean is also nested as a JSON object under "req".
     */
    public void onClickRequestLoadAllocateList(View v){
        ReqLoadAllocate request = new ReqLoadAllocate();
        // 配载单组合id
        request.setEntrustmentFormGroupId(1683414174159155201L);
        request.setOrderNoTime("2");

        HashMap<String, Object> map = MapUtil.objectToMap(request);
        // 设置当前分页
        map.put("current", 1);
        // 设置分页个数
        if (Config.environmentFlag_ZT == 2) {
            map.put("size", 7);
        } else {
            map.put("size", 100);
        }

        // 封装其他参数
        map.put("req", JsonUtil.objectToJsonObject2(request));

        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverTask/findLoadingDistributePage",
                map, LoadAllocateInfoList.class, new HttpServiceManager.BaseCallBack<LoadAllocateInfoList>() {
                    @Override
                    public void onResponse(LoadAllocateInfoList p, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    /**
     * The body map comes from the request bean with longitude, latitude, speed and angle set as
     * strings. The request is a PUT to arriveUnload.
     */
    public void onClickArriveLoadNew(View v){
        ReqArriveLoadOrUnload request = new ReqArriveLoadOrUnload();
        request.setAmapLongitude("131.222999");
        request.setAmapLatitude("31.00012");
        request.setSpd("133.33");
        request.setAgl("120");

        HashMap<String, Object> map = MapUtil.objectToMap(request);

        StringBuffer sb = new StringBuffer();
        // The suffix is added to the endpoint path, giving
        // "/1668460639355248641?unloadingPlaceId=1666364530106691586". The long is appended as its
        // decimal digits.
        sb.append("/").append("1668460639355248641").append("?unloadingPlaceId=")
                .append(1666364530106691586L);

        HttpServiceManager.getInstance().requestPUT(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/arriveUnload",
                sb.toString(), map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object p) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    /**
     * Asks the config service for the entries with component code appParam and config code
     * driverAppSafetyNotification. The returned list is discarded.
     */
    public void onClickGetSafetyNotification(View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmpCode", "appParam");
        map.put("cnfCode", "driverAppSafetyNotification");

        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList",
                map, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {

                    @Override
                    public void onResponse(List<ConfigInfo> list) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    // 查询司机取消任务消息接口
    public void onClickGetCancelTaskMessage(View v) {
        // The map stays empty, so this GET carries no query parameters of its own. Its values are
        // String because requestGET takes a String map.
        HashMap<String, String> map = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getCancelTaskMessage",
                map, CancelTaskInfo.class, new HttpServiceManager.CallBack<CancelTaskInfo>() {
                    @Override
                    public void onResponse(CancelTaskInfo t) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    /** 是否开启OCR识别 */
    public void onClickOCRConfig(View v) {
        // Uses the same queryCnfList endpoint as the safety notice, but with the ocr component and
        // APPLoadUnload config codes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmpCode", "ocr");
        map.put("cnfCode", "APPLoadUnload");

        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList",
                map, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> list) {
                        // Goes on only when exactly one config entry comes back. A null list, an
                        // empty list or two or more entries all stop here.
                        if (null == list || list.size() == 0 || list.size() > 1) {
                            return;
                        }
                        ConfigInfo info = list.get(0);
                        // OCR counts as off when the value is empty or "0", or when status is 0.
                        // For example, status 1 with value "1" passes this check, while value "0"
                        // returns here.
                        if (null == info || TextUtils.isEmpty(info.getCnfValue()) || TextUtils.equals("0", info.getCnfValue())
                                || info.getStatus() == 0) {
                            return;
                        }
                        if (info.getStatus() == 1) {
                            TextUtils.equals("1", info.getCnfValue());
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    /**
     * 装货小票OCR识别
     */
    public void onClickOCRPoundBill(View v) {
        HashMap<String, Object> map = new HashMap<>();
        // 运单id
        map.put("taskId", "1630048842939072514");
        // 拍摄的图片地址
        map.put("url", "http://bucket.example/temporary/logistics/transport/202304/8ba2801b-b8eb-ada9-37f7953fca61.jpg");

        // The photo address and task id go to the OCR endpoint, and the recognised weight note is
        // parsed into WeightNoteInfo.
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/bgAppOcrByPhoto",
                map, WeightNoteInfo.class, new HttpServiceManager.CallBack<WeightNoteInfo>() {
                    @Override
                    public void onResponse(WeightNoteInfo weightNoteInfo) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    /**
     * Builds a single history track point and uploads it as a batch of one.
     */
    public void onClickUploadHistoryRoute(View v) {
        List<DB_HistoryRoute> data = new ArrayList<>();
        DB_HistoryRoute dbTrack = new DB_HistoryRoute();
        dbTrack.setId("00001");
        dbTrack.setBizId(2000033L);
        dbTrack.setAmapLongitude("131.11111");
        dbTrack.setAmapLatitude("31.333333");
        // The timestamp is the current time, formatted with the DateUtils.YYYY_MM_DD_T_HH_MM_SS
        // pattern.
        dbTrack.setGtm(DateUtils.DateToStringForPattern(new Date(System.currentTimeMillis()), DateUtils.YYYY_MM_DD_T_HH_MM_SS));
        data.add(dbTrack);

        // The list itself is passed as the body instead of a map, so the payload is an array of
        // track points.
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/batchSaveHistoryVehicleTraces",
                data, Object.class, new HttpServiceManager.BaseCallBack<Object>() {

                    @Override
                    public void onResponse(Object o, String s) {

                    }

                    @Override
                    public void onFail(int code, String s) {

                    }
                }
        );
    }

    /**
     * Shared view for the three presenter handlers below. Every callback is empty, so notices,
     * version results, the service phone and progress dialogs never reach the screen.
     */
    private IMainView mainView = new IMainView() {

        @Override
        public void showNoticeDialog(List<NoticeInfo> noticeInfoList) {

        }

        @Override
        public void showAppVersionUpdateFail() {

        }

        @Override
        public void showAppVersionUpdateView(VersionInfo versionInfo) {

        }

        @Override
        public void showProgressDialog(String tips) {

        }

        @Override
        public void hideProgressDialog() {

        }

        @Override
        public void getCustomerServicePhoneFail() {

        }

        @Override
        public void getCustomerServicePhoneSuccess(String phone) {

        }

        @Override
        public void getTrackUploadTypeSuccsee(int realTimeTrackUploadType) {

        }

        @Override
        public void getTrackUploadTypeFail() {

        }
    };

    public void onClickNotice(View v) {
        // Each click makes a new presenter, and nothing keeps a reference to it once the call
        // returns.
        new MainPresenterImpl(mainView).findNoticePopWindow();
    }

    public void onClickGetServicePhone(View v) {
        new MainPresenterImpl(mainView).getCustomerServicePhone();
    }

    public void onClickGetVersionUpdate(View v) {
        // Passes the current app version from Config.getVersion() to the update check.
        new MainPresenterImpl(mainView).getAppVersionUpdate(Config.getVersion());
    }
}
