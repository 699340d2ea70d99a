/*
 * Adds a driver freight amount and a quote id to every field of QuoteRecord, so one instance
 * carries a bid record row plus the pending-order data, all through plain accessors.
 */
package com.brinevan.bsul.bean.goods;

import java.math.BigDecimal;

/**
 * 待接单信息bean
 */
public class WaitTakeOrderInfo extends QuoteRecord {

    /**
     * 司机运费
     */
    private BigDecimal driverPrice;

    private Long bidOrderQuoteId;

    public BigDecimal getDriverPrice() {
        return driverPrice;
    }

    public void setDriverPrice(BigDecimal driverPrice) {
        this.driverPrice = driverPrice;
    }

    public Long getBidOrderQuoteId() {
        return bidOrderQuoteId;
    }

    public void setBidOrderQuoteId(Long bidOrderQuoteId) {
        this.bidOrderQuoteId = bidOrderQuoteId;
    }
}
