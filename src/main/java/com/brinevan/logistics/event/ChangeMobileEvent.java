package com.brinevan.logistics.event;

/**
 * 修改手机号事件
 */

public class ChangeMobileEvent {
}
