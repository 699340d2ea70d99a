/*
 * Declares callbacks for driver registration: ID card, driver license and qualification
 * certificate results each come with an int type. Alongside them are an update permission flag, a
 * license type list, driver details and registration success.
 */
package com.brinevan.logistics.activity.ivew.user.register;

import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.DriverLicenseInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.driver.QualificationCertificateInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IDriverRegisterView extends IBaseView{

    void showIDCardCollectionView(IDCardCollectionInfo cardInfo, int type);
    void showCanUpdateDriverInfoView(boolean canUpdate);
    void showDriverLicenseInfoView(DriverLicenseInfo driverLicenseInfo, int type);
    void showQualificationCertificateView(QualificationCertificateInfo qualificationCertificateInfo, int type);
    void showDriverLicenseTypeList(List<DicValueInfo> dicValueInfoList);
    void showDriverInfo(DriverInfo driver);
    void registerDriverSuccess();
    /**
     * Failure carries a numeric code and an int type besides the message, matching the int type
     * taken by the scan result callbacks.
     */
    void onFail(int code, String message, int type);
}
