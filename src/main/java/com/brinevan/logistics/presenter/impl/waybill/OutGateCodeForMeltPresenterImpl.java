/*
 * Backs an out-gate screen built around heat numbers. It loads a waybill's detail, loads the
 * heat-number list for a vehicle, submits the ERP application, and loads an existing application's
 * detail. Each method makes one HttpServiceManager call and forwards the result or the error text
 * to the IOutGateCodeForMeltView. Each of the four methods opens a progress dialog and closes it
 * in both callbacks. The view is set only in the constructor. findWaybillDetail wraps each view
 * call in a null check but still sends its request when there is no view; the other three methods
 * return before any request.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import com.brinevan.bsul.bean.request.waybill.ReqApplyErpIbototj;
import com.brinevan.bsul.bean.waybill.ElecCardApplyInfo;
import com.brinevan.bsul.bean.waybill.MeltInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IOutGateCodeForMeltView;
import com.brinevan.logistics.presenter.waybill.IOutGateCodeForMeltPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class OutGateCodeForMeltPresenterImpl implements IOutGateCodeForMeltPresenter {
    private IOutGateCodeForMeltView view;

    public OutGateCodeForMeltPresenterImpl(IOutGateCodeForMeltView outGateCodeForMeltView) {
        view = outGateCodeForMeltView;
    }

    @Override
    public void findWaybillDetail(String id) {
        if (view != null) {
            view.showProgressDialog("");
        }
        HashMap<String, String> map = new HashMap<>();
        // The id is appended as a path segment, so an id of 42 gives "/42". The map is left empty.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getWaybillById",
                "/" + id, map, WayDetailInfo.class, new HttpServiceManager.CallBack<WayDetailInfo>() {
                    @Override
                    public void onResponse(WayDetailInfo wayDetailInfo) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showWaybiiDetailView(wayDetailInfo);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onFail(msg);
                        }
                    }
                });
    }

    @Override
    public void getHeatNoList(String vehicleNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicleNo", vehicleNo);
        // vehicleNo is sent as a form field and the reply is parsed as a list of MeltInfo. That
        // list goes to the view as received, so an empty or null list is forwarded unchanged.
        HttpServiceManager.getInstance().requestPOSTForFormArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getheatNoList",
                map, MeltInfo.class, new HttpServiceManager.ArrayCallBack<MeltInfo>() {
                    @Override
                    public void onResponse(List<MeltInfo> result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showHeatNoListView(result);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void requestApplyErpIbototj(ReqApplyErpIbototj reqApplyErpIbototj) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The request object is converted to a map by MapUtil.objectToMap and posted. The reply
        // body is ignored, so any success simply triggers showRequestApplyErpIbototjSuccess.
        HashMap<String, Object> map = MapUtil.objectToMap(reqApplyErpIbototj);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/applyErpIbototj", map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showRequestApplyErpIbototjSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getHeatApplyDetail(String taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        // taskId is sent as a form field. The parsed ElecCardApplyInfo is passed to the view
        // without a null check.
        HttpServiceManager.getInstance().requestPOSTForForm(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getHeatApplyDetail",
                map, ElecCardApplyInfo.class, new HttpServiceManager.CallBack<ElecCardApplyInfo>() {
                    @Override
                    public void onResponse(ElecCardApplyInfo elecCardApplyInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showGetHeatApplyDetailView(elecCardApplyInfo);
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
}
