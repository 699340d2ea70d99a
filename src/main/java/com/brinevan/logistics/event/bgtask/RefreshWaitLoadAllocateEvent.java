package com.brinevan.logistics.event.bgtask;

/**
 * des：【后台运单页】刷新【待分配】tab页
 */
public class RefreshWaitLoadAllocateEvent {
}
