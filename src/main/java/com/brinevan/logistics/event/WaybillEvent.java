/*
 * An event holding either a tab code string or a tab index. Each one-argument constructor fills
 * one field and leaves the other null; the no-argument constructor leaves both null.
 */
package com.brinevan.logistics.event;

/**
 * 运单列表刷新。message 是要刷新的列表 tab 编码（空则刷新当前 tab），
 * selectTab 非空时只切换 tab：-1 待接单，0/1 进行中。
 */
public class WaybillEvent {

    private String message;
    private Integer selectTab;

    public WaybillEvent() {
    }

    public WaybillEvent(String message) {
        this.message = message;
    }

    /**
     * A boxed Integer, so null means no tab switch.
     */
    public WaybillEvent(Integer selectTab) {
        this.selectTab = selectTab;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSelectTab() {
        return selectTab;
    }
}
