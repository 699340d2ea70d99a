package com.brinevan.logistics.presenter.waybill;

/**
 * reasonId and cancelType are primitives, so neither can be null.
 */
public interface IWaybillCancelPresenter {
    /**
     * * 选择派车单取消原因列表
     */
    void getCancelTaskReasons();

    /**
     * 申请取消派车单
     *
     * @param id       派车单id
     * @param createBy 创建人
     * @param reasonId 申请理由
     */
    void cancelWaybill(String id, String createBy, int reasonId, String otherReason, int cancelType);
}
