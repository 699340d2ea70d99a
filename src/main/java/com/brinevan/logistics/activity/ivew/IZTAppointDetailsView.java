package com.brinevan.logistics.activity.ivew;

import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.bsul.bean.appoint.AppointInfo;
import com.brinevan.bsul.bean.appoint.AppointRevenue;
import com.brinevan.bsul.bean.appoint.AppointWaybillInfo;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;

import java.util.List;

/**
 * 自由工签到信息填写View接口
 */
public interface IZTAppointDetailsView extends IBaseView {

    /**
     * 预约成功界面
     */
    void appointSuccessView(AppointWaybillInfo appointWaybillInfo);

    /**
     * 显示车辆列表
     */
    void getVehicleListSuccess(List<VehicleInfo> list);

    /**
     * 获取车辆国标分类数据成功
     */
    void getVehicleTypeListSuccess(List<VehicleTypeInfo> list);

    /**
     * 设置默认车辆成功
     */
    void setDefaultVehicleSuccess();

    /**
     * 失败的提示接口
     */
    void onFail(String err);

    /**
     * 车辆清单获取失败的界面
     */
    void showTakeOrderFailToSupplyInfoView(String msg);

    /**
     * 接单失败的提示
     */
    void showTakeOrderFailView(String msg);

    /**
     * 显示具体货物信息
     */
    void showGoodsDetailView(AppointInfo appointInfo);

    /**
     * 显示司机的信息
     */
    void showDriverInfo(DriverInfo driverInfo);

    /**
     * 在货源广场的时候禁止接货单
     */
    void canNotReceiveOrderViewToGoodHallFragment(String err);

    /**
     * 禁止接单
     */
    void canNotReceiveOrderView(String msg);

    /**
     * 司机车辆数量超过限制
     */
    void showDriverVehicleCountLimitView(String msg);

    /**
     * 显示车辆数据
     */
    void showVehicleInfo(VehicleInfo vehicleInfo);

    /**
     * 签署补充协议
     */
    void showSignAgreementView(List<SimpleSignedAgreementInfo> simpleSignedAgreementInfoList);

    /**
     * 范本内容预览
     */
    void showContentPreviewView(String html);

    /**
     * 流程签名接口
     */
    void showFlowSignView(FlowSignInfo flowSignInfo);

    /**
     * 司机签署厂内入厂责任承诺书成功
     */
    void showDriverSignIncomeAndOutFactoryCommitmentLetterSuccess();

    /**
     * 货物收货任务节点校验
     */
    void showCheckReceiveTaskView(CheckReceiveTaskResult result, String msg);

    /**
     * 查看车辆完善情况
     */
    void showCheckVehiclesInfoView(CheckVehiclesInfo info);

    /**
     * 获取服务器时间
     */
    void showGetServerTimeView(String time);

    /**
     * 获取专营客车收益信息成功
     */
    void showAppointRevenueView(AppointRevenue appointRevenue);

    /**
     * 自派接单的时候验证是否一证一车
     */
    void getDriverExistsExperiencePeriod(int code);

    /**
     * 获取自派接单是否需要测量设备配置
     */
    void getMeasureConfigInfo(boolean isMeasureConfig);

    /**
     * 获取网关通认证银联协议信息
     */
    void showCarrierCollectionAgreementInfo(CarrierCollectionAgreementInfo agreementInfo);

}
