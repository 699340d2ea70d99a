/*
 * Reports electronic account signing: a URL string on success, or a message through onFail.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface ITLElectronicSignView extends IBaseView {

    /**
     * 返回失败提示
     */
    void onFail(String msg);

    /**
     * 签名通联电子账号成功
     */
    void signTlElectronicAccountSuccess(String url);
}
