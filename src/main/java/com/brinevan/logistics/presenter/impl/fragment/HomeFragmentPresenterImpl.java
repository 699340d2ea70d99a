/*
 * Drives the driver home screen by sending requests through the shared HttpServiceManager
 * singleton and passing each result to the one IHomeFragmentView given to the constructor. Most
 * methods follow the same steps: show a progress dialog, send a request to a path on the
 * middle-office domain, then in the callback hide the dialog and give the result or error text to
 * a matching view method. A few methods go further. queryVehicleAndPlace starts a second request
 * from inside the first response. compensationLogic reads pending orders from the local database.
 * checkDriverErrorTasks and checkDriverAccount can skip the network based on stored preferences or
 * the build channel.
 */
package com.brinevan.logistics.presenter.impl.fragment;

import android.text.TextUtils;

import com.brinevan.bsul.bean.HomeMonthReportInfo;
import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.bsul.bean.home.CancelTaskInfo;
import com.brinevan.bsul.bean.home.CheckDriverAndVehicleInfo;
import com.brinevan.bsul.bean.home.HomeInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.IdentifyMsgInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.PlaceInfoList;
import com.brinevan.bsul.bean.waybill.ReuploadPoundWaybillInfo;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.LogisticsSteel;
import com.brinevan.logistics.business_logic.waybill.Logic_Mot_Waybill;
import com.brinevan.logistics.fragment.ivew.IHomeFragmentView;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.presenter.fragment.IHomeFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.MapUtil;
import com.brinevan.logistics.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state besides the view reference. Each method builds its own parameter map, so requests
 * share nothing except the view that receives their results.
 */
public class HomeFragmentPresenterImpl implements IHomeFragmentPresenter {

    /**
     * Receives every callback in this presenter. It is set once in the constructor and never
     * reassigned here, so the null checks in the methods only take effect when the presenter was
     * built with a null view.
     */
    private IHomeFragmentView view;

    /**
     * Binds the presenter to one view. Nothing is requested until a method is called.
     */
    public HomeFragmentPresenterImpl(IHomeFragmentView view) {
        this.view = view;
    }

    /**
     * Sends no parameters and passes the HomeInfo response, unchecked, to showHomeInfoView.
     */
    @Override
    public void getHomeInfo() {

        // Returning before the dialog is shown means no dialog is opened when there is no view to
        // close it.
        if (view == null)
            return;

        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();

        // Every request in this class goes to Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN plus a
        // relative path. requestPOST decodes one object of the given class and delivers it to a
        // CallBack.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/loginLoading/driverLoginInit", map, HomeInfo.class,new HttpServiceManager.CallBack<HomeInfo>() {

                    @Override
                    public void onResponse(HomeInfo res) {
                        // The callback checks the view again before touching it, matching the
                        // guard at the start of the method.
                        if (view == null)
                            return;

                        // On both the success and failure paths the dialog is hidden before the
                        // view is updated, so showHomeInfoView runs with the dialog already
                        // closed.
                        view.hideProgressDialog();
                        view.showHomeInfoView(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });

    }

