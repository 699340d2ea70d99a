/*
 * Drives the purchase waybill detail screen. Each public method shows a progress dialog, builds a
 * parameter map and sends one request through the HttpServiceManager singleton to the
 * middle-office domain. Its callbacks then hide the dialog and call one view method for success or
 * failure. The only state the methods share is the view field inherited from the normal waybill
 * presenter, and most callbacks check it for null again because the response arrives after the
 * method has returned. A few failure statuses go to their own view methods instead of the generic
 * onFail.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.waybill.ReqArriveLoadOrUnload;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailPurchView;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPurchPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Typing the base class on IWaybillDetailPurchView gives the inherited view field the
 * purchase-specific callbacks used below. WaybillDetailSalePresenterImpl extends this class and so
 * inherits every request here.
 */
public class WaybillDetailPurchPresenterImpl extends WaybillDetailNormalPresenterImpl<IWaybillDetailPurchView> implements IWaybillDetailPurchPresenter {

    public WaybillDetailPurchPresenterImpl(IWaybillDetailPurchView view) {
        super(view);
    }

    /**
     * Sends the sign-in location and order. A latitude or longitude equal to 0 is left out of the
     * map rather than sent, and so is an empty order id; a request with no location fix therefore
     * carries no lat or lng keys. The order id is sent under the key taskId.
     */
    @Override
    public void doSign(ReqIntoFactorySign requestSign) {

        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        if (requestSign.getLat() != 0) {
            map.put("lat", requestSign.getLat());
        }
        if (requestSign.getLng() != 0) {
            map.put("lng", requestSign.getLng());
        }

        if (!TextUtils.isEmpty(requestSign.getOrderId())) {
            map.put("taskId", requestSign.getOrderId());
        }
        // The response is typed as String but never read; the callback firing is the only sign of
        // success.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/doSign", map, String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String tokenInfo) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showSignSuccessView();

            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * Posts the task id and the date string unchanged under appointmentDate; the date is not
     * parsed or checked here. The response body is ignored, and success only triggers the view's
     * confirmation.
     */
    @Override
    public void appointTimeIntoFactory(final String taskId, String date) {
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("appointmentDate", date);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/checkInDispatch", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object obj) {
                view.hideProgressDialog();
                view.appointTimeIntoFactorySuccess();
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 发起丈量前，判断是否配置了丈量入口，需要接口返回的配置信息判断该公司是否配置有丈量入口，进行相应的跳转
     */
    @Override
    public void getMeasureConfig() {
        // Queries the config list for the fixed pair cmpCode purchJParam and cnfCode purchJGuid.
        // Whatever happens, the view gets exactly one getMeasureConfigInfo call: once from
        // whichever branch the response takes, or once with false on failure.
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmpCode", "purchJParam");
        map.put("cnfCode", "purchJGuid");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList", map, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
            @Override
            public void onResponse(List<ConfigInfo> infos) {
                view.hideProgressDialog();
                // Exactly one config entry is expected. An empty list and a list with several
                // entries both count as not configured; for example, two entries give false
                // without either being inspected.
                if (infos == null || infos.size() == 0 || infos.size() > 1) {
                    view.getMeasureConfigInfo(false);
                    return;
                }

                ConfigInfo configInfo = infos.get(0);
                // Measuring is enabled only when status is 1 and cnfValue is "1". A null entry, an
                // empty or "0" value, or status 0 gives false. Any other mix, such as status 2
                // with value "1", also ends in false through the else branch.
                if (configInfo == null
                        || TextUtils.isEmpty(configInfo.getCnfValue())
                        || TextUtils.equals("0", configInfo.getCnfValue())
                        || configInfo.getStatus() == 0) {
                    view.getMeasureConfigInfo(false);
                } else if (configInfo.getStatus() == 1 && TextUtils.equals("1", configInfo.getCnfValue())) {
                    view.getMeasureConfigInfo(true);
                } else {
                    view.getMeasureConfigInfo(false);
                }


            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                // A failed request is shown as "not configured" rather than as an error, so the
                // user sees no failure message here.
                view.getMeasureConfigInfo(false);
            }
        });
    }

