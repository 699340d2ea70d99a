package com.brinevan.logistics.presenter.user.register;

import com.brinevan.bsul.bean.user.driver.DriverInfo;

/**
 * Each recognition call takes only an image path. The ID card emblem side and front side go
 * through separate methods, so each image must be routed to its matching call.
 */
public interface IDriverRegisterPresenter {
    /**
     * 获取驾驶证类型列表
     */
    void findDriverLicenseTypeList();


    /**
     * 获取登录人司机信息， 包含了登陆人的基本信息
     */
    void getDriverInfo();


    /**
     * 检查是否为 经营范围表中
     *
     * @param tenantDriverId the driver's tenant driver id
     */
    void checkDriverOperation(String tenantDriverId);



    /**
     * 二代身份证国徽面
     *
     * @param imagePath 二代身份证国徽面图片
     */
    void idCardBackDistinguish(String imagePath);

    /**
     * 二代身份证正面
     *
     * @param imagePath 二代身份证正面图片
     */
    void idCardFrontDistinguish(String imagePath);

    /**
     * 道路运输证
     *
     * @param imagePath 道路运输证图片
     */
    void qualificationCertificate(String imagePath);

    /**
     * 注册司机：日常注册
     *
     * @param driverInfo 司机个人信息
     */
    void registDriver(DriverInfo driverInfo);


    /**
     * 快到期之后:修改当前聚合账户中司机信息
     */
    void updateExpiringDriver(DriverInfo driverInfo);

    /**
     * 行驶证 AIDC
     * @param imagePath
     */
    void drivingLicenseAIDC(String imagePath);
}
