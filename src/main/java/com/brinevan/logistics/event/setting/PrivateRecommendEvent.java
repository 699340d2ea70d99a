package com.brinevan.logistics.event.setting;

/**
 * <p>
 * 更改手机号后更新个人信息
 */
public class PrivateRecommendEvent {
}
