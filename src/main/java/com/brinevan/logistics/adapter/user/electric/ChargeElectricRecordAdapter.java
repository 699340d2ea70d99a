/*
 * Binds each charge or battery-swap appointment record to an item_charge_electric_record row and
 * wires its cancel, navigate and scan buttons. Most fields go through small helpers that put "-"
 * in place of missing values. setLocation feeds shared state that setDistanceView reads: until it
 * has been called, every row shows "-" for distance even when the record carries one. The cancel
 * button is visible only when getCancelAppStatus() is 1.
 */
package com.brinevan.logistics.adapter.user.electric;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class ChargeElectricRecordAdapter extends BaseAdapter<ChargeElectricRecordInfo> {

    /**
     * Boxed so that null means setLocation has not run yet; setDistanceView checks this before
     * using the record's distance.
     */
    private Double mLat;
    private Double mLon;

    public ChargeElectricRecordAdapter(List<ChargeElectricRecordInfo> datas) {
        super(R.layout.item_charge_electric_record,datas);
    }

    /**
     * Rows already bound keep their distance text until they are bound again.
     */
    public void setLocation(double latitude, double longitude) {
        mLat = latitude;
        mLon = longitude;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ChargeElectricRecordInfo item, int position) {
        // 预约单号【动态】
        viewHolder.setText(R.id.item_charge_electric_record__apply_no, item.getApplyNo());
        // 充/换电【动态】
        setChargeTypeView(viewHolder,item);
        // 预约时间【动态】
        setApplyTimeView(viewHolder,item);
        // 车牌号【动态】
        viewHolder.setText(R.id.item_charge_electric_record__vehicle_no,item.getVehicleNo());
        // 站点【动态】
        viewHolder.setText(R.id.item_charge_electric_record__station_name, item.getStationName());
        // 充电桩名称【动态】
        setChargePileNameView(viewHolder,item);
        // 当前距离【动态】
        setDistanceView(viewHolder,item);
        // 预计充电时间【动态】
        setDurationView(viewHolder,item);
        // 取消预约按钮【动态】
        viewHolder.setVisible(R.id.item_charge_electric_record__cancel,item.getCancelAppStatus() == 1);

        // All three listeners are attached on every bind, cancel included even while it is hidden.
        viewHolder.setOnClickListener(R.id.item_charge_electric_record__cancel, new OnItemChildClickListener());
        viewHolder.setOnClickListener(R.id.item_charge_electric_record__navi, new OnItemChildClickListener());
        viewHolder.setOnClickListener(R.id.item_charge_electric_record__scan_charge_electric, new OnItemChildClickListener());
    }

    /**
     * Type 1 shows 充电 (charge), 2 shows 换电 (swap), and any other value shows "-".
     */
    private void setChargeTypeView(BaseViewHolder viewHolder,ChargeElectricRecordInfo chargeElectricRecordInfo){
        if(chargeElectricRecordInfo.getChargeType() == 1){
            viewHolder.setText(R.id.item_charge_electric_record__charge_type,"充电");
        }else if(chargeElectricRecordInfo.getChargeType() == 2){
            viewHolder.setText(R.id.item_charge_electric_record__charge_type,"换电");
        }else{
            viewHolder.setText(R.id.item_charge_electric_record__charge_type,"-");
        }
    }

    /**
     * Drops the last three characters of each time string, so "08:30:00" becomes "08:30", and
     * shows "start - end"; both times must be non-null and at least three characters long.
     */
    private void setApplyTimeView(BaseViewHolder viewHolder,ChargeElectricRecordInfo info){
        viewHolder.setText(R.id.item_charge_electric_record__apply_time, info.getApplyTime().substring(0,info.getApplyTime().length()-3)+" - "+info.getApplyEndTime().substring(0,info.getApplyEndTime().length()-3));
    }

    private void setChargePileNameView(BaseViewHolder viewHolder,ChargeElectricRecordInfo info){
        // The pile row is only for charging (type 1). Swaps and unknown types hide it, while type
        // 1 with an empty pile name shows "-".
        if(info.getChargeType() != 1){
            viewHolder.setVisible(R.id.item_charge_electric_record__pile_name__llt,false);
            return;
        }else{
            viewHolder.setVisible(R.id.item_charge_electric_record__pile_name__llt,true);
            if(TextUtils.isEmpty(info.getChargePileName())){
                viewHolder.setText(R.id.item_charge_electric_record__pile_name,"-");
                return;
            }else{
                viewHolder.setText(R.id.item_charge_electric_record__pile_name, info.getChargePileName());
            }
        }
    }

    private void setDistanceView(BaseViewHolder viewHolder,ChargeElectricRecordInfo info){
        // Without a stored location the distance is "-" whatever the record holds.
        if(mLat == null || mLon == null){
            viewHolder.setText(R.id.item_charge_electric_record__distance,"-");
            return;
        }
        if(info.getDistance() == null){
            viewHolder.setText(R.id.item_charge_electric_record__distance,"-");
        }else{
            // Divides by 1000 for the km label and truncates to three decimals rather than
            // rounding: a quotient of 12.3456 prints as 12.345km.
            BigDecimal b = new BigDecimal(info.getDistance()/1000);
            viewHolder.setText(R.id.item_charge_electric_record__distance,b.setScale(3, BigDecimal.ROUND_DOWN) + "km");
        }
    }

    private void setDurationView(BaseViewHolder viewHolder,ChargeElectricRecordInfo info){
        // A non-null duration gets 分钟 (minutes) appended, so 45 becomes 45分钟.
        if(info.getDuration() == null){
            viewHolder.setText(R.id.item_charge_electric_record__duration,"-");
        }else{
            viewHolder.setText(R.id.item_charge_electric_record__duration, info.getDuration()+"分钟");
        }
    }
}