    /**
     * 丈量申请
     *
     * @param taskId
     */
    @Override
    public void applyMeasure(String taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOSTForForm(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "acs/innerGuid/applyMeasure", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showApplyMeasureSuccess();
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });

    }

    /**
     * 获取内部合同
     *
     * @param taskId
     */
    @Override
    public void getInsideContracts(Long taskId) {
        // The task id goes only into the URL path as "/" + taskId, with an empty body map. Because
        // this is string concatenation, a null taskId yields the segment "/null".
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "acs/innerGuid/getInsideContracts", "/" + taskId, map, InsideContractInfo.class, new HttpServiceManager.ArrayCallBack<InsideContractInfo>() {
            @Override
            public void onResponse(List<InsideContractInfo> infos) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // The contract list is passed to the view as received, with no null or empty check
                // in this presenter.
                view.showInsideContractsView(infos);
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 内部申请丈量
     *
     * @param reqInsideApplyMeasure
     */
    @Override
    public void insideApplyMeasure(ReqInsideApplyMeasure reqInsideApplyMeasure) {
        // The whole request bean becomes the body through MapUtil.objectToMap, so which keys are
        // sent depends on that helper and on the bean's fields.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = MapUtil.objectToMap(reqInsideApplyMeasure);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "acs/innerGuid/insideApplyMeasure", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showInsideApplyMeasureSuccessView();
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 丈量预览信息
     *
     * @param taskId
     */
    @Override
    public void getMeasurePreview(Long taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // The flag inside is always sent as 1 from this method, together with the task id in the
        // body rather than in the path.
        map.put("inside", 1);
        map.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "acs/innerGuid/measurePreview", map, AppointMeasureInfo.class, new HttpServiceManager.ArrayCallBack<AppointMeasureInfo>() {
            @Override
            public void onResponse(List<AppointMeasureInfo> infos) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // The preview list reaches the view as received; interpreting an empty list is
                // left to the view.
                view.showMeasurePreviewView(infos);
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 到达装车地点
     *
     * @param taskId
     * @param locationInfo
     */
    @Override
    public void findWaybillArriveLoadPlace(String taskId, LocationInfo locationInfo) {
        // Builds the arrival request from the device location. Each getter value becomes a string
        // by having an empty string appended. locationInfo is dereferenced before any request is
        // sent, so it must not be null.
        view.showProgressDialog("");
        ReqArriveLoadOrUnload reqArriveLoadOrUnload = new ReqArriveLoadOrUnload();
        reqArriveLoadOrUnload.setAmapLongitude(locationInfo.getLongitude() + "");
        reqArriveLoadOrUnload.setAmapLatitude(locationInfo.getLatitude() + "");
        reqArriveLoadOrUnload.setSpd(locationInfo.getSpeed() + "");
        reqArriveLoadOrUnload.setAgl(locationInfo.getBearing() + "");

        HashMap<String, Object> map = MapUtil.objectToMap(reqArriveLoadOrUnload);
        // This is a PUT with taskId as the path suffix, so the body holds only the location fields
        // and no task id.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/arriveLoad", "/" + taskId, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.updateWaybiiDetailStatusSuccess();
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // Status 5002 gets its own view. Status 5003 shows the long message only.
                if (status == ErrorCodes.VEHICLE_GPS_OFFLINE) {
                    view.showArriveLoadFailView(message);
                    return;
                } else if (status == ErrorCodes.VEHICLE_GPS_FENCE_RADIUS_FAIL) {
                    view.showLongFail(message);
                    return;
                }
                // Every status other than the two handled above falls back to the generic failure
                // message.
                view.onFail(message);
            }
        });
    }

    /**
     * 装车完成(无图)
     *
     * @param taskId
     * @param orderId
     * @param taskStatus
     */
    @Override
    public void findWaybillFinishLoadNoPic(String taskId, int orderId, int taskStatus) {
        // Finishes loading without weights or photos. taskId and taskStatus go in the body, and
        // orderId is the path suffix. This is the same finishLoad endpoint that
        // findWaybillFinishLoad uses with a fuller body.
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("taskStatus", taskStatus);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/finishLoad", "/" + orderId, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) {
                    return;
                }
                // Success waits 2 seconds before closing the dialog and showing the finish
                // views. The wait is a delayed post on the main looper, so the screen keeps
                // running meanwhile.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both finish views are shown only after the delay, and the progress
                        // dialog stays visible for the whole 2 seconds.
                        view.hideProgressDialog();
                        view.showLoadFinishView();
                        view.showFinishLoadView();
                    }
                }, 2000);
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // A failure closes the dialog at once, without the 2-second wait used on success.
                view.onFail(message);
            }
        });
    }

    /**
     * 到达装车完成接口
     *
     * @param taskId
     * @param orderId
     */
    @Override
    public void findWaybillFinishLoad(String taskId, int orderId, String loadingEmptyWeight, String emptyWeightOcr, String loadingGrossWeight, String grossWeightOcr,
                                      String loadingActualWeight, String actualWeightOcr, String loadingPhotoUrl, String loadingPhotoName, Double latitude, Double longitude, String remark) {
        // Sends the loading weights and photo with orderId as the path suffix. The weight strings,
        // photo url and name, coordinates and remark are always put in the map, even when null or
        // empty. The three OCR values are added only when non-empty, so an empty grossWeightOcr is
        // missing from the body while an empty remark is still sent.
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("loadingEmptyWeight", loadingEmptyWeight);
        map.put("loadingGrossWeight", loadingGrossWeight);
        map.put("loadingActualWeight", loadingActualWeight);
        if (!TextUtils.isEmpty(emptyWeightOcr)) {
            map.put("emptyWeightOcr", emptyWeightOcr);
        }
        if (!TextUtils.isEmpty(grossWeightOcr)) {
            map.put("grossWeightOcr", grossWeightOcr);
        }
        if (!TextUtils.isEmpty(actualWeightOcr)) {
            map.put("actualWeightOcr", actualWeightOcr);
        }
        map.put("loadingPhotoUrl", loadingPhotoUrl);
        map.put("loadingPhotoName", loadingPhotoName);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("remark", remark);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/finishLoad", "/" + orderId, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) {
                    return;
                }
                // Same 2-second wait as the no-picture variant, also a delayed post.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgressDialog();
                        view.showLoadFinishView();
                        view.showFinishLoadView();
                    }
                }, 2000);
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // A net-weight overrun status opens its own view with the server message; every
                // other status goes to the generic onFail.
                if (status == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                    view.showNetWeightOverRunView(message);
                    return;
                }
                view.onFail(message);
            }
        });
    }

    /**
     * 获取电子桩签到信息（保安端验证）
     */
    @Override
    public void getDriverEpacInfoGuard(String mobile, String vehicleNo) {
        // Guard-side check of the sign-in info by driver mobile and vehicle number. The response
        // body is ignored, and success only opens the success view.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("driverMobile", mobile);
        map.put("vehicleNo", vehicleNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "peripheral/driverEpacInfo/getNewDriverEpacInfoByGuard", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object object) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showDriverEpacInfoSuccessView();
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // The literal status 3002 is matched directly instead of through ErrorCodes. It
                // opens the invalid-info view without showing the server message, while every
                // other failure shows the message.
                if (status == 3002) {
                    view.showDriverEpacInfoInvalidView();
                    return;
                }
                view.onFail(message);
            }
        });
    }

    /**
     * 获取电子桩签到信息。
     */
    @Override
    public void getDriverEpacInfo() {
        // Sends an empty body map. The result is parsed as DriverEpacInfo and passed to the view
        // as received.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/getDriverEpacInfo", map, DriverEpacInfo.class, new HttpServiceManager.CallBack<DriverEpacInfo>() {
            @Override
            public void onResponse(DriverEpacInfo driverEpacInfo) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showDriverEpacInfoView(driverEpacInfo);
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });

    }

    /**
     * 修改摇号
     *
     * @param taskId
     * @param computerCode
     */
    @Override
    public void updateSwingVehicleNo(String taskId, String computerCode) {
        // Both values travel only in the path, joined as "/" + taskId + "/" + computerCode; for
        // example, taskId "88" and code "A7" give the suffix "/88/A7". The body map stays empty.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/updateSwingVehicleNo", "/" + taskId + "/" + computerCode, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object object) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.updateSwingNumberSuccessView();
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 根据电子榜单号获取电子榜单信息
     *
     * @param erpNum
     */
    @Override
    public void getErpWeighByErpNum(String erpNum) {
        // Looks up a weigh record by the given number, sent in the body under erpNum.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("erpNum", erpNum);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/getErpWeighByErpNum", map, ERPInfo.class, new HttpServiceManager.CallBack<ERPInfo>() {
            @Override
            public void onResponse(ERPInfo erpInfo) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // A successful response with no body counts as a failed lookup and gets its own
                // view method. This keeps it apart from onFail, which shows the server message.
                if (erpInfo == null) {
                    view.showErpWeighByErpNumFail();
                    return;
                }
                view.showErpWeighByErpNumView(erpInfo);
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

}
