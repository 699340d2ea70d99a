/*
 * Defines the string paths that name the app's pages and fragments, as constants grouped by
 * feature in classes nested inside ArouterPath. Most paths take the form
 * /bsul/driver/<module>/<page>, and a few child paths are built by appending a segment to a parent
 * page's constant, so the child always shares the parent's prefix. Every value is a compile-time
 * constant, so Java copies the string into each class that references it, and a changed path only
 * reaches callers once they are recompiled.
 */
package com.brinevan.logistics.arouter;

/**
 * The nested classes are inner (non-static) classes, which Java allows here only because every
 * field is a static final String set from a literal or from a concatenation of other constants;
 * before Java 16, adding a static field with a non-constant value to any of them would not
 * compile. Callers reach a value as ArouterPath.Module.NAME, so no instance of any of these
 * classes is needed.
 */
public class ArouterPath {

    /**
     * 测试模块
     */
    public class Test {
        /**
         * The test pages all share the /bsul/driver/test/ prefix, and each path ends in the page's
         * lowercase snake-case name, the same pattern the other modules use.
         */
        public static final String TEST_AMAP_ACTIVITY = "/bsul/driver/test/test_amap_activity";
        public static final String TEST_APP_ACTIVITY = "/bsul/driver/test/test_app_activity";
        public static final String TEST_CUSTOM_VIEW_ACTIVITY = "/bsul/driver/test/test_custom_view_activity";
        public static final String TEST_DIALOG_ACTIVITY = "/bsul/driver/test/test_dialog_activity";
        public static final String TEST_FUNCTION_ACTIVITY = "/bsul/driver/test/test_function_activity";
        public static final String TEST_HTTP_REQUEST_ACTIVITY = "/bsul/driver/test/test_http_request_activity";
        public static final String TEST_MODULE_ACTIVITY = "/bsul/driver/test/test_module_activity";
        public static final String TEST_MOT_ACTIVITY = "/bsul/driver/test/test_mot_activity";
        /**
         * The constants here have no comments of their own, so the last path segment is the only
         * description each one carries.
         */
        public static final String TEST_PLUGIN_ACTIVITY = "/bsul/driver/test/test_plugin_activity";
        public static final String TEST_SERVICE_ACTIVITY = "/bsul/driver/test/test_service_activity";
    }

    /**
     * 运单模块
     */
    public class Waybill {
        //外网/调车运单详情
        public static final String WAYBILL_DETAIL_NORMAL_ACTIVITY = "/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity";
        //外网/调车运单详情新流程
        public static final String WAYBILL_DETAIL_NORMAL_ACTIVITY_NEW_FLOW = "/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity_new_flow";
        //钢采运单
        public static final String WAYBILL_DETAIL_PURCH_ACTIVITY = "/bsul/driver/waybill/tai_ban_waybill_detail_purch_activity";
        //钢采运单(台班)
        public static final String WAYBILL_DETAIL_PURCH_TAI_BAN_ACTIVITY = "/bsul/driver/waybill/tai_ban_waybill_detail_purch_tai_ban_activity";
        //销售运单
        public static final String WAYBILL_DETAIL_SALE_ACTIVITY = "/bsul/driver/waybill/tai_ban_waybill_detail_sale_activity";
        //台班运单
        public static final String WAYBILL_DETAIL_TAI_BAN_ACTIVITY = "/bsul/driver/waybill/tai_ban_waybill_detail_tai_ban_activity";
        //钢采(待接单)运单
        public static final String WAIT_TAKE_ORDER_DETAIL_ACTIVITY = "/bsul/driver/waybill/wait_take_order_detail_activity";
        //输入车牌号
        public static final String INPUT_VEHICLE_NO_ACTIVITY = "/bsul/driver/waybill/input_vehicle_no_activity";
        //外网/调车/钢采串单
        public static final String MULT_WAYBILL_DETAIL_ACTIVITY = "/bsul/driver/waybill/mult_waybill_detail_activity";
        //申请空车出闸
        public static final String WAYBILL_APPLY_WORK_LOAD_NO_ACTIVITY = "/bsul/driver/waybill/apply_out_gate_code_activity";
        //串单出闸
        public static final String OUT_GATE_CODE_FOR_MELT_ACTIVITY = "/bsul/driver/waybill/out_gate_code_for_melt_activity";
        //运单取消
        public static final String WAYBILL_CANCEL_ACTIVITY = "/bsul/driver/waybill/waybill_cancel_activity";
        //高德地图导航页面
        public static final String CUSTOM_AMAP_NAVI_ACTIVITY = "/bsul/driver/waybill/custom_amap_navi_activity";
        //选点页面--钢采卸货地点
        public static final String SELECT_PLACE_ACTIVITY = "/bsul/driver/waybill/select_place_activity";
    }

