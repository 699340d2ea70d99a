/*
 * Carries the filters for a waybill list query: a single task status, an error-waybill flag, lists
 * of task statuses and executor types, and a payment method, all held as plain fields with direct
 * accessors and no checks.
 */
package com.brinevan.bsul.bean.request;

import java.util.ArrayList;
import java.util.List;

public class ReqWaybillList {
    /**
     * Primitive int, so it reads 0 when never set and cannot show absence, unlike the boxed
     * whetherErrorTaskQuery.
     */
    private int taskStatus;
    private Integer whetherErrorTaskQuery;/*是否错误运单查询（1：是，0：否）*/
    /**
     * Declared as ArrayList, so the setter accepts only an ArrayList; both list setters keep the
     * caller's list itself, not a copy.
     */
    private ArrayList<Integer> taskStatusList;/*运单状态列表*/
    private List<Integer> listExecutorTypes; /*执行人类型列表*/
    private String paymentMethod;// 支付方式

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Integer getWhetherErrorTaskQuery() {
        return whetherErrorTaskQuery;
    }

    public void setWhetherErrorTaskQuery(Integer whetherErrorTaskQuery) {
        this.whetherErrorTaskQuery = whetherErrorTaskQuery;
    }

    public ArrayList<Integer> getTaskStatusList() {
        return taskStatusList;
    }

    public void setTaskStatusList(ArrayList<Integer> taskStatusList) {
        this.taskStatusList = taskStatusList;
    }
    public List<Integer> getListExecutorTypes() {
        return listExecutorTypes;
    }

    public void setListExecutorTypes(List<Integer> listExecutorTypes) {
        this.listExecutorTypes = listExecutorTypes;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}
