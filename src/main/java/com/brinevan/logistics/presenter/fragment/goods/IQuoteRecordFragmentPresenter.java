/*
 * Quote record paging: a first-page call, then next-page calls, each given a ReqQuoteRecord.
 */
package com.brinevan.logistics.presenter.fragment.goods;

import com.brinevan.bsul.bean.request.goods.ReqQuoteRecord;

public interface IQuoteRecordFragmentPresenter {

    void queryFirstPageQuoteRecordList(ReqQuoteRecord reqQuoteRecord);

    void queryNextPageQuoteRecordList(ReqQuoteRecord reqQuoteRecord);

}
