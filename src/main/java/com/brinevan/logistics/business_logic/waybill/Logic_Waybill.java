/*
 * Decides, from a WayDetailInfo waybill record, what the waybill detail screens show: task-number
 * suffixes, gate appointment labels and colours, appointment and make-up buttons, entry and exit
 * times, dispatch hints, swap-trailer and charging rows, and navigation buttons. All methods are
 * static and the class holds no fields, so calling a view method again after a reload simply
 * overwrites what it set before. The view methods read the waybill and write visibility, text or
 * colour onto views the calling activity passes in. Most gate methods treat the last element of
 * the appointment list as the latest appointment and compare the appointment count with the guard
 * list size. Actions such as cancelling, measuring, navigation and weight-note recognition are not
 * done here; they go to whichever presenter interface the passed object implements, or through
 * ARouter and EventBus.
 */
package com.brinevan.logistics.business_logic.waybill;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.sul.function.FunctionKey;
import com.sul.function.FunctionUtils;
import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.waybill.ButtonStatus;
import com.brinevan.bsul.bean.waybill.GateAppointInfo;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetailActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_PurchActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_SaleActivity;
import com.brinevan.logistics.business_logic.gate.Logic_Gate;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.event.waybill.CloseNaviEvent;
import com.brinevan.logistics.event.waybill.RefreshWaybillEvent;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailNormalPresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPurchPresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPurchTaiBanPresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailSalePresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailTaiBanPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helper with no instance state; callers pass in the views to change, and any path that
 * leaves a view untouched keeps whatever visibility or text it already had.
 */
public class Logic_Waybill {

    /**
     * Appends a role suffix to the task number based on executor type: 3 or 4 gives the carrier
     * label 承运商, 1 gives the platform label 平台, and any other value shows the bare number. For
     * example, task number T01 with executor type 4 becomes T01(承运商).
     */
    public static void setWaybillIdView(WayDetailInfo waybill, TextView waybillIdView) {
        if (waybill.getExecutorType() == 3 || waybill.getExecutorType() == 4) {
            waybillIdView.setText(waybill.getTaskNo() + "(承运商)");
        } else if (waybill.getExecutorType() == 1) {
            waybillIdView.setText(waybill.getTaskNo() + "(平台)");
        } else {
            waybillIdView.setText(waybill.getTaskNo());
        }
    }

