/*
 * Converts between Date objects, server time strings and display strings. Most string inputs go
 * through parseServerTime, which tries a fixed list of patterns strictly and accepts one only when
 * it uses the whole string. The Date is then formatted by DateToStringForPattern. Unparseable
 * input gives "" from the DateToString helpers but the original text from switchTime and the
 * Resolve methods, so a screen can still show what the server sent.
 */
package com.brinevan.logistics.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与解析。服务器时间多为 "2024-08-08T18:21:00.000+0800" 或 "2024-08-08 18:21:00"，
 * 显示时转为下面的各种格式。
 */
public class DateUtils {

    public static final String DATE_TO_STRING_DETAIAL_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TO_STRING_DETAIAL_PATTERN_1 = "yyyy-MM-dd";
    public static final String DATE_TO_STRING_DETAIAL_PATTERN_2 = "yyyy-MM-dd";
    public static final String DATE_TO_STRING_DETAIAL_PATTERN_2_2 = "yyyy.MM.dd";
    public static final String DATE_TO_STRING_DETAIAL_PATTERN_4 = "yyyy-MM-dd HH";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String YYYY_MM_DD_T_HH_MM_SS_SSS_ = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String HH_MM = "HH:mm";
    public static final String HH_MM_SS = "HH:mm:ss";
    public static final String YYYY_MM = "yyyy-MM";
    public static final String YYYY_MM_2 = "yyyy年MM月";

    /**
     * 解析服务器时间时依次尝试的格式
     */
    private static final String[] SERVER_PATTERNS = {
            YYYY_MM_DD_T_HH_MM_SS_SSS_,
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            YYYY_MM_DD_T_HH_MM_SS,
            DATE_TO_STRING_DETAIAL_PATTERN,
            YYYY_MM_DD_HH_MM,
            DATE_TO_STRING_DETAIAL_PATTERN_2,
            "yyyyMMdd"
    };

    public static String DateToStringForPattern(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // Creates a new formatter on each call, because SimpleDateFormat holds mutable state and
        // is not safe to share across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String DateToStringForPattern(String date, String pattern) {
        // Null, empty or unrecognised text yields "" because parseServerTime returns null.
        return DateToStringForPattern(parseServerTime(date), pattern);
    }

    public static String DateToStringYYYY_MM_DD(Date date) {
        return DateToStringForPattern(date, DATE_TO_STRING_DETAIAL_PATTERN_2);
    }

    public static String DateToStringYYYY_MM_DD(String date) {
        return DateToStringForPattern(parseServerTime(date), DATE_TO_STRING_DETAIAL_PATTERN_2);
    }

    public static String DateToStringYYYY_MM_DD__HH_MM(Date date) {
        return DateToStringForPattern(date, YYYY_MM_DD_HH_MM);
    }

    public static String DateToStringYYYY_MM_DD__HH_MM(String date) {
        return DateToStringForPattern(parseServerTime(date), YYYY_MM_DD_HH_MM);
    }

    public static String DateToStringYYYY_MM_DD__HH_MM_SS(Date date) {
        return DateToStringForPattern(date, DATE_TO_STRING_DETAIAL_PATTERN);
    }

    public static String DateToStringYYYY_MM_DD__HH_MM_SS(Date date, String pattern) {
        return DateToStringForPattern(date, pattern);
    }

    public static String DateToStringYYYY_MM_DD__HH_MM_SS(String date, String pattern) {
        return DateToStringForPattern(parseServerTime(date), pattern);
    }

    /**
     * 服务器时间 → "yyyy-MM-dd HH:mm:ss"；无法解析时原样返回
     */
    public static String SwitchCreateTime(String time) {
        return switchTime(time, DATE_TO_STRING_DETAIAL_PATTERN);
    }

    /**
     * 服务器时间 → "yyyy-MM-dd"
     */
    public static String SwitchCreateTime2(String time) {
        return switchTime(time, DATE_TO_STRING_DETAIAL_PATTERN_2);
    }

