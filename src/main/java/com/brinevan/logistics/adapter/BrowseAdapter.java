/*
 * Shows the grab orders held in one BrowseData object as list rows: start and end city, content,
 * publish time and a price. getCount, getItem and getView read the order list through browseData
 * on every call, and resetData swaps in a new BrowseData and redraws. getView recycles rows
 * through a ViewHolder. It switches the price text, its color and a side label depending on
 * whether a quote is present.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.BrowseData;

public class BrowseAdapter extends BaseAdapter {
    private Context bContext;
    private LayoutInflater mLayoutInflater;
    private BrowseData browseData;

    /**
     * browseData must be non-null before the widget asks for a count, because getCount calls
     * through it without a check.
     */
    public BrowseAdapter(Context context, BrowseData Data) {
        bContext = context;
        browseData = Data;
        mLayoutInflater = LayoutInflater.from(bContext);
    }

    /**
     * A null argument is ignored and the old data stays shown.
     */
    public void resetData(BrowseData data) {
        if (data != null) {
            browseData = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (browseData.getGrabOrders() != null)
                ? browseData.getGrabOrders().size()
                : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null instead of throwing when the order list is absent.
        return (browseData.getGrabOrders() != null)
                ? browseData.getGrabOrders().get(i)
                : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its lookups are cached in the tag. Recycled rows reuse the
        // holder and have each shown field set again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_browse, null);
            holder = new ViewHolder();
            holder.tv_start = (TextView) convertView
                    .findViewById(R.id.start_place);
            holder.tv_end = (TextView) convertView.findViewById(R.id.end_place);
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.content);
            holder.tv_price = (TextView) convertView
                    .findViewById(R.id.text_price);
            holder.tv_pertonprice = (TextView) convertView
                    .findViewById(R.id.text_unitprice);
            holder.tv_time_year = (TextView) convertView
                    .findViewById(R.id.tv_time_year);
            holder.text_price_right = (TextView) convertView
                    .findViewById(R.id.text_price_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_start.setText(browseData.getGrabOrders().get(position)
                .getStartCity());
        holder.tv_end.setText(browseData.getGrabOrders().get(position)
                .getEndCity());
        holder.tv_content.setText(browseData.getGrabOrders().get(position)
                .getContentNew());
        holder.tv_time_year.setText(browseData.getGrabOrders().get(position)
                .getPublishTime());
        // A quote counts as present only when it is neither null nor empty. For example, "1200"
        // shows in red with the side label visible, while "" shows 暂无报价 in orange with the label
        // hidden.
        if (browseData.getGrabOrders().get(position).getOutPrice() != null
                && !""
                        .equals(browseData.getGrabOrders().get(position)
                                .getOutPrice())) {
            holder.tv_price.setText(browseData.getGrabOrders().get(position)
                    .getOutPrice());
            int selectcolor = Color.parseColor("#ff3a3a");
            holder.tv_price.setTextColor(selectcolor);
            holder.text_price_right.setVisibility(View.VISIBLE);
        } else {
            holder.tv_price.setText("暂无报价");
            int selectcolor = Color.parseColor("#ff8a00");
            holder.tv_price.setTextColor(selectcolor);
            holder.text_price_right.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_start;
        TextView tv_end;
        TextView tv_content;
        TextView tv_price;
        TextView tv_pertonprice;
        TextView tv_time_year;
        TextView text_price_right;
    }
}
