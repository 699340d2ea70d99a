/*
 * Drives an order-taking detail screen by sending HTTP requests to the middle-office domain
 * through the HttpServiceManager singleton and passing each outcome to the one view given at
 * construction. Each public method builds a parameter map, picks a GET, POST or PUT call returning
 * a single object or an array, and supplies an anonymous callback whose onResponse and onFail hand
 * results or error messages back to the view. The map is empty, filled by hand, or converted from
 * a request bean with MapUtil.objectToMap. Most methods open a progress dialog before the request,
 * and those that do close it in both callbacks. No method calls another, so the order of requests
 * rests with the caller.
 */
package com.brinevan.logistics.presenter.impl;

import android.text.TextUtils;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.bsul.bean.appoint.AppointInfo;
import com.brinevan.bsul.bean.appoint.AppointRevenue;
import com.brinevan.bsul.bean.appoint.AppointWaybillInfo;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.appoint.ExperiencePeriod;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.request.ReqGoodsReport;
import com.brinevan.bsul.bean.request.agreement.ReqTransportAgreementContent;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IZTAppointDetailsView;
import com.brinevan.logistics.presenter.IZTAppointDetailsPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ZTAppointDetailsPresenterImpl implements IZTAppointDetailsPresenter {

    /**
     * The single screen that receives every result; methods that test it for null return early
     * rather than sending a request or delivering a result.
     */
    private IZTAppointDetailsView view;

    /**
     * Binds the presenter to its view; nothing in this class reassigns the field afterwards.
     */
    public ZTAppointDetailsPresenterImpl(IZTAppointDetailsView view) {
        this.view = view;
    }

    @Override
    public void findGoodsDetail(String goodsHallId) {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/getGoodsHallById", "/" + goodsHallId, params, AppointInfo.class, new HttpServiceManager
                .CallBack<AppointInfo>() {
            @Override
            public void onResponse(AppointInfo result) {
                view.hideProgressDialog();
                view.showGoodsDetailView(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // The dialog is hidden before any branch, so every failure leaves it closed
                // whichever view method follows.
                view.hideProgressDialog();
                // Two business codes get their own views: BIZ_ORDER_INVALID goes to
                // canNotReceiveOrderView and BIZ_ORDER_NO_PERMISSION to
                // canNotReceiveOrderViewToGoodHallFragment; any other code becomes a plain failure
                // message.
                if (code == ErrorCodes.BIZ_ORDER_INVALID) {
                    view.canNotReceiveOrderView(msg);
                } else if (code == ErrorCodes.BIZ_ORDER_NO_PERMISSION) {
                    view.canNotReceiveOrderViewToGoodHallFragment(msg);
                } else {
                    view.onFail(msg);
                }
            }
        });
    }

    @Override
    public void findGoodsDetailByTaskId(String taskId) {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/getGoodsHallByTaskId", "/" + taskId, params, AppointInfo.class, new HttpServiceManager
                .CallBack<AppointInfo>() {
            @Override
            public void onResponse(AppointInfo result) {
                view.hideProgressDialog();
                view.showGoodsDetailView(result);
            }

            @Override
            public void onFail(int code, String msg) {
                view.hideProgressDialog();
                if (code == ErrorCodes.BIZ_ORDER_INVALID) {
                    view.canNotReceiveOrderView(msg);
                } else {
                    view.onFail(msg);
                }
            }
        });
    }

    @Override
    public void getDriverInfo() {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName", params, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo result) {
                view.hideProgressDialog();
                view.showDriverInfo(result);
            }

            @Override
            public void onFail(int errCode, String msg) {
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void getDefaultVehicle() {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDefaultVehicleByLoginName", params, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
            @Override
            public void onResponse(VehicleInfo result) {
                view.hideProgressDialog();
                view.showVehicleInfo(result);
            }

            @Override
            public void onFail(int errCode, String msg) {
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void findVehicleList(int bizType) {
        HashMap<String, String> params = new HashMap<>();


        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listApprovedVehicleByDriverBizType", "/" + bizType, params, VehicleInfo.class, new
                HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> result) {
                        // The list reaches the view as received, with no null or empty check in
                        // between.
                        view.getVehicleListSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findVehicleTypeList() {

        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/listVehicleType", params, VehicleTypeInfo.class, new HttpServiceManager
                .ArrayCallBack<VehicleTypeInfo>() {
            @Override
            public void onResponse(List<VehicleTypeInfo> result) {
                view.getVehicleTypeListSuccess(result);
            }

            @Override
            public void onFail(int code, String msg) {
                view.onFail(msg);
            }
        });
    }

    @Override
    public void findVehicleSetDefault(String vehicleId) {
        HashMap params = new HashMap<>();

        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/updateDefaultVehicle/" + vehicleId, params, Object.class, new HttpServiceManager
                .CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                view.setDefaultVehicleSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                view.onFail(msg);
            }
        });
    }

    @Override
    public void findEstimatedRevenue(String entrustId, String mainTaskId, String vehicleId, String weight) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entrustmentFormId", entrustId);
        params.put("preLoadWeight", weight);
        if (!TextUtils.isEmpty(mainTaskId)) {
            params.put("mainTaskId", mainTaskId);
        }
        if (!TextUtils.isEmpty(vehicleId)) {
            params.put("tenantVehicleId", vehicleId);
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/findEstimatedRevenue", params, AppointRevenue.class, new HttpServiceManager.CallBack<AppointRevenue>() {
            @Override
            public void onResponse(AppointRevenue result) {
                // No dialog is opened for this request, so success and failure go to the view
                // without hiding one.
                view.showAppointRevenueView(result);
            }

            @Override
            public void onFail(int code, String msg) {
                view.onFail(msg);
            }
        });
    }

    @Override
    public void getCarrierCollectionAgreement(String goodsHallId) {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/generateImages", "/" + goodsHallId, params,
                CarrierCollectionAgreementInfo.class, new HttpServiceManager.CallBack<CarrierCollectionAgreementInfo>() {
                    @Override
                    public void onResponse(CarrierCollectionAgreementInfo result) {
                        view.hideProgressDialog();
                        view.showCarrierCollectionAgreementInfo(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void goodsReport(ReqGoodsReport params) {
        view.showProgressDialog("");
        HashMap<String, Object> hashMapParams = MapUtil.objectToMap(params);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/goodsHall/driverTakeOrder", hashMapParams, AppointWaybillInfo.class,
                new HttpServiceManager.CallBack<AppointWaybillInfo>() {
                    @Override
                    public void onResponse(AppointWaybillInfo result) {
                        view.hideProgressDialog();
                        view.appointSuccessView(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.hideProgressDialog();
                        // VEHICLE_GPS_OFFLINE and DRIVER_OR_VEHICLE_IS_BLACK share one take-order
                        // failure view, DRIVER_POLITICAL_OUT_LOOK_ORGANIZATION leads to a view
                        // asking for more information, ERROR_DRIVER_VEHICLE_COUNT_LIMIT has its
                        // own view, and any other code is a plain failure.
                        if (code == ErrorCodes.VEHICLE_GPS_OFFLINE ||
                                code == ErrorCodes.DRIVER_OR_VEHICLE_IS_BLACK) {
                            view.showTakeOrderFailView(msg);
                        } else if (code == ErrorCodes.DRIVER_POLITICAL_OUT_LOOK_ORGANIZATION) {
                            view.showTakeOrderFailToSupplyInfoView(msg);
                        } else if (code == ErrorCodes.ERROR_DRIVER_VEHICLE_COUNT_LIMIT) {
                            // 司机车辆数超限
                            view.showDriverVehicleCountLimitView(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    @Override
    public void getDriverExistsExperiencePeriod() {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/mobileDriver/driverExistsExperiencePeriod", params, ExperiencePeriod.class,
                new HttpServiceManager.CallBack<ExperiencePeriod>() {
                    @Override
                    public void onResponse(ExperiencePeriod result) {
                        view.hideProgressDialog();
                        view.getDriverExistsExperiencePeriod(result.getStatus());
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getCheckVehicleMessage(List<Long> tenantVehicleIdList, String taskId) {
        // Returning before the dialog opens means no request is sent when no view is attached.
        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("tenantVehicleIdList", tenantVehicleIdList);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/checkVehicleMessage", params, CheckVehiclesInfo.class,
                new HttpServiceManager.CallBack<CheckVehiclesInfo>() {
                    @Override
                    public void onResponse(CheckVehiclesInfo result) {
                        // Tested again inside the callbacks because they run later, when the
                        // request completes.
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.showCheckVehiclesInfoView(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getMeasureConfig() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cmpCode", "innerParam");
        params.put("cnfCode", "innerGuid");

        HttpServiceManager.getInstance()
                .requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList", params,
                        ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                            @Override
                            public void onResponse(List<ConfigInfo> result) {
                                view.hideProgressDialog();
                                // Exactly one entry is accepted: an empty list, a null list or a
                                // list of two entries all give false.
                                if (result == null || result.size() == 0 || result.size() > 1) {
                                    // 错误数据，当做接口请求失败处理
                                    view.getMeasureConfigInfo(false);
                                    return;
                                }

                                ConfigInfo configInfo = result.get(0);
                                // A null entry, an empty value, the value "0" or status 0 each
                                // give false before the enabling check is reached.
                                if (configInfo == null || TextUtils.isEmpty(configInfo.getCnfValue())
                                        || TextUtils.equals("0", configInfo.getCnfValue())
                                        || configInfo.getStatus() == 0) {
                                    // 错误数据或配置已取消，当做接口请求失败处理
                                    view.getMeasureConfigInfo(false);
                                    return;
                                }

                                // Only status 1 together with value "1" gives true. Any other
                                // pair, such as status 1 with value "2" or status 2 with value
                                // "1", matches no branch, and the view gets no call.
                                if (configInfo.getStatus() == 1
                                        && TextUtils.equals("1", configInfo.getCnfValue())) {
                                    // 启用测算提醒
                                    view.getMeasureConfigInfo(true);
                                }
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                view.hideProgressDialog();
                                view.getMeasureConfigInfo(false);
                            }
                        });
    }

    @Override
    public void driverSignIncomeAndOutFactoryCommitmentLetter() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("dataSource", 2);
        params.put("protocolName", 1);
        params.put("type", 2);
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "logistics/protocolReadLog/save", params, Object.class,
                        new HttpServiceManager.CallBack<Object>() {
                            @Override
                            public void onResponse(Object result) {
                                // Each callback repeats the null test on the view before hiding
                                // the dialog, matching the guard at the start of the method.
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                view.showDriverSignIncomeAndOutFactoryCommitmentLetterSuccess();
                            }

                            @Override
                            public void onFail(int code, String errorMsg) {
                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                view.onFail(errorMsg);
                            }
                        });
    }

    @Override
    public void getServerTime() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance()
                .requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/homepage/getServerTime",
                        params,
                        String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showGetServerTimeView(result);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void checkReceiveTask(ReqCheckReceiveTask params) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The ReqCheckReceiveTask bean is converted to the request map with MapUtil.objectToMap,
        // as goodsReport does for its own bean.
        HashMap<String, Object> hashMapParams = MapUtil.objectToMap(params);
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                        "mobile/goodsHall/v2/checkReceiveTask", hashMapParams, CheckReceiveTaskResult.class
                        , new HttpServiceManager.BaseCallBack<CheckReceiveTaskResult>() {

                            @Override
                            public void onResponse(CheckReceiveTaskResult resultData, String message) {

                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                view.showCheckReceiveTaskView(resultData, message);
                            }

                            @Override
                            public void onFail(int errCode, String msg) {

                                if (view == null) {
                                    return;
                                }
                                view.hideProgressDialog();
                                view.onFail(msg);
                            }
                        });
    }

    @Override
    public void requestIsSignAgreement(Integer... agreementTypes) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("agreementTypes", Arrays.asList(agreementTypes));
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/contractAndAgree/isSignNew", params, SimpleSignedAgreementInfo.class, new HttpServiceManager.ArrayCallBack<SimpleSignedAgreementInfo>() {
            @Override
            public void onResponse(List<SimpleSignedAgreementInfo> resultData) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // A null list closes the dialog and stops without telling the view anything, while
                // onFail does report an error message.
                if (resultData == null) {
                    return;
                }
                view.showSignAgreementView(resultData);
            }

            @Override
            public void onFail(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });

    }

    @Override
    public void requestGetFlowSignUrl(Integer[] agreementTypes) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("agreementTypes", Arrays.asList(agreementTypes));
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/contractAndAgree/getFlowSignUrl", params, FlowSignInfo.class, new HttpServiceManager.CallBack<FlowSignInfo>() {
            @Override
            public void onResponse(FlowSignInfo info) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showFlowSignView(info);
            }

            @Override
            public void onFail(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });

    }

    @Override
    public void requestGetContentPreview(ReqTransportAgreementContent param) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> params = MapUtil.objectToMap(param);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/contractAndAgree/contentPreview", params, String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String resultData) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showContentPreviewView(resultData);
            }

            @Override
            public void onFail(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

}
