/*
 * Binds each factory-entry record to one row of the item_into_factory layout and picks the row's
 * shape from the record's fields. convert first checks applyReason: value 2 goes to setChargeView
 * and returns, and any other value runs setNormalView and then fills the waybill, route, vehicle
 * and goods fields. It then branches on whether batchStat is empty and on the appointment status
 * code, showing or hiding the date, status, remark, gate and button rows and writing matching
 * labels. Row views are recycled, so each branch sets visibility explicitly, and setNormalView
 * undoes the visibility changes that setChargeView makes. The reset, change and cancel buttons get
 * OnItemChildClickListener instances.
 */
package com.brinevan.logistics.adapter;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.intofactory.IntoFactoryInfo;
import com.brinevan.logistics.business_logic.gate.Logic_Gate;
import com.brinevan.logistics.ui.count_down.CountdownView;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class IntoFactoryInfoAdapter extends BaseAdapter<IntoFactoryInfo> {

    public IntoFactoryInfoAdapter(List<IntoFactoryInfo> data) {
        super(R.layout.item_into_factory, data);
        // Assigns the caller's list to mData after the superclass constructor has run, so mData
        // holds this reference whatever the superclass stored.
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntoFactoryInfo item, int pos) {
        // applyReason 2 selects the charge layout labelled 换电; returning here skips every normal
        // binding below, so setChargeView alone must set each view that layout uses.
        if (item.getApplyReason() == 2) {
            setChargeView(helper, item);
            return;
        }
        // Runs before any normal binding so the branches below start from the normal layout, not
        // from a charge layout left on a recycled holder.
        setNormalView(helper);

        CountdownView countdownView = (CountdownView) helper.getView(R.id.item_into_factory__count_down_view);
        // The countdown gets the fixed value 2 * 60 * 60 = 7200 on every bind; nothing from the
        // item feeds it.
        countdownView.updateShow(2 * 60 * 60);

        helper.setText(R.id.item_into_factory_waybillId, "运单号：" + item.getTaskNo());
        // A null or empty place name shows "-". The address lines join city, district and detail
        // with no separator and drop any empty part, so a missing city with district "A" and
        // detail "B" gives "AB".
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address, TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address,
                (TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName())
                        + (TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName())
                        + (TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr()));
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address, TextUtils.isEmpty(item.getUnloadingPlaceName()) ? "-" : item.getUnloadingPlaceName());
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address,
                (TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName())
                        + (TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName())
                        + (TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? "" : item.getUnloadingDetailAdr()));

        helper.setText(R.id.item_into_factory__vehicle, item.getVehicleNo());
        helper.setText(R.id.item_into_factory__goods_name, item.getGoodsItemName());

        // A non-empty batchStat selects the batch flow, which hides the gate row and shows a
        // remark. A null or empty batchStat selects the gate flow, which hides the remark and
        // shows the entry and exit gate names.
        int status = item.getAppointmentStatus();
        String batchStat = item.getBatchStat();
        if (!TextUtils.isEmpty(batchStat)) {

            if (status == 0) {

                // Only batch codes "02" and "03" are handled, and any other code matches no case,
                // so the row gets only the settings made outside this switch. "02" asks the driver
                // to enter the logistics park from getLogisticsPark and wait for batching. "03"
                // asks them to wait for their number and says a signed-in status may not enter
                // directly.
                switch (batchStat) {
                    case "02":
                        //待组批
                        helper.setText(R.id.tv_intofactory_time_type, "预约时间：");
                        helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
                        helper.setVisible(R.id.liner_intofactory_status, true);
                        // item_into_factory__status and item_into_factory_status both receive the
                        // same status text and are both made visible.
                        helper.setText(R.id.item_into_factory__status, "待组批");
                        helper.setVisible(R.id.item_into_factory_status, true);
                        helper.setText(R.id.item_into_factory_status, "待组批");
                        helper.setVisible(R.id.tv_wait_time, false);
                        helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                        helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                        helper.setVisible(R.id.liner_gate, false);
                        helper.setVisible(R.id.item_into_factory__remark__llt, true);
                        helper.setText(R.id.item_into_factory__remark, "请进入" + item.getLogisticsPark() + "等待组批");
                        break;
                    case "03":
                        //已组批
                        helper.setText(R.id.tv_intofactory_time_type, "预约时间：");
                        helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
                        helper.setVisible(R.id.liner_intofactory_status, true);
                        helper.setText(R.id.item_into_factory__status, "已组批");
                        helper.setVisible(R.id.item_into_factory_status, true);
                        helper.setText(R.id.item_into_factory_status, "已组批");
                        helper.setVisible(R.id.tv_wait_time, false);
                        helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                        helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                        helper.setVisible(R.id.liner_gate, false);
                        helper.setVisible(R.id.item_into_factory__remark__llt, true);
                        helper.setText(R.id.item_into_factory__remark, "请耐心等待叫号，已签到状态不允许直接进厂");
                        break;
                }
            } else if (status == 1) {

                // Same settings as status 0, except that "02" shows a plain wait-for-batching
                // remark without the park name.
                switch (batchStat) {
                    case "02":
                        //待组批
                        helper.setText(R.id.tv_intofactory_time_type, "预约时间：");
                        helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
                        helper.setVisible(R.id.liner_intofactory_status, true);
                        helper.setText(R.id.item_into_factory__status, "待组批");
                        helper.setVisible(R.id.item_into_factory_status, true);
                        helper.setText(R.id.item_into_factory_status, "待组批");
                        helper.setVisible(R.id.tv_wait_time, false);
                        helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                        helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                        helper.setVisible(R.id.liner_gate, false);
                        helper.setVisible(R.id.item_into_factory__remark__llt, true);
                        helper.setText(R.id.item_into_factory__remark, "请耐心等待组批");
                        break;
                    case "03":
                        //已组批
                        helper.setText(R.id.tv_intofactory_time_type, "预约时间：");
                        helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
                        helper.setVisible(R.id.liner_intofactory_status, true);
                        helper.setText(R.id.item_into_factory__status, "已组批");
                        helper.setVisible(R.id.item_into_factory_status, true);
                        helper.setText(R.id.item_into_factory_status, "已组批");
                        helper.setVisible(R.id.tv_wait_time, false);
                        helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                        helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                        helper.setVisible(R.id.liner_gate, false);
                        helper.setVisible(R.id.item_into_factory__remark__llt, true);
                        helper.setText(R.id.item_into_factory__remark, "请耐心等待叫号，已签到状态不允许直接进厂");
                        break;
                }
            } else if (status == 2) {
                //叫号中
                helper.setText(R.id.tv_intofactory_time_type, "状　　态：");
                helper.setText(R.id.item_goods__load_date, "叫号中");
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                helper.setVisible(R.id.liner_gate, false);
                helper.setVisible(R.id.item_into_factory_status, false);
                helper.setVisible(R.id.liner_intofactory_status, false);
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, true);
                helper.setVisible(R.id.tv_wait_time, false);
                helper.setVisible(R.id.item_into_factory__remark__llt, true);
                helper.setText(R.id.item_into_factory__remark, "已叫号，请快速进厂");
            } else if (status == 3) {
                helper.setText(R.id.tv_intofactory_time_type, "进厂时间：");
                // The enter time goes through DateUtils.SwitchCreateTime3 only when it is neither
                // null nor empty; otherwise the raw null or empty value is passed to setText. The
                // same check guards every enter and out time in convert.
                if (item.getEnterTime() != null && !"".equals(item.getEnterTime())) {
                    helper.setText(R.id.item_goods__load_date, DateUtils.SwitchCreateTime3(item.getEnterTime()));
                } else {
                    helper.setText(R.id.item_goods__load_date, item.getEnterTime());
                }
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                helper.setVisible(R.id.tv_wait_time, false);
                helper.setVisible(R.id.liner_gate, false);
                helper.setVisible(R.id.item_into_factory_status, false);
                helper.setVisible(R.id.liner_intofactory_status, false);
                helper.setVisible(R.id.item_into_factory__remark__llt, true);
                helper.setText(R.id.item_into_factory__remark, "请完成作业后及时离厂");

            } else if (status == 4) {
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                helper.setText(R.id.tv_intofactory_time_type, "进厂时间：");
                if (item.getEnterTime() != null && !"".equals(item.getEnterTime())) {
                    helper.setText(R.id.item_goods__load_date, DateUtils.SwitchCreateTime3(item.getEnterTime()));
                } else {
                    helper.setText(R.id.item_goods__load_date, item.getEnterTime());
                }

                // For status 4 the status row carries the exit time: its label becomes "出厂时间：",
                // item_into_factory__status receives the formatted out time, and the remark block
                // is hidden.
                helper.setVisible(R.id.liner_intofactory_status, true);
                helper.setText(R.id.tv_status_name, "出厂时间：");
                if (item.getOutTime() != null && !"".equals(item.getOutTime())) {
                    helper.setText(R.id.item_into_factory__status, DateUtils.SwitchCreateTime3(item.getOutTime()));
                } else {
                    helper.setText(R.id.item_into_factory__status, item.getOutTime());
                }
                helper.setVisible(R.id.item_into_factory_status, false);
                helper.setVisible(R.id.tv_wait_time, false);
                helper.setVisible(R.id.liner_gate, false);
                helper.setVisible(R.id.item_into_factory__remark__llt, false);
            }
            // Runs after every status in the batch flow, so the gate row stays hidden even for a
            // status that matches no branch, such as 5.
            helper.setVisible(R.id.liner_gate, false);
        } else {
            // In the gate flow the remark block is always hidden. Statuses 0 to 5 each pick their
            // own date label and buttons, and any other status changes only the remark and gate
            // rows.
            helper.setVisible(R.id.item_into_factory__remark__llt, false);
            if (status == 0) {
                //待预约
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, true);
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                helper.setVisible(R.id.liner_intofactory_status, false);
                helper.setText(R.id.tv_intofactory_time_type, "预约进厂：");
                helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
                helper.setVisible(R.id.tv_wait_time, false);
            } else if (status == 1) {
                //待预约
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                helper.setVisible(R.id.liner_intofactory_status, false);
                helper.setText(R.id.tv_intofactory_time_type, "预约进厂：");
                helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
                helper.setVisible(R.id.tv_wait_time, false);
                helper.setVisible(R.id.item_into_factory_status, false);
            } else if (status == 3) {
                //已经进厂
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                helper.setVisible(R.id.liner_intofactory_status, false);
                helper.setText(R.id.tv_intofactory_time_type, "进厂时间：");
                if (item.getEnterTime() != null && !"".equals(item.getEnterTime())) {
                    helper.setText(R.id.item_goods__load_date, DateUtils.SwitchCreateTime3(item.getEnterTime()));
                } else {
                    helper.setText(R.id.item_goods__load_date, item.getEnterTime());
                }
                helper.setVisible(R.id.tv_wait_time, false);
                helper.setVisible(R.id.item_into_factory_status, false);
            } else if (status == 2) {
                //正在叫号
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                // Hides the appointment-time row; setNormalView shows it again on the next bind of
                // this holder.
                helper.setVisible(R.id.liner_appoint_time, false);
                helper.setText(R.id.tv_intofactory_time_type, "进厂时间：");
                if (item.getEnterTime() != null && !"".equals(item.getEnterTime())) {
                    helper.setText(R.id.item_goods__load_date, DateUtils.SwitchCreateTime3(item.getEnterTime()));
                } else {
                    helper.setText(R.id.item_goods__load_date, item.getEnterTime());
                }
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, true);
                helper.setVisible(R.id.tv_wait_time, false);
                helper.setVisible(R.id.item_into_factory_status, false);
            } else if (status == 5) {
                //已过期
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, true);
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                helper.setVisible(R.id.tv_wait_time, false);
                helper.setText(R.id.tv_intofactory_time_type, "预约时间：");
                helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
                helper.setVisible(R.id.liner_intofactory_status, true);
                helper.setText(R.id.item_into_factory__status, "已过期");
                helper.setVisible(R.id.item_into_factory_status, false);
            } else if (status == 4) {
                //已经出厂
                helper.setVisible(R.id.item_into_factory__order_id__reset_appoint, false);
                helper.setVisible(R.id.item_into_factory__order_id__change_appoint, false);
                // For status 4 the enter time goes to the separate linet_into_factory_time row and
                // the main date row switches to the exit time. The batch flow does the reverse and
                // keeps the enter time in the main row.
                helper.setVisible(R.id.linet_into_factory_time, true);
                if (item.getEnterTime() != null && !"".equals(item.getEnterTime())) {
                    helper.setText(R.id.item_into_factory_time, DateUtils.SwitchCreateTime3(item.getEnterTime()));
                } else {
                    helper.setText(R.id.item_into_factory_time, item.getEnterTime());
                }
                helper.setText(R.id.tv_intofactory_time_type, "出厂时间：");
                if (item.getOutTime() != null && !"".equals(item.getOutTime())) {
                    helper.setText(R.id.item_goods__load_date, DateUtils.SwitchCreateTime3(item.getOutTime()));
                } else {
                    helper.setText(R.id.item_goods__load_date, item.getOutTime());
                }
                helper.setVisible(R.id.liner_intofactory_status, false);
                helper.setVisible(R.id.tv_wait_time, false);
                helper.setVisible(R.id.item_into_factory_status, false);
            }
            helper.setVisible(R.id.liner_gate, true);  //门岗
            // Logic_Gate.getGateInfo is called once for each label with the same guard list and
            // group id. Its result supplies the entry gate name here and the exit gate name on the
            // next line.
            helper.setText(R.id.item_into_factory__into_gate, Logic_Gate.getGateInfo(item.getEntrustmentFormGuardDTOList(),item.getGroupId()).getEntranceGuardName());
            helper.setText(R.id.item_into_factory__out_gate, Logic_Gate.getGateInfo(item.getEntrustmentFormGuardDTOList(),item.getGroupId()).getOutGateGuardName());
        }
        // Both buttons get a listener on every bind, whether or not the branch above made them
        // visible.
        helper.setOnClickListener(R.id.item_into_factory__order_id__reset_appoint, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_into_factory__order_id__change_appoint, new OnItemChildClickListener());
    }

    /**
     * Fills the charge layout. The prepare number replaces the task number, the route block and
     * goods row are hidden, the gate names come straight from the item, and the reason row reads
     * 换电. Only status 0 shows the cancel button with a listener. Statuses 3 and 4 add the
     * enter-time row, and status 4 moves the appointment date into the status row under "预约时间："
     * while the main row shows the exit time. Other statuses set no status-specific views.
     */
    private void setChargeView(BaseViewHolder helper, IntoFactoryInfo item) {
        helper.setText(R.id.item_into_factory_waybillId, "预约单号：" + item.getPrepareNum());
        helper.setVisible(R.id.layout_load_place_and_unload_place__llt, false);
        helper.setVisible(R.id.liner_appoint_time, true);
        helper.setVisible(R.id.liner_gate, true);
        helper.setText(R.id.item_into_factory__vehicle, item.getVehicleNo());
        helper.setText(R.id.item_into_factory__into_gate, item.getEntranceGuardName());
        helper.setText(R.id.item_into_factory__out_gate, item.getOutGateGuardName());
        helper.setVisible(R.id.item_into_factory__appoint_reason__llt, true);
        helper.setText(R.id.item_into_factory__appoint_reason, "换电");
        helper.setVisible(R.id.item_into_factory__goods_name__llt, false);
        if (item.getAppointmentStatus() == 0) {
            helper.setVisible(R.id.item_into_factory__cancel, true);
            helper.setOnClickListener(R.id.item_into_factory__cancel, new OnItemChildClickListener());
            helper.setVisible(R.id.linet_into_factory_time, false);
            helper.setText(R.id.tv_intofactory_time_type, "预约时间：");
            helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
            helper.setVisible(R.id.liner_intofactory_status, false);
        } else if (item.getAppointmentStatus() == 3) {
            helper.setVisible(R.id.item_into_factory__cancel, false);
            helper.setVisible(R.id.linet_into_factory_time, true);
            helper.setText(R.id.item_into_factory_time, DateUtils.SwitchCreateTime3(item.getEnterTime()));
            helper.setText(R.id.tv_intofactory_time_type, "预约时间：");
            helper.setText(R.id.item_goods__load_date, item.getAppointmentDate());
            helper.setVisible(R.id.liner_intofactory_status, false);

        } else if (item.getAppointmentStatus() == 4) {
            helper.setVisible(R.id.item_into_factory__cancel, false);
            helper.setVisible(R.id.linet_into_factory_time, true);
            helper.setText(R.id.item_into_factory_time, DateUtils.SwitchCreateTime3(item.getEnterTime()));
            helper.setText(R.id.tv_intofactory_time_type, "出厂时间：");
            helper.setText(R.id.item_goods__load_date, DateUtils.SwitchCreateTime3(item.getOutTime()));
            helper.setVisible(R.id.liner_intofactory_status, true);
            helper.setText(R.id.tv_status_name, "预约时间：");
            helper.setText(R.id.item_into_factory__status, item.getAppointmentDate());
        }
    }

    /**
     * Resets each view whose visibility setChargeView changes, so a holder last used for a charge
     * row shows the normal layout. The charge-only reason and cancel views are hidden here.
     */
    private void setNormalView(BaseViewHolder helper) {
        helper.setVisible(R.id.layout_load_place_and_unload_place__llt, true);
        helper.setVisible(R.id.item_into_factory__appoint_reason__llt, false);
        helper.setVisible(R.id.item_into_factory__goods_name__llt, true);
        helper.setVisible(R.id.item_into_factory__cancel, false);
        helper.setVisible(R.id.liner_intofactory_status, true);
        helper.setText(R.id.tv_status_name, "状态：");
        helper.setVisible(R.id.liner_appoint_time, true);
        helper.setVisible(R.id.linet_into_factory_time, false);
    }
}
