/*
 * One message entry: an id, a title and content, jump parameters held as a JSON string, a jump
 * code, a read status and a creation time.
 */
package com.brinevan.bsul.bean.message;

/**
 * 消息信息
 */
public class MessageInfo {

    // 消息ID
    private String seqId;

    // 标题
    private String msTitle;

    // 内容
    private String msContent;

    // 跳转参数（json）
    private String msParams;

    // 跳转码（1011~1025）
    private String skipUrl;

    // 状态 0：未读 1：已读
    private int status;

    // 创建时间
    private String createTime;

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getMsTitle() {
        return msTitle;
    }

    public void setMsTitle(String msTitle) {
        this.msTitle = msTitle;
    }

    public String getMsContent() {
        return msContent;
    }

    public void setMsContent(String msContent) {
        this.msContent = msContent;
    }

    /**
     * msParams stays an unparsed JSON string, and whatever code handles the jump must parse it.
     */
    public String getMsParams() {
        return msParams;
    }

    public void setMsParams(String msParams) {
        this.msParams = msParams;
    }

    /**
     * The jump code is held as a string, so compare it as text, for example
     * "1011".equals(skipUrl).
     */
    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    /**
     * status is a primitive int, so an unset value reads 0, which the field comment maps to
     * unread.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
