package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.request.waybill.ReqSignOnOrOffVehicle;
import com.brinevan.bsul.bean.user.AutoOrderInfo;

/**
 * 采购台班P
 */
public interface IWaybillDetailPurchTaiBanPresenter {

    /**
     * 获取自动接单信息
     */
    void getAutoOrderInfo(String driverId);

    /**
     * 设置自动接单
     */
    void setAutoOrder(AutoOrderInfo autoOrderInfo);

    /**
     * 预约进厂时间
     */
    void appointTimeIntoFactory(String reqTaskId, String reqArriveTime);

    /**
     * 查询电子地磅信息
     */
    void getErpWeighByErpNum(String erpNum);

    /**
     * 获取注册解冻 用于判断是否上传人必识别
     */
    void getDriverEpacInfoGuard(String driverMobile, String vehicleNo);

    /**
     * 台班离场  -确认单车锁车功能
     */
    void signForOnOrOffVehicle(ReqSignOnOrOffVehicle request, int loadType);



    /**
     * 台班离场  -确认单车锁车功能
     */
    void reUploadSignVehicle(ReqSignOnOrOffVehicle request, int loadType);





    /**
     * 检查司机是否进行了人脸识别
     */
    void checkDriverFaceVerify(String driverId);

    /**
     * 获取人脸识别得 certifyId
     */
    void getCertifyId(String tenantDriverId, String metaInfo);

    /**
     * 获取人脸识别结果
     */
    void getFaceMatchResult(String taskId, String certifyId, String tenantDriverId);

    /**
     * 获取注册解冻
     */
    void getDriverEpacInfo();

    /**
     * 查看取货标签
     * 请求班次条码
     */
    void getPurchMeasureConfig();

    /**
     * 内运单签收
     */
    void doIntoFactorySign(ReqIntoFactorySign request);

    /**
     * [内部统配]
     * 预约单-自动派单接口
     * 查询任务单详情 接口
     */
    void findWaybillDetail(String taskId);

    /**
     * 取消进出闸记号
     */
    void cancelAppTask(String taskId);


    /**
     * 申请进闸记号
     */
    void queryChargeElectric(String taskNo,double longitude, double latitude);
    /**
     * Takes the task id as a String, while getInsideContracts and getMeasurePreview in this
     * interface take a Long. This interface does not extend the other waybill detail presenters,
     * so changes there do not reach here.
     */
    void unloadCheckApplyChargeElectric(String taskId);//在内运单 签收的时候调用一次

    /**
     * 检查围栏是否符合条件
     *
     * @param taskStatus
     * @param placeId
     * @param locationInfo
     */
    void checkFenceRadius(int taskStatus, String placeId, LocationInfo locationInfo);

    /**
     * 【新货主】 询价单-支付费用（新接口）
     *
     * @param id
     */
    void queryTaskFee(String id);

    /**
     * placeId is a Long here, unlike most ids in this interface. vehicleNo and source are both
     * Strings, so swapping them compiles.
     */
    void queryVehicleAndPlace(String vehicleNo, Long placeId, String source);

    /**
     * @功能 取消运单
     */
    void findWaybillCancel(String reqTaskId);

    /**
     * * 跟踪状态列表
     */
    void findWaybillTrackingStatus(String taskId);

    /**
     * @功能提交实时位置信息
     */
    void uploadVehicleTrace(ReqTraceInfo request, int type);


    /**
     * 查询
     *
     */
    void getInsideContracts(Long taskId);

    /**
     * 获取工厂货预览
     * @param taskId 预览
     */
    void getMeasurePreview(Long taskId);

    /**
     * 发起热销申请
     *
     * @param request 申请实体
     */
    void insideApplyMeasure(ReqInsideApplyMeasure request);
}
