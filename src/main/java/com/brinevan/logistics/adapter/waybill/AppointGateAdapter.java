/*
 * Renders gate appointment rows, each with an entrance side and an exit side, and each side has a
 * check icon, a status line and a time row. convert chooses between two status paths by the batch
 * status: when it is empty, setAppointStatus works through the review result and then the
 * appointment status; otherwise setBatchStatStatus shows the exit from the out time and the
 * entrance from the batch and appointment status. A failure-reason row is shown or hidden
 * afterwards for every row. Every path sets icons, texts and visibility explicitly because rows
 * are recycled, and any case left unhandled keeps the earlier row's state.
 */
package com.brinevan.logistics.adapter.waybill;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.custom.dialog.AlertDialogAppointGate.GateAppointData;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

/**
 * @name：预约车辆进出在线 Adapter
 */
public class AppointGateAdapter extends BaseAdapter<GateAppointData> {

    public AppointGateAdapter(List<GateAppointData> data) {
        super(R.layout.item_appoint_gate, data);
    }

    /**
     * Both gate names are set for every row before either status path runs.
     */
    @Override
    protected void convert(BaseViewHolder holder, GateAppointData gateAppointData, int position) {
        holder.setText(R.id.item_appoint_gate__into_gate, gateAppointData.getEntranceGuardName());
        holder.setText(R.id.item_appoint_gate__out_gate, gateAppointData.getOutGateGuardName());
        // A null or empty batch status counts as no batch, so the appointment path is used.
        if (TextUtils.isEmpty(gateAppointData.getBatchStat())) {//预约状态
            setAppointStatus(holder, gateAppointData);
        } else {
            //有组批状态时按组批状态显示
            setBatchStatStatus(holder, gateAppointData);
        }
        // Runs after either status path, so the failure reason is shown alongside any status.
        setAscReason(holder, gateAppointData);
    }

