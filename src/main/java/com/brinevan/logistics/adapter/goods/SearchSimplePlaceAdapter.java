/*
 * Shows place names from a search and, when a keyword is set, colours the first occurrence of that
 * keyword in each name blue. setKeyword only stores the keyword, and convert reads it on every
 * bind, so it applies to rows bound after the call. convert takes the plain-text path for a null
 * or empty keyword and the highlighting path otherwise, then registers a click listener on the row
 * layout.
 */
package com.brinevan.logistics.adapter.goods;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.SearchAddressData;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 获取搜索地址数据，适配器
 */

public class SearchSimplePlaceAdapter extends BaseAdapter<SearchAddressData> {
    private String mKeyword;

    public SearchSimplePlaceAdapter(List<SearchAddressData> data) {
        super(R.layout.item_search_simple_place, data);
    }

    /**
     * 设置关键词
     * <p/>
     * keyword为空时，显示name即可
     * keyword不为空，高亮显示name中与keyword一致的部分
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAddressData item, int position) {
        if (TextUtils.isEmpty(mKeyword)) {
            helper.setText(R.id.item_search_simple_place__name, item.getName());
        } else {
            setNameView(helper, item);
        }
        helper.setOnClickListener(R.id.item_search_simple_place__llt, new OnItemChildClickListener());
    }

    private void setNameView(BaseViewHolder helper, SearchAddressData item) {
        TextView nameView = helper.getView(R.id.item_search_simple_place__name);
        String source = item.getName();
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);

        // Only the first match is coloured, and the match is case-sensitive. For example, the
        // keyword "Road" in "Ring Road Road" is found at index 5, so the span covers indices 5 to
        // 8.
        int index = source.indexOf(mKeyword);
        if (index >= 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(nameView.getResources().getColor(R.color.font_blue));
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the match is not
            // coloured.
            ssb.setSpan(colorSpan, index, index + mKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nameView.setText(ssb);
    }
}
