package com.brinevan.logistics.event.user;

/**
 * 忘记密码流程完成
 */
public class ForgetPasswordEvent {
}
