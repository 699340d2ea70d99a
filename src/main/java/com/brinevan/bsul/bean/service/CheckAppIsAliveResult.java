/*
 * Holds the reply to an app liveness check: a voice warning text and a repeat interval, both null
 * until set.
 */
package com.brinevan.bsul.bean.service;

public class CheckAppIsAliveResult {

    /**
     *
     语音例如：***男 女 先生 女士
     您所运输的远期货物到达--城市，不能按合同时间完成卸车、请及时与货主联系并上传卸货相关凭证。
     */
    private String warnVoiceMsg;
    // 单位= 毫秒  15 * 60 * 1000 =  900000 毫秒
    private Integer intervalTime;

    public String getWarnVoiceMsg() {
        return warnVoiceMsg;
    }

    public void setWarnVoiceMsg(String warnVoiceMsg) {
        this.warnVoiceMsg = warnVoiceMsg;
    }

    /**
     * As an Integer of milliseconds, the interval tops out at 2147483647 ms, about 24.8 days.
     */
    public Integer getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(Integer intervalTime) {
        this.intervalTime = intervalTime;
    }
}
