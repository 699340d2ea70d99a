package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;

/**
 * Coordinates travel as primitive doubles. startExchange and queryStartChargeInfo both take the
 * plate number and the charger's qrCode.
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
     * @param plateNum
     * @param startChargeSeq
     * @param qrCode
     */
    void queryStartChargeInfo(String plateNum, String startChargeSeq, String qrCode);

    /**
     * 请求配送地点列表
     */
    void getDeliveryPlace(Long loadingPlaceId, Long unloadingPlaceId);

    /**
     * @功能 提交换电请求
     */
    void startExchange(String vin, String plateNum, String qrCode, String applyNo);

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
