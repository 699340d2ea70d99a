/*
 * Describes a minimum-version update in one of two states. In one, the APK is already downloaded
 * and is identified by its file name. In the other, it is still to be downloaded and is identified
 * by URL and version. The chosen constructor sets the download flag to match. Setters can change
 * any field later, so a receiver should read the flag before choosing which fields to use.
 */
package com.brinevan.logistics.event;

/**
 * 版本更新event，安装或者下载消息
 */
public class VersionUpdateEvent {

    public enum EventType {
        /**
         * 最低版本更新
         */
        MinimumVersionUpdate
    }

    public enum DownloadFlag {
        /**
         * 已下载目标apk
         */
        DOWNLOAD_FINISH,
        /**
         * 未下载目标apk
         */
        NOT_DOWNLOAD
    }

    /**
     * 目标apk下载状态flag，已下载或未下载
     */
    private DownloadFlag flag;
    /**
     * event类型，固定为最低版本更新
     */
    private EventType type;
    private String apkName;
    private String updateUrl;
    private String version;

    /**
     * Downloaded form: the flag becomes DOWNLOAD_FINISH, and updateUrl and version stay null.
     */
    public VersionUpdateEvent(EventType type, String apkName) {
        this.type = type;
        this.flag = DownloadFlag.DOWNLOAD_FINISH;
        this.apkName = apkName;
    }

    /**
     * Not-downloaded form: the flag becomes NOT_DOWNLOAD, and apkName stays null.
     */
    public VersionUpdateEvent(EventType type, String updateUrl, String version) {
        this.type = type;
        this.flag = DownloadFlag.NOT_DOWNLOAD;
        this.updateUrl = updateUrl;
        this.version = version;
    }

    public DownloadFlag getFlag() {
        return flag;
    }

    /**
     * Changing the flag does not fill in the fields that the new state relies on.
     */
    public void setFlag(DownloadFlag flag) {
        this.flag = flag;
    }

    public EventType getType() {
        return type;
    }

    public String getApkName() {
        return apkName;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
