/*
 * Supplies the rows of a spinner from a list of strings, using the platform BaseAdapter rather
 * than the project's own. getView inflates a row layout once per recycled view and caches its
 * TextView in a holder stored as the view's tag, so later binds only change the text. The list is
 * held by reference, so getCount and getItem read whatever the caller's list holds at that moment.
 */
package com.brinevan.logistics.adapter.user;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

import java.util.List;

public class FreightLoanSpinnerAdapter extends BaseAdapter {

    private List<String> mList;

    public FreightLoanSpinnerAdapter(List<String> list) {
        this.mList = list;
    }

    @Override public int getCount() {
        return mList.size();
    }

    @Override public Object getItem(int position) {
        return mList.get(position);
    }

    @Override public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        TextView textView;
        // A null convertView means there is no recycled row to reuse; otherwise the holder set in
        // the first branch is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.spinner_list_item, null);
            textView = (TextView) convertView.findViewById(R.id.text_view_spinner);

            // View.setBackground exists only from API 16, so on older devices the row keeps the
            // background from its layout.
            if (Build.VERSION.SDK_INT >= 16) {
                textView.setBackground(ContextCompat.getDrawable(context, com.yyydjk.library.R.color.white));
            }

            convertView.setTag(new ViewHolder(textView));
        } else {
            textView = ((ViewHolder) convertView.getTag()).textView;
        }

        textView.setText(mList.get(position));
        // The text colour is reapplied on every bind, not only at inflation.
        textView.setTextColor(textView.getResources().getColor(R.color.black_dan));

        return convertView;
    }

    static class ViewHolder {
        TextView textView;

        ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
