/*
 * Starts the app's third-party SDKs in two phases and loads server-side settings into static
 * Config and Constants fields. preInit sets up the database and pre-registers push and analytics
 * with data collection off. It then starts a background thread that reads a remote JSON config,
 * falls back to a local file and finally to fixed addresses. init must run afterwards: it turns
 * collection on, starts push, analytics, map privacy flags and logging, and fixes a persistent
 * device id into the HTTP headers. Both loaders pass the tax section through
 * setTaxServerConfigInfo.
 */
package com.brinevan.logistics.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.core.ServiceSettings;
import com.sul.function.FunctionUtils;
import com.umeng.commonsdk.UMConfigure;
import com.ut.device.UTDevice;
import com.brinevan.bsul.bean.ServerConfigBean;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.NetworkUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.webviewlib.utils.X5WebUtils;
import com.zy.devicelibrary.UtilsApp;

public class SDKManager {

    public static final String TAG = "==ganglian-SDKManager==";

    public static void preInit(final Application context) {
        LogUtil.log(TAG, "预初始化");
        DBManager.getInstance().init(context);
        // Push data collection stays off in this phase and is only turned back on in init, so init
        // must follow preInit for push to gather data.
        JCollectionAuth.setAuth(context, false);
        UMConfigure.setLogEnabled(false);
        // Analytics is only pre-initialised here with the app key and channel; the full start is
        // UMConfigure.init inside init.
        UMConfigure.preInit(context, Config.UMENG_APPKEY, Config.UMENG_CHANNEL);
        // A flag value of 2 selects the test loader and any other value selects the production
        // loader. Both load over the network on a new thread, so Config fields can still hold
        // their previous values for some time after preInit returns, and they are written from
        // that thread.
        if (Config.environmentFlag_ZT == 2) {// 测试环境
            new Thread(new Runnable() {// 需要在子线程中处理的逻辑
                public void run() {
                    loadTest56SteelUrl(context);
                }
            }).start();
        } else {
            new Thread(new Runnable() {// 需要在子线程中处理的逻辑
                public void run() {
                    load56SteelUrl(context);
                }
            }).start();
        }
        MOTManager.preInit(context);
        // 初始化X5浏览器
        X5WebUtils.preInit(context);
        UtilsApp.init(context);
    }

    public static void onDestory() {
    }

