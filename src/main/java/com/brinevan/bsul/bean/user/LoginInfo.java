/*
 * Holds a token response: access and refresh tokens, token type, lifetime, and a data wrapper
 * whose principal carries the logged-in UserInfo.
 */
package com.brinevan.bsul.bean.user;

/**
 * 登录（authentication/mobile、appLogin）和刷新令牌（token/refresh）的返回
 */
public class LoginInfo {

    /**
     * The underscored field names are kept, so a mapper that binds by field name matches these
     * exact keys.
     */
    private String access_token;
    private String refresh_token;
    private String token_type;
    /**
     * 有效期，AppConfig.VerifyToken 按 expires_in × 900 毫秒计算
     */
    private int expires_in;
    private LoginInfoContent data;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    /**
     * With the ×900 rule, an expires_in of 7200 gives 6,480,000 milliseconds. An unset value is 0
     * and gives 0.
     */
    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public LoginInfoContent getData() {
        return data;
    }

    public void setData(LoginInfoContent data) {
        this.data = data;
    }

    /**
     * The class is static nested, so it can be built without a LoginInfo instance. Reaching the
     * user goes through getData() and then getPrincipal(), and either may return null.
     */
    public static class LoginInfoContent {

        private UserInfo principal;

        public UserInfo getPrincipal() {
            return principal;
        }

        public void setPrincipal(UserInfo principal) {
            this.principal = principal;
        }
    }
}
