/*
 * Binds each step of a waybill's tracking timeline into one row of item_tracking_point3, and
 * decides for each row which text, colours, photos, weight figures and action buttons appear.
 * convert runs a fixed series of private setters on the row's views, each reading the step item
 * together with the shared wayDetailInfo that setWayDetailInfo stores for all rows. Steps are told
 * apart by numeric step codes, and a non-empty step time marks a step as reached, which switches
 * colours from grey to blue or orange. setWorkLoadNoView also reads the step-101 row from the
 * whole data list, so one row's button depends on another row's status.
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
 * Each row shows one TaskStatusList, drawn with the item_tracking_point3 layout that is passed to
 * BaseAdapter.
 */
public class TrackingPointV3Adapter extends BaseAdapter<TaskStatusList> {

    /**
     * Waybill-level details shared by every row. setPhotoView and setInfoLltView dereference it
     * without a null check, so setWayDetailInfo has to run before rows are bound.
     */
    WayDetailInfo wayDetailInfo;

    /**
     * The list is handed straight to BaseAdapter, and getData() later returns it for the last-row
     * and step-101 lookups.
     */
    public TrackingPointV3Adapter(List<TaskStatusList> dataList) {
        super(R.layout.item_tracking_point3, dataList);
    }

    /**
     * The setters are independent of one another, so their order here only matters for
     * readability. Each one takes the row's views and sets visibility and content from the item
     * and wayDetailInfo.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskStatusList item, int position) {

        setStatusView(helper.getView(R.id.item_tracking_point__status), item);

        setChangeUnloadView(helper, item);

        setTimeView(helper.getView(R.id.item_tracking_point__time), item);

        setPhotoView(helper.getView(R.id.item_tracking_point__photo), item);

        setPointView(helper.getView(R.id.item_tracking_point__point), item);

        setLineView(helper.getView(R.id.item_tracking_point__line), item, position);

        setSupplyUploadView(helper.getView(R.id.item_tracking_point__supply_upload), item);

        setInfoLltView(helper.getView(R.id.item_tracking_point__info__llt), item);

        setCarWeightView(helper, item);

        setAllWeightView(helper, item);

        setNetWeightView(helper, item);

        setReuploadView(helper.getView(R.id.item_tracking_point__re_upload), item);

        setOutGateCodeContentView(helper, item);

        setHotSendInfoView(helper, item);

        setWorkLoadNoView(helper, item);

        // These three children get a new OnItemChildClickListener on every bind, whether or not
        // they are visible.
        helper.setOnClickListener(R.id.item_tracking_point__photo, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_tracking_point__re_upload, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_tracking_point__supply_upload, new OnItemChildClickListener());
    }

    /**
     * A step with a time counts as reached and is drawn in common_blue; a step without one is
     * drawn in font_grey_wheel.
     */
    private void setStatusView(TextView textView, TaskStatusList item) {
        //状态文字
        textView.setText(item.getStepName());
        if (TextUtils.isEmpty(item.getStepTime())) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_grey_wheel));
        } else {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.common_blue));
        }
    }

    /**
     * The change-unload link shows only when all of these hold: the step code is 4, wayDetailInfo
     * is set, its task status is not -1, the step has no time yet, and unloading-place changes are
     * enabled (value 1). Every other case hides it.
     */
    private void setChangeUnloadView(BaseViewHolder helper, TaskStatusList item) {
        TextView textView = helper.getView(R.id.item_tracking_point__change_unload);
        if (item.getStepCode() != 4) {
            textView.setVisibility(View.GONE);
            return;
        }
        if (wayDetailInfo == null || wayDetailInfo.getTaskStatus() == -1) {
            textView.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(item.getStepTime())) {
            textView.setVisibility(View.GONE);
            return;
        }

        //是否允许更改卸点：1 允许
        if (wayDetailInfo.getUnloadingPlaceEnable() == null || wayDetailInfo.getUnloadingPlaceEnable() != 1) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        helper.setOnClickListener(R.id.item_tracking_point__change_unload, new OnItemChildClickListener());
        // A value of 1 shows the already-changed label. Null or any other value shows the
        // change-unload label.
        if (wayDetailInfo.getWheUpdateForUnloading() != null) {
            textView.setText(wayDetailInfo.getWheUpdateForUnloading() == 1 ? "卸点已更改" : "更改卸点");
        } else {
            textView.setText("更改卸点");
        }
    }

    /**
     * Steps 13 and 14 combine time and message: with both present the message shows in green, with
     * only a message it shows in red, with only a time the formatted time shows in grey, and with
     * neither the text is empty and grey. Other steps show only the formatted time, or empty text
     * with the colour left unchanged.
     */
    private void setTimeView(TextView textView, TaskStatusList item) {
        if (item.getStepCode() == 13 || item.getStepCode() == 14) {
            if (!TextUtils.isEmpty(item.getStepTime()) && !TextUtils.isEmpty(item.getStepMsg())) {
                //两个都存在
                textView.setText(item.getStepMsg());
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.green_7FDD81));
            } else if (TextUtils.isEmpty(item.getStepTime()) && !TextUtils.isEmpty(item.getStepMsg())) {
                //只有msg
                textView.setText(item.getStepMsg());
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_red));
            } else if (!TextUtils.isEmpty(item.getStepTime()) && TextUtils.isEmpty(item.getStepMsg())) {
                //只有time
                textView.setText(DateUtils.SwitchCreateTime(item.getStepTime()));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_grey_wheel));
            } else if (TextUtils.isEmpty(item.getStepTime()) && TextUtils.isEmpty(item.getStepMsg())) {
                textView.setText("");
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_grey_wheel));
            }
        } else {
            if (!TextUtils.isEmpty(item.getStepTime())) {
                textView.setText(DateUtils.SwitchCreateTime(item.getStepTime()));
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.font_grey_wheel));
            } else {
                textView.setText("");
            }
        }
    }

    /**
     * The photo shows only when a URL is present. For business types 1, 2 and 3 that applies to
     * steps 3 and 5. For type 5 it applies to step 3 only when the loading bill flag is 1, to step
     * 5 only when hot delivery is not 1, and to step 102.
     */
    private void setPhotoView(ImageView imageView, TaskStatusList item) {
        if (wayDetailInfo.getBizType() == 1 && !TextUtils.isEmpty(item.getPhotoUrl()) &&
                (item.getStepCode() == 3 || item.getStepCode() == 5)) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(item.getPhotoUrl()).
                    placeholder(R.drawable.icon_add_picture).
                    error(R.drawable.icon_add_picture).
                    into(imageView);
            return;
        } else if (wayDetailInfo.getBizType() == 2 && !TextUtils.isEmpty(item.getPhotoUrl()) &&
                (item.getStepCode() == 3 || item.getStepCode() == 5)) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(item.getPhotoUrl()).
                    placeholder(R.drawable.icon_add_picture).
                    error(R.drawable.icon_add_picture).
                    into(imageView);
            return;
        } else if (wayDetailInfo.getBizType() == 3 && !TextUtils.isEmpty(item.getPhotoUrl()) &&
                (item.getStepCode() == 3 || item.getStepCode() == 5)) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(item.getPhotoUrl()).
                    placeholder(R.drawable.icon_add_picture).
                    error(R.drawable.icon_add_picture).
                    into(imageView);
            return;
        } else if (wayDetailInfo.getBizType() == 5) {
            if (item.getStepCode() == 3 &&
                    wayDetailInfo.getWheLoadingBill() == 1 && !TextUtils.isEmpty(item.getPhotoUrl())) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext()).load(item.getPhotoUrl()).
                        placeholder(R.drawable.icon_add_picture).
                        error(R.drawable.icon_add_picture).
                        into(imageView);
                return;
            } else if (item.getStepCode() == 5 && !TextUtils.isEmpty(item.getPhotoUrl()) &&
                    wayDetailInfo.getWheHotDelivery() != 1) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext()).load(item.getPhotoUrl()).
                        placeholder(R.drawable.icon_add_picture).
                        error(R.drawable.icon_add_picture).
                        into(imageView);
                return;
            } else if (item.getStepCode() == 102 && !TextUtils.isEmpty(item.getPhotoUrl())) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext()).load(item.getPhotoUrl()).
                        placeholder(R.drawable.icon_add_picture).
                        error(R.drawable.icon_add_picture).
                        into(imageView);
                return;
            }
        }
        // Any case not handled above falls through to here, whatever the business type. For
        // example, type 5 at step 3 with a loading bill flag of 0 reaches this point, is neither
        // step 13 nor 14, and ends hidden.
        if (item.getStepCode() == 13 && !TextUtils.isEmpty(item.getPhotoUrl())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(item.getPhotoUrl()).
                    placeholder(R.drawable.icon_add_picture).
                    error(R.drawable.icon_add_picture).
                    into(imageView);
        } else if (item.getStepCode() == 14 && !TextUtils.isEmpty(item.getPhotoUrl())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(item.getPhotoUrl()).
                    placeholder(R.drawable.icon_add_picture).
                    error(R.drawable.icon_add_picture).
                    into(imageView);
        } else {
            // Glide is only called on the visible paths. A hidden row therefore does not start a
            // load.
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The dot uses the same reached/not-reached test as the status text: orange when the step has
     * a time, grey otherwise.
     */
    private void setPointView(View view, TaskStatusList item) {
        if (TextUtils.isEmpty(item.getStepTime())) {
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.gray_point));
        } else {
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.orange_point));
        }
    }

    /**
     * The connector line takes the same blue/grey colour rule as the status text.
     */
    private void setLineView(View view, TaskStatusList item, int position) {
        //线的颜色
        if (TextUtils.isEmpty(item.getStepTime())) {
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.font_grey_wheel));
        } else {
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.common_blue));
        }


        //倒数第一条之前设置line可见
        view.setVisibility(position == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    //补录信息
    private void setSupplyUploadView(View view, TaskStatusList item) {
        // This view is returned early, before any visibility is set, so it keeps whatever state it
        // already had.
        if (wayDetailInfo == null) {
            return;
        }
        // Task statuses of 5 and above hide the supplementary-upload entry for every row.
        if (wayDetailInfo.getTaskStatus() >= 5) {
            view.setVisibility(View.GONE);
            return;
        }

        // Supplementary upload is offered only on step 3 once that step has a time.
        if (item.getStepCode() != 3) {
            view.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(item.getStepTime())) {
            view.setVisibility(View.GONE);
            return;
        }

        //如果是不算装车信息
        if (wayDetailInfo.getWheLoadingBill() == 0 && item.getStepCode() == 3 &&
                wayDetailInfo.getBizType() == 5) {
            view.setVisibility(View.GONE);
            return;
        }

        //如果是出库指令
        if (wayDetailInfo.getBizType() == 5) {
            view.setVisibility(View.GONE);
            return;
        }

        // A null wayDetailInfo returns without touching the view. With no photo and no weight
        // the view is shown.
        if (TextUtils.isEmpty(item.getPhotoUrl()) &&
                wayDetailInfo.getLoadingGrossWeight() == 0 &&
                wayDetailInfo.getLoadingActualWeight() == 0 &&
                wayDetailInfo.getLoadingEmptyWeight() == 0) {
            //没有图片也没有重量时显示
            view.setVisibility(View.VISIBLE);
            return;
        }

        //有图片或者重量的情况就不显示
        view.setVisibility(View.GONE);
    }

    /**
     * Uses the same step and business-type conditions as setPhotoView, but tests for a step time
     * instead of a photo URL. Steps 13 and 14 have no case here, so they always hide this block.
     */
    private void setInfoLltView(View view, TaskStatusList item) {
        if (wayDetailInfo.getBizType() == 1 &&
                (item.getStepCode() == 3 || item.getStepCode() == 5) &&
                !TextUtils.isEmpty(item.getStepTime())) {
            view.setVisibility(View.VISIBLE);
            return;
        }

        if (wayDetailInfo.getBizType() == 2 &&
                (item.getStepCode() == 3 || item.getStepCode() == 5) &&
                !TextUtils.isEmpty(item.getStepTime())) {
            view.setVisibility(View.VISIBLE);
            return;
        }

        if (wayDetailInfo.getBizType() == 3 &&
                (item.getStepCode() == 3 || item.getStepCode() == 5) &&
                !TextUtils.isEmpty(item.getStepTime())) {
            view.setVisibility(View.VISIBLE);
            return;
        }

        // For type 5, step 102 needs only a time. Step 3 also needs the loading bill flag to be 1,
        // and step 5 needs hot delivery not to be 1.
        if (wayDetailInfo.getBizType() == 5) {
            if (item.getStepCode() == 102 && !TextUtils.isEmpty(item.getStepTime())) {
                view.setVisibility(View.VISIBLE);
                return;
            } else if (item.getStepCode() == 3 &&
                    wayDetailInfo.getWheLoadingBill() == 1 && !TextUtils.isEmpty(item.getStepTime())) {
                view.setVisibility(View.VISIBLE);
                return;
            } else if (item.getStepCode() == 5 &&
                    wayDetailInfo.getWheHotDelivery() != 1 && !TextUtils.isEmpty(item.getStepTime())) {
                view.setVisibility(View.VISIBLE);
                return;
            }
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Both the empty-car weight block and the total weight block are hidden on every row; the item
     * is not read.
     */
    private void setCarWeightView(BaseViewHolder helper, TaskStatusList item) {
        //轻车重消失
        helper.setVisible(R.id.item_tracking_point__car_weight__llt, false);

    }

    private void setAllWeightView(BaseViewHolder helper, TaskStatusList item) {
        //总量消失
        helper.setVisible(R.id.item_tracking_point__all_weight__llt, false);
    }


    /**
     * Step 3 shows the loading actual weight. Steps 5 and 102 show the unloading actual weight. A
     * value of zero hides the block.
     */
    private void setNetWeightView(BaseViewHolder helper, TaskStatusList item) {
        // Only steps 3, 5 and 102 that have a time reach the weight logic. Other rows hide the
        // net-weight layout.
        if (item.getStepCode() != 3 &&
                item.getStepCode() != 5 &&
                item.getStepCode() != 102) {
            helper.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            return;
        }
        if (TextUtils.isEmpty(item.getStepTime())) {
            helper.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            return;
        }
        // Like setSupplyUploadView, this leaves the block's visibility untouched when
        // wayDetailInfo is null.
        if (wayDetailInfo == null) {
            return;
        }
        if (item.getStepCode() == 3) {
            if (wayDetailInfo.getLoadingActualWeight() == 0) {
                helper.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            } else {
                helper.setVisible(R.id.item_tracking_point__net_weight__llt, true);
                // Driver pricing mode 5 relabels the row as a volume and appends the litre unit.
                // Any other mode appends the ton unit, and the name label is not set here.
                if (wayDetailInfo.getDriverPricingMode() == 5) {
                    helper.setText(R.id.item_tracking_point__net_weight__name, "装车升数：");
                    helper.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getLoadingActualWeight() + "升");
                } else {
                    helper.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getLoadingActualWeight() + "吨");
                }

            }
        } else if (item.getStepCode() == 5) {
            if (wayDetailInfo.getUnloadingActualWeight() == 0) {
                helper.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            } else {
                helper.setVisible(R.id.item_tracking_point__net_weight__llt, true);
                if (wayDetailInfo.getDriverPricingMode() == 5) {
                    helper.setText(R.id.item_tracking_point__net_weight__name, "卸车升数：");
                    helper.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getUnloadingActualWeight() + "升");
                } else {
                    helper.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getUnloadingActualWeight() + "吨");
                }

            }
        } else if (item.getStepCode() == 102) {
            if (wayDetailInfo.getUnloadingActualWeight() == 0) {
                helper.setVisible(R.id.item_tracking_point__net_weight__llt, false);
            } else {
                helper.setVisible(R.id.item_tracking_point__net_weight__llt, true);
                if (wayDetailInfo.getDriverPricingMode() == 5) {
                    helper.setText(R.id.item_tracking_point__net_weight__name, "卸车升数：");
                    helper.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getUnloadingActualWeight() + "升");
                } else {
                    helper.setText(R.id.item_tracking_point__net_weight, wayDetailInfo.getUnloadingActualWeight() + "吨");
                }
            }
        }
    }

    /**
     * Shown on every row, whatever its step, while the task status is below 6. It is left
     * untouched when wayDetailInfo is null.
     */
    private void setReuploadView(View view, TaskStatusList item) {
        if (wayDetailInfo == null) {
            return;
        }

        if (wayDetailInfo.getTaskStatus() < 6) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The out-gate content appears only on step 101 with a non-empty status. The status must be a
     * numeric string, because Integer.valueOf throws NumberFormatException otherwise.
     */
    private void setOutGateCodeContentView(BaseViewHolder helper, TaskStatusList item) {
        TextView textView = helper.getView(R.id.item_tracking_point__out_gate_code_content);
        if (item.getStepCode() != 101) {
            textView.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(item.getStepStatus())) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        if (Integer.valueOf(item.getStepStatus()) == -1) {
            textView.setText("申请失败");
        } else if (Integer.valueOf(item.getStepStatus()) == 3) {
            textView.setText(item.getStepExtrValue() + "    查看");
            helper.setOnClickListener(R.id.item_tracking_point__out_gate_code_content, new OnItemChildClickListener());
        } else if (Integer.valueOf(item.getStepStatus()) == 2) {
            textView.setText("待审批");
        } else if (Integer.valueOf(item.getStepStatus()) == 1) {
            textView.setText("待申请");
        } else {
            textView.setText("");
        }
    }

    /**
     * The hot-send block needs step 103, a step time, and a status equal to the exact string "1".
     * After that, getHeadInfoDTO() is read repeatedly without a null check, so such rows must
     * carry it.
     */
    private void setHotSendInfoView(BaseViewHolder helper, TaskStatusList item) {
        if (item.getStepCode() != 103) {
            helper.setVisible(R.id.item_tracking_point__hot_send__llt, false);
            return;
        }

        if (TextUtils.isEmpty(item.getStepTime())) {
            helper.setVisible(R.id.item_tracking_point__hot_send__llt, false);
            return;
        }

        if (TextUtils.isEmpty(item.getStepStatus()) || !TextUtils.equals(item.getStepStatus(), "1")) {
            helper.setVisible(R.id.item_tracking_point__hot_send__llt, false);
            return;
        }

        helper.setVisible(R.id.item_tracking_point__hot_send__llt, true);

        // The unload waiting time is shown with the minutes suffix appended by string
        // concatenation.
        helper.setText(R.id.item_tracking_point__hot_send__wait_unload_time, item.getHeadInfoDTO().getUnLoadTime() + "分钟");
        helper.setText(R.id.item_tracking_point__hot_send__reason, item.getHeadInfoDTO().getHeadReason());

        ImageView imageView = helper.getView(R.id.item_tracking_point__hot_send__photo);
        // Takes the first non-empty of the five head photo URLs in order. If all five are empty,
        // Glide is not called and the ImageView keeps its current drawable.
        String url = "";
        if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl())) {
            url = item.getHeadInfoDTO().getHeadPhotoUrl();
        } else if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl2())) {
            url = item.getHeadInfoDTO().getHeadPhotoUrl2();
        } else if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl3())) {
            url = item.getHeadInfoDTO().getHeadPhotoUrl3();
        } else if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl4())) {
            url = item.getHeadInfoDTO().getHeadPhotoUrl4();
        } else if (!TextUtils.isEmpty(item.getHeadInfoDTO().getHeadPhotoUrl5())) {
            url = item.getHeadInfoDTO().getHeadPhotoUrl5();
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).
                    placeholder(R.drawable.icon_add_picture).
                    error(R.drawable.icon_add_picture).
                    into(imageView);
        }

        helper.setOnClickListener(R.id.item_tracking_point__hot_send__photo, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_tracking_point__hot_send__all_photo, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_tracking_point__hot_send__reupload, new OnItemChildClickListener());
    }

    /**
     * Step 104 rows always show the work-load block. With no step time, only the wait-to-add label
     * shows. Once the step has a time, the number list shows and the add button's state depends on
     * the step-101 row.
     */
    private void setWorkLoadNoView(BaseViewHolder helper, TaskStatusList item) {
        if (item.getStepCode() != 104) {
            helper.setVisible(R.id.item_tracking_point__work_load_no__llt, false);
            return;
        }
        helper.setVisible(R.id.item_tracking_point__work_load_no__llt, true);
        if (TextUtils.isEmpty(item.getStepTime())) {
            helper.setVisible(R.id.item_tracking_point__work_load_no__wait_add, true);
            helper.setVisible(R.id.item_tracking_point__work_load_no__no, false);
            helper.setVisible(R.id.item_tracking_point__work_load_no__add, false);
            return;
        }

        helper.setVisible(R.id.item_tracking_point__work_load_no__wait_add, false);
        helper.setVisible(R.id.item_tracking_point__work_load_no__no, true);

        //两个一组，用逗号连接，每组一行
        StringBuffer sb = new StringBuffer();
        if (item.getStepExtrValues() != null) {
            for (int i = 0; i < item.getStepExtrValues().size(); i = i + 2) {
                if (i + 2 > item.getStepExtrValues().size()) {
                    sb.append(item.getStepExtrValues().get(i));
                } else {
                    sb.append(item.getStepExtrValues().get(i));
                    sb.append(",");
                    sb.append(item.getStepExtrValues().get(i + 1));

                    if (i + 2 != item.getStepExtrValues().size()) {
                        sb.append("\n");
                    }
                }
            }
        }
        helper.setText(R.id.item_tracking_point__work_load_no__no, sb.toString());


        // The add button depends on the step-101 row found through Logic_Waybill.getTaskStatus
        // over the whole list. If no such row is found, the button is hidden.
        TaskStatusList taskStatusList = Logic_Waybill.getTaskStatus(getData(), 101);
        if (taskStatusList == null) {
            helper.setVisible(R.id.item_tracking_point__work_load_no__add, false);
            return;
        }
        if (!TextUtils.isEmpty(taskStatusList.getStepStatus())) {
            // Statuses 0, 1 and -1 allow adding. These include the pending-application (1) and
            // failed (-1) states that setOutGateCodeContentView labels. Any other number, such as
            // 2 or 3, hides the button. A non-numeric status throws in Integer.valueOf.
            if (Integer.valueOf(taskStatusList.getStepStatus()) == 0 || Integer.valueOf(taskStatusList.getStepStatus()) == 1 ||
                    Integer.valueOf(taskStatusList.getStepStatus()) == -1) {
                helper.setVisible(R.id.item_tracking_point__work_load_no__add, true);
                helper.setOnClickListener(R.id.item_tracking_point__work_load_no__add, new OnItemChildClickListener());
            } else {
                helper.setVisible(R.id.item_tracking_point__work_load_no__add, false);
            }
        } else {
            // An empty step-101 status also allows adding and wires the click listener.
            helper.setVisible(R.id.item_tracking_point__work_load_no__add, true);
            helper.setOnClickListener(R.id.item_tracking_point__work_load_no__add, new OnItemChildClickListener());
        }
    }

    /**
     * The reference is stored as is, and later reads see whatever state the object has at bind
     * time. Rows already on screen are not redrawn by this call.
     */
    public void setWayDetailInfo(WayDetailInfo wayDetailInfo) {
        this.wayDetailInfo = wayDetailInfo;
    }
}
