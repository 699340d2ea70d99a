/*
 * Binds billing rows to list items for four views chosen by a tab code: "10" billable waybills
 * (Account), "40" account detail (Detail), "20" invoices waiting to be issued (CanBilling) and
 * "30" issued invoices (HasBilling). Each inflated row holds two sections, item1 for tabs 10 and
 * 40 and item2 for tabs 20 and 30, and getView shows one and hides the other. Callers set the list
 * and the tab together through resetData, which triggers a redraw. The casts in getView rely on
 * every element having the type the current tab expects. Amounts arrive as strings and are printed
 * with two decimals.
 */
package com.brinevan.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.GetMyAccDetailInfoData.Detail;
import com.brinevan.logistics.data.GetMyAccInfoData.Account;
import com.brinevan.logistics.data.GetMyAccInfoData.CanBilling;
import com.brinevan.logistics.data.GetMyAccInfoData.HasBilling;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 发票＆待开票共用
 */
public class TicketAdapter extends BaseAdapter {

    /**
     * Elements are Account, Detail, CanBilling or HasBilling depending on tab; a null list shows
     * as empty through getCount.
     */
    private ArrayList<?> data;
    private Context context;
    /**
     * Defaults to "10", so a list given to the data constructor is read as Account elements until
     * resetData changes the tab.
     */
    private String tab = "10";
    private int n = 0;
    /**
     * Pattern "#0.00" keeps at least one integer digit and exactly two decimals: "1234.5" prints
     * 1234.50, ".5" prints 0.50 and "7" prints 7.00.
     */
    private DecimalFormat df;

    /**
     * Leaves data null, so the list stays empty until resetData supplies rows and a tab.
     */
    public TicketAdapter(Context context, int i) {
        this.context = context;
        n = i;
        df = new DecimalFormat("#0.00");
    }

    public TicketAdapter(Context context, ArrayList<?> data) {
        this.data = data;
        this.context = context;
        df = new DecimalFormat("#0.00");
    }

    /**
     * Replaces list and tab before notifyDataSetChanged, so the redraw never casts new elements
     * against an old tab; the caller must pass elements whose type matches the tab.
     */
    public void resetData(ArrayList<?> data, String tab) {
        this.data = data;
        this.tab = tab;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first inflation looks up every child once and stores them in a ViewHolder tag, and
        // later calls reuse it. A recycled row keeps what the previous row set, so each branch
        // below sets the visibility of both sections on every call.
        ViewHolder vHolder = null;
        if (null == convertView) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_item, null);
            vHolder.item1 = (LinearLayout) convertView.findViewById(R.id.item1);
            vHolder.item2 = (LinearLayout) convertView.findViewById(R.id.item2);
            vHolder.address = (TextView) convertView.findViewById(R.id.address_text);
            vHolder.number = (TextView) convertView.findViewById(R.id.address_number);
            vHolder.add_number = (TextView) convertView.findViewById(R.id.odd_number);
            vHolder.duns = (TextView) convertView.findViewById(R.id.tv_ds);
            vHolder.feeTypeName = (TextView) convertView.findViewById(R.id.feeTypeName);
            vHolder.bills_text = (TextView) convertView.findViewById(R.id.bills_text);
            vHolder.bills_time = (TextView) convertView.findViewById(R.id.bills_time);
            vHolder.ticket_text = (TextView) convertView.findViewById(R.id.ticket_text);
            vHolder.ticket_time = (TextView) convertView.findViewById(R.id.ticket_time);
            vHolder.account_text = (TextView) convertView.findViewById(R.id.account_text);
            vHolder.account_number = (TextView) convertView.findViewById(R.id.account_number);
            vHolder.money = (TextView) convertView.findViewById(R.id.money);
            vHolder.money_tax = (TextView) convertView.findViewById(R.id.money_tax);
            vHolder.money_yi = (TextView) convertView.findViewById(R.id.money_yi);
            vHolder.boot_line_1 = convertView.findViewById(R.id.boot_line_1);
            vHolder.boot_line_2 = convertView.findViewById(R.id.boot_line_2);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // Tab codes are compared as strings, and each of the four separate ifs matches one code;
        // any other tab leaves the row as inflated or as last recycled.
        if ("10".equals(tab)) { //可开票列表显示
            vHolder.item1.setVisibility(View.VISIBLE);
            vHolder.item2.setVisibility(View.GONE);
            // The route is start and destination joined by a hyphen; a null address prints as the
            // text "null" through string concatenation.
            vHolder.address.setText(((Account) data.get(position)).getStartAddress() + "-"
                    + ((Account) data.get(position)).getDestAddress());
            // Double.parseDouble throws NumberFormatException on non-numeric text and
            // NullPointerException on null, so one bad amount stops the row from drawing. Example:
            // "88.5" shows as +88.50.
            vHolder.number.setText("+" + df.format(Double.parseDouble(((Account) data.get(position)).getSettleAmount())));
            vHolder.add_number.setText("单号：" + ((Account) data.get(position)).getWaybillId());
            vHolder.duns.setText(((Account) data.get(position)).getPurchaseQuantity() + "吨");
            vHolder.feeTypeName.setText(((Account) data.get(position)).getFeeTypeName());
            // Fee type picks the tag style: "运费" orange, "加工费" green, anything else (null
            // included) blue; calling equals on the literal keeps a null name from throwing.
            if ("运费".equals(((Account) data.get(position)).getFeeTypeName())) {
                vHolder.feeTypeName.setBackgroundResource(R.drawable.anniu6);
                vHolder.feeTypeName.setTextColor(context.getResources().getColor(R.color.bg_orange));
            } else if ("加工费".equals(((Account) data.get(position)).getFeeTypeName())) {
                vHolder.feeTypeName.setBackgroundResource(R.drawable.anniu8);
                vHolder.feeTypeName.setTextColor(context.getResources().getColor(R.color.bk_green));
            } else {
                vHolder.feeTypeName.setBackgroundResource(R.drawable.anniu7);
                vHolder.feeTypeName.setTextColor(context.getResources().getColor(R.color.bg_blue));
            }

            // The bottom divider shows only under the last row: with 3 rows, position 2 shows it
            // and positions 0 and 1 hide it.
            if (position == (data.size() - 1)) {
                vHolder.boot_line_1.setVisibility(View.VISIBLE);
            } else {
                vHolder.boot_line_1.setVisibility(View.GONE);
            }
        }

