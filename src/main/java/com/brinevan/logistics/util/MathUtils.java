/*
 * Formats money amounts for display, where integer amounts are in cents (分) and come out as yuan
 * strings. The toXxxOrInt methods test the remainder modulo 100: a zero remainder gives whole yuan
 * by integer division, and any other positive remainder goes to toPriceString, which inserts a
 * decimal point into the digit string. The toIntOrIntUnFix overloads divide by 100 with BigDecimal
 * instead, keeping up to two decimals and no trailing zeros.
 */
package com.brinevan.logistics.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式化工具，整型金额以分为单位
 */
public class MathUtils {

    /**
     * 保留两位小数
     */
    public static String toTwoPoint(double var) {
        return new DecimalFormat("0.00").format(var);
    }

    //有小数时保留两位小数，否则只保留整数
    public static String toDoubleOrInt(double var) {
        // 3.5 gives 350 % 100 = 50, so the result is "3.50"; 3.0 gives 0 and falls through to the
        // integer cast, "3".
        if(var*100 % 100 > 0) {
            return toTwoPoint(var);
        } else {
            return "" + (int)var;
        }
    }

    //分转元，整百时不带小数
    public static String toIntOrInt(int var) {
        // 1250 leaves a remainder of 50, so toPriceString("1250") returns "12.50"; 1200 leaves
        // none and returns "12".
        if(var % 100 > 0) {
            return toPriceString("" + var);
        } else {
            return "" + var /100;
        }
    }

    /**
     * 53186333331->531863333.31
     */
    public static String toLongOrInt(long var) {
        if(var % 100 > 0) {
            return toPriceString("" + var);
        } else {
            return "" + var /100;
        }
    }

    public static String toIntOrInt(String var) {
        int varInt = Integer.parseInt(var);
        if(varInt % 100 > 0) {
            //负数，尽量不出现
            return toPriceString("" + varInt);
        } else {
            return "" + varInt /100;
        }
    }

    /**
     * Puts a point before the last two digits of a cent string and left-pads short strings with
     * zeros: "5" becomes "0.05", "50" becomes "0.50", "12345" becomes "123.45"; "0" is returned
     * unchanged.
     */
    public static String toPriceString(String var) {
        if (TextUtils.equals(var, "0")) {
            return var;
        }
        if (var.length() < 3) {
            return (var.length() < 2 ? "0.0" : "0.") + var;
        } else {
            return new StringBuffer().append(var.substring(0,var.length()-2)).append(".").append(var.substring(var.length()-2,var.length())).toString();
        }
    }

    //除以100后保留最多两位小数，去掉末尾的0，如688->6.88，650->6.5
    public static String toIntOrIntUnFix(String var) {
        // Rounding half up to two places happens before stripTrailingZeros, and toPlainString
        // avoids exponent form, so 1000 yields "10" rather than "1E+1", and 650 yields "6.5".
        return new BigDecimal(var).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String toIntOrIntUnFix(int var) {
        return new BigDecimal(var).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String toIntOrIntUnFix(double var) {
        return new BigDecimal(var).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
