package com.brinevan.logistics.event;

/**
 * Des：指派承运给自己接单成功通知
 */

public class AppointTakeOrderSuccessEvent {
}