        //账户明细显示
        if ("40".equals(tab)) {
            // Detail rows reuse the item1 section with the same route, quantity, amount and fee
            // tag formatting as tab 10, and the amount is coloured orange here.
            vHolder.item1.setVisibility(View.VISIBLE);
            vHolder.item2.setVisibility(View.GONE);
            vHolder.address.setText(((Detail) data.get(position)).getStartAddress() + "-"
                    + ((Detail) data.get(position)).getDestAddress());
            vHolder.duns.setText(((Detail) data.get(position)).getPurchaseQuantity() + "吨");
            vHolder.number.setText("+" + df.format(Double.parseDouble(((Detail) data.get(position)).getSettleAmount())));
            vHolder.add_number.setText("单号: " + ((Detail) data.get(position)).getWaybillId());
            vHolder.feeTypeName.setText(((Detail) data.get(position)).getFeeTypeName());
            vHolder.number.setTextColor(context.getResources().getColor(R.color.bg_orange));
            if ("运费".equals(((Detail) data.get(position)).getFeeTypeName())) {
                vHolder.feeTypeName.setBackgroundResource(R.drawable.anniu6);
                vHolder.feeTypeName.setTextColor(context.getResources().getColor(R.color.bg_orange));
            } else if ("加工费".equals(((Detail) data.get(position)).getFeeTypeName())) {
                vHolder.feeTypeName.setBackgroundResource(R.drawable.anniu8);
                vHolder.feeTypeName.setTextColor(context.getResources().getColor(R.color.bk_green));
            } else {
                vHolder.feeTypeName.setBackgroundResource(R.drawable.anniu7);
                vHolder.feeTypeName.setTextColor(context.getResources().getColor(R.color.bg_blue));
            }

        }

