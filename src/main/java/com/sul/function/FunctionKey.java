package com.sul.function;

/**
 * 功能模块的键。每个数组：[0] 功能键，[1] 实现类（{@link IFunction}）的完整类名。
 */
public class FunctionKey {

    /** 厂内导航：参数 导航编号, 车牌号, 任务ID, 货物名称 */
    public static final String[] SF_NAVI = {"sf_navi", "com.sul.function.navi.SfNaviFunction"};

    /** 金融级活体人脸核身：方法 "getMetaInfos"(Context) → String；"verify"(Activity, certifyId) → 回调结果码 */
    public static class FACE_VERIFY {
        public static final String[] FACE_VERIFY = {"face_verify", "com.sul.function.face.FaceVerifyFunction"};
    }

    /** 定位：方法 "getLocation"(Context) → 回调 结果码, 纬度, 经度 */
    public static class AMAP_MAP {
        public static final String[] AMAP_MAP = {"amap_map", "com.sul.function.location.LocationFunction"};
    }

    static final String[][] ALL = {SF_NAVI, FACE_VERIFY.FACE_VERIFY, AMAP_MAP.AMAP_MAP};
}
