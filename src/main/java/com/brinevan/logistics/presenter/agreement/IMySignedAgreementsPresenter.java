/*
 * Pages the driver's signed agreements and adds agreement queries: requestFirstPage starts the
 * list, requestNextPage continues it, and two calls check signed status or fetch a flow sign URL.
 */
package com.brinevan.logistics.presenter.agreement;

public interface IMySignedAgreementsPresenter {
    void requestFirstPage();

    void requestNextPage();

    void requestGetFlowSignUrl(Integer[] agreementTypes);

    /**
     * Takes varargs, while requestGetFlowSignUrl takes an explicit Integer array; both accept
     * several agreement types.
     */
    void requestIsSignAgreement(Integer... agreementTypes);

    void loadingPage();
}
