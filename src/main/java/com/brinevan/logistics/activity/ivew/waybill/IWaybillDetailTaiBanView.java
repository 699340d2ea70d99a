/*
 * Declares the callbacks of a waybill detail screen that receives measure, ERP weighing,
 * inside-contract, factory entry, vehicle sign-on/off, arrival, face-verification and charging
 * results. It extends IBaseView directly and closely matches IWaybillDetailPurchTaiBanView, but it
 * lacks the four driver EPAC callbacks and showCancelWaybillSuccess. It also has
 * getMeasureConfigInfo where that view has getPurchMeasureConfigInfo. The two are separate types,
 * so a change to one is not carried over to the other.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IWaybillDetailTaiBanView extends IBaseView {

    /**
     * Receives the fee entries as a WaybillFeeInfo list.
     */
    void showQueryTaskFeeView(List<WaybillFeeInfo> waybillFeeInfos);

    //加载运单常规状态
    void showWaybillDetailView(WayDetailInfo wayDetailInfo);

    void showWaybillStatusView(List<TaskStatusList> statusList);

    /**
     * Receives the measure configuration as a single boolean.
     */
    void getMeasureConfigInfo(boolean boolMeasure);

    void showInsideContractsView(List<InsideContractInfo> contractInfoList);

    //判断运单是否包含单次的ERP
    void showErpWeighByErpNumView(ERPInfo erpInfo);

    //判断运单是否包含单次的ERP异常
    void showErpWeighByErpNumFail();

    /**
     * Receives the AppointMeasureInfo list shown before applying for a measure.
     */
    void showMeasurePreviewView(List<AppointMeasureInfo> list);

    //调用内部申请磅单接口成功
    void showInsideApplyMeasureSuccessView();

    /**
     * Factory entry appointment succeeded.
     */
    void appointTimeIntoFactorySuccess();

    /**
     * Vehicle sign-on or sign-off succeeded, reported with an int type.
     */
    void signOnOrOffVehicleSuccess(int type);

    void showCancelAppTaskView();

    /**
     * The third argument is the source given to queryVehicleAndPlace.
     */
    void showVehicleAndPlaceView(VehicleInfo vehicle, PlaceInfo place, String source);

    //重新上传签署图片或者电子签名
    void reUploadSignSuccess(int type);

    //上传车辆位置成功
    void showUploadVehicleTraceView(UploadRoutResult uploadRoutResult, int type);

    //抵达及到达装卸车成功界面
    void arriveLoadOrUnloadPlace(int taskStatus, String placeId, LocationInfo currentInfo);

    //抵达装货地失败
    void arriveLoadOrUnloadPlaceFail(String msg);

    /**
     * Receives, as a boxed Boolean, whether face verification is needed.
     */
    void showCheckDriverFaceVerifyView(Boolean aBoolean);

    void showGetFaceMatchResultView(FaceVerifyResult faceVerifyResult);

    /**
     * Receives the certify ID; the match result comes through showGetFaceMatchResultView.
     */
    void showGetCertifyIdView(GetCertifyIdResult certifyIdResult);

    //获取当前订单状态信息
    void showAutoOrderStatus(AutoOrderInfo autoOrderInfo);

    /**
     * Receives the current charging record.
     */
    void showChargeElectricView(ChargeElectricRecordInfo recordInfo);

    /**
     * Reports, with a message, that a charging application already exists.
     */
    void showExistApplyChargeElectricView(String errMsg);

    //充电中，尚未上传充电电量信息
    void showChargingElectricView(String errMsg);

    //未查询到关联中充电申请信息
    void showNoApplyChargeElectricView();

    /**
     * General failure callback with the error text.
     */
    void onFail(String err);

}
