package com.brinevan.logistics.presenter.user.register;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;

/**
 * Declares several methods also found on ICarRegisterPresenter without extending it, so a change
 * there does not reach here.
 */
public interface INormalCarRegisterPresenter {
    /**
     * 查询车辆字典表信息(车辆必要的信息 实时唤醒)
     */
    void findDicList(String... itemKeys);


    /**
     * 获取车辆信息
     *
     * @param imagePath 车辆行驶证行驶证路径
     * @param positiveOrNegative true for the licence front page, false for the back page
     */
    void getVehicleLicenseInfoCheckVehicleNo(String imagePath, boolean positiveOrNegative);

    /**
     * 获取车尾的信息
     */
    void getVehicleTrailerInfo(String imagePath);


    /**
     * 车头注册
     */
    void registerVehicle(VehicleInfo vehicleInfo);

    /**
     * 根据ID 获取车辆信息
     */
    void getVehicleById(String vehicleId);

    /**
     * 绑定车辆获取车辆信息
     */
    void getVehicleByVehicleNo(String vehicleNo);

    /**
     * Unlike ICarRegisterPresenter.roadTransportCertificate, this one also carries the vehicle's
     * total mass after the image path.
     */
    void roadTransportCertificate(String imagePath,String totalMass);

    void getVehicleTrailerBackInfo(String imagePath);

    /**
     *  新增获取国徽信息,与中国公民信息离开
     * 车辆信息 中英文混合信息，行驶证背面副页
     */
    void getChineseDistinguish(String imagePath,String issueDate);

    /**
     * @功能 绑定车辆
     */
    void bindVehicleId(VehicleInfo vehicleInfo);
}
