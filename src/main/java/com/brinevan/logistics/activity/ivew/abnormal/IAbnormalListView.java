/*
 * Lists abnormal records: showErrorTaskDetailView delivers the first page and
 * showRefreshErrorTaskDetailView the data after a refresh, both as AbnormalInfo lists.
 */
package com.brinevan.logistics.activity.ivew.abnormal;

import com.brinevan.bsul.bean.abnormal.AbnormalInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * View接口
 */
public interface IAbnormalListView extends IBaseView {

    /**
     * onFail and showErrMsgView both take a String, so the implementer decides how each kind of
     * error is shown.
     */
    void onFail(String err);

    /**
     * 显示异常刷新之后的数据
     */
    void showRefreshErrorTaskDetailView(List<AbnormalInfo> abnormalList);

    /**
     * 显示异常单据的数据(第一页)
     */
    void showErrorTaskDetailView(List<AbnormalInfo> abnormalList);

    /**
     * 显示错误信息
     */
    void showErrMsgView(String msg);

}
