package com.brinevan.logistics.event.fragment;

/**
 * <p>
 * 刷新未执行Fragment数目
 */
public class RefreshTaskNumEvent {
}
