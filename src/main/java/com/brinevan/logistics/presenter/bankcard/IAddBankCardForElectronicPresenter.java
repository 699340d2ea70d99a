package com.brinevan.logistics.presenter.bankcard;

import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;

public interface IAddBankCardForElectronicPresenter {

    void findScanBankCard(String bankCardUrl);

    /**
     * Here the user name comes before the ID card, as in the other bank-card presenters; both are
     * Strings, so a swap compiles.
     */
    void getBankNameByCardNo(String bankCardNumber, String userName, String idCard);

    void insertDriverBankCard(ReqAddBankCard reqAddBankCard);

    void requestLevelUpBankCardInfo(String captchaId, String captcha, String responseID);

    void sendPingAnMsgCode(String bankAccount, String bankName, String bankReserveMobile, String idCardNo, String name);

    void findDriverInfo();
}
