/*
 * A generic RecyclerView adapter for a single row layout; subclasses only implement convert to
 * fill each row. onBindViewHolder records the bound position in the holder before calling convert.
 * The nested click and long-click listeners read that holder to report the row position to the
 * listeners set on the adapter. A null list is replaced with an empty one both in the constructor
 * and in setNewData.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的通用适配器：一种条目布局，子类在 convert 中绑定数据。
 * 条目内的子控件点击：convert 里 holder.setOnClickListener(id, new OnItemChildClickListener())，
 * 外部通过 setOnRecyclerViewItemChildClickListener 接收（长按同理）。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    /**
     * Stored by reference, not copied, so changes the caller makes to the same list appear here
     * after a notify call.
     */
    protected List<T> mData;

    private OnRecyclerViewItemChildClickListener mChildClickListener;
    private OnRecyclerViewItemChildLongClickListener mChildLongClickListener;

    public BaseAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setNewData(List<T> data) {
        // Every row is redrawn; no per-item changes are reported.
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // The constructor and setNewData never leave this null, so the null branch only matters if
        // a subclass assigns null to the protected field.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        // With attachToRoot false, RecyclerView attaches the view itself, while the parent still
        // supplies the row's layout parameters.
        View view = mLayoutInflater.inflate(mLayoutResId, parent, false);
        return new BaseViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // Stored before convert, so listeners set up in convert can use it; it is overwritten each
        // time the holder is bound to another row.
        baseViewHolder.bindPosition = position;
        convert(baseViewHolder, mData.get(position), position);
    }

    /**
     * 绑定一个条目
     */
    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        this.mChildClickListener = listener;
    }

    public void setOnRecyclerViewItemChildLongClickListener(OnRecyclerViewItemChildLongClickListener listener) {
        this.mChildLongClickListener = listener;
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseAdapter adapter, View view, int position);
    }

    public interface OnRecyclerViewItemChildLongClickListener {
        boolean onItemChildLongClick(BaseAdapter adapter, View view, int position);
    }

    /**
     * 子控件点击，转给 OnRecyclerViewItemChildClickListener（带条目位置）
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        /**
         * Package-visible and never set in this class; while it is null, clicks are ignored.
         */
        BaseViewHolder holder;

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null && holder != null) {
                // The position is asked of the holder at click time, not when the listener was
                // created.
                mChildClickListener.onItemChildClick(BaseAdapter.this, v, holder.getItemPosition());
            }
        }
    }

    /**
     * 子控件长按，转给 OnRecyclerViewItemChildLongClickListener（带条目位置）
     */
    public class OnItemChildLongClickListener implements View.OnLongClickListener {
        BaseViewHolder holder;

        @Override
        public boolean onLongClick(View v) {
            if (mChildLongClickListener != null && holder != null) {
                return mChildLongClickListener.onItemChildLongClick(BaseAdapter.this, v, holder.getItemPosition());
            }
            // Returns false when no listener or holder is set, so the long press is not consumed.
            return false;
        }
    }
}
