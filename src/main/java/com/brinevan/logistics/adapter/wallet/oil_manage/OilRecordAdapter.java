/*
 * Binds fuel-card flow records to rows with the order number, a signed amount, the plate, station,
 * fuel type, quantity, unit price and payment time. It also shows confirmer and confirmation-time
 * rows only when those values are present. convert fills the fixed fields, hands the amount to
 * setAmountView, then toggles the two optional rows.
 */
package com.brinevan.logistics.adapter.wallet.oil_manage;

import android.text.TextUtils;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.DriverFuelCardFlowInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OilRecordAdapter extends BaseAdapter<DriverFuelCardFlowInfo> {

    public OilRecordAdapter(List<DriverFuelCardFlowInfo> data) {
        super(R.layout.item_oil_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverFuelCardFlowInfo item, int position) {
        helper.setText(R.id.item_oil_record__waybillId, "单号：" + item.getEsspOrderNo());

        TextView mMoney = helper.getView(R.id.item_oil_record__money);
        setAmountView(mMoney, item);

        helper.setText(R.id.item_oil_record__vehicle_no, item.getVehicleNo());
        helper.setText(R.id.item_oil_record__fuel_station_name, item.getFuelStationName());
        helper.setText(R.id.item_oil_record__fuel_type_name, item.getFuelTypeName());
        // Quantity and price are appended as they come from the item, without the two-decimal
        // formatting the amount gets.
        helper.setText(R.id.item_oil_record__quantity, item.getQuantity() + "/升");
        helper.setText(R.id.item_oil_record__unit_price, item.getPrice() + "元");
        helper.setText(R.id.item_oil_record__order_time, DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(item.getDriverPayTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));

        // Visibility is set in both branches, so a reused row view does not keep the confirmer row
        // of an earlier record.
        if (TextUtils.isEmpty(item.getConfirmUser())) {
            helper.setVisible(R.id.item_oil_record__confirm_user__llt, false);
        } else {
            helper.setVisible(R.id.item_oil_record__confirm_user__llt, true);
            helper.setText(R.id.item_oil_record__confirm_user, item.getConfirmUser());
        }

        // The row is hidden on a null time, so the date formatter is only called with a value.
        if (null == item.getConfirmTime()) {
            helper.setVisible(R.id.item_oil_record__confirm_time__llt, false);
        } else {
            helper.setVisible(R.id.item_oil_record__confirm_time__llt, true);
            helper.setText(R.id.item_oil_record__confirm_time, DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(item.getConfirmTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        }
    }

    /**
     * The minus sign goes before the currency sign: -3.5 becomes -￥3.50 and 3.5 becomes ￥3.50,
     * while zero takes the first branch and shows ￥0.00.
     */
    private void setAmountView(TextView mAmount, DriverFuelCardFlowInfo item) {
        if (item.getAmount() >= 0) {
            mAmount.setText("￥" + new DecimalFormat("0.00").format(item.getAmount()));
        } else {
            mAmount.setText("-￥" + new DecimalFormat("0.00").format(Math.abs(item.getAmount())));
        }
    }
}
