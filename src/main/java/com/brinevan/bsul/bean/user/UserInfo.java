/*
 * Holds the user profile returned by login: tenant and account identifiers as strings, a numeric
 * status and a list of user type codes. Each field is stored and returned as given, with no
 * checks.
 */
package com.brinevan.bsul.bean.user;

import java.util.List;

/**
 * 登录返回的用户信息（LoginInfo.data.principal）
 */
public class UserInfo {

    private String tenantId;
    private String username;
    private String nickname;
    private String tenantName;
    private String tenantUserId;
    /**
     * 1-正常，2-需重新激活，0-未知
     */
    private int userStatus;
    /**
     * 用户类型，司机为 1
     */
    private List<Integer> userTypes;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public void setTenantUserId(String tenantUserId) {
        this.tenantUserId = tenantUserId;
    }

    /**
     * userStatus is a primitive int, so when it was never set it reads 0, which the field's own
     * comment counts as unknown.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null until setUserTypes is called.
     */
    public List<Integer> getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(List<Integer> userTypes) {
        this.userTypes = userTypes;
    }
}
