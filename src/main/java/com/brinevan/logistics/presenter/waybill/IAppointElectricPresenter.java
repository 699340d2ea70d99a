package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;

/**
 * Battery counts travel as strings and coordinates as primitive doubles, latitude first.
 * startExchange takes the same two battery strings as queryStartChargeInfo, in the same order.
 */
public interface IAppointElectricPresenter {

    /**
     * 车电分离 车是否有电流页面展示判断接口
     * @param taskId 任务单的id
     * @param lat 纬度
     * @param lon 经度
     */
    void findApplyChargeElectricForWaybill(String taskId, double lat, double lon);

    /**
     * 预约 电量信息
     *
     * @param taskId
     * @param dischargeBatteryNum
     * @param startBatteryNum
     */
    void queryStartChargeInfo(String taskId, String dischargeBatteryNum, String startBatteryNum);

    /**
     * 请求配送地点列表
     */
    void getDeliveryPlace(Long warePointId, Long taskId);

    /**
     * @功能 提交换电请求
     */
    void startExchange(String warePointNum, String vehicleNo, String dischargeBatteryNum, String startBatteryNum);

    /**
     * 根据车辆查询电池接口
     */
    void queryBatteryByDefaultVehicle();

    /**
     * 扫描二维码校验
     *
     * @param request
     */
    void scanningCheck(ChargeElectricRecordInfo request);

    /**
     * @功能 取消换电任务
     */
    void cancelApply(ChargeElectricRecordInfo chargeElectricRecordInfo);
}
