/*
 * String checks and masking. Precompiled regexes validate numbers, digit strings and plate
 * formats, and each check returns false for null. toChangeStar hides the middle of a string.
 */
package com.brinevan.logistics.util;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * A decimal point needs digits on both sides, so ".5" and "5." are rejected.
     */
    private static final Pattern NUM_VALUE = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    /**
     * An empty string fails, because at least one digit is required.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /**
     * 普通车牌：省份简称 + 字母 + 5 位字母数字；新能源车牌为 6 位
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    /**
     * 挂车车牌：省份简称 + 字母 + 4 位字母数字 + 挂
     */
    private static final Pattern TRAILER_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-HJ-NP-Z0-9]{4}挂$");

    /**
     * 是否是数值：可带一个负号和一段小数，如 "123"、"-123.45"；"123..1"、"--1"、"1a" 不是
     */
    public static boolean isNumValue(String str) {
        return str != null && NUM_VALUE.matcher(str).matches();
    }

    /**
     * 是否全部由数字组成
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static boolean isEmpty(String str) {
        // Strings of only whitespace also count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否是合法车牌号（含新能源）
     */
    public static boolean isCarNumber(String str) {
        return str != null && CAR_NUMBER.matcher(str).matches();
    }

    /**
     * 是否是挂车车牌号（以“挂”结尾）
     */
    public static boolean isTrailerNumber(String str) {
        return str != null && TRAILER_NUMBER.matcher(str).matches();
    }

    /**
     * 保留前 front 位和后 back 位，中间用 * 代替，如 ("6222021234567890", 3, 3) → "622**********890"
     */
    public static String toChangeStar(String str, int front, int back) {
        if (str == null) {
            return "";
        }
        // Strings too short to have a middle are returned unmasked; for example, "123456" with 3
        // and 3 stays as is because 6 <= 6.
        if (str.length() <= front + back) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, front));
        // Adds one star per hidden character, so the output has the same length as the input.
        for (int i = front; i < str.length() - back; i++) {
            sb.append('*');
        }
        sb.append(str.substring(str.length() - back));
        return sb.toString();
    }
}
