/*
 * Latest-version reply: the newest version string, a force-update flag, the most recent forced
 * version and the package download address.
 */
package com.brinevan.bsul.bean;

/**
 * 最新版本信息（system/appUpdate/appLatestVersion/{version}）
 */
public class VersionInfo {

    /**
     * 最新版本号，如 1.1.0
     */
    private String version;
    /**
     * 1-强制更新
     */
    private int forceUpdated;
    /**
     * 最近一次强制更新的版本号
     */
    private String lastForceUpdateVersion;
    /**
     * 安装包下载地址
     */
    private String updateUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Only the value 1 is documented, meaning forced update; a primitive int that was never set
     * reads 0.
     */
    public int getForceUpdated() {
        return forceUpdated;
    }

    public void setForceUpdated(int forceUpdated) {
        this.forceUpdated = forceUpdated;
    }

    /**
     * Version numbers are kept as plain text such as 1.1.0, and this class does not compare or
     * parse them.
     */
    public String getLastForceUpdateVersion() {
        return lastForceUpdateVersion;
    }

    public void setLastForceUpdateVersion(String lastForceUpdateVersion) {
        this.lastForceUpdateVersion = lastForceUpdateVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