        //待开票发票显示
        if ("20".equals(tab)) {
            // Pending invoices use the item2 section; the ticket line joins settle way name and
            // tax rate with a space.
            vHolder.item1.setVisibility(View.GONE);
            vHolder.item2.setVisibility(View.VISIBLE);
            vHolder.bills_text.setText("单据号：" + ((CanBilling) data.get(position)).getPaymentCode());

            vHolder.bills_time.setText(((CanBilling) data.get(position)).getCreateDate());

            vHolder.ticket_text.setText(((CanBilling) data.get(position)).getSettleWayName() + " "
                    + ((CanBilling) data.get(position)).getTaxRate());

            vHolder.ticket_time.setVisibility(View.GONE);

            vHolder.account_text.setText(((CanBilling) data.get(position)).getInvoiceTitle());
            // A pending invoice has no invoice number, so the field is emptied and hidden, undoing
            // what a recycled tab 30 row may have shown.
            vHolder.account_number.setText("");
            vHolder.account_number.setVisibility(View.GONE);

            vHolder.money.setText("金额：" + df.format(Double.parseDouble(((CanBilling) data.get(position)).getSettleAmount())));

            // The tax amount goes through the same two-decimal format without a label, e.g. "13"
            // shows as 13.00.
            String se = ((CanBilling) data.get(position)).getTaxAmount();
            vHolder.money_tax.setText(df.format(Double.parseDouble(se)));
            vHolder.money_yi.setText("去开票>");
            vHolder.money_yi.setTextColor(context.getResources().getColor(R.color.bg_blue));
            if (position == (data.size() - 1)) {
                vHolder.boot_line_2.setVisibility(View.VISIBLE);
            } else {
                vHolder.boot_line_2.setVisibility(View.GONE);
            }
            // White is set explicitly because a recycled row may still carry the grey background
            // of a paid invoice from tab 30.
            vHolder.item2.setBackgroundResource(R.color.bg_white);

        }

        //已开票发票显示
        if ("30".equals(tab)) {
            vHolder.item1.setVisibility(View.GONE);
            vHolder.item2.setVisibility(View.VISIBLE);
            vHolder.bills_text.setText("单据号：" + ((HasBilling) data.get(position)).getPaymentCode());
            vHolder.bills_time.setText(((HasBilling) data.get(position)).getCreateDate());

            vHolder.ticket_text.setText(((HasBilling) data.get(position)).getSettleWayName() + " "
                    + ((HasBilling) data.get(position)).getTaxRate());

            vHolder.account_text.setText(((HasBilling) data.get(position)).getInvoiceTitle());
            // The invoice number field is made visible again below because tab 20 hides it on rows
            // that may be recycled here.
            vHolder.account_number.setText("发票号：" + ((HasBilling) data.get(position)).getInvoiceCode());
            vHolder.ticket_time.setVisibility(View.GONE);
            vHolder.money.setText("金额：" + df.format(Double.parseDouble(((HasBilling) data.get(position)).getSettleAmount())));
            vHolder.money_tax.setText(df.format(Double.parseDouble(((HasBilling) data.get(position)).getTaxAmount())));
            vHolder.account_number.setVisibility(View.VISIBLE);
            // Payment status "10" gives a white row with a blue unpaid label; every other value,
            // null included, gets a grey row with an orange paid label.
            if("10".equals(((HasBilling) data.get(position)).getPaymentStatus())){
            vHolder.item2.setBackgroundResource(R.color.bg_white);
            vHolder.money_yi.setText("未付款>");
            vHolder.money_yi.setTextColor(context.getResources().getColor(R.color.bg_blue));
            }else{
                vHolder.item2.setBackgroundResource(R.color.bg_grey_two);
                vHolder.money_yi.setText("已付款>");
                vHolder.money_yi.setTextColor(context.getResources().getColor(R.color.bg_orange));
            }
            // Same last-row rule as tab 10, applied to the item2 divider.
            if (position == (data.size() - 1)) {
                vHolder.boot_line_2.setVisibility(View.VISIBLE);
            } else {
                vHolder.boot_line_2.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Holds the children of both sections, so a recycled row can be bound for any tab without
     * another lookup.
     */
    public class ViewHolder {
        LinearLayout item1, item2;
        TextView address;
        TextView number;
        TextView add_number;
        TextView duns;
        TextView feeTypeName;

        TextView bills_text;
        TextView bills_time;

        TextView ticket_text;
        TextView ticket_time;

        TextView account_text;
        TextView account_number;

        TextView money;
        TextView money_tax;
        TextView money_yi;

        View boot_line_1;
        View boot_line_2;
    }

}
