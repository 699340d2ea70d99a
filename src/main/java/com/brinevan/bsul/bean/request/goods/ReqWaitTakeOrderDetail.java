/*
 * Carries a detail query for a won bid order: the bid order id, its quote id and the app's
 * position. All four fields are boxed, so each may be null.
 */
package com.brinevan.bsul.bean.request.goods;

/**
 * 待接单（中标单）详情查询请求
 */
public class ReqWaitTakeOrderDetail {
    /**
     * 业务中标单id
     */
    private Long bidOrderId;

    /**
     * 中标单报价id
     */
    private Long bidOrderQuoteId;

    /**
     * app端纬度，定位失败时不传
     */
    private Double appLatitude;

    /**
     * app端经度，定位失败时不传
     */
    private Double appLongitude;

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
     * Boxed coordinates let a failed location stay null instead of 0.0. Set them only after a
     * successful fix; otherwise leave them unset.
     */
    public Double getAppLatitude() {
        return appLatitude;
    }

    public void setAppLatitude(Double appLatitude) {
        this.appLatitude = appLatitude;
    }

    public Double getAppLongitude() {
        return appLongitude;
    }

    public void setAppLongitude(Double appLongitude) {
        this.appLongitude = appLongitude;
    }
}
