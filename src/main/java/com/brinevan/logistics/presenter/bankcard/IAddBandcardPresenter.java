package com.brinevan.logistics.presenter.bankcard;

import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;
import com.brinevan.bsul.bean.request.bankcard.ReqUpdateBankCard;

public interface IAddBandcardPresenter {
    void findScanBankcardList(String url);

    /**
     * All parameters are Strings in the order card number, ID card, holder, so a swapped argument
     * still compiles.
     */
    void getBankNameByCardNo(String cardNo, String bankHandIDCard, String cardHolder);

    void findSaveBank(ReqAddBankCard reqAddBankCard);

    void findChangeBank(ReqUpdateBankCard reqUpdateBankCard);

    void getMsgCode(String cardNo, String bindPhone);

    void sentConfirmation(String cardHolder, String cardNo, String bindPhone);

    void findDriverInfo();
}
