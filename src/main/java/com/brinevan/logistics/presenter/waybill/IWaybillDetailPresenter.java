package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;

import java.util.List;

/**
 * Shares many method names with IWaybillDetailNormalPresenter without extending it. Some shared
 * names take fewer parameters here, so the two cannot be swapped for one another.
 */
public interface IWaybillDetailPresenter {

    /**
     * 同步运单信息
     *
     * @param waybillId
     */
    void findWaybillDetail(String waybillId);

    /**
     * 根据车辆Id 获取车辆信息
     *
     * @param vehicleId
     */
    void getVehicleInfo(String vehicleId);

    /**
     * 区域热卖
     */
    void applyMeasure(String taskId);


    /**
     * 查询卸货地点列表
     */
    void getDeliveryPlace(int loadAndUnloadType, CheckSendMOTResult result,Long loadingPlaceId, Long unloadingPlaceId);


    /**
     * 异常上报详情
     *
     * @param taskId
     */
    void getAbnormalWaybill(String taskId);

    /**
     * 提交每一步骤的详情
     *
     * @param withPicture                1-不上传照片   2-弹出上传提示
     * @param taskId                     任务单ID
     * @param actualLoading              实际装货吨数
     * @param actualLoadTime             实际装货时间
     * @param loadPicture1               装货图片1
     * @param loadPicture2               装货图片2
     * @param loadPicture3               装货图片3
     * @param bundleData                 捆包件捆包件数
     * @param sumTaskGoodsAmount         总件数
     * @param waybillListRequestRecevier
     */
    void findWaybillCompleteInfo(String taskId, int withPicture, String actualLoading, String actualLoadTime, String loadPicture1,
                                 String loadPicture2, String loadPicture3, String bundleData, String sumTaskGoodsAmount,
                                 String waybillListRequestRecevier);

    /**
     * 获取车电分离   开关是否打开
     */
    void getMeasureConfig();

    void findWaybillArriveLoadPlace(String taskId, LocationInfo locationInfo);

    /**
     * 联网系，无重量提交
     */
    void findWaybillFinishLoadNoPic(String taskId, int withPicture, int netState);

    /**
     * Ten parameters, without the coordinates and the second loading value that
     * IWaybillDetailNormalPresenter.findWaybillFinishLoad takes.
     */
    void findWaybillFinishLoad(String taskId, int withPicture, String actualLoading, String actualLoadTime, String loadPicture1, String loadPicture2, String loadPicture3, String bundleData, String sumTaskGoodsAmount, String waybillListRequestRecevier);

    void findWaybillArriveUnloadPlace(String taskId, String placeId, LocationInfo locationInfo);

    /**
     * Twelve parameters. Unlike the normal presenter's version there is no actualLoadTime and no
     * coordinates, but the load-side and unload-side counts keep the same order.
     */
    void findWaybillFinishUnload(String taskId, String actualUnloadingData, String actualUnloadingTime, String unloadPicture1, String unloadPicture2, String unloadPicture3, String bundleData, String sumTaskGoodsAmount, String actualLoading, String unloadBundleData, String unloadSumTaskGoodsAmount, String waybillListRequestRecevier);

    void reapplyOutGateCode(String taskId);

    /**
     * 上报   换电原因  等数据
     *
     * @param taskId
     * @param exchangeReason
     * @param memo
     * @param poseImageList
     * @param imagePictureList
     */
    void uploadHotSendInfo(String taskId, int exchangeReason, String memo, List<String> poseImageList, List<String> imagePictureList);




    void findWaybillCancel(String reqTaskId);

    void unloadCheckApplyChargeElectric(String taskId);

    void uploadAbnormalWaybillInfo(String taskId, String reason, String imageUrl);

    void queryUnloadedTaskList();

    /**
     * driverMobile comes before vehicleNo. Both are Strings, so swapping them compiles.
     */
    void getDriverEpacInfoGuard(String driverMobile, String vehicleNo);


    void getFaceMatchResult(String taskId,String certifyId,String tenantDriverId);

    void getCertifyId(String tenantDriverId, String metaInfo);

    //检查司机是否进行了人脸识别
    void checkDriverFaceVerify(String idCard);

    //检查 是否发送首次上报 状态
    void checkSendMOT(String taskId, int type);

    /**
     * Argument order is type, taskId, vehicleNo, then url, as in
     * IMultWaybillDetailPresenter.checkVehicleNo.
     */
    void checkVehicleNo(int type, String taskId, String vehicleNo, String url);

    /**
     * The task id and the arrival time are both plain strings, so the time format is not checked
     * at compile time.
     */
    void appointTimeIntoFactory(String reqTaskId, String reqArriveTime);

    void doSign(ReqIntoFactorySign reqDoSign);

    /**
     * 获取进出闸记号信息：有效期，记号，出闸卡,进闸卡编号
     *
     * @param taskNo
     */
    void queryChargeElectric(String taskNo, double longitude, double latitude);

    void getErpWeighByErpNum(String erpNum);

    void updateSwingVehicleNo(String taskId, String vehicleNo);

    void getDriverEpacInfo();

    /**
     * Same name and parameter kinds as IWaybillDetailNormalPresenter.getWeightNoteAIDC: the task
     * id, the image url, and an int type last.
     */
    void getWeightNoteAIDC(String taskId, String url, int type);

    void findWaybillTrackingStatus(String taskId);

    void cancelAppTask(String taskId);
    void queryClientWhiteList(int type, String clientId);//判断是否在白名单  手动上传重量

    /**
     * @功能 查询装卸货位置
     */
    void queryTaskPointMessage(String taskId,int pointType);

    void sendAppPushLog(ReqMOTAppPushLog request);

    /**
     * @功能 检查是否在 地理围栏范围内
     */
    void checkFenceRadius(int taskStatus, String placeId, LocationInfo locationInfo);

    /**
     * placeId is a Long here, while most ids in this interface are Strings.
     */
    void queryVehicleAndPlace(String vehicleNo, Long placeId, String source);



    void uploadVehicleTrace(ReqTraceInfo request, int type);

    void uploadLoadingOperationPhoto(String taskId, String photoUrl, String photoName, String placeId,LocationInfo locationInfo);

    void uploadUnloadingOperationPhoto(String taskId, String photoUrl, String photoName, String placeId,LocationInfo locationInfo);

    /**
     * 重新上传 采集过程中相关的图片
     */
    void reUploadWeighingList(String taskId,String imageNetState,String loadExcuteNum,String loadWeighNum,String loadImageState,String loadImageGuids,
                              String unloadWeighNum,String unloadImageState,String unloadImageGuids,String storehouseWeighNum,
                              String weighImageState,String weighImageGuids,String wayBillRecevier);
    //是内部 运单时  请求 电子地磅 信息

    void getInsideContracts(Long taskId);

    /**
     * 发起热销申请
     *
     * @param request 申请实体
     */
    void insideApplyMeasure(ReqInsideApplyMeasure request);

    /**
     * 获取工厂货停放区域
     */
    void getHotSendReason();

    /**
     * 获取工厂货预览
     * @param taskId 预览
     */
    void getMeasurePreview(Long taskId);

    void setAutoOrder(AutoOrderInfo autoOrderInfo);

    void getAutoOrderInfo(String driverId);

    void queryTaskFee(String id);


}
