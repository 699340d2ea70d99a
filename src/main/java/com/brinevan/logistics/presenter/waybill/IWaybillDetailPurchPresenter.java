package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;

/**
 *
 * C-内运单 内运单By 采购物流
 */
public interface IWaybillDetailPurchPresenter extends IWaybillDetailNormalPresenter {

    /**
     * 区域热卖
     */
    void applyMeasure(String taskId);

    /**
     * 预约重型车进闸事件
     */
    void appointTimeIntoFactory(String reqTaskId, String reqArriveTime);
    /**
     * 获取注册解冻
     */
    void getDriverEpacInfo();

    /**
     * 获取注册解冻
     */
    void getDriverEpacInfoGuard(String driverMobile, String vehicleNo);

    /**
     * 根据erp和订单号查询   磅房地址等信息
     */
    void getErpWeighByErpNum(String erpNum);

    /**
     * 【新货主】 询价单-确认签收（接口变更）
     *
     * @param request 签收参数
     */
    void doSign(ReqIntoFactorySign request);



    /**
     * 【重型车采购物流】内转内申请摇单
     */
    void updateSwingVehicleNo(String taskId, String swingVehicleNo);

    /**
     * 请求电子地磅
     * @param taskId
     */
    void getInsideContracts(Long taskId);
    /**
     * 获取柴灶的点热卖协议
     */
    void getMeasureConfig();

    /**
     * 发起热销申请
     *
     * @param request 申请实体
     */
    void insideApplyMeasure(ReqInsideApplyMeasure request);

    /**
     * 获取工厂货预览
     * @param taskId 预览
     */
    void getMeasurePreview(Long taskId);
}
