/*
 * A presenter for a vehicle registration screen that turns each user action into a POST or GET
 * against the middle-office service and hands the result to the INormalCarRegisterView. Each
 * request opens a progress dialog, and the callback that runs later closes it and then calls
 * exactly one view method with the parsed result or the error. Six counters count recognition
 * failures for each kind of photo, and from the third failure on the view receives a null result
 * instead of a retry prompt. Registration and binding failures are routed by error code, so a
 * generic message and a code-specific handler are kept apart.
 */
package com.brinevan.logistics.presenter.impl.user.register;

import android.text.TextUtils;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one view and the failure counters for that view's whole session, so counts carry over
 * between separate photo uploads handled by this instance.
 */
public class NormalCarRegisterPresenterImpl implements INormalCarRegisterPresenter {

    /**
     * Assigned only in the constructor, so the null checks in the methods and callbacks below all
     * test the value passed there.
     */
    private INormalCarRegisterView view;
    /**
     * Failures in a row for the front side of the vehicle licence; set back to 0 by a successful
     * front-side recognition and capped at 3.
     */
    private int                    ZCXSZZM_Count;
    /**
     * Failures in a row for the back side of the vehicle licence; set back to 0 only by a
     * successful back-side recognition and capped at 3.
     */
    private int                    ZCXSZFM_Count;
    /**
     * Failures for the trailer licence front photo, capped at 3; no code in this class sets it
     * back to 0 after construction.
     */
    private int                    TractorZM_Count;
    /**
     * Failures for the trailer licence back photo, capped at 3; like the trailer front counter,
     * only the constructor sets it to 0.
     */
    private int                    TractorFM_Count;
    /**
     * Failures for road transport certificate recognition, capped at 3 and never reset after
     * construction.
     */
    private int                    DLYSZ_Count;
    /**
     * Failures for insurance photo recognition, capped at 3 and never reset after construction.
     */
    private int                    BX_Count;

    public NormalCarRegisterPresenterImpl(INormalCarRegisterView view) {
        this.view = view;
        // Java already starts int fields at 0, so these lines only spell out the starting state of
        // the counters.
        ZCXSZZM_Count = 0;
        ZCXSZFM_Count = 0;
        TractorZM_Count = 0;
        TractorFM_Count = 0;
        DLYSZ_Count = 0;
        BX_Count = 0;
    }

    /**
     * 获取车辆信息(绑定车辆id)
     */
    @Override
    public void getVehicleById(String id) {
        view.showProgressDialog("");
        // The query map stays empty because the id travels in the path instead.
        HashMap<String, String> map = new HashMap<>();
        // The id becomes one path segment, so an id of 42 yields "/42" after the endpoint path.
        String url = "/" + id;
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDriverVehicleById", url, map, VehicleInfo.class,
                new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        view.hideProgressDialog();
                        // The result goes to the update view, unlike getVehicleByVehicleNo, which
                        // fills showVehicleInfoView for the same bean type.
                        view.showUpdateVehicleInfoView(vehicleInfo);
                    }

