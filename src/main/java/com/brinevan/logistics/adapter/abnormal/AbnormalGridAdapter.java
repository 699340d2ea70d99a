/*
 * Shows one appeal photo slot per ErrorTaskPhoto, where a photo URL of "-" marks an empty slot.
 * Filled slots load the URL through Glide as a bitmap and show a delete button; empty slots hide
 * the image and instead show an upload hint whose count depends on the slot's position.
 */
package com.brinevan.logistics.adapter.abnormal;

import android.text.TextUtils;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.abnormal.ErrorTaskPhoto;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.ui.CustomImageView;

import java.util.List;

public class AbnormalGridAdapter extends BaseAdapter<ErrorTaskPhoto> {

    public AbnormalGridAdapter(List<ErrorTaskPhoto> mDatas) {
        super(R.layout.item_abnormal_appeal_img_layout, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorTaskPhoto item, int position) {
        CustomImageView imageView = (CustomImageView) helper.getView(R.id.item_abnormal_appeal__img);
        if (!TextUtils.equals("-", item.getPhotoUrl())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext())
                    .load(item.getPhotoUrl())
                    .asBitmap()
                    .into(imageView);
            helper.setVisible(R.id.item_abnormal_appeal__del, true);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout for the empty slot.
            imageView.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.item_abnormal_appeal__del, false);
        }
        setUploadTipsView(helper, item, position);
        helper.setOnClickListener(R.id.item_abnormal_appeal__llt, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_abnormal_appeal__del, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_abnormal_appeal__img, new OnItemChildClickListener());
    }

    /**
     * 设置显示上传提示图
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setUploadTipsView(BaseViewHolder helper, ErrorTaskPhoto item, int position) {
        if (TextUtils.equals(item.getPhotoUrl(), "-")) {
            helper.setVisible(R.id.item_abnormal_appeal__llt, true);
            // Position 0 gets the first-upload wording, and any later slot gets the upload-again
            // wording.
            helper.setText(R.id.item_abnormal_appeal__upload_tips__tips_1, position == 0 ? "可上传" : "可再上传");
            // The remaining count is 5 minus the position: the first slot shows 5 and the slot at
            // position 2 shows 3; concatenating with "" turns the int into text.
            helper.setText(R.id.item_abnormal_appeal__upload_tips__tips_count, 5 - position + "");
        } else
            helper.setVisible(R.id.item_abnormal_appeal__llt, false);
    }

}
