/*
 * Pages through the driver's bid order quote records, ten at a time. queryFirstPageQuoteRecordList
 * resets mPage to 1 and loads at once, with no driver lookup. The next-page method requests
 * whatever mPage holds, and each successful page that reports more records moves mPage forward.
 */
package com.brinevan.logistics.presenter.impl.fragment.goods;

import com.brinevan.bsul.bean.goods.QuoteRecordList;
import com.brinevan.bsul.bean.request.goods.ReqQuoteRecord;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.goods.IQuoteRecordFragmentView;
import com.brinevan.logistics.presenter.fragment.goods.IQuoteRecordFragmentPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class QuoteRecordFragmentPresenterImpl implements IQuoteRecordFragmentPresenter {

    /**
     * Page the next call will request; it is 0 until the first-page method runs.
     */
    private int mPage;

    private IQuoteRecordFragmentView view;

    public QuoteRecordFragmentPresenterImpl(IQuoteRecordFragmentView view) {
        this.view = view;
    }

    @Override
    public void queryFirstPageQuoteRecordList(ReqQuoteRecord req) {
        // The reset happens before the request, so it holds even if this page then fails.
        mPage = 1;
        queryQuoteRecord(req, mPage);
    }

    @Override
    public void queryNextPageQuoteRecordList(ReqQuoteRecord req) {
        queryQuoteRecord(req, mPage);
    }

    /**
     * 报价记录
     *
     * @param req  请求实体
     * @param page 页数
     */
    private void queryQuoteRecord(ReqQuoteRecord req, final int page) {
        if (this.view == null) {
            return;
        }
        this.view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // Each request asks for 10 records, while the has-more test uses the size in the response.
        params.put("size", 10);
        params.put("current", page);
        if (req != null) {
            params.put("req", JsonUtil.objectToJsonObject2(req));
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "logistics/bidOrder/mobile/queryBidOrderQuoteList", params, QuoteRecordList.class, new HttpServiceManager.CallBack<QuoteRecordList>() {
            @Override
            public void onResponse(QuoteRecordList response) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // A null response or null records gives an empty list and no next page, and the
                // requested page picks the first or next view.
                if (response != null && response.getRecords() != null) {
                    // 是否有下一页（总条数 > 当前页数 * 每页条数）
                    boolean isNextPage = response.getTotal() > page * response.getSize();
                    // mPage 自增1
                    if (isNextPage) {
                        // For example, with total 23 and size 10, page 2 gives 23 > 20, so mPage
                        // becomes 3. Page 3 gives 23 > 30, which is false, so mPage stays 3.
                        mPage = page + 1;
                    }
                    // The server's current page, not the requested one, picks which view method
                    // gets the records.
                    if (response.getCurrent() == 1) {
                        // 第一页 非null
                        view.showFirstPageQuoteRecordView(response.getRecords(), isNextPage);
                    } else {
                        // 非第一页 非null
                        view.showNextPageQuoteRecordView(response.getRecords(), isNextPage);
                    }
                } else if (page == 1) {
                    // 第一页 null
                    view.showFirstPageQuoteRecordView(new ArrayList<>(), false);
                } else {
                    // 非第一页 null
                    view.showNextPageQuoteRecordView(new ArrayList<>(), false);
                }
            }

            @Override
            public void onFail(int state, String desc) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(desc);
                // mPage is untouched on failure, so a later next-page call asks for the same page
                // again.
                if (page == 1) {
                    // 第一页失败
                    view.showFirstPageQuoteRecordFail();
                } else {
                    // 非第一页失败
                    view.showNextPageQuoteRecordFail();
                }
            }
        });
    }
}
