/*
 * Binds each waybill record into one list row, choosing between a single-waybill layout and a
 * task-group layout depending on whether the record carries a task group. For a single waybill,
 * convert fills the loading and unloading addresses. It then dispatches on the business type to
 * one of four per-type fillers, which share helpers for vehicle, goods, owner, gate, appointment
 * and date rows. Last, it sets the tip, cancel and appeal controls. Purchase and sales status text
 * can depend on measurement and entry-appointment state through the two
 * getStringForMeasureAndAppoint helpers, which also read the static config flags. Task-group rows
 * nest a vertical RecyclerView whose touch-up events are forwarded as clicks on the group
 * container.
 */
package com.brinevan.logistics.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.waybill.GateAppointInfo;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.adapter.taskgroup.SimpleTaskGroupTaskForWaybillListAdapter;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

/**
 * Description：我的运单列表适配器
 */
public class WayBillListAdapter extends BaseAdapter<WayBillInfo> {

    /**
     * Static, so one value is shared by every instance of this adapter and read on each bind. When
     * true, sales items hide the measurement-appointment row, and
     * getStringForMeasureAndAppoint_BG_SALE takes the branch that ignores measureStatus. Rows
     * already on screen only reflect a change when they are bound again.
     */
    public static boolean isMeasureConfig = false;
    /**
     * Purchase counterpart of isMeasureConfig, read by setMeasureAppointView_BG_PURCH and
     * getStringForMeasureAndAppoint_BG_PURCH. Being static, it applies to every instance at once.
     */
    public static boolean isPurchMeasureConfig = false;

    /**
     * Every row inflates item_mywaybill, which holds both the single-waybill container and the
     * task-group container; convert shows exactly one of them per item.
     */
    public WayBillListAdapter(List<WayBillInfo> data) {
        super(R.layout.item_mywaybill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WayBillInfo item, int position) {
        // RecyclerView rows are reused, so both containers are set explicitly here: a row last
        // used for a task group must have its group container hidden again, and the reverse.
        if (item.getTaskGroup() == null) {
            helper.setVisible(R.id.item_mywaybill__llt, true);
            helper.setVisible(R.id.item_mywaybill__task_group__llt, false);

            setWaybillIdView((TextView) helper.getView(R.id.item_mywaybill__danhao), item);

            // An empty or null place name shows "-" so the short-address line never collapses to
            // blank.
            helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                    TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());
            // City, district and detail are joined with no separator, and each empty or null part
            // contributes "". For example, city "A", district "B" and an empty detail give "AB";
            // all three empty give an empty line rather than "-".
            helper.setText(R.id.layout_load_place_and_unload_place__load_place__address,
                    (TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName()) +
                            (TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName()) +
                            (TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr()));
            helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address,
                    TextUtils.isEmpty(item.getUnloadingPlaceName()) ? "-" : item.getUnloadingPlaceName());
            helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address,
                    (TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName()) +
                            (TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName()) +
                            (TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? "" : item.getUnloadingDetailAdr()));

            // Each helper below writes its own views and resets their visibility, so their
            // relative order does not change the result.
            setWaybillInfoView(helper, item);
            setEstimatedArriveLoadingTime(helper, item);
            setTip_ReuploadUnloadInfoView(helper, item);
            setCancelButtonView(helper, item);
            setAbnormalButtonView(helper, item);

