/*
 * Mutable holder pairing one month's income and task count with running total income and task
 * count, plus string identifiers for the monthly report, total report, tenant and tenant driver.
 * Monthly and total figures are stored independently: nothing here sums them or checks one against
 * the other, so callers must keep them consistent.
 */
package com.brinevan.bsul.bean;

public class HomeMonthReportInfo {

    private String driverMonthlyReportId;
    private String driverTotalReportId;
    /**
     * The month is kept as an unparsed string, so its format is whatever the caller supplies.
     */
    private String monthlyDate;
    /**
     * Income values are doubles, which cannot hold most decimal fractions exactly (0.1 is stored
     * approximately), so display code should round rather than print raw values.
     */
    private double monthlyIncome;
    /**
     * Primitive counts default to 0 when never set.
     */
    private int monthlyTaskQuantity;
    private String tenantDriverId;
    private String tenantId;
    private double totalIncome;
    private int totalTaskQuantity;

    public String getDriverMonthlyReportId() {
        return driverMonthlyReportId;
    }

    public void setDriverMonthlyReportId(String driverMonthlyReportId) {
        this.driverMonthlyReportId = driverMonthlyReportId;
    }

    public String getDriverTotalReportId() {
        return driverTotalReportId;
    }

    public void setDriverTotalReportId(String driverTotalReportId) {
        this.driverTotalReportId = driverTotalReportId;
    }

    public String getMonthlyDate() {
        return monthlyDate;
    }

    public void setMonthlyDate(String monthlyDate) {
        this.monthlyDate = monthlyDate;
    }

    public double getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(double monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public int getMonthlyTaskQuantity() {
        return monthlyTaskQuantity;
    }

    public void setMonthlyTaskQuantity(int monthlyTaskQuantity) {
        this.monthlyTaskQuantity = monthlyTaskQuantity;
    }

    public String getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(String tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public int getTotalTaskQuantity() {
        return totalTaskQuantity;
    }

    public void setTotalTaskQuantity(int totalTaskQuantity) {
        this.totalTaskQuantity = totalTaskQuantity;
    }
}
