/*
 * Declares the registration calls that take an image URL for identity card, licence and
 * qualification photos, plus driver registration, driver update and licence-type listing.
 */
package com.brinevan.logistics.presenter.fragment.register_info;

import com.brinevan.bsul.bean.user.driver.DriverInfo;

public interface IStepOneFragmentPresenter {

    void idCardFrontDistinguish(String url);

    void idCardBackDistinguish(String url);

    void drivingLicenseAIDC(String url);

    void qualificationCertificate(String url);

    void registDriver(DriverInfo driverInfo);

    void findDriverLicenseTypeList();

    void updateExpiringDriver(DriverInfo driverInfo);
}
