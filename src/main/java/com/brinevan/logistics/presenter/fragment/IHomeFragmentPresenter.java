/*
 * Home screen contract covering driver, vehicle, bank card, broadcast, message, waybill,
 * cancel-task, agreement, push-log and location calls. Every method returns void, so results reach
 * the caller another way.
 */
package com.brinevan.logistics.presenter.fragment;

import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.waybill.WayBillInfo;

public interface IHomeFragmentPresenter {

    void getDriverInfo();

    void checkBindTlBankCard();

    void getDriverIdentifyMsg();

    void getDriverEpacInfo();

    void getBroadcast();

    void getUnreadMessage();

    void getHomeInfo();

    void getDefaultVehicle();

    void checkWaybill();

    void driverAndVehicleCheck();

    void checkDriverErrorTasks();

    void compensationLogic();

    /**
     * Agreeing and refusing take the same boxed Long task id, so null compiles.
     */
    void agreeCancelTask(Long taskId);

    void refuseCancelTask(Long taskId);

    /**
     * contents is an untyped String array passed beside the request; this interface fixes neither
     * its length nor its meaning.
     */
    void checkDriverAccount(ReqCheckDriverAccount args, String[] contents);

    void findMonthReport();

    void getCancelTaskMessage();

    void requestIsSignAgreement(Integer... agreementTypes);

    /**
     * Takes an array, while requestIsSignAgreement takes varargs of the same element type.
     */
    void requestGetFlowSignUrl(Integer[] agreementTypes);

    void sendAppPushLog(ReqMOTAppPushLog reqMOTAppPushLog);

    void getFindNotFinishTask(String source);

    void queryVehicleAndPlace(WayBillInfo data, String vehicleNum, Long placeId);

    /**
     * Longitude comes before latitude; both are doubles, so a swap compiles.
     */
    void reportDriverInfo(String placeCode, double longitude, double latitude);
}
