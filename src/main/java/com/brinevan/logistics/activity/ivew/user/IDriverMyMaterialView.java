/*
 * Driver profile screen callbacks: driver details, the vehicle agreement list or its failure, a
 * config object for a change-phone prompt or its failure, and bank-card binding status as a boxed
 * Boolean.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IDriverMyMaterialView extends IBaseView {

    /**
     * Generic failure hook, separate from getAgreemenListFail, which carries only agreement-list
     * errors.
     */
    void onFail(String msgError);
    /** 查看司机信息 */
    void showDriverInfo(DriverInfo driverInfo);
    /** 查看车辆协议列表 */
    void getAgreemenListSuccess(List<VehicleAgreementInfo> agreementList);
    /** 查看车辆协议列表失败 */
    void getAgreemenListFail(String msgError);
    /** 弹窗到司机管理中心进行修改手机号 */
    void showUpdatePhoneView(ConfigInfo configInfo);
    /** 弹窗到司机管理中心进行修改手机号失败 */
    void showUpdatePhoneFail();
    /** 查看通联钱包，检查银行卡是否绑定 */
    void checkBindTlBankCardSuccess(Boolean isBindCard);
}
