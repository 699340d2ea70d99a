/*
 * Drives the change-appointment screen through three independent requests to the middle-office
 * server: a list of ware points, goods items matched by name, and the appointment update itself.
 * Each request checks for a view before it starts and again in its callbacks. Each request reports
 * results through view methods, and every failure passes the server message to view.onFail. The
 * ware-point query and the update show a progress dialog that both of their callbacks hide, while
 * the goods lookup runs without a dialog.
 */
package com.brinevan.logistics.presenter.impl.gate;

import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.user.commline.GoodInfoBean;
import com.brinevan.bsul.bean.waybill.GateAppointInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.gate.IChangeAppointView;
import com.brinevan.logistics.presenter.gate.IChangeAppointPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class ChangeAppointPresenterImpl implements IChangeAppointPresenter {
    /**
     * The only collaborator. It is set once in the constructor and checked for null before every
     * request and in every callback.
     */
    private IChangeAppointView view;

    public ChangeAppointPresenterImpl(IChangeAppointView view) {
        this.view = view;
    }

    @Override
    public void queryWarePointBox(final int gateType) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> req = new HashMap<>();
        // The request always asks for point type 1, whatever the gate type.
        req.put("pointType", 1);

        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/queryWarePointBox",
                req, SimpleGateInfo.class, new HttpServiceManager.ArrayCallBack<SimpleGateInfo>() {
                    @Override
                    public void onResponse(List<SimpleGateInfo> dataList) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // A null or empty list only hides the dialog, so the view is not given an
                        // empty list and no failure is reported.
                        if (dataList == null || dataList.size() == 0) {
                            return;
                        }
                        view.showQueryWarePointBoxView(gateType, dataList);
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
    public void findGoodsNameByName(String tenantCompanyId, String goodsItemName) {
        if (view == null) {
            return;
        }
        // No progress dialog is shown for this lookup, so neither callback hides one.
        HashMap<String, Object> req = new HashMap<>();
        req.put("tenantCompanyId", tenantCompanyId);
        req.put("goodsItemName", goodsItemName);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/findGoodsItemByName",
                req, GoodInfoBean.class, new HttpServiceManager.CallBack<GoodInfoBean>() {
                    @Override
                    public void onResponse(GoodInfoBean data) {
                        if (view == null) {
                            return;
                        }
                        view.showGoodsView(data.getRecords());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void updateAppointment(GateAppointInfo requestInfo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        // The appointment object is turned into a request map by MapUtil.objectToMap, so the
        // fields sent depend on how that utility reads GateAppointInfo.
        HashMap req = MapUtil.objectToMap(requestInfo);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/updateAppointment",
                req, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showUpdateAppointmentSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // On failure the dialog is hidden and the server message is shown, and the
                        // success view is not called.
                        view.onFail(msg);
                    }
                });
    }
}
