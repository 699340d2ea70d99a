package com.brinevan.logistics.presenter.goods;

import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqTakeGroupOrder;

import java.util.List;

/**
 * 多人委托详情Presenter
 */
public interface IMultEntrustDetailPresenter {

    //请求多人委托详情
    void requestMultEntrustDetail(Long taskOrderId);

    //领取运单
    void requestTakeGroupOrder(ReqTakeGroupOrder reqTakeGroupOrder);

    //获取车辆列表
    void requestVehicleList(int businessType);

    //获取车辆类型列表
    void requestVehicleTypeList();

    //请求司机信息
    void requestDriverInfo();

    //校验车辆信息
    void requestCheckVehicleMessage(List<Long> vehicleIds, String vehicleNo);

    //设置默认车辆
    void requestVehicleSetDefault(String driverVehicleId);

    //预估营收
    void requestEstimatedRevenue(Long mainTaskId, String preWeight);

    //请求获取默认车辆
    void requestDefaultVehicle();

    //签署收入及出厂承诺函
    void requestDriverSignIncomeAndOutFactoryCommitmentLetter();

    //请求承运人代收协议
    void requestCarrierCollectionAgreement();

    //校验是否可以领取运单
    void requestCheckReceiveTask(ReqCheckReceiveTask checkTaskOrder);
}
