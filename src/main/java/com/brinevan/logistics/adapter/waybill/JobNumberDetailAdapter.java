/*
 * Binds each job-number record to one list row. The row shows the load number, the actual weight
 * with the tonne unit appended and the quantity with the piece unit appended; the row layout is
 * fixed in the constructor.
 */
package com.brinevan.logistics.adapter.waybill;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.JobNumberInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 功能:作业号名细
 */
public class JobNumberDetailAdapter extends BaseAdapter<JobNumberInfo> {

    public JobNumberDetailAdapter(List<JobNumberInfo> datas) {
        super(R.layout.item_job_number_detail, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JobNumberInfo jobNumberInfo, int position) {
        baseViewHolder.setText(R.id.item_job_number_detail__job_number, jobNumberInfo.getLoadno());
        baseViewHolder.setText(R.id.item_job_number_detail__net_weight, jobNumberInfo.getActWgt() + "吨");
        baseViewHolder.setText(R.id.item_job_number_detail__number, jobNumberInfo.getQty() + "件");
    }
}
