/*
 * Drives the agreement-signing screen. loadingPage gets an int agreement type, the
 * framework-agreement status is checked, and the flow sign URL is fetched with no arguments.
 */
package com.brinevan.logistics.presenter.agreement;

import com.brinevan.bsul.bean.request.agreement.ReqSignAgreement;

public interface ISignAgreementPresenter {

    void loadingPage(int agreementType);

    void requestIsSignTransportFrameworkAgreement();

    /**
     * Signing and closing authorization take the same request type.
     */
    void requestSign(ReqSignAgreement reqSignAgreement);

    void requestCloseAuth(ReqSignAgreement reqSignAgreement);

    void requestGetFlowSignUrl();
}
