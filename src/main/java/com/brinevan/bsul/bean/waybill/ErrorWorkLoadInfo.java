/*
 * Pairs one loadno with the reason its add or cancel failed; both are plain Strings and are null
 * when the source omits them.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 作业号添加/取消失败信息
 */
public class ErrorWorkLoadInfo implements Serializable {

    private String loadno;
    private String failReason;

    public String getLoadno() {
        return loadno;
    }

    public void setLoadno(String loadno) {
        this.loadno = loadno;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

}
