/*
 * Carries a driver's answer to a waiting order: the bid order, the quote and a confirmation
 * status.
 */
package com.brinevan.bsul.bean.request.goods;

public class ReqConfirmWaitTakeOrderDetail {
    /**
     * 接单id
     */
    private Long bidOrderId;

    /**
     * 报价ID
     */
    private Long bidOrderQuoteId;

    /**
     * 司机是否确认状态
     * 0：未确认
     * 1：已确认（同意）
     * 2：不同意
     * 3：确认过期
     */
    private Integer status;

    public Long getBidOrderId() {
        return bidOrderId;
    }

    public void setBidOrderId(Long bidOrderId) {
        this.bidOrderId = bidOrderId;
    }

    public Long getBidOrderQuoteId() {
        return bidOrderQuoteId;
    }

    public void setBidOrderQuoteId(Long bidOrderQuoteId) {
        this.bidOrderQuoteId = bidOrderQuoteId;
    }

    /**
     * The status Integer can hold any value or null, and nothing here limits it to the four
     * documented codes.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
