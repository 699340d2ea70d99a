package com.brinevan.logistics.presenter.bankcard;

import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;
import com.brinevan.bsul.bean.request.bankcard.ReqUpdateBankCard;

public interface IAddBandcardPresenter {
    void findScanBankcardList(String url);

    /**
     * All parameters are Strings in the order card number, holder, ID card, so a swapped argument
     * still compiles.
     */
    void getBankNameByCardNo(String cardNo, String cardHolder, String idCardNo);

    void findSaveBank(ReqAddBankCard reqAddBankCard);

    void findChangeBank(ReqUpdateBankCard reqUpdateBankCard);

    void getMsgCode(String type, String phone);

    void sentConfirmation(String cardNo, String bankName, String cardHolder);

    void findDriverInfo();
}
