/*
 * Carries one uploaded photo as three plain fields: a numeric type, a name and a URL, each read
 * and written through its own getter and setter.
 */
package com.brinevan.bsul.bean.user;

/**
 * 证件/车辆照片：照片类型、名称和地址（OSS）
 */
public class UploadImageInfo {

    /**
     * 照片类型
     */
    private int photoType;

    /**
     * 照片名称
     */
    private String photoName;

    /**
     * 照片地址
     */
    private String photoUrl;

    /**
     * photoType is a primitive int, so a photo whose type was never set reads as 0 rather than
     * null.
     */
    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
