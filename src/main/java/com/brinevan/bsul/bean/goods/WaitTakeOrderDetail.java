/*
 * Extends BidOrderInfo with a single driver freight amount, held as a BigDecimal and read or
 * written only through plain accessors.
 */
package com.brinevan.bsul.bean.goods;

import java.math.BigDecimal;

/**
 * 待接单详情
 */
public class WaitTakeOrderDetail extends BidOrderInfo {

    /**
     * 司机运费
     */
    private BigDecimal driverPrice;

    public BigDecimal getDriverPrice() {
        return driverPrice;
    }

    public void setDriverPrice(BigDecimal driverPrice) {
        this.driverPrice = driverPrice;
    }


}
