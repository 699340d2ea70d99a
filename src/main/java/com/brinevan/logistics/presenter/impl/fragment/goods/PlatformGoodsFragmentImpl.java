/*
 * Drives the platform goods-hall screen: it loads the driver record, pages through the orders open
 * to grabbing, and lists the driver's approved vehicles. It also posts account checks,
 * receive-task checks and grab requests. Each call shows the progress dialog, sends one request
 * through the HttpServiceManager singleton, and hides the dialog in both callbacks before passing
 * data to the view. Paging state lives in mPage. The first-page path resets it to 1 only after the
 * driver lookup returns a driver, and driverGrabListNextPage simply requests whatever page mPage
 * holds.
 */
package com.brinevan.logistics.presenter.impl.fragment.goods;

import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.bsul.bean.goods.GrabOrderList;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqGrabTakeOrder;
import com.brinevan.bsul.bean.request.goods.ReqPlatformGoods;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.goods.IPlatformGoodsFragmentView;
import com.brinevan.logistics.presenter.fragment.goods.IPlatformGoodsFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformGoodsFragmentImpl implements IPlatformGoodsFragmentPresenter {

    /**
     * Page the next list request will ask for. As an int field it is 0 until
     * driverGrabListFirstPage sets it to 1, and it rises only when a successful page load reports
     * further records.
     */
    private int mPage;

    private IPlatformGoodsFragmentView view;

    public PlatformGoodsFragmentImpl(IPlatformGoodsFragmentView view) {
        this.view = view;
    }

    /**
     * Loads in two steps: first it fetches the driver with an empty parameter map, then, only if a
     * driver comes back, it resets paging and requests page 1. A failed lookup shows the error
     * alone; it fetches no orders and shows no first-page failure view.
     */
    @Override
    public void driverGrabListFirstPage(final ReqPlatformGoods req) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", params, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo response) {
                if (view == null) {
                    return;
                }
                // The dialog is hidden here, and driverGrabListPage shows it again for the list
                // request that follows.
                view.hideProgressDialog();
                if (response == null) {
                    view.showRealNameVerifyView(null, null);
                    return;
                }
                view.showRealNameVerifyView(response, null);
                // The req captured from the outer call is reused unchanged for the page-1 request.
                mPage = 1;
                driverGrabListPage(req, mPage);
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
            }
        });
    }

    /**
     * Does no driver check. After a load that reported no further records mPage is unchanged, so
     * another call asks for that same page again.
     */
    @Override
    public void driverGrabListNextPage(ReqPlatformGoods req) {
        driverGrabListPage(req, mPage);
    }

    /**
     * Uses the same lookup as the first-page path, but the driver, possibly null, goes straight to
     * showDriverInfo and no list load starts.
     */
    @Override
    public void getDriverInfo() {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", params, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo response) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showDriverInfo(response);
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
            }
        });
    }

    /**
     * The business type is passed as a separate path-suffix argument, e.g. 3 becomes "/3",
     * alongside an empty parameter map. The list arrives through ArrayCallBack.
     */
    @Override
    public void findVehicleList(int businessType) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap params = new HashMap<>();
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/listApprovedVehicleByDriverBizType", "/" + businessType, params, VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
            @Override
            public void onResponse(List<VehicleInfo> response) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showVehicleListView(response);
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
            }
        });
    }

    /**
     * The page goes in as "current", and a non-null req is turned into a JSON object under "req".
     * No page size is sent, so the size used for the next-page test is the one the server returns.
     */
    private void driverGrabListPage(ReqPlatformGoods req, int page) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", page);
        if (req != null) {
            params.put("req", JsonUtil.objectToJsonObject2(req));
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/driverGrabList", params, GrabOrderList.class, new HttpServiceManager.CallBack<GrabOrderList>() {

            @Override
            public void onResponse(GrabOrderList response) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // A null response and a null records list both end in an empty list with no next
                // page.
                List<GrabOrderInfo> list = response == null ? null : response.getRecords();
                if (list == null) {
                    // With no response, the requested page decides between first and next; with a
                    // response, the server's current page decides.
                    if (response == null ? page == 1 : response.getCurrent() == 1) {
                        // 第一页 null
                        view.showGrabOrderFirstPageView(new ArrayList<GrabOrderInfo>(), false);
                    } else {
                        // 非第一页 null
                        view.showGrabOrderNextPageView(new ArrayList<GrabOrderInfo>(), false);
                    }
                    return;
                }
                // 是否有下一页（总条数 > 当前页数 * 每页条数）
                boolean isNextPage = response.getTotal() > page * response.getSize();
                // mPage 设为下一页
                if (isNextPage) {
                    // For example, with total 25 and size 10, page 2 gives 25 > 20, so mPage
                    // becomes 3. Page 3 gives 25 > 30, which is false, so mPage stays 3.
                    mPage = page + 1;
                }
                // The view method is chosen by the server-reported current page, and mPage has
                // already been updated before the view is called.
                if (response.getCurrent() == 1) {
                    // 第一页 非null
                    view.showGrabOrderFirstPageView(response.getRecords(), isNextPage);
                } else {
                    // 非第一页 非null
                    view.showGrabOrderNextPageView(response.getRecords(), isNextPage);
                }
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
                // The message reaches view.onFail first, then the requested page picks the failure
                // view. mPage is left as it was, so a retry asks for the same page.
                if (page == 1) {
                    // 第一页失败
                    view.showGrabOrderFirstPageFail();
                } else {
                    // 非第一页失败
                    view.showGrabOrderNextPageFail();
                }
            }
        });
    }

    /**
     * Unlike the goods-item variants, this check hands no item back; the Integer result and the
     * server message go to the view as they are.
     */
    @Override
    public void checkDriverAccount(ReqCheckDriverAccount req) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/checkDriverAccount", params, Integer.class, new HttpServiceManager.BaseCallBack<Integer>() {
            @Override
            public void onResponse(Integer response, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showCheckDriverAccountView(response, desc);
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
            }
        });
    }

    /**
     * Posts under the logistics grabTask path instead of goodsHall. The response body is typed as
     * Object and ignored; only the server message is shown on success.
     */
    @Override
    public void grabTakeOrder(ReqGrabTakeOrder req) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "logistics/grabTask/grabOrder/driverGrab", params, Object.class, new HttpServiceManager.BaseCallBack<Object>() {
            @Override
            public void onResponse(Object response, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showGrabTakeOrderSuccess(desc);
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
            }
        });
    }

    /**
     * Posts to the v2 goodsHall endpoint and passes the parsed result, together with the server
     * message, to the view.
     */
    @Override
    public void checkReceiveTask(ReqCheckReceiveTask req) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/v2/checkReceiveTask", params, CheckReceiveTaskResult.class, new HttpServiceManager.BaseCallBack<CheckReceiveTaskResult>() {
            @Override
            public void onResponse(CheckReceiveTaskResult response, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showCheckReceiveTaskView(response, desc);
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
            }
        });
    }
}
