/*
 * Binds each bank card to a row showing bank name, a masked card number, cardholder, a default
 * marker, account tabs and two mutually exclusive upgrade buttons. Which upgrade button appears
 * depends on two values set from outside: the user's ID card number and whether a TL bank card is
 * bound. Both must be set before rows bind; rows already bound keep their state until rebound.
 */
package com.brinevan.logistics.adapter.user.bankcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class BankCardAdapter extends BaseAdapter<BankCardInfo> {

    /**
     * The user's ID card number, compared with each card's to decide whether upgrade buttons
     * apply; TextUtils.equals treats two nulls as equal.
     */
    private String mIdCardNo;

    /**
     * When true only the plain level-up button can show, when false only the electronic one can.
     */
    private boolean isbindTLBankCard = false;

    public BankCardAdapter(List<BankCardInfo> list, boolean bitBindTLBackCard) {
        super(R.layout.item_bank_card, list);
        this.isbindTLBankCard = bitBindTLBackCard;
    }

    public void setIsbindTLBankCard(boolean bitBindTLBackCard) {
        this.isbindTLBankCard = bitBindTLBackCard;
    }

    @Override protected void convert(BaseViewHolder viewHolder, BankCardInfo item, int position) {
        viewHolder.setText(R.id.item_bank_card__bank_name, item.getBankName());
        setCardNoView(viewHolder, item);
        viewHolder.setText(R.id.item_bank_card__cardholder, item.getCardholderName());
        setDefaultView(viewHolder, item);
        setSettlementAccountNoTabView(viewHolder, item);
        setLevelUpButtonView(viewHolder, item);
        setLevelUpSettlementButtonView(viewHolder, item);

        viewHolder.setOnClickListener(R.id.item_bank_card__llt, new OnItemChildClickListener());
    }

    private void setCardNoView(BaseViewHolder viewHolder, BankCardInfo item) {
        String cardNo = item.getBankAccount();
        // Empty values and numbers of four or fewer characters are shown unmasked.
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) {
            viewHolder.setText(R.id.item_bank_card__bankcard_number, cardNo);
            return;
        }
        // Keeps only the last four digits, so a ten-digit number ending in 1234 is shown as
        // ****1234.
        viewHolder.setText(R.id.item_bank_card__bankcard_number, "****" + cardNo.substring(cardNo.length() - 4));

    }

    private void setDefaultView(BaseViewHolder viewHolder, BankCardInfo item) {
        TextView defaultTextView = (TextView) viewHolder.getView(R.id.item_bank_card__default);
        Integer wheDefault = item.getWheDefault();
        // Null and any value other than 1 hide the marker with INVISIBLE, keeping its layout
        // space.
        if (wheDefault == null) {
            defaultTextView.setVisibility(View.INVISIBLE);
            return;
        }
        defaultTextView.setVisibility(item.getWheDefault() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    // 设置子账户的Tab可见性
    private void setSettlementAccountNoTabView(BaseViewHolder viewHolder, BankCardInfo item) {
        // The settlement tab shows whenever the card has a non-empty sub-account number.
        viewHolder.setVisible(R.id.item_bank_card__settlement_account_no_tab,
            !TextUtils.isEmpty(item.getSubAccountNo()));

        // 显示电子账户Tab
        if (item.getWheTlAccount() != null && item.getWheTlAccount() == 1) {
            viewHolder.setVisible(R.id.item_bank_card__electronic_account_no_tab, true);
        } else {
            viewHolder.setVisible(R.id.item_bank_card__electronic_account_no_tab, false);
        }
    }

    // 设置升级按钮可见性
    private void setLevelUpButtonView(BaseViewHolder viewHolder, BankCardInfo item) {

        if (!TextUtils.isEmpty(item.getSubAccountNo())) {
            viewHolder.setVisible(R.id.item_bank_card__level_up, false);
            return;
        }

        // Shown only for a card without a sub-account whose ID number matches the user's while a
        // TL card is bound; the listener is attached only when the button is visible.
        if (TextUtils.equals(mIdCardNo, item.getIdCardNo()) && isbindTLBankCard) {
            viewHolder.setVisible(R.id.item_bank_card__level_up, true);
            viewHolder.setOnClickListener(R.id.item_bank_card__level_up, new OnItemChildClickListener());
        } else {
            viewHolder.setVisible(R.id.item_bank_card__level_up, false);
        }
    }

    // 设置电子账户升级按钮可见性
    private void setLevelUpSettlementButtonView(BaseViewHolder viewHolder, BankCardInfo item) {

        // Shown only when the card is not a TL account, no TL card is bound and the ID numbers
        // match; with the flag false the plain level-up button above is always hidden, so at most
        // one upgrade button appears.
        if ((item.getWheTlAccount() != null && item.getWheTlAccount() == 1) || isbindTLBankCard || !TextUtils.equals(
            mIdCardNo, item.getIdCardNo())) {
            viewHolder.setVisible(R.id.item_bank_card__electronic_level_up, false);
        } else {
            viewHolder.setVisible(R.id.item_bank_card__electronic_level_up, true);
            viewHolder.setOnClickListener(R.id.item_bank_card__electronic_level_up, new OnItemChildClickListener());

        }
    }

    public void setIdCardNo(String idCardNo) {
        this.mIdCardNo = idCardNo;
    }
}
