/*
 * Declares two void, no-argument calls: the licence type list and the logged-in driver's info.
 */
package com.brinevan.logistics.presenter.user.register;

public interface IDriverInfoDetailPresenter {
    /**
     * 驾驶证类型列表
     */
    void findDriverLicenseTypeList();

    /**
     * 获取登录人司机信息， 包含了登陆人的基本信息
     */
    void getDriverInfo();

}
