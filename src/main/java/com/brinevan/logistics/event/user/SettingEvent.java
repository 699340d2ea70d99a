package com.brinevan.logistics.event.user;

/**
 * 设置页修改密码后通知我的页面重新登录
 */
public class SettingEvent {
}
