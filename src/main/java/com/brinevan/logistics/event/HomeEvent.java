package com.brinevan.logistics.event;

/**
 * 主页切换fragment事件
 */
public class HomeEvent {
}
