/*
 * Backs a ViewPager carousel of remote images loaded by SmartImageView, with a large page count
 * and start position so the user can scroll far both ways. Each page position maps to a view by
 * position modulo the view count. viewUses counts how many live pages share a view, so a view
 * leaves the container only when none remain. Tapping a page opens a dialog with that image
 * enlarged, and the String-only constructor leaves the view list empty, so getCount returns 0.
 */
package com.brinevan.logistics.plugin.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.loopj.android.image.SmartImageView;
import com.brinevan.logistics.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用smartimageview控件
 */

public class NewMyPagerAdapter extends PagerAdapter {
    private List<ImageView> views = null;
    // How many live pages use each view index.
    private SparseIntArray viewUses = new SparseIntArray();
    /**
     * Number of full passes over the views that are counted after startPosition.
     */
    private int scrollCycle = DEFAULT_SCROLL_CYCLE;
    public static final int DEFAULT_SCROLL_CYCLE = 2000;// 默认滚动周期
    private int startPosition = 100;// 初始加载时的设置页面，该值设置的比较大，旨在让图片“向左”滚动
    private Context mContext;
    private int imgCount = 0;
    private String[] imgUrl;

    public NewMyPagerAdapter(Context context, String imgVer) {
	mContext = context;
	views = new ArrayList<ImageView>();
	startPosition *= 3;
	imgCount = 0;
    }

    public NewMyPagerAdapter(Context context, String[] imgUrl) {
	mContext = context;
	this.imgUrl = imgUrl;
	views = new ArrayList<ImageView>();
	// Each URL is added twice, so the list has at least two views and consecutive positions never
	// share a view, even with a single image.
	for (int i = 0; i < imgUrl.length * 2; i++) {
	    SmartImageView img = new SmartImageView(mContext);
	    // Null or empty URLs fall back to the placeholder drawable.
	    if (imgUrl[i % imgUrl.length] != null && !"".equals(imgUrl[i % imgUrl.length])) {
		img.setImageUrl(imgUrl[i % imgUrl.length]);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	    } else {
		img.setImageResource(R.drawable.shuffling_icon);
	    }
	    views.add(img);
	}
	// With 3 URLs there are 6 views, so startPosition becomes 600; 600 % 6 is 0, so paging starts
	// on the first image, and getCount gives 600 + 6 × 2000 = 12600.
	startPosition *= views.size();
	imgCount = imgUrl.length;
    }

    public int getStartPosition() {
	return startPosition;
    }

    /**
     * 点击图片转现详情
     */
    public void tiredialog(final String imgurl) {
	final Dialog upDateDialog = new Dialog(mContext, R.style.Theme_dialog_new);
	upDateDialog.setContentView(R.layout.tiredetails_bigicon);
	SmartImageView iv_big = (SmartImageView) upDateDialog.findViewById(R.id.iv_big);
	RelativeLayout all = (RelativeLayout) upDateDialog.findViewById(R.id.all);
	iv_big.setImageUrl(imgurl);
	upDateDialog.show();
	all.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		upDateDialog.cancel();
	    }

	});
    }

    @Override
    public int getCount() {
	return views.isEmpty() ? 0 : startPosition + views.size() * scrollCycle;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
	// Decrement first and detach only at zero, because the same view can still back another live
	// position.
	viewUses.put(position % views.size(), viewUses.get(position % views.size()) - 1);
	if (viewUses.get(position % views.size()) == 0) {
	    container.removeView(views.get(position % views.size()));
	}
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
	View itemView = views.get(position % views.size());
	viewUses.put(position % views.size(), viewUses.get(position % views.size()) + 1);
	// A view already attached elsewhere is moved into this container; otherwise it is inserted at
	// index 0.
	ViewGroup parent = (ViewGroup) itemView.getParent();
	if (parent != null) {
	    System.out.println("-------------dev------------");
	    parent.removeView(itemView);
	    container.addView(itemView);
	} else {
	    container.addView(itemView, 0);
	}
	itemView.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		int size = imgUrl.length;
		// Uses the URL count, not the view count, because the views hold each URL twice; e.g.
		// position 7 with 3 URLs shows imgUrl[1].
		int s = position % size;
		tiredialog(imgUrl[s]);
	    }
	});
	return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
	// instantiateItem returns the view itself as the page key, so identity comparison is enough.
	return view == object;
    }

    public int getImgCount() {
	return imgCount;
    }

}
