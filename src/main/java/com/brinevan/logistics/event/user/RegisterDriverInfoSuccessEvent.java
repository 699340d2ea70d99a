package com.brinevan.logistics.event.user;

/**
 * 司机信息注册成功
 */
public class RegisterDriverInfoSuccessEvent {
}
