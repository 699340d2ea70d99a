/*
 * Bottom sheet for choosing fuel in three linked levels, each shown in its own grid. The levels
 * are an oil type, one of that type's price details (oil numbers), and one of that detail's gas
 * guns. setData filters the types by the vehicle fuel code passed to the constructor and
 * preselects the first entry at every level. A tap at any level updates that level and resets the
 * levels below it to their first entry. It then reports the three current selections to the
 * listener, and the sheet stays open until its close button is tapped. The three lists and three
 * selection fields are shared state that every setter keeps in step.
 */
package com.brinevan.logistics.custom.dialog.oilandgas;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.GasGun;
import com.brinevan.bsul.bean.oilandgas.GasOilPriceDetail;
import com.brinevan.bsul.bean.oilandgas.OilTypeInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.oilandgas.OilTypeOilNoGasGunAdapter;
import com.brinevan.logistics.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

public class BottomDialogSelectOilTypeOilNoGasGun extends BottomDialog implements View.OnClickListener {

    /**
     * Fuel code read by getFilterData; the no-argument constructor leaves it at 0, which turns
     * filtering off.
     */
    private int mVehicleFuel;
    /**
     * 油品列表
     */
    private List<OilTypeInfo> mOilTypeList = new ArrayList<>();
    /**
     * 油号列表
     */
    private List<GasOilPriceDetail> mOilNoList = new ArrayList<>();
    /**
     * 油枪列表
     */
    private List<GasGun> mGasGunList = new ArrayList<>();
    /**
     * One adapter per level, each built over its own list here and attached to its grid in
     * bindView.
     */
    private OilTypeOilNoGasGunAdapter mOilTypeAdapter;
    private OilTypeOilNoGasGunAdapter mOilNoAdapter;
    private OilTypeOilNoGasGunAdapter mGasGunAdapter;
    /**
     * 选择的油品
     */
    private OilTypeInfo mSelectOilTypeInfo;
    /**
     * 选择的油号
     */
    private GasOilPriceDetail mSelectGasOilPriceDetail;
    /**
     * 选择的油枪
     */
    private GasGun mSelectGasGun;
    private RecyclerView mOilTypeRecyclerView;
    private RecyclerView mOilNoRecyclerView;
    private RecyclerView mGasGunRecyclerView;
    /**
     * Tip text taken from the layout; bindView recolours its important-note marker.
     */
    private TextView mTipsTV;

    private OnClickButtonListener listener;


    public BottomDialogSelectOilTypeOilNoGasGun() {
        mOilTypeAdapter = new OilTypeOilNoGasGunAdapter(mOilTypeList);
        mOilNoAdapter = new OilTypeOilNoGasGunAdapter(mOilNoList);
        mGasGunAdapter = new OilTypeOilNoGasGunAdapter(mGasGunList);
    }

