/*
 * Pages through gas station search results, asking for ten records per request. The mPage field
 * holds the page to request next: queryFirstPage resets it to 1, queryNextPage reuses it, and the
 * response callback advances it only when the server's total shows more records remain. Each
 * response or failure goes to the first-page or next-page view method, depending on the page that
 * request asked for.
 */
package com.brinevan.logistics.presenter.impl.oilandgas;

import com.brinevan.bsul.bean.oilandgas.GasListInfo;
import com.brinevan.bsul.bean.request.oilandgas.ReqGasListInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.oilandgas.ISearchGasStationView;
import com.brinevan.logistics.presenter.oilandgas.ISearchGasStationPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class SearchGasStationPresenterImpl implements ISearchGasStationPresenter {

    private ISearchGasStationView view;
    /**
     * Page number the next queryNextPage call will request. It is raised only after a response
     * that reports further records, so after a failure or a final page the same number is
     * requested again.
     */
    private int mPage;

    public SearchGasStationPresenterImpl(ISearchGasStationView view) {
        this.view = view;
    }

    @Override
    public void queryFirstPage(ReqGasListInfo req) {
        mPage = 1;
        queryPage(mPage, req);
    }

    @Override
    public void queryNextPage(ReqGasListInfo req) {
        // No reset here: the page requested is the one left by the last successful response, or 1
        // after queryFirstPage.
        queryPage(mPage, req);
    }

    /**
     * The final page parameter lets each callback know which page its own request asked for, even
     * if mPage changes before the response arrives.
     */
    private void queryPage(final int page, ReqGasListInfo req) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // "current" is the page number, "size" is fixed at 10, and the search criteria are nested
        // as one object under "req".
        map.put("current", page);
        map.put("size", 10);
        map.put("req", req);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "tuanyou/findGasPage",
                map,
                GasListInfo.class, new HttpServiceManager.CallBack<GasListInfo>() {
                    @Override
                    public void onResponse(GasListInfo gasListInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // A null body, null records or an empty list counts as no data: hasNext is
                        // false and mPage stays as it was. The view receives null when the body
                        // itself is null, otherwise the records value as returned.
                        if (gasListInfo == null || gasListInfo.getRecords() == null
                                || gasListInfo.getRecords().size() == 0) {
                            if (page == 1) {
                                view.showFirstPageView(gasListInfo == null ? null : gasListInfo.getRecords(), false);
                            } else {
                                view.showNextPageView(gasListInfo == null ? null : gasListInfo.getRecords(), false);
                            }
                            return;
                        }
                        boolean hasNext = false;
                        // Uses the page size the server reports, not the 10 sent. With total 25
                        // and size 10, page 2 gives 25 > 20, so hasNext is true and mPage becomes
                        // 3; page 3 gives 25 > 30 false, so paging ends.
                        if (gasListInfo.getTotal() > page * gasListInfo.getSize()) {
                            hasNext = true;
                            mPage = page + 1;
                        }

                        if (page == 1) {
                            view.showFirstPageView(gasListInfo.getRecords(), hasNext);
                        } else {
                            view.showNextPageView(gasListInfo.getRecords(), hasNext);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The message is shown first, then the page-specific failure view. mPage
                        // is untouched, so a retry asks for the same page.
                        view.onFail(errorMsg);
                        if (page == 1) {
                            view.showFirstPageFail();
                        } else {
                            view.showNextPageFail();
                        }
                    }
                });
    }
}
