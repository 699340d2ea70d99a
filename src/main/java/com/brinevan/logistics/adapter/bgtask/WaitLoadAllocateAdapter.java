/*
 * Binds not-yet-loaded allocation lines and lets the driver enter an appointed weight for each
 * line. Each row shows the remaining weight (plan minus forecast) and an expandable input area
 * that starts open only when the item already has an appointed weight. Confirming a weight
 * validates it, writes it to the item, appends the item to the selection list supplied through
 * setSelectList, and posts RefreshWaitLoadAllocateEvent on the default EventBus. The selection
 * list is shared by reference with the caller and must be set before any allocation is confirmed.
 */
package com.brinevan.logistics.adapter.bgtask;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bgtask.LoadAllocateInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.event.bgtask.RefreshWaitLoadAllocateEvent;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
待加载配货Adapter
 */
public class WaitLoadAllocateAdapter extends BaseAdapter<LoadAllocateInfo> {

    /**
     * Items with a confirmed weight, held by reference, so additions made here are seen by whoever
     * passed the list in; the duplicate check also reads it.
     */
    private List<LoadAllocateInfo> mSelectList;

    public WaitLoadAllocateAdapter(List<LoadAllocateInfo> mDatas) {
        super(R.layout.item_wait_load_allocate, mDatas);
    }

