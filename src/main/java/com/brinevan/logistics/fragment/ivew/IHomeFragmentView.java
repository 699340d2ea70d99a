/*
 * Declares the callbacks a home view receives, one per kind of result: the home summary, driver
 * and vehicle data, unread message ids, broadcast texts, unfinished and reupload waybills, signing
 * flows, the monthly report, and account and task checks. Each callback carries its own result
 * type, so a caller picks the one matching the data it loaded. onFail carries only a text message.
 */
package com.brinevan.logistics.fragment.ivew;

import com.brinevan.bsul.bean.HomeMonthReportInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.bsul.bean.home.CancelTaskInfo;
import com.brinevan.bsul.bean.home.CheckDriverAndVehicleInfo;
import com.brinevan.bsul.bean.home.HomeInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.IdentifyMsgInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.ReuploadPoundWaybillInfo;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IHomeFragmentView extends IBaseView {

    void showHomeInfoView(HomeInfo result);

    void onFail(String errorMsg);

    void showVehicleInfo(VehicleInfo result);

    void showDriverInfo(DriverInfo result);

    void showUnReadMessage(List<Integer> messageIds);

    void showDriverIdentifyMsgView(IdentifyMsgInfo driverIdentifyMsgInfo);

    void showCheckWaybillView(List<ReuploadPoundWaybillInfo> uploadPoundWaybillInfos);

    void showBroadcast(List<String> list);

    /**
     * Takes a source string next to the waybill list, and the interface puts no rule on its
     * values.
     */
    void showNotFinishTaskView(List<WayBillInfo> wayBillInfos, String source);

    void showVehicleAndPlaceView(WayBillInfo wayTask, VehicleInfo vehicle, PlaceInfo arrivePlace);

    void showFlowSignView(FlowSignInfo flowSignInfo);

    void showMonthReport(HomeMonthReportInfo monthReport);

    /**
     * Takes a boxed Boolean, so an implementer should be ready for null as well as true and false.
     */
    void checkBindTlBankCardSuccess(Boolean result);

    void showCheckDriverErrorTasks(Integer result);

    /**
     * Reports a check as a code, a message and a string array; each is an object type and so may
     * arrive as null.
     */
    void showCheckDriverAccountView(Integer code, String message, String[] result);

    void showCancelTaskMessageView(CancelTaskInfo result);

    void showDriverEpacInfoView(DriverEpacInfo result);

    void showReportDriverInfoSuccess();

    void showReportDriverInfoFail(String errorMsg);

    void showSignAgreementView(List<SimpleSignedAgreementInfo> result);

    void showDriverAndVehicleCheckView(CheckDriverAndVehicleInfo result);

}
