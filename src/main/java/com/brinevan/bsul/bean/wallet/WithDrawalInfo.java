/*
 * Holds one task row offered for withdrawal, with its loading and unloading locations, creation
 * time and payable amount kept as text. A selection flag is stored and changed through its getter
 * and setter. Whether the row may be selected is worked out from the error marker wheErrorTask
 * each time isCanSelect is called.
 */
package com.brinevan.bsul.bean.wallet;

/**
 * @description 提现子摸板
 */
public class WithDrawalInfo {
    private String taskId;
    private String taskNo;
    private String tenantVehicleId;
    private String loadingCityName;
    private String loadingDistName;
    private String loadingDetailAdr;
    private String unloadingCityName;
    private String unloadingDistName;
    private String unloadingDetailAdr;
    private String taskCreateTime;
    /**
     * The amount stays a string, so no arithmetic or rounding happens in this class.
     */
    private String expensesPayable;
    /**
     * Nullable marker; isCanSelect treats only the value 1 as blocking selection.
     */
    private Integer wheErrorTask;
    private String wheErrorTaskTip;
    /**
     * Starts false and is set by callers, independent of whether selection is allowed.
     */
    private boolean select;
    private boolean isCanSelect;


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

    public String getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(String tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingDistName() {
        return loadingDistName;
    }

    public void setLoadingDistName(String loadingDistName) {
        this.loadingDistName = loadingDistName;
    }

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public String getUnloadingDistName() {
        return unloadingDistName;
    }

    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }

    public String getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public String getExpensesPayable() {
        return expensesPayable;
    }

    public void setExpensesPayable(String expensesPayable) {
        this.expensesPayable = expensesPayable;
    }

    public Integer getWheErrorTask() {
        return wheErrorTask;
    }

    public void setWheErrorTask(Integer wheErrorTask) {
        this.wheErrorTask = wheErrorTask;
    }

    public String getWheErrorTaskTip() {
        return wheErrorTaskTip;
    }

    /**
     * Message text kept alongside the marker; this class does not read it when deciding
     * selectability.
     */
    public void setWheErrorTaskTip(String wheErrorTaskTip) {
        this.wheErrorTaskTip = wheErrorTaskTip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns false only when wheErrorTask is 1: null gives true, 0 gives true, and any other
     * value such as 2 also passes the last test and gives true.
     */
    public boolean isCanSelect() {
        // The null test must come first, because comparing a null Integer with an int literal
        // unboxes it and would throw NullPointerException.
        return wheErrorTask == null ||wheErrorTask == 0 ||
                (wheErrorTask != 1 ) ;
    }
}
