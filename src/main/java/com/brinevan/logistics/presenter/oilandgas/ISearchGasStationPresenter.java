/*
 * Declares first-page and next-page queries, and both take the same ReqGasListInfo parameter type.
 */
package com.brinevan.logistics.presenter.oilandgas;

import com.brinevan.bsul.bean.request.oilandgas.ReqGasListInfo;

public interface ISearchGasStationPresenter {

    void queryFirstPage(ReqGasListInfo params);

    void queryNextPage(ReqGasListInfo params);
}
