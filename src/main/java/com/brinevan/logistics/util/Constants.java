/*
 * Holds the app's global constants: static fields that other code assigns at runtime (device ID,
 * customer-service phone, MOT parameters), preference keys, fixed prompt texts and lists, and
 * small lookups that map dictionary codes to display text and back. The lookups are pure functions
 * over fixed arrays or literals, so the static fields are the only state here.
 */
package com.brinevan.logistics.util;

import com.brinevan.bsul.bean.user.DicValueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量：运行时赋值的设备号、客服电话、网络货运参数，偏好设置的键，以及字典的编码与文字互转。
 */
public class Constants {

    /**
     * 设备号，SDKManager.init 时赋值并放入请求头 device
     */
    public static String DEVICE_ID = "";

    /**
     * 客服电话，可被服务器配置覆盖
     */
    public static String CUSTOMER_SERVICE_TELEPHONE = "400-000-0000";

    /**
     * 网络货运（部网）环境、appId、密钥，由 SDKManager/MOTManager 赋值
     */
    public static String MOT_ENVIRONMENT = "release";
    public static String MOT_APP_ID = "";
    public static String MOT_APP_SECURITY = "";

    /**
     * 未登录时请求头 Authorization 的 Basic 凭证（clientId:clientSecret 的 base64，即 "app:app"）
     */
    public static String DEFAULT_TOKEN = "YXBwOmFwcA==";

    /**
     * 登录接口请求头 platformId
     */
    public static String PLATFORM_ID = "1";

    /**
     * 疫情防控信息展示页，调用方追加查询参数
     */
    public static String FangYiSeeUrl = "http://127.0.0.1:8765/h5/epidemic?";

    public static String APP_ID_WX = "wx0000000000000000";

    /**
     * 旧接口无网络时的提示
     */
    public static final String NET_NOT_CONNECTED = "网络未连接，请检查网络设置";

    /**
     * 旧接口（GetDataThread）网络异常的提示：连接超时、找不到服务器、读写出错
     */
    public static final String CONN_TIMEOUT = "连接超时，请稍后再试";
    public static final String UNKNOWN_HOST = "未找到主机，请检查网络设置";
    public static final String IO_ERR = "网络异常，请稍后再试";

    /**
     * 登录并同意协议（1.9.8.2 版本起），未设置时启动会清除登录
     */
    public static final String KEY_LOGIN_AND_AGREE_V1982 = "com.brinevan.logistics.login.and.agree.v1982";

    /**
     * 异常运单弹窗：模式 1-每次提示，2-当天不再提示，3-不再提示；点击日期；是否已处理
     */
    public static final String WAYBILL_ERROR_DIALOG_MODE = "com.brinevan.logistics.waybill.error.dialog.mode";
    public static final String WAYBILL_ERROR_DIALOG_CLICK_TIME = "com.brinevan.logistics.waybill.error.dialog.click.time";
    public static final String WAYBILL_ERROR_DIALOG_HANDLE = "com.brinevan.logistics.waybill.error.dialog.handle";

    /**
     * 协议弹窗最近一次显示的日期
     */
    public static final String AGREEMENT_DIALOG_TIME = "com.brinevan.logistics.agreement.dialog.time";

    /**
     * 总重超过 100 吨的提示已显示（存登录手机号）
     */
    public static final String IS_NOTICE_TOTAL_WEIGHT_OVER_LOAD_100_TONS = "com.brinevan.logistics.is.notice.total.weight.over.load.100.tons";

    /**
     * 民族
     */
    public static final String[] NATION_LIST = {
            "汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族",
            "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族",
            "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族",
            "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族",
            "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族",
            "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"
    };

    /**
     * 可使用即时导航的车牌前缀（车牌号包含其一即可）
     */
    public static final String[] VEHICLE_INITIAL_LIST = {"苏E", "苏U"};

    /**
     * 性别：1-男，2-女
     */
    public static String getSex(Integer sex) {
        // Null maps to the empty string, as does any code other than 1 or 2, so callers can show
        // the result directly.
        if (sex == null) {
            return "";
        }
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "";
    }

    /**
     * 婚姻状况：0-未婚，1-已婚，2-离异（与选择框的顺序一致）
     */
    public static class Marriage {
        /**
         * Both methods below use the position in this array as the code, so reordering it changes
         * the stored values.
         */
        private static final String[] STATUS = {"未婚", "已婚", "离异"};

        /**
         * Linear search for exact text. Unknown or null text returns 0, the same code as 未婚, so a
         * miss cannot be told apart from a match on the first entry. Example: "离异" gives 2.
         */
        public static int getMaritalStatus(String status) {
            for (int i = 0; i < STATUS.length; i++) {
                if (STATUS[i].equals(status)) {
                    return i;
                }
            }
            return 0;
        }

        public static String getMaritalStatus(Integer status) {
            // Null and anything outside 0..2 return the empty string before the array is indexed,
            // so an unexpected server value never throws.
            if (status == null || status < 0 || status >= STATUS.length) {
                return "";
            }
            return STATUS[status];
        }
    }

    /**
     * 运费贷申请人类型：1-司机本人，2-其他人员
     */
    public static class FreightLoanType {
        /**
         * Matches exact text only. Any other text, including null, gives null rather than a
         * default code.
         */
        public static Integer getFreightLoanType(String type) {
            if ("司机本人".equals(type)) {
                return 1;
            } else if ("其他人员".equals(type)) {
                return 2;
            }
            return null;
        }

        public static String getFreightLoanType(Integer type) {
            // Reverses the method above: 1 and 2 map back to their labels, and null or any other
            // code maps to the empty string.
            if (type == null) {
                return "";
            }
            if (type == 1) {
                return "司机本人";
            } else if (type == 2) {
                return "其他人员";
            }
            return "";
        }
    }

    public static class Vehicle {

        /**
         * 厢型：1-全封闭，2-半封闭，3-敞开式
         */
        public static class VehicleVanType {
            /**
             * Each code is the position plus one, so 全封闭 is 1 and 敞开式 is 3. All three methods
             * below rely on that offset.
             */
            private static final String[] LABELS = {"全封闭", "半封闭", "敞开式"};

            /**
             * Builds a new list on each call, with dicValue "1" to "3" and the matching label in
             * array order.
             */
            public static List<DicValueInfo> getDicValueList() {
                List<DicValueInfo> list = new ArrayList<>();
                for (int i = 0; i < LABELS.length; i++) {
                    DicValueInfo info = new DicValueInfo();
                    info.setDicValue(String.valueOf(i + 1));
                    info.setValueLabel(LABELS[i]);
                    list.add(info);
                }
                return list;
            }

            /**
             * Example: "半封闭" matches index 1 and returns 2. Unknown or null text returns null.
             */
            public static Integer getVanType(String label) {
                for (int i = 0; i < LABELS.length; i++) {
                    if (LABELS[i].equals(label)) {
                        return i + 1;
                    }
                }
                return null;
            }

            public static String getVanTypeString(Integer type) {
                // Valid codes are 1..LABELS.length. The code is shifted down by one to index the
                // array, so 3 gives LABELS[2], which is 敞开式.
                if (type == null || type < 1 || type > LABELS.length) {
                    return "";
                }
                return LABELS[type - 1];
            }
        }
    }
}
