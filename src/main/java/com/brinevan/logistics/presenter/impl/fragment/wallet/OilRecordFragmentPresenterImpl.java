/*
 * Pages through a user's fuel-card transaction records for a list view by posting the page number
 * to the listDriverFuelCardFlow endpoint. getFirstPage sets the page counter to 1, and getNextPage
 * requests whatever page the counter holds. The response callback works out the next page from the
 * current page and page size that the server reports. Both callbacks hide the progress dialog
 * before they update the view.
 */
package com.brinevan.logistics.presenter.impl.fragment.wallet;

import com.brinevan.bsul.bean.oilandgas.DriverFuelCardFlowInfoList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.wallet.IOilRecordFragmentView;
import com.brinevan.logistics.presenter.fragment.wallet.IOilRecordFragmentPresenter;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述： 查询用户的油流水 .
 */

public class OilRecordFragmentPresenterImpl implements IOilRecordFragmentPresenter {
    private IOilRecordFragmentView view;

    /**
     * The page the next getNextPage call requests. Only getFirstPage and a response that reports
     * more records change it.
     */
    int mPage;

    public OilRecordFragmentPresenterImpl(IOilRecordFragmentView view) {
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
        // Without a view nothing is requested, and no progress dialog is opened that would then
        // need hiding.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HashMap<String, Object> req = new HashMap<>();
        // Only the page number is sent, so the page size comes from the server's default and is
        // read back from the response.
        req.put("current", page);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/oil/listDriverFuelCardFlow", req,
                DriverFuelCardFlowInfoList.class, new HttpServiceManager.CallBack<DriverFuelCardFlowInfoList>() {
                    @Override
                    public void onResponse(DriverFuelCardFlowInfoList data) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();

                        // A null body or null record list counts as an empty, final page and is
                        // routed by the requested page number.
                        if (data == null || data.getRecords() == null) {
                            if (page == 1) {
                                view.showFirstPageView(new ArrayList<>(), false);
                            } else {
                                view.showNextPageView(new ArrayList<>(), false);
                            }
                            return;
                        }

                        boolean hasNextPage = false;
                        // The check uses the server's current page rather than the requested one.
                        // Example: total 23, current 2, size 10 gives 23 > 20, so mPage becomes 3.
                        // With current 3 it gives 23 > 30, which is false.
                        if (data.getTotal() > data.getCurrent() * data.getSize()) {
                            mPage = data.getCurrent() + 1;
                            hasNextPage = true;
                        }

                        // On success, the server's page number decides whether the list is
                        // replaced or appended to.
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
                        // A failure is routed by the requested page, because no server page number
                        // is available here.
                        if (page == 1) {
                            view.showFirstPageFail();
                        } else {
                            view.showNextPageFail();
                        }
                    }
                });
    }
}
