/*
 * Binds each of the user's vehicles to a row showing plate number, load in tonnes, registration
 * date, type label and review state. The type label comes from a lookup list supplied separately
 * through setTypeInfoList, so it reads empty until that list is set and the row is rebound. The
 * review status (3 approved, 2 under review, -1 rejected) decides which of the default-vehicle
 * button, the reviewing label, the rejected label and the change button are visible. Channel,
 * business type and a certificate warning flag add the level-up entry and the tips view, and all
 * interactive views report to the base adapter's child listeners.
 */
package com.brinevan.logistics.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class MyCarAdapter extends BaseAdapter<VehicleInfo> {

    /**
     * Lookup of type codes to display labels; null until setTypeInfoList is called.
     */
    private List<VehicleTypeInfo> typeInfoList;

    public MyCarAdapter(List<VehicleInfo> list) {
        super(R.layout.item_driver_my_car, list);
    }

    @Override protected void convert(BaseViewHolder viewHolder, VehicleInfo item, int position) {
        viewHolder.setText(R.id.tv_car_number, item.getVehicleNo());
        viewHolder.setText(R.id.tv_car_weight, item.getVehicleLoad() + "吨");

        viewHolder.setOnClickListener(R.id.item_driver_my_car__llt, new OnItemChildClickListener());

        String createTime = item.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            String rightTime = DateUtils.SwitchCreateTime(createTime);
            if (rightTime.length() >= 10) {
                viewHolder.setText(R.id.tv_car_date, rightTime.substring(0, 10).replace("-", "/"));
            }
        }

        String vehicleType = item.getVehicleType();

        // Stays empty when the list is missing or has no matching code.
        String typeValueLable = "";
        if (typeInfoList != null) {
            for (int i = 0; i < typeInfoList.size(); i++) {
                // The loop does not stop at a match, so if several entries share the code the last
                // one's label wins.
                if (typeInfoList.get(i).getDicValue().equals(vehicleType))
                    typeValueLable = typeInfoList.get(i).getValueLabel();
            }
        }

        viewHolder.setText(R.id.tv_car_type, typeValueLable);

        String wheDefault = item.getWheDefault();
        TextView tv_car_status = (TextView) viewHolder.getView(R.id.tv_car_status);
        // The default-vehicle button is only configured for approved vehicles; for other statuses
        // setVechicleStatus hides it.
        if (item.getVehicleStatus() == 3) {
            // "1" marks the current default vehicle, whose button is greyed, disabled and given no
            // listener; any other value offers an enabled blue "set as default" button.
            if (wheDefault.equals("1")) {
                tv_car_status.setText("当前车辆");
                tv_car_status.setTextColor(tv_car_status.getResources().getColor(R.color.grey_919191));
                tv_car_status.setBackgroundResource(R.drawable.shape_gray_lb_r_5);
                tv_car_status.setClickable(false);
                tv_car_status.setEnabled(false);
            } else {
                tv_car_status.setText("设为默认");
                tv_car_status.setTextColor(tv_car_status.getResources().getColor(com.yyydjk.library.R.color.white));
                tv_car_status.setBackgroundResource(R.drawable.shape_jb_button_blue_lb_r_5);
                tv_car_status.setClickable(true);
                tv_car_status.setEnabled(true);
                viewHolder.setOnClickListener(R.id.tv_car_status, new OnItemChildClickListener());
            }
        }

        // These listeners are set on every row regardless of status; visibility from
        // setVechicleStatus decides whether the user can reach them.
        viewHolder.setOnClickListener(R.id.item_driver_my_car__change, new OnItemChildClickListener());
        viewHolder.setOnLongClickListener(R.id.item_driver_my_car__llt, new OnItemChildLongClickListener());

        setVechicleStatus(viewHolder, item);

        setLevelUpBg((TextView) viewHolder.getView(R.id.item_driver_my_car__level_up_bg), item);
        setTipsView(viewHolder, item);

        viewHolder.setOnClickListener(R.id.item_driver_my_car__level_up_bg, new OnItemChildClickListener());
    }

    public void setTypeInfoList(List<VehicleTypeInfo> list) {
        this.typeInfoList = list;
    }

    /**
     * Each of the three handled statuses sets all four views, so a recycled row from another
     * status is fully overwritten; the rejected label uses INVISIBLE so it keeps its space in the
     * layout.
     */
    private void setVechicleStatus(BaseViewHolder viewHolder, VehicleInfo item) {
        TextView changeCarView = (TextView) viewHolder.getView(R.id.item_driver_my_car__status__review_fail);

        if (item.getVehicleStatus() == 3) { // 通过
            viewHolder.setVisible(R.id.item_driver_my_car__status__reviewing, false);
            changeCarView.setVisibility(View.INVISIBLE);

            viewHolder.setVisible(R.id.tv_car_status, true);
            viewHolder.setVisible(R.id.item_driver_my_car__change, false);
        } else if (item.getVehicleStatus() == 2) { // 审核中
            viewHolder.setVisible(R.id.item_driver_my_car__status__reviewing, true);
            changeCarView.setVisibility(View.INVISIBLE);

            viewHolder.setVisible(R.id.tv_car_status, false);
            viewHolder.setVisible(R.id.item_driver_my_car__change, false);
        } else if (item.getVehicleStatus() == -1) { // 驳回
            viewHolder.setVisible(R.id.item_driver_my_car__status__reviewing, false);
            changeCarView.setVisibility(View.VISIBLE);

            viewHolder.setVisible(R.id.tv_car_status, false);
            viewHolder.setVisible(R.id.item_driver_my_car__change, true);
        }
    }

    private void setLevelUpBg(TextView textView, VehicleInfo item) {
        // The level-up entry exists only on the dravino channel build and is hidden on every other
        // channel.
        if (!TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            textView.setVisibility(View.GONE);
            return;
        }

        // Even on that channel the entry appears only for an approved vehicle whose business type
        // is 2.
        if (item.getVehicleStatus() == 3 && item.getVehicleBizType() == 2) { // 通过
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The warning is a boxed value, so null is checked first to avoid unboxing it; only a value of
     * 1 shows the tips view.
     */
    private void setTipsView(BaseViewHolder viewHolder, VehicleInfo item) {
        if (item.getCertificateUnusualWarning() == null) {
            viewHolder.setVisible(R.id.item_driver_my_car__tips, false);
            return;
        }
        if (item.getCertificateUnusualWarning() == 1) {
            viewHolder.setVisible(R.id.item_driver_my_car__tips, true);
        } else {
            viewHolder.setVisible(R.id.item_driver_my_car__tips, false);
        }
    }
}