    public void setSelectList(List<LoadAllocateInfo> selectList) {
        mSelectList = selectList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LoadAllocateInfo item, int position) {
        helper.setText(R.id.item_wait_load_allocate__order_no_time, item.getOrderNoTime());
        helper.setText(R.id.item_wait_load_allocate__customer_name, item.getClientName());

        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());

        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address, (TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName()) +
                (TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName()) +
                (TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr()));

        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address,
                !TextUtils.isEmpty(item.getUnloadingPlaceName()) ? item.getUnloadingPlaceName() : "-");

        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address, (TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName()) +
                (TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName()) +
                (TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? "" : item.getUnloadingDetailAdr()));

        helper.setText(R.id.item_wait_load_allocate__specs, item.getSpcMark());
        // Remaining weight is plandeliwet minus forecastWeight, truncated to two decimals and
        // followed by the ton unit, e.g. 30 and 12.5 give 17.50.
        helper.setText(R.id.item_wait_load_allocate__remain_weight,
                item.getPlandeliwet().subtract(item.getForecastWeight()).setScale(2, BigDecimal.ROUND_DOWN).toString() + "吨");

        setExpandView(helper, item);

        // Setting an empty string, rather than skipping the call, keeps the field's text tied to
        // this item when no weight is appointed.
        helper.setText(R.id.item_wait_load_allocate__to_allocate__appoint_weight,
                item.getbAppointWeight() != null ?
                        item.getbAppointWeight().setScale(2, BigDecimal.ROUND_DOWN).toString() : "");
        setWaitLoadAllocateStatusView(helper, item);

        //预估量分配
        helper.setOnClickListener(R.id.item_wait_load_allocate__to_allocate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when AppUtils.isFastDoubleClick() reports a rapid repeat, so a
                // quick second tap does not run the allocation again.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }

                setAppointWeight(helper, item);
            }
        });

        //展开/折叠按钮
        helper.setOnClickListener(R.id.item_wait_load_allocate__down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fast-click guard as on the allocate button.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }

                onClickDownOrUp(helper, item);
            }
        });

        //仅最后一条显示底部分割线
        helper.setVisible(R.id.item_task_load_allocate__line, getData().size() - 1 == position ? true : false);
    }

    /**
     * 展开/折叠，已分配时展开
     *
     * @param helper
     * @param item
     */
    private void setExpandView(BaseViewHolder helper, LoadAllocateInfo item) {
        LinearLayout expandLayout = (LinearLayout) helper.getView(R.id.item_wait_load_allocate__expand__llt);
        ImageView downImg = (ImageView) helper.getView(R.id.item_wait_load_allocate__down);
        // The initial state comes from the data: no appointed weight means collapsed with a down
        // arrow, otherwise expanded with an up arrow.
        if (item.getbAppointWeight() == null) {
            expandLayout.setVisibility(View.GONE);
            downImg.setImageResource(R.drawable.icon_outline_arrow_drop_down);
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            downImg.setImageResource(R.drawable.icon_outline_arrow_drop_up);
        }
    }

    /**
     * 待加载配货：设置已分配或未分配状态显示
     *
     * @param helper
     * @param item
     */
    private void setWaitLoadAllocateStatusView(BaseViewHolder helper, LoadAllocateInfo item) {
        TextView statusText = (TextView) helper.getView(R.id.item_wait_load_allocate__allocate_status);
        // INVISIBLE keeps the label's space, so the row layout does not shift once a weight is
        // assigned.
        if (item.getbAppointWeight() == null)
            statusText.setVisibility(View.INVISIBLE);
        else
            statusText.setVisibility(View.VISIBLE);
    }

    private void onClickDownOrUp(BaseViewHolder helper, LoadAllocateInfo item) {
        LinearLayout expandLayout = (LinearLayout) helper.getView(R.id.item_wait_load_allocate__expand__llt);
        ImageView downImg = (ImageView) helper.getView(R.id.item_wait_load_allocate__down);
        // Toggles from the current view visibility, not from the data, so the next bind resets the
        // state back to what setExpandView derives.
        if (expandLayout.getVisibility() == View.VISIBLE) {
            expandLayout.setVisibility(View.GONE);
            downImg.setImageResource(R.drawable.icon_outline_arrow_drop_down);
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            downImg.setImageResource(R.drawable.icon_outline_arrow_drop_up);
        }
    }

    /**
     * 设置预估量
     */
    private void setAppointWeight(BaseViewHolder helper, LoadAllocateInfo info) {
        //同一个订单项次不能重复分配
        if (checkSameOrderNoTimeExistAppointWeight(info)) {
            ToastUtils.showShortToast("同个订单项次不能重复分配");
            return;
        }

        // Checks run in order: duplicate, empty, number format, zero remaining, then exceeding the
        // remaining amount; the first failure shows a toast and changes nothing.
        String appointWeight = ((EditText) helper.getView(R.id.item_wait_load_allocate__to_allocate__appoint_weight)).getText().toString().trim();
        if (TextUtils.isEmpty(appointWeight)) {
            ToastUtils.showShortToast("请填写预估量");
            return;
        }

        // Must stay before any new BigDecimal(appointWeight), which throws NumberFormatException
        // on text it cannot parse.
        if (!StringUtils.isNumValue(appointWeight)) {
            ToastUtils.showShortToast("格式不对，请填写正确的预估量");
            return;
        }

        if ((info.getPlandeliwet().subtract(info.getForecastWeight())).doubleValue() == 0) {
            ToastUtils.showShortToast("剩余量为0不能分配");
            return;
        }

        // Accepts weights up to the remaining amount: with 17.5 remaining, 17.5 passes (difference
        // 0) and 20 fails (difference -2.5).
        if ((info.getPlandeliwet().subtract(info.getForecastWeight())).subtract(new BigDecimal(appointWeight)).doubleValue() < 0) {
            ToastUtils.showShortToast("预估量不能大于剩余量");
            return;
        }

        // The weight is set before the item is added, so the duplicate check later finds a
        // non-null weight on it; mSelectList must not be null at this point.
        info.setbAppointWeight(new BigDecimal(appointWeight));
        mSelectList.add(info);
        //显示已分配状态
        helper.setVisible(R.id.item_wait_load_allocate__allocate_status, true);
        //刷新已分配列表
        EventBus.getDefault().post(new RefreshWaitLoadAllocateEvent());
    }

    /**
     * 判断同个订单项次有分配的
     *
     * @param info1
     * @return
     */
    private boolean checkSameOrderNoTimeExistAppointWeight(LoadAllocateInfo info1) {
        //可能未分配过任何一条，直接返回不重复
        if (mSelectList == null || mSelectList.size() == 0)
            return false;

        //遍历已分配列表
        for (LoadAllocateInfo info2 : mSelectList) {
            //判断条件：订单item项次、订单item项次的主键Id
            if (TextUtils.equals(info2.getOrderNoTime(), info1.getOrderNoTime()) &&
                    TextUtils.equals(info2.getEntrustmentGroupDeliveryReleaseId(), info1.getEntrustmentGroupDeliveryReleaseId())) {
                //预估量不为空
                if (info2.getbAppointWeight() != null)
                    return true;
            }
        }
        // Reached when no selected item matches both the order item and the release id with a
        // non-null weight; a match that has no weight does not block allocation.
        return false;
    }

}
