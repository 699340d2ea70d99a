package com.brinevan.logistics.event;

/**
 * <p>
 * 签入、签出成功事件，fragment刷新事件
 */
public class UserFragmentEvent {
}