    public BottomDialogSelectOilTypeOilNoGasGun(int vehicleFuel) {
        this.mVehicleFuel = vehicleFuel;
        mOilTypeAdapter = new OilTypeOilNoGasGunAdapter(mOilTypeList);
        mOilNoAdapter = new OilTypeOilNoGasGunAdapter(mOilNoList);
        mGasGunAdapter = new OilTypeOilNoGasGunAdapter(mGasGunList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_select_oil_type_oil_no_gas_gun;
    }

    @Override
    public void bindView(View v) {
        mTipsTV = v.findViewById(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__tips);
        // Runs right after the lookup, so it recolours the text the layout supplied.
        setContent(mTipsTV);
        v.findViewById(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__close).setOnClickListener(this);

        mOilTypeRecyclerView = v.findViewById(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__oil_type__recycler_view);
        // Each of the three grids uses four columns and scrolls vertically.
        mOilTypeRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mOilTypeAdapter.setOnRecyclerViewItemChildClickListener(mOilTypeRecyclerViewItemChildClickListener);
        mOilTypeRecyclerView.setAdapter(mOilTypeAdapter);

        mOilNoRecyclerView = v.findViewById(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__oil_no__recycler_view);
        mOilNoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mOilNoAdapter.setOnRecyclerViewItemChildClickListener(mOilNoRecyclerViewItemChildClickListener);
        mOilNoRecyclerView.setAdapter(mOilNoAdapter);

        mGasGunRecyclerView = v.findViewById(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__gas_gun__recycler_view);
        mGasGunRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mGasGunAdapter.setOnRecyclerViewItemChildClickListener(mGasGunRecyclerViewItemChildClickListener);
        mGasGunRecyclerView.setAdapter(mGasGunAdapter);
    }

    /**
     * Replaces the oil type list with the filtered input. If nothing survives the filter, only the
     * type grid is refreshed; the detail and gun lists and the three selection fields keep what
     * they held before. Otherwise the first type, its first price detail and that detail's first
     * gun become selected. Each level is read with get(0), so every type needs at least one detail
     * and every detail at least one gun.
     */
    public void setData(List<OilTypeInfo> list) {
        mOilTypeList.clear();
        mOilTypeList.addAll(getFilterData(mVehicleFuel, list));
        if (mOilTypeList.size() == 0) {
            mOilTypeAdapter.notifyDataSetChanged();
            return;
        }

        // Flags are cleared on every entry before one is set, so only index 0 stays marked even if
        // earlier selections left flags on these objects.
        for (OilTypeInfo info : mOilTypeList) {
            info.setSelect(false);
        }
        mOilTypeList.get(0).setSelect(true);
        mOilTypeAdapter.notifyDataSetChanged();
        mSelectOilTypeInfo = mOilTypeList.get(0);

        mOilNoList.clear();
        mOilNoList.addAll(mOilTypeList.get(0).getGasOilPriceDetails());
        for (GasOilPriceDetail d : mOilNoList) {
            d.setSelect(false);
        }
        mOilNoList.get(0).setSelect(true);
        mOilNoAdapter.notifyDataSetChanged();
        mSelectGasOilPriceDetail = mOilNoList.get(0);

        mGasGunList.clear();
        mGasGunList.addAll(mOilNoList.get(0).getGasGunList());
        for (GasGun gun : mGasGunList) {
            gun.setSelect(false);
        }
        mGasGunList.get(0).setSelect(true);
        mGasGunAdapter.notifyDataSetChanged();
        mSelectGasGun = mGasGunList.get(0);
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 条目点击事件
     */
    private BaseAdapter.OnRecyclerViewItemChildClickListener mOilTypeRecyclerViewItemChildClickListener = new BaseAdapter.OnRecyclerViewItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseAdapter baseAdapter, View view, int position) {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            switch (view.getId()) {
                // All three grids share this item view id; which level changes depends only on
                // which listener received the tap.
                case R.id.item_oil_type_oil_no_gas_gun__text:
                    setOilTypePosition(position);
                    toConfirm();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 条目点击事件
     */
    private BaseAdapter.OnRecyclerViewItemChildClickListener mOilNoRecyclerViewItemChildClickListener = new BaseAdapter.OnRecyclerViewItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseAdapter baseAdapter, View view, int position) {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.item_oil_type_oil_no_gas_gun__text:
                    setOilNoPosition(position);
                    toConfirm();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 条目点击事件
     */
    private BaseAdapter.OnRecyclerViewItemChildClickListener mGasGunRecyclerViewItemChildClickListener = new BaseAdapter.OnRecyclerViewItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseAdapter baseAdapter, View view, int position) {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.item_oil_type_oil_no_gas_gun__text:
                    setGasGunPosition(position);
                    toConfirm();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends all three current selections together, whichever level was tapped, and leaves the
     * sheet open.
     */
    private void toConfirm() {
        if (listener != null) {
            listener.confirm(mSelectOilTypeInfo, mSelectGasOilPriceDetail, mSelectGasGun);
        }
    }

    /**
     * An oil type tap marks the tapped type, then rebuilds the detail list from that type and the
     * gun list from its first detail, selecting index 0 in both. Any earlier oil number or gun
     * choice is discarded. For example, tapping type 2 after detail 1 and gun 3 were picked leaves
     * type 2, its detail 0 and that detail's gun 0 selected.
     */
    private void setOilTypePosition(int position) {
        for (OilTypeInfo info : mOilTypeList) {
            info.setSelect(false);
        }
        mOilTypeList.get(position).setSelect(true);
        mOilTypeAdapter.notifyDataSetChanged();
        mSelectOilTypeInfo = mOilTypeList.get(position);

        mOilNoList.clear();
        mOilNoList.addAll(mOilTypeList.get(position).getGasOilPriceDetails());
        for (GasOilPriceDetail d : mOilNoList) {
            d.setSelect(false);
        }
        mOilNoList.get(0).setSelect(true);
        mOilNoAdapter.notifyDataSetChanged();
        mSelectGasOilPriceDetail = mOilNoList.get(0);

        mGasGunList.clear();
        mGasGunList.addAll(mOilNoList.get(0).getGasGunList());
        for (GasGun gun : mGasGunList) {
            gun.setSelect(false);
        }
        mGasGunList.get(0).setSelect(true);
        mGasGunAdapter.notifyDataSetChanged();
        mSelectGasGun = mGasGunList.get(0);
    }

    /**
     * An oil number tap keeps the oil type, marks the tapped detail and resets the gun list to
     * that detail's guns with the first one selected.
     */
    private void setOilNoPosition(int position) {
        for (GasOilPriceDetail d : mOilNoList) {
            d.setSelect(false);
        }
        mOilNoList.get(position).setSelect(true);
        mOilNoAdapter.notifyDataSetChanged();
        mSelectGasOilPriceDetail = mOilNoList.get(position);

        mGasGunList.clear();
        mGasGunList.addAll(mOilNoList.get(position).getGasGunList());
        for (GasGun gun : mGasGunList) {
            gun.setSelect(false);
        }
        mGasGunList.get(0).setSelect(true);
        mGasGunAdapter.notifyDataSetChanged();
        mSelectGasGun = mGasGunList.get(0);
    }

    /**
     * A gun tap changes only the gun level; the oil type and oil number stay as they were.
     */
    private void setGasGunPosition(int position) {
        for (GasGun gun : mGasGunList) {
            gun.setSelect(false);
        }
        mGasGunList.get(position).setSelect(true);
        mGasGunAdapter.notifyDataSetChanged();
        mSelectGasGun = mGasGunList.get(position);
    }

    /**
     * A code of 0 or below returns the input list itself, unfiltered. Codes 1 and 3 drop oil type
     * 3, code 2 drops types 1 and 2, and any other code keeps everything. For example, types [1,
     * 2, 3] give [1, 2] for code 1, [3] for code 2 and all three for code 4.
     */
    private List<OilTypeInfo> getFilterData(int vehicleFuel, List<OilTypeInfo> data) {
        if (vehicleFuel <= 0) {
            return data;
        }
        List<OilTypeInfo> list = new ArrayList<>();
        for (OilTypeInfo info : data) {
            if (vehicleFuel == 1 || vehicleFuel == 3) {
                if (info.getOilType() != 3) {
                    list.add(info);
                }
            } else if (vehicleFuel == 2) {
                if (info.getOilType() == 1 || info.getOilType() == 2) {
                    continue;
                }
                list.add(info);
            } else {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Colours the first 重要说明： in the text blue_2094FB. The 5 added to the index is that marker's
     * length in characters. Text without the marker is set back with no span.
     */
    private void setContent(TextView textview) {
        String msg = textview.getText().toString();
        int colorIndex = msg.indexOf("重要说明：");
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        ForegroundColorSpan span;
        if (colorIndex >= 0) {
            span = new ForegroundColorSpan(ContextCompat.getColor(textview.getContext(), R.color.blue_2094FB));
            builder.setSpan(span, colorIndex, colorIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textview.setText(builder);
    }

    /**
     * Receives the type, detail and gun selected at the moment of the tap. Because the setters
     * rebuild each lower list from the level above, the gun belongs to the detail and the detail
     * to the type.
     */
    public interface OnClickButtonListener {

        void confirm(OilTypeInfo selectOilTypeInfo, GasOilPriceDetail selectGasOilPriceDetail, GasGun selectGasGun);
    }
}
