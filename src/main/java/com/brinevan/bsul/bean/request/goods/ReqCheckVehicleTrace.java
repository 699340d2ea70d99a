/*
 * Holds the task ID and waybill group ID for tracing a self-pickup driver's vehicle. Both are
 * marked required, but the class only stores them, and each stays null until its setter is called.
 */
package com.brinevan.bsul.bean.request.goods;

/**
 * 自提司机跟踪
 *
 */
public class ReqCheckVehicleTrace {
    /**
     * 司机任务ID（必填）
     */
    private Long partnerTaskId;
    /**
     * 运单组ID（必填）
     */
    private Long entrustmentFormGroupId;

    public Long getPartnerTaskId() {
        return partnerTaskId;
    }

    public void setPartnerTaskId(Long partnerTaskId) {
        this.partnerTaskId = partnerTaskId;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }
}
