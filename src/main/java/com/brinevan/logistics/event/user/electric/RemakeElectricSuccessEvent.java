package com.brinevan.logistics.event.user.electric;

/**
 * 重新预约充电成功
 */
public class RemakeElectricSuccessEvent {
}
