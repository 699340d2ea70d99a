/*
 * Pages through the in/out-factory task list ten records at a time. mAllGoodsPage holds the page
 * the next request asks for: the first-page call resets it to 1, and a response moves it on only
 * when the total shows more records remain. Repeating the next-page call after the last page
 * therefore asks for the same page again. Results and failures go to the first-page or next-page
 * view methods by the requested page number.
 */
package com.brinevan.logistics.presenter.impl;

import android.util.Log;

import com.brinevan.bsul.bean.appoint.MyAppointListInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IMyAppointView;
import com.brinevan.logistics.presenter.IMyAppointPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class MyAppointPresenterImpl implements IMyAppointPresenter {

    private IMyAppointView view;

    /**
     * Java starts it at 0, so a next-page call made before any first-page call asks for page 0.
     */
    private int mAllGoodsPage;

    public MyAppointPresenterImpl(IMyAppointView view) {
        this.view = view;
    }

    @Override
    public void findMyAppointListFirstPage() {
        mAllGoodsPage = 1;
        findAppointList(mAllGoodsPage);
    }

    @Override
    public void findMyAppointListNextPage() {
        // Uses the page stored by the last response; it does not add one itself.
        findAppointList(mAllGoodsPage);
    }

    /**
     * page is final because both callbacks read it to pick the view method and to work out the
     * next page.
     */
    public void findAppointList(final int page) {
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("current", page);
        map.put("size", 10);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/listOrderTasks", map, MyAppointListInfo.class,
                new HttpServiceManager.CallBack<MyAppointListInfo>() {

                    @Override
                    public void onResponse(MyAppointListInfo response) {
                        view.hideProgressDialog();

                        Log.i("test", "testHttpPost ... onResponse() response=成功");
                        boolean isHasNextPage = false;
                        // Taken when records are present or the response is null; the else branch
                        // covers a non-null response without records and chooses the view method
                        // by the server's current page, not the requested one.
                        if (response == null || response.getRecords() != null) {
                            // With total 25, size 10 and page 2, 25 > 20 holds, so the stored page
                            // becomes 3 and more pages are flagged; on page 3, 25 > 30 fails and
                            // paging stops.
                            if (response != null && response.getTotal() > page * response.getSize()) {
                                mAllGoodsPage = page + 1;
                                isHasNextPage = true;
                            }
                            if (page == 1) {
                                view.appointListSuccess(response, isHasNextPage);
                            } else {
                                view.appointNextSuccess(response, isHasNextPage);
                            }
                        } else {
                            if (response.getCurrent() == 1) {
                                view.appointListSuccess(response, isHasNextPage);
                            } else {
                                view.appointNextSuccess(response, isHasNextPage);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.hideProgressDialog();

                        // appointListError runs on every failure, before the page-specific fail
                        // call.
                        view.appointListError(errMsg);
                        if (page == 1) {
                            view.appointListFail(errMsg);
                        } else {
                            view.appointListNextFail(errMsg);
                        }
                    }
                });
    }
}
