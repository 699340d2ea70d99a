/*
 * Backs the vehicle registration screen. It loads an existing vehicle, fetches dictionary values,
 * saves or binds a vehicle, and sends photo URLs to server-side recognition endpoints for
 * licences, trailer licences, road transport certificates and insurance details. Every call goes
 * to the middle-office domain through the HttpServiceManager singleton and reports back only
 * through the view given at construction. Lookups, saves and certificate recognition show a
 * progress dialog and hide it in both callback branches. The licence and trailer recognition calls
 * show no dialog, pass data straight to the view and drop failures. Most methods return early on a
 * null view; getVehicleById, registerVehicle and bindVehicleId dereference it directly.
 */
package com.brinevan.logistics.presenter.impl.user.register;

import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.presenter.user.register.ICarRegisterPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CarRegisterPresenterImpl implements ICarRegisterPresenter {
    /**
     * The only channel back to the screen; it is set once in the constructor and read by every
     * callback.
     */
    private ICarRegisterView view;

    public CarRegisterPresenterImpl(ICarRegisterView view) {
        this.view = view;
    }

    @Override
    public void getVehicleById(String id) {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        // This is the same GET as in the detail presenter: the id becomes the path suffix "/"+id,
        // and the params map stays empty.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"mobile/mobileVehicle/getDriverVehicleById","/"+id, params, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
            @Override
            public void onResponse(VehicleInfo data) {
                view.hideProgressDialog();
                view.showVehicleInfo(data);
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                // The numeric failure code is discarded; only the message reaches onFail, as in
                // every failure callback in this class.
                view.onFail(message);
            }
        });
    }


    /**
     * 通过codes获取字典数据
     * @param params
     */
    @Override
    public void findDicList(String... params) {
        // The varargs are wrapped by Arrays.asList and posted as a single list, so
        // findDicList("x", "y") sends dicCodes=[x, y].
        findDicList(Arrays.asList(params));
    }

    private void findDicList(List<String> params){
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> requestParams = new HashMap<>();
        // The dicCodes key holds the List object itself, not a joined string, so the network layer
        // decides how it is serialized.
        requestParams.put("dicCodes",params);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/basic/dicValue/listDicValuesByDicCodeList", requestParams, DicListInfo.class, new HttpServiceManager.ArrayCallBack<DicListInfo>() {
            @Override
            public void onResponse(List<DicListInfo> data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // The list is passed to showDicListView unchanged, with no filtering or grouping
                // by code here.
                view.showDicListView(data);

            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }


    /**
     * 车辆注册
     *
     * @param bean
     */
    @Override
    public void registerVehicle(VehicleInfo bean) {
        view.showProgressDialog("");
        // The whole VehicleInfo bean is flattened by MapUtil.objectToMap and posted to
        // saveOrUpdateVehicle. The callback's parameter named bean shadows the method argument, so
        // registerVehicleSuccess receives the parsed response, not the request object.
        HashMap params = MapUtil.objectToMap(bean);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/saveOrUpdateVehicle", params, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
            @Override
            public void onResponse(VehicleInfo bean) {
                view.hideProgressDialog();
                view.registerVehicleSuccess(bean);

            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 绑定车辆ID
     *
     * @param reqVehicleBean
     */
    @Override
    public void bindVehicleId(VehicleInfo reqVehicleBean) {
        view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(reqVehicleBean);
        // Binding flattens a VehicleInfo the same way, but the response is read as Object and
        // ignored; success is signalled by bindVehicleSuccess with no data.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/bindDriverVehicle", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object data) {
                view.hideProgressDialog();
                view.bindVehicleSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }


    /**
     * 行驶证识别
     * @param photoUrl
     */
    @Deprecated
    @Override
    public void getVehicleLicense(String photoUrl) {
        if (view == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("photoUrl", photoUrl);
        // BaseCallBack's onResponse also carries a message string. Here the view receives only
        // that message, and the parsed data is unused; no dialog is shown, and failures reach no
        // view method.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getVehicleLicense", params, Object.class, new HttpServiceManager.BaseCallBack<Object>() {
            @Override
            public void onResponse(Object data, String message) {
                if (view == null) {
                    return;
                }
                view.showVehicleLicenseView(message);

            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
            }
        });

    }


    /**
     * 行驶证识别
     * @param photoUrl
     */
    @Override
    public void getVehicleLicenseInfo(String photoUrl,boolean positiveOrNegative) {
        if (view == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("photoUrl", photoUrl);
        // The positiveOrNegative flag is sent to the server and also captured by the callback. The
        // callback passes it back to showVehicleLicenseView with the data, so the view can tell
        // apart results requested with each value of the flag.
        params.put("positiveOrNegative", positiveOrNegative);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getVehicleLicenseInfo", params, VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {
            @Override
            public void onResponse(VehicleLicenseInfo data, String message) {
                if (view == null) {
                    return;
                }
                view.showVehicleLicenseView(positiveOrNegative, data);

            }

            // Failures are dropped: no dialog was shown, so there is nothing to hide, and the view
            // is not called.
            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
            }
        });

    }

    /**
     * 行驶证识别
     * @param photoUrl
     */
    @Override
    public void getVehicleLicenseInfoCheckVehicleNo(String photoUrl,boolean positiveOrNegative) {
        if (view == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("photoUrl", photoUrl);
        params.put("positiveOrNegative", positiveOrNegative);
        // This uses the same parameters and callback as getVehicleLicenseInfo but posts to
        // getVehicleLicenseInfoCheckVehicleNo. Results land in the same view method, so the view
        // cannot tell which of the two calls produced them.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getVehicleLicenseInfoCheckVehicleNo", params, VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {
            @Override
            public void onResponse(VehicleLicenseInfo data, String message) {
                if (view == null) {
                    return;
                }
                view.showVehicleLicenseView(positiveOrNegative, data);

            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
            }
        });

    }

    /**
     * 道路运输证识别(新)
     * @param url
     */
    @Override
    public void roadTransportCertificateNew(String url) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        // Certificate recognition shows a dialog, and unlike licence recognition its failures
        // reach the view through onFail.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/roadTransportCertificateNew", params, RoadTransportCertificateInfo.class, new HttpServiceManager.CallBack<RoadTransportCertificateInfo>() {
            @Override
            public void onResponse(RoadTransportCertificateInfo data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // roadTransportCertificateNew and roadTransportCertificate both deliver to this
                // view method, so the view treats their results the same way.
                view.showRoadTransportCerificateInfoView(data);
            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }


    /**
     * 道路运输证识别保险单位
     * @param url
     */
    @Override
    public void getChineseDistinguish(String url) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        // The response is parsed as InsuranceInfo and sent to showRoadTransportInsuranceInfoView,
        // separate from the certificate result method.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getChineseDistinguish", params, InsuranceInfo.class, new HttpServiceManager.CallBack<InsuranceInfo>() {
            @Override
            public void onResponse(InsuranceInfo data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showRoadTransportInsuranceInfoView(data);
            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 挂车行驶证反面
     * @param photoUrl
     */
    @Override
    public void getVehicleTrailerBackInfo(String photoUrl) {
        if (view == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("photoUrl", photoUrl);
        // Trailer back-side recognition posts only the photo URL; data goes to
        // showVehicleTrailerLicenseBackView, and failures are ignored.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getVehicleTrailerBackInfo", params, VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {
            @Override
            public void onResponse(VehicleLicenseInfo data, String message) {
                if (view == null) {
                    return;
                }
                view.showVehicleTrailerLicenseBackView(data);

            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
            }
        });

    }


    /**
     * 道路运输证识别
     * @param url
     */
    @Override
    public void roadTransportCertificate(String url) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        // This posts to the endpoint without the "New" suffix and is otherwise identical to
        // roadTransportCertificateNew.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/roadTransportCertificate", params, RoadTransportCertificateInfo.class, new HttpServiceManager.CallBack<RoadTransportCertificateInfo>() {
            @Override
            public void onResponse(RoadTransportCertificateInfo data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showRoadTransportCerificateInfoView(data);
            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 校验车辆的字段
     * @param tenantVehicleId
     */
    @Override
    public void checkVehicleField(String tenantVehicleId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("tenantVehicleId", tenantVehicleId);
        // requestPOSTArray parses the response as a List of Integer. The list reaches
        // showCheckVehicleFieldView unchanged, and the view decides what the values mean.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getCheckVehicleField", params, Integer.class, new HttpServiceManager.ArrayCallBack<Integer>() {
            @Override
            public void onResponse(List<Integer> data) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showCheckVehicleFieldView(data);
            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }


    /**
     *  挂车行驶证正面识别
     * @param photoUrl
     */
    @Override
    public void getVehicleTrailerInfo(String photoUrl) {
        if (view == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("photoUrl", photoUrl);
        // Trailer front recognition posts to the same getVehicleLicenseInfo endpoint as
        // getVehicleLicenseInfo, but without the positiveOrNegative key, and routes the result to
        // showVehicleTrailerLicenseView instead.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getVehicleLicenseInfo", params, VehicleLicenseInfo.class, new HttpServiceManager.BaseCallBack<VehicleLicenseInfo>() {
            @Override
            public void onResponse(VehicleLicenseInfo data, String message) {
                if (view == null) {
                    return;
                }
                view.showVehicleTrailerLicenseView(data);
            }

            @Override
            public void onFail(int code, String message) {
                if (view == null) {
                    return;
                }
            }
        });
    }

}
