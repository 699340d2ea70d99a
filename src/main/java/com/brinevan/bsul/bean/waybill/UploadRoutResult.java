/*
 * Holds whether an upload is needed, when the last one happened and the gap between uploads in
 * seconds, all stored without checks.
 */
package com.brinevan.bsul.bean.waybill;

public class UploadRoutResult {

    /*起点上传标记  1-需要上报。0-不需要上报*/
    private int uploadFlag;
    /*最后一次上传的时间时间戳*/
    private Long lastUploadTimeStamp;
    /*上传间隔时间，单位 秒*/
    private int interval;

    public int getUploadFlag() {
        return uploadFlag;
    }

    /**
     * uploadFlag and interval are primitive ints that read 0 when unset, whereas
     * lastUploadTimeStamp is a boxed Long that stays null.
     */
    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public Long getLastUploadTimeStamp() {
        return lastUploadTimeStamp;
    }

    public void setLastUploadTimeStamp(Long lastUploadTimeStamp) {
        this.lastUploadTimeStamp = lastUploadTimeStamp;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
