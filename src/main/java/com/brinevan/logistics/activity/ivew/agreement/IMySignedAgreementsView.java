/*
 * Paged list of signed agreements: showFirstPageView and showNextPageView deliver
 * SignedAgreementInfo lists with a nextPage flag, each kind of page has its own failure layout,
 * and loadingFinishView marks the end of next-page loading.
 */
package com.brinevan.logistics.activity.ivew.agreement;

import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SignedAgreementInfo;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * Besides the list, the screen can move to signing with SimpleSignedAgreementInfo items, or to
 * flow signing with a FlowSignInfo.
 */
public interface IMySignedAgreementsView extends IBaseView {

    /**
     * Takes error text, while both page failure callbacks take no argument.
     */
    void onFail(String err);

    /**
     * 显示已签署协议列表(第一页)
     */
    void showFirstPageView(List<SignedAgreementInfo> list, boolean nextPage);

    /**
     * 第一页失败的布局
     */
    void showFirstPageFailView();

    /**
     * 下一页加载的数据
     */
    void showNextPageView(List<SignedAgreementInfo> list, boolean nextPage);

    /**
     * 下一页加载完成
     */
    void loadingFinishView();

    /**
     * 下一页失败的布局
     */
    void showNextPageFailView();

    /**
     * 跳入签署页面
     */
    void showSignAgreementView(List<SimpleSignedAgreementInfo> list);


    /**
     * 显示错误信息
     */
    void showErrMsgView(String msg);


    /**
     * 流程签名接口
     */
    void showFlowSignView(FlowSignInfo flowSignInfo);
}
