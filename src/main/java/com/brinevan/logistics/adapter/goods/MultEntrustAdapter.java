/*
 * Fills each entrust row from a GoodsInfo; convert calls one helper per section of the row. The
 * main task id, set through setMainTaskId, switches rows into carrier mode. Carrier mode shows the
 * carrier driver price and the carrier suffix on the order number, and it hides the service amount
 * and the remaining weight. The helpers set both the shown and the hidden state of their views, so
 * a recycled row does not keep the previous item's visibility or text. Changing the main task id
 * affects only rows bound after the change.
 */
package com.brinevan.logistics.adapter.goods;

import android.text.TextUtils;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.goods.WorkLoadInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.math.BigDecimal;
import java.util.List;

public class MultEntrustAdapter extends BaseAdapter<GoodsInfo> {

    /**
     * Only whether this is null matters: null selects platform or production mode, and any
     * non-null value selects carrier mode. Its value is never read.
     */
    private Long mMainTaskId;

    public MultEntrustAdapter(List<GoodsInfo> data) {
        super(R.layout.item_mult_entrust, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsInfo item, int position) {
        setUnitPriceAndOrderIdView(holder, item);
        setChargeUnitView(holder, item);
        setServiceAmountView(holder, item);
        setLoadAndUnloadPlaceView(holder, item);
        setGoodsNameView(holder, item);
        setGoodsOwnerView(holder, item);
        setWeightAndBalanceView(holder, item);
        holder.setText(R.id.item_mult_entrust__goods__client_name, item.getLoadingContact());
        setLoadDateView(holder, item);
        setWorkLoadInfoView(holder, item);
        // Taps on the call-client view go to the base adapter's child-click listener, as the other
        // row actions do.
        holder.setOnClickListener(R.id.item_mult_entrust__goods__call_client, new OnItemChildClickListener());
        // The divider is hidden on the last item. For example, with a data size of 5, position 4
        // has no line.
        holder.setVisible(R.id.item_mult_entrust__line, getData().size() - 1 != position);
    }

    /**
     * Triggers no redraw itself, so rows already on screen keep their old mode until they are
     * bound again.
     */
    public void setMainTaskId(Long mainTaskId) {
        mMainTaskId = mainTaskId;
    }

    /**
     * 设置单价及委托单号
     *
     * @param holder
     * @param item
     */
    private void setUnitPriceAndOrderIdView(BaseViewHolder holder, GoodsInfo item) {
        TextView tv_order_id = holder.getView(R.id.item_mult_entrust__order_id);
        TextView tv_price = holder.getView(R.id.item_mult_entrust__price__unit_price);
        // Carrier mode ignores bizType and shows the carrier driver price instead of the
        // transaction price.
        if (mMainTaskId != null) {
            tv_order_id.setText("委托单：" + item.getEntrustmentFormNo() + "(承运商)");//委托单号
            tv_price.setText(item.getCarrierDriverPrice() + "");//承运商司机单价
        } else {
            // bizType 5 gets the production suffix and every other value gets the platform suffix.
            // Both show the transaction price; for example, form ABC with bizType 5 gives
            // "委托单：ABC(生产)".
            if (item.getBizType() == 5) {
                tv_price.setText(item.getTransactionPrice() + "");
                tv_order_id.setText("委托单：" + item.getEntrustmentFormNo() + "(生产)");//委托单号
            } else {
                tv_price.setText(item.getTransactionPrice() + "");
                tv_order_id.setText("委托单：" + item.getEntrustmentFormNo() + "(平台)");//委托单号
            }
        }
    }

    /**
     * 设置计费单位
     *
     * @param holder
     * @param item
     */
    private void setChargeUnitView(BaseViewHolder holder, GoodsInfo item) {
        TextView tv_charge_unit = holder.getView(R.id.item_mult_entrust__charge_unit);
        // Any mode other than 1, 2, 4, 5 or 6 clears the text, so a recycled view shows no unit
        // from a previous row.
        switch (item.getDriverPricingMode()) {
            case 1://元 / 吨
                tv_charge_unit.setText("元/吨");
                break;
            case 2://元/ 台班
                tv_charge_unit.setText("元/台班");
                break;
            case 4://元 / 车
                tv_charge_unit.setText("元/车");
                break;
            case 5://油费
                tv_charge_unit.setText("元/升");
                break;
            case 6://元 / 车次
                tv_charge_unit.setText("元/车次");
                break;
            default:
                tv_charge_unit.setText("");
                break;
        }
    }

    /**
     * The service amount shows only when all of these hold: the row is not in carrier mode, the
     * partner pay type is 2, and the amount is non-null and non-zero.
     */
    private void setServiceAmountView(BaseViewHolder holder, GoodsInfo item) {
        if (mMainTaskId != null) {
            holder.setVisible(R.id.item_mult_entrust__service_amount__llt, false);
            return;
        }
        // The null check comes first because `!= 2` unboxes the value, and a null pay type would
        // otherwise throw.
        if (item.getPartnerPayType() == null || item.getPartnerPayType() != 2) {
            holder.setVisible(R.id.item_mult_entrust__service_amount__llt, false);
        } else {
            // Comparing doubleValue to 0 treats 0 and 0.00 alike, which BigDecimal.equals would
            // not. For example, 15.678 shows as "15.67" after the truncating setScale.
            if (item.getServiceAmount() == null || item.getServiceAmount().doubleValue() == 0) {
                holder.setVisible(R.id.item_mult_entrust__service_amount__llt, false);
            } else {
                holder.setVisible(R.id.item_mult_entrust__service_amount__llt, true);
                holder.setText(R.id.item_mult_entrust__service_amount__price, item.getServiceAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
            }
        }
    }

    /**
     * 设置装卸货地
     *
     * @param item
     * @param helper
     */
    private void setLoadAndUnloadPlaceView(BaseViewHolder helper, GoodsInfo item) {
        // A short place name falls back to "-". The detailed address joins city, district and
        // detail with no separators and skips missing parts, so city "A", no district and detail
        // "B" give "AB". If all three are missing the line is empty, not "-".
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address, TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());
        StringBuilder loadingCarPlace = new StringBuilder();//装车详细地址
        loadingCarPlace.append(TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName());//拼接装卸货地的市
        loadingCarPlace.append(TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName());//拼接市之后的狭义的区
        loadingCarPlace.append(TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr());//拼接具体地址
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address, loadingCarPlace.toString());

        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address, TextUtils.isEmpty(item.getUnloadingPlaceName()) ? "-" : item.getUnloadingPlaceName());
        StringBuilder unloadingCarPlace = new StringBuilder();//卸货详细地址
        unloadingCarPlace.append(TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName());//拼接装卸货地的市
        unloadingCarPlace.append(TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName());//拼接市之后的狭义的区
        unloadingCarPlace.append(TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? "" : item.getUnloadingDetailAdr());//拼接具体地址
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address, unloadingCarPlace.toString());
    }

    /**
     * 设置产品名称
     *
     * @param holder
     * @param item
     */
    private void setGoodsNameView(BaseViewHolder holder, GoodsInfo item) {
        // Only the value 1 appends the hot-delivery marker; any other value shows the plain goods
        // item name.
        if (item.getWheHotDelivery() == 1) {
            holder.setText(R.id.item_mult_entrust__goods__goods_name, item.getGoodsItemName() + "（热送）");
        } else {
            holder.setText(R.id.item_mult_entrust__goods__goods_name, item.getGoodsItemName());
        }
    }

    /**
     * 设置货主
     *
     * @param holder
     * @param item
     */
    private void setGoodsOwnerView(BaseViewHolder holder, GoodsInfo item) {
        // The owner block is hidden when the owner is null or empty, so a recycled row does not
        // show a stale owner.
        if (TextUtils.isEmpty(item.getGoodsOwner())) {
            holder.setVisible(R.id.item_mult_entrust__goods__goods_owner__llt, false);
        } else {
            holder.setVisible(R.id.item_mult_entrust__goods__goods_owner__llt, true);
            holder.setText(R.id.item_mult_entrust__goods__goods_owner, item.getGoodsOwner());
        }
    }

    /**
     * 设置数量跟吨位
     *
     * @param item
     * @param holder
     */
    private void setWeightAndBalanceView(BaseViewHolder holder, GoodsInfo item) {
        // The weight block appears only for bizType 1. The remaining-weight block also needs
        // platform mode, meaning no main task id; all other bizTypes hide both blocks.
        if (item.getBizType() == 1) {
            holder.setVisible(R.id.item_mult_entrust__goods__goods_weight__llt, true);
            holder.setText(R.id.item_mult_entrust__goods__goods_weight, item.getGoodsWeight() + "");
            if (mMainTaskId == null) {
                holder.setVisible(R.id.item_mult_entrust__goods__goods_balance_weight__llt, true);
                // A negative remainder is clamped to the display text "0.0". For example, -2.5
                // shows "0.0" and 3.0 shows "3.0".
                if (item.getRemainingGoodsWeight() < 0) {
                    holder.setText(R.id.item_mult_entrust__goods__goods_balance_weight, "0.0");
                } else {
                    holder.setText(R.id.item_mult_entrust__goods__goods_balance_weight, item.getRemainingGoodsWeight() + "");
                }
            } else {
                holder.setVisible(R.id.item_mult_entrust__goods__goods_balance_weight__llt, false);
            }
        } else {
            holder.setVisible(R.id.item_mult_entrust__goods__goods_weight__llt, false);
            holder.setVisible(R.id.item_mult_entrust__goods__goods_balance_weight__llt, false);
        }
    }

    /**
     * 设置LoadDate相关
     *
     * @param holder
     * @param item
     */
    private void setLoadDateView(BaseViewHolder holder, GoodsInfo item) {
        // With no end time, one date is shown through SwitchCreateTime. Otherwise both ends go
        // through SwitchCreateTime2 and are joined by "至".
        if (TextUtils.isEmpty(item.getLoadingDateEndTime())) {
            holder.setText(R.id.item_mult_entrust__goods__load_date, DateUtils.SwitchCreateTime(item.getLoadingDate()));
        } else {
            holder.setText(R.id.item_mult_entrust__goods__load_date, DateUtils.SwitchCreateTime2(item.getLoadingDate()) + "至" + DateUtils.SwitchCreateTime2(item.getLoadingDateEndTime()));
        }
    }

    /**
     * 设置车辆预约信息
     *
     * @param holder
     * @param item
     */
    private void setWorkLoadInfoView(BaseViewHolder holder, GoodsInfo item) {
        // The block is hidden when the list is null or empty. Otherwise each entry's order time
        // goes on its own line, with newlines only between entries, so 3 entries produce 2
        // newlines.
        if (item.getEntrustmentDeliveryReleaseDTOList() == null || item.getEntrustmentDeliveryReleaseDTOList().size() == 0) {
            holder.setVisible(R.id.item_mult_entrust__order_no_time__llt, false);
        } else {
            holder.setVisible(R.id.item_mult_entrust__order_no_time__llt, true);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < item.getEntrustmentDeliveryReleaseDTOList().size(); i++) {
                sb.append(item.getEntrustmentDeliveryReleaseDTOList().get(i).getOrderNoTime());
                if (i != item.getEntrustmentDeliveryReleaseDTOList().size() - 1) {
                    sb.append("\n");
                }
            }
            holder.setText(R.id.item_mult_entrust__order_no_time, sb.toString());
        }
    }
}
