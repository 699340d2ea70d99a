/*
 * Describes one wallet income or expense entry as a mutable bean, tying an amount to a task, its
 * loading and unloading addresses and payee details. The amount is a BigDecimal, so it keeps exact
 * decimal values and is null when unset. fundFlowType is a primitive int that defaults to 0, which
 * is outside the commented codes.
 */
package com.brinevan.bsul.bean.wallet;

import java.math.BigDecimal;

/**
 * 钱包收支记录
 */
public class WalletRecord {
    private String taskId;
    private String taskNo;
    private BigDecimal amount;
    /**
     * Kept as a String, so its format is whatever the source supplies; nothing here parses it.
     */
    private String createTime;
    private String loadingDetailAdr;
    private String unloadingDetailAdr;
    /**
     * Stored as given with no range check; an unset field reads 0, which matches none of the three
     * codes.
     */
    private int fundFlowType;//1收入 2提现 3支出
    private String driverPayeeName;
    private String dvrPyeBankAcct;
    private String dvrPyeBankName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }

    public int getFundFlowType() {
        return fundFlowType;
    }

    public void setFundFlowType(int fundFlowType) {
        this.fundFlowType = fundFlowType;
    }

    public String getDriverPayeeName() {
        return driverPayeeName;
    }

    public void setDriverPayeeName(String driverPayeeName) {
        this.driverPayeeName = driverPayeeName;
    }

    public String getDvrPyeBankAcct() {
        return dvrPyeBankAcct;
    }

    public void setDvrPyeBankAcct(String dvrPyeBankAcct) {
        this.dvrPyeBankAcct = dvrPyeBankAcct;
    }

    public String getDvrPyeBankName() {
        return dvrPyeBankName;
    }

    public void setDvrPyeBankName(String dvrPyeBankName) {
        this.dvrPyeBankName = dvrPyeBankName;
    }
}
