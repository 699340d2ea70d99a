package com.brinevan.logistics.event.bgtask;

/**
 * des：接受运单，派车，拆单成功事件
 */
public class TakeTaskSuccessEvent {
}
