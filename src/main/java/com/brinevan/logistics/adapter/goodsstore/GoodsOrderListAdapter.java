/*
 * Binds shop orders to item_order_list rows. A tag string held by the adapter decides the text,
 * visibility and click handling of the tv_cancle action view. Tags "10", "20" and "30" each pick a
 * different set of these, and any other tag leaves that view untouched. The tag comes from the
 * constructor and can be replaced with setTag.
 */
package com.brinevan.logistics.adapter.goodsstore;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goodsstore.MyOrdersData;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 订单列表适配器
 */
public class GoodsOrderListAdapter extends BaseAdapter<MyOrdersData.ShopOrderList> {

    private String mTag="";
    /**
     * Only stores the value; rows already bound keep their action view until convert runs for them
     * again.
     */
    public void setTag(String mTag ){
        this.mTag=mTag;
    }
    public GoodsOrderListAdapter(List<MyOrdersData.ShopOrderList> data,String tag) {
        super(R.layout.item_order_list, data);
        this.mTag=tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrdersData.ShopOrderList item, int position) {

        helper.setText(R.id.item_order_list_number, item.getShopOrderId());
        helper.setText(R.id.item_goods_desc,item.getGoodsName()+"("+item.getSpec()+")");
        helper.setText(R.id.item_goods_list_price,"\uffe5"+item.getAmount());
        helper.setText(R.id.item_goods_time,item.getCreateDate());

        if("10".equals(mTag)){
            helper.setText(R.id.tv_cancle,"撤单");
            helper.setVisible(R.id.tv_cancle,true);
            helper.setOnClickListener(R.id.item_order_list, new OnItemChildClickListener());
            helper.setOnClickListener(R.id.tv_cancle, new OnItemChildClickListener());

        }
        // Under this tag only the action view gets a listener, not the row itself.
        if("20".equals(mTag)){
            helper.setText(R.id.tv_cancle,"确认收货");
            helper.setVisible(R.id.tv_cancle,true);
            helper.setOnClickListener(R.id.tv_cancle,new OnItemChildClickListener());
        }
        if("30".equals(mTag)){
            helper.setVisible(R.id.tv_cancle,false);
            helper.setOnClickListener(R.id.item_order_list, new OnItemChildClickListener());

        }
    }
}