    /**
     * 预约状态
     */
    private void setAppointStatus(BaseViewHolder holder, GateAppointData gateAppointData) {
        // Both time rows start hidden in each early-return branch below, so earlier content never
        // shows through on a recycled row.
        ImageView iv_into_gate = (ImageView) holder.getView(R.id.item_appoint_gate__into_gate_img);
        ImageView iv_out_gate = (ImageView) holder.getView(R.id.item_appoint_gate__out_gate_img);
        TextView tv_into_gate_status = (TextView) holder.getView(R.id.item_appoint_gate__into_gate_status);
        TextView tv_out_gate_status = (TextView) holder.getView(R.id.item_appoint_gate__out_gate_status);
        LinearLayout llt_into_gate_time = (LinearLayout) holder.getView(R.id.item_appoint_gate__into_gate_time__llt);
        LinearLayout llt_out_gate_time = (LinearLayout) holder.getView(R.id.item_appoint_gate__out_gate_time__llt);
        // No review value yet: both sides show "pending appointment" in grey.
        if (gateAppointData.getReview() == null) {
            iv_into_gate.setImageResource(R.mipmap.check_box_grey);
            iv_out_gate.setImageResource(R.mipmap.check_box_grey);
            tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_into_gate_status.setText("状态：待预约");
            tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_out_gate_status.setText("状态：待预约");
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            llt_out_gate_time.setVisibility(View.INVISIBLE);
            return;
        }

        // Review 0 shows both sides as "appointment in progress"; null was handled above, so
        // unboxing is safe here.
        if (gateAppointData.getReview() == 0) {
            iv_into_gate.setImageResource(R.mipmap.check_box_grey);
            iv_out_gate.setImageResource(R.mipmap.check_box_grey);
            tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_into_gate_status.setText("状态：预约中");
            tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_out_gate_status.setText("状态：预约中");
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            llt_out_gate_time.setVisibility(View.INVISIBLE);
            return;
        }

        // Review 2 is a failed review shown in red; any other non-null review, e.g. 1, falls
        // through to the appointment status checks.
        if (gateAppointData.getReview() == 2) {
            iv_into_gate.setImageResource(R.mipmap.check_box_grey);
            iv_out_gate.setImageResource(R.mipmap.check_box_grey);
            tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.font_red));
            tv_into_gate_status.setText("状态：预约失败");
            tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.font_red));
            tv_out_gate_status.setText("状态：预约失败");
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            llt_out_gate_time.setVisibility(View.INVISIBLE);
            return;
        }

        // Once past the review checks, a missing appointment status is also shown as a failure,
        // and this check keeps the later == comparisons from unboxing null.
        if (gateAppointData.getAppointmentStatus() == null) {
            iv_into_gate.setImageResource(R.mipmap.check_box_grey);
            iv_out_gate.setImageResource(R.mipmap.check_box_grey);
            tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.font_red));
            tv_into_gate_status.setText("状态：预约失败");
            tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.font_red));
            tv_out_gate_status.setText("状态：预约失败");
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            llt_out_gate_time.setVisibility(View.INVISIBLE);
            return;
        }

        // Status 5 shows both sides as expired in red.
        if (gateAppointData.getAppointmentStatus() == 5) {
            iv_into_gate.setImageResource(R.mipmap.check_box_grey);
            iv_out_gate.setImageResource(R.mipmap.check_box_grey);
            tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.font_red));
            tv_into_gate_status.setText("状态：已过期");
            tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.font_red));
            tv_out_gate_status.setText("状态：已过期");
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            llt_out_gate_time.setVisibility(View.INVISIBLE);
            return;
        }

        // The time text views are looked up only when a status that can show times is reached.
        TextView tv_into_gate_time = (TextView) holder.getView(R.id.item_appoint_gate__into_gate_time__time);
        TextView tv_out_gate_time = (TextView) holder.getView(R.id.item_appoint_gate__out_gate_time__time);
        // Statuses 0 to 2 show "booked"; the entrance time row shows the appointment date when
        // there is one, and a non-empty out time then turns the exit side green with a formatted
        // exit time. Any status other than 0 to 5 matches no branch and leaves the row's views as
        // they were.
        if (gateAppointData.getAppointmentStatus() == 0
                || gateAppointData.getAppointmentStatus() == 1
                || gateAppointData.getAppointmentStatus() == 2
        ) {
            iv_into_gate.setImageResource(R.mipmap.check_box_grey);
            iv_out_gate.setImageResource(R.mipmap.check_box_grey);
            tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_into_gate_status.setText("状态：已预约");
            tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_out_gate_status.setText("状态：已预约");
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            llt_out_gate_time.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(gateAppointData.getAppointmentDate())) {
                llt_into_gate_time.setVisibility(View.VISIBLE);
                tv_into_gate_time.setText("预约时间：" + gateAppointData.getAppointmentDate());
                // The exit time row is hidden again here; only the out-time check below can show
                // it.
                llt_out_gate_time.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(gateAppointData.getOutTime())) {
                iv_out_gate.setImageResource(R.mipmap.check_box_greeen);
                tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_out_gate_status.setText("状态：已出厂");
                llt_out_gate_time.setVisibility(View.VISIBLE);
                tv_out_gate_time.setText("出厂时间：" + DateUtils.SwitchCreateTime3(gateAppointData.getOutTime()));
            }
        } else if (gateAppointData.getAppointmentStatus() == 3) {
            // Both time rows are hidden first so that only a side with a timestamp shows its row.
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            llt_out_gate_time.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(gateAppointData.getEnterTime())) {
                iv_into_gate.setImageResource(R.mipmap.check_box_greeen);
                tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_into_gate_status.setText("状态：已进厂");
                llt_into_gate_time.setVisibility(View.VISIBLE);
                tv_into_gate_time.setText("进厂时间：" + DateUtils.SwitchCreateTime3(gateAppointData.getEnterTime()));
            } else {
                iv_into_gate.setImageResource(R.mipmap.check_box_grey);
                tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_into_gate_status.setText("状态：-");
            }

            if (!TextUtils.isEmpty(gateAppointData.getOutTime())) {
                iv_out_gate.setImageResource(R.mipmap.check_box_greeen);
                tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_out_gate_status.setText("状态：已出厂");
                llt_out_gate_time.setVisibility(View.VISIBLE);
                tv_out_gate_time.setText("出厂时间：" + DateUtils.SwitchCreateTime3(gateAppointData.getOutTime()));
            } else {
                iv_out_gate.setImageResource(R.mipmap.check_box_grey);
                tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_out_gate_status.setText("状态：-");
            }
        } else if (gateAppointData.getAppointmentStatus() == 4) {
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            llt_out_gate_time.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(gateAppointData.getEnterTime())) {
                iv_into_gate.setImageResource(R.mipmap.check_box_greeen);
                tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_into_gate_status.setText("状态：已进厂");
                llt_into_gate_time.setVisibility(View.VISIBLE);
                tv_into_gate_time.setText("进厂时间：" + DateUtils.SwitchCreateTime3(gateAppointData.getEnterTime()));
            } else {
                iv_into_gate.setImageResource(R.mipmap.check_box_grey);
                tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_into_gate_status.setText("状态：-");
            }

            if (!TextUtils.isEmpty(gateAppointData.getOutTime())) {
                iv_out_gate.setImageResource(R.mipmap.check_box_greeen);
                tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_out_gate_status.setText("状态：已出厂");
                llt_out_gate_time.setVisibility(View.VISIBLE);
                tv_out_gate_time.setText("出厂时间：" + DateUtils.SwitchCreateTime3(gateAppointData.getOutTime()));
            } else {
                iv_out_gate.setImageResource(R.mipmap.check_box_grey);
                tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
                tv_out_gate_status.setText("状态：-");
            }
        }
    }

    /**
     * 组批预约状态
     */
    private void setBatchStatStatus(BaseViewHolder holder, GateAppointData gateAppointData) {
        // The exit side is settled first from the out time alone, so it shows correctly even when
        // the entrance side returns early.
        ImageView iv_into_gate = (ImageView) holder.getView(R.id.item_appoint_gate__into_gate_img);
        ImageView iv_out_gate = (ImageView) holder.getView(R.id.item_appoint_gate__out_gate_img);
        TextView tv_into_gate_status = (TextView) holder.getView(R.id.item_appoint_gate__into_gate_status);
        TextView tv_out_gate_status = (TextView) holder.getView(R.id.item_appoint_gate__out_gate_status);
        LinearLayout llt_into_gate_time = (LinearLayout) holder.getView(R.id.item_appoint_gate__into_gate_time__llt);
        LinearLayout llt_out_gate_time = (LinearLayout) holder.getView(R.id.item_appoint_gate__out_gate_time__llt);
        // Holds the built time text, reused for the exit and then the entrance.
        String time;
        // 出厂
        TextView tv_out_gate_time = (TextView) holder.getView(R.id.item_appoint_gate__out_gate_time__time);
        if (!TextUtils.isEmpty(gateAppointData.getOutTime())) {
            iv_out_gate.setImageResource(R.mipmap.check_box_greeen);
            tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_out_gate_status.setText("状态：已出厂");
            llt_out_gate_time.setVisibility(View.VISIBLE);
            time = "出厂时间：" + DateUtils.SwitchCreateTime3(gateAppointData.getOutTime());
            tv_out_gate_time.setText(time);
        } else {
            iv_out_gate.setImageResource(R.mipmap.check_box_grey);
            tv_out_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_out_gate_status.setText("状态：-");
            llt_out_gate_time.setVisibility(View.INVISIBLE);
        }
        // 如果待组批
        if (TextUtils.equals(gateAppointData.getBatchStat(), "02")) {
            iv_into_gate.setImageResource(R.mipmap.check_box_grey);
            tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            tv_into_gate_status.setText("状态：待组批");
            llt_into_gate_time.setVisibility(View.INVISIBLE);
            return;
        }
        // 进厂
        TextView tv_into_gate_time = (TextView) holder.getView(R.id.item_appoint_gate__into_gate_time__time);
        // Only "03" updates the entrance side; any other non-empty batch status leaves the
        // entrance views as an earlier bind left them.
        if (TextUtils.equals(gateAppointData.getBatchStat(), "03")) {
            tv_into_gate_status.setTextColor(tv_into_gate_status.getResources().getColor(R.color.black_dan));
            // 如果已经组批
            if (gateAppointData.getAppointmentStatus() == null || gateAppointData.getAppointmentStatus() == 0) {
                tv_into_gate_status.setText("状态：已组批");
                iv_into_gate.setImageResource(R.mipmap.check_box_grey);
                llt_into_gate_time.setVisibility(View.INVISIBLE);
            } else if (gateAppointData.getAppointmentStatus() == 1) {
                tv_into_gate_status.setText("状态：待叫号");
                iv_into_gate.setImageResource(R.mipmap.check_box_grey);
                llt_into_gate_time.setVisibility(View.INVISIBLE);
            } else if (gateAppointData.getAppointmentStatus() == 2) {
                tv_into_gate_status.setText("状态：已叫号");
                iv_into_gate.setImageResource(R.mipmap.check_box_grey);
                llt_into_gate_time.setVisibility(View.INVISIBLE);
                // 如果已经进厂
            } else if (!TextUtils.isEmpty(gateAppointData.getEnterTime())) {
                iv_into_gate.setImageResource(R.mipmap.check_box_greeen);
                tv_into_gate_status.setText("状态：已进厂");
                llt_into_gate_time.setVisibility(View.VISIBLE);
                time = "进厂时间：" + DateUtils.SwitchCreateTime3(gateAppointData.getEnterTime());
                tv_into_gate_time.setText(time);
            } else {// 如果其他状态
                iv_into_gate.setImageResource(R.mipmap.check_box_grey);
                tv_into_gate_status.setText("状态：-");
                llt_into_gate_time.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 失败原因
     */
    private void setAscReason(BaseViewHolder holder, GateAppointData gateAppointData) {
        // A null or empty reason hides the whole reason row; otherwise the reason is shown with a
        // prefix.
        if (TextUtils.isEmpty(gateAppointData.getAscFailReason())) {
            holder.setVisible(R.id.item_appoint_gate__fail_reason__llt, false);
        } else {
            holder.setVisible(R.id.item_appoint_gate__fail_reason__llt, true);
            holder.setText(R.id.item_appoint_gate__fail_reason, "失败原因：" + gateAppointData.getAscFailReason());
        }
    }
}
