package com.brinevan.logistics.presenter.user.register;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;

public interface ICarRegisterPresenter {

    /**
     * 获取车辆信息
     *
     * @param imagePath 车辆行驶证行驶证路径
     * @param positiveOrNegative true for the licence front page, false for the back page
     */
    void getVehicleLicenseInfo(String imagePath, boolean positiveOrNegative);

    /**
     * 组合车 车辆信息
     *
     * @param imagePath
     * @param positiveOrNegative
     */
    void getVehicleLicenseInfoCheckVehicleNo(String imagePath, boolean positiveOrNegative);

    /**
     * 获取车头的信息
     */
    @Deprecated
    void getVehicleLicense(String imagePath);

    /**
     * Takes the same VehicleInfo type as registerVehicle; which fields each call needs is not
     * fixed by this interface.
     */
    void bindVehicleId(VehicleInfo vehicleInfo);


    /**
     * 获取车尾的信息
     */
    void getVehicleTrailerInfo(String imagePath);


    /**
     * 根据ID 获取车辆信息
     */
    void getVehicleById(String vehicleId);


    /**
     * 车辆信息检查字段
     */
    void checkVehicleField(String tenantVehicleId);

    /**
     * 车头注册
     */
    void registerVehicle(VehicleInfo vehicleInfo);

    /**
     * 查询车辆字典表信息
     *
     * @param itemKeys
     */
    void findDicList(String... itemKeys);


    void roadTransportCertificate(String imagePath);
    /**
     * Has the same single image-path parameter as roadTransportCertificate, so callers choose
     * between the two by name alone.
     */
    void roadTransportCertificateNew(String imagePath);


    void getVehicleTrailerBackInfo(String imagePath);


    /**
     *  新增获取国徽信息,与中国公民信息离开
     * 车辆信息 中英文混合信息，行驶证背面副页
     */
    void getChineseDistinguish(String imagePath);
}
