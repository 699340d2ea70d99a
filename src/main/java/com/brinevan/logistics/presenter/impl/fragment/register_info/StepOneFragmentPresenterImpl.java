/*
 * Presenter for the first step of driver registration. It covers loading the driver licence type
 * list, three document recognitions from image URLs, a qualification certificate recognition, and
 * saving a new or expiring driver record. Each call shows a progress dialog, posts or gets from
 * the middle-office domain, hides the dialog in both callbacks and then calls one view method. The
 * int constants are passed to the view with each recognition result and failure, so a single
 * onFail can tell which request failed. The calls are independent of one another, and the
 * presenter keeps no state besides the view.
 */
package com.brinevan.logistics.presenter.impl.fragment.register_info;

import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.DriverLicenseInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.driver.QualificationCertificateInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.register_info.IStepOneFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepOneFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class StepOneFragmentPresenterImpl implements IStepOneFragmentPresenter {

    private IStepOneFragmentView view;
    /**
     * Request tags given to view callbacks: 0 to 3 mark the recognition calls, 4 marks
     * registDriver, and 9 marks the licence type list and updateExpiringDriver.
     */
    public static final int SFZZM_OCR = 0;
    public static final int SFZFM_OCR = 1;
    public static final int JSZZM_OCR = 2;
    public static final int CYZGZ_OCR = 3;
    public static final int SIGN_IN = 4;
    public static final int OTHER_API = 9;

    public StepOneFragmentPresenterImpl(IStepOneFragmentView view) {
        this.view = view;
    }

    @Override
    public void findDriverLicenseTypeList() {
        view.showProgressDialog("");
        // A GET with no query parameters; ArrayCallBack delivers the response as a list of
        // DicValueInfo.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/listDriverLicenseType", new HashMap<String, String>(),
                DicValueInfo.class, new HttpServiceManager.ArrayCallBack<DicValueInfo>() {
                    @Override
                    public void onResponse(List<DicValueInfo> records) {
                        view.hideProgressDialog();
                        view.showDriverLicenseTypeList(records);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(errorCode, message, OTHER_API);
                    }
                });
    }

    @Override
    public void idCardFrontDistinguish(String url) {
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        // Only the image URL is sent, and the recognised fields come back in the response bean.
        map.put("url", url);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/idCardFrontDistinguish", map,
                IDCardCollectionInfo.class, new HttpServiceManager.CallBack<IDCardCollectionInfo>() {
                    @Override
                    public void onResponse(IDCardCollectionInfo records) {
                        view.hideProgressDialog();
                        view.showIDCardCollectionView(records, SFZZM_OCR);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        // The same tag is used on success and on failure, so the view can match
                        // the failure to the front-side recognition.
                        view.onFail(errorCode, message, SFZZM_OCR);
                    }
                });
    }

    @Override
    public void idCardBackDistinguish(String url) {
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        map.put("url", url);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/idCardBackDistinguish", map,
                IDCardCollectionInfo.class, new HttpServiceManager.CallBack<IDCardCollectionInfo>() {
                    @Override
                    public void onResponse(IDCardCollectionInfo records) {
                        view.hideProgressDialog();
                        // Front and back recognition share showIDCardCollectionView, and only the
                        // tag tells the view which side the data belongs to.
                        view.showIDCardCollectionView(records, SFZFM_OCR);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(errorCode, message, SFZFM_OCR);
                    }
                });
    }

    @Override
    public void drivingLicenseAIDC(String photoUrl) {
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        map.put("photoUrl", photoUrl);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDrivingLicense", map,
                DriverLicenseInfo.class, new HttpServiceManager.CallBack<DriverLicenseInfo>() {
                    @Override
                    public void onResponse(DriverLicenseInfo records) {
                        view.hideProgressDialog();
                        view.showDriverLicenseInfoView(records, JSZZM_OCR);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(errorCode, message, JSZZM_OCR);
                    }
                });
    }

    @Override
    public void registDriver(DriverInfo info) {
        view.showProgressDialog("");
        // The whole DriverInfo bean is flattened into a map by MapUtil and posted as the body. The
        // returned DriverInfo is not used; success just calls registerDriverSuccess.
        HashMap map = MapUtil.objectToMap(info);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/saveOrUpdateDriver", map,
                DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo records) {
                        view.hideProgressDialog();
                        view.registerDriverSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(errorCode, message, SIGN_IN);
                    }
                });
    }

    @Override
    public void qualificationCertificate(String url) {
        // Unlike the other methods in this class, this one and its callbacks check for a null view
        // before touching it.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        map.put("url", url);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/qualificationCertificate", map,
                QualificationCertificateInfo.class, new HttpServiceManager.CallBack<QualificationCertificateInfo>() {
                    @Override
                    public void onResponse(QualificationCertificateInfo records) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showQualificationCertificateView(records, CYZGZ_OCR);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorCode, message, CYZGZ_OCR);
                    }
                });
    }

    @Override
    public void updateExpiringDriver(DriverInfo info) {
        view.showProgressDialog("");
        // Posts the same flattened bean as registDriver but to the expiring-driver endpoint. It
        // reuses registerDriverSuccess on success and reports failures with OTHER_API instead of
        // SIGN_IN.
        HashMap map = MapUtil.objectToMap(info);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/updateExpiringDriver", map,
                DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo records) {
                        view.hideProgressDialog();
                        view.registerDriverSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(errorCode, message, OTHER_API);
                    }
                });
    }
}
