package com.brinevan.logistics.event;

/**
 * <p>
 * 提现界面刷新消息
 */
public class RefreshDrawMoneyEvent {
}