    /**
     * 服务器时间 → "yyyy-MM-dd HH:mm"
     */
    public static String SwitchCreateTime3(String time) {
        return switchTime(time, YYYY_MM_DD_HH_MM);
    }

    /**
     * 服务器时间 → "MM-dd HH:mm"
     */
    public static String SwitchCreateTime4(String time) {
        return switchTime(time, "MM-dd HH:mm");
    }

    private static String switchTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parseServerTime(time);
        if (date == null) {
            // Returns the input unchanged when no pattern fits. Example: "2024-08-08 18:21:00"
            // passed through SwitchCreateTime4 gives "08-08 18:21".
            return time;
        }
        return DateToStringForPattern(date, pattern);
    }

    /**
     * "yyyy-MM-dd" → Date；无法解析时返回 null
     */
    public static Date strToDate(String str) {
        return strToDate(str, DATE_TO_STRING_DETAIAL_PATTERN_2);
    }

    public static Date strToDate(String str, String pattern) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // The formatter is lenient by default, and parse(String) needs only a matching prefix.
            // So "2024-08-08 18:21:00" with "yyyy-MM-dd" still gives midnight of that day, unlike
            // the strict parse in parseServerTime.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getNowTime() {
        return DateToStringForPattern(new Date(), DATE_TO_STRING_DETAIAL_PATTERN);
    }

    /**
     * 识别结果中的日期（如 "20200101"）→ 选择框显示的 "2020-01-01"
     */
    public static String ResolveToSelectTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Example: "20200101" is shown as "2020-01-01". Text not in that form is returned as it
        // is.
        Date date = strToDate(time, "yyyyMMdd");
        if (date == null) {
            return time;
        }
        return DateToStringForPattern(date, DATE_TO_STRING_DETAIAL_PATTERN_2);
    }

    /**
     * 界面上的 "yyyy-MM-dd HH:mm" → 提交给服务器的 "yyyy-MM-dd HH:mm:ss"
     */
    public static String ResolveToServerTime(String time) {
        // Example: "2024-08-08 18:21" fails the longer patterns, matches "yyyy-MM-dd HH:mm" and
        // gives "2024-08-08 18:21:00". Input that cannot be parsed, null included, is returned
        // unchanged.
        Date date = parseServerTime(time);
        if (date == null) {
            return time;
        }
        return DateToStringForPattern(date, DATE_TO_STRING_DETAIAL_PATTERN);
    }

    /**
     * 界面上的时间 → 提交给服务器的 "yyyy-MM-dd'T'HH:mm:ss"
     */
    public static String ResolveToServerTime4(String time) {
        Date date = parseServerTime(time);
        if (date == null) {
            return time;
        }
        return DateToStringForPattern(date, YYYY_MM_DD_T_HH_MM_SS);
    }

    /**
     * @return 按 pattern 解析的毫秒数，无法解析时为 0
     */
    public static long StringToLong(String time, String pattern) {
        // Tries the caller's pattern first, then the server patterns, so a time in another known
        // form still converts. A result of 0 means neither worked.
        Date date = strToDate(time, pattern);
        if (date == null) {
            date = parseServerTime(time);
        }
        return date == null ? 0 : date.getTime();
    }

    public static long StringYYYY_MM_DD__HH_MM_SSToLong(String time) {
        return StringToLong(time, DATE_TO_STRING_DETAIAL_PATTERN);
    }

    /**
     * 依次按 SERVER_PATTERNS 解析，整串都被用到才算成功
     */
    private static Date parseServerTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // Trims first so that surrounding spaces do not fail the full-length check below.
        String value = time.trim();
        // The fuller patterns come first. For "2024-08-08 18:21:00", every 'T' pattern fails at
        // the literal T and "yyyy-MM-dd HH:mm:ss" matches. For "2024-08-08", the search falls
        // through to "yyyy-MM-dd".
        for (String pattern : SERVER_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict mode rejects out-of-range fields, such as month 13, instead of rolling them
            // into the next year.
            format.setLenient(false);
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Date date = format.parse(value, position);
            // Requiring the parse position to reach the end rejects a pattern that matches only a
            // prefix and would silently drop the rest of the text.
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }
}
