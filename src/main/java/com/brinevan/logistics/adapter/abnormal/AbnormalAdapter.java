/*
 * Binds each abnormal record to a row of item_abnormal: the reason and creation time as text, a
 * status label chosen from the numeric status code, an audit-message block that only appears for
 * status 4, and one of two appeal widgets chosen by status. convert calls the three helpers on
 * every bind, and each helper sets its views in every branch, so nothing from a previously bound
 * row is left over.
 */
package com.brinevan.logistics.adapter.abnormal;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.abnormal.AbnormalInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class AbnormalAdapter extends BaseAdapter<AbnormalInfo> {

    public AbnormalAdapter(List<AbnormalInfo> mDatas) {
        super(R.layout.item_abnormal, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbnormalInfo item, int position) {
        helper.setText(R.id.item_abnormal__reason, TextUtils.isEmpty(item.getReason()) ? "-" : item.getReason());
        //设置状态显示
        setAbnormalStatusView(helper, item);
        // Only a null time falls back to "-"; an empty string is shown as it is, unlike the reason
        // above, which uses TextUtils.isEmpty and so also replaces empty text.
        helper.setText(R.id.item_abnormal__time, item.getCreateTime() != null ? item.getCreateTime() : "-");
        //审核意见
        setAuditMessageView(helper, item);

        //申诉按钮设置
        setAppealButtonView(helper, item);
    }

    /**
     * 设置异常状态显示
     *
     * @param helper
     * @param item
     */
    private void setAbnormalStatusView(BaseViewHolder helper, AbnormalInfo item) {
        //status 1:未上传附件，2待审核，3审核通过，4审核退回，5解除异常，6系统拦截，7异常待确认，8异常待复核
        if (item.getStatus() == 1) {
            helper.setText(R.id.item_abnormal__type, "待上传附件");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.item_abnormal__type, "运管审核中");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.item_abnormal__type, "审核通过");
        } else if (item.getStatus() == 4) {
            helper.setText(R.id.item_abnormal__type, "运管审核退回");
        } else if (item.getStatus() == 5) {
            helper.setText(R.id.item_abnormal__type, "解除异常");
        } else if (item.getStatus() == 6) {
            helper.setText(R.id.item_abnormal__type, "系统拦截");
        } else if (item.getStatus() == 7) {
            helper.setText(R.id.item_abnormal__type, "异常待确认");
        } else if (item.getStatus() == 8) {
            helper.setText(R.id.item_abnormal__type, "异常待复核");
        } else {
            // Any code outside 1 to 8, such as 0, shows "-" rather than leaving the previous label
            // in place.
            helper.setText(R.id.item_abnormal__type, "-");
        }
    }

    /**
     * 审核退回时显示审核意见
     *
     * @param helper
     * @param item
     */
    private void setAuditMessageView(BaseViewHolder helper, AbnormalInfo item) {
        // Hides the block and stops for every status except 4, so the audit message is only read
        // for returned records.
        if (item.getStatus() != 4) {
            helper.setVisible(R.id.item_abnormal__audit_message__llt, false);
            return;
        }

        helper.setVisible(R.id.item_abnormal__audit_message__llt, true);
        helper.setText(R.id.item_abnormal__audit_message, TextUtils.isEmpty(item.getAuditMessage()) ? "-" : item.getAuditMessage());
    }

    /**
     * 申诉时显示申诉按钮
     *
     * @param helper
     * @param item
     */
    private void setAppealButtonView(BaseViewHolder helper, AbnormalInfo item) {
        // Statuses 1 and 4 show the to-appeal button with a fresh click listener; 3 hides both
        // widgets; every other value, including unknown codes, shows the appealing indicator, e.g.
        // status 2 or 7 lands in the last branch.
        if (item.getStatus() == 4 || item.getStatus() == 1) {
            helper.setVisible(R.id.item_abnormal__appealing, false);
            helper.setVisible(R.id.item_abnormal__to_appeal, true);
            helper.setOnClickListener(R.id.item_abnormal__to_appeal, new OnItemChildClickListener());
        } else if (item.getStatus() == 3) {
            helper.setVisible(R.id.item_abnormal__appealing, false);
            helper.setVisible(R.id.item_abnormal__to_appeal, false);
        } else {
            helper.setVisible(R.id.item_abnormal__appealing, true);
            helper.setVisible(R.id.item_abnormal__to_appeal, false);
        }
    }

}
