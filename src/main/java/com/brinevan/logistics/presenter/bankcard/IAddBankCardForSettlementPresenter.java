package com.brinevan.logistics.presenter.bankcard;

import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;

public interface IAddBankCardForSettlementPresenter {
    void findScanBankCard(String url);

    void getBankNameByCardNo(String cardNo, String bankHandIDCard, String cardHolder);

    /**
     * Five String arguments in a fixed order: sid, bank name code, card number, phone, real name.
     * Mixing them up still compiles.
     */
    void sendPingAnMsgCode(String sid, String bankNameCode, String bankCardNumber, String phoneNumber, String bankCardRealName);

    void addPingAnBankCard(ReqAddBankCard reqAddBankCard);

    void checkWhetherSignAgreement();

    void signAnAgreement();

    void checkBindPingAnBankCard();

    void unbindPingAnBankCard(String signNo);

    void requestLevelUpBankCardInfo(String accountNumber, String verifyPhoneCode);

    void findDriverInfo();
}
