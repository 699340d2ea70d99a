/*
 * Fills the entrance and exit gate labels in the header of a multi-guard waybill detail screen
 * from a TaskGroupDetail. setBGSaleGateView hides the header when there are no guard entries.
 * Otherwise it attaches the caller's listener to both labels and picks one status text and colour
 * from the last entry in the appointment list. When there is no appointment yet, or the last
 * appointment has both times but there are fewer appointments than guards, it hands over to
 * judgeGateStatusForAscFailReason. That method labels the guard at a given index as in progress or
 * failed, depending on whether the group's fail reason is empty. Each label is a guard name
 * followed by a status suffix.
 */
package com.brinevan.logistics.business_logic.waybill;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.taskgroup.TaskGroupDetail;
import com.brinevan.bsul.bean.waybill.GateAppointInfo;
import com.brinevan.logistics.business_logic.gate.Logic_Gate;

/**
 * 实现多仓位运单的业务
 */

public class Logic_Mult_Waybill {

    /**
     * 设置预约状态,主要是门禁状态
     *
     * @param taskGroupDetail
     * @param detail_title_gate_ll
     * @param detail_title_gate_entrance_tv
     * @param detail_title_gate_out_tv
     * @param listener
     */
    public static void setBGSaleGateView(TaskGroupDetail taskGroupDetail, LinearLayout detail_title_gate_ll, TextView detail_title_gate_entrance_tv, TextView detail_title_gate_out_tv, View.OnClickListener listener) {

        // Null and empty guard lists are handled the same way: the whole header is hidden, and
        // neither label gets a listener or text.
        if (taskGroupDetail.getEntrustmentFormGuardDTOList() == null || taskGroupDetail.getEntrustmentFormGuardDTOList().size() == 0) {
            detail_title_gate_ll.setVisibility(View.GONE);
            return;
        }
        // Both labels share one listener and this method only attaches it, so the caller must tell
        // them apart.
        detail_title_gate_entrance_tv.setOnClickListener(listener);
        detail_title_gate_out_tv.setOnClickListener(listener);
        detail_title_gate_ll.setVisibility(View.VISIBLE);
        // With guards but no appointment yet, the first guard (index 0) is labelled; the check
        // above guarantees that the guard list is non-empty here.
        if (taskGroupDetail.getAppointmentDTOList() == null || taskGroupDetail.getAppointmentDTOList().size() == 0) {
            judgeGateStatusForAscFailReason(taskGroupDetail, 0, detail_title_gate_entrance_tv, detail_title_gate_out_tv);
        } else {
            // 判断最后一个预约状态
            GateAppointInfo gateAppointInfo = taskGroupDetail.getAppointmentDTOList().get(taskGroupDetail.getAppointmentDTOList().size() - 1);
            // Only the last appointment decides the status, and its group id is used with the
            // guard list to resolve the GateInfo whose names go into the labels. If no GateInfo is
            // found, the method returns with the header visible but the label text and colour left
            // as the layout or an earlier call set them.
            GateInfo gateInfo = Logic_Gate.getGateInfo(taskGroupDetail.getEntrustmentFormGuardDTOList(), gateAppointInfo.getGroupId());
            if (gateInfo == null) {
                return;
            }
            // A null review code shows the awaiting-appointment text in blue. Review 2 shows
            // failure in red and review 0 shows in progress in blue. Any other review value falls
            // through to the appointment status checks.
            if (gateAppointInfo.getReview() == null) {
                detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "待预约");
                detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.common_blue));
                detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "待预约");
                detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.common_blue));
            } else if (gateAppointInfo.getReview() == 2) {
                detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "预约失败");
                detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.font_red));
                detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "预约失败");
                detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.font_red));
            } else if (gateAppointInfo.getReview() == 0) {
                detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "预约中");
                detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.common_blue));
                detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "预约中");
                detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.common_blue));
            } else {
                // Past those review codes, a missing appointment status is shown as failed and
                // status 5 as expired, both in red. Any other status goes on to the success
                // checks.
                if (gateAppointInfo.getAppointmentStatus() == null) {
                    detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "预约失败");
                    detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.font_red));
                    detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "预约失败");
                    detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.font_red));
                } else if (gateAppointInfo.getAppointmentStatus() == 5) {
                    detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "已过期");
                    detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.font_red));
                    detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "已过期");
                    detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.font_red));
                } else {
                    // When both enter and out times are present, the code checks whether every
                    // guard has an appointment. Example: with 3 guards and 2 appointments whose
                    // last has both times, index 2 is passed on, so the third guard is labelled
                    // instead of a success text.
                    if (!TextUtils.isEmpty(gateAppointInfo.getOutTime()) && !TextUtils.isEmpty(gateAppointInfo.getEnterTime())) {
                        // 预约数量与门禁数量一致，表示预约成功了
                        if (taskGroupDetail.getAppointmentDTOList().size() == taskGroupDetail.getEntrustmentFormGuardDTOList().size()) {
                            detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "预约成功");
                            detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.common_blue));
                            detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "预约成功");
                            detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.common_blue));
                        } else {
                            // 取下一个未预约的门禁
                            judgeGateStatusForAscFailReason(taskGroupDetail, taskGroupDetail.getAppointmentDTOList().size(), detail_title_gate_entrance_tv, detail_title_gate_out_tv);

                        }
                    } else {
                        // If either time is empty, the last appointment is shown as succeeded
                        // without comparing the appointment and guard counts.
                        detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "预约成功");
                        detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.common_blue));
                        detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "预约成功");
                        detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.common_blue));
                    }
                }
            }
        }
    }

    /**
     * 根据失败原因判断预约状态
     *
     * @param taskGroupDetail
     * @param index           从门禁信息中取第几个
     * @param detail_title_gate_entrance_tv
     * @param detail_title_gate_out_tv
     */
    private static void judgeGateStatusForAscFailReason(TaskGroupDetail taskGroupDetail, int index, TextView detail_title_gate_entrance_tv, TextView detail_title_gate_out_tv) {
        // The index comes from the caller: 0 when no appointment exists, or the appointment count
        // when the next guard should be shown. It must be below the guard list size, or List.get
        // throws IndexOutOfBoundsException.
        GateInfo gateInfo = taskGroupDetail.getEntrustmentFormGuardDTOList().get(index);
        // A null or empty group fail reason keeps the chosen guard in progress in blue, while any
        // text there marks it failed in red. From the chosen guard only its two names are read.
        if (TextUtils.isEmpty(taskGroupDetail.getAscFailReason())) {
            detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "预约中");
            detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.common_blue));
            detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "预约中");
            detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.common_blue));
        } else {
            detail_title_gate_entrance_tv.setText(gateInfo.getEntranceGuardName() + "预约失败");
            detail_title_gate_entrance_tv.setTextColor(detail_title_gate_entrance_tv.getResources().getColor(R.color.font_red));
            detail_title_gate_out_tv.setText(gateInfo.getOutGateGuardName() + "预约失败");
            detail_title_gate_out_tv.setTextColor(detail_title_gate_out_tv.getResources().getColor(R.color.font_red));
        }
    }

}
