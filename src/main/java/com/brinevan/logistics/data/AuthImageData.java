/*
 * Carries a graphic captcha's image address and its uuId, plus the outcome fields inherited from
 * BaseData.
 */
package com.brinevan.logistics.data;

/**
 * 图形验证码：图片地址（相对 DOMAIN）和 uuId
 */
public class AuthImageData extends BaseData {
    /**
     * Stored exactly as given; nothing here joins it to a base address.
     */
    private String imageURL;
    private String uuId;

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }
}
