/*
 * Holds the waybill group ID and the orderNoTime string used to query loading allocation. Both
 * start as null, and this class requires neither and checks no relation between them.
 */
package com.brinevan.bsul.bean.request.bgtask;

/**
 * 查询装车配货信息
 *
 */
public class ReqLoadAllocate {
    /**
     * 运单组id
     */
    private Long entrustmentFormGroupId;
    /**
     * 运单号
     */
    private String orderNoTime;

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

    public String getOrderNoTime() {
        return orderNoTime;
    }

    public void setOrderNoTime(String orderNoTime) {
        this.orderNoTime = orderNoTime;
    }
}
