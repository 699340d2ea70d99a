/*
 * Holds what is sent for a task step: up to five photo name and URL pairs, a remark, the task id
 * and an unloading duration. The five pairs are separate fields, the first with no suffix and the
 * rest numbered 2 to 5, so code that fills or reads them must address each pair by name. Nothing
 * links a name to its URL or requires the slots to be filled in order.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * Serializable plain data with no logic; string fields that were never set are null.
 */
public class HotSendInfo implements Serializable {

    /**
     * 图片名字（文件名）
     */
    private String headPhotoName;

    /**
     * 图片名字（文件名）
     */
    private String headPhotoName2;

    /**
     * 图片名字（文件名）
     */
    private String headPhotoName3;

    /**
     * 图片名字（文件名）
     */
    private String headPhotoName4;

    /**
     * 图片名字（文件名）
     */
    private String headPhotoName5;

    /**
     * 图片URL
     */
    private String headPhotoUrl;

    /**
     * 图片URL
     */
    private String headPhotoUrl2;

    /**
     * 图片URL
     */
    private String headPhotoUrl3;

    /**
     * 图片URL
     */
    private String headPhotoUrl4;

    /**
     * 图片URL
     */
    private String headPhotoUrl5;


    /**
     * Head任务备注
     */
    private String headReason;

    /**
     * 任务id
     */
    private long taskId;

    /**
     * 卸货时长
     */
    private int unLoadTime;

    public String getHeadReason() {
        return headReason;
    }

    public void setHeadReason(String headReason) {
        this.headReason = headReason;
    }

    /**
     * taskId is a primitive long, so an unset id reads 0 rather than null and cannot be told apart
     * from a real id of 0.
     */
    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * unLoadTime is an int that defaults to 0; this class does not fix its unit.
     */
    public int getUnLoadTime() {
        return unLoadTime;
    }

    public void setUnLoadTime(int unLoadTime) {
        this.unLoadTime = unLoadTime;
    }

    /**
     * The first slot has no numeric suffix and slot two starts at getHeadPhotoName2; set each name
     * together with the URL of the same number.
     */
    public String getHeadPhotoName() {
        return headPhotoName;
    }

    public void setHeadPhotoName(String headPhotoName) {
        this.headPhotoName = headPhotoName;
    }

    public String getHeadPhotoName2() {
        return headPhotoName2;
    }

    public void setHeadPhotoName2(String headPhotoName2) {
        this.headPhotoName2 = headPhotoName2;
    }

    public String getHeadPhotoUrl2() {
        return headPhotoUrl2;
    }

    public void setHeadPhotoUrl2(String headPhotoUrl2) {
        this.headPhotoUrl2 = headPhotoUrl2;
    }

    public String getHeadPhotoName3() {
        return headPhotoName3;
    }

    public void setHeadPhotoName3(String headPhotoName3) {
        this.headPhotoName3 = headPhotoName3;
    }

    public String getHeadPhotoUrl3() {
        return headPhotoUrl3;
    }

    public void setHeadPhotoUrl3(String headPhotoUrl3) {
        this.headPhotoUrl3 = headPhotoUrl3;
    }

    public String getHeadPhotoName4() {
        return headPhotoName4;
    }

    public void setHeadPhotoName4(String headPhotoName4) {
        this.headPhotoName4 = headPhotoName4;
    }

    public String getHeadPhotoUrl4() {
        return headPhotoUrl4;
    }

    public void setHeadPhotoUrl4(String headPhotoUrl4) {
        this.headPhotoUrl4 = headPhotoUrl4;
    }

    public String getHeadPhotoName5() {
        return headPhotoName5;
    }

    public void setHeadPhotoName5(String headPhotoName5) {
        this.headPhotoName5 = headPhotoName5;
    }

    public String getHeadPhotoUrl5() {
        return headPhotoUrl5;
    }

    public void setHeadPhotoUrl5(String headPhotoUrl5) {
        this.headPhotoUrl5 = headPhotoUrl5;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }
}
