/*
 * Declares the callbacks of the standard waybill detail screen. IWaybillDetailPurchView extends
 * this interface and IWaybillDetailSaleView extends that one, so every method added here must also
 * be implemented by purchase and sale screens. The methods deliver loaded data such as detail,
 * status, fees, vehicle, charging and face-verification results, and those after the divider
 * report the outcomes of waybill operations. Several callbacks carry an int type or taskStatus
 * next to their payload.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.service.CheckWhiteResult;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.LoadUnloadInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IWaybillDetailNormalView extends IBaseView {

    /**
     * Receives the fee entries of the waybill as a WaybillFeeInfo list.
     */
    void showQueryTaskFeeView(List<WaybillFeeInfo> waybillFeeInfos);

    //加载运单常规状态
    void showWaybillDetailView(WayDetailInfo wayDetailInfo);

    /**
     * Receives the status history as TaskStatusList entries, separately from
     * showWaybillDetailView, which carries the WayDetailInfo.
     */
    void showWaybillStatusView(List<TaskStatusList> statusList);

    //状态为异常时的状态显示界面
    void showAbnormalWaybillView();

    //状态为异常以外状态时的状态显示界面
    void showNonAbnormalWaybillView();

    /**
     * Takes no arguments and asks the screen to dismiss an open alert.
     */
    void closeAlert();

    //加载上报校验结果界面
    void showCheckSendMOTView(CheckSendMOTResult checkSendMOTResult, int type);

    //加载到货任务列表界面
    void showMOTUnloadedTaskListView(List<UnloadedTaskList> list);

    //位置是否在校验位置内的校验信息
    void arriveLoadOrUnloadPlace(int taskStatus, String placeId, LocationInfo currentInfo);

    //获取校验位置的结果
    void getLoadUnloadDistanceSuccess(int type, LoadUnloadInfo loadUnloadInfo);

    //获得服务器时间的结果
    void getServerTimeSuccess(String time);

    //抵达装货地失败
    void arriveLoadOrUnloadPlaceFail(String msg);

    //获取当前订单状态信息
    void showAutoOrderStatus(AutoOrderInfo autoOrder);

    /**
     * Receives an existing charging record; showNoApplyChargeElectricView is the case where none
     * is found.
     */
    void showChargeElectricView(ChargeElectricRecordInfo recordInfo);

    /**
     * Called when no linked charging application exists, so there is no record to pass.
     */
    void showNoApplyChargeElectricView();

    /**
     * Reports, with a message, that a charging application is already present.
     */
    void showExistApplyChargeElectricView(String errMsg);

    //充电中，尚未上传充电电量信息
    void showChargingElectricView(String errMsg);

    /**
     * Loading-photo upload succeeded; the unloading counterpart follows.
     */
    void showUploadLoadingOperationPhotoSuccess();

    void showUploadUnloadingOperationPhotoSuccess();

    /**
     * Confirming the order succeeded; no data comes with it.
     */
    void showConfirmTakeOrderSuccess();

    /**
     * Loading is finished; the unloading counterpart is showUploadUnloadSuccessView.
     */
    void showFinishLoadView();

    //上传卸货成功界面
    void showUploadUnloadSuccessView();

    //联网失败公共提示界面
    void onFail(String err);

    //////////////运单操作层//////////////////////////////////////

    //到达装货地成功界面
    void showArriveLoadPlaceSuccessView();

    /**
     * Arrival at the unloading place succeeded; this pairs with showArriveLoadPlaceSuccessView.
     */
    void showArriveUnloadPlaceSuccessView();

    //上传车辆位置成功
    void showUploadVehicleTraceView(UploadRoutResult uploadRoutResult, int type);

    //车牌号校验结果
    void showCheckVehicleNoView(int type, Integer code, String errorMsg);

    //更新运单状态成功
    void updateWaybiiDetailStatusSuccess();


    //净重超限提示
    void showNetWeightOverRunView(String errStr);

    //水单信息显示
    void showWeightNoteAIDCView(WeightNoteInfo weightNoteInfo);

    //取消运单界面
    void showCancelWaybillSuccess();

    //上传异常运单信息成功界面
    void showUploadAbnormalWaybillInfoSuccess();

    //加载送达地点列表
    void showDeliveryPlaceView(int type, CheckSendMOTResult checkSendMOTResult, List<PlaceInfo> mPlaceList);

    //白名单校验结果
    void showWhiteResultView(int type, CheckWhiteResult checkWhiteResult);

    //加载承运人承运协议书
    void showCarrierCollectionAgreementInfo(CarrierCollectionAgreementInfo mCarrierCollectionAgreementInfo);

    //显示运单取消按钮
    void showCancelAppTaskView();

    //显示车牌号和地点信息
    void showVehicleAndPlaceView(VehicleInfo vehicle, PlaceInfo place, String source);

    //显示车辆信息
    void showVehicleInfoView(VehicleInfo vehicleInfo);

    //重新上传图片
    void reUploadSuccess();

    //任务点距离校验结果
    void showTaskPointMessageView(TaskPointMessageInfo taskPointMessageInfo);

    //获得认证ID
    void showGetCertifyIdView(GetCertifyIdResult mGetCertifyIdResult);

    //加载认证结果
    void showGetFaceMatchResultView(FaceVerifyResult mFaceVerifyResult);

    //加载是否需要人脸识别
    void showCheckDriverFaceVerifyView(Boolean faceVerify);

}
