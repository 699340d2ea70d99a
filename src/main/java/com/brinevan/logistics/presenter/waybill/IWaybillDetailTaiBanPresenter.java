/*
 * Declares the requests a waybill-detail screen can issue: trace upload, measurement, face
 * verification, charging, sign-on and sign-off, factory-entry scheduling and auto-order settings.
 * Every method returns void, so any result has to reach the caller through some channel other than
 * a return value.
 */
package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.request.waybill.ReqSignOnOrOffVehicle;
import com.brinevan.bsul.bean.user.AutoOrderInfo;

public interface IWaybillDetailTaiBanPresenter {

    /**
     * traceType is a plain int, so the type system does not limit which values callers pass.
     */
    void uploadVehicleTrace(ReqTraceInfo reqTraceInfo, int traceType);

    /**
     * Takes orderId as a Long, while checkDriverFaceVerify takes its orderId as a String.
     */
    void getInsideContracts(Long orderId);

    /**
     * 请求测量配置
     */
    void getMeasureConfig();

    /**
     * 内部测量
     *
     * @param request
     */
    void insideApplyMeasure(ReqInsideApplyMeasure request);

    void getErpWeighByErpNum(String erpNum);

    void cancelAppTask(String wayBillNo);

    /**
     * 测量预览
     * @param orderId
     */
    void getMeasurePreview(Long orderId);

    /**
     * getFaceMatchResult, declared next, also takes a certifyId, along with a task id and the same
     * kind of tenantDriverId used here.
     */
    void getCertifyId(String tenantDriverId,String metaInfo);
    /**
     * 人脸比对结果
     */
    void getFaceMatchResult(String taskId, String certifyId, String tenantDriverId);

    /**
     * 查询车辆及地点
     * @param vehicleNo
     * @param placeId
     * @param source
     */
    void queryVehicleAndPlace(String vehicleNo, Long placeId, String source);

    void unloadCheckApplyChargeElectric(String wayBillNo);

    /**
     * 查询充电费用
     * @param taskNo
     * @param longitude
     * @param latitude
     */
    void queryChargeElectric(String taskNo, double longitude, double latitude);

    void checkDriverFaceVerify(String orderId);

    /**
     * 查询运单详情
     * @param taskId
     */
    void findWaybillDetail(String taskId);

    /**
     * 查询运单轨迹状态
     * @param taskId
     */
    void findWaybillTrackingStatus(String taskId);

    void queryTaskFee(String taskId);

    void appointTimeIntoFactory(String taskId, String outPickupDate);

    /**
     * 重新上传签到签离
     * @param requestInfo
     */
    void reUploadSignVehicle(ReqSignOnOrOffVehicle requestInfo, int status);
    /**
     * 签到签离
     * @param requestInfo
     */
    void signForOnOrOffVehicle(ReqSignOnOrOffVehicle requestInfo, int status);

    void getAutoOrderInfo(String tenantDriverId);

    void setAutoOrder(AutoOrderInfo autoOrderInfo);

    /**
     * placeId is a String here, whereas queryVehicleAndPlace takes a Long placeId; the int
     * taskStatus is passed together with the current LocationInfo.
     */
    void checkFenceRadius(int taskStatus, String placeId, LocationInfo locationInfo);
}
