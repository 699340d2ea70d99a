/*
 * Binds each step of a waybill's tracking timeline into one item_tracking_point row. A row's look
 * depends on two things: the step's own fields (code, time, message, photo, status) and the single
 * WayDetailInfo shared by every row. convert runs a fixed chain of setters, and each one sets the
 * visibility, text or colour of its own part of the row. Taps on the interactive parts are routed
 * to OnItemChildClickListener. setWayDetailInfo must be called before rows bind, because
 * setPhotoView and setInfoLltView read the detail without a null check.
 */
package com.brinevan.logistics.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.business_logic.waybill.Logic_Waybill;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

/**
 * One row per TaskStatusList entry, all inflated from R.layout.item_tracking_point. Rows are drawn
 * as a vertical chain of dots joined by lines.
 */
public class TrackingPointV2Adapter extends BaseAdapter<TaskStatusList> {

    /**
     * Waybill-level data shared by every row; it stays null until setWayDetailInfo is called.
     * Several setters return early on null and leave their view as it was, while others
     * dereference the field directly.
     */
    WayDetailInfo wayDetailInfo;

    public TrackingPointV2Adapter(List<TaskStatusList> data) {
        // wayDetailInfo is not set here, so the adapter cannot bind rows until its setter has run.
        super(R.layout.item_tracking_point, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskStatusList item, int position) {

        TextView itemTrackingPointStatus = holder.getView(R.id.item_tracking_point__status);
        setStatusView(itemTrackingPointStatus, item);

        setChangeUnloadView(holder,item);

        TextView itemTrackingPointTime = holder.getView(R.id.item_tracking_point__time);
        setTimeView(itemTrackingPointTime, item);

        ImageView itemTrackingPointPhoto = holder.getView(R.id.item_tracking_point__photo);
        setPhotoView(itemTrackingPointPhoto, item);

        View itemTrackingPointPoint = holder.getView(R.id.item_tracking_point__point);
        setPointView(itemTrackingPointPoint, item);

        View itemTrackingPointLine = holder.getView(R.id.item_tracking_point__line);
        setLineView(itemTrackingPointLine, item, position);

        View itemTrackingPointSupplyUpload = holder.getView(R.id.item_tracking_point__supply_upload);
        setSupplyUploadView(itemTrackingPointSupplyUpload, item);

        View itemTrackingPointInfoLlt = holder.getView(R.id.item_tracking_point__info__llt);
        setInfoLltView(itemTrackingPointInfoLlt, item);

        setCarWeightView(holder,item);

        setAllWeightView(holder,item);

        setNetWeightView(holder,item);

        View itemTrackingPointReUpload = holder.getView(R.id.item_tracking_point__re_upload);
        setReuploadView(itemTrackingPointReUpload, item);

        //出门码状态
        setOutGateCodeContentView(holder, item);

        //显示加急单信息
        setHotSendInfoView(holder, item);

        //工作量确认单
        setWorkLoadNoView(holder, item);

        // These three listeners are attached on every row whatever the visibility of their views.
        // The change-unload, out-gate code, hot-send and work-load listeners are attached only
        // inside their setters, when those views are shown.
        holder.setOnClickListener(R.id.item_tracking_point__photo, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.item_tracking_point__re_upload, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.item_tracking_point__supply_upload, new OnItemChildClickListener());
    }


    /**
     * 状态名称
     */
    private void setStatusView(TextView textView, TaskStatusList item) {
        textView.setText(item.getStepName());

        // An empty step time marks a step not yet reached, which is drawn grey. A filled time is
        // drawn blue. setPointView and setLineView use the same test, so the text, dot and line of
        // a row agree.
        if (TextUtils.isEmpty(item.getStepTime())) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_grey_wheel));
        } else {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.common_blue));
        }
    }

    /**
     * 修改卸点入口view
     */
    private void setChangeUnloadView(BaseViewHolder holder, TaskStatusList item){
        TextView changeUnload = holder.getView(R.id.item_tracking_point__change_unload);
        // The change-unload entry exists only on step 4. It stays hidden when the detail is
        // missing or its task status is -1, when the step already has a time, or when
        // getUnloadingPlaceEnable is not exactly 1.
        if (item.getStepCode() == 4) {
            if (wayDetailInfo == null || wayDetailInfo.getTaskStatus() == -1) {
                changeUnload.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(item.getStepTime())) {
                changeUnload.setVisibility(View.GONE);
                return;
            }

            //卸点字段
            if (wayDetailInfo.getUnloadingPlaceEnable() == null || wayDetailInfo.getUnloadingPlaceEnable() != 1) {
                // A null getUnloadingPlaceEnable is treated the same as any value other than 1.
                changeUnload.setVisibility(View.GONE);
                return;
            }

            changeUnload.setVisibility(View.VISIBLE);
            // The click listener is attached only once every hiding check above has passed.
            holder.setOnClickListener(R.id.item_tracking_point__change_unload, new OnItemChildClickListener());
            // A null getWheUpdateForUnloading falls back to the same label as 0. Only the value 1
            // switches the text to "卸点已更改"; for example, 0 or 2 gives "更改卸点".
            if (wayDetailInfo.getWheUpdateForUnloading() == null) {
                changeUnload.setText("更改卸点");
            } else {
                changeUnload.setText(wayDetailInfo.getWheUpdateForUnloading() == 1 ? "卸点已更改" : "更改卸点");
            }

        } else {
            changeUnload.setVisibility(View.GONE);
        }

    }

    /**
     * 时间
     */
    private void setTimeView(TextView textView, TaskStatusList item) {
        //步骤13、14优先显示步骤信息
        if (item.getStepCode() == 13 || item.getStepCode() == 14) {
            // Steps 13 and 14 show the step message in preference to the time. Time plus message
            // gives the message in green. A message without a time gives the message in red. A
            // time without a message gives the formatted time in grey. Neither gives empty grey
            // text.
            if (!TextUtils.isEmpty(item.getStepTime()) && !TextUtils.isEmpty(item.getStepMsg())) {
                textView.setText(item.getStepMsg());
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.green_7FDD81));
            } else if (TextUtils.isEmpty(item.getStepTime()) && !TextUtils.isEmpty(item.getStepMsg())) {
                textView.setText(item.getStepMsg());
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_red));
            } else if (!TextUtils.isEmpty(item.getStepTime()) && TextUtils.isEmpty(item.getStepMsg())) {
                textView.setText(DateUtils.SwitchCreateTime(item.getStepTime()));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_grey_wheel));
            } else if (TextUtils.isEmpty(item.getStepTime()) && TextUtils.isEmpty(item.getStepMsg())) {
                textView.setText("");
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_grey_wheel));
            }
            // Returning here keeps steps 13 and 14 out of the general time path below.
            return;
        }
        // For every other step the time is formatted by DateUtils.SwitchCreateTime. When there is
        // no time the text is cleared and the colour is left as it was.
        if (!TextUtils.isEmpty(item.getStepTime())) {
            textView.setText(DateUtils.SwitchCreateTime(item.getStepTime()));
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_grey_wheel));
        } else {
            textView.setText("");
        }
    }

    /**
     * 照片
     */
    private void setPhotoView(ImageView imageView, TaskStatusList item) {
        // For bizType 1, 2 and 3 the rule is identical: a photo shows only on step 3 or 5 and only
        // when a URL exists. Glide shows icon_add_picture while loading and again if loading
        // fails.
        if(wayDetailInfo.getBizType() == 1){
            if (!TextUtils.isEmpty(item.getPhotoUrl()) && (item.getStepCode() == 3 || item.getStepCode() == 5)) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(item.getPhotoUrl())
                        .placeholder(R.drawable.icon_add_picture)
                        .error(R.drawable.icon_add_picture)
                        .into(imageView);
                return;
            }
        }

        if(wayDetailInfo.getBizType() == 2){
            if (!TextUtils.isEmpty(item.getPhotoUrl()) && (item.getStepCode() == 3 || item.getStepCode() == 5)) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(item.getPhotoUrl())
                        .placeholder(R.drawable.icon_add_picture)
                        .error(R.drawable.icon_add_picture)
                        .into(imageView);
                return;
            }
        }

        if(wayDetailInfo.getBizType() == 3){
            if (!TextUtils.isEmpty(item.getPhotoUrl()) && (item.getStepCode() == 3 || item.getStepCode() == 5)) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(item.getPhotoUrl())
                        .placeholder(R.drawable.icon_add_picture)
                        .error(R.drawable.icon_add_picture)
                        .into(imageView);
                return;
            }
        }

        // Under bizType 5, step 3 needs getWheLoadingBill to equal 1, step 5 needs
        // getWheHotDelivery not to equal 1, and step 102 needs only a URL. For example, step 5
        // with getWheHotDelivery equal to 1 falls through here and then ends up hidden below.
        if(wayDetailInfo.getBizType() == 5){
            if (item.getStepCode() == 3
                    && wayDetailInfo.getWheLoadingBill() == 1
                    && !TextUtils.isEmpty(item.getPhotoUrl())) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(item.getPhotoUrl())
                        .placeholder(R.drawable.icon_add_picture)
                        .error(R.drawable.icon_add_picture)
                        .into(imageView);
                return;
            } else if(item.getStepCode() == 5
                    && !TextUtils.isEmpty(item.getPhotoUrl())
                    && wayDetailInfo.getWheHotDelivery() != 1) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(item.getPhotoUrl())
                        .placeholder(R.drawable.icon_add_picture)
                        .error(R.drawable.icon_add_picture)
                        .into(imageView);
                return;
            } else if (item.getStepCode() == 102
                    && !TextUtils.isEmpty(item.getPhotoUrl())) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .load(item.getPhotoUrl())
                        .placeholder(R.drawable.icon_add_picture)
                        .error(R.drawable.icon_add_picture)
                        .into(imageView);
                return;
            }
        }

        // Steps 13 and 14 show their photo under any bizType, including one not handled above, as
        // long as a URL is present.
        if (item.getStepCode() == 13 && !TextUtils.isEmpty(item.getPhotoUrl())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext())
                    .load(item.getPhotoUrl())
                    .placeholder(R.drawable.icon_add_picture)
                    .error(R.drawable.icon_add_picture)
                    .into(imageView);
            return;
        }

        if (item.getStepCode() == 14 && !TextUtils.isEmpty(item.getPhotoUrl())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext())
                    .load(item.getPhotoUrl())
                    .placeholder(R.drawable.icon_add_picture)
                    .error(R.drawable.icon_add_picture)
                    .into(imageView);
            return;
        }

        // Reached only when no branch above loaded an image.
        imageView.setVisibility(View.GONE);
    }

    /**
     * 节点
     */
    private void setPointView(View view, TaskStatusList item) {
        // The grey dot marks a step with no time and the orange dot a step that has one.
        if (TextUtils.isEmpty(item.getStepTime())) {
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.gray_point));
        } else {
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.orange_point));
        }
    }

    /**
     * 竖线
     */
    private void setLineView(View view, TaskStatusList item, int position) {
        //竖线
        if (TextUtils.isEmpty(item.getStepTime())) {
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.font_grey_wheel));
        } else {
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.common_blue));
        }
        // The connecting line is hidden on the last row, since nothing follows it. For example,
        // with 6 steps the row at position 5 has no line.
        view.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 补传装车
     */
    private void setSupplyUploadView(View view, TaskStatusList item) {
        // With no detail, the view keeps whatever visibility it had.
        if (wayDetailInfo == null) {
            return;
        }
        // A task status of 5 or higher hides supply upload. setReuploadView only hides at 6, so at
        // status 5 re-upload is visible while supply upload is not.
        if(wayDetailInfo.getTaskStatus() >=5){
            view.setVisibility(View.GONE);
            return;
        }
        // Supply upload belongs only to a step 3 that already has a time.
        if (item.getStepCode() != 3) {
            view.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(item.getStepTime())) {
            view.setVisibility(View.GONE);
            return;
        }
        if(wayDetailInfo.getWheLoadingBill() == 0
                            && item.getStepCode() == 3
                            && wayDetailInfo.getBizType() == 5){
            view.setVisibility(View.GONE);
            return;
        }

        // bizType 5 hides the entry whatever its loading-bill flag.
        if(wayDetailInfo.getBizType() == 5 ){
            view.setVisibility(View.GONE);
            return;
        }

        // The entry is offered only when nothing was recorded: no photo and all three loading
        // weights at zero. For example, a gross weight of 31.5 alone is enough to hide it.
        if (TextUtils.isEmpty(item.getPhotoUrl())
                && wayDetailInfo.getLoadingGrossWeight() == 0
                && wayDetailInfo.getLoadingActualWeight() == 0
                && wayDetailInfo.getLoadingEmptyWeight() == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 净重、毛重、皮重
     */
    private void setInfoLltView(View view, TaskStatusList item) {
        // bizType 1, 2 and 3 share one rule: the weight block shows on step 3 or 5 once that step
        // has a time. These mirror the photo rules, but are keyed on the step time instead of the
        // photo URL.
        if (wayDetailInfo.getBizType() == 1) {
            if ((item.getStepCode() == 3 || item.getStepCode() == 5)
                    && !TextUtils.isEmpty(item.getStepTime())) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            return;
        }

        if (wayDetailInfo.getBizType() == 2) {
            if ((item.getStepCode() == 3 || item.getStepCode() == 5)
                    && !TextUtils.isEmpty(item.getStepTime())) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            return;
        }

        if (wayDetailInfo.getBizType() == 3) {
            if ((item.getStepCode() == 3 || item.getStepCode() == 5)
                    && !TextUtils.isEmpty(item.getStepTime())) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            return;
        }

        // bizType 5 uses the same step conditions as setPhotoView, each also needing a time. Step
        // 102 needs only a time. Step 3 needs getWheLoadingBill equal to 1. Step 5 needs
        // getWheHotDelivery not equal to 1.
        if (wayDetailInfo.getBizType() == 5) {
            if (item.getStepCode() == 102
                        && !TextUtils.isEmpty(item.getStepTime()) ) {
                view.setVisibility(View.VISIBLE);
                return;
            }

            if (item.getStepCode() == 3
                    && wayDetailInfo.getWheLoadingBill() == 1) {
                if (!TextUtils.isEmpty(item.getStepTime())) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else if (item.getStepCode() == 5
                    && wayDetailInfo.getWheHotDelivery() != 1) {
                if (!TextUtils.isEmpty(item.getStepTime())) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
            return;
        }

        // Any other bizType hides the weight block on every step.
        view.setVisibility(View.GONE);
    }

    /**
     * 皮重
     */
    private void setCarWeightView(BaseViewHolder holder, TaskStatusList item) {
        // Steps other than 3, 5 and 102 and steps with no time hide the tare row. A null detail
        // returns without touching it.
        if (item.getStepCode() != 3 && item.getStepCode() != 5
                && item.getStepCode() != 102) {
            holder.setVisible(R.id.item_tracking_point__car_weight__llt, false);
            return;
        }
        if (TextUtils.isEmpty(item.getStepTime())) {
            holder.setVisible(R.id.item_tracking_point__car_weight__llt, false);
            return;
        }
        if (wayDetailInfo == null) {
            return;
        }
        // Step 3 reads the loading tare. Steps 5 and 102 both read the unloading tare. A value of
        // zero counts as not recorded and hides the row, while a value such as 15.2 is shown as
        // "15.2吨".
        if (item.getStepCode() == 3) {
            if (wayDetailInfo.getLoadingEmptyWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__car_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__car_weight__llt, true);
                holder.setText(R.id.item_tracking_point__car_weight, wayDetailInfo.getLoadingEmptyWeight() + "吨");
            }
        } else if (item.getStepCode() == 5) {
            if (wayDetailInfo.getUnloadingEmptyWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__car_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__car_weight__llt, true);
                holder.setText(R.id.item_tracking_point__car_weight, wayDetailInfo.getUnloadingEmptyWeight() + "吨");
            }
        } else if (item.getStepCode() == 102) {
            if (wayDetailInfo.getUnloadingEmptyWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__car_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__car_weight__llt, true);
                holder.setText(R.id.item_tracking_point__car_weight, wayDetailInfo.getUnloadingEmptyWeight() + "吨");
            }
        }
    }

    /**
     * 毛重
     */
    private void setAllWeightView(BaseViewHolder holder, TaskStatusList item) {
        // The gating matches setCarWeightView: only steps 3, 5 and 102 with a time get past here.
        // A null detail then leaves the row's visibility untouched.
        if (item.getStepCode() != 3 && item.getStepCode() != 5
                && item.getStepCode() != 102) {
            holder.setVisible(R.id.item_tracking_point__all_weight__llt, false);
            return;
        }
        if (TextUtils.isEmpty(item.getStepTime())) {
            holder.setVisible(R.id.item_tracking_point__all_weight__llt, false);
            return;
        }
        if (wayDetailInfo == null) {
            return;
        }
        // Step 3 reads the loading gross weight, and steps 5 and 102 read the unloading one. Zero
        // hides the row.
        if (item.getStepCode() == 3) {
            if (wayDetailInfo.getLoadingGrossWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__all_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__all_weight__llt, true);
                holder.setText(R.id.item_tracking_point__all_weight, wayDetailInfo.getLoadingGrossWeight() + "吨");
            }
        } else if (item.getStepCode() == 5) {
            if (wayDetailInfo.getUnloadingGrossWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__all_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__all_weight__llt, true);
                holder.setText(R.id.item_tracking_point__all_weight, wayDetailInfo.getUnloadingGrossWeight() + "吨");
            }
        } else if (item.getStepCode() ==  102) {
            if (wayDetailInfo.getUnloadingGrossWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__all_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__all_weight__llt, true);
                holder.setText(R.id.item_tracking_point__all_weight, wayDetailInfo.getUnloadingGrossWeight() + "吨");
            }
        }
    }

    /**
     * 装卸车净重
     */
    private void setNetWeightView(BaseViewHolder holder, TaskStatusList item) {
        // The gating is the same as for the tare and gross rows; only the values read differ.
        if (item.getStepCode() != 3 && item.getStepCode() != 5
                && item.getStepCode() != 102) {
            holder.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            return;
        }
        if (TextUtils.isEmpty(item.getStepTime())) {
            holder.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            return;
        }
        if (wayDetailInfo == null) {
            return;
        }
        // Step 3 shows the loading actual weight, and steps 5 and 102 show the unloading one. Zero
        // hides the row.
        if (item.getStepCode() == 3) {
            if (wayDetailInfo.getLoadingActualWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__net_weight__llt, true);
                // Driver pricing mode 5 measures volume, so both the label and the unit switch to
                // litres. Step 102 below follows the same rule as step 5.
                if (wayDetailInfo.getDriverPricingMode() == 5) {
                    // The name label is written only in pricing mode 5. In any other mode it keeps
                    // whatever text it already had, whether the layout default or a value from an
                    // earlier bind.
                    holder.setText(R.id.item_tracking_point__net_weight__name , "装车升数：");
                    holder.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getLoadingActualWeight() + "升");
                } else {
                    holder.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getLoadingActualWeight() + "吨");
                }
            }
        } else if (item.getStepCode() == 5) {
            if (wayDetailInfo.getUnloadingActualWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__net_weight__llt, true);
                if (wayDetailInfo.getDriverPricingMode() == 5) {
                    holder.setText(R.id.item_tracking_point__net_weight__name , "卸车升数：");
                    holder.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getUnloadingActualWeight() + "升");
                } else {
                    holder.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getUnloadingActualWeight() + "吨");
                }
            }
        } else if (item.getStepCode() == 102) {
            if (wayDetailInfo.getUnloadingActualWeight() == 0) {
                holder.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            } else {
                holder.setVisible(R.id.item_tracking_point__net_weight__llt, true);
                if (wayDetailInfo.getDriverPricingMode() == 5) {
                    holder.setText(R.id.item_tracking_point__net_weight__name , "卸车升数：");
                    holder.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getUnloadingActualWeight() + "升");
                } else {
                    holder.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getUnloadingActualWeight() + "吨");
                }
            }
        }
    }

    /**
     * 重新上传
     */
    private void setReuploadView(View view, TaskStatusList item) {
        // With no detail, the re-upload view keeps its previous visibility.
        if (wayDetailInfo == null) {
            return;
        }
        // The step is ignored here. Every row shows re-upload while the task status is below 6,
        // and every row hides it from 6 upward.
        if (wayDetailInfo.getTaskStatus() < 6) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * 显示出门码状态
     */
    private void setOutGateCodeContentView(BaseViewHolder holder, TaskStatusList item) {
        TextView view = holder.getView(R.id.item_tracking_point__out_gate_code_content);
        // Only step 101 carries an out-gate code state.
        if (item.getStepCode() != 101) {
            view.setVisibility(View.GONE);
            return;
        }
        // An empty status hides the text. Any other status makes it visible, even when no mapping
        // below matches.
        if (TextUtils.isEmpty(item.getStepStatus())) {
            view.setVisibility(View.GONE);
            return;
        }else {
            view.setVisibility(View.VISIBLE);
            // The status string is parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException during binding. The mapping is: -1 gives "申请失败", 3 gives the
            // extra value plus "查看" and is tappable, 2 gives "待审批", and 1 gives "待申请".
            if(Integer.valueOf(item.getStepStatus()) == -1){
                view.setText("申请失败");
                return;
            }
            if(Integer.valueOf(item.getStepStatus()) == 3){
                view.setText(item.getStepExtrValue() + "    查看");
                // Only status 3 makes this text clickable.
                holder.setOnClickListener(R.id.item_tracking_point__out_gate_code_content, new OnItemChildClickListener());
                return;
            }
            if(Integer.valueOf(item.getStepStatus()) == 2){
                view.setText("待审批");
                return;
            }
            if(Integer.valueOf(item.getStepStatus()) == 1){
                view.setText("待申请");
                return;
            }
            // Any other number, for example 0, leaves the view visible with empty text.
            view.setText("");
            return;
        }
    }

    /**紧急运单相关**/
    private void setHotSendInfoView(BaseViewHolder holder, TaskStatusList item) {

        // The hot-send block needs step 103, a step time, and a status exactly equal to "1".
        if (item.getStepCode() != 103 ) {
            holder.setVisible(R.id.item_tracking_point__hot_send__llt, false);
            return;
        }
        if (TextUtils.isEmpty(item.getStepTime())) {
            holder.setVisible(R.id.item_tracking_point__hot_send__llt, false);
            return;
        }
        if (TextUtils.isEmpty(item.getStepStatus()) || !TextUtils.equals(item.getStepStatus(), "1")) {
            holder.setVisible(R.id.item_tracking_point__hot_send__llt, false);
            return;
        }
        holder.setVisible(R.id.item_tracking_point__hot_send__llt, true);
        // getHeadInfoDTO is dereferenced without a check, so it must be non-null on any step 103
        // row whose status is "1". The wait time is shown with the suffix "分钟".
        holder.setText(R.id.item_tracking_point__hot_send__wait_unload_time, item.getHeadInfoDTO().getUnLoadTime() + "分钟");
        holder.setText(R.id.item_tracking_point__hot_send__reason, item.getHeadInfoDTO().getHeadReason());
        ImageView photoImg = holder.getView(R.id.item_tracking_point__hot_send__photo);
        // The first non-empty of the five head photo URLs is used, tried in order. For example, an
        // empty first URL and a filled second one loads the second.
        String photoUrl = "";
        if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl())) {
            photoUrl = item.getHeadInfoDTO().getHeadPhotoUrl();
        } else if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl2())) {
            photoUrl = item.getHeadInfoDTO().getHeadPhotoUrl2();
        } else if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl3())) {
            photoUrl = item.getHeadInfoDTO().getHeadPhotoUrl3();
        } else if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl4())) {
            photoUrl = item.getHeadInfoDTO().getHeadPhotoUrl4();
        } else if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl5())) {
            photoUrl = item.getHeadInfoDTO().getHeadPhotoUrl5();
        }
        // When all five URLs are empty, Glide is not called and the image keeps its current
        // content.
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(photoImg.getContext())
                    .load(photoUrl)
                    .placeholder(R.drawable.icon_add_picture)
                    .error(R.drawable.icon_add_picture)
                    .into(photoImg);
        }
        // All three hot-send listeners are attached whether or not a photo was found.
        holder.setOnClickListener(R.id.item_tracking_point__hot_send__photo, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.item_tracking_point__hot_send__all_photo, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.item_tracking_point__hot_send__reupload, new OnItemChildClickListener());
    }


    /**
     * 显示工作量确认单相关
     */
    private void setWorkLoadNoView(BaseViewHolder holder, TaskStatusList item) {

        // The work-load block appears only on step 104.
        if (item.getStepCode() != 104) {
            holder.setVisible(R.id.item_tracking_point__work_load_no__llt, false);
            return;
        }
        holder.setVisible(R.id.item_tracking_point__work_load_no__llt, true);
        // Before the step has a time, only the waiting hint shows. Both the number list and the
        // add button are hidden.
        if (TextUtils.isEmpty(item.getStepTime())) {
            holder.setVisible(R.id.item_tracking_point__work_load_no__wait_add, true);
            holder.setVisible(R.id.item_tracking_point__work_load_no__no, false);
            holder.setVisible(R.id.item_tracking_point__work_load_no__add, false);
            return;
        }
        holder.setVisible(R.id.item_tracking_point__work_load_no__wait_add, false);
        holder.setVisible(R.id.item_tracking_point__work_load_no__no, true);
        // Numbers are joined two per line. Five values a to e give "a,b\nc,d\ne", four give
        // "a,b\nc,d", and an empty or null list gives "".
        StringBuffer workLoadNo = new StringBuffer();
        if (item.getStepExtrValues() != null) {
            // 每行显示两个单号
            for (int i = 0; i < item.getStepExtrValues().size(); i++) {
                // When only one value is left, it is written alone and the loop ends.
                if((i + 2) > item.getStepExtrValues().size()){
                    workLoadNo.append(item.getStepExtrValues().get(i));
                    break;
                }

                workLoadNo.append(item.getStepExtrValues().get(i));
                workLoadNo.append(",");
                // The pre-increment consumes the second value of the pair, so the loop's own i++
                // moves on to the next pair.
                workLoadNo.append(item.getStepExtrValues().get(++i));

                // The separator is skipped after the last pair, so an even count leaves no
                // trailing newline.
                if((i + 1) != item.getStepExtrValues().size()){
                    workLoadNo.append("\n");
                }
            }
        }
        holder.setText(R.id.item_tracking_point__work_load_no__no, workLoadNo.toString());

        //根据步骤101的状态决定是否允许添加
        TaskStatusList taskStatusList = Logic_Waybill.getTaskStatus(getData(), 101);
        if (taskStatusList == null) {
            holder.setVisible(R.id.item_tracking_point__work_load_no__add, false);
            return;
        }
        // Adding is allowed while the step 101 status is empty, 0, 1 or -1. Statuses 2 and 3,
        // which the out-gate text shows as "待审批" and a code, hide the add button. A non-numeric
        // status throws during parsing.
        if (TextUtils.isEmpty(taskStatusList.getStepStatus()) || Integer.valueOf(taskStatusList.getStepStatus()) == 0
                || Integer.valueOf(taskStatusList.getStepStatus()) == 1
                || Integer.valueOf(taskStatusList.getStepStatus()) == -1) {
            holder.setVisible(R.id.item_tracking_point__work_load_no__add, true);
            holder.setOnClickListener(R.id.item_tracking_point__work_load_no__add, new OnItemChildClickListener());
        } else {//其他状态，不允许添加
            holder.setVisible(R.id.item_tracking_point__work_load_no__add, false);
        }

    }

    public void setWayDetailInfo(WayDetailInfo wayDetailInfo) {
        // Only the reference is stored here; no refresh is triggered. Rows that are already bound
        // keep their old state until they are bound again.
        this.wayDetailInfo = wayDetailInfo;
    }
}
