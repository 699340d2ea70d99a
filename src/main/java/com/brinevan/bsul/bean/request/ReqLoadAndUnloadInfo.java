/*
 * Builds a paged customer-route query. Page number and size sit at the top level and the filter
 * sits in the nested req object, so the request nests as current, size, req.conObjName.
 */
package com.brinevan.bsul.bean.request;

/**
 * 客户线路分页查询请求
 */
public class ReqLoadAndUnloadInfo {

    private int current;// 页码

    private int size;// 每页条数

    private ReqLoadAndUnloadInfoObject req;// 查询条件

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

    public ReqLoadAndUnloadInfoObject getReq() {
        return req;
    }

    public void setReq(ReqLoadAndUnloadInfoObject req) {
        this.req = req;
    }

    /**
     * The class is static nested, so it can be created without an outer instance and attached
     * through setReq. req stays null until then.
     */
    public static class ReqLoadAndUnloadInfoObject {

        private String conObjName;// 客户名称

        public String getConObjName() {
            return conObjName;
        }

        public void setConObjName(String conObjName) {
            this.conObjName = conObjName;
        }
    }
}
