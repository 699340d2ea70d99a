/*
 * Carries a bid order id and a driver id as a message body. Both are boxed Longs, so each stays
 * null until its setter is called.
 */
package com.brinevan.bsul.bean.message;

/**
 * 竞价订单消息体
 */
public class MessageParamBidOrder {
    //竞价订单Id
    private Long bidOrderId;
    //司机Id
    private Long tenantDriverId;

    public Long getBidOrderId() {
        return bidOrderId;
    }

    public void setBidOrderId(Long bidOrderId) {
        this.bidOrderId = bidOrderId;
    }

    public Long getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(Long tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }
}
