/*
 * Records one income or cost line tied to a task, with an apportioned amount, a cost type, a
 * transfer status and the task's loading and unloading addresses. It is Serializable, so every
 * field, including the java.util.Date creation time, has to stay serializable for the object to
 * travel in serialized form.
 */
package com.brinevan.bsul.bean.wallet.record;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 收入/费用明细
 */
public class CommissionInfo implements Serializable {
    private String thirdCostFlowId;
    private int costType;
    /**
     * BigDecimal keeps the exact decimal share of the cost; it is null when absent.
     */
    private BigDecimal apportionedCost;
    /**
     * Boxed, unlike the primitive costType, so a missing status reads as null rather than 0.
     */
    private Integer transferStatus;//3 已转账
    private String taskNo;
    private Date createTime;
    private String loadingDetailAdr;
    private String unloadingDetailAdr;

    public String getThirdCostFlowId() {
        return thirdCostFlowId;
    }

    public void setThirdCostFlowId(String thirdCostFlowId) {
        this.thirdCostFlowId = thirdCostFlowId;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public BigDecimal getApportionedCost() {
        return apportionedCost;
    }

    public void setApportionedCost(BigDecimal apportionedCost) {
        this.apportionedCost = apportionedCost;
    }

    public Integer getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(Integer transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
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
}
