/*
 * Holds a shipment's status record as strings: the current status, a time and image reference for
 * each stage from order through loading, transit and unloading to evaluation, and a list of
 * ImageData files. Most setters store null or empty input as "", and most getters return "" for an
 * unset field. Several members pass values straight through, so which accessor is used decides
 * whether a caller can see null. The loadingBillId field is also public and can be written without
 * its setter.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.ArrayList;

public class GetCarStatusData extends BaseData {
    private String arriveCkImg;
    private String arriveCkTime;
    private String currStatus;
    private String evaluate;
    private String evaluateTime;
    /**
     * The list passes through unchanged in both directions, with no empty-list default, so it
     * reads as null until setFdFileList runs.
     */
    private ArrayList<ImageData> fdFileList;
    private String fdTime;
    private String loadImg;
    /**
     * Because it is public as well as having accessors, code can assign it directly, and nothing
     * normalises it on either path.
     */
    public String loadingBillId;
    private String loadTime;
    private String orderTime;
    private String otherPriceImg;
    private String transitImg;
    private String transitTime;
    private String unloadImg;
    private String unloadImgNew;
    private String unloadTime;
    private String waitLoadTime;
    private String waitUnloadImg;
    private String waitUnloadTime;

    /**
     * Holds one file entry with public id and filepath fields. As a non-static inner class, an
     * instance needs an enclosing GetCarStatusData, for example status.new ImageData(path).
     */
    public class ImageData {
        public String id;
        public String filepath;

        /**
         * Sets only filepath; id stays null until setId or a direct field assignment.
         */
        public ImageData(String filepath) {
            this.filepath = filepath;
        }

        public ImageData() {
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * unloadImgNew, loadingBillId, fdTime and fdFileList have no empty-string handling: whatever
     * is set, including null, comes back unchanged.
     */
    public String getUnloadImgNew() {
        return unloadImgNew;
    }

    public void setUnloadImgNew(String unloadImgNew) {
        this.unloadImgNew = unloadImgNew;
    }

    public String getLoadingBillId() {
        return loadingBillId;
    }

    public void setLoadingBillId(String loadingBillId) {
        this.loadingBillId = loadingBillId;
    }

    /**
     * Checking again on read means a field that was never set returns "" rather than null.
     */
    public String getOtherPriceImg() {
        if (TextUtils.isEmpty(otherPriceImg)) {
            return "";
        }
        return otherPriceImg;
    }

    public void setOtherPriceImg(String otherPriceImg) {
        if (TextUtils.isEmpty(otherPriceImg)) {
            this.otherPriceImg = "";
        } else {
            this.otherPriceImg = otherPriceImg;
        }
    }

    /**
     * Returns the raw field. The setter turns null into "", but on a fresh object, or one filled
     * without setters, this yields null; the same holds for getTransitImg and getWaitUnloadImg.
     */
    public String getArriveCkImg() {
        return this.arriveCkImg;
    }

    public void setArriveCkImg(String arriveCkImg) {
        if (TextUtils.isEmpty(arriveCkImg)) {
            this.arriveCkImg = "";
        } else {
            this.arriveCkImg = arriveCkImg;
        }
    }

    public String getTransitImg() {
        return this.transitImg;
    }

    public void setTransitImg(String transitImg) {
        if (TextUtils.isEmpty(transitImg)) {
            this.transitImg = "";
        } else {
            this.transitImg = transitImg;
        }
    }

    public String getWaitUnloadImg() {
        return this.waitUnloadImg;
    }

    public void setWaitUnloadImg(String waitUnloadImg) {
        if (TextUtils.isEmpty(waitUnloadImg)) {
            this.waitUnloadImg = "";
        } else {
            this.waitUnloadImg = waitUnloadImg;
        }
    }

    /**
     * This getter and each one down to getCurrStatus map null or empty to "", so their results can
     * be compared with "" without a null check.
     */
    public String getEvaluateTime() {
        return TextUtils.isEmpty(this.evaluateTime) ? "" : this.evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        if (TextUtils.isEmpty(evaluateTime)) {
            this.evaluateTime = "";
        } else {
            this.evaluateTime = evaluateTime;
        }
    }

    public String getOrderTime() {
        return TextUtils.isEmpty(this.orderTime) ? "" : this.orderTime;
    }

    public String getWaitLoadTime() {
        return TextUtils.isEmpty(this.waitLoadTime) ? "" : this.waitLoadTime;
    }

    public String getLoadTime() {
        return TextUtils.isEmpty(this.loadTime) ? "" : this.loadTime;
    }

    public String getArriveCkTime() {
        return TextUtils.isEmpty(this.arriveCkTime) ? "" : this.arriveCkTime;
    }

    public void setArriveCkTime(String arriveCkTime) {
        if (TextUtils.isEmpty(arriveCkTime)) {
            this.arriveCkTime = "";
        } else {
            this.arriveCkTime = arriveCkTime;
        }
    }

    public String getLoadImg() {
        return TextUtils.isEmpty(this.loadImg) ? "" : this.loadImg;
    }

    public String getTransitTime() {
        return TextUtils.isEmpty(this.transitTime) ? "" : this.transitTime;
    }

    public String getWaitUnloadTime() {
        return TextUtils.isEmpty(this.waitUnloadTime) ? "" : this.waitUnloadTime;
    }

    public String getUnloadTime() {
        return TextUtils.isEmpty(this.unloadTime) ? "" : this.unloadTime;
    }

    public String getUnloadImg() {
        return TextUtils.isEmpty(this.unloadImg) ? "" : this.unloadImg;
    }

    public String getEvaluate() {
        return TextUtils.isEmpty(this.evaluate) ? "" : this.evaluate;
    }

    /**
     * With no value set this reads as "", so an empty result means the field was never set or was
     * set to null or empty.
     */
    public String getCurrStatus() {
        return TextUtils.isEmpty(this.currStatus) ? "" : this.currStatus;
    }

    /**
     * Empty input is stored as "", so after setOrderTime(null), getOrderTime returns "", and the
     * setter and getter never disagree.
     */
    public void setOrderTime(String orderTime) {
        if (TextUtils.isEmpty(orderTime)) {
            this.orderTime = "";
        } else {
            this.orderTime = orderTime;
        }
    }

    public void setWaitLoadTime(String waitLoadTime) {
        if (TextUtils.isEmpty(waitLoadTime)) {
            this.waitLoadTime = "";
        } else {
            this.waitLoadTime = waitLoadTime;
        }
    }

    public void setLoadTime(String loadTime) {
        if (TextUtils.isEmpty(loadTime)) {
            this.loadTime = "";
        } else {
            this.loadTime = loadTime;
        }
    }

    public void setLoadImg(String loadImg) {
        if (TextUtils.isEmpty(loadImg)) {
            this.loadImg = "";
        } else {
            this.loadImg = loadImg;
        }
    }

    public void setTransitTime(String transitTime) {
        if (TextUtils.isEmpty(transitTime)) {
            this.transitTime = "";
        } else {
            this.transitTime = transitTime;
        }
    }

    public void setWaitUnloadTime(String waitUnloadTime) {
        if (TextUtils.isEmpty(waitUnloadTime)) {
            this.waitUnloadTime = "";
        } else {
            this.waitUnloadTime = waitUnloadTime;
        }
    }

    public void setUnloadTime(String unloadTime) {
        if (TextUtils.isEmpty(unloadTime)) {
            this.unloadTime = "";
        } else {
            this.unloadTime = unloadTime;
        }
    }

    public void setUnloadImg(String unloadImg) {
        if (TextUtils.isEmpty(unloadImg)) {
            this.unloadImg = "";
        } else {
            this.unloadImg = unloadImg;
        }
    }

    public void setEvaluate(String evaluate) {
        if (TextUtils.isEmpty(evaluate)) {
            this.evaluate = "";
        } else {
            this.evaluate = evaluate;
        }
    }

    public void setCurrStatus(String currStatus) {
        if (TextUtils.isEmpty(currStatus)) {
            this.currStatus = "";
        } else {
            this.currStatus = currStatus;
        }
    }

    public ArrayList<ImageData> getFdFileList() {
        return this.fdFileList;
    }

    public void setFdFileList(ArrayList<ImageData> fdFileList) {
        this.fdFileList = fdFileList;
    }

    /**
     * Returns the raw field, so null is possible here, unlike getOrderTime or getLoadTime.
     */
    public String getFdTime() {
        return this.fdTime;
    }

    public void setFdTime(String fdTime) {
        this.fdTime = fdTime;
    }
}
