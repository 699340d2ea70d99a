/*
 * Fills a grid of credit-report pictures from a list of strings, where each string is either an
 * image source or the "-" placeholder that shows an add-picture icon. Every cell forwards clicks
 * and long clicks on its image to the base adapter's child listeners, so the host screen decides
 * what each gesture does.
 */
package com.brinevan.logistics.adapter.user;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class CreditReportAdapter extends BaseAdapter<String> {

    public CreditReportAdapter(List<String> pictures) {
        super(R.layout.item_credit_report, pictures);
    }

    @Override protected void convert(BaseViewHolder viewHolder, String item, int position) {
        SmartImageView smartImageView = (SmartImageView) viewHolder.getView(R.id.item_credit_report__img);
        // "-" 表示添加图片的占位项
        if (!TextUtils.equals(item, "-")) {
            // Glide treats the string itself as the image source and fills the view
            // asynchronously, so a recycled cell can briefly show its old image until the load
            // completes.
            Glide.with(smartImageView.getContext())
                .load(item)
                .into(smartImageView);
        } else {
            smartImageView.setImageResource(R.drawable.icon_add_picture);
        }
        // Both listeners are attached for real pictures and for the placeholder alike, so the
        // placeholder cell also reports clicks and long clicks.
        viewHolder.setOnClickListener(R.id.item_credit_report__img, new OnItemChildClickListener());
        viewHolder.setOnLongClickListener(R.id.item_credit_report__img, new OnItemChildLongClickListener());
    }

}
