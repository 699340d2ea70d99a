/*
 * Describes one waybill button as a status code, a type code and a remark. The allowed codes are
 * kept as int constants in the nested Status and Type classes. The fields themselves are nullable
 * Integers, and nothing checks that they hold one of those constants.
 */
package com.brinevan.bsul.bean.taskgroup;

public class MultWaybillButton {

    /**
     * 多联运运单相关按钮类型（单个按钮）
     */

    public class Status{
        // "按钮可点击状态（0：不可用，1：可点击，2：不可见）"
        public static final int UNAVAILABLE = 0;
        /**
         * Status and Type are inner classes, but their compile-time constants are still reachable
         * without an instance, for example MultWaybillButton.Status.AVAILABLE.
         */
        public static final int AVAILABLE = 1;
        public static final int INVISIBLE = 2;
    }

    /**
     * Codes are grouped by hundreds (1xx, 2xx, 3xx), and the two four-digit photo codes 2011 and
     * 2031 extend 201 and 203 with a trailing 1. A new code must not reuse any existing value.
     */
    public class Type{
        public static final int REAPPOINT = 101; // 预约派车
        public static final int CHANGE_APPOINT = 102; // 变更提货信息
        public static final int APPOINT_ENTER_FACTORY = 103; // 预约进厂
        public static final int ARRIVE_LOAD = 201; // 到达装货地
        public static final int FINISH_LOAD = 202; // 完成装货
        public static final int ARRIVE_UNLOAD = 203; // 到达卸货地
        public static final int FINISH_UNLOAD = 204; // 完成卸货
        public static final int LOAD_WORK_PHOTO = 2011; // 装货现场作业照片
        public static final int UNLOAD_WORK_PHOTO = 2031; // 卸货现场作业照片
        public static final int CANCEL_WAYBILL = 301; // 撤销运单
        public static final int DO_SIGN = 302; // 进行签到
        public static final int ADD_WORK_LOAD_NO = 303; // 填写工单
        public static final int APPLY_ELEC_CODE = 304; // 申请计量电子码
        public static final int APPLYING_ELEC_CODE = 305; // 审核中
        public static final int REAPPLY_ELEC_CODE = 306; // 重新申请, 带出失败原因
        public static final int ELEC_CODE_DETAIL = 307; // 查看电子码信息
    }

    // 按钮可点击状态（0：不可用，1：可点击，2：不可见）
    private Integer btnStatus;

    // 按钮类型
    private Integer btnType;

    private String remark;

    public Integer getBtnType() {
        return btnType;
    }

    public void setBtnType(Integer btnType) {
        this.btnType = btnType;
    }

    public Integer getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(Integer btnStatus) {
        this.btnStatus = btnStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
