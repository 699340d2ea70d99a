/*
 * Carries a repair order status change: the order id, the new status as a string, an int data
 * source and a check remark.
 */
package com.brinevan.bsul.bean.request.oilandgas;

/**
 * 检修单状态变更（撤单/验收）
 */
public class ReqChangeOrder {
    private Long id;
    private String status;
    private int dataSource;
    private String checkRemark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * dataSource is a primitive int and is 0 when never set, while id is boxed and stays null
     * until set.
     */
    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }
}
