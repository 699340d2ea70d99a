/*
 * Builds a paged repair order query. Page number and size sit at the top level, and a nested
 * ReRepairStatus filter holds the data type and the driver id.
 */
package com.brinevan.bsul.bean.request.oilandgas;

/**
 * 检修单分页查询
 */
public class ReqRepairStatusPage {
    private int current;
    private int size;
    /**
     * req stays null until setReq is called.
     */
    private ReRepairStatus req;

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

    public ReRepairStatus getReq() {
        return req;
    }

    public void setReq(ReRepairStatus req) {
        this.req = req;
    }

    /**
     * 查询条件：dataType 1 进行中 / 2 已完成，tenantDriverId 司机
     */
    public static class ReRepairStatus {
        private int dataType;
        /**
         * tenantDriverId is a primitive long, so an unset driver id is sent as 0 rather than null,
         * and dataType likewise reads 0.
         */
        private long tenantDriverId;

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public long getTenantDriverId() {
            return tenantDriverId;
        }

        public void setTenantDriverId(long tenantDriverId) {
            this.tenantDriverId = tenantDriverId;
        }
    }
}
