/*
 * Holds one price entry, a type string plus an exact BigDecimal amount, with nested constants
 * naming the two type values.
 */
package com.brinevan.bsul.bean.goods;

import java.math.BigDecimal;

public class EntrustmentPriceInfo {
    /**
     * A plain String that accepts any text, and PriceType lists ELECTRIC and OIL.
     */
    private String priceType;
    /**
     * BigDecimal keeps the amount exact, and it is null until set.
     */
    private BigDecimal transactionPrice;

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public BigDecimal getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(BigDecimal transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    /**
     * 价格类型
     */
    public class PriceType {
        /**
         * Although PriceType is an inner class, these static final constants are reachable as
         * EntrustmentPriceInfo.PriceType.OIL without an instance.
         */
        public static final String ELECTRIC = "ELECTRIC";
        public static final String OIL = "OIL";
    }

}
