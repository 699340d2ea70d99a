/*
 * Binds each heat record to a selection row. The row shows the heat number, the weight, the
 * quantity and the section size in mm, plus one vehicle number shared by every row. A cancel
 * button's visibility is one flag for the whole list. Both shared values live in fields set
 * through setters, which only assign and do not rebind, so rows already drawn keep their old
 * values until they are bound again.
 */
package com.brinevan.logistics.adapter.waybill;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.MeltInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 功能:选择炉次
 */
public class SelectMeltNumberAdapter extends BaseAdapter<MeltInfo> {

    private boolean isShowCancel;
    private String vehicleNo;

    public SelectMeltNumberAdapter(List<MeltInfo> datas) {
        super(R.layout.item_select_melt_number, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeltInfo meltInfo, int position) {
        baseViewHolder.setText(R.id.item_select_melt_number__melt_no, meltInfo.getHeatNo());
        baseViewHolder.setText(R.id.item_select_melt_number__theory_weight, meltInfo.getWgt() +"");
        baseViewHolder.setText(R.id.item_select_melt_number__vehicle_no, vehicleNo);
        baseViewHolder.setText(R.id.item_select_melt_number__prod_quantity, meltInfo.getProdQty());
        baseViewHolder.setText(R.id.item_select_melt_number__section_type_memo, meltInfo.getSectionTypeMemo() + "mm");
        baseViewHolder.setVisible(R.id.item_select_melt_number__cancel, isShowCancel);
        baseViewHolder.setOnClickListener(R.id.item_select_melt_number__cancel, new OnItemChildClickListener());
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setShowCancel(boolean show) {
        this.isShowCancel = show;
    }
}
