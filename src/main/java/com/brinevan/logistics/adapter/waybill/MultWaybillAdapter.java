/*
 * Renders each multi-waybill group as a row built from its sub-waybill info and its button info.
 * convert writes the task number, the loading and unloading places, the vehicle, goods and
 * customer, and then delegates to three helpers. One helper shows or hides the entrusted loading
 * date range, one lists order-number times one per line, and one shows only the action buttons
 * that the button info marks as available. Each helper sets the visibility of its own container in
 * every branch, so the visible state always follows the current item.
 */
package com.brinevan.logistics.adapter.waybill;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.taskgroup.MultWaybillButton;
import com.brinevan.bsul.bean.taskgroup.MultWaybill_SubWaybillGroup;
import com.brinevan.bsul.bean.taskgroup.SubWaybillInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class MultWaybillAdapter extends BaseAdapter<MultWaybill_SubWaybillGroup> {

    public MultWaybillAdapter(List<MultWaybill_SubWaybillGroup> list) {
        super(R.layout.item_mult_waybill, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultWaybill_SubWaybillGroup item, int position) {
        // The task number always gets the platform suffix appended, with no empty check.
        helper.setText(R.id.item_mult_waybill__task_no, item.getSubWaybillInfo().getTaskNo() + "(平台)");
        // A missing short place name shows "-". In the full address below, each empty part (city,
        // district, detail) becomes an empty string, so a missing district just joins city and
        // detail directly.
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                TextUtils.isEmpty(item.getSubWaybillInfo().getLoadingPlaceName()) ? "-" : item.getSubWaybillInfo().getLoadingPlaceName());
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address,
                (TextUtils.isEmpty(item.getSubWaybillInfo().getLoadingCityName()) ? "" : item.getSubWaybillInfo().getLoadingCityName())
                        + (TextUtils.isEmpty(item.getSubWaybillInfo().getLoadingDistName()) ? "" : item.getSubWaybillInfo().getLoadingDistName())
                        + (TextUtils.isEmpty(item.getSubWaybillInfo().getLoadingDetailAdr()) ? "" : item.getSubWaybillInfo().getLoadingDetailAdr()));
        // Unloading uses the same rule: "-" for an empty short name, and empty parts are dropped
        // from the joined city, district and detail address.
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address,
                TextUtils.isEmpty(item.getSubWaybillInfo().getUnloadingPlaceName()) ? "-" : item.getSubWaybillInfo().getUnloadingPlaceName());
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address,
                (TextUtils.isEmpty(item.getSubWaybillInfo().getUnloadingCityName()) ? "" : item.getSubWaybillInfo().getUnloadingCityName())
                        + (TextUtils.isEmpty(item.getSubWaybillInfo().getUnloadingDistName()) ? "" : item.getSubWaybillInfo().getUnloadingDistName())
                        + (TextUtils.isEmpty(item.getSubWaybillInfo().getUnloadingDetailAdr()) ? "" : item.getSubWaybillInfo().getUnloadingDetailAdr()));
        // Vehicle, goods and customer names are set as given, with no "-" fallback, unlike the
        // place names.
        helper.setText(R.id.item_mult_waybill__vehicle, item.getSubWaybillInfo().getVehicleNo());
        helper.setText(R.id.item_mult_waybill__goods_name, item.getSubWaybillInfo().getGoodsItemName());
        helper.setText(R.id.item_mult_waybill__customer_name, item.getSubWaybillInfo().getClientName());
        setEntrustLoadDate(helper, item.getSubWaybillInfo());
        // Formatting of the task creation time is left entirely to DateUtils.SwitchCreateTime2.
        helper.setText(R.id.item_mult_waybill__order_time, DateUtils.SwitchCreateTime2(item.getSubWaybillInfo().getTaskCreateTime()));
        setOrderNoTime(helper, item.getSubWaybillInfo());
        setButtonView(helper, item);
    }

    /*
    委托装车时间
     */
    private void setEntrustLoadDate(BaseViewHolder helper, SubWaybillInfo subWaybillInfo) {
        // The whole date block hides when the start string is empty, even if an end string exists.
        // With a start S and end E it reads "S至E", and with only a start it shows S alone.
        if (TextUtils.isEmpty(subWaybillInfo.getEntrustLoadingDateStr())) {
            helper.setVisible(R.id.item_mult_waybill__entrust_load_date__llt, false);
        } else {
            helper.setVisible(R.id.item_mult_waybill__entrust_load_date__llt, true);
            if (TextUtils.isEmpty(subWaybillInfo.getEntrustLoadingDateEndTimeStr())) {
                helper.setText(R.id.item_mult_waybill__entrust_load_date, subWaybillInfo.getEntrustLoadingDateStr());
            } else {
                helper.setText(R.id.item_mult_waybill__entrust_load_date, subWaybillInfo.getEntrustLoadingDateStr() + "至" + subWaybillInfo.getEntrustLoadingDateEndTimeStr());
            }
        }
    }

    /*
    工单号信息
     */
    private void setOrderNoTime(BaseViewHolder helper, SubWaybillInfo subWaybillInfo) {
        // A null list and an empty list both hide the block. Otherwise the entries' order-number
        // times are joined with newlines and no trailing newline, so three entries A, B, C give
        // "A\nB\nC".
        if (subWaybillInfo.getEntrustmentDeliveryReleaseDTOList() == null
                || subWaybillInfo.getEntrustmentDeliveryReleaseDTOList().size() == 0) {
            helper.setVisible(R.id.item_mult_waybill__order_no_time__llt, false);
        } else {
            helper.setVisible(R.id.item_mult_waybill__order_no_time__llt, true);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < subWaybillInfo.getEntrustmentDeliveryReleaseDTOList().size(); i++) {
                buffer.append(subWaybillInfo.getEntrustmentDeliveryReleaseDTOList().get(i).getOrderNoTime());
                if (i != subWaybillInfo.getEntrustmentDeliveryReleaseDTOList().size() - 1) {
                    buffer.append("\n");
                }
            }
            helper.setText(R.id.item_mult_waybill__order_no_time, buffer.toString());
        }
    }

    /*
    子运单按钮信息
     */
    private void setButtonView(BaseViewHolder helper, MultWaybill_SubWaybillGroup item) {
        // All six buttons are hidden before the loop, so only buttons listed in this item's button
        // info as AVAILABLE end up visible, whatever visibility the views had before.
        helper.setVisible(R.id.item_mult_waybill__arrive_load, false);
        helper.setVisible(R.id.item_mult_waybill__load_work_photo, false);
        helper.setVisible(R.id.item_mult_waybill__finish_load, false);
        helper.setVisible(R.id.item_mult_waybill__arrive_unload, false);
        helper.setVisible(R.id.item_mult_waybill__unload_work_photo, false);
        helper.setVisible(R.id.item_mult_waybill__finish_unload, false);
        // A null button info, a null list or an empty list leaves all six buttons hidden.
        if (item.getSubWaybillButtonInfo() != null && item.getSubWaybillButtonInfo().getTaskBtnList() != null
                && item.getSubWaybillButtonInfo().getTaskBtnList().size() != 0) {
            // Each entry is matched on both type and status. An entry with a known type but a
            // status other than AVAILABLE changes nothing, and so does a type not among the six.
            // Duplicate entries of one type just set the same view visible again.
            for (MultWaybillButton multWaybillButton : item.getSubWaybillButtonInfo().getTaskBtnList()) {
                if (multWaybillButton.getBtnType() == MultWaybillButton.Type.ARRIVE_LOAD
                        && multWaybillButton.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {   // 到达装货
                    helper.setVisible(R.id.item_mult_waybill__arrive_load, true);
                    // A listener is set only on buttons that are made visible. Every button gets a
                    // new OnItemChildClickListener, so clicks on all six reach the same
                    // child-click handling and differ only by view id.
                    helper.setOnClickListener(R.id.item_mult_waybill__arrive_load, new OnItemChildClickListener());
                } else if (multWaybillButton.getBtnType() == MultWaybillButton.Type.LOAD_WORK_PHOTO
                        && multWaybillButton.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {  // 装货作业照片
                    helper.setVisible(R.id.item_mult_waybill__load_work_photo, true);
                    helper.setOnClickListener(R.id.item_mult_waybill__load_work_photo, new OnItemChildClickListener());
                } else if (multWaybillButton.getBtnType() == MultWaybillButton.Type.FINISH_LOAD
                        && multWaybillButton.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {  // 装货完成
                    helper.setVisible(R.id.item_mult_waybill__finish_load, true);
                    helper.setOnClickListener(R.id.item_mult_waybill__finish_load, new OnItemChildClickListener());
                } else if (multWaybillButton.getBtnType() == MultWaybillButton.Type.ARRIVE_UNLOAD
                        && multWaybillButton.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {    // 到达卸货
                    helper.setVisible(R.id.item_mult_waybill__arrive_unload, true);
                    helper.setOnClickListener(R.id.item_mult_waybill__arrive_unload, new OnItemChildClickListener());
                }else if (multWaybillButton.getBtnType() == MultWaybillButton.Type.UNLOAD_WORK_PHOTO
                        && multWaybillButton.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) {   // 卸货作业照片
                    helper.setVisible(R.id.item_mult_waybill__unload_work_photo, true);
                    helper.setOnClickListener(R.id.item_mult_waybill__unload_work_photo, new OnItemChildClickListener());
                } else if (multWaybillButton.getBtnType() == MultWaybillButton.Type.FINISH_UNLOAD
                        && multWaybillButton.getBtnStatus() == MultWaybillButton.Status.AVAILABLE) { // 卸货完成
                    helper.setVisible(R.id.item_mult_waybill__finish_unload, true);
                    helper.setOnClickListener(R.id.item_mult_waybill__finish_unload, new OnItemChildClickListener());
                }
            }
        }
    }
}
