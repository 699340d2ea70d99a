/*
 * Binds a list of dictionary entries to rows that each show a plate-colour image over a selected
 * or transparent background. convert first paints the selection state from the item's isSelect
 * flag, then picks the image from its dictionary value, then attaches the item-child click
 * listener to the row layout. Selection is read only at bind time, so a changed flag appears only
 * after the row is bound again.
 */
package com.brinevan.logistics.adapter.user.register;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class VehicleNoColorAdapter extends BaseAdapter<DicValueInfo> {

    public VehicleNoColorAdapter(List<DicValueInfo> data) {
        super(R.layout.item_vehicle_no_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DicValueInfo item, int position) {
        setSelectView(helper, item);
        setVehicleNoColorView(helper, item);

        // 添加每一个控件的点击事件
        helper.setOnClickListener(R.id.item_vehicle_no_color__llt, new OnItemChildClickListener());
    }

    private void setSelectView(BaseViewHolder helper, DicValueInfo item) {
        LinearLayout mItemVehicleNoColorLlt = helper.getView(R.id.item_vehicle_no_color__llt);

        // Both branches set the background, so a row view bound again does not keep the selected
        // frame of an earlier item.
        if (item.isSelect()) {
            mItemVehicleNoColorLlt.setBackgroundResource(R.mipmap.vehicle_no_color_selected);
        } else {
            mItemVehicleNoColorLlt.setBackgroundColor(mItemVehicleNoColorLlt.getResources().getColor(R.color.transparent_bsul));
        }
    }

    /**
     * 设置车牌颜色
     */
    private void setVehicleNoColorView(BaseViewHolder helper, DicValueInfo item) {
        ImageView mItemVehicleNoColorImg = helper.getView(R.id.item_vehicle_no_color__img);
        // Only the listed dictionary values map to an image; any other value clears the drawable
        // rather than leaving the previously bound image in place.
        switch (item.getDicValue()) {
            case "1":
                mItemVehicleNoColorImg.setImageResource(R.mipmap.vehicle_no_color_blue);
                break;
            case "2":
                mItemVehicleNoColorImg.setImageResource(R.mipmap.vehicle_no_color_yellow);
                break;
            case "5":
                mItemVehicleNoColorImg.setImageResource(R.mipmap.vehicle_no_color_green);
                break;
            case "93":
                mItemVehicleNoColorImg.setImageResource(R.mipmap.vehicle_no_color_yellow_green);
                break;
            default:
                mItemVehicleNoColorImg.setImageDrawable(null);
                break;
        }
    }
}
