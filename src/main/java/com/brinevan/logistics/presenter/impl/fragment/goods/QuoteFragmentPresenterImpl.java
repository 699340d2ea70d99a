/*
 * Drives the quote (bid order) list: it confirms a driver exists, then loads bid orders ten at a
 * time and keeps the next page to ask for in mPage. queryFirstPage runs the driver lookup and
 * resets mPage to 1 only when a driver is returned; queryNextPage then requests whatever mPage
 * holds. Each page result goes to the first-page or next-page view methods, and each failure goes
 * to the matching failure view.
 */
package com.brinevan.logistics.presenter.impl.fragment.goods;

import com.brinevan.bsul.bean.goods.QuoteList;
import com.brinevan.bsul.bean.request.goods.ReqQuote;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.goods.IQuoteFragmentView;
import com.brinevan.logistics.presenter.fragment.goods.IQuoteFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class QuoteFragmentPresenterImpl implements IQuoteFragmentPresenter {

    /**
     * Page to request next. It is 0 until a driver lookup succeeds, and it rises only when a
     * loaded page reports further records.
     */
    private int mPage;

    private IQuoteFragmentView view;

    public QuoteFragmentPresenterImpl(IQuoteFragmentView view) {
        this.view = view;
    }

    /**
     * A null driver shows the real-name verify view with nulls and stops. A lookup failure shows
     * only the error, with no first-page failure view.
     */
    @Override
    public void queryFirstPage(final ReqQuote req) {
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
                if (response == null) {
                    view.showRealNameVerifyView(null, null);
                    return;
                }
                view.showRealNameVerifyView(response, null);
                mPage = 1;
                queryQuoteList(req, mPage);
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

    @Override
    public void queryNextPage(ReqQuote req) {
        queryQuoteList(req, mPage);
    }

    private void queryQuoteList(ReqQuote req, final int page) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // The request asks for 10 records, but the next-page test below uses the size the server
        // echoes back.
        params.put("size", 10);
        params.put("current", page);
        if (req != null) {
            params.put("req", JsonUtil.objectToJsonObject2(req));
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "logistics/bidOrder/mobile/queryBidOrderList", params, QuoteList.class, new HttpServiceManager.CallBack<QuoteList>() {
            @Override
            public void onResponse(QuoteList response) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // A null response or null records gives an empty list and no next page, and the
                // requested page then chooses first or next.
                if (response != null && response.getRecords() != null) {
                    // 是否有下一页（总条数 > 当前页数 * 每页条数）
                    boolean isNextPage = response.getTotal() > page * response.getSize();
                    // mPage 自增1
                    if (isNextPage) {
                        // For example, with total 10 and size 10, page 1 gives 10 > 10, which is
                        // false, so mPage stays 1 and false goes to the view. With total 11 the
                        // test is true and mPage becomes 2.
                        mPage = page + 1;
                    }
                    if (response.getCurrent() == 1) {
                        // 第一页 非null
                        view.showFirstPageView(response.getRecords(), isNextPage);
                    } else {
                        // 非第一页 非null
                        view.showNextPageView(response.getRecords(), isNextPage);
                    }
                } else if (page == 1) {
                    // 第一页 null
                    view.showFirstPageView(new ArrayList<>(), false);
                } else {
                    // 非第一页 null
                    view.showNextPageView(new ArrayList<>(), false);
                }
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
                // mPage is not changed on failure, so the next queryNextPage retries the same
                // page.
                if (page == 1) {
                    // 第一页失败
                    view.showFirstPageFail();
                } else {
                    // 非第一页失败
                    view.showNextPageFail();
                }
            }
        });
    }
}
