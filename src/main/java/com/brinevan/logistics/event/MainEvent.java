/*
 * Carries one Action that tells the receiver whether to show or hide a progress indicator.
 */
package com.brinevan.logistics.event;

/**
 * Des mainActivity 事件event
 */

public class MainEvent {

    /**
     * Set only by the constructor and never changed afterwards. It is null if null was passed in.
     */
    private Action action;

    public MainEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return this.action;
    }

    /**
     * 事件类型
     */
    public enum Action {
        /**
         * 显示进度
         */
        ShowProgress,
        /**
         * 关闭进度
         */
        HideProgress
    }
}
