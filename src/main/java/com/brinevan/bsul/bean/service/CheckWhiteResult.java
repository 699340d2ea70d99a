/*
 * Wraps one boolean answer, false by default, read through isResult and written through setResult.
 */
package com.brinevan.bsul.bean.service;

public class CheckWhiteResult {

    /**
     * true 为在白名单， false 为不是在名单
     */
    private boolean isResult;

    public boolean isResult() {
        return isResult;
    }

    public void setResult(boolean result) {
        isResult = result;
    }
}