                    @Override public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * 获取车辆行驶证图片识别结果
     *
     * @param photoUrl 图片url
     * @param positiveOrNegative true 正面 false 反面
     */
    @Override
    public void getVehicleLicenseInfoCheckVehicleNo(String photoUrl, final boolean positiveOrNegative) {
        // Returning before showProgressDialog means no dialog opens that nothing would close.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // Values are typed as Object so the boolean side flag can go in the same body as the photo
        // URL.
        HashMap<String, Object> map = new HashMap<>();
        map.put("photoUrl", photoUrl);
        map.put("positiveOrNegative", positiveOrNegative);
        // BaseCallBack also passes a server message to onResponse; it is not used here.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleLicenseInfoCheckVehicleNo", map,
                VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {

                    @Override public void onResponse(VehicleLicenseInfo vehicleLicenseInfo,
                            String message) {
                        // The view is checked again because this callback runs after the request
                        // completes, not during this call.
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Success resets only the counter for the side that was read. For example,
                        // two front failures leave the front count at 2; a back success does not
                        // touch it, so the next front failure reaches 3 and yields null.
                        if (positiveOrNegative) {
                            ZCXSZZM_Count = 0;
                        } else {
                            ZCXSZFM_Count = 0;
                        }
                        view.showVehicleLicenseView(positiveOrNegative, vehicleLicenseInfo);
                    }

                    // The error code and message are ignored; only the side flag and its counter
                    // decide which view method runs.
                    @Override public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        if (positiveOrNegative) {
                            ZCXSZZM_Count++;
                            // The front-side counter counts consecutive failures. The first and
                            // second failures show the retry prompt. From the third on, the
                            // counter is held at 3 and the view gets a null result, until a
                            // successful recognition sets it back to 0.
                            if (ZCXSZZM_Count >= 3) {
                                ZCXSZZM_Count = 3;
                                view.showVehicleLicenseView(positiveOrNegative, null);
                            } else {
                                view.showVehicleLicenseViewFail(positiveOrNegative);
                            }
                        } else {
                            ZCXSZFM_Count++;
                            if (ZCXSZFM_Count >= 3) {
                                // As on the front side, this counter is pinned at 3, and only a
                                // successful back-side recognition sets it back to 0. So after
                                // three failures in a row, every further failure passes null
                                // straight to the view with no retry prompt.
                                ZCXSZFM_Count = 3;
                                view.showVehicleLicenseView(positiveOrNegative, null);
                            } else {
                                view.showVehicleLicenseViewFail(positiveOrNegative);
                            }
                        }
                    }
                });
    }

    /**
     * 调用车牌刷选
     */
    @Override
    public void getVehicleByVehicleNo(String vehicleNumber) {
        // This early return skips both the dialog and the request.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The vehicle number goes in as a path segment, for example "/" plus the plate text, with
        // an empty query map.
        String url = "/" + vehicleNumber;
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getVehicleByNo",
                url, map, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override public void onResponse(VehicleInfo vehicleInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showVehicleInfoView(vehicleInfo);
                    }

                    @Override public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The server message is passed to the view unchanged.
                        view.onFail(message);
                    }
                });
    }

    /**
     * 批量查询数据字典
     */
    @Override
    public void findDicList(String... dicCode) {
        // Arrays.asList wraps the varargs array in a fixed-size list; called with no codes it
        // sends an empty list to the private overload.
        findDicList(Arrays.asList(dicCode));
    }

    /**
     * 获取挂车行驶证图片识别结果
     */
    @Override
    public void getVehicleTrailerInfo(String photoUrl) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("photoUrl", photoUrl);
        // The trailer front photo goes to the same licence endpoint with the side flag fixed to
        // true, so it is read as the front of a licence.
        map.put("positiveOrNegative", true);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleLicenseInfoCheckVehicleNo", map,
                VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {
                    @Override
                    public void onResponse(VehicleLicenseInfo vehicleLicenseInfo,
                            String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // A trailer result goes to its own view method, so it does not overwrite
                        // the vehicle licence data shown by showVehicleLicenseView.
                        view.showVehicleTrailerLicenseInfoView(vehicleLicenseInfo);
                    }

                    @Override public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Unlike the licence counters, success here does not reset this count, so
                        // after three failures over the presenter's life any later failure passes
                        // null straight to the view.
                        TractorZM_Count++;
                        if (TractorZM_Count >= 3) {
                            // Pinning at 3 keeps the counter from growing on each later failure
                            // while the null branch keeps being taken.
                            TractorZM_Count = 3;
                            view.showVehicleTrailerLicenseInfoView(null);
                        } else {
                            view.showVehicleTrailerLicenseInfoViewFail();
                        }
                    }
                });
    }

    /**
     * 获取挂车行驶证反面图片识别结果
     */
    @Override
    public void getVehicleTrailerBackInfo(String photoUrl) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // This endpoint is sent only the photo URL, with no side flag.
        map.put("photoUrl", photoUrl);
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/mobileVehicle/getVehicleTrailerBackInfo", map,
                        VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {

                            @Override public void onResponse(VehicleLicenseInfo vehicleLicenseInfo, String message) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                view.showVehicleTrailerLicenseBackInfoView(vehicleLicenseInfo);
                            }

                            @Override public void onFail(int errorCode, String message) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                // Same rule as the trailer front counter: incremented on failure,
                                // capped at 3, never reset here.
                                TractorFM_Count++;
                                if (TractorFM_Count >= 3) {
                                    TractorFM_Count = 3;
                                    view.showVehicleTrailerLicenseBackInfoView(null);
                                } else {
                                    view.showVehicleTrailerLicenseBackInfoViewFail();
                                }
                            }
                        });
    }

    /**
     * 请求道路运输证图片识别结果
     */
    @Override
    public void roadTransportCertificate(String url, String totalMass) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // This endpoint takes the photo under the key "url" rather than "photoUrl", and totalMass
        // is forwarded as the caller's string without parsing.
        map.put("url", url);
        map.put("totalMass", totalMass);
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/mobileVehicle/roadTransportCertificateNew", map, RoadTransportCertificateInfo.class,
                        new HttpServiceManager.CallBack<RoadTransportCertificateInfo>() {
                            @Override public void onResponse(RoadTransportCertificateInfo roadTransportCertificateInfo) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                view.showRoadTransportCerificateInfoView(roadTransportCertificateInfo);
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                // After the third failure the view gets null instead of the
                                // failure prompt, and since nothing resets this counter, every
                                // later failure does the same.
                                DLYSZ_Count++;
                                if (DLYSZ_Count >= 3) {
                                    DLYSZ_Count = 3;
                                    view.showRoadTransportCerificateInfoView(null);
                                } else {
                                    view.showRoadTransportCerificateInfoViewFail();
                                }
                            }
                        });
    }

    /**
     * 保险图片识别
     */
    @Override
    public void getChineseDistinguish(String url, String issueDate) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("photoUrl", url);
        // TextUtils.isEmpty is true for both null and "", so in either case the issueDate key is
        // left out of the body entirely.
        if (!TextUtils.isEmpty(issueDate)) map.put("issueDate", issueDate);
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/mobileVehicle/getChineseDistinguish", map, InsuranceInfo.class,
                        new HttpServiceManager.CallBack<InsuranceInfo>() {
                            @Override public void onResponse(InsuranceInfo insuranceInfo) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                // Insurance results are shown through the road transport insurance
                                // view method.
                                view.showRoadTransportInsuranceInfoView(insuranceInfo);
                            }

                            @Override public void onFail(int errorCode, String message) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                // Capped at 3 like the other counters; a successful recognition
                                // does not lower it.
                                BX_Count++;
                                if (BX_Count >= 3) {
                                    BX_Count = 3;
                                    view.showRoadTransportInsuranceInfoView(null);
                                } else {
                                    view.showRoadTransportInsuranceInfoViewFail();
                                }
                            }
                        });
    }

    /**
     * 注册车辆信息
     */
    @Override
    public void registerVehicle(VehicleInfo vehicleInfo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The request body is built from the bean's fields by MapUtil.objectToMap, so changes to
        // VehicleInfo change what is sent.
        HashMap map = MapUtil.objectToMap(vehicleInfo);
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/mobileVehicle/saveOrUpdateVehicle", map, VehicleInfo.class,
                        new HttpServiceManager.CallBack<VehicleInfo>() {
                            @Override
                            public void onResponse(VehicleInfo result) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                // The saved VehicleInfo the server returns is not passed on; the
                                // view learns only that the save worked.
                                view.registerVehicleSuccess();
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                // Codes below 11000 show the plain message, while 11000 and above
                                // also pass the code so the view can handle it case by case; for
                                // example 10500 calls onFail(message) and 11002 calls
                                // registerVehicleFail(11002, message).
                                if (errorCode < 11000) {
                                    view.onFail(message);
                                } else {
                                    view.registerVehicleFail(errorCode, message);
                                }
                            }
                        });
    }

    /**
     * 绑定车辆信息
     */
    @Override
    public void bindVehicleId(VehicleInfo vehicleInfo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The same bean-to-map conversion as registerVehicle supplies the binding body.
        HashMap map = MapUtil.objectToMap(vehicleInfo);
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/mobileVehicle/bindDriverVehicle", map, Object.class,
                        new HttpServiceManager.CallBack<Object>() {
                            @Override
                            public void onResponse(Object result) {
                                view.hideProgressDialog();
                                view.bindVehicleSuccess();
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                // The same 11000 threshold as registerVehicle splits generic
                                // failures from coded ones, which go to bindVehicleFail.
                                if (errorCode < 11000) {
                                    view.onFail(message);
                                }
                                else {
                                    view.bindVehicleFail(errorCode, message);
                                }
                            }
                        });
    }

    private void findDicList(List<String> dicCodes) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // The whole list goes under one key, so several dictionaries are fetched in a single
        // request.
        map.put("dicCodes", dicCodes);
        // requestPOSTArray with an ArrayCallBack parses the response as a list of DicListInfo
        // rather than a single object.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/basic/dicValue/listDicValuesByDicCodeList", map, DicListInfo.class,
                new HttpServiceManager.ArrayCallBack<DicListInfo>() {
                    @Override
                    public void onResponse(List<DicListInfo> dicListInfoList) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The list is handed over as returned, so the view must match each entry
                        // to the code it asked for.
                        view.showDicListView(dicListInfoList);
                    }

                    @Override public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }
}
