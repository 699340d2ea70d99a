/*
 * Builds a paged message query. Page number and size sit at the top level and the message-type
 * filter sits in the nested req object.
 */
package com.brinevan.bsul.bean.request.message;

/**
 * 消息分页查询请求
 */
public class ReqMessagePage {

    private int current;// 页码

    private int size;// 每页条数

    private MessageType req;// 查询条件

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public MessageType getReq() {
        return req;
    }

    public void setReq(MessageType req) {
        this.req = req;
    }

    /**
     * msType is a primitive int, so a filter left unset sends 0, which is none of the listed
     * types.
     */
    public static class MessageType {

        private int msType;// 1=系统消息，2=运单消息，3=钱包消息

        public int getMsType() {
            return msType;
        }

        public void setMsType(int msType) {
            this.msType = msType;
        }
    }
}
