/*
 * Pairs one SubWaybillButtonInfo with one SubWaybillInfo so both travel as a single object; either
 * may be null, and nothing links them beyond sharing this holder.
 */
package com.brinevan.bsul.bean.taskgroup;

public class MultWaybill_SubWaybillGroup {

    private SubWaybillButtonInfo subWaybillButtonInfo;
    private SubWaybillInfo subWaybillInfo;

    public SubWaybillButtonInfo getSubWaybillButtonInfo() {
        return subWaybillButtonInfo;
    }

    public void setSubWaybillButtonInfo(SubWaybillButtonInfo subWaybillButtonInfo) {
        this.subWaybillButtonInfo = subWaybillButtonInfo;
    }

    public SubWaybillInfo getSubWaybillInfo() {
        return subWaybillInfo;
    }

    public void setSubWaybillInfo(SubWaybillInfo subWaybillInfo) {
        this.subWaybillInfo = subWaybillInfo;
    }
}
