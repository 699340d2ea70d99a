package com.brinevan.logistics.presenter.bankcard;

import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;

public interface IAddBankCardForSettlementPresenter {
    void findScanBankCard(String url);

    void getBankNameByCardNo(String cardNo, String cardHolder, String idCardNo);

    /**
     * Five String arguments in a fixed order: card number, bank name, reserved phone, ID number,
     * name. Mixing them up still compiles.
     */
    void sendPingAnMsgCode(String bankAccount, String bankName, String bankReserveMobile, String idCardNo, String name);

    void addPingAnBankCard(ReqAddBankCard reqAddBankCard);

    void checkWhetherSignAgreement();

    void signAnAgreement();

    void checkBindPingAnBankCard();

    void unbindPingAnBankCard(String driverBankId);

    void requestLevelUpBankCardInfo(String driverBankId, String verifyPhoneCode);

    void findDriverInfo();
}
