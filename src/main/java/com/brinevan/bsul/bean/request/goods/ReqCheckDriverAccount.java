/*
 * Bundles the identifiers used to check a driver's account against an order: the grab order,
 * entrustment form, carrier task, carrier task group and waybill group. All five are Long wrappers
 * that start as null and are stored without checks, so a request may carry any subset of them.
 */
package com.brinevan.bsul.bean.request.goods;

/**
 * 请求校验司机信息
 *
 */
public class ReqCheckDriverAccount {

    /**
     * 抢单id
     */
    private Long grabOrderId;

    /**
     * 委托单ID
     */
    private Long entrustmentFormId;

    /**
     * 承运商任务单ID
     */
    private Long carrierTaskId;

    /**
     * 承运商任务单组合ID
     */
    private Long carrierTaskGroupId;

    /**
     * 运单组ID
     */
    private Long entrustmentFormGroupId;

    /**
     * The accessors follow JavaBean naming, so renaming a getter or setter also renames the
     * property that bean-based binding reads and writes.
     */
    public Long getGrabOrderId() {
        return grabOrderId;
    }

    public void setGrabOrderId(Long grabOrderId) {
        this.grabOrderId = grabOrderId;
    }

    public Long getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(Long entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public Long getCarrierTaskId() {
        return carrierTaskId;
    }

    public void setCarrierTaskId(Long carrierTaskId) {
        this.carrierTaskId = carrierTaskId;
    }

    public Long getCarrierTaskGroupId() {
        return carrierTaskGroupId;
    }

    public void setCarrierTaskGroupId(Long carrierTaskGroupId) {
        this.carrierTaskGroupId = carrierTaskGroupId;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }
}
