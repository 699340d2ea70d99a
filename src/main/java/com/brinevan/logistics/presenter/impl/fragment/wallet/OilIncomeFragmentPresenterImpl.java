/*
 * Loads fuel-card income records ten at a time for a paging list, posting the page number to the
 * listDriverFuelCardIncome endpoint. getFirstPage resets the page counter to 1, and getNextPage
 * requests whatever page the counter holds. The response callback moves the counter forward only
 * when the total shows that more records remain. Each request shows a progress dialog, which both
 * callbacks hide before passing records or a failure to the view.
 */
package com.brinevan.logistics.presenter.impl.fragment.wallet;

import com.brinevan.bsul.bean.oilandgas.DriverFuelCardIncomeInfoList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.wallet.IOilIncomeFragmentView;
import com.brinevan.logistics.presenter.fragment.wallet.IOilIncomeFragmentPresenter;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

public class OilIncomeFragmentPresenterImpl implements IOilIncomeFragmentPresenter {

    private IOilIncomeFragmentView view;

    /**
     * The page the next getNextPage call requests. It is unset until getFirstPage runs, and only
     * onResponse moves it forward.
     */
    int mPage;

    public OilIncomeFragmentPresenterImpl(IOilIncomeFragmentView view) {
        this.view = view;
    }

    @Override
    public void getFirstPage() {
        mPage = 1;
        getPage(mPage);
    }

    @Override
    public void getNextPage() {
        getPage(mPage);
    }

    private void getPage(final int page) {
        // Without a view there is nowhere to report results, so no dialog is shown and no request
        // is sent.
        if (view == null) {
            return;
        }

        view.showProgressDialog("");

        HashMap<String, Object> req = new HashMap<>();
        req.put("current", page);
        req.put("size", 10);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/oil/listDriverFuelCardIncome", req,
                DriverFuelCardIncomeInfoList.class, new HttpServiceManager.CallBack<DriverFuelCardIncomeInfoList>() {
                    @Override
                    public void onResponse(DriverFuelCardIncomeInfoList data) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();

                        // A missing body or record list is shown as an empty page with no further
                        // pages, sent to the first-page or next-page view according to the
                        // requested page number.
                        if (data == null || data.getRecords() == null) {
                            if (page == 1) {
                                view.showFirstPageView(new ArrayList<>(), false);
                            } else {
                                view.showNextPageView(new ArrayList<>(), false);
                            }
                            return;
                        }

                        boolean hasNextPage = false;
                        // Example: with total 25 and size 10, page 2 gives 25 > 20, so mPage
                        // becomes 3. Page 3 gives 25 > 30, which is false, so mPage stays 3 and
                        // hasNextPage is false.
                        if (data.getTotal() > page * data.getSize()) {
                            mPage = page + 1;
                            hasNextPage = true;
                        }
                        // This branch chooses between the first-page and next-page views by the
                        // server's current page. The empty and failure paths choose by the
                        // requested page.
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
                        if (page == 1) {
                            view.showFirstPageFail();
                        } else {
                            view.showNextPageFail();
                        }
                    }
                });
    }
}
