/*
 * Declares the callbacks for a gate-pass screen keyed by heat numbers. It receives the MeltInfo
 * list, confirmation that the ERP request was sent, the application detail as ElecCardApplyInfo,
 * the waybill detail, and failures.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.waybill.ElecCardApplyInfo;
import com.brinevan.bsul.bean.waybill.MeltInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IOutGateCodeForMeltView extends IBaseView {

    //炉号列表
    void showHeatNoListView(List<MeltInfo> meltInfoList);

    //发送至ERP查询接口
    void showRequestApplyErpIbototjSuccess();

    //显示热申请/炉号详情
    void showGetHeatApplyDetailView(ElecCardApplyInfo heatApplyInfo);

    //获取运单详情
    void showWaybiiDetailView(WayDetailInfo wayDetailInfo);

    void onFail(String error);
}
