/*
 * Presenter contract behind the appointment details screen. It covers estimated freight lookup,
 * default vehicle query and setting, vehicle and type lists, and the driver's experience period.
 * It also covers idle-vehicle checks, task status reports, agreement preview, sign status,
 * contract info, the pickup eligibility check, measurement rules, goods and weight details, driver
 * info, server time and signing-flow URLs.
 */
package com.brinevan.logistics.presenter;

import com.brinevan.bsul.bean.request.ReqGoodsReport;
import com.brinevan.bsul.bean.request.agreement.ReqTransportAgreementContent;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;

import java.util.List;

/**
 * Every method returns void, so an implementation must deliver its results through some other
 * channel, such as the view.
 */
public interface IZTAppointDetailsPresenter {
    /**
     * 查询预估运费
     *
     * @param entrustId
     * @param mainTaskId
     * @param vehicleId
     * @param weight
     */
    void findEstimatedRevenue(String entrustId, String mainTaskId, String vehicleId, String weight);

    /**
     * 查询默认车辆
     */
    void getDefaultVehicle();

    /**
     * 设置默认车辆
     */
    void findVehicleSetDefault(String id);

    /**
     * 查询车辆列表
     */
    void findVehicleList(int type);

    /**
     * 查询车辆类型
     */
    void findVehicleTypeList();

    /**
     * 司机获取权益期
     */
    void getDriverExistsExperiencePeriod();


    /**
     * 根据有无车辆，检查车辆，提示车辆是否长时间未使用
     */
    void getCheckVehicleMessage(List<Long> vehicleIds, String plateNo);

    /**
     * 司机上报任务状态接口
     */
    void goodsReport(ReqGoodsReport reqGoodsReport);

    /**
     * @param param
     * 获得协议内容预览
     */
    void requestGetContentPreview(ReqTransportAgreementContent param);

    /**
     * 获取是否已签署协议
     */
    void requestIsSignAgreement(Integer... typeId);

    /**
     * 获得合同信息
     */
    void getCarrierCollectionAgreement(String projectLevel);

    /**
     * 校验是否可以接预约单
     */
    void checkReceiveTask(ReqCheckReceiveTask check);

    /**
     * 获取计量规则配置
     */
    void getMeasureConfig();

    /**
     * Looks up goods details for the given id; findGoodsDetailByTaskId below does the lookup by
     * task id instead.
     */
    void findGoodsDetail(String id);

    /**
     * Requests the current driver's information and takes no arguments.
     */
    void getDriverInfo();

    /**
     * 预约重量明细
     */
    void findGoodsDetailByTaskId(String id);

    /**
     * 获取服务器时间
     */
    void getServerTime();

    /**
     * 获取闪电签信息
     */
    void requestGetFlowSignUrl(Integer[] typeId);

    /**
     * 司机闪电签提车确认函、运输协议、安全承诺书、廉洁诚信合同
     */
    void driverSignIncomeAndOutFactoryCommitmentLetter();
}
