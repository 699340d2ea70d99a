package com.brinevan.logistics.event;

/**
 * <p>
 * 登录event
 */
public class LoginEvent {
}
