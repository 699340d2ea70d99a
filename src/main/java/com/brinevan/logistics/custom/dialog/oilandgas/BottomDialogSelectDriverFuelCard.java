/*
 * Bottom sheet that lists the driver's fuel cards vertically and reports the one tapped. setData
 * appends cards to mList, the list the adapter was built with, and setSelect can pre-mark a card
 * by wallet id. bindView is called by the BottomDialog base with the inflated layout and attaches
 * the adapter and click handlers. Tapping a row clears every flag and marks that row. It then
 * hands the first marked card to the listener and closes the sheet.
 */
package com.brinevan.logistics.custom.dialog.oilandgas;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.DriverFuelCardInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.oilandgas.DriverFuelCardAdapter;
import com.brinevan.logistics.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

public class BottomDialogSelectDriverFuelCard extends BottomDialog implements View.OnClickListener {

    private List<DriverFuelCardInfo> mList = new ArrayList<>();
    private DriverFuelCardAdapter mAdapter;

    private RecyclerView recyclerView;
    private OnClickButtonListener listener;

    public BottomDialogSelectDriverFuelCard() {
        // The adapter is built here rather than in bindView, so setData and setSelect can change
        // mList before the view is bound.
        mAdapter = new DriverFuelCardAdapter(mList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_select_driver_fuel_card;
    }

    @Override
    public void bindView(View v) {
        recyclerView = v.findViewById(R.id.bottom_dialog_select_driver_fuel_card__recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The row listener is a field initialiser, so it already exists when bindView hands it to
        // the adapter.
        mAdapter.setOnRecyclerViewItemChildClickListener(recyclerViewItemChildClickListener);
        recyclerView.setAdapter(mAdapter);
        v.findViewById(R.id.bottom_dialog_select_driver_fuel_card__close).setOnClickListener(this);
    }

    /**
     * Appends without clearing, so a second call lists the same cards again after the first batch.
     */
    public void setData(List<DriverFuelCardInfo> list) {
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks only the first card whose wallet id equals info's, comparing long values rather than
     * Long objects. Other flags are left as they were, and when nothing matches nothing changes.
     */
    public void setSelect(DriverFuelCardInfo info) {
        for (DriverFuelCardInfo cardInfo : mList) {
            if (cardInfo.getDriverWalletId().longValue() == info.getDriverWalletId().longValue()) {
                cardInfo.setSelect(true);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bottom_dialog_select_driver_fuel_card__close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 条目点击事件
     */
    private BaseAdapter.OnRecyclerViewItemChildClickListener recyclerViewItemChildClickListener = new BaseAdapter.OnRecyclerViewItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseAdapter baseAdapter, View view, int position) {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.item_driver_fuel_card__llt:
                    selectPosition(position);
                    // The order matters: selectPosition must mark the tapped card before toConfirm
                    // searches for a marked one.
                    toConfirm();
                    break;
                default:
                    break;
            }
        }
    };

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the first card whose flag is set; after selectPosition that is the tapped card. If
     * no flag is set, nothing is reported and the sheet stays open.
     */
    private void toConfirm() {
        for (DriverFuelCardInfo info : mList) {
            if (!info.isSelect()) {
                continue;
            }
            if (listener != null) {
                listener.confirm(info);
            }
            dismiss();
            break;
        }
    }

    /**
     * Clears every flag first so exactly one card ends up marked. The position comes from the
     * adapter and must be inside mList.
     */
    private void selectPosition(int position) {
        for (DriverFuelCardInfo info : mList) {
            info.setSelect(false);
        }
        mList.get(position).setSelect(true);
        mAdapter.notifyDataSetChanged();
    }

    public interface OnClickButtonListener {

        void confirm(DriverFuelCardInfo info);
    }
}
