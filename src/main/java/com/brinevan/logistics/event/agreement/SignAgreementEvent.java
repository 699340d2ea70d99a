/*
 * Carries one ActivityType.SignAgreementType value, set in the constructor with no setter, so
 * receivers can branch on the agreement type.
 */
package com.brinevan.logistics.event.agreement;

import com.brinevan.logistics.activity.type.ActivityType;

/**
 * <p>
 * 签署协议成功后，刷新任务详情页面
 */
public class SignAgreementEvent {

    private ActivityType.SignAgreementType activityType;

    public SignAgreementEvent(ActivityType.SignAgreementType activityType) {
        this.activityType = activityType;
    }

    public ActivityType.SignAgreementType getActivityType() {
        return activityType;
    }
}
