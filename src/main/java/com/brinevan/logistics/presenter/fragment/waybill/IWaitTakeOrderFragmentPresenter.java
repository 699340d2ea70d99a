/*
 * Declares paged loading for this list: a first-page request, then next-page requests.
 */
package com.brinevan.logistics.presenter.fragment.waybill;

public interface IWaitTakeOrderFragmentPresenter {
    void requestFirstPage();

    void requestNextPage();
}
