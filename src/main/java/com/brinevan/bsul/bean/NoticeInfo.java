/*
 * Mutable holder of popup notice settings: title and body strings plus int values for show time,
 * style and isManualShutdown. Each accessor reads or writes one field without checks, so unset
 * strings stay null and unset ints stay 0.
 */
package com.brinevan.bsul.bean;

public class NoticeInfo {

    /**
     * Stored as an int rather than a boolean and defaults to 0; what each value means is left to
     * callers.
     */
    private int isManualShutdown;
    private String popupTitle;
    private String popupCopy;
    private int popupShowTime;
    private int popupStyle;

    public int getPopupStyle() {
        return popupStyle;
    }

    public void setPopupStyle(int popupStyle) {
        this.popupStyle = popupStyle;
    }

    public int getIsManualShutdown() {
        return isManualShutdown;
    }

    public void setIsManualShutdown(int isManualShutdown) {
        this.isManualShutdown = isManualShutdown;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getPopupCopy() {
        return popupCopy;
    }

    public void setPopupCopy(String popupCopy) {
        this.popupCopy = popupCopy;
    }

    public int getPopupShowTime() {
        return popupShowTime;
    }

    public void setPopupShowTime(int popupShowTime) {
        this.popupShowTime = popupShowTime;
    }
}
