/*
 * Quote list paging, with first and next page taking the same ReqQuote.
 */
package com.brinevan.logistics.presenter.fragment.goods;

import com.brinevan.bsul.bean.request.goods.ReqQuote;

public interface IQuoteFragmentPresenter {

    void queryFirstPage(ReqQuote reqQuote);

    void queryNextPage(ReqQuote reqQuote);
}
