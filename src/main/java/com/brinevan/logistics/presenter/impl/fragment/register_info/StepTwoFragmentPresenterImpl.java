/*
 * Drives the vehicle step of driver registration: each public method shows a progress dialog on
 * the view, sends one request to the middle-office domain through HttpServiceManager, then hides
 * the dialog and passes the result or the failure back to IStepTwoFragmentView. Five
 * photo-recognition calls (license front and back, trailer front and back, road transport
 * certificate, insurance) each keep their own failure counter in this presenter. Below three
 * failures the view gets the matching "Fail" callback; from the third failure onward it gets the
 * normal result callback with null data. Vehicle lookup, dictionary loading, registration and
 * binding report errors through onFail or dedicated fail callbacks instead.
 */
package com.brinevan.logistics.presenter.impl.fragment.register_info;

import android.text.TextUtils;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StepTwoFragmentPresenterImpl implements IStepTwoFragmentPresenter {

    /**
     * Sole route back to the UI; callbacks arrive after the request finishes, so they re-check it
     * for null before use.
     */
    private IStepTwoFragmentView view;
    /**
     * Failure counter for license recognition when positiveOrNegative is true; it is capped at 3
     * and reset to 0 on a successful response.
     */
    private int ZCXSZZM_Count;
    /**
     * Failure counter for license recognition when positiveOrNegative is false; it follows the
     * same cap and reset as the front-side counter.
     */
    private int ZCXSZFM_Count;
    /**
     * Failure counters for trailer front, trailer back, road transport certificate and insurance
     * recognition; these are capped at 3 but no shown code resets them after construction.
     */
    private int TractorZM_Count;
    private int TractorFM_Count;
    private int DLYSZ_Count;
    private int BX_Count;

    public StepTwoFragmentPresenterImpl(IStepTwoFragmentView view) {
        this.view = view;
        ZCXSZZM_Count = 0;
        ZCXSZFM_Count = 0;
        TractorZM_Count = 0;
        TractorFM_Count = 0;
        DLYSZ_Count = 0;
        BX_Count = 0;
    }

    @Override
    public void findDicList(String... suifuDicCode) {
        // Wraps the varargs in a fixed-size list and delegates to the private overload; calling
        // with no codes sends an empty dicCodes list.
        findDicList(Arrays.asList(suifuDicCode));
    }

    @Override
    public void getVehicleLicenseInfoCheckVehicleNo(final String photoUrl, final boolean positiveOrNegative) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("photoUrl", photoUrl);
        // The boolean selects which side of the license is read and which counter the callbacks
        // touch.
        paramMap.put("positiveOrNegative", positiveOrNegative);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleLicenseInfoCheckVehicleNo",
                paramMap, VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {
                    @Override
                    public void onResponse(VehicleLicenseInfo data, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        //数据清零
                        if (positiveOrNegative) {
                            ZCXSZZM_Count = 0;
                        } else {
                            ZCXSZFM_Count = 0;
                        }
                        // Recognized data goes straight to the view; the same method is also
                        // called with null once three failures pile up.
                        view.showVehicleLicenseView(positiveOrNegative, data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        if (positiveOrNegative) {
                            // Worked case: failures one and two leave the counter at 1 and 2 and
                            // call showVehicleLicenseViewFail; the third reaches 3 and calls
                            // showVehicleLicenseView with null. The clamp holds it at 3, so every
                            // further failure also yields null until a success resets it.
                            ZCXSZZM_Count += 1;
                            if (ZCXSZZM_Count >= 3) {
                                ZCXSZZM_Count = 3;
                                view.showVehicleLicenseView(positiveOrNegative, null);
                            } else {
                                view.showVehicleLicenseViewFail(positiveOrNegative);
                            }
                        } else {
                            // Back side mirrors the front-side logic with its own counter, so
                            // failures on one side never affect the other.
                            ZCXSZFM_Count += 1;
                            if (ZCXSZFM_Count >= 3) {
                                ZCXSZFM_Count = 3;
                                view.showVehicleLicenseView(positiveOrNegative, null);
                            } else {
                                view.showVehicleLicenseViewFail(positiveOrNegative);
                            }
                        }
                    }
                });
    }

    @Override
    public void getVehicleByVehicleNo(String vehicleNo) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> paramMap = new HashMap<>();
        // The plate number is appended as a path segment ("/" + vehicleNo) and the query map stays
        // empty; a null plate would be sent as the text "null".
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleByNo", "/" + vehicleNo,
                paramMap, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showVehicleInfoView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getVehicleTrailerInfo(String photoUrl) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("photoUrl", photoUrl);
        // Reuses the license endpoint with positiveOrNegative fixed to true, but results go to the
        // trailer view methods and failures count in TractorZM_Count, not ZCXSZZM_Count.
        paramMap.put("positiveOrNegative", true);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleLicenseInfoCheckVehicleNo",
                paramMap, VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {
                    @Override
                    public void onResponse(VehicleLicenseInfo data, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showVehicleTrailerLicenseInfoView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Because success never resets this counter, failures accumulate across
                        // attempts: fail, succeed, fail, fail still reaches 3 and hands null to
                        // showVehicleTrailerLicenseInfoView.
                        TractorZM_Count += 1;
                        if (TractorZM_Count >= 3) {
                            TractorZM_Count = 3;
                            view.showVehicleTrailerLicenseInfoView(null);
                        } else {
                            view.showVehicleTrailerLicenseInfoViewFail();
                        }
                    }
                });
    }

    @Override
    public void getVehicleTrailerBackInfo(String photoUrl) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramMap = new HashMap<>();
        // Unlike the front-side call, no positiveOrNegative key is sent; the back side uses its
        // own endpoint.
        paramMap.put("photoUrl", photoUrl);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleTrailerBackInfo",
                paramMap, VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {
                    @Override
                    public void onResponse(VehicleLicenseInfo data, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showVehicleTrailerLicenseBackInfoView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Same cap-at-3 rule as the trailer front side, tracked separately in
                        // TractorFM_Count.
                        TractorFM_Count += 1;
                        if (TractorFM_Count >= 3) {
                            TractorFM_Count = 3;
                            view.showVehicleTrailerLicenseBackInfoView(null);
                        } else {
                            view.showVehicleTrailerLicenseBackInfoViewFail();
                        }
                    }
                });
    }

    @Override
    public void roadTransportCertificate(String photoUrl, String totalMass) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramMap = new HashMap<>();
        // This endpoint takes the photo under the key "url", not "photoUrl", together with
        // totalMass as given.
        paramMap.put("url", photoUrl);
        paramMap.put("totalMass", totalMass);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/roadTransportCertificateNew",
                paramMap, RoadTransportCertificateInfo.class, new HttpServiceManager.CallBack<RoadTransportCertificateInfo>() {
                    @Override
                    public void onResponse(RoadTransportCertificateInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showRoadTransportCerificateInfoView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Third and later failures pass null to
                        // showRoadTransportCerificateInfoView rather than calling the Fail
                        // variant.
                        DLYSZ_Count += 1;
                        if (DLYSZ_Count >= 3) {
                            DLYSZ_Count = 3;
                            view.showRoadTransportCerificateInfoView(null);
                        } else {
                            view.showRoadTransportCerificateInfoViewFail();
                        }
                    }
                });
    }

    @Override
    public void getChineseDistinguish(String photoUrl, String issueDate) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("photoUrl", photoUrl);
        // issueDate is sent only when it is neither null nor empty. Otherwise the key is left out
        // of the request.
        if (!TextUtils.isEmpty(issueDate)) {
            paramMap.put("issueDate", issueDate);
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getChineseDistinguish",
                paramMap, InsuranceInfo.class, new HttpServiceManager.CallBack<InsuranceInfo>() {
                    @Override
                    public void onResponse(InsuranceInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Insurance recognition results are delivered through the road-transport
                        // insurance view method.
                        view.showRoadTransportInsuranceInfoView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Insurance failures follow the same three-strike rule, counted in
                        // BX_Count.
                        BX_Count += 1;
                        if (BX_Count >= 3) {
                            BX_Count = 3;
                            view.showRoadTransportInsuranceInfoView(null);
                        } else {
                            view.showRoadTransportInsuranceInfoViewFail();
                        }
                    }
                });
    }

    @Override
    public void registerVehicle(VehicleInfo vehicleInfo) {
        if (view == null) return;
        view.showProgressDialog("");
        // The whole VehicleInfo is flattened into a request map by MapUtil.objectToMap and posted
        // as the body.
        HashMap<String, Object> paramMap = MapUtil.objectToMap(vehicleInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/saveOrUpdateVehicle",
                paramMap, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // The returned VehicleInfo is not used; the view is only told that saving
                        // succeeded.
                        view.registerVehicleSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Codes below 11000 go to the generic onFail with just the message; 11000
                        // and above go to registerVehicleFail with the code. For example, 10500
                        // reaches onFail and 11002 reaches registerVehicleFail.
                        if (code < 11000) {
                            view.onFail(msg);
                        } else {
                            view.registerVehicleFail(code, msg);
                        }
                    }
                });
    }

    @Override
    public void bindVehicleId(VehicleInfo vehicleInfo) {
        if (view == null) return;
        view.showProgressDialog("");
        // Binding posts the same flattened VehicleInfo map to the bind endpoint; the response type
        // is Object because its content is not read.
        HashMap<String, Object> paramMap = MapUtil.objectToMap(vehicleInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/bindDriverVehicle",
                paramMap, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        view.hideProgressDialog();
                        view.bindVehicleSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Uses the same 11000 split as registerVehicle, routing higher codes to
                        // bindVehicleFail with the code.
                        if (code < 11000) {
                            view.onFail(msg);
                        } else {
                            view.bindVehicleFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Dictionary lookup uses requestPOSTArray with an ArrayCallBack, so the response is parsed as
     * a list of DicListInfo rather than a single object.
     */
    private void findDicList(List<String> collect) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("dicCodes", collect);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/basic/dicValue/listDicValuesByDicCodeList",
                paramMap, DicListInfo.class, new HttpServiceManager.ArrayCallBack<DicListInfo>() {
                    @Override
                    public void onResponse(List<DicListInfo> data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showDicListView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // A failure here has no retry counter; the message goes straight to the
                        // view.
                        view.onFail(msg);
                    }
                });
    }

}
