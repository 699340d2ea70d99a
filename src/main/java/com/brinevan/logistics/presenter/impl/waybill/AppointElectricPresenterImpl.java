/*
 * Handles a screen for charge and battery-swap applications. Each public method builds its request
 * parameters, sends one call through the shared HttpServiceManager singleton to the middle-office
 * domain, and passes the parsed result or the error text back to the IAppointElectricView. The
 * only state is the view reference, and every method and callback checks it for null before using
 * it, so results that arrive with no view are dropped. Most methods open a progress dialog before
 * the request and close it in whichever callback runs. queryBatteryByDefaultVehicle is the one
 * chained flow: a vehicle lookup may lead to a second, battery request.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import android.text.TextUtils;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.electric.ElectricBatteryInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.PlaceInfoList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IAppointElectricView;
import com.brinevan.logistics.presenter.waybill.IAppointElectricPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class AppointElectricPresenterImpl implements IAppointElectricPresenter {
    /**
     * This is set only by the constructor and is never reassigned in this class, so the repeated
     * null checks only take effect when a null view was passed in.
     */
    private IAppointElectricView view;

    public AppointElectricPresenterImpl(IAppointElectricView view) {
        this.view = view;
    }

    @Override
    public void findApplyChargeElectricForWaybill(String driverId, double longitudeApp, double latitudeApp) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("tenantDriverId", driverId);
        map.put("longitudeApp", longitudeApp);
        map.put("latitudeApp", latitudeApp);
        map.put("applyType", 2);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/findApplyChargeElectricByDriverId",
                map, ChargeElectricRecordInfo.class, new HttpServiceManager.ArrayCallBack<ChargeElectricRecordInfo>() {
                    @Override
                    public void onResponse(List<ChargeElectricRecordInfo> list) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Only the first record is used. A reply of three records passes just
                        // list.get(0) to the view, and a null or empty list passes null, so the
                        // view must accept null.
                        if (list == null || list.size() == 0) {
                            view.showApplyChargeElectricView(null);
                        } else {
                            view.showApplyChargeElectricView(list.get(0));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Failure here goes to onViewFail, while the other methods in this class
                        // report through onFail or a method specific to the step.
                        view.onViewFail(msg);
                    }
                });
    }

    @Override
    public void getDeliveryPlace(Long loadingPlaceId, Long unloadingPlaceId) {
        if (view == null) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // Both ids travel in one two-slot array in loading-then-unloading order. A null id still
        // occupies its slot.
        map.put("placeIdList", new Long[]{loadingPlaceId, unloadingPlaceId});
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "freightNetwork/getDeliveryPlace",
                map, PlaceInfoList.class, new HttpServiceManager.CallBack<PlaceInfoList>() {
                    @Override
                    public void onResponse(PlaceInfoList placeInfoList) {
                        if (view == null) {
                            return;
                        }

                        // The view is updated only when exactly two places come back. A reply with
                        // one or three places, or a null list, leaves the view unchanged.
                        if (placeInfoList != null && placeInfoList.getPlaceList() != null && placeInfoList.getPlaceList().size() == 2) {
                            view.showDeliveryPlaceView(placeInfoList.getPlaceList());
                        }
                    }

                    @Override
                    public void onFail(int i, String errmsg) {
                        if (view == null) {
                            return;
                        }
                    }
                });
    }

    @Override
    public void cancelApply(ChargeElectricRecordInfo chargeElectricRecordInfo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The whole record is converted to a map by MapUtil.objectToMap and posted as the request,
        // so the server receives whatever that conversion produces from the record.
        HashMap<String, Object> map = MapUtil.objectToMap(chargeElectricRecordInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/cancelApply",
                map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.cancelApplySuccess();
                    }

                    @Override
                    public void onFail(int i, String errmsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errmsg);
                    }
                });
    }

    @Override
    public void scanningCheck(ChargeElectricRecordInfo req) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The request object is converted the same way as in cancelApply.
        HashMap<String, Object> map = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/scanningCheck",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The QR code comes from the req captured by this callback, not from the
                        // response. The view therefore gets back the code it submitted.
                        view.showScanningCheckView(req.getQrCode());
                    }

                    @Override
                    public void onFail(int i, String errmsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showScanningCheckFail(errmsg);
                    }
                });
    }

    @Override
    public void startExchange(String vin, String plateNum, String qrCode, String startChargeSeq) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        map.put("plateNo", plateNum);
        map.put("qrCode", qrCode);
        map.put("applyNo", startChargeSeq);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/startExchange",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showStartExchangeSuccessView();
                    }

                    @Override
                    public void onFail(int i, String errmsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showStartExchangeFailView(errmsg);
                    }
                });
    }

    @Override
    public void queryStartChargeInfo(String plateNum, String startChargeSeq, String qrCode) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("PlateNum", plateNum);
        map.put("StartChargeSeq", startChargeSeq);
        map.put("QRCode", qrCode);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/queryStartChargeInfo",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // As with the other Object-typed calls, success depends only on onResponse
                        // being reached. The reply content is not inspected.
                        view.showStartChargeSuccessView();
                    }

                    @Override
                    public void onFail(int i, String errmsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showStartChargeFailView(errmsg);
                    }
                });
    }

    @Override
    public void queryBatteryByDefaultVehicle() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getDefaultVehicleByLoginName",
                new HashMap<>(), VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        if (view == null) {
                            return;
                        }
                        // The dialog is hidden before any check, so each early return below leaves
                        // no dialog open.
                        view.hideProgressDialog();
                        if (vehicleInfo == null) return;
                        //车辆状态
                        int vehicleStatus = vehicleInfo.getVehicleStatus();
                        // Any status other than 3 ends the flow without telling the view anything.
                        if (vehicleStatus != 3) return;
                        //仅排放标准为 "8" 的车辆查询电池
                        if (TextUtils.isEmpty(vehicleInfo.getEmissionStandard()) ||
                                !TextUtils.equals(vehicleInfo.getEmissionStandard(), "8")) return;
                        // A second dialog is opened for the battery request. Each of its callbacks
                        // closes it.
                        view.showProgressDialog("");
                        // The vehicle number is appended as a path segment. For a vehicle number
                        // V1 the suffix is "/V1", and a null number would become the literal
                        // "/null".
                        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/queryBatteryByVehicleNo",
                                "/" + vehicleInfo.getVehicleNo(),
                                new HashMap<>(), ElectricBatteryInfo.class, new HttpServiceManager.CallBack<ElectricBatteryInfo>() {
                                    @Override
                                    public void onResponse(ElectricBatteryInfo electricBatteryInfo) {
                                        if (view == null) {
                                            return;
                                        }
                                        view.hideProgressDialog();
                                        // A null battery reply ends the flow quietly after the
                                        // dialog is hidden.
                                        if (electricBatteryInfo == null) return;
                                        view.showElectricBatteryView(electricBatteryInfo);
                                    }

                                    @Override
                                    public void onFail(int i, String errmsg) {
                                        if (view == null) {
                                            return;
                                        }
                                        view.hideProgressDialog();
                                        view.onFail(errmsg);
                                    }
                                });
                    }

                    // If the vehicle lookup fails, only the dialog is hidden. Unlike a failure in
                    // the battery step, no error text reaches the view.
                    @Override
                    public void onFail(int i, String errmsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                    }
                });

    }
}
