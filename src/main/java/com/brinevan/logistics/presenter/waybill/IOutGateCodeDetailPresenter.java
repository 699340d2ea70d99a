package com.brinevan.logistics.presenter.waybill;

/**
 * Keyed by iltaNum alone, not by a task id.
 */
public interface IOutGateCodeDetailPresenter {

    /**
     * 获取申请出闸记号详情
     *
     * @param iltaNum
     */
    void getElecDetail(String iltaNum);
}