    /**
     * 异常上报模块
     */
    public class Abnormal {
        //异常列表页
        public static final String ABNORMAL_LIST_ACTIVITY = "/bsul/driver/abnormal/abnormal_list_activity";
        //异常申述页
        public static final String ABNORMAL_APPEAL_ACTIVITY = "/bsul/driver/abnormal/abnormal_appeal_activity";
    }

    /**
     * 钱包模块
     */
    public class Wallet {
        //油卡管理页
        public static final String OIL_CARD_MANAGE_ACTIVITY = "/bsul/driver/wallet/oil_card_manage_activity";
        //OilCardManageActivity子模块
        public class OilManage {
            //油卡记录
            public static final String OIL_RECORD_FRAGMENT = OIL_CARD_MANAGE_ACTIVITY + "/fragment_oil_record";
            //无忧油收益
            public static final String OIL_INCOME_FRAGMENT = OIL_CARD_MANAGE_ACTIVITY + "/fragment_oil_income";
        }

        //订单成本明细页
        public static final String COST_DETAIL_ACTIVITY = "/bsul/driver/wallet/cost_detail_activity";

        //OilCardManageActivity跳转Activity
        public class Record {
            //无忧油收益运单详情
            public static final String INCOME_WAYBILL_DETAIL_ACTIVITY =  OIL_CARD_MANAGE_ACTIVITY + "/income_waybill_detail_activity";
            //成本拆分运单详情
            public static final String COST_DIVIDE_WAYBILL_ACTIVITY = OIL_CARD_MANAGE_ACTIVITY+"/cost_divide_waybill_activity";
            //佣金成本运单详情
            public static final String COMMISSION_WAYBILL_ACTIVITY = OIL_CARD_MANAGE_ACTIVITY+"/commission_waybill_activity";
        }
    }

    /**
     * 加油模块
     */
    public class CarService {
        //加油首页
        public static final String ADD_OIL_ACTIVITY = "/bsul/driver/car_service/add_oil_activity";
        //加油详情
        public static final String ADD_OIL_DETAIL_ACTIVITY = "/bsul/driver/car_service/add_oil_detail_activity";
        //加油详情
        public static final String ADD_OIL_DETAIL_ACTIVITY_FRAGMENT_CONSUMED = ADD_OIL_DETAIL_ACTIVITY + "/fragment_consumed";

        //易捷加油站列表
        public static final String GAS_STATION_ACTIVITY = "/bsul/driver/car_service/gas_station_activity";

        //搜索加油站位置
        public static final String SEARCH_GAS_STATION_ACTIVITY = "/bsul/driver/car_service/search_gas_station_activity";

        //选择维修地点位置
        public static final String REPAIR_ADDRESS_ACTIVITY = "/bsul/driver/car_service/repair_address_activity";

        //汽车维修首页
        public static final String REPAIR_PLACE_ORDER_ACTIVITY = "/bsul/driver/car_service/repair_place_order_activity";

