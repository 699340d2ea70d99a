/*
 * Carries one tracking event as a serializable bean of nineteen String fields and one int field,
 * each with a plain getter and setter that neither validates nor converts. The fields fall into
 * groups: app, device, user, the event itself, the page it happened on and a business reference.
 * Any String field never set stays null, and the int event type stays 0.
 */
package com.brinevan.logistics.track;

import java.io.Serializable;

/**
 * 埋点事件
 */
public class TrackInfo implements Serializable {

    /**
     * App identity values, stored exactly as the caller passes them.
     */
    private String appId;
    private String appName;
    private String appVersion;
    /**
     * Device values: brand, model, OS version and OS language are plain strings that are never
     * parsed or checked here.
     */
    private String brand;
    private String model;
    private String osVersion;
    private String osLanguage;
    private String channel;
    private String deviceId;
    /**
     * User values; both are free text and stay null unless a setter is called.
     */
    private String phone;
    private String userid;
    /**
     * Event time is kept as a String, so its format is whatever the caller writes; nothing here
     * parses, compares or orders it.
     */
    private String eventTime;
    /**
     * Event type is a primitive int, so an event whose type was never set reports 0 rather than
     * null.
     */
    private int trackEventType;
    private String trackEventId;
    /**
     * Page values; pageMark and enterPageMark are separate fields, each copied in and out
     * unchanged.
     */
    private String pageName;
    private String pageMark;
    private String enterPageMark;
    private String pageEventType;
    /**
     * Business reference for the event; the id and the type are independent strings, and no link
     * between them is checked.
     */
    private String businessId;
    private String businessType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public int getTrackEventType() {
        return trackEventType;
    }

    public void setTrackEventType(int trackEventType) {
        this.trackEventType = trackEventType;
    }

    public String getTrackEventId() {
        return trackEventId;
    }

    public void setTrackEventId(String trackEventId) {
        this.trackEventId = trackEventId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageMark() {
        return pageMark;
    }

    public void setPageMark(String pageMark) {
        this.pageMark = pageMark;
    }

    public String getEnterPageMark() {
        return enterPageMark;
    }

    public void setEnterPageMark(String enterPageMark) {
        this.enterPageMark = enterPageMark;
    }

    public String getPageEventType() {
        return pageEventType;
    }

    public void setPageEventType(String pageEventType) {
        this.pageEventType = pageEventType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

}
