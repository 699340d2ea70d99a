/*
 * Agreement signing screen contract: shows agreement HTML content and the already-signed state,
 * reports signing success, starts flow signing through FlowSignInfo, and shows the
 * close-authorization view and its success.
 */
package com.brinevan.logistics.activity.ivew.agreement;

import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

/**
 * Failure reporting is split between onFail and showErrMsgView, and both take a String.
 */
public interface ISignAgreementView extends IBaseView {

    /**
     * 返回失败
     */
    void onFail(String err);

    /**
     * 取消授权失败
     */
    void showErrMsgView(String msg);

    /**
     * 显示已签署协议界面
     */
    void showIsSignTransportFrameworkAgreementView();

    /**
     * 显示签署协议成功后的界面
     */
    void showSignAgreementSuccess();

    /**
     * 显示取消授权界面
     */
    void showCloseAuthorizeView();

    /**
     * 取消授权成功
     */
    void showCloseAuthSuccess();

    /**
     * 显示协议内容
     */
    void showAgreementContentView(String contentHtmlData);

    /**
     * 流程签名接口
     */
    void showFlowSignView(FlowSignInfo flowSignInfo);

}
