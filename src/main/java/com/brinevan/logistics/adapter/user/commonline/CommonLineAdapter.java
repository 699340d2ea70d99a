/*
 * Fills each item_common_line row from a CommonLine record. convert writes the load and unload
 * place names and addresses directly. It hands the client name and goods name to helpers that show
 * those rows only when getDriverRouteType() is 2. Every branch sets visibility explicitly, so a
 * row's state depends only on the item being bound, and the edit button gets a fresh
 * OnItemChildClickListener on each bind.
 */
package com.brinevan.logistics.adapter.user.commonline;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class CommonLineAdapter extends BaseAdapter<CommonLine> {

    public CommonLineAdapter(List<CommonLine> datas) {
        super(R.layout.item_common_line,datas);
    }

    /**
     * Place names fall back to "-" when null or empty. Each address joins city, district and
     * detail with no separator and drops null or empty parts: city "A", district null and detail
     * "B" give "AB", while all three empty give an empty line rather than "-".
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, CommonLine item, int position) {
        // 客户名称【动态】
        TextView clientNameView = viewHolder.getView(R.id.item_common_line__client_name);
        setClientNameView(clientNameView,item);

        // 装货地名称【动态】
        viewHolder.setText(R.id.layout_load_place_and_unload_place__load_place__short_address, TextUtils.isEmpty(item.getLoadingPlaceName())?"-":item.getLoadingPlaceName());

        // 装货地地址【动态】
        viewHolder.setText(R.id.layout_load_place_and_unload_place__load_place__address, (TextUtils.isEmpty(item.getLoadingCityName())?"":item.getLoadingCityName())+(TextUtils.isEmpty(item.getLoadingDistName())?"":item.getLoadingDistName())+(TextUtils.isEmpty(item.getLoadingDetailAdr())?"":item.getLoadingDetailAdr()));

        // 卸货地名称【动态】
        viewHolder.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address, TextUtils.isEmpty(item.getUnloadingPlaceName())?"-":item.getUnloadingPlaceName());

        // 卸货地址【动态】
        viewHolder.setText(R.id.layout_load_place_and_unload_place__unload_place__address, (TextUtils.isEmpty(item.getUnloadingCityName())?"":item.getUnloadingCityName())+(TextUtils.isEmpty(item.getUnloadingDistName())?"":item.getUnloadingDistName())+(TextUtils.isEmpty(item.getUnloadingDetailAdr())?"":item.getUnloadingDetailAdr()));

        // 货物名称【动态】
        setGoodNameView(viewHolder,item);

        // 编辑按钮
        viewHolder.setOnClickListener(R.id.item_common_line__edit,new OnItemChildClickListener());
    }

    private void setClientNameView(TextView clientNameView,CommonLine commonLine){
        // Route type 2 shows the client name; any other type hides the view with GONE, so it takes
        // no space in the row.
        if(commonLine.getDriverRouteType() == 2){
            clientNameView.setText(commonLine.getClientName());
            clientNameView.setVisibility(View.VISIBLE);
        }else{
            clientNameView.setVisibility(View.GONE);
        }
    }

    private void setLoadAddressView(TextView view,CommonLine commonLine){
        if(commonLine.getDriverRouteType() == 2){// 专线
            if(TextUtils.isEmpty(commonLine.getLoadingPlaceName())){
                view.setText("不限");
            }else{
                view.setText(commonLine.getLoadingPlaceName());
            }
        }else{
            view.setText(commonLine.getLoadingProvName()+commonLine.getLoadingCityName()+commonLine.getLoadingDistName());
        }
    }

    private void setUnloadAddressView(TextView view,CommonLine commonLine){
        if(commonLine.getDriverRouteType() == 2){// 专线
            if(TextUtils.isEmpty(commonLine.getUnloadingPlaceName())){
                view.setText("不限");
            }else{
                view.setText(commonLine.getUnloadingPlaceName());
            }
        }else{
            view.setText(commonLine.getUnloadingProvName()+commonLine.getUnloadingCityName()+commonLine.getUnloadingDistName());
        }
    }

    private void setGoodNameView(BaseViewHolder viewHolder,CommonLine commonLine){
        // The goods row is hidden for every route type other than 2, and for type 2 when the goods
        // name is empty; only type 2 with a name shows it.
        if(commonLine.getDriverRouteType() != 2){// 非专线
            viewHolder.setVisible(R.id.item_common_line__good_name__llt,false);
            return;
        }else{
            // TextUtils.isEmpty treats null and "" alike, so a missing name and a blank one both
            // hide the row.
            if(TextUtils.isEmpty(commonLine.getGoodsItemName())){
                viewHolder.setVisible(R.id.item_common_line__good_name__llt,false);
                return;
            }else{
                viewHolder.setVisible(R.id.item_common_line__good_name__llt,true);
                viewHolder.setText(R.id.item_common_line__good_name, commonLine.getGoodsItemName());
            }
        }
    }

}
