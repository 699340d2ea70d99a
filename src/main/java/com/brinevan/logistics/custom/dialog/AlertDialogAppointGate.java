/*
 * Dialog listing gates with their appointment state in a vertical RecyclerView. setData merges two
 * lists by position into GateAppointData rows: gate i takes the i-th appointment info if one
 * exists. An optional failure reason goes on the first row without appointment info. The adapter
 * gets mList in the constructor; setData clears and refills that same list and then notifies the
 * adapter. show() opens the dialog and then sizes its window.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.waybill.GateAppointInfo;
import com.brinevan.logistics.adapter.waybill.AppointGateAdapter;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁预约弹框
 */
public class AlertDialogAppointGate {

    Activity        mActivity;
    AlertDialog             builder;
    AppointGateAdapter mAdapter;
    /**
     * Handed to the adapter in the constructor and refilled in place by setData, which then calls
     * notifyDataSetChanged.
     */
    List<GateAppointData> mList = new ArrayList<>();
    public AlertDialogAppointGate(Activity activity) {

        this.mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_appoint_gate, null);

        builder = new AlertDialog.Builder(mActivity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        builder.setView(view);
        builder.setCancelable(true);

        RecyclerView recyclerView = view.findViewById(R.id.alert_dialog_appoint_gate__recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AppointGateAdapter(mList);
        recyclerView.setAdapter(mAdapter);

    }

    public void show() {
        builder.show();
        // Width is the screen width in dp minus 80, converted to px; for example, a 360 dp screen
        // gives a 280 dp wide dialog with content-wrapped height.
        builder.getWindow().setLayout(DensityUtils.dp2px(mActivity, ScreenUtils.screenWidth_dp-80), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * list must not be null; appointInfos may be null or shorter than list. Example: 3 gates, 1
     * appointment and a non-empty reason give rows 0 to 2, row 0 holds the appointment, and row 1
     * gets the reason.
     */
    public void setData(List<GateInfo> list, List<GateAppointInfo> appointInfos, String ascFailReason){
        mList.clear();
        for (int i = 0; i < list.size(); i++) {
            GateAppointData data = new GateAppointData();
            data.setData(list.get(i));
            if (appointInfos != null){
                if (i < appointInfos.size()){
                    data.setData(appointInfos.get(i));
                }
            }
            mList.add(data);
        }
        if (!TextUtils.isEmpty(ascFailReason)){
            // 失败原因显示在第一个没有预约信息的门禁上
            int i = 0;
            if (appointInfos != null) {
                // Appointments fill rows from 0 upward, so their count is the index of the first
                // row without one. If there are as many appointments as gates or more, no row gets
                // the reason.
                i = appointInfos.size();
            }
            if (i < mList.size()) {
                mList.get(i).setAscFailReason(ascFailReason);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Row model: a copy of the gate fields plus the appointment fields, filled by the two setData
     * overloads; anything not set stays null.
     */
    public class GateAppointData extends GateInfo {

        private String appointmentDate;
        private String enterTime;
        private String outTime;
        private Integer appointmentStatus;
        private String batchStat;
        private Integer review;

        private String ascFailReason;

        /**
         * Copies the gate fields through the inherited setters and leaves the appointment fields
         * untouched.
         */
        public void setData(GateInfo info){
            setEntranceGuardName(info.getEntranceGuardName());
            setGuardOrder(info.getGuardOrder());
            setGuardType(info.getGuardType());
            setOutGateGuardName(info.getOutGateGuardName());
            setSubProtocolGuardId(info.getSubProtocolGuardId());
            setGoodsFlowType(info.getGoodsFlowType());
        }

        /**
         * Overwrites all six appointment fields; ascFailReason is set separately by setData in the
         * outer class.
         */
        public void setData(GateAppointInfo info){
            this.appointmentDate = info.getAppointmentDate();
            this.enterTime = info.getEnterTime();
            this.outTime = info.getOutTime();
            this.appointmentStatus = info.getAppointmentStatus();
            this.batchStat = info.getBatchStat();
            this.review = info.getReview();
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public Integer getAppointmentStatus() {
            return appointmentStatus;
        }

        public String getBatchStat() {
            return batchStat;
        }

        public Integer getReview() {
            return review;
        }

        public String getAscFailReason() {
            return ascFailReason;
        }

        public void setAscFailReason(String ascFailReason) {
            this.ascFailReason = ascFailReason;
        }
    }

}