        //维修历史页面
        public static final String REPAIR_HISTORY_ACTIVITY = "/bsul/driver/car_service/repair_history_activity";
        /**
         * Built from REPAIR_HISTORY_ACTIVITY, so the value is
         * /bsul/driver/car_service/repair_history_activity/fragment_repair_status. If the parent
         * path changes, this fragment path follows it without being edited. The concatenation of
         * two constants is still a constant expression, which is what lets it live in this inner
         * class.
         */
        public static final String REPAIR_HISTORY_ACTIVITY_FRAGMENT_REPAIR_STATUS = REPAIR_HISTORY_ACTIVITY + "/fragment_repair_status";

        //维修-订单详情页/维修-钱包成本详情
        public static final String REPAIR_ORDER_DETAIL_ACTIVITY = "/bsul/driver/car_service/repair_order_detail_activity";

    }

    /**
     * 充电模块
     */
    public class Electric {

        //充电菜单页
        public static final String CHARGE_ELECTRIC_MENU_ACTIVITY = "/bsul/driver/electric/electric_menu_activity";

        //充电详情页
        public static final String CHARGE_ELECTRIC_DETAIL_ACTIVITY = "/bsul/driver/electric/electric_detail_activity";

        //充电预约页面
        public static final String APPOINT_ELECTRIC_ACTIVITY= "/bsul/driver/electric/appoint_electric_activity";

        //待预约充电页面
        public static final String MY_APPOINT_CHARGE_ELECTRIC_ACTIVITY = "/bsul/driver/electric/my_appoint_charge_electric_activity";
        //预约充电页面
        public static final String MAKE_CHARGE_ELECTRIC_ACTIVITY = "/bsul/driver/electric/make_electric_activity";
        //重新预约充电页面
        public static final String REMAKE_CHARGE_ELECTRIC_ACTIVITY = "/bsul/driver/electric/remake_electric_activity";

        //故障申述页
        public static final String HITCH_REPORT_ACTIVITY = "/bsul/driver/electric/hitch_report_activity";

    }

    /**
     * 用户设置模块
     */
    public class UserInfo {
        //设置首页
        public static final String USER_INFO_ACTIVITY = "/bsul/driver/user_info/user_info_activity";
        //忘记密码
        public static final String FORGET_PASSWORD_ACTIVITY = "/bsul/driver/user_info/forget_password_activity";
        //登录页面
        public static final String LOGIN_ACTIVITY = "/bsul/driver/user_info/login_activity";
        //登陆验证页面
        public static final String LOGIN_VERIFY_ACTIVITY = "/bsul/driver/user_info/login_verify_activity";
        //注册页面
        public static final String REGISTER_ACTIVITY = "/bsul/driver/user_info/register_activity";
        //车辆绑定页
        public static final String VEHICLE_REGISTER_ACTIVITY = "/bsul/driver/user_info/vehicle_register_activity";
        //普通车信息录入
        public static final String NORMAL_CAR_REGISTER_ACTIVITY = "/bsul/driver/user_info/normal_car_register_activity";
        //车信息录入
        public static final String DRAVINO_CAR_REGISTER_ACTIVITY = "/bsul/driver/user_info/dravino_car_register_activity";
        //用户信息注册
        public static final String BG_VEHICLE_REGISTER_ACTIVITY = "/bsul/driver/user_info/bg_vehicle_register_activity";
        //车辆&司机 图片信息注册页面
        public static final String DRIVER_AND_VEHICLE_PHOTO_ACTIVITY = "/bsul/driver/user_info/driver_and_vehicle_photo_activity";
        //司机个人信息 审核中页面
        public static final String DRIVER_INFO_REGISTER_ACTIVITY = "/bsul/driver/user_info/driver_info_register_activity";
        //司机个人信息 已失效页面
        public static final String DRIVER_INFO_EXPIRE_ACTIVITY = "/bsul/driver/user_info/driver_info_expire_activity";
        //司机个人资料页面
        public static final String DRIVER_INFO_DETAIL_ACTIVITY = "/bsul/driver/user_info/driver_info_detail_activity";
        //个人信息注册页面 & 车辆信息注册页面
        public static final String REGISTER_INFO_ACTIVITY = "/bsul/driver/user_info/register_info_activity";
        //普通车辆详情查看
        public static final String REGISTER_NORMAL_CAR_DETAIL = "/bsul/driver/user_info/register_info_normal_car_detail";
        //车辆详情查看
        public static final String REGISTER_BG_CAR_DETAIL = "/bsul/driver/user_info/register_info_dravino_car_detail";
        //注册引导页
        public static final String REGISTER_GUIDE_ACTIVITY = "/bsul/driver/user_info/register_guide_activity";

