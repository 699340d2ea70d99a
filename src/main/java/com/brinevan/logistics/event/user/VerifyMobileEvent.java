/*
 * An event carrying one success flag, fixed at construction because there is no setter.
 */
package com.brinevan.logistics.event.user;

/**
 * 登录前手机号验证结果
 */
public class VerifyMobileEvent {

    private boolean verifySuccess;

    public VerifyMobileEvent(boolean verifySuccess) {
        this.verifySuccess = verifySuccess;
    }

    public boolean isVerifySuccess() {
        return verifySuccess;
    }
}
