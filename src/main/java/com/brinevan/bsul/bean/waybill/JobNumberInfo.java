/*
 * Describes one loadno that a gate pass can be requested for, with its task, piece count, net
 * weight and an error message. The select flag is local state for a pick list: a primitive boolean
 * that starts false until it is set.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 可申请出门证的作业号
 */
public class JobNumberInfo implements Serializable {

    private Long taskId;
    private String loadno;  // 作业号
    private Integer qty;  // 件数
    /**
     * Boxed Double, so a missing weight is null rather than 0.0.
     */
    private Double actWgt;  // 净重
    private String errMsg;
    private boolean select;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getLoadno() {
        return loadno;
    }

    public void setLoadno(String loadno) {
        this.loadno = loadno;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Double getActWgt() {
        return actWgt;
    }

    public void setActWgt(Double actWgt) {
        this.actWgt = actWgt;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
