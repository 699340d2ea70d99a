package com.brinevan.logistics.event.user;

/**
 * 修改密码成功
 */
public class UpdatePasswordEvent {
}