    /**
     * Fetches broadcast strings. A null list only closes the dialog, while an empty but non-null
     * list is still passed to showBroadcast.
     */
    @Override
    public void getBroadcast() {

        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();
        // requestPOSTArray decodes the body as a list of the element class given, here String, and
        // delivers it to an ArrayCallBack.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/homepage/findPollingBroadcast", map, String.class,new HttpServiceManager.ArrayCallBack<String>() {

                    @Override
                    public void onResponse(List<String> res) {

                        view.hideProgressDialog();
                        if (res != null) {
                            view.showBroadcast(res);
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * The source argument is never sent to the server. It is captured as final and handed back
     * unchanged to showNotFinishTaskView together with the unfinished waybill list. A null list
     * skips that call once the dialog closes.
     */
    @Override
    public void getFindNotFinishTask(final String source) {

        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<String, Object>();

        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/homepage/findNotFinishTask", map, WayBillInfo.class, new HttpServiceManager.ArrayCallBack<WayBillInfo>() {
                    @Override
                    public void onResponse(List<WayBillInfo> res) {

                        view.hideProgressDialog();
                        if (res != null) {
                            view.showNotFinishTaskView(res, source);

                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * Follows the same show, request, hide steps for the month report. A null report only closes
     * the dialog.
     */
    @Override
    public void findMonthReport() {
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/homepage/findMonthReport", map, HomeMonthReportInfo.class, new HttpServiceManager.CallBack<HomeMonthReportInfo>() {
                    @Override
                    public void onResponse(HomeMonthReportInfo res) {

                        view.hideProgressDialog();
                        if (res != null) {
                            view.showMonthReport(res);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.hideProgressDialog();
                        view.onFail(errMsg);

                    }
                });

    }

    /**
     * Runs without a progress dialog, so nothing needs hiding. The integer list goes to
     * showUnReadMessage even when it is null, and a failure causes no view update at all.
     */
    @Override
    public void getUnreadMessage() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "sms/dispatch/getSmsTypes", map, Integer.class, new HttpServiceManager.ArrayCallBack<Integer>() {

                    @Override
                    public void onResponse(List<Integer> res) {

                        if (view == null)
                            return;

                        view.showUnReadMessage(res);

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Loads DriverEpacInfo, checking the view at the start and in both callbacks. Errors go
     * through the general onFail.
     */
    @Override
    public void getDriverEpacInfo() {

        if (view == null)
            return;

        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/getDriverEpacInfo", map, DriverEpacInfo.class,new HttpServiceManager.CallBack<DriverEpacInfo>() {

                    @Override
                    public void onResponse(DriverEpacInfo res) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.showDriverEpacInfoView(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });

    }

    /**
     * Sends a place code with two coordinates under the keys placecode, log and lat. The doubles
     * are boxed as Double values in the Object-valued map.
     */
    @Override
    public void reportDriverInfo(String code, double log, double lat) {

        if (view == null)
            return;

        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("placecode", code);
        map.put("log", log);
        map.put("lat", lat);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "synthetical/driverScanCode/insert", map, Object.class,new HttpServiceManager.CallBack<Object>() {

                    // The Object-typed response body is ignored. Reaching onResponse is what
                    // counts as success, reported through showReportDriverInfoSuccess.
                    @Override
                    public void onResponse(Object res) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.showReportDriverInfoSuccess();
                    }

                    // Failures go to the dedicated showReportDriverInfoFail with the server
                    // message, not the general onFail.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showReportDriverInfoFail(errMsg);
                    }
                });
    }

    /**
     * Uses GET, so the parameter map is typed String to String, and it is sent empty. Failures
     * reuse showReportDriverInfoFail, the same view method reportDriverInfo uses.
     */
    @Override
    public void getDriverIdentifyMsg() {

        if (view == null)
            return;

        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<String, String>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverIdentiyMsg", map, IdentifyMsgInfo.class,new HttpServiceManager.CallBack<IdentifyMsgInfo>() {

                    @Override
                    public void onResponse(IdentifyMsgInfo res) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.showDriverIdentifyMsgView(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.showReportDriverInfoFail(errMsg);
                    }
                });
    }

    /**
     * Fetches a list of ReuploadPoundWaybillInfo items with an empty body.
     */
    @Override
    public void checkWaybill() {

        if (view == null)
            return;

        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkWaybill", map, ReuploadPoundWaybillInfo.class,new HttpServiceManager.ArrayCallBack<ReuploadPoundWaybillInfo>() {

                    @Override
                    public void onResponse(List<ReuploadPoundWaybillInfo> res) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        // A null list and an empty list both just close the dialog. Only a list
                        // with at least one entry reaches showCheckWaybillView.
                        if (res != null && res.size() != 0) {
                            view.showCheckWaybillView(res);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;

                        view.hideProgressDialog();
                        view.showReportDriverInfoFail(errMsg);
                    }
                });
    }

    /**
     * Loads every MOTOrderInfo row from the local database through DBManager and, if any exist,
     * posts all their task ids in a single request. No progress dialog is used, and nothing is
     * sent when the load returns null or no rows.
     */
    @Override
    public void compensationLogic() {
        List<MOTOrderInfo> result = DBManager.getInstance().loadAllData(
                MOTOrderInfo.class);

        if (result != null && result.size() != 0) {

            // A trace line is printed to standard error only when the environment flag equals 2.
            // Any other value prints nothing.
            if (Config.environmentFlag_ZT == 2) {
                System.err.println(">>>>> MOT 进入网货平台补偿逻辑");
            }

            // Ids are collected in load order and duplicates are kept. For example, three stored
            // orders with task ids 7, 7 and 9 produce taskIds [7, 7, 9] in the body.
            List<Long> taskIds = new ArrayList<Long>();
            for (MOTOrderInfo info : result) {
                taskIds.add(info.getTaskId());
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("taskIds", taskIds);
            HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                    "mobile/waybill/sendMOTGuide", map, UnloadedTaskList.class, new HttpServiceManager.ArrayCallBack<UnloadedTaskList>() {


                        @Override
                        public void onResponse(List<UnloadedTaskList> res) {
                            // This guard skips the supplementary upload entirely when no view is
                            // held, even though the upload call below never touches the view.
                            if (view == null) {
                                return;
                            }

                            // Passes the returned UnloadedTaskList items, the LogisticsSteel
                            // singleton and this callback object itself to
                            // Logic_Mot_Waybill.supplyUploadMOT. The view is not updated here.
                            Logic_Mot_Waybill.supplyUploadMOT(LogisticsSteel.getInstance(),this,res);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            if (view == null) {

                            }
                        }
                    });
        }

    }

    /**
     * Uses GET with an empty map and passes the DriverInfo, unchecked, to showDriverInfo after
     * closing the dialog.
     */
    @Override
    public void getDriverInfo() {

        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName", map, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo res) {

                        view.hideProgressDialog();

                        view.showDriverInfo(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        view.hideProgressDialog();

                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * Follows the same steps as getDriverInfo for the default vehicle, delivered through
     * showVehicleInfo.
     */
    @Override
    public void getDefaultVehicle() {

        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDefaultVehicleByLoginName", map, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo res) {

                        view.hideProgressDialog();

                        view.showVehicleInfo(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        view.hideProgressDialog();

                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * Sends without waiting on the outcome: the request object is converted to a parameter map
     * with MapUtil.objectToMap and posted without a dialog. Both the response and any failure are
     * ignored, so the caller gets no signal back.
     */
    @Override
    public void sendAppPushLog(ReqMOTAppPushLog reqMOTAppPushLog) {
        if (view == null) {
            return;
        }

        HashMap<String, Object> motTraceParams = MapUtil.objectToMap(reqMOTAppPushLog);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "freightNetwork/saveAppPushLog", motTraceParams, Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object res) {


                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {


                    }
                });
    }

    /**
     * Two chained lookups share one progress dialog, which opens here and is closed only by the
     * inner callbacks or by the outer failure path. The waybill info and place id are final so the
     * inner callback can read them.
     */
    @Override
    public void queryVehicleAndPlace(final WayBillInfo info, String vehicleNum, final Long placeId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("vehicleNo", vehicleNum);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleByVehicleNo", hashMap, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {

                    @Override
                    public void onResponse(VehicleInfo res) {

                        if (view == null) {
                            return;
                        }

                        // Copies the vehicle response into a final local because the inner
                        // callback's own parameter, also named res, hides the outer one. Without
                        // the copy the vehicle could not be reached there.
                        final VehicleInfo dataInfo = res;
                        HashMap<String, Object> map = new HashMap<>();

                        // The place id is wrapped in a one-element Long array, so a null placeId
                        // is sent as an array holding null, not left out.
                        map.put("placeIdList", new Long[]{placeId});

                        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                                "freightNetwork/getDeliveryPlace", map, PlaceInfoList.class,
                                new HttpServiceManager.CallBack<PlaceInfoList>() {

                                    @Override
                                    public void onResponse(PlaceInfoList res) {

                                        if (view == null) {
                                            return;
                                        }

                                        view.hideProgressDialog();

                                        // Exactly one place must come back. A null response, a
                                        // null list, an empty list or a list of two or more places
                                        // all fall through to the fixed error message instead of
                                        // showVehicleAndPlaceView.
                                        if (res != null && res.getPlaceList() != null && res.getPlaceList().size() == 1) {
                                            view.showVehicleAndPlaceView(info, dataInfo, res.getPlaceList().get(0));
                                        } else {
                                            // The fixed message goes through onFail, so to the
                                            // view this case looks the same as a network failure.
                                            view.onFail("卸点信息不对");
                                        }

                                    }

                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                        // A failed place lookup closes the dialog and reports
                                        // the error to the view.
                                        if (view == null) {
                                            return;
                                        }
                                        view.hideProgressDialog();
                                        view.onFail(errMsg);

                                    }
                                });
                    }

                    // A failed vehicle lookup ends the chain before the place request is ever
                    // made.
                    @Override
                    public void onFail(int errCode, String errMsg) {

                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });

    }

    /**
     * Fetches the cancel-task message by GET and passes the CancelTaskInfo, unchecked, to
     * showCancelTaskMessageView.
     */
    @Override
    public void getCancelTaskMessage() {

        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getCancelTaskMessage", map, CancelTaskInfo.class, new HttpServiceManager.CallBack<CancelTaskInfo>() {

                    @Override
                    public void onResponse(CancelTaskInfo res) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.showCancelTaskMessageView(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        if (view == null) {
                            return;
                        }


                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * Sends a PUT whose path is extended with a slash plus the task id. For example, task id 42
     * adds the suffix /42 to mobile/waybill/agreeCancelTask, and a null taskId becomes the text
     * null. Both outcomes only close the dialog and make no further call into the view.
     */
    @Override
    public void agreeCancelTask(final Long taskId) {

        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/agreeCancelTask", "/" + taskId, new HashMap<String, Object>(), Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object res) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                    }
                });


    }

    /**
     * Mirrors agreeCancelTask against the refuse path, with the same id suffix and the same
     * dialog-only handling of success and failure.
     */
    @Override
    public void refuseCancelTask(Long taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/refuseCancelTask", "/" + taskId, new HashMap<String, Object>(), Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object res) {

                        if (view == null) {

                            return;
                        }

                        view.hideProgressDialog();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Checks the driver account. qrCodeArr is never sent to the server; it is handed back to
     * showCheckDriverAccountView together with the result.
     */
    @Override
    public void checkDriverAccount(ReqCheckDriverAccount reqCheckDriverAccount, final String[] qrCodeArr) {
        if (view == null) {

            return;
        }
        view.showProgressDialog("");
        // The map is built before the channel check, so the conversion runs even when no request
        // is sent.
        HashMap<String, Object> hashMap = MapUtil.objectToMap(reqCheckDriverAccount);
        // On one specific build channel the server check is skipped. The dialog just opened is
        // closed, and the view gets result 0 with an empty message in place of a server answer.
        if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            if (view == null) {
                return;
            }

            view.hideProgressDialog();
            view.showCheckDriverAccountView(0, "", qrCodeArr);
            return;
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/checkDriverAccount", hashMap, Integer.class, new HttpServiceManager.BaseCallBack<Integer>() {
                    @Override
                    public void onResponse(Integer res, String msg) {

                        if (view == null) {

                            return;
                        }

                        view.hideProgressDialog();
                        view.showCheckDriverAccountView(res, msg, qrCodeArr);
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * Reads the stored dialog mode to decide whether to query unprocessed trace error tasks. Modes
     * "", "1" and "3" always query. Mode "2" queries only when the stored click time differs from
     * today's date formatted as yyyy-MM-dd, so no request is made on a day matching that stored
     * value. Any other value, including null, sends nothing.
     */
    @Override
    public void checkDriverErrorTasks() {
        if ("".equals(PrefsUtils.getInstance().getValueFromKey(Constants.WAYBILL_ERROR_DIALOG_MODE)) ||
                "1".equals(PrefsUtils.getInstance().getValueFromKey(Constants.WAYBILL_ERROR_DIALOG_MODE)) ||
                ("2".equals(PrefsUtils.getInstance().getValueFromKey(Constants.WAYBILL_ERROR_DIALOG_MODE))
                        && !getTime("yyyy-MM-dd").equals(PrefsUtils.getInstance().getValueFromKey(Constants.WAYBILL_ERROR_DIALOG_CLICK_TIME)))||
                "3".equals(PrefsUtils.getInstance().getValueFromKey(Constants.WAYBILL_ERROR_DIALOG_MODE))) {

            // No dialog is shown by this method. The Integer response is passed, unchecked, to
            // showCheckDriverErrorTasks.
            HashMap<String, Object> hashMap = new HashMap<>();
            HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                    "mobile/homepage/checkDriverUnProcessedTraceErrorTasks", hashMap, Integer.class, new HttpServiceManager.CallBack<Integer>() {


                        @Override
                        public void onResponse(Integer isErrorTasks) {

                            if (view == null) {
                                return;
                            }

                            view.hideProgressDialog();
                            view.showCheckDriverErrorTasks(isErrorTasks);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                            if (view == null) {
                                return;
                            }

                            view.hideProgressDialog();
                            view.onFail(errMsg);
                        }
                    });
        }
    }

    /**
     * The varargs types are wrapped by Arrays.asList into a fixed-size list under agreementTypes,
     * and calling with no arguments sends an empty list. No progress dialog is used, a null
     * response is ignored, and an empty list still reaches showSignAgreementView.
     */
    @Override
    public void requestIsSignAgreement(Integer... agreementTypes) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("agreementTypes", Arrays.asList(agreementTypes));
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/isSignNew", hashMap, SimpleSignedAgreementInfo.class, new HttpServiceManager.ArrayCallBack<SimpleSignedAgreementInfo>() {
                    @Override
                    public void onResponse(List<SimpleSignedAgreementInfo> res) {

                        if (res == null) {

                            return;
                        }
                        view.showSignAgreementView(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * Takes an array instead of varargs but builds the same agreementTypes list. Unlike
     * requestIsSignAgreement, it shows a progress dialog and checks the view before and after the
     * request.
     */
    @Override
    public void requestGetFlowSignUrl(Integer[] agreementTypes) {

        if (view == null) {
            return;
        }

        view.showProgressDialog("");

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("agreementTypes", Arrays.asList(agreementTypes));

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/contractAndAgree/getFlowSignUrl", hashMap, FlowSignInfo.class, new HttpServiceManager.CallBack<FlowSignInfo>() {
                    @Override
                    public void onResponse(FlowSignInfo res) {

                        if (view == null) {

                            return;
                        }
                        view.hideProgressDialog();
                        view.showFlowSignView(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        if (view == null) {

                            return;
                        }

                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * Formats the current moment with the given pattern in the default time zone and locale. A new
     * SimpleDateFormat is made on each call, so no formatter instance is shared between calls.
     * With "yyyy-MM-dd" it gives a four-digit year, then a two-digit month and a two-digit day
     * joined by hyphens.
     */
    private String getTime(String pattern) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Runs the combined driver and vehicle check with an empty body and passes the
     * CheckDriverAndVehicleInfo to showDriverAndVehicleCheckView once the dialog is closed.
     */
    @Override
    public void driverAndVehicleCheck() {
        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/loginLoading/driverAndVehicleCheck", hashMap, CheckDriverAndVehicleInfo.class, new HttpServiceManager.CallBack<CheckDriverAndVehicleInfo>() {
                    @Override
                    public void onResponse(CheckDriverAndVehicleInfo res) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.showDriverAndVehicleCheckView(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });
    }

    /**
     * Posts to the checkBindTlBankCard path with an empty body. The Boolean result goes unchanged
     * to checkBindTlBankCardSuccess, and failures go to onFail.
     */
    @Override
    public void checkBindTlBankCard() {
        if (view == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/checkBindTlBankCard", hashMap, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
                    @Override
                    public void onResponse(Boolean res) {
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.checkBindTlBankCardSuccess(res);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.onFail(errMsg);
                    }
                });
    }
}
