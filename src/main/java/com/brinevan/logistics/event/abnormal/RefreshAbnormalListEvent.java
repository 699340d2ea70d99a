package com.brinevan.logistics.event.abnormal;

/**
 * <p>
 * 刷新异常上报
 */
public class RefreshAbnormalListEvent {
}
