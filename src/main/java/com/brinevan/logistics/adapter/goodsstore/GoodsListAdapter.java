/*
 * Binds each goods entry to an item_goods_list row: description, spec, attribute, a combined
 * name-and-spec title, a prefixed price and a picture. Taps on the row container are reported
 * through OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.goodsstore;

import android.content.Context;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goodsstore.GoodsListData;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 商品列表适配器
 */
public class GoodsListAdapter extends BaseAdapter<GoodsListData.goodsList> {

    /**
     * Held only so convert can pass it to setImageUrl when loading the picture.
     */
    private Context mContext;
    public GoodsListAdapter(List<GoodsListData.goodsList> data, Context context) {
        super(R.layout.item_goods_list, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData.goodsList item, int position) {

        helper.setText(R.id.item_goods_desc,item.getDescribeRemark());
        helper.setText(R.id.item_goods_type,item.getSpec());
        helper.setText(R.id.item_goods_attribute,item.getAttribute());
        // Built by string concatenation, so a name "Bolt" with spec "M8" reads "Bolt(M8)", and a
        // null spec prints as "null" inside the brackets.
        helper.setText(R.id.item_goods_list_name,item.getGoodsName()+"("+item.getSpec()+")");
        helper.setText(R.id.item_goods_list_price,"\uffe5"+item.getSalesPrice());
        helper.setImageUrl(R.id.iv_store_picture,item.getPrcUrl(),mContext);
        helper.setOnClickListener(R.id.item_goods_list, new OnItemChildClickListener());

    }
}
