/*
 * Callbacks a presenter uses to drive the first real-name step. They cover ID card, driver license
 * and qualification certificate results, each with an int type passed through, plus the
 * license-type list, the edit permission flag, the registration success and a failure with code,
 * message and type.
 */
package com.brinevan.logistics.fragment.ivew.register_info;

import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.driver.DriverLicenseInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.driver.QualificationCertificateInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 实名认证第一步（司机身份信息）：与 IDriverRegisterView 相同，只是没有回显已有司机信息。
 */
public interface IStepOneFragmentView extends IBaseView {

    void showIDCardCollectionView(IDCardCollectionInfo cardInfo, int type);
    void showCanUpdateDriverInfoView(boolean canUpdate);
    void showDriverLicenseInfoView(DriverLicenseInfo driverLicenseInfo, int type);
    void showQualificationCertificateView(QualificationCertificateInfo qualificationCertificateInfo, int type);
    void showDriverLicenseTypeList(List<DicValueInfo> dicValueInfoList);
    void registerDriverSuccess();
    void onFail(int code, String message, int type);
}