    /**
     * Renders the entry and exit gate labels for product waybills from the latest appointment.
     * When the electronic gate switch is on, both rows become visible and both labels share one
     * click listener. Each label is the guard's entrance or exit name plus a status word, blue for
     * pending, in-progress or success and red for failure or expiry. Checks run in a fixed order:
     * review state, then appointment status, then the entry and exit times. So a rejected review
     * shows failure even when times are recorded.
     */
    public static void setBGProductGateView(WayDetailInfo waybill, boolean isShowDialog, LinearLayout layoutGateIn, TextView tvGateIn, LinearLayout layoutGateOut, TextView tvGateOut,
                                            View.OnClickListener intoFactoryListener) {
        //电子门卫开关（0-关、1-开）
        if (waybill.getWheElecBillOfLadingSync() == 0) {
            // Switch off: both rows are hidden and nothing else is set, so no listener is attached
            // on this path.
            layoutGateIn.setVisibility(View.GONE);
            layoutGateOut.setVisibility(View.GONE);
            return;
        }

        tvGateIn.setOnClickListener(intoFactoryListener);
        tvGateOut.setOnClickListener(intoFactoryListener);

        // Rows are made visible before any data check, so every later early return leaves them
        // visible even when no label text was written.
        layoutGateIn.setVisibility(View.VISIBLE);
        layoutGateOut.setVisibility(View.VISIBLE);
        // With no appointment yet, the first guard in the guard list (index 0) is labelled by the
        // failure-reason rule; this path needs that list to hold at least one guard.
        if (waybill.getAppointmentDTOList() == null || waybill.getAppointmentDTOList().size() == 0) {
            judgeGateStatusForAscFailReason(waybill, isShowDialog, 0, tvGateIn, tvGateOut);
        } else {
            //最新一次预约
            GateAppointInfo newAppoint = waybill.getAppointmentDTOList().get(waybill.getAppointmentDTOList().size() - 1);
            //根据电子门卫ID获取电子门卫信息
            GateInfo gate = Logic_Gate.getGateInfo(waybill.getEntrustmentFormGuardDTOList(), newAppoint.getGroupId());
            // No guard matches the latest appointment's group id: the labels keep their earlier
            // text and colour while the rows stay visible.
            if (gate == null) {
                return;
            }
            //没预约过
            if (newAppoint.getReview() == null) {
                // review is tested against null before the == 2 and == 0 checks below, because
                // those unbox it; this check must stay first.
                tvGateIn.setText(gate.getEntranceGuardName() + "待预约");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));
                tvGateOut.setText(gate.getOutGateGuardName() + "待预约");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));
                return;
            }

            //审批驳回
            if (newAppoint.getReview() == 2) {
                tvGateIn.setText(gate.getEntranceGuardName() + "预约失败");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));
                tvGateOut.setText(gate.getOutGateGuardName() + "预约失败");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
                return;
            }
            //审批中
            if (newAppoint.getReview() == 0) {
                tvGateIn.setText(gate.getEntranceGuardName() + "预约中");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));

                tvGateOut.setText(gate.getOutGateGuardName() + "预约中");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));
                return;
            }
            //预约状态
            if (newAppoint.getAppointmentStatus() == null) {
                tvGateIn.setText(gate.getEntranceGuardName() + "预约失败");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));

                tvGateOut.setText(gate.getOutGateGuardName() + "预约失败");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
                return;
            }
            // Appointment status 5 reads 已过期 (expired) in red; a null status was handled just
            // above for the same unboxing reason.
            if (newAppoint.getAppointmentStatus() == 5) {
                tvGateIn.setText(gate.getEntranceGuardName() + "已过期");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));

                tvGateOut.setText(gate.getOutGateGuardName() + "已过期");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
                return;
            }
            //如果有入厂时间和出厂时间
            if (!TextUtils.isEmpty(newAppoint.getOutTime()) && !TextUtils.isEmpty(newAppoint.getEnterTime())) {
                //如果预约的个数和电子门卫个数相等
                if (waybill.getAppointmentDTOList().size() == waybill.getEntrustmentFormGuardDTOList().size()) {
                    // Both times recorded and every guard has an appointment. For example, 2
                    // appointments against 2 guards shows success for the latest appointment's
                    // guard.
                    tvGateIn.setText(gate.getEntranceGuardName() + "预约成功");
                    tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));
                    tvGateOut.setText(gate.getOutGateGuardName() + "预约成功");
                    tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));
                    return;
                }
                // Fewer appointments than guards: the appointment count becomes the index of the
                // next guard. With 1 appointment and 2 guards, the second guard (index 1) is
                // labelled by the failure-reason rule, so the guard list must be longer than the
                // appointment list here.
                judgeGateStatusForAscFailReason(waybill, isShowDialog, waybill.getAppointmentDTOList().size(), tvGateIn, tvGateOut);
                return;
            }
            // Approved, not expired and missing at least one of the two times: shown as success,
            // the same as the fully completed case.
            tvGateIn.setText(gate.getEntranceGuardName() + "预约成功");
            tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));
            tvGateOut.setText(gate.getOutGateGuardName() + "预约成功");
            tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));
        }
    }

    /**
     * Sale waybills use exactly the product rules, so any change to setBGProductGateView applies
     * here as well.
     */
    public static void setBGSaleGateView(WayDetailInfo waybill, boolean isShowDialog, LinearLayout layoutGateIn, TextView tvGateIn, LinearLayout layoutGateOut, TextView tvGateOut,
                                         View.OnClickListener intoFactoryListener){
        setBGProductGateView(waybill, isShowDialog, layoutGateIn, tvGateIn, layoutGateOut, tvGateOut, intoFactoryListener);
    }

    /**
     * Same order of checks as the product variant, including the early return when no guard
     * matches the latest appointment's group id.
     */
    public static void setBGPurchGateView(WayDetailInfo waybill, boolean isShowDialog, LinearLayout layoutGateIn, TextView tvGateIn, LinearLayout layoutGateOut, TextView tvGateOut,
                                          View.OnClickListener intoFactoryListener){
        //电子门卫开关（0-关、1-开）
        if (waybill.getWheElecBillOfLadingSync() == 0) {
            layoutGateIn.setVisibility(View.GONE);
            layoutGateOut.setVisibility(View.GONE);
            return;
        }

        tvGateIn.setOnClickListener(intoFactoryListener);
        tvGateOut.setOnClickListener(intoFactoryListener);

        layoutGateIn.setVisibility(View.VISIBLE);
        layoutGateOut.setVisibility(View.VISIBLE);
        if (waybill.getAppointmentDTOList() == null || waybill.getAppointmentDTOList().size() == 0) {
            // This explicit return takes the place of the else block the product variant uses;
            // without it the code below would index an empty list.
            judgeGateStatusForAscFailReason(waybill, isShowDialog, 0, tvGateIn, tvGateOut);
            return;
        }
        //最新一次预约
        GateAppointInfo newAppoint = waybill.getAppointmentDTOList().get(waybill.getAppointmentDTOList().size() - 1);
        //根据电子门卫ID获取电子门卫信息
        GateInfo gate = Logic_Gate.getGateInfo(waybill.getEntrustmentFormGuardDTOList(), newAppoint.getGroupId());
        // The branches from here down repeat setBGProductGateView one for one; both bodies are
        // separate code and must be kept in step by hand.
        if (gate == null) {
            return;
        }
       //没预约过
        if (newAppoint.getReview() == null) {
            tvGateIn.setText(gate.getEntranceGuardName() + "待预约");
            tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));
            tvGateOut.setText(gate.getOutGateGuardName() + "待预约");
            tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));
            return;
        }

        //审批驳回
        if (newAppoint.getReview() == 2) {
            tvGateIn.setText(gate.getEntranceGuardName() + "预约失败");
            tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));
            tvGateOut.setText(gate.getOutGateGuardName() + "预约失败");
            tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
            return;
        }
        //审批中
        if (newAppoint.getReview() == 0) {
            tvGateIn.setText(gate.getEntranceGuardName() + "预约中");
            tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));

            tvGateOut.setText(gate.getOutGateGuardName() + "预约中");
            tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));
            return;
        }
        //预约状态
        if (newAppoint.getAppointmentStatus() == null) {
            tvGateIn.setText(gate.getEntranceGuardName() + "预约失败");
            tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));

            tvGateOut.setText(gate.getOutGateGuardName() + "预约失败");
            tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
            return;
        }
        if (newAppoint.getAppointmentStatus() == 5) {
            tvGateIn.setText(gate.getEntranceGuardName() + "已过期");
            tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));

            tvGateOut.setText(gate.getOutGateGuardName() + "已过期");
            tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
            return;
        }
        //如果有入厂时间和出厂时间
        if (!TextUtils.isEmpty(newAppoint.getOutTime()) && !TextUtils.isEmpty(newAppoint.getEnterTime())) {
            //如果预约的个数和电子门卫个数相等
            if (waybill.getAppointmentDTOList().size() == waybill.getEntrustmentFormGuardDTOList().size()) {
                tvGateIn.setText(gate.getEntranceGuardName() + "预约成功");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));
                tvGateOut.setText(gate.getOutGateGuardName() + "预约成功");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));
                return;
            }
            judgeGateStatusForAscFailReason(waybill, isShowDialog, waybill.getAppointmentDTOList().size(), tvGateIn, tvGateOut);
            return;
        }
        tvGateIn.setText(gate.getEntranceGuardName() + "预约成功");
        tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));
        tvGateOut.setText(gate.getOutGateGuardName() + "预约成功");
        tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));

    }

    /**
     * Labels a guard from the waybill's failure reason when the appointment data alone cannot
     * decide. An empty reason is treated as still in progress, giving 预约中 in blue; a non-empty
     * reason gives 预约失败 in red. The caller supplies the position: 0 when there are no
     * appointments, or the appointment count when there are fewer appointments than guards.
     */
    private static void judgeGateStatusForAscFailReason(WayDetailInfo waybill, boolean isShowDialog, int position, TextView tvGateIn, TextView tvGateOut) {
        // position must be a valid index into the guard list.
        GateInfo gate = waybill.getEntrustmentFormGuardDTOList().get(position);
        if (TextUtils.isEmpty(waybill.getAscFailReason())) {
            tvGateIn.setText(gate.getEntranceGuardName() + "预约中");
            tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.common_blue));
            tvGateOut.setText(gate.getOutGateGuardName() + "预约中");
            tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.common_blue));
            // The refresh event is posted only when isShowDialog is true, so a caller that passes
            // false gets the same labels without posting it.
            if (isShowDialog) {
                //刷新运单
                EventBus.getDefault().post(new RefreshWaybillEvent());
            }
        } else {
            tvGateIn.setText(gate.getEntranceGuardName() + "预约失败");
            tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));
            tvGateOut.setText(gate.getOutGateGuardName() + "预约失败");
            tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
        }
    }

    /**
     * Decides the direct appointment button and the make-up appointment button for product
     * waybills. It works from the latest appointment and two switches: the gate switch and
     * wheUpdateGuard, where only the value 1 enables direct appointment. Every path makes at most
     * one of the two buttons visible.
     */
    public static void setBGProductAppointIntoFactoryView(WayDetailInfo waybill, Button appointIntoIntoFactoryBtn, Button makeUpAppointBtn) {
        //运单取消后，不存在预约入厂的情况
        if (waybill.getTaskStatus() == -1) {
            // This runs before the gate switch is read, so status -1 hides both buttons even when
            // the switch is on.
            appointIntoIntoFactoryBtn.setVisibility(View.GONE);
            makeUpAppointBtn.setVisibility(View.GONE);
            return;
        }

        //电子门卫功能开关(0-1)关闭时（不存在预约入厂的情况）
        if (waybill.getWheElecBillOfLadingSync() == 0) {
            appointIntoIntoFactoryBtn.setVisibility(View.GONE);
            makeUpAppointBtn.setVisibility(View.GONE);
            return;
        }

        // No appointment at all: direct appointment stays hidden, and only a non-empty failure
        // reason can bring up the make-up button.
        if (waybill.getAppointmentDTOList() == null || waybill.getAppointmentDTOList().size() == 0) {
            judgeAppointGateBtnForAscFailReason(waybill, appointIntoIntoFactoryBtn, makeUpAppointBtn);
        } else {
            GateAppointInfo newAppoint = waybill.getAppointmentDTOList().get(waybill.getAppointmentDTOList().size() - 1);
            //既没有入厂时间也没有出厂时间
            if (TextUtils.isEmpty(newAppoint.getEnterTime()) && TextUtils.isEmpty(newAppoint.getOutTime())) {
                // Latest appointment has no times. For example, wheUpdateGuard 1 shows the
                // appointment button, while null or 0 shows the make-up button instead; the null
                // test avoids unboxing a missing value.
                if (waybill.getWheUpdateGuard() != null && waybill.getWheUpdateGuard() == 1) {
                    appointIntoIntoFactoryBtn.setVisibility(View.VISIBLE);
                    makeUpAppointBtn.setVisibility(View.GONE);
                } else {
                    appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                    makeUpAppointBtn.setVisibility(View.VISIBLE);
                }
                return;
            }
            //有入厂时间和出厂时间
            if (!TextUtils.isEmpty(newAppoint.getEnterTime()) && !TextUtils.isEmpty(newAppoint.getOutTime())) {
                //如果预约的个数和电子门卫个数相等
                if (waybill.getAppointmentDTOList().size() == waybill.getEntrustmentFormGuardDTOList().size()) {
                    // Every guard has an appointment and the latest one has both times: nothing is
                    // left to book, so both buttons hide.
                    appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                    makeUpAppointBtn.setVisibility(View.GONE);
                    return;
                }
                // Fewer appointments than guards while the latest is complete: the failure-reason
                // rule decides.
                judgeAppointGateBtnForAscFailReason(waybill, appointIntoIntoFactoryBtn, makeUpAppointBtn);
                return;
            }

            //只有入厂时间或只有出厂时间
            if (waybill.getWheUpdateGuard() != null && waybill.getWheUpdateGuard() == 1) { // 门卫预约功能（0-关、1-开）
                appointIntoIntoFactoryBtn.setVisibility(View.VISIBLE);
                makeUpAppointBtn.setVisibility(View.GONE);
            } else {
                appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                makeUpAppointBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sale variant of the button rules. It matches the product variant except for the weighing
     * check that follows the gate switch.
     */
    public static void setBGSaleAppointIntoFactoryView(WayDetailInfo waybill, Button appointIntoIntoFactoryBtn, Button makeUpAppointBtn) {
        //运单取消后，不存在预约入厂的情况
        if (waybill.getTaskStatus() == -1) {
            appointIntoIntoFactoryBtn.setVisibility(View.GONE);
            makeUpAppointBtn.setVisibility(View.GONE);
            return;
        }

        //电子门卫功能开关(0-1)关闭时（不存在预约入厂的情况）
        if (waybill.getWheElecBillOfLadingSync() == 0) {
            appointIntoIntoFactoryBtn.setVisibility(View.GONE);
            makeUpAppointBtn.setVisibility(View.GONE);
            return;
        }

        //称重运单且磅单状态为2时，不显示预约入厂和补录预约
        if (waybill.getWheBgWeigh() == 1) {
            // For weighed waybills (wheBgWeigh 1), a measure status of exactly 2 hides both
            // buttons. A null status falls through to the normal rules, because the null test
            // comes before the unboxing comparison.
            if (waybill.getMeasureStatus() != null && waybill.getMeasureStatus() == 2) {
                appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                makeUpAppointBtn.setVisibility(View.GONE);
                return;
            }
        }

        if (waybill.getAppointmentDTOList() == null || waybill.getAppointmentDTOList().size() == 0) {
            judgeAppointGateBtnForAscFailReason(waybill, appointIntoIntoFactoryBtn, makeUpAppointBtn);
        } else {
            GateAppointInfo newAppoint = waybill.getAppointmentDTOList().get(waybill.getAppointmentDTOList().size() - 1);
            //既没有入厂时间也没有出厂时间
            if (TextUtils.isEmpty(newAppoint.getEnterTime()) && TextUtils.isEmpty(newAppoint.getOutTime())) {
                if (waybill.getWheUpdateGuard() != null && waybill.getWheUpdateGuard() == 1) {
                    appointIntoIntoFactoryBtn.setVisibility(View.VISIBLE);
                    makeUpAppointBtn.setVisibility(View.GONE);
                } else {
                    appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                    makeUpAppointBtn.setVisibility(View.VISIBLE);
                }
                return;
            }
            //有入厂时间和出厂时间
            if (!TextUtils.isEmpty(newAppoint.getEnterTime()) && !TextUtils.isEmpty(newAppoint.getOutTime())) {
                //如果预约的个数和电子门卫个数相等
                if (waybill.getAppointmentDTOList().size() == waybill.getEntrustmentFormGuardDTOList().size()) {
                    appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                    makeUpAppointBtn.setVisibility(View.GONE);
                    return;
                }
                judgeAppointGateBtnForAscFailReason(waybill, appointIntoIntoFactoryBtn, makeUpAppointBtn);
                return;
            }

            //只有入厂时间或只有出厂时间
            if (waybill.getWheUpdateGuard() != null && waybill.getWheUpdateGuard() == 1) { // 门卫预约功能（0-关、1-开）
                appointIntoIntoFactoryBtn.setVisibility(View.VISIBLE);
                makeUpAppointBtn.setVisibility(View.GONE);
            } else {
                appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                makeUpAppointBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Purchase variant; its body matches setBGSaleAppointIntoFactoryView line for line, including
     * the weighing check, so the two must change together.
     */
    public static void setBGPurchAppointIntoFactoryView(WayDetailInfo waybill, Button appointIntoIntoFactoryBtn, Button makeUpAppointBtn) {
        //运单取消后，不存在预约入厂的情况
        if (waybill.getTaskStatus() == -1) {
            appointIntoIntoFactoryBtn.setVisibility(View.GONE);
            makeUpAppointBtn.setVisibility(View.GONE);
            return;
        }

        //电子门卫功能开关(0-1)关闭时（不存在预约入厂的情况）
        if (waybill.getWheElecBillOfLadingSync() == 0) {
            appointIntoIntoFactoryBtn.setVisibility(View.GONE);
            makeUpAppointBtn.setVisibility(View.GONE);
            return;
        }

        //称重运单且磅单状态为2时，不显示预约入厂和补录预约
        if (waybill.getWheBgWeigh() == 1) {
            if (waybill.getMeasureStatus() != null && waybill.getMeasureStatus() == 2) {
                appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                makeUpAppointBtn.setVisibility(View.GONE);
                return;
            }
        }

        if (waybill.getAppointmentDTOList() == null || waybill.getAppointmentDTOList().size() == 0) {
            judgeAppointGateBtnForAscFailReason(waybill, appointIntoIntoFactoryBtn, makeUpAppointBtn);
        } else {
            GateAppointInfo newAppoint = waybill.getAppointmentDTOList().get(waybill.getAppointmentDTOList().size() - 1);
            //既没有入厂时间也没有出厂时间
            if (TextUtils.isEmpty(newAppoint.getEnterTime()) && TextUtils.isEmpty(newAppoint.getOutTime())) {
                if (waybill.getWheUpdateGuard() != null && waybill.getWheUpdateGuard() == 1) {
                    appointIntoIntoFactoryBtn.setVisibility(View.VISIBLE);
                    makeUpAppointBtn.setVisibility(View.GONE);
                } else {
                    appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                    makeUpAppointBtn.setVisibility(View.VISIBLE);
                }
                return;
            }
            //有入厂时间和出厂时间
            if (!TextUtils.isEmpty(newAppoint.getEnterTime()) && !TextUtils.isEmpty(newAppoint.getOutTime())) {
                //如果预约的个数和电子门卫个数相等
                if (waybill.getAppointmentDTOList().size() == waybill.getEntrustmentFormGuardDTOList().size()) {
                    appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                    makeUpAppointBtn.setVisibility(View.GONE);
                    return;
                }
                judgeAppointGateBtnForAscFailReason(waybill, appointIntoIntoFactoryBtn, makeUpAppointBtn);
                return;
            }

            //只有入厂时间或只有出厂时间
            if (waybill.getWheUpdateGuard() != null && waybill.getWheUpdateGuard() == 1) { // 门卫预约功能（0-关、1-开）
                appointIntoIntoFactoryBtn.setVisibility(View.VISIBLE);
                makeUpAppointBtn.setVisibility(View.GONE);
            } else {
                appointIntoIntoFactoryBtn.setVisibility(View.GONE);
                makeUpAppointBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fallback used when appointment data cannot decide. Direct appointment is always hidden, and
     * the make-up button appears only when the waybill carries a non-empty failure reason.
     */
    private static void judgeAppointGateBtnForAscFailReason(WayDetailInfo waybill, Button appointIntoIntoFactoryBtn, Button makeUpAppointBtn) {
        if (TextUtils.isEmpty(waybill.getAscFailReason())) {
            appointIntoIntoFactoryBtn.setVisibility(View.GONE);
            makeUpAppointBtn.setVisibility(View.GONE);
        } else {
            appointIntoIntoFactoryBtn.setVisibility(View.GONE);
            makeUpAppointBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the recorded entry and exit times of the latest appointment. Entry is formatted with
     * DateUtils.SwitchCreateTime and exit with SwitchCreateTime3, so the two rows may differ in
     * format. Each row shows only when its own time exists. When both exist, they show only if the
     * appointment count equals the guard count.
     */
    public static void setIntoAndOutGateDate(WayDetailInfo wayDetail, LinearLayout layoutGateIn, TextView tvGateIn, LinearLayout layoutGateOut, TextView tvGateOut) {
        //电子门卫关闭
        if (wayDetail.getWheElecBillOfLadingSync() == 0) {
            layoutGateIn.setVisibility(View.GONE);
            layoutGateOut.setVisibility(View.GONE);
            return;
        }

        // No appointments means no recorded times, so both rows hide.
        if (wayDetail.getAppointmentDTOList() == null || wayDetail.getAppointmentDTOList().size() == 0) {
            layoutGateIn.setVisibility(View.GONE);
            layoutGateOut.setVisibility(View.GONE);
        } else {
            GateAppointInfo newAppoint = wayDetail.getAppointmentDTOList().get(wayDetail.getAppointmentDTOList().size() - 1);
            //既没有入厂时间也没有出厂时间
            if (TextUtils.isEmpty(newAppoint.getEnterTime()) && TextUtils.isEmpty(newAppoint.getOutTime())) {
                layoutGateIn.setVisibility(View.GONE);
                layoutGateOut.setVisibility(View.GONE);
                return;
            }
            //有入厂时间而无出厂时间
            if (!TextUtils.isEmpty(newAppoint.getEnterTime()) && TextUtils.isEmpty(newAppoint.getOutTime())) {
                // Entered but not yet out: only the entry row is shown, and the exit row is
                // hidden.
                layoutGateIn.setVisibility(View.VISIBLE);
                tvGateIn.setText(DateUtils.SwitchCreateTime(newAppoint.getEnterTime()));
                layoutGateOut.setVisibility(View.GONE);
                return;
            }
            //无入厂时间而有出厂时间
            if (TextUtils.isEmpty(newAppoint.getEnterTime()) && !TextUtils.isEmpty(newAppoint.getOutTime())) {
                layoutGateIn.setVisibility(View.GONE);
                layoutGateOut.setVisibility(View.VISIBLE);
                tvGateOut.setText(DateUtils.SwitchCreateTime3(newAppoint.getOutTime()));
                return;
            }
            //有入厂和出厂时间时，预约的个数和电子门卫个数相等才显示
            if (wayDetail.getAppointmentDTOList().size() == wayDetail.getEntrustmentFormGuardDTOList().size()) {
                // For example, 2 appointments and 2 guards with both times shows both rows, while
                // 1 appointment against 2 guards falls through and hides both.
                layoutGateIn.setVisibility(View.VISIBLE);
                tvGateIn.setText(DateUtils.SwitchCreateTime(newAppoint.getEnterTime()));
                layoutGateOut.setVisibility(View.VISIBLE);
                tvGateOut.setText(DateUtils.SwitchCreateTime3(newAppoint.getOutTime()));
                return;
            }
            layoutGateIn.setVisibility(View.GONE);
            layoutGateOut.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility depends only on the actual loading city. When it is present, both the loading and
     * the unloading lines are built by joining city, district and detail address with no
     * separator.
     */
    public static void setSettlementLoadAndUnloadPointView(WayDetailInfo wayDetail, LinearLayout layoutSettlementPoint, TextView tvSettlementLoadPoint, TextView tvSettlementUnloadPoint) {
        //没有实际装货地址信息时隐藏实际装卸货地点字段
        if (TextUtils.isEmpty(wayDetail.getActLoadingCityName())) {
            layoutSettlementPoint.setVisibility(View.GONE);
        } else {
            layoutSettlementPoint.setVisibility(View.VISIBLE);
            tvSettlementLoadPoint.setText(wayDetail.getActLoadingCityName() + wayDetail.getActLoadingDistName() + wayDetail.getActLoadingDetailAdr());
            tvSettlementUnloadPoint.setText(wayDetail.getActUnloadingCityName() + wayDetail.getActUnloadingDistName() + wayDetail.getActUnloadingDetailAdr());
        }
    }

    /**
     * Shows a dispatch hint only for an approved, unexpired latest appointment. Unreviewed (null),
     * in review (0), rejected (2), null status and status 5 all hide the view. The earlier null
     * checks keep the later integer comparisons from unboxing null.
     */
    public static void setBatchStatView(WayDetailInfo wayDetail, TextView tvDispatchSate) {
        if (wayDetail.getWheElecBillOfLadingSync() == 0) {
            tvDispatchSate.setVisibility(View.GONE);
            return;
        }

        if (wayDetail.getAppointmentDTOList() == null || wayDetail.getAppointmentDTOList().size() == 0) {
            tvDispatchSate.setVisibility(View.GONE);
        } else {
            GateAppointInfo newAppoint = wayDetail.getAppointmentDTOList().get(wayDetail.getAppointmentDTOList().size() - 1);
            //没预约过
            if (newAppoint.getReview() == null) {
                tvDispatchSate.setVisibility(View.GONE);
                return;
            }

            //审批驳回
            if (newAppoint.getReview() == 2) {
                tvDispatchSate.setVisibility(View.GONE);
                return;
            }
            //审批中
            if (newAppoint.getReview() == 0) {
                tvDispatchSate.setVisibility(View.GONE);
                return;
            }
            //预约状态
            if (newAppoint.getAppointmentStatus() == null) {
                tvDispatchSate.setVisibility(View.GONE);
                return;
            }
            if (newAppoint.getAppointmentStatus() == 5) {
                tvDispatchSate.setVisibility(View.GONE);
                return;
            }
            //调度中心调度状态
            if (TextUtils.isEmpty(newAppoint.getBatchStat())) {
                tvDispatchSate.setVisibility(View.GONE);
                return;
            }
            // Batch state "03" with appointment status 1 shows the please_wait_call string, and
            // "03" with status 2 shows please_enter_factory. Any other combination, such as "03"
            // with status 3 or another batch state, hides the view.
            if (TextUtils.equals(newAppoint.getBatchStat(), "03") && newAppoint.getAppointmentStatus() == 1) {
                tvDispatchSate.setVisibility(View.VISIBLE);
                tvDispatchSate.setText(tvDispatchSate.getContext().getString(R.string.please_wait_call));
            } else if (TextUtils.equals(newAppoint.getBatchStat(), "03") && newAppoint.getAppointmentStatus() == 2) {
                tvDispatchSate.setVisibility(View.VISIBLE);
                tvDispatchSate.setText(tvDispatchSate.getContext().getString(R.string.please_enter_factory));
            } else {
                tvDispatchSate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the QingHua guard row only when its status is set. Status 1 reads 预约成功 (success). Any
     * other value reads 预约失败 (failure), followed by the error message in full-width brackets when
     * there is one; for example, status 0 with message M gives 预约失败（M）.
     */
    public static void setQingHuaGateView(WayDetailInfo wayDetail, LinearLayout layoutQingHuaGateInfo, TextView tvQingHuaGateInfo) {
        if (wayDetail.getQhGuardStatus() == null) {
            layoutQingHuaGateInfo.setVisibility(View.GONE);
        } else {
            layoutQingHuaGateInfo.setVisibility(View.VISIBLE);
            //1：预约成功 其他：预约失败
            if(wayDetail.getQhGuardStatus()==1){
                tvQingHuaGateInfo.setText("预约成功");
            }else{
                StringBuffer stringBuilder = new StringBuffer();
                stringBuilder.append("预约失败");
                if(!TextUtils.isEmpty(wayDetail.getQhGuardErrorMsg())){
                    stringBuilder.append("（" + wayDetail.getQhGuardErrorMsg() + "）");
                }
                tvQingHuaGateInfo.setText(stringBuilder.toString());
            }
        }
    }

    /**
     * Shows a dialog with a single confirm button; tapping it is the only way this helper closes
     * the given activity.
     */
    public static void showOneDialogAndFinishActivity(final Activity activity, String text) {
        final OneButtonDialog dialog = new OneButtonDialog(activity);
        dialog.setMessage(text, R.color.common_blue);
        dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the dialog from staying attached to an activity
                // that is being destroyed.
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

    /**
     * The swap-trailer row is visible for any non-null, non-zero isSwing. The trailer plate is
     * written only when it is non-empty, so an empty value leaves the previous text. The
     * change-state view appears with the row but is hidden again for status -1 or any status above
     * 4. The non-swing path does not touch it.
     */
    public static void setSwingNumber(WayDetailInfo wayDetail, LinearLayout layoutSwingNo, TextView tvSwingNo, TextView tvSwingChangeState) {
        //换挂车辆信息
        if (wayDetail.getIsSwing() != null && wayDetail.getIsSwing() != 0) {
            layoutSwingNo.setVisibility(View.VISIBLE);
            tvSwingChangeState.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(wayDetail.getSwingVehicleNo())) {
                tvSwingNo.setText(wayDetail.getSwingVehicleNo());
            }
            if (wayDetail.getTaskStatus() == -1 || wayDetail.getTaskStatus() > 4) {
                tvSwingChangeState.setVisibility(View.GONE);
            }
        } else {
            layoutSwingNo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the charge/swap button only when all of these hold: the app channel equals one
     * specific build channel, a charging station id exists, the task status is neither -1 nor 5 or
     * above, and a charge record was passed in. For example, status 5 with a record hides it at
     * the status check.
     */
    public static void setChargeAndSwapPowerBtn(WayDetailInfo wayDetail, ChargeElectricRecordInfo chargeElectricRecordInfo, Button btnChargeElectric) {
        if (!TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            btnChargeElectric.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(wayDetail.getChargingStationId())) {
            btnChargeElectric.setVisibility(View.GONE);
            return;
        }
        if (wayDetail.getTaskStatus() == -1 || wayDetail.getTaskStatus() >= 5) {
            btnChargeElectric.setVisibility(View.GONE);
            return;
        }
        //没有充换电记录时隐藏按钮
        if (chargeElectricRecordInfo == null) {
            btnChargeElectric.setVisibility(View.GONE);
        } else {
            btnChargeElectric.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows place-code registration results for entry and exit from the latest appointment.
     * Whenever at most one of the two times is recorded, both registration rows are rendered. Once
     * both times are recorded, they are rendered only if every guard has an appointment; otherwise
     * both hide. Each rendered row then decides its own visibility from its scan status.
     */
    public static void setPlaceQrcodeRegister(WayDetailInfo waybill, LinearLayout layoutGateIn, TextView tvGateIn, TextView tvInTime, LinearLayout layoutGateOut,
                                              TextView tvGateOut, TextView tvOutTime) {
        if (waybill.getAppointmentDTOList() == null || waybill.getAppointmentDTOList().size() == 0) {
            layoutGateIn.setVisibility(View.GONE);
            layoutGateOut.setVisibility(View.GONE);
        } else {
            GateAppointInfo newAppoint = waybill.getAppointmentDTOList().get(waybill.getAppointmentDTOList().size() - 1);
            //既没有入厂时间也没有出厂时间
            if (TextUtils.isEmpty(newAppoint.getEnterTime()) && TextUtils.isEmpty(newAppoint.getOutTime())) {
                setInRegister(newAppoint, layoutGateIn, tvGateIn, tvInTime);
                setOutRegister(newAppoint, layoutGateOut, tvGateOut, tvOutTime);
                return;
            }
            //有入厂时间而无出厂时间
            if (!TextUtils.isEmpty(newAppoint.getEnterTime()) && TextUtils.isEmpty(newAppoint.getOutTime())) {
                setInRegister(newAppoint, layoutGateIn, tvGateIn, tvInTime);
                setOutRegister(newAppoint, layoutGateOut, tvGateOut, tvOutTime);
                return;
            }
            //无入厂时间而有出厂时间
            if (TextUtils.isEmpty(newAppoint.getEnterTime()) && !TextUtils.isEmpty(newAppoint.getOutTime())) {
                setInRegister(newAppoint, layoutGateIn, tvGateIn, tvInTime);
                setOutRegister(newAppoint, layoutGateOut, tvGateOut, tvOutTime);
                return;
            }
            //有入厂和出厂时间时，预约的个数和电子门卫个数相等才显示
            if (waybill.getAppointmentDTOList().size() == waybill.getEntrustmentFormGuardDTOList().size() && !TextUtils.isEmpty(newAppoint.getOutTime())) {
                setInRegister(newAppoint, layoutGateIn, tvGateIn, tvInTime);
                setOutRegister(newAppoint, layoutGateOut, tvGateOut, tvOutTime);
                return;
            }
            layoutGateIn.setVisibility(View.GONE);
            layoutGateOut.setVisibility(View.GONE);
        }
    }

    /**
     * Entry registration row: hidden when the scan status is null. Statuses 1, 2 and 3 set the
     * text and colour, blue for 1 and red for 2 and 3. Any other value leaves the previous text.
     * The time line is cleared when there is no scan date and otherwise formatted with
     * SwitchCreateTime3.
     */
    private static void setInRegister(GateAppointInfo newAppoint, LinearLayout layoutGateIn, TextView tvGateIn, TextView tvInTime) {
        //入厂登记状态(1-成功，2失败，3人工标记扫码登记)
        if (newAppoint.getInGuardScanStatus() == null) {
            layoutGateIn.setVisibility(View.GONE);
        } else {
            layoutGateIn.setVisibility(View.VISIBLE);
            if (newAppoint.getInGuardScanStatus() == 1) {
                tvGateIn.setText("场所码登记成功");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_blue));
            } else if (newAppoint.getInGuardScanStatus() == 2) {
                tvGateIn.setText("场所码登记失败");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));
            } else if (newAppoint.getInGuardScanStatus() == 3) {
                tvGateIn.setText("人工标记扫码登记");
                tvGateIn.setTextColor(tvGateIn.getResources().getColor(R.color.font_red));
            }
            if (TextUtils.isEmpty(newAppoint.getInGuardScanDate())) {
                tvInTime.setText("");
            } else {
                tvInTime.setText(DateUtils.SwitchCreateTime3(newAppoint.getInGuardScanDate()));
            }
        }
    }

    /**
     * Exit counterpart of setInRegister, with the same status codes, colours and date formatting,
     * reading the out-gate scan fields.
     */
    private static void setOutRegister(GateAppointInfo newAppoint, LinearLayout layoutGateOut, TextView tvGateOut, TextView tvOutTime) {
        //出厂登记状态(1-成功，2失败，3人工标记扫码登记)
        if (newAppoint.getOutGuardScanStatus() == null) {
            layoutGateOut.setVisibility(View.GONE);
        } else {
            layoutGateOut.setVisibility(View.VISIBLE);
            if (newAppoint.getOutGuardScanStatus() == 1) {
                tvGateOut.setText("场所码登记成功");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_blue));
            } else if (newAppoint.getOutGuardScanStatus() == 2) {
                tvGateOut.setText("场所码登记失败");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
            } else if (newAppoint.getOutGuardScanStatus() == 3) {
                tvGateOut.setText("人工标记扫码登记");
                tvGateOut.setTextColor(tvGateOut.getResources().getColor(R.color.font_red));
            }
            if (TextUtils.isEmpty(newAppoint.getOutGuardScanDate())) {
                tvOutTime.setText("");
            } else {
                tvOutTime.setText(DateUtils.SwitchCreateTime3(newAppoint.getOutGuardScanDate()));
            }
        }
    }

    /**
     * Handles the cancel tap. Without a button status list, it asks the presenter straight away.
     * With a list, the first CANCEL entry decides: unavailable (wheAvailable 0) shows its prompt
     * as a toast and stops, and any other value asks the presenter. A list with no CANCEL entry
     * also asks. Each query carries the task id and -1.
     */
    public static void clickCancelButton(Activity activity, Object presenter, WayDetailInfo data) {
        List<ButtonStatus> buttonList = data.getButtonStatusList();
        //没有按钮状态列表时，请求接口查询能否取消运单
        if (buttonList == null) {
            // Activity types are checked in the order written and the first match picks the cast.
            // The presenter must implement the matching interface or the cast throws, and an
            // activity of none of these types triggers no call.
            if (activity instanceof WaybillDetail_NormalActivity) {
                ((IWaybillDetailNormalPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            } else if (activity instanceof WaybillDetail_PurchActivity) {
                ((IWaybillDetailPurchPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            } else if (activity instanceof WaybillDetail_SaleActivity) {
                ((IWaybillDetailSalePresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            } else if (activity instanceof WaybillDetailActivity) {
                ((IWaybillDetailPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            } else if (activity instanceof WaybillDetail_NormalActivity_NewFlow){
                ((IWaybillDetailNormalPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            }
        } else {
            // Walks the list in order; only the first CANCEL entry is read, because both of its
            // outcomes return.
            for (ButtonStatus buttonInfo : buttonList) {
                if (TextUtils.equals(buttonInfo.getButtonType(), "CANCEL")) {
                    if (buttonInfo.getWheAvailable() == 0) {
                        // Returning here skips the fallback query below, so a disabled cancel
                        // never reaches the presenter.
                        ToastUtils.showShortToast(buttonInfo.getPromptMsg());
                        return;
                    } else {
                        if (activity instanceof WaybillDetail_NormalActivity) {
                            ((IWaybillDetailNormalPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
                        } else if (activity instanceof WaybillDetail_PurchActivity) {
                            ((IWaybillDetailPurchPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
                        } else if (activity instanceof WaybillDetail_SaleActivity) {
                            ((IWaybillDetailSalePresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
                        } else if (activity instanceof WaybillDetailActivity) {
                            ((IWaybillDetailPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
                        } else if (activity instanceof WaybillDetail_NormalActivity_NewFlow) {
                            ((IWaybillDetailNormalPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
                        }
                        // Return so the fallback after the loop does not send the same query a
                        // second time.
                        return;
                    }
                }
            }
            // Reached only when the list contains no CANCEL entry.
            if (activity instanceof WaybillDetail_NormalActivity) {
                ((IWaybillDetailNormalPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            } else if (activity instanceof WaybillDetail_PurchActivity) {
                ((IWaybillDetailPurchPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            } else if (activity instanceof WaybillDetail_SaleActivity) {
                ((IWaybillDetailSalePresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            } else if (activity instanceof WaybillDetailActivity) {
                ((IWaybillDetailPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            } else if (activity instanceof WaybillDetail_NormalActivity_NewFlow) {
                ((IWaybillDetailNormalPresenter) presenter).queryTaskPointMessage(data.getTaskId(), -1);
            }
        }
    }

    /**
     * Acts on the presenter's task-point answer. Steps 3 and 5 toast the content when isShow is
     * set and otherwise do nothing. Step -1 with isShow asks a yes/no question using the returned
     * content, and yes opens the cancel screen. Step -1 without isShow, and every other step,
     * falls back to the generic confirm in showCancelDialog.
     */
    public static void setShowTaskPointMessageView(Activity activity, Object presenter, WayDetailInfo data, TaskPointMessageInfo taskPointInfo) {
        if(taskPointInfo.getOperateStep()==3|| taskPointInfo.getOperateStep()==5) {
            if (taskPointInfo.isShow()) {
                ToastUtils.showShortToast(taskPointInfo.getContent());
            }
        }else if(taskPointInfo.getOperateStep()==-1){
            if(taskPointInfo.isShow()) {
                final NormalButtonDialog dialog = new NormalButtonDialog(activity);
                dialog.setMessage(taskPointInfo.getContent());
                dialog.setCancelButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LogUtil.log("==ganglian-waybill==", "取消运单逻辑：" + "-1");
                        // Opens the cancel screen through its ARouter path, passing only the task
                        // id as the taskId extra.
                        ARouter.getInstance().build("/bsul/driver/waybill/waybill_cancel_activity").withString("taskId", data.getTaskId()).navigation(activity);
                    }
                });
                dialog.show();
            }else{
                showCancelDialog(activity, presenter,data);
            }
        } else {
            showCancelDialog(activity, presenter, data);
        }
    }

    /**
     * Generic two-button confirm built by Tools.commonDialogTwoBtn. Yes opens the same cancel
     * route as the step -1 dialog, and no only dismisses.
     */
    private static void showCancelDialog(final Activity activity, Object presenter, final WayDetailInfo data) {
        Tools.commonDialogTwoBtn(activity, "温馨提示",
                "是否确定取消运单",
                "是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface mDialog, int i) {
                        mDialog.dismiss();
                        LogUtil.log("==ganglian-waybill==", "取消运单逻辑");
                        ARouter.getInstance().build("/bsul/driver/waybill/waybill_cancel_activity").withString("taskId", data.getTaskId()).navigation(activity);
                    }
                }, "否",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface mDialog, int i) {
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Sets the instant and factory navigation buttons; either may be null and is then skipped.
     * Cancelled tasks, or status 5 and above, hide both. Otherwise a navigation number shows the
     * factory button, and no later path hides it. The instant button passes the same gates as navi
     * plus a platform-settlement check. It is shown only when the plate contains an entry of
     * Constants.VEHICLE_INITIAL_LIST and the status is 3.
     */
    public static void setNaviButtonView(Context context, WayDetailInfo data, Button instantNaviBtn, Button goFactoryNaviBtn) {
        if (data.getTaskStatus() == -1 || data.getTaskStatus() >= 5) {
            if (instantNaviBtn != null) {
                instantNaviBtn.setVisibility(View.GONE);
            }
            if (goFactoryNaviBtn != null) {
                goFactoryNaviBtn.setVisibility(View.GONE);
            }
            return;
        }

        //有导航单号则显示入厂导航按钮
        if (!TextUtils.isEmpty(data.getNavigationNo()) && goFactoryNaviBtn != null) {
            goFactoryNaviBtn.setVisibility(View.VISIBLE);
        }
        //配置开关，决定即时导航,Config.USE_AMAP_NAVI等于true才有即时导航功能否则不能显示
        if (!Config.USE_AMAP_NAVI) {
            if (instantNaviBtn != null) {
                instantNaviBtn.setVisibility(View.GONE);
            }
            return;
        }
        //非平台结算运单不显示即时导航
        if (data.getProdLogiIsPlatformStmt() == null || data.getProdLogiIsPlatformStmt() != 1) {
            // Only a platform-settlement value of exactly 1 passes; null hides the button without
            // being unboxed.
            if (instantNaviBtn != null) {
                instantNaviBtn.setVisibility(View.GONE);
            }
            return;
        }
        //业务类型为5时不显示导航
        if (data.getBizType() == 5) {
            if (instantNaviBtn != null) {
                instantNaviBtn.setVisibility(View.GONE);
            }
            return;
        }
        //司机计价方式为2时不显示导航
        if (data.getDriverPricingMode() == 2) {
            if (instantNaviBtn != null) {
                instantNaviBtn.setVisibility(View.GONE);
            }
            return;
        }
        //业务类型为2或3时，需要系统支持画中画
        if ((data.getBizType() == 3 || data.getBizType() == 2) && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))) {
            // Business types 2 and 3 need Android O or later and the picture-in-picture feature;
            // devices lacking either hide the button, and other business types skip this check.
            if (instantNaviBtn != null) {
                instantNaviBtn.setVisibility(View.GONE);
            }
            return;
        }
        //判断能否显示即时导航
        boolean isDisplayInstantNavi = false;
        // indexOf matches the entry anywhere in the plate, not only at its start. The first
        // matching entry ends the method: status 3 shows the button and any other status hides it.
        // For example, a matching plate at status 2 hides it, and a plate with no matching entry
        // is hidden after the loop.
        for (String vehicleInitial : Constants.VEHICLE_INITIAL_LIST) {
            //如果车牌号包含指定前缀
            if (data.getVehicleNo().indexOf(vehicleInitial) >= 0) {
                isDisplayInstantNavi = true;
                //运单状态为3时显示
                if (isDisplayInstantNavi && data.getTaskStatus() == 3) {
                    if (instantNaviBtn != null) {
                        instantNaviBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (instantNaviBtn != null) {
                        instantNaviBtn.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
        if (instantNaviBtn != null) {
            instantNaviBtn.setVisibility(View.GONE);
        }
    }

    public static void clickNavi(Activity activity, WayDetailInfo data, Object presenter) {
        // The flag defaults to true when never stored, so navigation runs unless
        // next_navi_is_not_tips has been saved as false, in which case the tap does nothing here.
        boolean isNotTips = PrefsUtils.getInstance().getBoolVFromKey("next_navi_is_not_tips", true);
        if (isNotTips) {
            Logic_Waybill.navi(activity, data, presenter);
        }
    }

    /**
     * With a navigation number, passes the number, plate, task id and goods name to the function
     * registered under the first SF_NAVI key. Any exception is printed and swallowed, so a failed
     * launch gives no feedback. Without a number it posts CloseNaviEvent instead.
     */
    public static void clickFactoryNavi(WayDetailInfo data) {
        if (!TextUtils.isEmpty(data.getNavigationNo())) {
            try {
                FunctionUtils.exec(FunctionKey.SF_NAVI[0], data.getNavigationNo(), data.getVehicleNo(),
                        data.getTaskId(), data.getGoodsItemName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EventBus.getDefault().post(new CloseNaviEvent());
        }
    }

    /**
     * Starts instant navigation by asking the presenter for vehicle and place data, with an empty
     * tag. It repeats the switch, business type, pricing mode and picture-in-picture gates of
     * setNaviButtonView, but checks neither platform settlement nor the plate list.
     */
    public static void navi(Context context, WayDetailInfo data, Object presenter) {
        //配置开关，决定即时导航
        if (!Config.USE_AMAP_NAVI) {
            return;
        }

        //业务类型为5时不显示导航
        if (data.getBizType() == 5) {
            return;
        }
        //司机计价方式为2时不显示导航
        if (data.getDriverPricingMode() == 2) {
            return;
        }
        //业务类型为2或3时，需要系统支持画中画
        if ((data.getBizType() == 3 || data.getBizType() == 2) && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))) {
            return;
        }

        // Task status 1 uses the loading place and every other status uses the unloading place;
        // for example, status 3 navigates to the unloading place.
        Long placeId = Long.valueOf((data.getTaskStatus() == 1) ? data.getLoadingPlaceId() : data.getUnloadingPlaceId());

        // Presenter interfaces are checked in this order and the first match gets the call; a
        // presenter matching none of the six receives nothing.
        if (presenter instanceof IWaybillDetailSalePresenter) {
            ((IWaybillDetailSalePresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), placeId, "");
        } else if (presenter instanceof IWaybillDetailPurchPresenter) {
            ((IWaybillDetailPurchPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), placeId, "");
        } else if (presenter instanceof IWaybillDetailPresenter) {
            ((IWaybillDetailPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), placeId, "");
        } else if (presenter instanceof IWaybillDetailTaiBanPresenter) {
            ((IWaybillDetailTaiBanPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), placeId, "");
        } else if (presenter instanceof IWaybillDetailPurchTaiBanPresenter) {
            ((IWaybillDetailPurchTaiBanPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), placeId, "");
        } else if (presenter instanceof IWaybillDetailNormalPresenter) {
            ((IWaybillDetailNormalPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), placeId, "");
        }
    }


    /**
     * After loading finishes, requests vehicle and unloading-place data tagged load_finish instead
     * of the empty tag navi sends. It applies the switch, platform-settlement, business type,
     * pricing mode and picture-in-picture gates of setNaviButtonView, without its task-status
     * check. It sends at most one request, for the first plate-list entry found in the plate; no
     * match means no request.
     */
    public static void finishLoadAndCheckGoToNavi(Context context, WayDetailInfo data, Object presenter) {
        //配置开关，决定即时导航
        if (!Config.USE_AMAP_NAVI) {
            return;
        }

        //非平台结算运单不导航
        if (data.getProdLogiIsPlatformStmt() == null || data.getProdLogiIsPlatformStmt() != 1) {
            return;
        }

        //业务类型为5时不显示导航
        if (data.getBizType() == 5) {
            return;
        }
        //司机计价方式为2时不显示导航
        if (data.getDriverPricingMode() == 2) {
            return;
        }
        //业务类型为2或3时，需要系统支持画中画
        if ((data.getBizType() == 3 || data.getBizType() == 2) && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))) {
            return;
        }

        for (String vehicleInitial : Constants.VEHICLE_INITIAL_LIST) {
            if (data.getVehicleNo().indexOf(vehicleInitial) >= 0) {
                //查询车辆与卸货地点
                if (presenter instanceof IWaybillDetailSalePresenter) {
                    ((IWaybillDetailSalePresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), Long.valueOf(data.getUnloadingPlaceId()), "load_finish");
                } else if (presenter instanceof IWaybillDetailPurchPresenter) {
                    ((IWaybillDetailPurchPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), Long.valueOf(data.getUnloadingPlaceId()), "load_finish");
                } else if (presenter instanceof IWaybillDetailPresenter) {
                    ((IWaybillDetailPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), Long.valueOf(data.getUnloadingPlaceId()), "load_finish");
                } else if (presenter instanceof IWaybillDetailPurchTaiBanPresenter) {
                    ((IWaybillDetailPurchTaiBanPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), Long.valueOf(data.getUnloadingPlaceId()), "load_finish");
                } else if (presenter instanceof IWaybillDetailNormalPresenter) {
                    ((IWaybillDetailNormalPresenter) presenter).queryVehicleAndPlace(data.getVehicleNo(), Long.valueOf(data.getUnloadingPlaceId()), "load_finish");
                }
                return;
            }
        }
    }

    /**
     * Does nothing unless the waybill is weighed (wheBgWeigh 1) and wheApplyWeigh is 1; on those
     * paths the button keeps its previous visibility. Otherwise it first requests the measure
     * preview by task id, whatever the task status, then hides the button for status -1 or above
     * 4. For open tasks it requests contracts by sub-protocol id and shows the button when either
     * pricing mode is 2, or when the measure status is null or 2.
     */
    public static void setMeasureButtonView(WayDetailInfo data, Object presenter, Button measureBtn){
        //判断是否显示称重申请按钮
        if (data.getWheBgWeigh() != 1) {
            return;
        }
        if(data.getWheApplyWeigh()==1){
            // Only these four presenter interfaces receive the preview and contract requests; any
            // other presenter gets neither, while the button rules below still apply.
            if(presenter instanceof IWaybillDetailPresenter){
                ((IWaybillDetailPresenter)presenter).getMeasurePreview(Long.valueOf(data.getTaskId()));
            }else if (presenter instanceof IWaybillDetailTaiBanPresenter){
                ((IWaybillDetailTaiBanPresenter)presenter).getMeasurePreview(Long.valueOf(data.getTaskId()));
            }else if(presenter instanceof IWaybillDetailPurchPresenter){
                ((IWaybillDetailPurchPresenter)presenter).getMeasurePreview(Long.valueOf(data.getTaskId()));
            }else if(presenter instanceof IWaybillDetailPurchTaiBanPresenter){
                ((IWaybillDetailPurchTaiBanPresenter)presenter).getMeasurePreview(Long.valueOf(data.getTaskId()));
            }

            //运单未取消且状态不大于4时，获取合同信息
            if(data.getTaskStatus()==-1||data.getTaskStatus()>4){
                // The preview request above has already gone out before this early return.
                measureBtn.setVisibility(View.GONE);
                return;
            }

            if(presenter instanceof IWaybillDetailPresenter){
                ((IWaybillDetailPresenter)presenter).getInsideContracts(data.getSubProtocolId());
            }else if (presenter instanceof IWaybillDetailTaiBanPresenter){
                ((IWaybillDetailTaiBanPresenter)presenter).getInsideContracts(data.getSubProtocolId());
            }else if(presenter instanceof IWaybillDetailPurchPresenter){
                ((IWaybillDetailPurchPresenter)presenter).getInsideContracts(data.getSubProtocolId());
            }else if(presenter instanceof IWaybillDetailPurchTaiBanPresenter){
                ((IWaybillDetailPurchTaiBanPresenter)presenter).getInsideContracts(data.getSubProtocolId());
            }

            // For example, customer and driver pricing modes both 1 with measure status 1 hides
            // the button, while measure status 2 shows it.
            if(data.getCustomerPricingMode()==2||data.getDriverPricingMode()==2){
                measureBtn.setVisibility(View.VISIBLE);
                return;
            }else if (data.getMeasureStatus() == null || data.getMeasureStatus() == 2) {
                measureBtn.setVisibility(View.VISIBLE);
            } else {
                measureBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a weight-note image URL for recognition, with a weighing status derived from the scan
     * source. Driver pricing mode 4 with wheUploadWeightList 2 stops early, and weighed waybills
     * are skipped. Presenters are tried in sale, purchase, normal, generic order; the normal one
     * is called through getWeightNoteAIDC_Normal.
     */
    public static void requestWeightNoteAIDC(WayDetailInfo data, Object presenter, String url, int from) {
        if (data.getDriverPricingMode() == 4) {
            if (data.getWheUploadWeightList() != null && data.getWheUploadWeightList() == 2) {
                return;
            }
        }


        //称重运单不处理
        if (data.getWheBgWeigh() == 1) {
            return;
        }

        //根据扫码来源和运单状态确定过磅状态
        int weighingStatus;
        // Source 3 gives 1, and sources 5 or 102 give 0. Any other source falls back to task
        // status: 2 gives 1, 4 gives 0 and everything else -1. For example, source 7 with status 4
        // sends 0.
        switch (from) {
            case 3:
                weighingStatus = 1;
                break;
            case 5:
            case 102:
                weighingStatus = 0;
                break;
            default:
                if (data.getTaskStatus() == 2) {
                    weighingStatus = 1;
                } else if (data.getTaskStatus() == 4) {
                    weighingStatus = 0;
                } else {
                    weighingStatus = -1;
                }
                break;
        }

        if (presenter instanceof IWaybillDetailSalePresenter) {
            ((IWaybillDetailSalePresenter) presenter).getWeightNoteAIDC(data.getTaskId(), url, weighingStatus);
        } else if (presenter instanceof IWaybillDetailPurchPresenter) {
            ((IWaybillDetailPurchPresenter) presenter).getWeightNoteAIDC(data.getTaskId(), url, weighingStatus);
        } else if (presenter instanceof IWaybillDetailNormalPresenter) {
            ((IWaybillDetailNormalPresenter) presenter).getWeightNoteAIDC_Normal(data.getTaskId(), url, weighingStatus);
        } else if (presenter instanceof IWaybillDetailPresenter) {
            ((IWaybillDetailPresenter) presenter).getWeightNoteAIDC(data.getTaskId(), url, weighingStatus);
        }
    }

    /**
     * Linear search returning the first entry whose step code equals stepCode, or null when none
     * matches or the list is empty; data itself must not be null.
     */
    public static TaskStatusList getTaskStatus(List<TaskStatusList> data, int stepCode) {
        for (int i = 0; i < data.size(); i++) {
            if (stepCode == data.get(i).getStepCode()) {
                return data.get(i);
            }
        }
        return null;
    }
}
