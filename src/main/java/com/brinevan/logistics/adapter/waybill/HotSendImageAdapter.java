/*
 * Shows a grid of photo slots, each loading the image at its path with Glide or, when the path is
 * empty, the add-picture icon. Every slot gets both a click and a long-click listener, so taps and
 * long presses are passed on for the same image view.
 */
package com.brinevan.logistics.adapter.waybill;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.image.SmartImageView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * @name：热送照片 Adapter
 */
public class HotSendImageAdapter extends BaseAdapter<String> {

    public HotSendImageAdapter(List<String> data) {
        super(R.layout.item_hot_send_image, data);
    }

    /**
     * An empty path marks a slot with no photo, which shows the add-picture drawable instead of
     * loading anything.
     */
    @Override
    protected void convert(BaseViewHolder holder, String path, int position) {
        SmartImageView iv = (SmartImageView) holder.getView(R.id.item_hot_send_image__img);
        if (!TextUtils.isEmpty(path)) {
            // 不使用内存和磁盘缓存
            Glide.with(iv.getContext()).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
        } else {
            iv.setImageResource(R.drawable.icon_add_picture);
        }
        // Both listeners are attached whether or not the slot holds a photo.
        holder.setOnClickListener(R.id.item_hot_send_image__img, new OnItemChildClickListener());
        holder.setOnLongClickListener(R.id.item_hot_send_image__img, new OnItemChildLongClickListener());
    }
}
