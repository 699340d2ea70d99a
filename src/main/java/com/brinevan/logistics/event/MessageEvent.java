/*
 * An event carrying one unread flag, which is false until setUnread is called.
 */
package com.brinevan.logistics.event;

/**
 * 消息中心未读状态，首页收到后显示或隐藏消息气泡
 */
public class MessageEvent {

    private boolean unread;

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
