/*
 * Holds the user found for a phone number before that number is changed: a reference id and a
 * status code.
 */
package com.brinevan.bsul.bean.user;

/**
 * 手机号对应的用户（更换手机号前查询）
 */
public class ChangeUserInfo {

    /**
     * 用户关联id
     */
    private String referenceId;

    /**
     * 用户状态：1正常，2待激活
     */
    private int userStatus;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * An unset status reads as 0, which is neither listed value.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
