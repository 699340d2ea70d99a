/*
 * Keeps the preloaded weight, freight and fuel figures of one entrustment form along with a
 * message text, all set and read without calculation.
 */
package com.brinevan.bsul.bean.appoint;

/**
 * Numeric fields are primitives, so an unset id reads 0 and unset amounts read 0.0, which cannot
 * be told apart from a real zero; totalFreight and fuelCharge are stored independently and nothing
 * here sums them.
 */
public class AppointRevenue {
    /**
     * 委托单ID
     */
    private long entrustmentFormId;
    /**
     * 预装重量
     */
    private double preLoadWeight;
    /**
     * 预装金额
     */
    private double totalFreight;
    /**
     * 预装油费
     */
    private double fuelCharge;
    /**
     * 提示
     */
    private String tip;

    public long getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(long entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public double getPreLoadWeight() {
        return preLoadWeight;
    }

    public void setPreLoadWeight(double preLoadWeight) {
        this.preLoadWeight = preLoadWeight;
    }

    public double getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(double totalFreight) {
        this.totalFreight = totalFreight;
    }

    public double getFuelCharge() {
        return fuelCharge;
    }

    public void setFuelCharge(double fuelCharge) {
        this.fuelCharge = fuelCharge;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
