/*
 * Accepts or rejects each edit of a numeric text field. It rebuilds the text the edit would
 * produce and checks its format, its decimal places and its maximum, the last two held in settable
 * fields. Returning null keeps the edit as typed. Returning "" drops the inserted text, so the
 * field keeps its old value.
 */
package com.brinevan.logistics.custom;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额/数值输入过滤：只允许数字和一个小数点，小数位数不超过 decimalLength，
 * 数值不超过 maxValue。不合规的输入被丢弃（返回空串）。
 */
public class MoneyInputFilter implements InputFilter {

    private int mDecimalLength = 2;
    private double mMaxValue = Double.MAX_VALUE;

    public void setDecimalLength(int decimalLength) {
        this.mDecimalLength = decimalLength;
    }

    public void setMaxValue(double maxValue) {
        this.mMaxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the candidate text: the part before the replaced range, the new characters, then
        // the part after it. For example, dest "12.3" with the cursor at the end and "4" typed
        // gives "12.34".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // An edit that empties the field is always allowed.
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int dot = result.indexOf('.');
        if (dot == 0) {
            // 不能以小数点开头
            return "";
        }
        // Counts the digits after the dot. "12.345" has the dot at index 2 and length 6, so 6-2-1
        // = 3 digits, which the default limit of 2 rejects.
        if (dot >= 0 && result.length() - dot - 1 > mDecimalLength) {
            return "";
        }
        // This check applies only when there is no dot, so a lone "0" and "0.5" both pass.
        if (dot < 0 && result.length() > 1 && result.startsWith("0")) {
            // 不允许 "01" 这样的前导零
            return "";
        }
        try {
            // "5." parses as 5.0, so a trailing dot is allowed while typing. The comparison is
            // strict, so exactly maxValue is accepted.
            if (Double.parseDouble(result) > mMaxValue) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
