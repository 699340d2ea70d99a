/*
 * Holds the fixed codes used when recording tracking events, grouped into nested static classes.
 * TrackUploadType gives int codes 1 to 3 for how events are uploaded; TrackManager's upload-type
 * field is documented against these but starts at 0, which matches none of them. TrackEventMark
 * gives the lowercase snake_case string for each recorded action, covering guide-page steps, order
 * clicks, page reading time, and actions on the mine page's vehicle and driver screens.
 * TrackBusinessType names the module an action belongs to.
 */
package com.brinevan.logistics.track;

/**
 * Has no instance state and serves only as a namespace. All fields are compile-time constants,
 * which Java copies into the code that uses them, so a changed value takes effect only after that
 * code is recompiled. Values within a group must stay distinct, or two recorded events or upload
 * codes could not be told apart.
 */
public class TrackConstant {

    /**
     * 事件上传类型
     */
    public static class TrackUploadType {
        /**
         * 单次上传
         */
        public final static int UPLOAD_NOT = 1;

        /**
         * 文件内容上传
         */
        public final static int UPLOAD_FILE = 2;

        /**
         * 多条数据同时上传
         */
        public final static int UPLOAD_DATA = 3;

    }



    /**
     * 埋点事件编号
     */
    public static class TrackEventMark {
        /**
         * 测试打点
         */
        public static final String TRACK_TEST = "track_test";

        /**
         * 点击引导页：返回
         */
        public static final String TRACK_CLICK_GUIDE_BACK = "guide_back";

        /**
         * 点击引导页：报港界面
         */
        public static final String TRACK_CLICK_GUIDE_DRAVINO = "guide_dravino";

        /**
         * 点击引导页：跳过
         */
        public static final String TRACK_CLICK_GUIDE_SKIP = "guide_skip";

        /**
         * 点击引导页：立即校验
         */
        public static final String TRACK_CLICK_GUIDE_IMMEDIATE_VERIFY = "guide_immediate_verify";

        /**
         * 点击引导页：非报港席位
         */
        public static final String TRACK_CLICK_GUIDE_NORMAL = "guide_normal";

        /**
         * 引导页：点击第一步下一步 - 成功
         */
        public static final String TRACK_CLICK_GUIDE_STEP_ONE_NEXT_SUCCESS = "guide_step_one_next_success";

        /**
         * 引导页：点击第二步报港下一步 - 成功
         */
        public static final String TRACK_CLICK_GUIDE_STEP_TWO_DRAVINO_SUCCESS = "guide_step_two_dravino_success";

        /**
         * 引导页：点击第二步非报港下一步 - 成功
         */
        public static final String TRACK_CLICK_GUIDE_STEP_TWO_NORMAL_SUCCESS = "guide_step_two_normal_success";

        /**
         * 引导页：点击第三步完成
         */
        public static final String TRACK_CLICK_GUIDE_STEP_THREE_FINISH = "guide_step_three_finish";

        /**
         * 点击所有页面上的立即校验按钮
         */
        public static final String TRACK_CLICK_ALL_GOODS_IMMEDIATE_VERIFY = "all_goods_immediate_verify";

        /**
         * 点击接单页面的订单
         */
        public static final String ORDER_CLICK = "order_click";

        /**
         * 页面阅读耗时
         */
        public static final String PAGE_READ_TIME = "page_read_time";

        /**
         * 点击我的界面的车辆头像
         */
        public static final String TRACK_CLICK_MINE_CAR_INFO = "mine_car_info";

        /**
         * 点击车辆详情的报港车辆信息
         */
        public static final String TRACK_CLICK_MINE_CAR_INFO_ADD_DRAVINO = "mine_car_info_add_dravino";

        /**
         * 增加报港车辆失败返回
         */
        public static final String TRACK_CLICK_MINE_CAR_INFO_ADD_DRAVINO_BACK = "mine_car_info_add_dravino_back";

        /**
         * 增加报港车辆成功，点击确认
         */
        public static final String TRACK_CLICK_MINE_CAR_INFO_ADD_DRAVINO_SUCCESS = "mine_car_info_add_dravino_success";

        /**
         * 点击车辆详情的普通车辆信息
         */
        public static final String TRACK_CLICK_MINE_CAR_INFO_ADD_NORMAL = "mine_car_info_add_normal";

        /**
         * 点击增加普通车辆页面的返回
         */
        public static final String TRACK_CLICK_MINE_CAR_INFO_ADD_NORMAL_BACK = "mine_car_info_add_normal_back";

        /**
         * 点击增加普通车辆成功，点击确定进入车辆详情页
         */
        public static final String TRACK_CLICK_MINE_CAR_INFO_ADD_NORMAL_SUCCESS = "mine_car_info_add_normal_success";

        /**
         * 点击我的界面的人员头像
         */
        public static final String TRACK_CLICK_MINE_DRIVER_INFO = "mine_driver_info";

        /**
         * 点击人员详情页面的可修改信息修改按钮后提交
         */
        public static final String TRACK_CLICK_MINE_DRIVER_INFO_EDIT_COMMIT = "mine_driver_info_edit_commit";

        /**
         * 点击人员详情页面的补充个人信息
         */
        public static final String TRACK_CLICK_MINE_DRIVER_INFO_SHOW_REPLENISHMENT = "mine_driver_info_replenishment";

    }


    /**
     * 业务模块
     */
    public static class TrackBusinessType {
        /**
         * 引导模块
         */
        public static final String GUIDE = "guide";

        /**
         * 接单模块
         */
        public static final String ORDER = "order";

        /**
         * 主页我的界面
         */
        public static final String MINE = "mine";

    }

}
