/*
 * Supplies keyword tags to a FlowLayout from DB_GasStation_Search records, creating one styled
 * TextView per keyword. The constructor's list is kept by reference. setNewData and addData change
 * it in place, then call notifyChange so the layout rebuilds. setCheckedPosition toggles a tracked
 * checked position.
 */
package com.brinevan.logistics.adapter.oilandgas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.renj.flowlayout.FlowLayout;
import com.renj.flowlayout.FlowLayoutAdapter;
import com.brinevan.bsul.bean.db.DB_GasStation_Search;
import com.brinevan.logistics.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GasStationSearchKeywordAdapter extends FlowLayoutAdapter {
    private List<DB_GasStation_Search> dataList;

    public GasStationSearchKeywordAdapter(List<DB_GasStation_Search> dataList) {
        this.dataList = dataList;
    }

    /**
     * -1 means nothing is checked.
     */
    private int mCheckedPosition = -1;

    /**
     * Passing the same position twice clears the check. For example, 2 sets 2, 2 again returns to
     * -1, and 5 moves the check to 5.
     */
    public void setCheckedPosition(int position) {
        //如果是点击的同一个，则取消勾选
        if (mCheckedPosition == position) {
            //取消勾选操作
            mCheckedPosition = -1;
        } else {
            mCheckedPosition = position;
        }
        notifyChange();
    }

    /**
     * 设置新数据（重置view集合）
     *
     * @param data 数据集
     */
    public void setNewData(List<DB_GasStation_Search> data) {
        if (data != null) {
            // A null list is created here. Otherwise the existing list, possibly the caller's own,
            // is cleared and refilled. A null argument changes nothing and sends no notification.
            if (dataList == null) {
                dataList = new ArrayList<>();
            } else {
                dataList.clear();
            }
            dataList.addAll(data);
            notifyChange();
        }
    }

    /**
     * 添加数据集合（刷新view集合）
     *
     * @param data 数据集
     */
    public void addData(List<DB_GasStation_Search> data) {
        if (data != null) {
            // Unlike setNewData, this does nothing when no list exists yet.
            if (dataList != null) {
                dataList.addAll(data);
                notifyChange();
            }
        }
    }


    @Override
    protected View createView(Context context, FlowLayout parent, int position) {
        TextView tag = new TextView(context);
        tag.setText(dataList.get(position).getKeyword());
        tag.setTextSize(12f);
        tag.setTextColor(context.getResources().getColor(R.color.black_dan));
        tag.setBackgroundResource(R.drawable.shape_bg_grey_e5e5e5_r_15);
        tag.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        // Padding is 10 dp left and right and 4 dp top and bottom, converted to pixels for the
        // current density.
        tag.setPadding(DensityUtils.dp2px(context, 10),
                DensityUtils.dp2px(context, 4),
                DensityUtils.dp2px(context, 10),
                DensityUtils.dp2px(context, 4));
        return tag;
    }

    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing or empty list instead of indexing into it.
        return null == dataList || dataList.size() == 0 ? null : dataList.get(position);
    }
}
