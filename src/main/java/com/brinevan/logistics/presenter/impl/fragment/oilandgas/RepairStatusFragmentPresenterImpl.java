/*
 * Presenter that loads repair orders one page of 10 at a time for a given data type and tenant
 * driver id. findFirstPage resets the page to 1, and findNextPage reuses the page number that the
 * last successful response advanced. The request bean is flattened into a map and posted to the
 * middle-office domain. Each result goes to either the first-page or the next-page view method,
 * chosen by the page that was requested. The view is null-checked before the request and again in
 * each callback.
 */
package com.brinevan.logistics.presenter.impl.fragment.oilandgas;

import com.brinevan.bsul.bean.oilandgas.RepairOrderList;
import com.brinevan.bsul.bean.request.oilandgas.ReqRepairStatusPage;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.oilandgas.IRepairStatusFragmentView;
import com.brinevan.logistics.presenter.fragment.oilandgas.IRepairStatusFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RepairStatusFragmentPresenterImpl implements IRepairStatusFragmentPresenter {
    private IRepairStatusFragmentView view;
    /**
     * Page to request next; a successful response advances it only when more records remain.
     */
    private int mPage;

    public RepairStatusFragmentPresenterImpl(IRepairStatusFragmentView view) {
        this.view = view;
    }

    @Override
    public void findFirstPage(int dataType, long tenantDriverId) {
        mPage = 1;
        findPage(dataType, tenantDriverId, mPage);
    }

    @Override
    public void findNextPage(int dataType, long tenantDriverId) {
        findPage(dataType, tenantDriverId, mPage);
    }

    /**
     * The page is final so each callback routes its result by the page it asked for, not by the
     * current mPage.
     */
    private void findPage(int dataType, long tenantDriverId, final int page) {
        if (view == null) {
            return;
        }
        ReqRepairStatusPage vo = new ReqRepairStatusPage();
        vo.setCurrent(page);
        vo.setSize(10);

        ReqRepairStatusPage.ReRepairStatus req = new ReqRepairStatusPage.ReRepairStatus();
        req.setDataType(dataType);
        req.setTenantDriverId(tenantDriverId);
        vo.setReq(req);

        // The nested request bean is turned into a map by MapUtil so it can be posted like the
        // other hand-built maps.
        HashMap map = MapUtil.objectToMap(vo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "appaftercar/overhaul/findPage", map, RepairOrderList.class, new HttpServiceManager.BaseCallBack<RepairOrderList>() {
                    @Override
                    public void onResponse(RepairOrderList records, String message) {
                        if (view == null) {
                            return;
                        }
                        boolean hasNextPage = false;
                        // A missing body or record list becomes a new empty list, so the view
                        // never receives null here. An empty but non-null list still goes through
                        // the total check below.
                        if (records == null || records.getRecords() == null) {
                            if (page == 1) {
                                view.showFirstPageView(new ArrayList<>(), hasNextPage);
                            } else {
                                view.showNextPageView(new ArrayList<>(), hasNextPage);
                            }
                        } else {
                            long total = records.getTotal();
                            // Example: with total 15 and size 10, page 1 gives 15 > 10, so
                            // hasNextPage is true and mPage becomes 2. Page 2 then gives 15 > 20,
                            // which is false, so mPage stays at 2.
                            if (total > records.getSize() * page) {
                                hasNextPage = true;
                                mPage = page + 1;
                            }

                            if (page == 1) {
                                view.showFirstPageView(records.getRecords(), hasNextPage);
                            } else {
                                view.showNextPageView(records.getRecords(), hasNextPage);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        // The page-specific failure state is shown before the message is passed to
                        // onFail.
                        if (page == 1) {
                            view.showFirstPageFail();
                        } else {
                            view.showNextPageFail();
                        }
                        view.onFail(message);
                    }
                });
    }
}