    /**
     * Second phase, expected after preInit; FileUtils.init runs only when Config.DEBUG is set.
     */
    public static void init(Context context) {
        LogUtil.log(TAG, "初始化");
        if (Config.DEBUG) {
            FileUtils.init(context);
        }
        JCollectionAuth.setAuth(context, true);
        JPushInterface.setLbsEnable(context, false);
        // Push debug logging follows the same test flag (value 2) that preInit uses to pick the
        // config loader.
        JPushInterface.setDebugMode(Config.environmentFlag_ZT == 2);
        JPushInterface.init(context);

        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE,
                "");
        // The map service privacy notice is marked as shown and agreed before the map modules are
        // used.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        FunctionUtils.init(context);
        MOTManager.init(context);
        LogManager.getInstance().init(context);
        // The id is read from preferences first so it stays the same across launches. Only when it
        // is empty is it taken from UTDevice and saved. Either way it is then sent as the "device"
        // header on requests made through HttpServiceManager.
        Constants.DEVICE_ID = PrefsUtils.getInstance().getValueFromKey("device_id");
        if (TextUtils.isEmpty(Constants.DEVICE_ID)) {
            Constants.DEVICE_ID = UTDevice.getUtdid(context);
            PrefsUtils.getInstance().setValue("device_id", Constants.DEVICE_ID);
        }
        // 将设备号设置到请求头中
        HttpServiceManager.getInstance().addHeader("device", Constants.DEVICE_ID);
    }

    /**
     * Production loader, run on the thread started in preInit. The chain is remote JSON, then
     * api.json read through FileUtils, then fixed addresses. Each optional field is applied only
     * when present (non-null, or non-empty for strings), so a missing key leaves the earlier
     * Config value in place.
     */
    private static void load56SteelUrl(Context context) {
        LogUtil.log(SDKManager.TAG, "加载服务器配置");
        String content = NetworkUtils.getJsonFromNetworkFile2("https://oss.example/prod/appConfig/api.json");
        System.out.println(">>>>>>>> content : " + content);
        // An empty response is treated like a failed fetch and sends control to the local
        // fallback; a response that parses to null does the same.
        ServerConfigBean remoteConfigBean = TextUtils.isEmpty(content) ? null : JsonUtil.jsonToBean(content, ServerConfigBean.class);
        if (remoteConfigBean != null) {
            ServerConfigBean serverConfigBean = remoteConfigBean;
            if (serverConfigBean.getUploadLog() != null) {
                LogManager.getInstance().setIsUpload(serverConfigBean.getUploadLog());
            }
            int environmentFlag = Config.environmentFlag_ZT;
            if (serverConfigBean.getHomeIsGrey() != null) {
                Config.HOME_IS_GREY = serverConfigBean.getHomeIsGrey();
            }
            if (serverConfigBean.getUseAmapNaviV2() != null) {
                Config.USE_AMAP_NAVI = serverConfigBean.getUseAmapNaviV2();
            }
            if (serverConfigBean.getCoerceUseAmapNavi() != null) {
                Config.COERCE_USE_AMAP_NAVI = serverConfigBean.getCoerceUseAmapNavi();
            }
            if (!TextUtils.isEmpty(serverConfigBean.getMinVersion())) {
                Config.APP_MIN_VERION = serverConfigBean.getMinVersion();
            }
            // setTaxServerConfigInfo runs before the H5 check, so the domains are updated even
            // when the tax section has no steelH5Url. The H5 base URL is replaced only when that
            // URL is non-empty.
            if (serverConfigBean.getJsTaxConfigBean() != null) {
                setTaxServerConfigInfo(serverConfigBean.getJsTaxConfigBean());
                if (!TextUtils.isEmpty(serverConfigBean.getJsTaxConfigBean().getSteelH5Url())) {
                    Config.H5.BASE_URL = AppConfig.setH5Url(context, serverConfigBean);
                    System.out.println(">>>>>>> 生产环境 从OSS获取H5地址：" + Config.H5.BASE_URL);
                    System.out.println(">>>>>>> H5 wallet : " + Config.H5.getWalletUrl());
                }
            }
        } else {
            // The local fallback applies the same field rules as the remote branch; a null parse
            // here drops to the fixed addresses below.
            ServerConfigBean serverConfigBean = JsonUtil.jsonToBean(FileUtils.getJson("api.json", context), ServerConfigBean.class);
            if (serverConfigBean != null) {
                if (serverConfigBean.getUploadLog() != null) {
                    LogManager.getInstance().setIsUpload(serverConfigBean.getUploadLog());
                }
                int environmentFlag = Config.environmentFlag_ZT;
                if (serverConfigBean.getHomeIsGrey() != null) {
                    Config.HOME_IS_GREY = serverConfigBean.getHomeIsGrey();
                }
                if (serverConfigBean.getUseAmapNaviV2() != null) {
                    Config.USE_AMAP_NAVI = serverConfigBean.getUseAmapNaviV2();
                }
                if (serverConfigBean.getCoerceUseAmapNavi() != null) {
                    Config.COERCE_USE_AMAP_NAVI = serverConfigBean.getCoerceUseAmapNavi();
                }
                if (!TextUtils.isEmpty(serverConfigBean.getMinVersion())) {
                    Config.APP_MIN_VERION = serverConfigBean.getMinVersion();
                }
                if (serverConfigBean.getJsTaxConfigBean() != null) {
                    setTaxServerConfigInfo(serverConfigBean.getJsTaxConfigBean());
                    if (!TextUtils.isEmpty(serverConfigBean.getJsTaxConfigBean().getSteelH5Url())) {
                        Config.H5.BASE_URL = AppConfig.setH5Url(context, serverConfigBean);
                        System.out.println(">>>>>>> 从本地获取H5地址：" + Config.H5.BASE_URL);
                        System.out.println(">>>>>>> H5 wallet : " + Config.H5.getWalletUrl());
                    }
                }
            } else {
                // 生产
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = "http://api.example:9008/";
                // Together with the domain set just above and the tax domain below, this is the
                // last resort when neither config parses. Flags such as HOME_IS_GREY, the
                // navigation switches and APP_MIN_VERION keep their previous values.
                Config.H5.BASE_URL = "http://mobile.example/";

                // 税务接口
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN_TAX = "https://tax.example:1443/";
            }
        }
    }

    /**
     * Test loader with the same remote, then temp_api.json, then defaults chain as the production
     * loader. Here the tax section is applied before the other fields, so the debug prints below
     * already show the updated domain.
     */
    private static void loadTest56SteelUrl(Context context) {
        LogUtil.log(SDKManager.TAG, "加载测试服务器配置");
        // 测试
        String content = NetworkUtils.getJsonFromNetworkFile2("http://oss-test.example/appConfig/api.json");
        System.out.println(">>>>>>>> content : " + content);
        ServerConfigBean remoteConfigBean = TextUtils.isEmpty(content) ? null : JsonUtil.jsonToBean(content, ServerConfigBean.class);
        if (remoteConfigBean != null) {
            ServerConfigBean serverConfigBean = remoteConfigBean;
            if (serverConfigBean.getJsTaxConfigBean() != null) {
                setTaxServerConfigInfo(serverConfigBean.getJsTaxConfigBean());
                if (!TextUtils.isEmpty(serverConfigBean.getJsTaxConfigBean().getSteelH5Url())) {
                    Config.H5.BASE_URL = AppConfig.setH5Url(context, serverConfigBean);
                }
            }
            if (serverConfigBean.getUploadLog() != null) {
                LogManager.getInstance().setIsUpload(serverConfigBean.getUploadLog());
            }
            // preInit starts this loader only when the flag is 2, so unless the flag changes in
            // between, these prints run on every test load.
            if (Config.environmentFlag_ZT == 2) {
                System.out.println(">>>>>>> 从本地获取数运接口地址：" + Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + ", "
                        + (serverConfigBean.getJsTaxConfigBean() != null ? serverConfigBean.getJsTaxConfigBean().getSteelApiUrl() : null));
                System.out.println(">>>>>>> 从本地获取H5地址：" + Config.H5.BASE_URL);
                System.out.println(">>>>>>> H5 wallet : " + Config.H5.getWalletUrl());
                System.out.println(">>>>>>> 上传日志开关：" + serverConfigBean.getUploadLog());
            }
            if (serverConfigBean.getHomeIsGrey() != null) {
                Config.HOME_IS_GREY = serverConfigBean.getHomeIsGrey();
            }
            if (serverConfigBean.getUseAmapNaviV2() != null) {
                Config.USE_AMAP_NAVI = serverConfigBean.getUseAmapNaviV2();
            }
            if (serverConfigBean.getCoerceUseAmapNavi() != null) {
                Config.COERCE_USE_AMAP_NAVI = serverConfigBean.getCoerceUseAmapNavi();
            }
            if (!TextUtils.isEmpty(serverConfigBean.getMinVersion())) {
                Config.APP_MIN_VERION = serverConfigBean.getMinVersion();
            }
        } else {
            ServerConfigBean serverConfigBean = JsonUtil.jsonToBean(FileUtils.getJson("temp_api.json", context), ServerConfigBean.class);
            if (serverConfigBean != null) {
                if (serverConfigBean.getUploadLog() != null) {
                    LogManager.getInstance().setIsUpload(serverConfigBean.getUploadLog());
                }
                if (serverConfigBean.getJsTaxConfigBean() != null) {
                    setTaxServerConfigInfo(serverConfigBean.getJsTaxConfigBean());
                    if (!TextUtils.isEmpty(serverConfigBean.getJsTaxConfigBean().getSteelH5Url())) {
                        Config.H5.BASE_URL = AppConfig.setH5Url(context, serverConfigBean);
                    }
                }
                if (Config.environmentFlag_ZT == 2) {
                    System.out.println(">>>>>>> 从本地获取数运接口地址：" + Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + ", "
                            + (serverConfigBean.getJsTaxConfigBean() != null ? serverConfigBean.getJsTaxConfigBean().getSteelApiUrl() : null));
                    System.out.println(">>>>>>> 从本地获取H5地址：" + Config.H5.BASE_URL);
                    System.out.println(">>>>>>> H5 wallet : " + Config.H5.getWalletUrl());
                    System.out.println(">>>>>>> 上传日志开关：" + serverConfigBean.getUploadLog());
                }
                if (serverConfigBean.getHomeIsGrey() != null) {
                    Config.HOME_IS_GREY = serverConfigBean.getHomeIsGrey();
                }
                if (serverConfigBean.getUseAmapNaviV2() != null) {
                    Config.USE_AMAP_NAVI = serverConfigBean.getUseAmapNaviV2();
                }
                if (serverConfigBean.getCoerceUseAmapNavi() != null) {
                    Config.COERCE_USE_AMAP_NAVI = serverConfigBean.getCoerceUseAmapNavi();
                }
                if (!TextUtils.isEmpty(serverConfigBean.getMinVersion())) {
                    Config.APP_MIN_VERION = serverConfigBean.getMinVersion();
                }
            } else {
                // A domain saved under the "domain" preference key takes precedence over the fixed
                // test address, which is used only when that value is empty or missing. The H5
                // base is always the fixed test address in this branch.
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = PrefsUtils.getInstance().getValueFromKey("domain");
                if (TextUtils.isEmpty(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN)) {
                    // 测试
                    Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = "http://test-api.example/lp/";
                }
                System.out.println(">>>>>> 使用本地默认配置的数运接口地址：" + Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN);
                // 测试
                Config.H5.BASE_URL = "http://test-mobile.example/";// 测试
            }
        }
    }

    /**
     * 应用服务器下发的数运、税务接口地址及客服、网络货运环境配置
     */
    private static void setTaxServerConfigInfo(ServerConfigBean.TaxConfigBean taxConfigBean) {
        // Each value replaces the current one only when it is non-empty. For example, an empty
        // steelApiUrl with a set apiUrl changes only MIDDLE_OFFICE_DOMAIN_TAX and leaves the
        // data-service domain as an earlier step set it.
        if (!TextUtils.isEmpty(taxConfigBean.getSteelApiUrl())) {
            Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = taxConfigBean.getSteelApiUrl();
            System.out.println(">>>>>>> 生产环境 从OSS获取数运接口地址：" + Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN);
        }
        if (!TextUtils.isEmpty(taxConfigBean.getApiUrl())) {
            Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN_TAX = taxConfigBean.getApiUrl();
        }
        // 保存客服信息
        if (!TextUtils.isEmpty(taxConfigBean.getCustomerServiceTelephone())) {
            Constants.CUSTOMER_SERVICE_TELEPHONE = taxConfigBean.getCustomerServiceTelephone();
        }
        if (!TextUtils.isEmpty(taxConfigBean.getNetWorkFreightEnvironment())) {
            Constants.MOT_ENVIRONMENT = taxConfigBean.getNetWorkFreightEnvironment();
        }
    }
}
