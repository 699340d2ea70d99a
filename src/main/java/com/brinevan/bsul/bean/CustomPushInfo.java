/*
 * Extra data carried by a custom push message: a message type, a waybill auto sign-in status and
 * an entrustment form id.
 */
package com.brinevan.bsul.bean;

/**
 * 极光推送自定义消息的附加数据（json）
 */
public class CustomPushInfo {

    // 消息类型 0：没有消息 1：运单 2：委托单
    private int msgType;

    // 运单状态 0、2：关闭自动签到 1：开启自动签到
    private Integer status;

    // 委托单ID
    private Long entrustmentFormId;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * May return null, because the field is a boxed Integer with no default, so check before
     * unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(Long entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }
}
