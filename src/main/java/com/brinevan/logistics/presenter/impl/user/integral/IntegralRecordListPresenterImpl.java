/*
 * Loads a driver's integral (points) records one page at a time and passes each page to the view
 * as a first page or a following page. The `mPage` field is shared between the two public entry
 * points: the first-page call resets it to 1, and a response moves it forward only when more
 * records remain. The first-page call must come before any next-page call, since `mPage` starts at
 * 0. Each request shows a progress dialog, and both outcomes hide it before reporting.
 */
package com.brinevan.logistics.presenter.impl.user.integral;

import com.brinevan.bsul.bean.user.integral.IntegralRecordList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.integral.IIntegralRecordListView;
import com.brinevan.logistics.presenter.user.integral.IIntegralRecordListPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class IntegralRecordListPresenterImpl implements IIntegralRecordListPresenter {

    /**
     * Holds the page the next "next page" call will request; a failed or empty response leaves it
     * unchanged, so calling again retries the same page.
     */
    private int mPage;
    private IIntegralRecordListView view;

    public IntegralRecordListPresenterImpl(IIntegralRecordListView view) {
        this.view = view;
    }

    @Override
    public void getDriverIntegralListFirstPage() {
        mPage = 1;
        getDriverIntegralList(mPage);
    }

    /**
     * Sends mPage as it stands; when the last response showed no more records, mPage was not
     * advanced, so this asks for that same page again.
     */
    @Override
    public void getDriverIntegralListNextPage() {
        // 获取下一页的数据
        getDriverIntegralList(mPage);
    }

    private void getDriverIntegralList(int page) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The server reads the page number from the "current" field of the POST body.
        paramsMap.put("current", page);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/home/listDriverIntegralDetail", paramsMap, IntegralRecordList.class, new HttpServiceManager.CallBack<IntegralRecordList>() {
            @Override
            public void onResponse(IntegralRecordList obj) {
                if (view == null) return;
                view.hideProgressDialog();
                // A missing body or missing record list counts as a failure for the page that was
                // requested.
                if (obj == null || obj.getRecords() == null) {
                    if (page == 1) {
                        view.showIntegralRecordsFirstPageFail();
                    } else {
                        view.showIntegralRecordsNextPageFail();
                    }
                    return;
                }
                // 总条数大于已加载的条数时还有下一页
                boolean hasNextPage = false;
                // Compares the total with the records loaded so far: total 45 and size 20 on page
                // 2 gives 45 > 40, so mPage becomes 3; on page 3, 45 > 60 is false and mPage stays
                // 3.
                if (obj.getTotal() > page * obj.getSize()) {
                    mPage = page + 1;
                    hasNextPage = true;
                }
                // The page number reported by the server picks the view method here, while
                // failures are routed by the requested page.
                if (obj.getCurrent() == 1) { // 当前为第一页，返回第一页数据
                    view.showIntegralRecordsFirstPageView(obj.getRecords(), hasNextPage);
                } else {// 当前返回下一页数据
                    view.showIntegralRecordsNextPageView(obj.getRecords(), hasNextPage);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                // The message is shown first, then the page-specific failure, so the list can
                // reset its loading state for that page.
                view.onFail(msg);
                if (page == 1) {
                    view.showIntegralRecordsFirstPageFail();
                } else {
                    view.showIntegralRecordsNextPageFail();
                }
            }
        });
    }
}
