/*
 * Lists task numbers with a selection mark, net weight, piece count and an optional error message.
 * A divider follows every row except the last, and a click listener on each row is passed on for
 * selection handling. Selection is read from each item's isSelect flag, so the flag must be
 * updated and the row rebound for the mark to change.
 */
package com.brinevan.logistics.adapter.waybill;

import android.text.TextUtils;
import android.widget.ImageView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.JobNumberInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * @name：任务单号 Adapter
 */
public class JobNumberAdapter extends BaseAdapter<JobNumberInfo> {

    public JobNumberAdapter(List<JobNumberInfo> data) {
        super(R.layout.item_job_number, data);
    }

    /**
     * The row order matters only for views; every helper sets visibility both ways so recycled
     * rows are reset.
     */
    @Override
    protected void convert(BaseViewHolder holder, JobNumberInfo jobNumberInfo, int position) {
        // Sets the icon's selected state from the item instead of swapping images, so the look
        // comes from the view's drawable states.
        setSelectView(holder, jobNumberInfo);
        holder.setText(R.id.item_job_number__load_no, jobNumberInfo.getLoadno());
        holder.setText(R.id.item_job_number__net_weight, jobNumberInfo.getActWgt() + "吨");
        holder.setText(R.id.item_job_number__number, jobNumberInfo.getQty() + "件");
        setErrMsgView(holder, jobNumberInfo);
        // Hides the divider only on the last row: with 3 items, position 2 gives 3 - 1 == 2, so it
        // is hidden; the result depends on the list size at bind time, so the rows must be rebound
        // after the list changes size.
        holder.setVisible(R.id.item_job_number__line, getData().size() - 1 != position);
        // A new listener is attached on each bind to the row's container view.
        holder.setOnClickListener(R.id.item_job_number__llt, new OnItemChildClickListener());
    }

    private void setSelectView(BaseViewHolder holder, JobNumberInfo jobNumberInfo) {
        ImageView iv_select = (ImageView) holder.getView(R.id.item_job_number__select);
        iv_select.setSelected(jobNumberInfo.isSelect());
    }

    private void setErrMsgView(BaseViewHolder holder, JobNumberInfo jobNumberInfo) {
        // A null or empty message hides the error text; otherwise it is shown with the message.
        if (TextUtils.isEmpty(jobNumberInfo.getErrMsg())) {
            holder.setVisible(R.id.item_job_number__error_message, false);
        } else {
            holder.setVisible(R.id.item_job_number__error_message, true);
            holder.setText(R.id.item_job_number__error_message, jobNumberInfo.getErrMsg());
        }
    }
}
