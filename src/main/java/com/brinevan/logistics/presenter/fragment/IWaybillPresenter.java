/*
 * Waybill list paging plus cancel, take-order confirmation and measure-config lookups.
 */
package com.brinevan.logistics.presenter.fragment;

import com.brinevan.bsul.bean.request.ReqWaybillList;

public interface IWaybillPresenter {

    void findWaybillListFirstPage(ReqWaybillList reqWaybillList);

    void findWaybillListNextPage(ReqWaybillList reqWaybillList);

    void findWaybillCancel(String waybillId);

    /**
     * The group take-order id is a Long, while confirmTakeOrder takes a String id.
     */
    void confirmTakeGroupOrder(Long takeOrderId);
    void getMeasureConfig();
    void confirmTakeOrder(String applicationID);


    void getPurchMeasureConfig();
}
