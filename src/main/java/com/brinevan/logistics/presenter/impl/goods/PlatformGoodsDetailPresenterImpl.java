/*
 * Drives the platform goods detail screen. Each public method returns at once when no view is
 * attached. Otherwise it mostly shows a progress dialog and sends one request through the shared
 * HttpServiceManager to the middle-office domain. Its callback then hides the dialog and passes
 * either the parsed result or the failure message to the view. The methods share only the view
 * reference and never call one another, so the screen chooses their order. Every callback checks
 * the view again before touching it, because the response arrives after the request method has
 * returned.
 */
package com.brinevan.logistics.presenter.impl.goods;

import android.text.TextUtils;

import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.bsul.bean.goods.GrabOrderList;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqGrabTakeOrder;
import com.brinevan.bsul.bean.request.goods.ReqPlatformGoods;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.goods.IPlatformGoodsDetailView;
import com.brinevan.logistics.presenter.goods.IPlatformGoodsDetailPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Bound to one view for its whole life: the reference is set once in the constructor and only read
 * afterwards.
 */
public class PlatformGoodsDetailPresenterImpl implements IPlatformGoodsDetailPresenter {

    private IPlatformGoodsDetailView view;

    public PlatformGoodsDetailPresenterImpl(IPlatformGoodsDetailView view) {
        this.view = view;
    }

    /**
     * Fetches one grab order by id through the driver grab list endpoint rather than a detail
     * endpoint, then confirms the id locally before showing it.
     */
    @Override
    public void requestGrabOrderDetail(final Long grabOrderId) {

        ReqPlatformGoods req = new ReqPlatformGoods();
        req.setGrabOrderId(grabOrderId);

        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("req", req);
        // current is the page number and size the page length, so only the first page with a
        // single record is requested; the id filter is passed inside the nested req object.
        map.put("current", 1);
        map.put("size", 1);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/driverGrabList", map, GrabOrderList.class,
                new HttpServiceManager.CallBack<GrabOrderList>() {
                    @Override
                    public void onResponse(GrabOrderList result) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();

                        // A missing or empty records list and a list with no matching id both end
                        // in the same not-found message, so the view cannot tell them apart.
                        if (result.getRecords() == null || result.getRecords().size() == 0) {
                            view.onFail("未查询到抢单信息");
                        } else {
                            // 筛选出当前需要显示的抢单
                            for (GrabOrderInfo grabOrderInfo : result.getRecords()) {
                                // Compares primitive longs, not the boxed Long references, because
                                // == on two Long objects of 1000 compares identity and would fail.
                                // Both the requested id and each record's id must be non-null
                                // here.
                                if (grabOrderInfo.getGrabOrderId().longValue() == grabOrderId.longValue()) {
                                    view.showGrabOrderDetailView(grabOrderInfo);
                                    // Stops at the first match, so only one detail view is shown
                                    // even if the server returns several records with the same id.
                                    return;
                                }
                            }
                            // 没有筛选出符合条件的订单信息
                            view.onFail("未查询到抢单信息");
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (view == null) {
                            return;
                        }
                        // The dialog is hidden in every branch before the view is told anything,
                        // so it never stays open after a request has finished.
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * Sends an empty parameter map, so the server alone decides which driver record comes back.
     * The result goes to showDriverInfo unchecked.
     */
    @Override
    public void getDriverInfo() {

        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName", map, DriverInfo.class,
                new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo result) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.showDriverInfo(result);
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
     * type is appended as a path segment. For example, type 2 requests
     * listApprovedVehicleByDriverBizType/2, and the array callback hands the parsed list straight
     * to showVehicleListView.
     */
    @Override
    public void findVehicleList(int type) {

        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listApprovedVehicleByDriverBizType", "/" + type, map,
                VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> result) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.showVehicleListView(result);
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
     * MapUtil flattens the request bean into a map that is posted as the body. The response is
     * parsed only as Object and then dropped; on success the view receives just the server's
     * message text.
     */
    @Override
    public void grabTakeOrder(ReqGrabTakeOrder req) {

        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, Object> map = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "logistics/grabTask/grabOrder/driverGrab", map, Object.class,
                new HttpServiceManager.BaseCallBack<Object>() {
                    @Override
                    public void onResponse(Object result, String resultMessage) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.showGrabTakeOrderSuccess(resultMessage);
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
     * Reports the account check result to the view as a code plus message. For one specific build
     * channel no request is sent: the dialog is shown, then hidden at once, and the view receives
     * result 0 with an empty message, as if the server had answered. Every other channel posts the
     * flattened request and forwards the server's Integer result and message.
     */
    @Override
    public void checkDriverAccount(ReqCheckDriverAccount req) {

        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, Object> map = MapUtil.objectToMap(req);

        if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            if (view == null) {
                return;
            }
            view.hideProgressDialog();
            view.showCheckDriverAccountView(0, "");
        } else {
            HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                    "mobile/goodsHall/checkDriverAccount", map, Integer.class,
                    new HttpServiceManager.BaseCallBack<Integer>() {
                        @Override
                        public void onResponse(Integer result, String resultMessage) {

                            if (view == null) {
                                return;
                            }

                            view.hideProgressDialog();
                            // The Integer result is forwarded unboxed-as-is, together with the
                            // message, so the view decides what each code means.
                            view.showCheckDriverAccountView(result, resultMessage);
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

    }

    /**
     * Posts to the v2 receive-task check and forwards both the parsed CheckReceiveTaskResult and
     * the server message. Any decision based on them is left to the view.
     */
    @Override
    public void checkReceiveTask(ReqCheckReceiveTask req) {
        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, Object> map = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/v2/checkReceiveTask", map, CheckReceiveTaskResult.class,
                new HttpServiceManager.BaseCallBack<CheckReceiveTaskResult>() {
                    @Override
                    public void onResponse(CheckReceiveTaskResult result, String resultMessage) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.showCheckReceiveTaskView(result, resultMessage);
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

}