        /**
         * Although Member is nested in UserInfo, its paths start with /bsul/member and not
         * /bsul/driver/user_info. Java nesting has no effect on the strings. Its
         * INTEGRAL_RECORD_ACTIVITY is also a different string from the paths in the Integral class
         * below, so the two must not be swapped.
         */
        public class Member{
            //签到页
            public static final String SIGN_INTEGRAL_ACTIVITY = "/bsul/member/sign_integral_activity";
            //积分记录
            public static final String INTEGRAL_RECORD_ACTIVITY = "/bsul/member/integral_record_activity";
        }

        /**
         * These paths have no module segment; they sit directly under /bsul/driver. They are also
         * distinct from the paths in the Agreement class, which use the /bsul/driver/agreement/
         * prefix.
         */
        public class VehicleAgreement{
            //我的车辆协议
            public static final String MY_AGREEMENT_ACTIVITY="/bsul/driver/my_agreement_activity";

            //我的车辆中我的协议
            public static final String MY_CAR_AGREEMENT_ACTIVITY="/bsul/driver/my_car_agreement_activity";

        }

        /**
         * Adds one more level under user_info, so these paths have the form
         * /bsul/driver/user_info/integral/<page>.
         */
        public class Integral {
            /**
             * These constants are named in camel case rather than the upper-case style used
             * elsewhere, so callers must use this exact spelling. The list and detail paths differ
             * only in their final segment.
             */
            public static final String IntegralRecordListActivity="/bsul/driver/user_info/integral/integral_record_list_activity";
            public static final String IntegralRecordDetailActivity="/bsul/driver/user_info/integral/integral_record_detail_activity";
        }
        /**
         * Follows the same extra-level pattern as Integral, with /bsul/driver/user_info/loan/ as
         * the shared prefix for all three loan pages.
         */
        public class Loan {
            //运费贷款
            public static final String FREIGHT_LOAN_ACTIVITY = "/bsul/driver/user_info/loan/freight_loan_activity";
            /**
             * Shares the loan prefix with FREIGHT_LOAN_ACTIVITY; only the last segment separates
             * the two pages.
             */
            public static final String MY_FREIGHT_LOAN_ACTIVITY = "/bsul/driver/user_info/loan/my_freight_loan_activity";
            /**
             * Also under the loan prefix. Its last segment is the only thing that tells it apart
             * from the two paths above.
             */
            public static final String FREIGHT_LOAN_COMMIT_SUCCESS_ACTIVITY = "/bsul/driver/user_info/loan/freight_loan_commit_success_activity";
        }
    }

    /**
     * 钱包模块
     */
    public class BankCard {
        //添加银行卡（电子签约）
        public static final String ADD_BANK_CARD_FOR_ELECTRONIC_ACTIVITY =
                "/bsul/driver/wallet/add_bank_card_for_electronic_activity";
        //添加银行卡(结算)
        public static final String ADD_BANK_CARD_FOR_SETTLEMENT_ACTIVITY =
                "/bsul/driver/wallet/add_bank_card_for_settlement_activity";

        //银行卡详情页面
        public static final String BANK_CARD_DETAIL_ACTIVITY =
                "/bsul/driver/wallet/bank_card_detail_activity";
        //银行卡列表页面
        public static final String BANK_CARD_LIST_ACTIVITY =
                "/bsul/driver/wallet/bank_card_list_activity";
        //电子签约页面
        public static final String TL_ELECTRONIC_SIGN_ACTIVITY =
                "/bsul/driver/wallet/tl_electronic_sign_activity";

