/*
 * Describes one action button as plain Serializable data: which button it is, whether it can be
 * pressed, and the message to show.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 按钮状态类
 */
public class ButtonStatus implements Serializable {

    /**
     * 按钮类型 1：送货 2：签收 3：结束
     */
    private String buttonType;

    /**
     * 是否可用 0：不可用 1：可用
     */
    private Integer wheAvailable;

    /**
     * 提示信息
     */
    private String promptMsg;

    /**
     * The type codes are kept as a String, so compare against "1", "2" or "3", not against
     * integers.
     */
    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * Returns a boxed Integer that is null until set, so treat null separately from 0 and 1.
     */
    public Integer getWheAvailable() {
        return wheAvailable;
    }

    public void setWheAvailable(Integer wheAvailable) {
        this.wheAvailable = wheAvailable;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }
}
