/*
 * Holds three string values behind plain accessors: a serial number, an order number with its
 * order time, and a special mark. Because it implements Serializable and none of the fields is
 * transient, all three strings travel when an instance goes through Java serialization.
 */
package com.brinevan.bsul.bean.goods;

import java.io.Serializable;

public class WorkLoadInfo implements Serializable {

    /**
     * 流水号
     */
    private String deliveryReleaseNo;

    /**
     * 订单编号（单号时间）下单时间
     */
    private String orderNoTime;

    /**
     * 特殊标记
     */
    private String spcMark;

    public String getDeliveryReleaseNo() {
        return deliveryReleaseNo;
    }

    public void setDeliveryReleaseNo(String deliveryReleaseNo) {
        this.deliveryReleaseNo = deliveryReleaseNo;
    }

    public String getOrderNoTime() {
        return orderNoTime;
    }

    public void setOrderNoTime(String orderNoTime) {
        this.orderNoTime = orderNoTime;
    }

    public String getSpcMark() {
        return spcMark;
    }

    public void setSpcMark(String spcMark) {
        this.spcMark = spcMark;
    }
}
