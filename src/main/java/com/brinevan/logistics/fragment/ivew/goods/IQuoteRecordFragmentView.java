/*
 * Declares the callbacks for paged quote records: each page has a success method with a
 * hasNextPage flag and a failure method with no arguments, plus onFail with a message.
 */
package com.brinevan.logistics.fragment.ivew.goods;

import com.brinevan.bsul.bean.goods.QuoteRecord;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IQuoteRecordFragmentView extends IBaseView {

    void showFirstPageQuoteRecordView(List<QuoteRecord> datas, boolean hasNextPage);

    void showFirstPageQuoteRecordFail();

    void showNextPageQuoteRecordView(List<QuoteRecord> datas, boolean hasNextPage);

    void showNextPageQuoteRecordFail();

    void onFail(String errorMsg);
}
