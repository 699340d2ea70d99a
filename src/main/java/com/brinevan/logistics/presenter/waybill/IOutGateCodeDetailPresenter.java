package com.brinevan.logistics.presenter.waybill;

/**
 * Keyed by the task id alone.
 */
public interface IOutGateCodeDetailPresenter {

    /**
     * 获取申请出闸记号详情
     *
     * @param taskId
     */
    void getElecDetail(String taskId);
}
