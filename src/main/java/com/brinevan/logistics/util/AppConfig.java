/*
 * Static helpers for a driver app. VerifyToken, saveUserData and clearUserData read and write the
 * login session, both in preferences and in the shared HTTP client's headers. setH5Url chooses
 * between a normal and a gray-release H5 address, and the goTo and scan methods build Intents that
 * open screens, the dialer or a browser. QR text passes from resoleQrCode or qrCodeForAddOil into
 * solveScanAddOil, which limits repeat scans with one database record per station.
 * FromServerConfig keeps a static table that server entries overwrite; until it is filled, its
 * getters return the built-in defaults.
 */
package com.brinevan.logistics.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ch.animdemo.transition.Img2Activity;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.ServerConfigBean;
import com.brinevan.bsul.bean.db.DBScanAddOilRecord;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.impl.ZTAppointDetailsActivity;
import com.brinevan.logistics.activity.impl.oilandgas.ScanAddOilActivity;
import com.brinevan.logistics.activity.impl.user.DriverLoginActivity;
import com.brinevan.logistics.activity.impl.user.DriverLoginUpwActivity;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.webviewlib.view.X5WebViewActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * 校验Token 是否在有效期内
     * @return 0-有效，-1-access token 过期，-2-refresh token 过期
     */
    public static int VerifyToken() {
        // An empty access token counts as valid (0), so a user who never logged in, or who has
        // logged out, is not reported as expired.
        if(TextUtils.isEmpty(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token")))
            return 0;

        // The start time and both validity values are written together by saveUserData and reset
        // to 0 by clearUserData.
        long startTime = PrefsUtils.getInstance().getLongFromKey("com.brinevan.logistics.token_valid_start_time");
        int accessValidTime = PrefsUtils.getInstance().getIntVFromKey("com.brinevan.logistics.access_token_valid_time");
        int refreshValidTime = PrefsUtils.getInstance().getIntVFromKey("com.brinevan.logistics.refresh_token_valid_time");
        long curTime = System.currentTimeMillis();

        // Each stored validity value is multiplied by 15*60 = 900 and compared with a millisecond
        // difference. For example, an expires_in of 7200 gives 6,480,000 ms (about 108 minutes),
        // and the fixed refresh value 31622400 gives 28,460,160,000 ms (about 329 days).
        long accessValidMillis = (long) accessValidTime * 15 * 60;
        long refreshValidMillis = (long) refreshValidTime * 15 * 60;
        long diff = curTime - startTime;

        // The access check runs first, so -2 is returned only when the elapsed time is past the
        // refresh window but still inside the access window. A negative diff, from a clock set
        // back, passes both checks.
        if(diff > accessValidMillis)
            return -1;

        if(diff > refreshValidMillis)
            return -2;

        return 0;
    }

    /**
     * 保存用户数据
     * @param login_info [in]
     */
    public static void saveUserData(LoginInfo login_info) {
        // The live HTTP client gets the bearer token and tenant header at once, while the
        // preference writes below keep the same values so they can be read back later.
        HttpServiceManager.getInstance().setRefreshToken("Bearer", login_info.getAccess_token());
        HttpServiceManager.getInstance().addHeader("x-tenant-header", login_info.getData().getPrincipal().getTenantId());

        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token", login_info.getAccess_token());
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.refresh_token", login_info.getRefresh_token());
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token_valid_time", login_info.getExpires_in());
        // The refresh validity is a fixed number rather than a value from the server; VerifyToken
        // multiplies it by 900 like the access value.
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.refresh_token_valid_time", 31622400);
        // The start time is taken when this call runs, so both validity windows count from here,
        // not from when the server issued the token.
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.token_valid_start_time", System.currentTimeMillis());
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.tenant_id", login_info.getData().getPrincipal().getTenantId());
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.driverphone", login_info.getData().getPrincipal().getUsername());
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.nick_name", login_info.getData().getPrincipal().getNickname());
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.tenant_name", login_info.getData().getPrincipal().getTenantName());

        // This key has no package prefix, unlike the others; clearUserData resets it under the
        // same bare key.
        PrefsUtils.getInstance().setValue("tenant_user_id", login_info.getData().getPrincipal().getTenantUserId());
    }

    /**
     * 清空用户数据
     */
    public static void clearUserData() {
        // The headers on the shared client are cleared as well as the stored values, so requests
        // after this carry empty token and tenant values.
        HttpServiceManager.getInstance().setRefreshToken("", "");
        HttpServiceManager.getInstance().addHeader("x-tenant-header", "");

        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token", "");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.refresh_token", "");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token_valid_time", 0);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.refresh_token_valid_time", 0);
        // A start time of 0 with validity 0 would make VerifyToken report expiry, but the emptied
        // access token makes it return 0 before that check.
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.token_valid_start_time", 0);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.tenant_id", "");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.driverphone", "");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.nick_name", "");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.tenant_name", "");

        PrefsUtils.getInstance().setValue("tenant_user_id", "");
    }

    /**
     * @return 给用户分配 钢联H5页面的地址
     */
    public static String setH5Url(Context context, ServerConfigBean serverConfigBean) {
        // Every rule below falls back to the normal steel H5 URL from getJsTaxConfigBean; the gray
        // URL is returned only on a match in types 1, 2 or 3. Log lines print only when
        // Config.environmentFlag_ZT is 2.
        if(!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 用户未登陆，不走灰度测试");
            return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
        }
        // The phone used for matching comes from the user.name preference key, not from the
        // driverphone key that saveUserData writes.
        String mobilePhone = PrefsUtils.getInstance()
                .getValueFromKey("com.brinevan.logistics.user.name");
        if (TextUtils.isEmpty(mobilePhone)) {
            if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 用户未保存手机号，不走灰度测试");
            return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
        }

        // Both the gray URL and the gray config object must be present before the gray type is
        // even read.
        if (TextUtils.isEmpty (serverConfigBean.getSteelH5GrayUrl ())) {
            if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 未定义灰度地址，不走灰度测试");
            return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
        }
        if (serverConfigBean.getH5GrayConfigInfo () == null) {
            if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 没有h5GrayConfigInfo对象，不走灰度测试");
            return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
        }
        if (serverConfigBean.getH5GrayConfigInfo ().getGrayType () == 0) {
            if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 未定义灰度类型，不走灰度测试");
            return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
        } else if (serverConfigBean.getH5GrayConfigInfo ().getGrayType () == 1) {
            if (serverConfigBean.getH5GrayConfigInfo ().getGrayMobileList () == null
                    || serverConfigBean.getH5GrayConfigInfo ().getGrayMobileList ().size () == 0) {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 灰度类型1，手机号名单为空，不走灰度测试");
                return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
            }
            // Type 1 needs the stored phone string to appear exactly in the list, so any
            // difference in formatting means no match.
            if (serverConfigBean.getH5GrayConfigInfo ().getGrayMobileList ().contains(mobilePhone)) {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 灰度类型1，匹配到手机号，走灰度测试");
                return serverConfigBean.getSteelH5GrayUrl();
            } else {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 当前灰度类型1，未匹配成功，不走灰度测试");
                return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
            }
        } else if (serverConfigBean.getH5GrayConfigInfo ().getGrayType () == 2) {
            String mobileEndNumber = serverConfigBean.getH5GrayConfigInfo ().getMobileEndNumber ();

            if (TextUtils.isEmpty(mobileEndNumber)) {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 灰度类型2，手机号末尾规则为空，不走灰度测试");
                return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
            }
            // Type 2 compares the last N characters of the phone, where N is the length of the
            // rule; with rule "88" and a phone ending "4588", endNum is "88" and the gray URL is
            // returned. A rule longer than the phone gives a negative start index, and substring
            // throws.
            String endNum = mobilePhone.substring(mobilePhone.length() - mobileEndNumber.length());
            if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 获取手机末尾号码: " + endNum);
            if (TextUtils.equals(mobileEndNumber, endNum)) {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 灰度类型2，匹配到手机号，走灰度测试");
                return serverConfigBean.getSteelH5GrayUrl();
            } else {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 当前灰度类型2，未匹配成功，不走灰度测试");
                return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
            }
        } else if (serverConfigBean.getH5GrayConfigInfo ().getGrayType () == 3) {
            // Both bounds are objects that may be null; they are unboxed into ints only after this
            // check.
            if (serverConfigBean.getH5GrayConfigInfo ().getMinMobileEndNumber() == null
                    || serverConfigBean.getH5GrayConfigInfo ().getMaxMobileEndNumber() == null) {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 灰度类型3，手机号区间规则不全，不走灰度测试");
                return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
            }
            int minNum = serverConfigBean.getH5GrayConfigInfo ().getMinMobileEndNumber();
            int maxNum = serverConfigBean.getH5GrayConfigInfo ().getMaxMobileEndNumber();
            // The number of trailing digits taken equals the digit count of maxNum. Example: min 0
            // and max 49 take the last two digits, so a phone ending "…1237" gives 37, which is in
            // range. Non-digit characters make Integer.parseInt throw, and this parse runs before
            // the max < min check.
            int mobileEndNum = Integer.parseInt(mobilePhone.substring(mobilePhone.length() - String.valueOf(maxNum).length()));
            if (maxNum < minNum) {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 灰度类型3，手机号区间规则maxMobileEndNumber不可小于minMobileEndNumber，不走灰度测试");
                return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
            }
            // Both bounds are inclusive, so with min 0 and max 49 an ending of 49 matches and 50
            // does not.
            if (mobileEndNum >= minNum && mobileEndNum <= maxNum) {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 灰度类型3，匹配到手机号，走灰度测试");
                return serverConfigBean.getSteelH5GrayUrl();
            } else {
                if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 当前灰度类型3，未匹配成功，不走灰度测试");
                return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
            }
        } else {
            // Any gray type other than 0 to 3 falls back to the normal URL.
            if (Config.environmentFlag_ZT == 2)System.out.println(">>>>>>>>> 未知灰度类型，不走灰度测试");
            return serverConfigBean.getJsTaxConfigBean().getSteelH5Url();
        }
    }

    /**
     * 拨打客服电话
     */
    public static void makeCall(Context context, String phone) {
        Intent intent = null;
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            intent = new Intent(Intent.ACTION_DIAL, Uri
                    .parse("tel:" + phone));
            // The new-task flag lets a non-Activity context, such as the application context,
            // start the dialer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles tel: links a toast is shown; any other exception is only
            // printed.
            ToastUtils.showShortToast("抱歉，未找到打电话的应用");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制
     */
    public static void copy(Context context, String msg) {
        // The clip has a null label, and the copied text replaces whatever is currently on the
        // clipboard.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, msg);
        clipboardManager.setPrimaryClip(clipData);
    }

    public static void goToLoginActivity(Context context) {
        // The login screen depends on a stored mode string. A case-insensitive match with
        // DriverLoginUpwActivity.LOGIN_TAG opens that screen; any other value, including none,
        // opens DriverLoginActivity.
        String loginModel = PrefsUtils.getInstance().getValueFromKey ("com.brinevan.logistics.btsteel.login.model.change");
        if (DriverLoginUpwActivity.LOGIN_TAG.equalsIgnoreCase (loginModel)) {
            context.startActivity(new Intent(context, DriverLoginUpwActivity.class));
        } else {
            context.startActivity(new Intent(context, DriverLoginActivity.class));
        }
    }

    /**
     * 跳转提现
     */
    public static void goToH5WithdrawalActivity(Context context) {
        // The token is added with a leading '&' and "Bearer%20", the URL-encoded form of "Bearer
        // ", so it parses as a parameter only if the address from Config.H5.getWithdrawal already
        // has a query string. The web view activity receives the full URL as Intent data.
        String url = Config.H5.getWithdrawal(false) + "&token=Bearer%20" +
                PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token");
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 查看单张图片
     */
    public static void goToPhotoActivity(Context context, String url) {
        // The single URL is wrapped in a list so that the single-image and multi-image overloads
        // share the same IMG_KEY and IMG_POSITION extras.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(context, Img2Activity.class);
        intent.putStringArrayListExtra("IMG_KEY", urls);
        intent.putExtra("IMG_POSITION", 0);
        context.startActivity(intent);
    }

    /**
     * 查看多张图片，从第一张开始
     */
    public static void goToPhotoActivity(Context context, ArrayList<String> urls) {
        Intent intent = new Intent(context, Img2Activity.class);
        intent.putStringArrayListExtra("IMG_KEY", urls);
        intent.putExtra("IMG_POSITION", 0);
        context.startActivity(intent);
    }

    /**
     * 查看多张图片，从指定位置开始
     */
    public static void goToPhotoActivity(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, Img2Activity.class);
        intent.putStringArrayListExtra("IMG_KEY", urls);
        // The start index is passed through as given and refers to an entry of urls.
        intent.putExtra("IMG_POSITION", position);
        context.startActivity(intent);
    }

    /**
     * 放易入园
     */
    public static void goToFangYiH5(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The test gate address is used only when environmentFlag_ZT is 2; every other value uses
        // the production address. A generic VIEW intent lets a browser or another handler open it.
        intent.setData(Uri.parse(Config.environmentFlag_ZT == 2 ? "http://test.gate-portal.example:12346/menjin/" :  "https://gate-portal.example/"));
        context.startActivity(intent);
    }

    /**
     * 放易入园
     */
    public static void goToFangYiH5(Context context, DriverEpacInfo driverEpacInfo) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        StringBuffer sb = new StringBuffer();
        sb.append(Config.environmentFlag_ZT == 2 ? "http://test.gate-portal.example:12346/menjin/" :  "https://gate-portal.example/");
        // Without a driver name no parameters are added at all, even when other fields are set,
        // because only the name starts the query.
        if (TextUtils.isEmpty(driverEpacInfo.getDriverName())) {
            intent.setData(Uri.parse(sb.toString()));
            context.startActivity(intent);
            return;
        }
        // Only driverName opens the query with '?'; each later field joins with '&' and is skipped
        // when empty. For example, name "X" and vehicleNo "A123" give the base address plus
        // "?driverName=X&vehicleNo=A123".
        sb.append("?driverName=" + driverEpacInfo.getDriverName());
        if (!TextUtils.isEmpty(driverEpacInfo.getIdCardNo())) {
            sb.append("&idCardNo=" + driverEpacInfo.getIdCardNo());
        }
        if (!TextUtils.isEmpty(driverEpacInfo.getDriverMobile())) {
            sb.append("&driverMobile=" + driverEpacInfo.getDriverMobile());
        }
        // vehicleNoColor is tested only for null, not for empty text, so any non-null value is
        // appended.
        if (driverEpacInfo.getVehicleNoColor() != null) {
            sb.append("&vehicleNoColor=" + driverEpacInfo.getVehicleNoColor());
        }
        if (!TextUtils.isEmpty(driverEpacInfo.getVehicleNo())) {
            sb.append("&vehicleNo=" + driverEpacInfo.getVehicleNo());
        }

        System.out.println(">>>>> url = " + sb.toString());
        intent.setData(Uri.parse(sb.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开浏览器
     */
    public static void goToBrowser(Context context, String url) {
        // Uri.parse and startActivity both run inside the try, so a link that no app can open
        // shows one generic toast instead of crashing.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("打开链接异常，请检查链接地址！");
        }
    }

    public static void qrCodeForAddOil(Context context, String targetStr) {
        // QR text has the form "type@payload"; for "jy@S01" the type is "jy" and S01 is the
        // station number. Anything after a second '@' is ignored, and text with no '@', or with
        // nothing after it such as "jy@", splits into one part and is rejected.
        String[] arrays = targetStr.split("@");
        if ( arrays.length<2 ) {
            ToastUtils.showShortToast("错误的二维码...!");
            return;
        }

        String type = arrays[0];
        //加油
        if ( "jy".equals(type) ) {
            AppConfig.solveScanAddOil (context,arrays[1]);
        } else {
            ToastUtils.showShortToast("错误的二维码...!");
            return;
        }
    }

    public static void resoleQrCode(Context context, String targetStr) {
        // Uses the same "type@payload" split as qrCodeForAddOil, but this entry point also routes
        // two order types.
        String[] arrays = targetStr.split("@");
        if ( arrays.length<2 ) {
            ToastUtils.showShortToast("错误的二维码...!");
            return;
        }

        String type = arrays[0];
        //加油
        if ( "jy".equals(type) ) {
            AppConfig.solveScanAddOil (context,arrays[1]);

            //受托方接单
        } else if ( "jd".equals(type) ) {
            // Both order types open ZTAppointDetailsActivity with receiving_mode "1"; they differ
            // only in the extra key, entrustmentFormId for "jd" and mainTaskId for "cysjd".
            Intent intent = new Intent(context, ZTAppointDetailsActivity.class);
            intent.putExtra("entrustmentFormId", arrays[1]);
            intent.putExtra("receiving_mode", "1");
            context.startActivity(intent);
            //承运商接单
        } else if ( "cysjd".equals(type) ) {
            Intent intent = new Intent(context, ZTAppointDetailsActivity.class);
            intent.putExtra("mainTaskId", arrays[1]);
            intent.putExtra("receiving_mode", "1");
            context.startActivity(intent);
        } else {
            ToastUtils.showShortToast("错误的二维码...!");
            return;
        }
    }

    /**
     * 扫码加油
     */
    public static void solveScanAddOil(Context context, String stationNo) {
        // The record is looked up by station number, so the five-minute limit applies per station
        // and scanning a different station is not blocked.
        DBScanAddOilRecord record = DBManager.getInstance().loadData(DBScanAddOilRecord.class, stationNo);
        if (record == null) {
            //无记录，存数据
            DBScanAddOilRecord dbrecord = new DBScanAddOilRecord();
            // The first scan of a station saves its time before opening the screen, so another
            // scan of it within five minutes is refused.
            dbrecord.setScanTime(System.currentTimeMillis());
            dbrecord.setStationId(stationNo);
            DBManager.getInstance().saveData(dbrecord);

            Intent intent = new Intent(context, ScanAddOilActivity.class);
            intent.putExtra("station", stationNo);
            context.startActivity(intent);
        } else {
            long curTime = System.currentTimeMillis();
            // Example: a scan 90 s after the last leaves diffTime 210,000 ms, shown as "3分钟"
            // because minutes are truncated. A scan 4 min 20 s after leaves 40,000 ms, shown as
            // "40秒".
            if (curTime - record.getScanTime() < 5 * 60 * 1000) {
                //提醒用户几分钟之后再进行扫码操作
                long diffTime = 5 * 60 * 1000 - (curTime - record.getScanTime());
                ToastUtils.showShortToast("两次扫码时间间隔需大于5分钟，请" + (diffTime > 60 * 1000 ? (diffTime / (60 * 1000) + "分钟") : (diffTime / 1000 % 60 + "秒")) + "后再进行操作");
            } else {
                //允许扫码

                //更新时间
                record.setScanTime(curTime);

                // The new time is saved before the screen opens, so the five-minute window
                // restarts from this scan.
                DBManager.getInstance().saveData(record);

                Intent intent = new Intent(context, ScanAddOilActivity.class);
                intent.putExtra("station", stationNo);
                context.startActivity(intent);
            }
        }
    }

    public static boolean checkPermissions(Context context, String... permissions){

        // The result starts as false, so any failure, including a reflection error swallowed
        // below, reports the permissions as not granted.
        boolean result = false;

        try {
            // This gate uses OR, while findDeniedPermissions needs both conditions. On an older
            // device with a newer target the helper therefore returns an empty list, and this
            // method returns true.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    || context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
            {
                List<String> diniedList = findDeniedPermissions(context, permissions);
                if(diniedList != null && diniedList.size() > 0)
                {
                    String[] newPermissions = new String[diniedList.size()];

                    diniedList.toArray(newPermissions);

                    // requestPermissions(String[], int) is looked up on the context's runtime
                    // class, so the context must be an Activity or another class with that method;
                    // otherwise the exception is swallowed and false is returned. The request code
                    // is 0, and the user's answer arrives later in the caller's permission
                    // callback, not here.
                    Method method = context.getClass().getMethod("requestPermissions", String[].class, int.class);

                    method.invoke(context, newPermissions, 0);

                    // false here means a permission request was started, not that the user
                    // refused.
                    return result;
                }
            }
            result = true;
        }
        catch (Throwable e) {}

        return result;
    }

    private static List<String> findDeniedPermissions(Context context, String[] permissions) {

        List<String> diniedList = new ArrayList<>();

        // Below API 23, or with an older target SDK, the list stays empty.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
        {
            Method method = null;
            try {
                for (String perm : permissions) {
                    int res = ContextCompat.checkSelfPermission(context, perm);

                    // The rationale method is also called by reflection. A permission is listed
                    // when it is not granted, or when the system says a rationale should be shown.
                    method = context.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    boolean shouldShowRequestMethod = (boolean) method.invoke(context, perm);

                    if (res != PackageManager.PERMISSION_GRANTED || shouldShowRequestMethod) {
                        diniedList.add(perm);
                    }
                }
            }catch (Throwable e){
                // If reflection fails, for example because the context is not an Activity, the
                // error message is toasted and the list is rebuilt from grant checks alone.
                // contains() skips permissions already added before the failure.
                ToastUtils.showShortToast(e.getMessage());
                for (String perm : permissions) {
                    if (!diniedList.contains(perm)
                            && ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                        diniedList.add(perm);
                    }
                }
            }
        }
        return diniedList;
    }


    /**
     * 根据 服务端的配置 来 确定 APP 的配置
     */
    public static class FromServerConfig {
        /**
         * Each row holds a module code, a config code and the current value, and row order must
         * match the ServerCnfName indexes. The array is static and its rows are overwritten in
         * place, so values set by toSetServerConfigs last for the process and are shared by all
         * callers. The defaults are the phone number from Constants and "0" for each flag.
         */
        private static String[][] SERVER_CONFIGS = {
            {"appParam", "customerServicePhone", Constants.CUSTOMER_SERVICE_TELEPHONE},
            {"payParam", "bindOtherCard", "0"},
            {"appParam", "veriFace", "0"},
            {"appParam", "updatePhone", "0"}
        };

        /**
         * 1-开启，0或空-关闭
         */
        public static void toSetServerConfigs(List<ConfigInfo> list) {
            // Entries that are empty, have status 0 or have value "0" are skipped. Only entries
            // with status 1 overwrite a matching row, and flag rows also need value exactly "1".
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.isEmpty(list.get(i).getCnfValue()))
                    continue;

                if (list.get(i).getStatus() == 0)
                    continue;

                if (TextUtils.equals("0", list.get(i).getCnfValue()))
                    continue;

                for (int j = 0; j < SERVER_CONFIGS.length; j++) {
                    if (list.get(i).getStatus() != 1)
                        continue;

                    // The phone row takes any remaining value, while the three flag rows take only
                    // "1". For example, module "appParam", code "veriFace" and value "2" leave
                    // FACE_VERIFY at its default.
                    if (j != ServerCnfName.CUSTOMER_SERVICE_TELEPHONE.getIndex()
                            && !TextUtils.equals("1", list.get(i).getCnfValue()))
                        continue;

                    // A match needs both the module code and the config code; when two entries
                    // match the same row, the later one in the list wins.
                    if (TextUtils.equals(list.get(i).getCmpCode(), SERVER_CONFIGS[j][0]) &&
                            TextUtils.equals(list.get(i).getCnfCode(), SERVER_CONFIGS[j][1])) {
                        SERVER_CONFIGS[j][2] = list.get(i).getCnfValue();
                    }
                }
            }
        }

        public static String getServerCnfValue(ServerCnfName serverCnfName) {
            // Only the phone row holds free text, so every other name is rejected with
            // IllegalArgumentException rather than returning a flag string.
            if (serverCnfName != ServerCnfName.CUSTOMER_SERVICE_TELEPHONE) {
                throw new IllegalArgumentException("ServerCnfName 参数错误");
            }
            return SERVER_CONFIGS[serverCnfName.getIndex()][2];
        }

        /**
         * 是否开启了配置
         */
        public static boolean isOpenConfig (ServerCnfName serverCnfName) {
            // The index is bounds-checked before the row is read; the phone name passes this check
            // but is then rejected below, because its value is not a flag.
            if (serverCnfName.getIndex() >= SERVER_CONFIGS.length) {
                throw new IllegalArgumentException("serverCnfName 的 index 超出了 SERVER_CONFIGS 的长度");
            }
            if (serverCnfName == ServerCnfName.BIND_OTHER_BANK_CARD
                    || serverCnfName == ServerCnfName.FACE_VERIFY
                    || serverCnfName == ServerCnfName.UPDATE_PHONE) {
                // Only the exact text "1" counts as on; "0", empty or any other stored text counts
                // as off.
                return TextUtils.equals("1", SERVER_CONFIGS[serverCnfName.getIndex()][2]);
            }
            throw new IllegalArgumentException("ServerCnfName 参数错误");
        }

        /**
         * Each constant's index points at its row in SERVER_CONFIGS, so a new constant needs a row
         * at the same position.
         */
        public enum ServerCnfName {
            CUSTOMER_SERVICE_TELEPHONE(0), //客服电话
            BIND_OTHER_BANK_CARD(1), //是否可绑定第三方银行卡
            FACE_VERIFY(2), //人脸识别
            UPDATE_PHONE(3); //换绑手机号

            private int index;
            ServerCnfName(int index) {
                this.index = index;
            }
            public int getIndex() { return index; }
        }

        public static String toToString() {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < SERVER_CONFIGS.length; i++) {
                // Rows are joined with no separator between them, so one row's value runs into the
                // next module code, as in "payParam,bindOtherCard,0appParam,veriFace,0".
                stringBuffer.append(SERVER_CONFIGS[i][0] + "," + SERVER_CONFIGS[i][1] + "," + SERVER_CONFIGS[i][2]);
            }
            return stringBuffer.toString();
        }

    }

    /**
     * APP 是否已完善并上线
     */
    public static boolean isPerfect() {
        // The if block is empty, so the method returns false whatever the environment flag is.
        if (Config.environmentFlag_ZT == 1) {
        }
        return false;
    }
}
