/*
 * Groups the button data for a whole entrustment form group: its id, two lists of
 * MultWaybillButton, and a list of SubWaybillButtonInfo for the child tasks.
 */
package com.brinevan.bsul.bean.taskgroup;

import java.util.List;

public class MultWaybillButtonInfo {

    /**
     * 配载号运单以及配载号相关按钮类型（整体）
     */

    private Long entrustmentFormGroupId;

    //多联运按钮列表
    private List<MultWaybillButton> guardBtnList;

    // 多联运按钮列表
    private List<MultWaybillButton> operateBtnList;

    // 子运单按钮信息列表
    private List<SubWaybillButtonInfo> childTaskBtnList;

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }


    /**
     * Each list getter returns the very list passed to its setter, not a copy, so changes made
     * through either reference show up in both; all three lists are null until set.
     */
    public List<MultWaybillButton> getGuardBtnList() {
        return guardBtnList;
    }

    public void setGuardBtnList(List<MultWaybillButton> guardBtnList) {
        this.guardBtnList = guardBtnList;
    }

    public List<MultWaybillButton> getOperateBtnList() {
        return operateBtnList;
    }

    public void setOperateBtnList(List<MultWaybillButton> operateBtnList) {
        this.operateBtnList = operateBtnList;
    }

    public List<SubWaybillButtonInfo> getChildTaskBtnList() {
        return childTaskBtnList;
    }

    public void setChildTaskBtnList(List<SubWaybillButtonInfo> childTaskBtnList) {
        this.childTaskBtnList = childTaskBtnList;
    }
}
