/*
 * Binds each vehicle agreement to a row showing its vehicle number, a shortened creation date and
 * a review-status label. Clicks and long clicks on the row container go to the base adapter's
 * child listeners, and the status text is chosen by setAgreementStatus after the other fields are
 * set.
 */
package com.brinevan.logistics.adapter.user;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class MyAgreementAdapter extends BaseAdapter<VehicleAgreementInfo> {

    public MyAgreementAdapter(List<VehicleAgreementInfo> list) {
        super(R.layout.item_my_agreement, list);
    }

    @Override protected void convert(BaseViewHolder viewHolder, VehicleAgreementInfo item, int position) {
        viewHolder.setText(R.id.tv_car_number, item.getVehicleNo());
        viewHolder.setOnClickListener(R.id.item_driver_my_agreement__llt, new OnItemChildClickListener());
        viewHolder.setOnLongClickListener(R.id.item_driver_my_agreement__llt, new OnItemChildLongClickListener());

        String createTime = item.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            String rightTime = DateUtils.SwitchCreateTime(createTime);
            // Only values of at least ten characters are shown, keeping the first ten with dashes
            // swapped for slashes, so a converted value starting yyyy-MM-dd is shown as
            // yyyy/MM/dd.
            if (rightTime.length() >= 10) {
                viewHolder.setText(R.id.tv_create_date, rightTime.substring(0, 10).replace("-", "/"));
            }
        }

        setAgreementStatus(viewHolder, item);
    }

    private void setAgreementStatus(BaseViewHolder viewHolder, VehicleAgreementInfo item) {

        // Status codes map to labels as 0 pending review, 1 approved, 2 review rejected.
        if (item.getStatus() == 0) {
            viewHolder.setText(R.id.tv_status, "待审核");
        } else if (item.getStatus() == 1) {
            viewHolder.setText(R.id.tv_status, "已通过");
        } else if (item.getStatus() == 2) {
            viewHolder.setText(R.id.tv_status, "审核驳回");
        }
    }
}
