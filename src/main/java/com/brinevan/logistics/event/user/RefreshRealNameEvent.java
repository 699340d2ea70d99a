package com.brinevan.logistics.event.user;

/**
 * 实名认证信息变化，货源大厅收到后刷新
 */
public class RefreshRealNameEvent {
}
