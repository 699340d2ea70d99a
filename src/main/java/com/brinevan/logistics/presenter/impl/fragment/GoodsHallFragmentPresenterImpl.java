/*
 * Loads the data behind the goods hall screen: two paged goods lists (all goods, and goods on
 * common lines), the common line list and how to add to it, customer lines, goods names for a
 * company, and a one-time gross weight limit notice. Each of the two paged lists keeps its own
 * page counter. A first-page call sets the counter to 1, and a next-page call reuses it. A
 * response moves the counter on only when more records remain. For all goods, the first page is
 * loaded only after the driver lookup returns a driver. Callbacks pick the first-page or next-page
 * view method from the current page the server reports.
 */
package com.brinevan.logistics.presenter.impl.fragment;

import android.text.TextUtils;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.goods.GoodsList;
import com.brinevan.bsul.bean.request.ReqGoodsHall;
import com.brinevan.bsul.bean.request.ReqLoadAndUnloadInfo;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.bsul.bean.user.commline.CustomerLineBean;
import com.brinevan.bsul.bean.user.commline.GoodInfoBean;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.IGoodsHallFragmentView;
import com.brinevan.logistics.presenter.fragment.IGoodsHallFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.MapUtil;
import com.brinevan.logistics.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsHallFragmentPresenterImpl implements IGoodsHallFragmentPresenter {
    private IGoodsHallFragmentView view;

    /**
     * Page that the next all-goods request asks for. It starts at 0, is set to 1 by
     * findAllGoodsFirstPage, and becomes page + 1 only when a response reports more records, so
     * after a failure or the last page it keeps its value.
     */
    private int mAllGoodsPage;
    /**
     * Page that the next line-goods request asks for, kept by the same rules as mAllGoodsPage.
     */
    private int mLineGoodsPage;

    public GoodsHallFragmentPresenterImpl(IGoodsHallFragmentView view) {
        this.view = view;
    }

    @Override
    public void findAllGoodsFirstPage(final ReqGoodsHall req) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The driver lookup sends an empty parameter map and acts as a gate: the goods list is
        // requested only after it returns.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", new HashMap<String, String>(), DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo response) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // With no driver in the response, the view gets null for both arguments, the goods
                // list is not requested and the page counter stays as it was.
                if (response == null) {
                    view.showRealNameVerifyView(null, null);
                } else {
                    view.showRealNameVerifyView(response, null);
                    // The counter is reset before the request so that findAllGoods computes the
                    // next page from 1.
                    mAllGoodsPage = 1;
                    findAllGoods(req, mAllGoodsPage);
                }
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(errInfo);
            }
        });
    }

    @Override
    public void findAllGoodsNextPage(final ReqGoodsHall req) {
        // Reuses the stored counter and skips the driver lookup; if no first page has been loaded,
        // the counter is still 0.
        findAllGoods(req, mAllGoodsPage);
    }

    @Override
    public void findCommonLine() {
        HashMap<String, String> params = new HashMap<>();
        // The request carries no parameters, and the whole list is passed to the view as received.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/listCommonLine", params, CommonLine.class, new HttpServiceManager.ArrayCallBack<CommonLine>() {
            @Override
            public void onResponse(List<CommonLine> response) {
                view.showCommonLineListView(response);
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                view.onFail(errInfo);
            }
        });
    }

    @Override
    public void addCommonLine(CommonLine commonLine) {
        // MapUtil.objectToMap turns the CommonLine object into the request parameters; the
        // returned CommonLine is not used, and success only triggers the success view.
        HashMap params = MapUtil.objectToMap(commonLine);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/addCommonLine", params, CommonLine.class, new HttpServiceManager.CallBack<CommonLine>() {
            @Override
            public void onResponse(CommonLine response) {
                view.showAddCommonLineSuccessView();
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                view.onFail(errInfo);
            }
        });
    }

    @Override
    public void findGoodsNameByCustomer(String tenantCompanyId) {
        if (view == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("tenantCompanyId", tenantCompanyId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/findGoodsItemByName", params, GoodInfoBean.class, new HttpServiceManager.CallBack<GoodInfoBean>() {
            @Override
            public void onResponse(GoodInfoBean response) {
                if (view == null) {
                    return;
                }
                // Only the records of the response go to the view.
                view.showGoodsView(response.getRecords());
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                if (view == null) {
                    return;
                }
                view.onFail(errInfo);
            }
        });
    }

    @Override
    public void findLinePage(String conObjName) {
        if (view == null) {
            return;
        }
        ReqLoadAndUnloadInfo reqInfo = new ReqLoadAndUnloadInfo();
        // Asks for page 1 with size 100 and never requests a further page, so only what fits in
        // that one page is shown.
        reqInfo.setCurrent(1);
        reqInfo.setSize(100);

        ReqLoadAndUnloadInfo.ReqLoadAndUnloadInfoObject object = new ReqLoadAndUnloadInfo.ReqLoadAndUnloadInfoObject();
        object.setConObjName(conObjName);
        reqInfo.setReq(object);

        HashMap params = MapUtil.objectToMap(reqInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/findlinePage", params, CustomerLineBean.class, new HttpServiceManager.CallBack<CustomerLineBean>() {
            @Override
            public void onResponse(CustomerLineBean response) {
                if (view == null) {
                    return;
                }
                // Only the records of the response go to the view.
                view.showCustomerLine(response.getRecords());
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                if (view == null) {
                    return;
                }
                view.onFail(errInfo);
            }
        });
    }

    @Override
    public void findLineGoodsFirstPage() {
        // Resets the line-goods counter so that paging starts again from 1.
        mLineGoodsPage = 1;
        findLineGoods(mLineGoodsPage);
    }

    @Override
    public void findLineGoodsNextPage() {
        // Requests whatever page the last response left in the counter.
        findLineGoods(mLineGoodsPage);
    }

    @Override
    public void queryTotalWeightOverloadParams() {
        if (view == null) {
            return;
        }
        // The stored notice value is compared with the value held under the driverphone key. If
        // they match, the notice was already handled for that value and no request is made. An
        // empty stored value never skips.
        String isNoticeControlWeight = PrefsUtils.getInstance().getValueFromKey(Constants.IS_NOTICE_TOTAL_WEIGHT_OVER_LOAD_100_TONS);
        if (!TextUtils.isEmpty(isNoticeControlWeight) && TextUtils.equals(isNoticeControlWeight, PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"))) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // These two codes select the one config entry that holds the loading gross weight upper
        // limit.
        params.put("cmpCode", "workCardParam");
        params.put("cnfCode", "loadingGrossWeightUpLimit");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList", params, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
            @Override
            public void onResponse(List<ConfigInfo> response) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // An empty result, or more than one entry, closes the dialog and shows nothing.
                if (response == null || response.size() == 0) {
                    return;
                }
                if (response.size() > 1) {
                    return;
                }
                ConfigInfo configInfo = response.get(0);
                // The notice appears only when the entry has a non-empty value and status 1;
                // otherwise nothing is stored, so the query runs again on the next call.
                if (configInfo != null && !TextUtils.isEmpty(configInfo.getCnfValue()) && configInfo.getStatus() == 1) {
                    // The driverphone value is stored before the view is shown, which makes the
                    // check above skip every later call until that value changes.
                    PrefsUtils.getInstance().setValue(Constants.IS_NOTICE_TOTAL_WEIGHT_OVER_LOAD_100_TONS, PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"));
                    view.showTotalWeightOverloadView(configInfo.getCnfValue());
                }
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(errInfo);
            }
        });
    }

    /**
     * Posts the requested page as "current", plus the filter serialized by JsonUtil as "req" when
     * one is given. On success it may advance mAllGoodsPage. On failure it leaves the counter
     * alone, so the next call retries the same page.
     */
    private void findAllGoods(final ReqGoodsHall req, final int page) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", page);
        if (req != null) {
            params.put("req", JsonUtil.objectToJsonObject2(req));
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/findAllEntrustmentForms", params, GoodsList.class, new HttpServiceManager.CallBack<GoodsList>() {
            @Override
            public void onResponse(GoodsList response) {
                view.hideProgressDialog();
                if (response != null && response.getRecords() != null) {
                    boolean hasNextPage = false;
                    // The next-page test uses the requested page, not the one the server reports.
                    // For example, total 45 and size 20: on page 2, 45 > 40, so the counter
                    // becomes 3; on page 3, 45 > 60 is false, so no more pages.
                    if (response.getTotal() > page * response.getSize()) {
                        mAllGoodsPage = page + 1;
                        hasNextPage = true;
                    }
                    // The server's current page chooses between replacing the list and appending
                    // to it.
                    if (response.getCurrent() == 1) {
                        view.showAllGoodsFirstPageView(response.getRecords(), hasNextPage);
                    } else {
                        view.showAllGoodsNextPageView(response.getRecords(), hasNextPage);
                    }
                } else {
                    // Without records, the requested page decides the view, and an empty list with
                    // no next page ends paging.
                    if (page == 1) {
                        view.showAllGoodsFirstPageView(new ArrayList<GoodsInfo>(), false);
                    } else {
                        view.showAllGoodsNextPageView(new ArrayList<GoodsInfo>(), false);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                // The error text is shown first, then the page-specific fail view so the list can
                // leave its loading state.
                view.hideProgressDialog();
                view.onFail(errInfo);
                if (page == 1) {
                    view.showAllGoodsFirstPageFail();
                } else {
                    view.showAllGoodsNextPageFail();
                }
            }
        });
    }

    /**
     * Unlike findAllGoods, this sends only the page, with no filter, no progress dialog and no
     * view check. The counter rule is the same.
     */
    private void findLineGoods(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", page);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/findLineGoods", params, GoodsList.class, new HttpServiceManager.CallBack<GoodsList>() {
            @Override
            public void onResponse(GoodsList response) {
                List<GoodsInfo> records = response == null ? null : response.getRecords();
                // Null records end paging: an empty list is passed with no next page. The server's
                // current page still picks which view is used, or the requested page when no body
                // came back.
                if (records == null) {
                    if (response == null ? page == 1 : response.getCurrent() == 1) {
                        view.showLineGoodsFirstPageView(new ArrayList<GoodsInfo>(), false);
                    } else {
                        view.showLineGoodsNextPageView(new ArrayList<GoodsInfo>(), false);
                    }
                    return;
                }

                boolean hasNextPage = false;
                // Same test as for all goods: for total 30 and size 10, page 3 gives 30 > 30
                // false, so page 3 is the last.
                if (response.getTotal() > page * response.getSize()) {
                    mLineGoodsPage = page + 1;
                    hasNextPage = true;
                }
                if (response.getCurrent() == 1) {
                    view.showLineGoodsFirstPageView(response.getRecords(), hasNextPage);
                } else {
                    view.showLineGoodsNextPageView(response.getRecords(), hasNextPage);
                }
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                view.onFail(errInfo);
                // The requested page picks the fail view; mLineGoodsPage is not changed, so a
                // later next-page call asks for the same page again.
                if (page == 1) {
                    view.showLineGoodsFirstPageFail();
                } else {
                    view.showLineGoodsNextPageFail();
                }
            }
        });
    }
}
