package com.brinevan.logistics.event.user;

/**
 * 司机认证信息变化（登录后等），首页收到后刷新
 */
public class RefreshDriverIdentifyEvent {
}
