/*
 * Sets up an auto-scrolling image banner on a ConvenientBanner from a list of image address
 * strings, loading each page with Glide and falling back to a default drawable for empty addresses
 * or failed loads. The constructor stores the image list, the jump address list and the context;
 * slideShow then hands the image list to the banner along with a holder factory, so each page gets
 * its own LocalImageHolderView. A static helper also reads a resource id from a generated R class
 * by field name through reflection.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 图片轮播类
 */

public class SlideShowPicture implements AdapterView.OnItemClickListener, OnItemClickListener {
    // 轮播图片显示的图片
    ArrayList<String> localImages = new ArrayList<String>();
    // 点击图片要跳转的地址
    ArrayList<String> jumpUrls = new ArrayList<String>();
    // 上下文
    Context context = null;

    public SlideShowPicture(Context context, ArrayList<String> images, ArrayList<String> jumpUrls) {
        this.context = context;
        // Both lists are kept by reference, not copied, so later changes by the caller are seen
        // through these fields.
        this.localImages = images;
        this.jumpUrls = jumpUrls;
    }

    /**
     * 功能：轮播图片
     *
     * @param convenientBanner 参数1：ConvenientBanner实例对象
     */
    public void slideShow(ConvenientBanner convenientBanner) {
        // The creator runs per page, so each page has its own holder and ImageView;
        // startTurning(3000) advances one page every 3000 ms, and setManualPageable(true) lets the
        // user swipe as well.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages).setPointViewVisible(true) // 设置指示器是否可见
                .startTurning(3000) // 自动轮播时间间隔
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}) // 设置指示器样式
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL) // 设置指示器位置（左、中、右）
                .setOnItemClickListener(this)// 设置点击监听事件
                .setManualPageable(true); // 设置可手动切换
    }

    // 重写点击事件
    @Override

    public void onItemClick(int position) {
    }

    /**
     * 静态函数
     * 获取资源R.id对应的值
     *
     * @param variableName 参数1：资源名称
     * @param c            参数2：对应的类（如：R.id.class）
     * @return 资源值，获取失败时为-1
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            // getDeclaredField finds only fields declared directly on c, not inherited ones; for
            // R.id.class and "tv_title" it reads that static int, and the object argument to
            // getInt is ignored for a static field.
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 图片加载，地址为空时显示默认图
     */

    private class LocalImageHolderView implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Created once per holder and reused by UpdateUI for each position shown; FIT_XY
            // stretches the image to fill the view without keeping its aspect ratio.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Null or empty addresses load the default drawable directly; non-empty ones show it
            // while loading and on failure, and are not stored in Glide's disk cache.
            if (data != null && !"".equals(data)) {
                Glide.with(context).load(data)
                        .placeholder(R.drawable.image_default) // 设置占位符（通过本地资源进行设置）
                        .diskCacheStrategy(DiskCacheStrategy.NONE) // 设置是否缓存（当前为不缓存）
                        .error(R.drawable.image_default) // 设置网络图片加载失败时显示的错误图
                        .into(imageView);
            } else {
                Glide.with(context).load(R.drawable.image_default)
                        .placeholder(R.drawable.image_default)
                        .error(R.drawable.image_default)
                        .into(imageView);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
