package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;

/**
 *  新的运单详情的处理类
 */
public interface IWaybillDetailNormalPresenter {
    /**
     * 设置自动接单
     */
    void setAutoOrder(AutoOrderInfo autoOrderInfo);

    /**
     * 获取自动接单信息
     */
    void getAutoOrderInfo(String tenantDriverId);

    /**
     * 【新货主】 询价单-支付费用（新接口）
     *
     * @param id
     */
    void queryTaskFee(String id);

    /**
     * 获取服务器时间
     */
    void getServerTime();

    /**
     * 同步运单信息
     *
     * @param waybillId
     */
    void findWaybillDetail(String waybillId);

    /**
     * 确认接单
     *
     * @param taskId
     */
    void confirmTakeOrder(String taskId);

    /**
     * 根据车辆Id 获取车辆信息
     *
     * @param
     */
    void getVehicleInfo(String vehicleId);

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
     * @param withPicture                1-不上传照片   2-弹出上传提示  3-取货绿化
     * @param taskId                     任务单ID
     * @param actualLoading              实际装货吨数
     * @param actualLoadTime             实际装货时间
     * @param loadPicture1               装货图片1
     * @param loadPicture2               装货图片2
     * @param loadPicture3               装货图片3
     * @param bundleData                 捆包件捆包件数
     * @param sumTaskGoodsAmount         总件数
     * @param actualUnloadingData        实际卸货吨数
     * @param waybillListRequestRecevier
     */
    void findWaybillCompleteInfo(String taskId, int withPicture, String actualLoading, String actualLoadTime, String loadPicture1,
                                 String loadPicture2, String loadPicture3, String bundleData, String sumTaskGoodsAmount,
                                 String actualUnloadingData, Double latitude, Double longitude, String waybillListRequestRecevier);



    /**
     * The location arrives as a LocationInfo object, not as separate coordinates.
     */
    void findWaybillArriveLoadPlace(String waybillId, LocationInfo locationInfo);


    /**
     * 联网系，无重量提交
     *
     */

    void findWaybillFinishLoadNoPic(String taskId, int  withPicture, int netState);



    /**
     * Thirteen parameters, mostly String, so a swap between two of them still compiles. The boxed
     * Double coordinates may be null, unlike queryChargeElectric's primitive doubles.
     * actualLoading2 follows sumTaskGoodsAmount as a second loading value.
     */
    void findWaybillFinishLoad(String taskId, int withPicture, String actualLoading, String actualLoadTime, String loadPicture1, String loadPicture2, String loadPicture3, String bundleData, String sumTaskGoodsAmount, String actualLoading2, Double latitude, Double longitude, String waybillListRequestRecevier);

    /**
     * placeId is a String here but a Long in IMultWaybillDetailPresenter.
     */
    void findWaybillArriveUnloadPlace(String waybillId, String placeId, LocationInfo locationInfo);

    /**
     * Fifteen parameters: the unload-side bundle and goods counts come after the load-side ones
     * and actualLoading, and actualLoadTime sits just before the coordinates. Keep this order when
     * calling.
     */
    void findWaybillFinishUnload(String taskId, String actualUnloadingData, String actualUnloadingTime, String unloadPicture1, String unloadPicture2, String unloadPicture3, String bundleData, String sumTaskGoodsAmount, String actualLoading, String unloadBundleData, String unloadSumTaskGoodsAmount, String actualLoadTime, Double latitude, Double longitude, String waybillListRequestRecevier);



    /**
     * 验证输入车辆是否正确
     *
     * @param type
     * @param taskId
     * @param vehicleNo
     * @param url
     */
    void checkVehicleNo(int type, String taskId, String vehicleNo, String url);
    /**
     * 取消进出闸申请
     * @param taskId

     */
    void cancelAppTask(String taskId);


    /**
     * 获取进出闸记号信息：有效期，记号，出闸卡,进闸卡编号
     *
     * @param taskNo
     */
    void queryChargeElectric(String taskNo, double longitude, double latitude);

    void findWaybillCancel(String reqTaskId);

    void unloadCheckApplyChargeElectric(String taskId);

    void findWaybillTrackingStatus(String taskId);

    /**
     * taskId comes first, then reason. Both are Strings, so swapping them compiles.
     */
    void uploadAbnormalWaybillInfo(String taskId, String reason, String imageUrl);
    void queryUnloadedTaskList();

    /**
     * Takes the waybill id first, as getWeightNoteAIDC_Normal does.
     */
    void getWeightNoteAIDC(String wayillId, String imagePath, int loadType);//新流程
    void uploadLoadingOperationPhoto(String taskId, String photoUrl, String photoName, String placeId,LocationInfo locationInfo);

    void uploadUnloadingOperationPhoto(String taskId, String photoUrl, String photoName, String placeId,LocationInfo locationInfo);

    void queryClientWhiteList(int type, String clientId);//判断是否在白名单  手动上传重量

    /**
     * @功能 查询装卸货位置
     */
    void queryTaskPointMessage(String taskId,int operateStep);

    /**
     * @功能提交实时位置信息
     */
    void uploadVehicleTrace(ReqTraceInfo request, int type);

    /**
     * @功能 检查是否在 地理围栏范围内
     */
    void checkFenceRadius(int taskStatus, String placeId, LocationInfo locationInfo);

    /**
     * 获取当前位置与装卸货地点的距离
     */
    void getLoadUnloadDistance(int taskStatus, String placeId, LocationInfo locationInfo);

    /**
     * placeId is a Long here, though most ids in this interface are Strings.
     */
    void queryVehicleAndPlace(String vehicleNo, Long placeId, String source);

    void getWeightNoteAIDC_Normal(String taskId, String uploadImg, int unloadingPlaceType);//老流程

    //获取人脸识别得 certifyId
    void getCertifyId(String tenantDriverId, String metaInfo);

    //获取人脸识别结果
    void getFaceMatchResult(String taskId, String certifyId, String tenantDriverId);

    //检查司机是否进行了人脸识别
    void checkDriverFaceVerify(String idCard);

    //发送app登录日志
    void sendAppPushLog(ReqMOTAppPushLog request);

    //检查 是否发送哦首次上报 状态 包括（单程上报 与 重空车上报）,获取还车证明上报结果
    void checkSendMOT(String taskId,int type);


    /**
     * 获取委托运输协议
     * @param taskId
     */
    void getCarrierCollectionAgreement(String taskId);

    /**
     * 重新上传 采集过程中相关的图片
     * @param taskId
     * @param imageNetState
     * @param loadExcuteNum
     * @param loadWeighNum
     * @param loadImageState
     * @param loadImageGuids
     * @param unloadWeighNum
     * @param unloadImageState
     * @param unloadImageGuids
     * @param storehouseWeighNum
     * @param weighImageState
     * @param weighImageGuids
     */
    void reUploadWeighingList(String taskId,String imageNetState,String loadExcuteNum,String loadWeighNum,String loadImageState,String loadImageGuids,
                              String unloadWeighNum,String unloadImageState,String unloadImageGuids,String storehouseWeighNum,
                              String weighImageState,String weighImageGuids,String wayBillRecevier,Double lat, Double lng, String actualStartTime, String actualArrivalTime);

}
