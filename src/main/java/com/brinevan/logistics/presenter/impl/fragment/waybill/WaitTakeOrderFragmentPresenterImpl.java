/*
 * Lists pending bid orders that a driver can take, ten per page, from the
 * queryPendingBidOrderQuoteList endpoint. requestFirstPage resets the page counter to 1, and
 * requestNextPage requests whatever page the counter holds. The response callback advances the
 * counter when the reported total exceeds the pages loaded so far, and tells the view whether more
 * pages exist. Unlike a plain paging failure, a failed request also passes the server message to
 * the view.
 */
package com.brinevan.logistics.presenter.impl.fragment.waybill;

import com.brinevan.bsul.bean.goods.WaitTakeOrderInfoList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.waybill.IWaitTakeOrderFragmentView;
import com.brinevan.logistics.presenter.fragment.waybill.IWaitTakeOrderFragmentPresenter;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述： 抢单
 */

public class WaitTakeOrderFragmentPresenterImpl implements IWaitTakeOrderFragmentPresenter {
    private IWaitTakeOrderFragmentView view;

    /**
     * The next page to request. It is set to 1 by requestFirstPage and advanced only in onResponse
     * when more records remain.
     */
    private int mPage;

    public WaitTakeOrderFragmentPresenterImpl(IWaitTakeOrderFragmentView view) {
        this.view = view;
    }

    @Override
    public void requestFirstPage() {
        mPage = 1;
        requestPage(mPage);
    }

    @Override
    public void requestNextPage() {
        requestPage(mPage);
    }

    private void requestPage(final int page) {
        // With no view, the method returns before showing a dialog or sending the request.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> pam = new HashMap<>();
        pam.put("current", page);
        pam.put("size", 10);
        // The body sends an empty object under "req" together with the paging fields.
        pam.put("req", new Object());

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "logistics/bidOrder/mobile/queryPendingBidOrderQuoteList",
                pam, WaitTakeOrderInfoList.class, new HttpServiceManager.CallBack<WaitTakeOrderInfoList>() {
                    @Override
                    public void onResponse(final WaitTakeOrderInfoList data) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();

                        // An absent body or record list is reported as an empty page with no more
                        // pages, using the requested page number to pick the view method.
                        if (data == null || data.getRecords() == null) {
                            if (page == 1) {
                                view.showFirstPageView(new ArrayList<>(), false);
                            } else {
                                view.showNextPageView(new ArrayList<>(), false);
                            }
                            return;
                        }

                        boolean hasNextPage = false;
                        // Example: with total 31 and size 10, requesting page 3 gives 31 > 30, so
                        // mPage becomes 4 and hasNextPage is true. Page 4 then gives 31 > 40,
                        // which is false.
                        if (data.getTotal() > page * data.getSize()) {
                            mPage = page + 1;
                            hasNextPage = true;
                        }
                        // The server's current page decides whether the records start a fresh list
                        // or are appended.
                        if (data.getCurrent() == 1) {
                            view.showFirstPageView(data.getRecords(), hasNextPage);
                        } else {
                            view.showNextPageView(data.getRecords(), hasNextPage);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The message is shown first, and then the page-specific failure state is
                        // applied according to the requested page.
                        view.onFail(msg);
                        if (page == 1) {
                            view.showFirstPageFail();
                        } else {
                            view.showNextPageFail();
                        }
                    }
                });
    }
}
