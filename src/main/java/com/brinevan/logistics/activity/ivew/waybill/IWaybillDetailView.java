package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.service.CheckWhiteResult;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * Callbacks for one waybill's detail page. Each method delivers the result of one request. Success
 * and failure of an action are separate methods, with onFail as the general failure path.
 */
public interface IWaybillDetailView extends IBaseView {

    /**
     * Despite the get prefix this returns nothing. It is a call into the view, and the boolean is
     * the only input it receives.
     */
    void getMeasureConfigInfo(boolean isNeedUpload);

    /**
     * @param wDetailInfo 运单明细信息
     */
    void showWaybillDetailView(WayDetailInfo wDetailInfo);
    /**
     * @return 出厂、返厂状态成功
     */
    void showWaybillStatusView(List<TaskStatusList> tsInfos);

    /**
     * @return 到达装/卸货点成功
     */
    void arriveLoadOrUnloadPlace(int type,String msg,LocationInfo locationInfo);
    /**
     * @return 到达装/卸货点失败
     */
    void arriveLoadOrUnloadPlaceFail(String fail);

    /**
     * 请求失败
     */
    void onFail(String msg);

    /**
     * @return 装货/卸货完成成功
     */
    void showFinishLoadView();

    /**
     * @return 获取任务点信息成功
     */
    void showTaskPointMessageView(TaskPointMessageInfo  info);
    /**
     * @return 获取人脸认证的certifyId
     */
    void showGetCertifyIdView(GetCertifyIdResult certifyId);
    /**
     * @return 人脸比对结果
     */
    void showGetFaceMatchResultView(FaceVerifyResult result);
    /**
     * @return 司机人脸识别
     */
    void showCheckDriverFaceVerifyView(Boolean isSignFaceByOld);

    /**
     * @return 校验卸车时间段
     */
    void showCheckSendMOTView(CheckSendMOTResult result, int unloadTime);

    /**
     * Nothing in the signature excludes an empty or null list, so an implementation must handle
     * both.
     */
    void showMOTUnloadedTaskListView(List<UnloadedTaskList> result);

    //上传装货完成的运单照片-定点|周边配送 到装货地
    void showUploadLoadingOperationPhotoSuccess();

    //上传装货完成的运单照片-定点|周边配送 到卸货地
    void showUploadUnloadingOperationPhotoSuccess();

    //上传异常运单照片——到达装货点
    void showUploadAbnormalWaybillInfoSuccess();

    /**
     * @return 卸货完成
     */
    void showUploadUnloadSuccessView();

    /**
     * @return 上传磅单数据成功
     */
    void reUploadSuccess();

    /**
     * @return 显示取消任务成功
     */
    void showCancelWaybillSuccess();

    /**
     * 获取装/卸货点信息列表成功
     *
     * @param placeList 装/卸货点信息列表
     */
    void showDeliveryPlaceView(int isLoad,CheckSendMOTResult result,List<PlaceInfo> placeList);

    /**
     * @return 获取磅单AIDC信息
     */
    void showWeightNoteAIDCView(WeightNoteInfo weightNoteInfo);

    /**
     * @return 执行超时运单
     */
    void showAbnormalWaybillView();

    /**
     * @return 获取电池仓放号信息
     */
    void showVehicleAndPlaceView(VehicleInfo vInfo,PlaceInfo placeInfo,String powerNo);
    /**
     * @return 获取电池信息
     */
    void showVehicleInfoView(VehicleInfo vInfo);
    /**
     * @return 请求取消申请充电
     */
    void showCancelAppTaskView();
    /**
     * @return 电池申请充电
     */
    void showChargeElectricView(ChargeElectricRecordInfo recordInfo);


    /**
     *  车辆、五定申请充电成功调用
     * @return 正在准备充电
     */
    void showChargingElectricView(String inUseNo);

    /**
     * @return 是否有充电申请
     */
    void showExistApplyChargeElectricView(String dateTime);

    /**
     * @return 无充电申请，需要重新申请充电
     */
    void showNoApplyChargeElectricView();

    /**
     * @return 申请过磅成功
     */
    void showApplyMeasureSuccess();

    /**
     * @return 净重超范围
     */
    void showNetWeightOverRunView(String infoStr);

    /**
     * 获取地磅预放行车辆信息和道口号
     * @return 展示地磅预放行车辆信息
     */
    void showMeasurePreviewView(List<AppointMeasureInfo> preViewList);

    /**
     * 上传车辆轨迹成功
     */
    void showUploadVehicleTraceView(UploadRoutResult uploadRoutResult, int fromType);

    /**
     * @return 到达装卸货点自动下单
     */
    void showAutoOrderStatus(AutoOrderInfo autoOrderInfo);

    /**
     * @return 进厂码重新申请成功
     */
    void reapplyOutGateCodeSuccessView();

    /**
     * 高温车发送原因
     *
     * @param diclistInfo 字典项信息
     */
    void showHotSendReasonView(DicListInfo diclistInfo);

    /**
     * 高温车提交信息成功
     *
     *
     */
    void uploadHotSendInfoSuccess();

    /**
     *  修改摇号番号成功
     */
    void updateSwingNumberSuccessView();
    /**
     *  调用ERP API 扫码获取摇号信息失败
     *
     */
    void showErpWeighByErpNumFail();
    /**
     * 调用ERP API 扫码获取摇号信息
     *
     */
    void showErpWeighByErpNumView(ERPInfo erpInfo);

    /**
     *  更新运单状态到指定节点成功
     */
    void updateWaybiiDetailStatusSuccess();

    /**
     * 非异常运单第一次执行更新状态
     */
    void showNonAbnormalWaybillView();

    /**
     * 白名单判断
     * @param isBlack
     */
    void showWhiteResultView(int isBlack, CheckWhiteResult whiteResult);

    /**
     * 适配异常执行设备显示
     * @param epacInfos
     */
    void showDriverEpacInfoView(DriverEpacInfo epacInfos);

    /**
     * 上传适配医执行设备成功
     */
    void showDriverEpacInfoSuccessView();

    /**
     * 通过查询驾驶员异常执行判断该设备是否不可用
     */
    void showDriverEpacInfoInvalidView();

    /**
     * 内部合同
     * @param result
     */
    void showInsideContractsView(List<InsideContractInfo> result);

    /**
     * 运单提货预约成功
     */
    void appointTimeIntoFactorySuccess();

    /**
     * 运单送货预约成功
     */
    void showSignSuccessView();

    /**
     * 查询运费
     * @param result
     */
    void showQueryTaskFeeView(List<WaybillFeeInfo> result);

    /**
     * 到达卸货点成功
     */
    void showArriveUnloadPlaceSuccessView();
    /**
     * This is the load-place counterpart of showArriveUnloadPlaceSuccessView. Unlike
     * arriveLoadOrUnloadPlace it carries no type, message or location, so any state the screen
     * needs must already be held by the implementation.
     */
    void showArriveLoadPlaceSuccessView();
    /**
     * This carries no payload, so the view learns only that the request succeeded, not any result
     * data.
     */
    void showInsideApplyMeasureSuccessView();
    /**
     * type is a primitive and always present, but code is a boxed Integer and may
     * arrive as null. Implementations must check it before unboxing.
     */
    void showCheckVehicleNoView(int type, Integer code ,String message);
}
