/*
 * Loads the pending loading-allocation list for one goods group page by page and hands each page
 * to the view. The two public entry points differ only in the page they request: the first-page
 * call resets the shared counter mPage to 1, while the next-page call reuses whatever the last
 * response left in it. Each response decides whether more pages exist and advances mPage only in
 * that case. A next-page call therefore moves forward only after a response that reported more
 * data.
 */
package com.brinevan.logistics.presenter.impl.bgtask;

import android.text.TextUtils;

import com.brinevan.bsul.bean.bgtask.LoadAllocateInfoList;
import com.brinevan.bsul.bean.request.bgtask.ReqLoadAllocate;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bgtask.ILoadAllocateView;
import com.brinevan.logistics.presenter.bgtask.ILoadAllocatePresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询待装车清单
 */
public class LoadAllocatePresenterImpl implements ILoadAllocatePresenter {

    private ILoadAllocateView view;

    /**
     * Page number for the next request; set to 1 by the first-page call and to page + 1 only when
     * a response shows records beyond the current page.
     */
    private int mPage;

    public LoadAllocatePresenterImpl(ILoadAllocateView view) {
        this.view = view;
    }

    @Override
    public void requestLoadAllocateListFirstPage(Long goodsGroupId, String orderNoTime) {
        this.mPage = 1;
        requestLoadAllocateList(goodsGroupId, orderNoTime, this.mPage);
    }

    @Override
    public void requestLoadAllocateListNextPage(Long goodsGroupId, String orderNoTime) {
        requestLoadAllocateList(goodsGroupId, orderNoTime, this.mPage);
    }

    /**
     * 分页请求待装车清单
     */
    private void requestLoadAllocateList(Long goodsGroupId, String orderNoTime, final int page) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        ReqLoadAllocate reqLoadAllocate = new ReqLoadAllocate();
        reqLoadAllocate.setEntrustmentFormGroupId(goodsGroupId);
        // A null or empty orderNoTime leaves the field unset on the request object, so an empty
        // string is never sent as its value.
        if (!TextUtils.isEmpty(orderNoTime)) {
            reqLoadAllocate.setOrderNoTime(orderNoTime);
        }
        HashMap<String, Object> req4Param = MapUtil.objectToMap(reqLoadAllocate);
        // current is the 1-based page number and is added to the flattened request fields.
        req4Param.put("current", page);
        // Page size depends on the environment flag: 7 when it equals 2, otherwise 100. The
        // hasMore check below uses the size echoed back by the server.
        if (Config.environmentFlag_ZT == 2) {
            req4Param.put("size", 7);
        } else {
            req4Param.put("size", 100);
        }
        // The same request object is also sent whole as a JSON value under req, alongside its
        // flattened fields.
        req4Param.put("req", JsonUtil.objectToJsonObject2(reqLoadAllocate));
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverTask/findLoadingDistributePage",
                req4Param,
                LoadAllocateInfoList.class,
                new HttpServiceManager.BaseCallBack<LoadAllocateInfoList>() {
                    @Override
                    public void onResponse(LoadAllocateInfoList loadAllocateInfoList, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();

                        boolean hasMore = false;
                        if (loadAllocateInfoList != null && null != loadAllocateInfoList.getRecords()
                                && loadAllocateInfoList.getRecords().size() != 0) {
                            // More pages exist when total exceeds the records covered so far. For
                            // example, with total 250 and size 100, page 2 gives 250 > 200, so
                            // mPage becomes 3 and hasMore is true; page 3 gives 250 > 300, which
                            // is false, so mPage stays 3.
                            if (loadAllocateInfoList.getTotal() > page * loadAllocateInfoList.getSize()) {
                                mPage = page + 1;
                                hasMore = true;
                            }
                            // The choice between the first-page and next-page views follows the
                            // current page echoed by the server, not the page that was requested.
                            if (loadAllocateInfoList.getCurrent() == 1) {
                                view.showLoadAllocateFirstPageView(loadAllocateInfoList.getRecords(), hasMore);
                            } else {
                                view.showLoadAllocateNextPageView(loadAllocateInfoList.getRecords(), hasMore);
                            }
                        } else {
                            // A missing or empty result on page 1 still shows an empty first page;
                            // on later pages it is reported as a next-page failure with a no-data
                            // message.
                            if (page == 1) {
                                view.showLoadAllocateFirstPageView(new ArrayList<>(), hasMore);
                            } else {
                                view.showLoadAllocateNextPageFail("无待装车数据");
                            }
                        }
                    }

                    @Override
                    public void onFail(final int error, final String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Failures on page 1 go to the general error view, and later pages get the
                        // next-page failure callback; mPage is left unchanged either way.
                        if (page == 1) {
                            view.showErrMsgView(msg);
                        } else {
                            view.showLoadAllocateNextPageFail(msg);
                        }
                    }
                });
    }
}
