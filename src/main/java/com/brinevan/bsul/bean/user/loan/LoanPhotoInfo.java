/*
 * Holds one applicant photo as type, URL and name. It has the same shape as UploadImageInfo but is
 * Serializable so it can travel inside LoanInfo.
 */
package com.brinevan.bsul.bean.user.loan;

import java.io.Serializable;

/**
 * 借款申请人照片
 */
public class LoanPhotoInfo implements Serializable {
    /**
     * Primitive int, so an unset photo type reads 0.
     */
    private int photoType;
    private String photoUrl;
    private String photoName;

    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }
}
