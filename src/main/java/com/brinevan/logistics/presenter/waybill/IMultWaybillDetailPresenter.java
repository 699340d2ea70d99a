package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.taskgroup.SubWaybillInfo;

/**
 * Ids are Long here, where the other waybill detail interfaces mostly use String. Most step
 * methods take long runs of String parameters, so a swapped pair still compiles. Keep argument
 * order exactly as declared.
 */
public interface IMultWaybillDetailPresenter {

    /**
     * 上传车辆轨迹
     */
    void uploadVehicleTrace(ReqTraceInfo request, int loadType, SubWaybillInfo waybillInfo);

    /**
     * 请求预约进厂时间
     *
     * @param waybillId
     * @param arriveTime
     */
    void requestAppointTimeIntoFactory(Long waybillId, String arriveTime);

    /**
     * 取消运单
     *
     * @param waybillId
     */
    void requestWaybillCancel(Long waybillId);

    /**
     * 请求运单详情
     *
     * @param waybillId
     */
    void requestWaybillDetail(Long waybillId);

    /**
     * 申请出闸
     *
     * @param waybillId
     */
    void requestReapplyOutGateCode(Long waybillId);

    /**
     * 车辆接近到装卸货地点
     *
     * @param waybillId
     * @param locationInfo
     */
    void requestWaybillArriveLoadPlace(Long waybillId, LocationInfo locationInfo);

    /**
     * 司机到达卸货地点
     *
     * @param taskId
     * @param locationInfo
     */
    void requestWaybillArriveUnloadPlace(Long taskId, Long placeId, LocationInfo locationInfo);

    /**
     * 完成装货
     */
    void requestWaybillFinishLoad(Long taskId, int type, String emptyWeight, String emptyWeightOcr, String grossWeight,
                                  String grossWeightOcr, String actualWeight, String actualWeightOcr, String photoUrl, String photoName);

    /**
     * 完成卸货
     */
    void requestWaybillFinishUnload(Long taskId, String emptyWeight, String emptyWeightOcr, String grossWeight,
                                    String grossWeightOcr, String actualWeight, String actualWeightOcr, String photoUrl,
                                    String photoName);

    /**
     * 请求进出闸口申请
     */
    void requestApplyElecCard(Long id);

    /**
     * 获取运单操作按钮列表
     */
    void requestWaybillButtonList(Long waybillId);


    /**
     * 刷新运单
     */
    void requestRefreshWaybill(Long waybillId);


    /**
     * Takes the waybill id as Long, plus an int load type. The matching call in
     * IWaybillDetailNormalPresenter is getWeightNoteAIDC, which takes a String id.
     */
    void requestWeightNoteAIDC(Long taskId, String url, int loadType);

    /**
     * 上报异常运单信息
     */
    void uploadAbnormalWaybillInfo(Long taskId, int subWaybillPosition, String dctReason, String dctAttPhotoUrl);

    /**
     * 获取异常上报任务详情信息
     */
    void getAbnormalWaybill(Long taskId, int subWaybillPosition);

    /**
     * 请求确认签收
     */
    void requestDoSign(ReqIntoFactorySign reqIntoFactorySign);

    /**
     * 判断运单接单时车辆和定点车数量是否匹配
     */
    void checkVehicleNo(int type, String taskId, String vehicleNo, String url);

    /**
     * @功能 查询装卸货位置
     */
    void queryTaskPointMessage(String taskId, int operateStep);

    /**
     * @功能 检查是否在 地理围栏范围内
     */
    void checkFenceRadius(int taskStatus, SubWaybillInfo waybillListInfo, LocationInfo locationInfo);

    /**
     * 上传装货照片
     */
    void uploadLoadingOperationPhoto(String taskId, String photoUrl, String photoName, String placeId, LocationInfo locationInfo);

    /**
     * 上传卸货照片
     */
    void uploadUnloadingOperationPhoto(String taskId, String photoUrl, String photoName, String placeId, LocationInfo locationInfo);
}
