/*
 * Carries up to five photo name-and-URL pairs, a reason text, an unload time and the task id for
 * one upload request. The pairs are separate fields rather than a list: the first pair has no
 * numeric suffix and the rest run 2 through 5. Adding a sixth photo therefore means adding fields
 * and accessors. Pairs that go unused simply stay null.
 */
package com.brinevan.bsul.bean.request.waybill;

public class ReqUploadHotSendInfo {

    private String headPhotoName;
    private String headPhotoUrl;
    private String headPhotoName2;
    private String headPhotoUrl2;
    private String headPhotoName3;
    private String headPhotoUrl3;
    private String headPhotoName4;
    private String headPhotoUrl4;
    private String headPhotoName5;
    private String headPhotoUrl5;
    private String headReason;
    /**
     * A primitive int, so an unset unload time reads as 0 and cannot be told apart from an
     * explicit zero; this class fixes no unit for it.
     */
    private int unLoadTime;
    /**
     * Also primitive: a request that never calls setTaskId carries task id 0 rather than null,
     * unlike the Long task ids in the other waybill requests.
     */
    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getHeadReason() {
        return headReason;
    }

    public void setHeadReason(String headReason) {
        this.headReason = headReason;
    }

    public int getUnLoadTime() {
        return unLoadTime;
    }

    public void setUnLoadTime(int unLoadTime) {
        this.unLoadTime = unLoadTime;
    }

    /**
     * The name and URL of each pair are set independently, so nothing keeps a name from being
     * present without its URL, or the reverse.
     */
    public String getHeadPhotoName() {
        return headPhotoName;
    }

    public void setHeadPhotoName(String headPhotoName) {
        this.headPhotoName = headPhotoName;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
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
}