        /**
         * Like the other BankCard paths, this one uses the wallet segment, the same segment as the
         * Wallet class. The Java class a constant sits in and the module segment in its string are
         * chosen independently.
         */
        public static final String SELECT_ADD_BANK_CARD_ACTIVITY =
                "/bsul/driver/wallet/select_add_bank_card_activity";

    }

    /**
     * 工具模块
     */
    public class Tool {
        //在线预览页面
        public static final String PREVIEW_AND_DOWNLOAD_ACTIVITY = "/bsul/driver/tool/preview_and_download_activity";
        // 使用系统WebView的WebView页面
        public static final String WEB_ACTIVITY = "/bsul/driver/web_activity";
        //使用腾讯x5 WebView的WebView页面
        public static final String X5_WEB_ACTIVITY = "/bsul/driver/x5_web_view_activity";
    }

    /**
     * 个人模块
     */
    public class Setting {
        //法律法规页面
        public static final String LAW_AND_RULES_ACTIVITY = "/bsul/driver/setting/law_and_rules_activity";
        //我的特权
        public static final String PRIVATE_RECOMMEND_ACTIVITY = "/bsul/driver/setting/private_recommend_activity";
    }

    /**
     * 备件商城模块
     */
    public class GoodsStore {
        //备件商城首页
        public static final String SPARE_PART_ACTIVITY = "/bsul/driver/car_service/spare_part_activity";
        //备件商城我的备件订单列表
        public static final String SPARE_PART_MY_ORDER_LIST_ACTIVITY = "/bsul/driver/car_service/spare_part_my_order_list_activity";

    }

    /**
     * 任务模块
     */
    public class BGTask {
        //我的任务页面
        public static final String MY_BG_TASK_ACTIVITY = "/bsul/driver/bg_task/my_bg_task_activity";
        //领取任务页面
        public static final String TAKE_TASK_ACTIVITY = "/bsul/driver/bg_task/take_task_activity";
        //装车配货页面
        public static final String LOAD_ALLOCATE_ACTIVITY = "/bsul/driver/bg_task/load_allocate_activity";
    }

    /**
     * 门禁模块
     */
    public class Gate {
        //改约页面
        public static final String CHANGE_APPOINT_ACTIVITY = "/bsul/driver/auto_dispatch/change_appoint_activity";
    }

    /**
     * 派车单模块
     */
    public class Dispatch {
        //自动派挂配置
        public static final String AUTO_DISPATCH_CONFIG_ACTIVITY = "/bsul/driver/auto_dispatch/auto_dispatch_config_activity";
    }

    /**
     * 常线货源模块
     */
    public class CommonLine {
        //客户搜素
        public static final String SEARCH_CUSTOMER_ACTIVITY = "/bsul/driver/common_line/search_customer_activity";
    }

    /**
     * 招标详情模块
     */
    public class Entrust {
        //招标详情
        public static final String BID_DETAILS_ACTIVITY = "/bsul/driver/entrust/bid_details_activity";
        //平台列表--货源详情
        public static final String ENTRUST_PLATFORM_GOODS_DETAIL_ACTIVITY = "/bsul/driver/entrust/platform_goods_detail_activity";
        //外网/调车/钢采串单委托运单
        public static final String MULT_ENTRUST_DETAIL_ACTIVITY = "/bsul/driver/entrust/mult_entrust_detail_activity";
    }

    /**
     * Groups the agreement pages under /bsul/driver/agreement/.
     */
    public class Agreement {
        /**
         * Shares the agreement prefix with MY_SIGNED_AGREEMENTS_ACTIVITY; only the last segment
         * differs.
         */
        public static final String SIGN_AGREEMENT_ACTIVITY = "/bsul/driver/agreement/sign_agreement_activity";
        /**
         * Unlike most constants here, this one has no space after the equals sign, which does not
         * change the value.
         */
        public static final String MY_SIGNED_AGREEMENTS_ACTIVITY ="/bsul/driver/agreement/my_signed_agreements_activity";

    }


}
