/*
 * Lists signed agreements with their name and sign time, falling back to "-" for null or empty
 * values, and makes the whole row clickable.
 */
package com.brinevan.logistics.adapter.agreement;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.agreement.SignedAgreementInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class SimpleAgreementAdapter extends BaseAdapter<SignedAgreementInfo> {

    public SimpleAgreementAdapter(List<SignedAgreementInfo> mDatas) {
        super(R.layout.item_simple_agreement, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignedAgreementInfo item, int position) {
        helper.setText(R.id.item_simple_agreement__agreement_name,
                TextUtils.isEmpty(item.getAgreementTypeName()) ? "-" : item.getAgreementTypeName());
        helper.setText(R.id.item_simple_agreement__sign_time,
                !TextUtils.isEmpty(item.getSignTime()) ? item.getSignTime() : "-");

        // Every bind attaches a new OnItemChildClickListener to the row container, and the divider
        // below is hidden only when position equals the last index of getData(), e.g. position 4
        // of a five-item list.
        helper.setOnClickListener(R.id.item_simple_agreement__llt, new OnItemChildClickListener());

        //最后一条分割线不显示
        helper.setVisible(R.id.item_simple_agreement__line, getData().size() - 1 == position ? false : true);
    }

}
