/*
 * One exception attachment photo, with a name and with a remote URL and a local file path stored
 * side by side.
 */
package com.brinevan.bsul.bean.abnormal;

import java.io.Serializable;

/**
 * 异常附件照片
 */
public class ErrorTaskPhoto implements Serializable {

    private String photoName;
    private String photoUrl;
    private String photoPath;  // 本地路径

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

    /**
     * photoPath and photoUrl are independent fields, and nothing in this class keeps them in step.
     */
    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

}
