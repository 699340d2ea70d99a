/*
 * Wraps one RecyclerView row and caches its child views by id, so binding code can set text,
 * visibility, images and click listeners through chained calls that each return this holder. Every
 * setter finds its view through getView. getItemPosition gives the adapter position and falls back
 * to the last bound position once the row has left the list.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * BaseAdapter 的 ViewHolder：按 id 缓存子控件，提供常用的设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each id is looked up once and cached. If findViewById finds nothing, the stored null looks
     * the same to SparseArray.get as a missing key, so that id is searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    /**
     * 最近一次绑定时的位置，条目已不在列表中时用它
     */
    int bindPosition = RecyclerView.NO_POSITION;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * The cast is unchecked. Asking for the wrong view type fails with ClassCastException where
     * the result is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * @param visible false 时为 GONE
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, BaseAdapter.OnItemChildClickListener listener) {
        View view = getView(viewId);
        // The holder is written into the listener. If several holders share one listener instance,
        // it ends up pointing at whichever holder set it last.
        listener.holder = this;
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 子控件点击由调用方自己处理（不经过适配器的 OnRecyclerViewItemChildClickListener）
     */
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnLongClickListener(int viewId, BaseAdapter.OnItemChildLongClickListener listener) {
        View view = getView(viewId);
        listener.holder = this;
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * 用 Glide 加载网络图片
     */
    public BaseViewHolder setImageUrl(int viewId, String url, Context context) {
        ImageView view = getView(viewId);
        // A null context falls back to the one given to the constructor.
        Glide.with(context == null ? this.context : context).load(url).into(view);
        return this;
    }

    /**
     * 点击时条目在列表中的位置
     */
    int getItemPosition() {
        // getAdapterPosition returns NO_POSITION while the row is being removed or the adapter
        // data is waiting for a layout pass. In that case the stored bindPosition is used instead.
        int position = getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? bindPosition : position;
    }
}
