/*
 * Shows a two-column grid of plate-colour options, lets the user pick exactly one, and returns it
 * to a listener on confirm. The adapter and its click listener are built at construction around
 * mList, so setData can refill the list before or after bindView. Selection is held in two places
 * kept in step: the select flag on each DicValueInfo and the index mPosition, where -1 means
 * nothing is chosen. toConfirm refuses to close until an index is set.
 */
package com.brinevan.logistics.custom.dialog.user;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.register.VehicleNoColorAdapter;
import com.brinevan.logistics.custom.recyclerview.GridSpacingItemDecoration;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

public class BottomDialogSelectVehicleNoColor extends BottomDialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * The same list instance the adapter is constructed with; it is refilled in place and never
     * replaced.
     */
    private List<DicValueInfo> mList = new ArrayList<>();
    private int mPosition = -1;

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.bottom_dialog_select_vehicle_no_color__cancel).setOnClickListener(this);
        view.findViewById(R.id.bottom_dialog_select_vehicle_no_color__confirm).setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.bottom_dialog_select_vehicle_no_color__recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_15);
        // The decoration's column count matches the layout manager's 2 columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemChildClickListener(recyclerViewItemChildClickListener);
    }

    /**
     * Initialised at construction, before bindView runs, so bindView can attach it and setData can
     * notify it.
     */
    private VehicleNoColorAdapter mAdapter = new VehicleNoColorAdapter(mList);

    private BaseAdapter.OnRecyclerViewItemChildClickListener recyclerViewItemChildClickListener = new BaseAdapter.OnRecyclerViewItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseAdapter adapter, View itemView, int position) {
            switch (itemView.getId()) {
                case R.id.item_vehicle_no_color__llt:
                    // Clears every flag before setting the tapped one, so at most one item stays
                    // selected; notifyDataSetChanged then redraws all items.
                    for (int i=0; i<mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                    mList.get(position).setSelect(true);
                    mPosition = position;
                    mAdapter.notifyDataSetChanged();
                    break;
                default:

                    break;
            }
        }
    };

    private void initListData() {
        DicValueInfo dicValueInfo0 = new DicValueInfo();
        dicValueInfo0.setDicValue("1");
        DicValueInfo dicValueInfo1 = new DicValueInfo();
        dicValueInfo1.setDicValue("2");
        DicValueInfo dicValueInfo2 = new DicValueInfo();
        dicValueInfo2.setDicValue("5");
        DicValueInfo dicValueInfo3 = new DicValueInfo();
        dicValueInfo3.setDicValue("93");

        mList.add(dicValueInfo0);
        mList.add(dicValueInfo1);
        mList.add(dicValueInfo2);
        mList.add(dicValueInfo3);
    }

    /**
     * Copies the references in data into mList, so the select flags set here also change the
     * caller's objects. Matching is by getValueLabel, and if several entries share the label the
     * last one wins. For example, labels A, B, C with a preselected B give mPosition 1; a null
     * preselection or no match leaves it at -1.
     */
    public void setData(List<DicValueInfo> data, DicValueInfo dicValueInfo) {
        mList.clear();
        mList.addAll(data);
        mPosition = -1;

        for (int i=0; i<mList.size(); i++) {
            mList.get(i).setSelect(false);
        }
        if (dicValueInfo != null) {
            for (int i = 0; i< mList.size(); i++) {
                if (TextUtils.equals(dicValueInfo.getValueLabel(), mList.get(i).getValueLabel())) {
                    mList.get(i).setSelect(true);
                    mPosition = i;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // 解决按钮重复点击
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.bottom_dialog_select_vehicle_no_color__cancel:
                dismiss();
                break;
            case R.id.bottom_dialog_select_vehicle_no_color__confirm:
                toConfirm();
                break;
            default:

                break;
        }
    }

    private void toConfirm() {
        // Nothing selected: show a toast and keep the dialog open.
        if (mPosition == -1) {
            ToastUtils.showShortToast("请选择车牌颜色");
            return;
        }

        // Passes the list item itself, select flag included; dismiss runs even when no listener is
        // set.
        if (listener != null) {
            listener.confirm(mList.get(mPosition));
        }
        dismiss();
    }

    //=============================OnClickButtonListener===============================================

    private OnClickButtonListener listener;

    public interface OnClickButtonListener {
        void confirm(DicValueInfo dicValueInfo);
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_select_vehicle_no_color;
    }
}