            // A fresh listener is attached on every bind because the view may have been recycled
            // from another position.
            helper.setOnClickListener(R.id.item_mywaybill__llt, new OnItemChildClickListener());
        } else {
            helper.setVisible(R.id.item_mywaybill__llt, false);
            helper.setVisible(R.id.item_mywaybill__task_group__llt, true);

            // The group number is shown with a fixed label prefix; the group's individual tasks
            // are listed by setTaskGroupView.
            helper.setText(R.id.item_mywaybill__task_group__task_group_id, "主运单号：" + item.getTaskGroup().getTaskGroupNo());
            // Uses the record's own task status, not those of the tasks in the group, to decide
            // whether the group-level start button appears.
            setWaitWorkView(helper, item);
            setTaskGroupView(helper, item, position);

            helper.setOnClickListener(R.id.item_mywaybill__task_group__llt, new OnItemChildClickListener());
        }
    }

    /**
     * 设置单号
     */
    private void setWaybillIdView(TextView view, WayBillInfo item) {
        // executorType 3 or 4 appends the carrier label. executorType 1 appends the production
        // label when bizType is 5, and the platform label otherwise. Any other executorType shows
        // the bare task number. For example, taskNo "T100" with executorType 1 and bizType 2 gives
        // "T100(平台)".
        if (item.getExecutorType() == 3 || item.getExecutorType() == 4) {
            view.setText(item.getTaskNo() + "(承运商)");
        } else if (item.getExecutorType() == 1) {
            if (item.getBizType() == 5) {
                view.setText(item.getTaskNo() + "(生产)");
            } else {
                view.setText(item.getTaskNo() + "(平台)");
            }
        } else {
            view.setText(item.getTaskNo());
        }
    }

    /**
     * 运单信息分业务
     */
    private void setWaybillInfoView(BaseViewHolder helper, WayBillInfo item) {
        // Values 1, 2, 3 and 5 route to the regular, purchase, sales and production fillers. Any
        // other value matches no case, so the vehicle, goods, status and detail rows are not
        // written for that item.
        switch (item.getBizType()) {
            case 1:
                setWaybillInfoView_NORMAL(helper, item);
                break;
            case 2:
                setWaybillInfoView_BG_PURCH(helper, item);
                break;
            case 3:
                setWaybillInfoView_BG_SALE(helper, item);
                break;
            case 5:
                setWaybillInfoView_BG_PRODUCE(helper, item);
                break;
        }

    }

    /**
     * 运单信息-常规任务业务
     */
    private void setWaybillInfoView_NORMAL(BaseViewHolder helper, WayBillInfo item) {
        // The regular filler is the only one that shows the order-date row, through
        // setOrderTimeDate; the other three fillers hide that row.
        setVehicleView((TextView) helper.getView(R.id.item_mywaybill__vehicle), item);
        setGoodsNameView((TextView) helper.getView(R.id.item_mywaybill__goods_name), item);
        setGoodsOwnerView(helper, item);
        setStatusView_NORMAL(helper, item);

        // These rows are filled only by the purchase, sales and production fillers. They are
        // hidden here because a recycled row may still show them from a previous item of another
        // type.
        helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
        helper.setVisible(R.id.item_mywaybill__appoint_enter_factory__llt, false);
        helper.setVisible(R.id.item_mywaybill__into_gate__llt, false);
        helper.setVisible(R.id.item_mywaybill__into_gate_time__llt, false);
        helper.setVisible(R.id.item_mywaybill__out_gate__llt, false);
        helper.setVisible(R.id.item_mywaybill__out_gate_time__llt, false);

        setCustomerNameView((TextView) helper.getView(R.id.item_mywaybill__customer_name), item);
        setEntrustLoadDate(helper, item);
        setOrderTimeDate(helper, item);
        setAssignDate(helper, item);
    }

    /**
     * 运单信息-采购任务业务
     */
    private void setWaybillInfoView_BG_PURCH(BaseViewHolder helper, WayBillInfo item) {
        setVehicleView((TextView) helper.getView(R.id.item_mywaybill__vehicle), item);
        setGoodsNameView((TextView) helper.getView(R.id.item_mywaybill__goods_name), item);
        setGoodsOwnerView(helper, item);
        // The purchase filler uses its own status, measurement and entry-appointment variants, and
        // these read isPurchMeasureConfig instead of isMeasureConfig.
        setStatusView_BG_PURCH(helper, item);
        setMeasureAppointView_BG_PURCH(helper, item);
        setBGPurchAppointFactoryTimeView(helper, item);
        setIntoAndOutGateView(helper, item);
        setIntoGateDateView(helper, item);
        setOutGateDateView(helper, item);
        setCustomerNameView((TextView) helper.getView(R.id.item_mywaybill__customer_name), item);
        setEntrustLoadDate(helper, item);

        // The order date is hidden for this business type. setAssignDate still shows the
        // assignment date while the task is waiting to start.
        helper.setVisible(R.id.item_mywaybill__order_date__llt, false);

        setAssignDate(helper, item);
    }

    /**
     * 运单信息-销售任务业务
     */
    private void setWaybillInfoView_BG_SALE(BaseViewHolder helper, WayBillInfo item) {
        setVehicleView((TextView) helper.getView(R.id.item_mywaybill__vehicle), item);
        setGoodsNameView((TextView) helper.getView(R.id.item_mywaybill__goods_name), item);
        setGoodsOwnerView(helper, item);
        // The sales filler uses the sales status variant, the general setMeasureAppointView (which
        // reads isMeasureConfig) and the sales entry-appointment view.
        setStatusView_BG_SALE(helper, item);
        setMeasureAppointView(helper, item);
        setBGSaleAppointFactoryTimeView(helper, item);
        setIntoAndOutGateView(helper, item);
        setIntoGateDateView(helper, item);
        setOutGateDateView(helper, item);
        setCustomerNameView((TextView) helper.getView(R.id.item_mywaybill__customer_name), item);
        setEntrustLoadDate(helper, item);

        helper.setVisible(R.id.item_mywaybill__order_date__llt, false);

        setAssignDate(helper, item);
    }

    /**
     * 运单信息-生产任务业务
     */
    private void setWaybillInfoView_BG_PRODUCE(BaseViewHolder helper, WayBillInfo item) {
        setVehicleView((TextView) helper.getView(R.id.item_mywaybill__vehicle), item);
        setGoodsNameView((TextView) helper.getView(R.id.item_mywaybill__goods_name), item);
        setGoodsOwnerView(helper, item);
        // The production filler reuses the regular status text but also shows gate names and gate
        // times. Measurement and entry-appointment rows never apply here, so they are hidden
        // outright.
        setStatusView_NORMAL(helper, item);

        helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
        helper.setVisible(R.id.item_mywaybill__appoint_enter_factory__llt, false);
        setIntoAndOutGateView(helper, item);
        setIntoGateDateView(helper, item);
        setOutGateDateView(helper, item);
        setCustomerNameView((TextView) helper.getView(R.id.item_mywaybill__customer_name), item);
        setEntrustLoadDate(helper, item);

        helper.setVisible(R.id.item_mywaybill__order_date__llt, false);

        setAssignDate(helper, item);
    }

    /**
     * 车牌号
     */
    private void setVehicleView(TextView view, WayBillInfo item) {
        view.setText(item.getVehicleNo());
    }

    /**
     * 货品
     */
    private void setGoodsNameView(TextView view, WayBillInfo item) {
        // A hot-delivery flag of 1 appends a suffix in full-width parentheses; any other value
        // shows the plain goods name.
        if (item.getWheHotDelivery() == 1) {
            view.setText(item.getGoodsItemName() + "（热送）");
        } else {
            view.setText(item.getGoodsItemName());
        }
    }

    /**
     * 货主
     */
    private void setGoodsOwnerView(BaseViewHolder helper, WayBillInfo item) {
        // The whole owner row, label included, is hidden when the owner is empty or null, so no
        // empty label is left behind.
        if (TextUtils.isEmpty(item.getGoodsOwner())) {
            helper.setVisible(R.id.item_mywaybill__goods_owner__llt, false);
        } else {
            helper.setVisible(R.id.item_mywaybill__goods_owner__llt, true);
            helper.setText(R.id.item_mywaybill__goods_owner, item.getGoodsOwner());
        }
    }

    /**
     * 使用中状态分业务（共用状态）
     */
    private void setStatusView_NORMAL(BaseViewHolder helper, WayBillInfo item) {
        // Status 0 is treated as not yet started. The status block is swapped for a start-work
        // button, and that button gets the click listener.
        int type = item.getTaskStatus();
        if (type == 0) {
            helper.setVisible(R.id.item_mywaybill__status__rlt, false);
            helper.setVisible(R.id.item_mywaybill__start_work, true);
            helper.setOnClickListener(R.id.item_mywaybill__start_work, new OnItemChildClickListener());
        } else {
            helper.setVisible(R.id.item_mywaybill__status__rlt, true);
            helper.setVisible(R.id.item_mywaybill__start_work, false);

            TextView statusView = (TextView) helper.getView(R.id.item_mywaybill__status);
            // errorTaskDetailCount is null-checked before unboxing. A positive count blanks the
            // status text, and setAbnormalButtonView shows the appeal button under the same
            // condition.
            if (item.getErrorTaskDetailCount() != null && item.getErrorTaskDetailCount() > 0) { // 任务异常，只显示异常信息，不显示状态
                statusView.setText("");
            } else {
                // Mapping: 1 or 2 gives 待装货, 3 or 4 gives 待卸货, 5 or 6 gives 待确认, 7 to 10 gives
                // 已完成, and -1 gives 取消. Any other non-zero value sets nothing, so the text stays
                // as it was from the previous binding of this view.
                if (type == 1 || type == 2)
                    statusView.setText("待装货");
                else if (type == 3 || type == 4)
                    statusView.setText("待卸货");
                else if (type == 6 || type == 5)
                    statusView.setText("待确认");
                else if (type == 7 || type == 8 || type == 9 || type == 10)
                    statusView.setText("已完成");
                else if (type == -1)
                    statusView.setText("取消");
            }
        }
    }

    /**
     * 使用中状态分业务-采购单
     */
    private void setStatusView_BG_PURCH(BaseViewHolder helper, WayBillInfo item) {
        // Same as setStatusView_NORMAL except at status 3. There the text depends on sync,
        // measurement and appointment state instead of a fixed label; status 4 still maps to 待卸货.
        int type = item.getTaskStatus();
        if (type == 0) {
            helper.setVisible(R.id.item_mywaybill__status__rlt, false);
            helper.setVisible(R.id.item_mywaybill__start_work, true);
            helper.setOnClickListener(R.id.item_mywaybill__start_work, new OnItemChildClickListener());
        } else {
            helper.setVisible(R.id.item_mywaybill__status__rlt, true);
            helper.setVisible(R.id.item_mywaybill__start_work, false);

            TextView statusView = (TextView) helper.getView(R.id.item_mywaybill__status);
            if (item.getErrorTaskDetailCount() != null && item.getErrorTaskDetailCount() > 0) { // 任务异常，只显示异常信息，不显示状态
                statusView.setText("");
            } else {
                if (type == 1 || type == 2)
                    statusView.setText("待装货");
                else if (type == 3) {
                    // Yields 待卸货 only when the bill is not synced or the appointment chain is
                    // complete; otherwise it yields 待签到, signalling that check-in is still
                    // pending.
                    statusView.setText(getStringForMeasureAndAppoint_BG_PURCH(item));
                }
                else if (type == 4)
                    statusView.setText("待卸货");
                else if (type == 6 || type == 5)
                    statusView.setText("待确认");
                else if (type == 7 || type == 8 || type == 9 || type == 10)
                    statusView.setText("已完成");
                else if (type == -1)
                    statusView.setText("取消");
            }
        }
    }

    /**
     * 使用中状态分业务-销售单
     */
    private void setStatusView_BG_SALE(BaseViewHolder helper, WayBillInfo item) {
        // Same as setStatusView_NORMAL except at status 1, whose text is computed from measurement
        // and appointment state; status 2 is always 待装货.
        int type = item.getTaskStatus();
        if (type == 0) {
            helper.setVisible(R.id.item_mywaybill__status__rlt, false);
            helper.setVisible(R.id.item_mywaybill__start_work, true);
            helper.setOnClickListener(R.id.item_mywaybill__start_work, new OnItemChildClickListener());
        } else {
            helper.setVisible(R.id.item_mywaybill__status__rlt, true);
            helper.setVisible(R.id.item_mywaybill__start_work, false);

            TextView statusView = (TextView) helper.getView(R.id.item_mywaybill__status);
            if (item.getErrorTaskDetailCount() != null && item.getErrorTaskDetailCount() > 0) { // 任务异常，只显示异常信息，不显示状态
                statusView.setText("");
            } else {
                if (type == 1)
                    statusView.setText(getStringForMeasureAndAppoint_BG_SALE(item));
                else if (type == 2)
                    statusView.setText("待装货");
                else if (type == 3 || type == 4)
                    statusView.setText("待卸货");
                else if (type == 6 || type == 5)
                    statusView.setText("待确认");
                else if (type == 7 || type == 8 || type == 9 || type == 10)
                    statusView.setText("已完成");
                else if (type == -1)
                    statusView.setText("取消");
            }
        }
    }

    /**
     * 数量预约-销售单
     */
    private void setMeasureAppointView(BaseViewHolder helper, WayBillInfo item) {
        // The row is hidden by the first matching condition: task not started, isMeasureConfig on,
        // bill not synced (flag 0), or weigh flag 0. It is shown only when none of them matches.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
        } else if(isMeasureConfig){
            helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
        }else if (item.getWheElecBillOfLadingSync() == 0) {//无营销单
            helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
        } else {
            if (item.getWheBgWeigh() == 0) {//非方案K订单
                helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
            } else {
                helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, true);
                // A null measureStatus means no measurement appointment was made yet (待预约). Then 2
                // gives failure, 0 gives in progress, and any other value counts as success. For
                // example, measureStatus 1 shows 预约成功.
                if (item.getMeasureStatus() == null) {
                    helper.setText(R.id.item_mywaybill__measure_appoint, "待预约");
                } else {
                    if (item.getMeasureStatus() == 2) {
                        helper.setText(R.id.item_mywaybill__measure_appoint, "预约失败");
                    } else if (item.getMeasureStatus() == 0) {
                        helper.setText(R.id.item_mywaybill__measure_appoint, "预约中");
                    } else {
                        helper.setText(R.id.item_mywaybill__measure_appoint, "预约成功");
                    }
                }
            }
        }
    }

    /**
     * 数量预约-采购单
     */
    private void setMeasureAppointView_BG_PURCH(BaseViewHolder helper, WayBillInfo item) {
        // Identical logic to setMeasureAppointView, except that the purchase flag
        // isPurchMeasureConfig decides the hide step.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
        } else if(isPurchMeasureConfig){
            helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
        }else if (item.getWheElecBillOfLadingSync() == 0) {//无营销单
            helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
        } else {
            if (item.getWheBgWeigh() == 0) {//非方案K订单
                helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, false);
            } else {
                helper.setVisible(R.id.item_mywaybill__measure_appoint__llt, true);
                if (item.getMeasureStatus() == null) {
                    helper.setText(R.id.item_mywaybill__measure_appoint, "待预约");
                } else {
                    if (item.getMeasureStatus() == 2) {
                        helper.setText(R.id.item_mywaybill__measure_appoint, "预约失败");
                    } else if (item.getMeasureStatus() == 0) {
                        helper.setText(R.id.item_mywaybill__measure_appoint, "预约中");
                    } else {
                        helper.setText(R.id.item_mywaybill__measure_appoint, "预约成功");
                    }
                }
            }
        }
    }

    /**
     * 进场预约-采购单
     */
    private void setBGPurchAppointFactoryTimeView(BaseViewHolder helper, WayBillInfo item) {
        // Unlike the measurement row, this row ignores the weigh flag and the config flags. It is
        // shown whenever the task has started and the bill is synced.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__appoint_enter_factory__llt, false);
        } else if (item.getWheElecBillOfLadingSync() == 0) {//无营销单
            helper.setVisible(R.id.item_mywaybill__appoint_enter_factory__llt, false);
        } else {
            helper.setVisible(R.id.item_mywaybill__appoint_enter_factory__llt, true);
            // A failed measurement appointment (status 2) overrides any entry-appointment state,
            // since the entry cannot proceed without it.
            if (item.getMeasureStatus() != null && item.getMeasureStatus() == 2) {
                helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约失败");
            } else if (item.getAppointmentDTOList() == null || item.getAppointmentDTOList().size() == 0) {
                if (item.getTaskStatus()<3) {
                    helper.setText(R.id.item_mywaybill__appoint_enter_factory, "待预约");
                } else {
                    helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约失败");
                }
            } else {
                // Only the first appointment in the list is consulted. Review null means pending,
                // 2 means rejected, 0 means under review, and any other value moves on to the
                // appointment-status check.
                if (item.getAppointmentDTOList().get(0).getReview() == null) {
                    helper.setText(R.id.item_mywaybill__appoint_enter_factory, "待预约");
                } else if (item.getAppointmentDTOList().get(0).getReview() == 2) {
                    helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约失败");
                } else if (item.getAppointmentDTOList().get(0).getReview() == 0) {
                    helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约中");
                } else {
                    if (item.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                        helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约失败");
                    } else {
                        // The success label is written first and then replaced by the appointment
                        // date when one exists. The row therefore shows the date itself, or the
                        // label when the date is empty.
                        helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约成功");
                        if (!TextUtils.isEmpty(item.getAppointmentDTOList().get(0).getAppointmentDate())) {
                            helper.setText(R.id.item_mywaybill__appoint_enter_factory, item.getAppointmentDTOList().get(0).getAppointmentDate());
                        }
                    }
                }
            }
        }
    }

    /**
     * 进场预约-銷售单
     */
    private void setBGSaleAppointFactoryTimeView(BaseViewHolder helper, WayBillInfo item) {
        // Same as the purchase version, except that an empty or missing appointment list always
        // shows failure, whatever the task status.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__appoint_enter_factory__llt, false);
        } else if (item.getWheElecBillOfLadingSync() == 0) {//无营销单
            helper.setVisible(R.id.item_mywaybill__appoint_enter_factory__llt, false);
        } else {
            helper.setVisible(R.id.item_mywaybill__appoint_enter_factory__llt, true);
            if (item.getMeasureStatus() != null && item.getMeasureStatus() == 2) {
                helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约失败");
            } else if (item.getAppointmentDTOList() == null || item.getAppointmentDTOList().size() == 0) {
                helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约失败");
            } else {
                if (item.getAppointmentDTOList().get(0).getReview() == null) {
                    helper.setText(R.id.item_mywaybill__appoint_enter_factory, "待预约");
                } else if (item.getAppointmentDTOList().get(0).getReview() == 2) {
                    helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约失败");
                } else if (item.getAppointmentDTOList().get(0).getReview() == 0) {
                    helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约中");
                } else {
                    if (item.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                        helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约失败");
                    } else {
                        helper.setText(R.id.item_mywaybill__appoint_enter_factory, "预约成功");
                        if (!TextUtils.isEmpty(item.getAppointmentDTOList().get(0).getAppointmentDate())) {
                            helper.setText(R.id.item_mywaybill__appoint_enter_factory, item.getAppointmentDTOList().get(0).getAppointmentDate());
                        }
                    }
                }
            }
        }
    }

    /**
     * 进门 出门
     */
    private void setIntoAndOutGateView(BaseViewHolder helper, WayBillInfo item) {
        // Gate names come from the first guard entry only. Both rows are hidden together when the
        // task has not started, the bill is not synced, or the guard list is null or empty.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__into_gate__llt, false);
            helper.setVisible(R.id.item_mywaybill__out_gate__llt, false);
        } else if (item.getWheElecBillOfLadingSync() == 0) {//无营销单
            helper.setVisible(R.id.item_mywaybill__into_gate__llt, false);
            helper.setVisible(R.id.item_mywaybill__out_gate__llt, false);
        } else if (item.getEntrustmentFormGuardDTOList() == null || item.getEntrustmentFormGuardDTOList().size() == 0) {
            helper.setVisible(R.id.item_mywaybill__into_gate__llt, false);
            helper.setVisible(R.id.item_mywaybill__out_gate__llt, false);
        } else {
            helper.setVisible(R.id.item_mywaybill__into_gate__llt, true);
            helper.setVisible(R.id.item_mywaybill__out_gate__llt, true);
            helper.setText(R.id.item_mywaybill__into_gate, item.getEntrustmentFormGuardDTOList().get(0).getEntranceGuardName());
            helper.setText(R.id.item_mywaybill__out_gate, item.getEntrustmentFormGuardDTOList().get(0).getOutGateGuardName());
        }
    }

    /**
     * 进门时间
     */
    private void setIntoGateDateView(BaseViewHolder helper, WayBillInfo item) {
        // Unlike the gate-name rows, this does not check the sync flag. Visibility depends only on
        // the task having started and the first appointment having a non-empty enter time,
        // formatted by DateUtils.SwitchCreateTime3.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__into_gate_time__llt, false);
        } else if (item.getAppointmentDTOList() == null || item.getAppointmentDTOList().size() == 0) {
            helper.setVisible(R.id.item_mywaybill__into_gate_time__llt, false);
        } else {
            if(!TextUtils.isEmpty(item.getAppointmentDTOList().get(0).getEnterTime())){
                helper.setText(R.id.item_mywaybill_into_gate_time, DateUtils.SwitchCreateTime3(item.getAppointmentDTOList().get(0).getEnterTime()));
                helper.setVisible(R.id.item_mywaybill__into_gate_time__llt, true);
            }else{
                helper.setVisible(R.id.item_mywaybill__into_gate_time__llt, false);
            }
        }
    }

    /**
     * 出门时间
     */
    private void setOutGateDateView(BaseViewHolder helper, WayBillInfo item) {
        // Mirror of setIntoGateDateView, using the first appointment's out time for the exit row.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__out_gate_time__llt, false);
        } else if (item.getAppointmentDTOList() == null || item.getAppointmentDTOList().size() == 0) {
            helper.setVisible(R.id.item_mywaybill__out_gate_time__llt, false);
        } else {
            if(!TextUtils.isEmpty(item.getAppointmentDTOList().get(0).getOutTime())){
                helper.setText(R.id.item_mywaybill_out_gate_time, DateUtils.SwitchCreateTime3(item.getAppointmentDTOList().get(0).getOutTime()));
                helper.setVisible(R.id.item_mywaybill__out_gate_time__llt, true);
            }else{
                helper.setVisible(R.id.item_mywaybill__out_gate_time__llt, false);
            }
        }
    }

    /**
     * 客户
     */
    private void setCustomerNameView(TextView view, WayBillInfo item) {
        view.setText(item.getClientName());
    }

    /**
     * Status text for a sales task at status 1: 待装货 when it can load, 待签到 while check-in is still
     * pending. The sync test here is != 1, whereas the view methods test == 0, so a flag value
     * other than 0 or 1 counts as unsynced only here.
     */
    private String getStringForMeasureAndAppoint_BG_SALE(WayBillInfo item) {
        if (item.getWheElecBillOfLadingSync() != 1) {//无营销单
            return "待装货";
        } else {
            // With the config flag on or a weigh flag other than 1, only the entry appointment
            // decides. Otherwise the measurement status must first be non-null, not 2 and not 0.
            if (isMeasureConfig || item.getWheBgWeigh() != 1) {//非方案K订单
                // The null and size checks come before get(0) and rely on short-circuit
                // evaluation, which keeps an empty or missing list from throwing.
                if (item.getAppointmentDTOList() == null || item.getAppointmentDTOList().size() == 0
                        || item.getAppointmentDTOList().get(0).getReview()==null || item.getAppointmentDTOList().get(0).getReview() == 2) {
                    return "待签到";
                } else {
                    // Reaching 待装货 requires the first appointment to have a review that is neither
                    // null, 2 nor 0, and a non-null appointment status.
                    if (item.getAppointmentDTOList().get(0).getReview() == 0) {
                        return "待签到";
                    } else {
                        if (item.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                            return "待签到";
                        } else {
                            return "待装货";
                        }
                    }
                }
            } else {
                // Null or 2 (failed) measurement falls to the final else and yields 待签到. Example:
                // weigh flag 1, config off, measureStatus 1, review 1 and a non-null appointment
                // status gives 待装货, while measureStatus 0 gives 待签到.
                if (item.getMeasureStatus()!=null&&item.getMeasureStatus() != 2) {
                    if (item.getMeasureStatus() == 0) {
                        return "待签到";
                    } else {
                        if (item.getAppointmentDTOList() == null || item.getAppointmentDTOList().size() == 0
                                || item.getAppointmentDTOList().get(0).getReview()==null || item.getAppointmentDTOList().get(0).getReview() == 2) {
                            return "待签到";
                        } else {
                            if (item.getAppointmentDTOList().get(0).getReview() == 0) {
                                return "待签到";
                            } else {
                                if (item.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                                    return "待签到";
                                } else {
                                    return "待装货";
                                }
                            }
                        }
                    }
                } else {
                    return "待签到";
                }
            }
        }
    }

    /**
     * Purchase counterpart of the sales helper, used at status 3. The ready text is 待卸货 instead of
     * 待装货, and isPurchMeasureConfig replaces isMeasureConfig; otherwise the decision chain is the
     * same.
     */
    private String getStringForMeasureAndAppoint_BG_PURCH(WayBillInfo item) {
        if (item.getWheElecBillOfLadingSync() != 1) {//无营销单
            return "待卸货";
        } else {
            // The same two paths as the sales helper: appointment-only when the purchase config
            // flag is on or the weigh flag is not 1, and measurement first otherwise.
            if (isPurchMeasureConfig || item.getWheBgWeigh() != 1) {//非方案K订单
                if (item.getAppointmentDTOList() == null || item.getAppointmentDTOList().size() == 0
                        || item.getAppointmentDTOList().get(0).getReview()==null || item.getAppointmentDTOList().get(0).getReview() == 2) {
                    return "待签到";
                } else {
                    if (item.getAppointmentDTOList().get(0).getReview() == 0) {
                        return "待签到";
                    } else {
                        if (item.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                            return "待签到";
                        } else {
                            return "待卸货";
                        }
                    }
                }
            } else {
                // A null or failed measurement status leads to 待签到 without looking at the
                // appointments at all.
                if (item.getMeasureStatus()!=null&&item.getMeasureStatus() != 2) {
                    if (item.getMeasureStatus() == 0) {
                        return "待签到";
                    } else {
                        if (item.getAppointmentDTOList() == null || item.getAppointmentDTOList().size() == 0
                                || item.getAppointmentDTOList().get(0).getReview()==null || item.getAppointmentDTOList().get(0).getReview() == 2) {
                            return "待签到";
                        } else {
                            if (item.getAppointmentDTOList().get(0).getReview() == 0) {
                                return "待签到";
                            } else {
                                if (item.getAppointmentDTOList().get(0).getAppointmentStatus() == null) {
                                    return "待签到";
                                } else {
                                    return "待卸货";
                                }
                            }
                        }
                    }
                } else {
                    return "待签到";
                }
            }
        }
    }

    /**
     * 设置要求到达装点时间
     */
    private void setEstimatedArriveLoadingTime(BaseViewHolder helper, WayBillInfo item) {
        // A single TextView carries both the label prefix and the value, so hiding it removes the
        // whole line.
        if (TextUtils.isEmpty(item.getEstimatedArriveLoadingTime())) {
            helper.setVisible(R.id.item_mywaybill__estimated_arrive_loading_time, false);
        } else {
            helper.setVisible(R.id.item_mywaybill__estimated_arrive_loading_time, true);
            helper.setText(R.id.item_mywaybill__estimated_arrive_loading_time, "要求到达装点时间：" + item.getEstimatedArriveLoadingTime());
        }

    }

    /**
     * 设置提示需要补传卸货信息
     */
    private void setTip_ReuploadUnloadInfoView(BaseViewHolder helper, WayBillInfo item) {
        // reunloadRegister is null-checked before unboxing; only the value 1 shows the tip.
        if (item.getReunloadRegister() != null && item.getReunloadRegister() == 1) {
            helper.setVisible(R.id.item_mywaybill__tips__reupload_unload_info, true);
        } else {
            helper.setVisible(R.id.item_mywaybill__tips__reupload_unload_info, false);
        }
    }

    /**
     * 设置取消按钮
     */
    private void setCancelButtonView(BaseViewHolder helper, WayBillInfo item) {
        // The cancel button appears only when bizType is 1, the status is 1 or 2, clientBizType is
        // 2, and receivingMode is not 4. Example: bizType 1, status 2, clientBizType 2 and
        // receivingMode 1 shows it with a listener; every other path hides it.
        if (item.getBizType() != 1) {//非常规业务不显示取消
            helper.setVisible(R.id.item_mywaybill__cancel, false);
        } else if (item.getTaskStatus() == 1 || item.getTaskStatus() == 2) {//常规业务下，待装货状态显示
            if (item.getClientBizType() == 2) {//销售才显示取消,采购和其他不显示
                if (item.getReceivingMode() == 4) {
                    helper.setVisible(R.id.item_mywaybill__cancel, false);
                } else {
                    helper.setVisible(R.id.item_mywaybill__cancel, true);
                    helper.setOnClickListener(R.id.item_mywaybill__cancel, new OnItemChildClickListener());
                }
            } else {
                helper.setVisible(R.id.item_mywaybill__cancel, false);
            }
        } else {
            helper.setVisible(R.id.item_mywaybill__cancel, false);
        }
    }

    /**
     * Shown under the same condition that blanks the status text in the status methods, so an
     * abnormal task shows the appeal button in place of its status.
     */
    private void setAbnormalButtonView(BaseViewHolder helper, WayBillInfo item) {
        if (item.getErrorTaskDetailCount() != null && item.getErrorTaskDetailCount() > 0) {
            helper.setVisible(R.id.item_mywaybill__to_appeal, true);
            helper.setOnClickListener(R.id.item_mywaybill__to_appeal, new OnItemChildClickListener());
        } else {
            helper.setVisible(R.id.item_mywaybill__to_appeal, false);
        }
    }

    /**
     * 设置委托装货时间
     */
    private void setEntrustLoadDate(BaseViewHolder helper, WayBillInfo item) {
        // The start date alone decides visibility. With an end date the text becomes "start至end";
        // an end date without a start date leaves the row hidden.
        if (TextUtils.isEmpty(item.getEntrustLoadingDateStr())) {
            helper.setVisible(R.id.item_mywaybill__entrust_load_date__llt, false);
        } else {
            helper.setVisible(R.id.item_mywaybill__entrust_load_date__llt, true);
            if (TextUtils.isEmpty(item.getEntrustLoadingDateEndTimeStr())) {
                helper.setText(R.id.item_mywaybill__entrust_load_date, item.getEntrustLoadingDateStr());
            } else {
                helper.setText(R.id.item_mywaybill__entrust_load_date, item.getEntrustLoadingDateStr() + "至" + item.getEntrustLoadingDateEndTimeStr());
            }
        }
    }

    /**
     * 设置下单时间
     */
    private void setOrderTimeDate(BaseViewHolder helper, WayBillInfo item) {
        // Only the regular filler calls this. Status 0 hides the row, which is the case where
        // setAssignDate shows the assignment date instead.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__order_date__llt, false);
        } else {
            helper.setVisible(R.id.item_mywaybill__order_date__llt, true);
            //设置 预订单日期为 预定单的接单时间
            if (item.getWhePreWaybill() != null && item.getWhePreWaybill() == 1) {
                // For a pre-waybill (flag 1) the order-taking time is used, with "-" when it is
                // empty; other waybills format the task creation time.
                helper.setText(R.id.item_mywaybill__order_time, TextUtils.isEmpty(item.getOrderTakingTime()) ? "-" : DateUtils.SwitchCreateTime2(item.getOrderTakingTime()));
            } else {
                helper.setText(R.id.item_mywaybill__order_time, DateUtils.SwitchCreateTime2(item.getTaskCreateTime()));
            }
        }
    }

    /**
     * 设置指派时间
     */
    private void setAssignDate(BaseViewHolder helper, WayBillInfo item) {
        // The complement of setOrderTimeDate: the row is shown only at status 0, so a regular
        // waybill shows exactly one of the assignment and order dates.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_mywaybill__assign_date__llt, true);
            helper.setText(R.id.item_mywaybill__assign_date, DateUtils.SwitchCreateTime2(item.getTaskCreateTime()));
        } else {
            helper.setVisible(R.id.item_mywaybill__assign_date__llt, false);
        }
    }

    /**
     * Unlike the single-waybill status checks, this one tolerates a null task status and treats it
     * as started.
     */
    private void setWaitWorkView(BaseViewHolder helper, WayBillInfo item) {
        if (item.getTaskStatus() == null || item.getTaskStatus() != 0) {
            helper.setVisible(R.id.item_mywaybill__task_group__start_work, false);
        } else {
            helper.setVisible(R.id.item_mywaybill__task_group__start_work, true);
            helper.setOnClickListener(R.id.item_mywaybill__task_group__start_work, new OnItemChildClickListener());
        }
    }

    /**
     * A new layout manager and child adapter are built on every bind from the group's task list,
     * so the nested list always matches the current item.
     */
    private void setTaskGroupView(final BaseViewHolder helper, WayBillInfo item, int position) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_mywaybill__task_group__recycler_view);
        // 设置recyclerView里子view的触摸事件
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    helper.getView(R.id.item_mywaybill__task_group__llt).performClick();
                }
                return false;
            }
        });
        // 设置recyclerView不抢占focus
        recyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SimpleTaskGroupTaskForWaybillListAdapter adapter = new SimpleTaskGroupTaskForWaybillListAdapter(item.getTaskGroup().getTasks());
        // Passes the pre-waybill flag and the order-taking time of the parent record to the child
        // adapter before it is attached.
        adapter.setData(item.getWhePreWaybill(), item.getOrderTakingTime());
        recyclerView.setAdapter(adapter);
    }
}
