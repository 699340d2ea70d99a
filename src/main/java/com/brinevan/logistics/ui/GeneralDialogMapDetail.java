/*
 * A dialog on the dialog_map_detail layout that shows an order's details beside a map view.
 * setData fills the text fields, dissmiss attaches the close action, and getMpaview hands the map
 * view to the caller.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.btsteel.driversec.activity.R;

public class GeneralDialogMapDetail extends PublicDialog {
    public GeneralDialogMapDetail(Context context, int theme) {
        super(context, theme);
        SetContentView(R.layout.dialog_map_detail);
    }

    public GeneralDialogMapDetail(Context context) {
        super(context);
        SetContentView(R.layout.dialog_map_detail);
    }


    public void setData(String orderId, String startAddress, String endAddress, String weight, String productName,
                        String totalWeight, String remainWeight, String contactsName, String orderDate){

        // The nine arguments map one to one onto nine text views. The parameter order differs from
        // the order the views are filled: weight is the fourth argument but the second field set.
        TextView dialog_map_detail__order_id = (TextView) findViewById(R.id.dialog_map_detail__order_id);
        TextView dialog_map_detail__weight = (TextView) findViewById(R.id.dialog_map_detail__weight);
        TextView dialog_map_detail__start_address = (TextView) findViewById(R.id.dialog_map_detail__start_address);
        TextView dialog_map_detail__end_address = (TextView) findViewById(R.id.dialog_map_detail__end_address);

        TextView dialog_map_detail__total_weight = (TextView) findViewById(R.id.dialog_map_detail__total_weight);
        TextView dialog_map_detail__remain_weight = (TextView) findViewById(R.id.dialog_map_detail__remain_weight);
        TextView dialog_map_detail__contacts_name = (TextView) findViewById(R.id.dialog_map_detail__contacts_name);
        TextView dialog_map_detail__order_date = (TextView) findViewById(R.id.dialog_map_detail__order_date);
        TextView dialog_map_detail__product_name = (TextView) findViewById(R.id.dialog_map_detail__product_name);


        dialog_map_detail__order_id.setText(orderId);
        dialog_map_detail__weight.setText(weight);
        dialog_map_detail__start_address.setText(startAddress);
        dialog_map_detail__end_address.setText(endAddress);

        dialog_map_detail__total_weight.setText(totalWeight);
        dialog_map_detail__remain_weight.setText(remainWeight);
        dialog_map_detail__contacts_name.setText(contactsName);
        dialog_map_detail__order_date.setText(orderDate);
        dialog_map_detail__product_name.setText(productName);

    }

    public void dissmiss(View.OnClickListener onClickListener) {

        // Only attaches the listener to the close view; the dialog is not dismissed unless that
        // listener does it.
        TextView textView = (TextView) findViewById(R.id.dialog_map_detail__close);
        textView.setOnClickListener(onClickListener);
    }

    public MapView getMpaview() {
        // Returns the map view from the layout; this class makes no lifecycle calls on it.
        return (MapView) findViewById(R.id.dialog_map_detail__map_view);
    }

    public void setData() {
    }
}
