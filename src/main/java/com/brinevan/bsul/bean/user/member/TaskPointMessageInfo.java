/*
 * Says whether a waybill step should show a points prompt, the prompt text and which step it
 * belongs to.
 */
package com.brinevan.bsul.bean.user.member;

import java.io.Serializable;

/**
 * 运单节点积分提示
 */
public class TaskPointMessageInfo implements Serializable {

    /**
     * show defaults to false, so an unset message is not displayed.
     */
    private boolean show;  // 是否提示
    private String content;
    /**
     * The step is an int code that reads 0 when it was not set.
     */
    private int operateStep;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOperateStep() {
        return operateStep;
    }

    public void setOperateStep(int operateStep) {
        this.operateStep = operateStep;
    }

}
