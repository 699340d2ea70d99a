/*
 * Pairs a "#"-separated expiry reminder text with the number of days left before a document
 * expires.
 */
package com.brinevan.bsul.bean.user.driver;

/**
 * 司机证件到期提醒：提示语（"#"分隔，中间插入剩余天数）和剩余天数
 */
public class IdentifyMsgInfo {

    /**
     * 提示语，如"您的身份证还有#天#过期"
     */
    private String msg;

    /**
     * 距到期天数，小于等于0表示已过期
     */
    private int day;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * day is a primitive int, so an unset value reads 0, which the field comment counts as already
     * expired.
     */
    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
