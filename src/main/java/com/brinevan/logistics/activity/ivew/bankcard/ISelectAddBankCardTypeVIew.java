/*
 * Offers onFail and signTlElectronicAccountSuccess, which passes a URL string;
 * ITLElectronicSignView declares the same pair.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface ISelectAddBankCardTypeVIew extends IBaseView {

    /**
     * 返回失败提示
     */
    void onFail(String msg);

    /**
     * 签名通联电子账号成功
     */
    void signTlElectronicAccountSuccess(String url);
}
