/*
 * Drives the driver registration screen. It loads the driver record and the licence types, checks
 * whether a driver id may be updated, and sends uploaded photo URLs to recognition endpoints. It
 * then posts the completed DriverInfo either to save the driver or to update an expiring one.
 * Every method shows a progress dialog, sends one asynchronous request through the
 * HttpServiceManager singleton, hides the dialog in both callbacks, and then forwards the result
 * or error to the view. The int constants tag results and failures, so the view's single onFail
 * can tell which request went wrong. Only checkDriverOperation and qualificationCertificate return
 * early when the view is null.
 */
package com.brinevan.logistics.presenter.impl.user.register;

import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.DriverLicenseInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.driver.QualificationCertificateInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.register.IDriverRegisterView;
import com.brinevan.logistics.presenter.user.register.IDriverRegisterPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 司机注册P层实现类。
 */
public class DriverRegisterPresenterImpl implements IDriverRegisterPresenter {
    /**
     * Tags passed to the view with results and failures. SFZZM_OCR, SFZFM_OCR, JSZZM_OCR and
     * CYZGZ_OCR go with idCardFrontDistinguish, idCardBackDistinguish, drivingLicenseAIDC and
     * qualificationCertificate respectively.
     */
    public static final int SFZZM_OCR = 0;
    public static final int SFZFM_OCR = 1;
    public static final int JSZZM_OCR = 2;
    public static final int CYZGZ_OCR = 3;
    /**
     * Used only when registDriver fails, which keeps a failed save apart from the other calls.
     */
    public static final int SIGN_IN = 4;
    /**
     * Failure tag shared by getDriverInfo, checkDriverOperation, findDriverLicenseTypeList and
     * updateExpiringDriver. These calls have no recognition result of their own for the view to
     * match.
     */
    public static final int OTHER_API = 9;
    private IDriverRegisterView view;

    public DriverRegisterPresenterImpl(IDriverRegisterView view) {
        this.view = view;
    }

    @Override
    public void getDriverInfo() {
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", new HashMap<String, String>(), DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo info) {
                view.hideProgressDialog();
                view.showDriverInfo(info);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, OTHER_API);
            }
        });
    }

    @Override
    public void checkDriverOperation(String id) {
        // With no view, neither the dialog nor the request is started.
        if (view == null) return;
        view.showProgressDialog("");
        // The id goes as an extra string prefixed with "/", so an id of 42 is passed as "/42". A
        // null id becomes "/null" through string concatenation.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/checkDriverOperationById", "/" + id, new HashMap<String, String>(), Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
            @Override
            public void onResponse(Boolean canUpdate) {
                // The callback runs after the request returns, so the view is checked again before
                // it is used.
                if (view == null) return;
                view.hideProgressDialog();
                // The Boolean from the server goes to the view as is, and the view decides whether
                // editing is offered.
                view.showCanUpdateDriverInfoView(canUpdate);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, OTHER_API);
            }
        });
    }

    @Override
    public void findDriverLicenseTypeList() {
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/listDriverLicenseType", new HashMap<String, String>(), DicValueInfo.class, new HttpServiceManager.ArrayCallBack<DicValueInfo>() {
            @Override
            public void onResponse(List<DicValueInfo> list) {
                view.hideProgressDialog();
                view.showDriverLicenseTypeList(list);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, OTHER_API);
            }
        });
    }

    @Override
    public void idCardFrontDistinguish(String idCardUrl) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // This endpoint and idCardBackDistinguish read the image address under the key "url". The
        // driving-licence endpoint uses "photoUrl" instead.
        params.put("url", idCardUrl);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/idCardFrontDistinguish", params, IDCardCollectionInfo.class, new HttpServiceManager.CallBack<IDCardCollectionInfo>() {
            @Override
            public void onResponse(IDCardCollectionInfo info) {
                view.hideProgressDialog();
                // Front and back results share one view method; the tag tells the view which side
                // the IDCardCollectionInfo came from.
                view.showIDCardCollectionView(info, SFZZM_OCR);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, SFZZM_OCR);
            }
        });
    }

    @Override
    public void idCardBackDistinguish(String issuingAuthorityUrl) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", issuingAuthorityUrl);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/idCardBackDistinguish", params, IDCardCollectionInfo.class, new HttpServiceManager.CallBack<IDCardCollectionInfo>() {
            @Override
            public void onResponse(IDCardCollectionInfo info) {
                view.hideProgressDialog();
                view.showIDCardCollectionView(info, SFZFM_OCR);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, SFZFM_OCR);
            }
        });
    }

    @Override
    public void drivingLicenseAIDC(String url) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // The key differs from the other recognition calls, and the request is sent to
        // getDrivingLicense.
        params.put("photoUrl", url);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDrivingLicense", params, DriverLicenseInfo.class, new HttpServiceManager.CallBack<DriverLicenseInfo>() {
            @Override
            public void onResponse(DriverLicenseInfo driverLicenseInfo) {
                view.hideProgressDialog();
                view.showDriverLicenseInfoView(driverLicenseInfo, JSZZM_OCR);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, JSZZM_OCR);
            }
        });
    }

    @Override
    public void registDriver(DriverInfo driverInfo) {
        view.showProgressDialog("");
        // MapUtil.objectToMap turns the DriverInfo into the POST parameters, so the fields sent
        // follow what that utility extracts.
        HashMap params = MapUtil.objectToMap(driverInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/saveOrUpdateDriver", params, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo driverInfo) {
                view.hideProgressDialog();
                // The DriverInfo returned by the server is not used; the view is only told that
                // the save succeeded.
                view.registerDriverSuccess();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, SIGN_IN);
            }
        });
    }

    @Override
    public void qualificationCertificate(String CYZGZUrl) {
        // Same early exit as checkDriverOperation: no dialog and no request without a view.
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", CYZGZUrl);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/qualificationCertificate", params, QualificationCertificateInfo.class, new HttpServiceManager.CallBack<QualificationCertificateInfo>() {
            @Override
            public void onResponse(QualificationCertificateInfo info) {
                // Rechecked because the response arrives asynchronously after the request was
                // sent.
                if (view == null) return;
                view.hideProgressDialog();
                view.showQualificationCertificateView(info, CYZGZ_OCR);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, CYZGZ_OCR);
            }
        });
    }

    @Override
    public void updateExpiringDriver(DriverInfo driverInfo) {
        view.showProgressDialog("");
        // The DriverInfo is built into parameters the same way as in registDriver, but sent to
        // updateExpiringDriver.
        HashMap params = MapUtil.objectToMap(driverInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/updateExpiringDriver", params, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo driverInfo) {
                view.hideProgressDialog();
                // Success reuses registerDriverSuccess, so the view gets the same signal as after
                // a new registration. Only the failure tag (OTHER_API here, SIGN_IN there)
                // separates the two calls.
                view.registerDriverSuccess();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorCode, errorMsg, OTHER_API);
            }
        });
    }
}
