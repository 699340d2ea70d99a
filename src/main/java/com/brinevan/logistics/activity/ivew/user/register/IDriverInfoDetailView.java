package com.brinevan.logistics.activity.ivew.user.register;

import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * Shares the showDriverLicenseTypeList and showDriverInfo signatures with IDriverRegisterView.
 */
public interface IDriverInfoDetailView extends IBaseView {

    void showDriverLicenseTypeList(List<DicValueInfo> dicValueInfoList);
    void showDriverInfo(DriverInfo driverInfo);
    void onFail(String message);
}
