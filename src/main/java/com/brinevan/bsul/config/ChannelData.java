/*
 * Picks per-build values from the application's package name: APK file name, document page URLs,
 * banner images, icon resources, a place code and a customer-service page. init stores
 * context.getPackageName() in a static field, and every other method switches on that string
 * against the two package constants, with any other package taking a fallback result. Document
 * URLs are built by appending a path to Config.Read_DOMAIN. When Config.environmentFlag_ZT is 1,
 * the page without the temp_ prefix is chosen; otherwise the temp_ page is used. init must run
 * before any getter.
 */
package com.brinevan.bsul.config;

import android.content.Context;
import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;

public class ChannelData {
    public static final String YUN_GANG = "com.brinevan.driversec.activity";
    public static final String BAO_GANG = "com.btsteel.driversec.activity.dravino";

    /**
     * Null until init is called, then read by every getter.
     */
    private static String channel;

    public static void init(Context context){
        channel = context.getPackageName();
    }

    public static String getAPKName(){
        // When init has not run, the warning prints but execution continues, and switching on a
        // null String throws NullPointerException at the switch.
        if (TextUtils.isEmpty(channel)){
            System.err.println(">>>>>> channel data no init");
        }
        switch (channel){
            case BAO_GANG:
                return "bsul-driver-app_dravino";
            case YUN_GANG:
                return "bsul-driver-app_yghsj";
            default:
                return "bsul-driver-app";
        }
    }

    /**
     * Under BAO_GANG, version "1.2.3" gives "bsul-driver-app_dravino_v1.2.3.apk"; the version is
     * appended as given, with no check.
     */
    public static String getAPKName(String version){
        return getAPKName() + "_v" + version + ".apk";
    }

    /**
     * 获取运输协议
     */
    public static String getTransportAgreement(){
        if (TextUtils.isEmpty(channel)){
            System.err.println(">>>>>> channel data no init");
        }
        switch (channel){
            case BAO_GANG:
                // Only a flag of exactly 1 selects the page without the prefix; any other value,
                // including 0, selects the temp_ page.
                if (Config.environmentFlag_ZT==1){
                    return Config.Read_DOMAIN + "/appfile/bg_register.html";
                }else {
                    return Config.Read_DOMAIN + "/appfile/temp_bg_register.html";
                }
            case YUN_GANG:
                if (Config.environmentFlag_ZT==1){
                    return Config.Read_DOMAIN + "/appfile/register.html";
                }else {
                    return Config.Read_DOMAIN + "/appfile/temp_register.html";
                }
            default:
                // Unknown packages get a .jsp page directly under the domain instead of an appfile
                // page.
                return Config.Read_DOMAIN+"/driver_carrie_contract_bt.jsp";
        }
    }

    /**
     * 获取隐私保护政策
     */
    public static String getPrivacyPolicy(){
        // Fails fast with an explicit message when init has not run or the stored name is empty,
        // instead of only printing a warning.
        if (TextUtils.isEmpty(channel)){
            throw new NullPointerException("channel is null");
        }
        switch (channel){
            case YUN_GANG:
                if (Config.environmentFlag_ZT == 1){
                    return Config.Read_DOMAIN + "/appfile/privacyPolicy.html";
                }else {
                    return Config.Read_DOMAIN + "/appfile/temp_privacyPolicy.html";
                }
            case BAO_GANG:
                if (Config.environmentFlag_ZT == 1){
                    return Config.Read_DOMAIN + "/appfile/bg_privacyPolicy.html";
                }else {
                    return Config.Read_DOMAIN + "/appfile/temp_bg_privacyPolicy.html";
                }

        }

        // Reached by any package other than the two constants, since the switch has no default and
        // each named case returns.
        return Config.Read_DOMAIN + "/app/app_private_site.html";
    }

    /**
     * 获取交易规则
     */
    public static String getTradeRule(){
        if (TextUtils.isEmpty(channel)){
            throw new NullPointerException("channel is null");
        }
        switch (channel){
            case YUN_GANG:
            case BAO_GANG:
                if (Config.environmentFlag_ZT == 1){
                    return Config.Read_DOMAIN + "/appfile/trade_rule.html";
                }else {
                    return Config.Read_DOMAIN + "/appfile/temp_trade_rule.html";
                }
        }

        // Unknown packages get the same fallback page as getPrivacyPolicy.
        return Config.Read_DOMAIN + "/app/app_private_site.html";
    }

    /**
     * 获取安全须知
     */
    public static String getSafetyNotice(){
        if (TextUtils.isEmpty(channel)){
            throw new NullPointerException("channel is null");
        }
        // Only BAO_GANG has this page; YUN_GANG and every other package get an empty string, so an
        // empty result means no page for this build.
        switch (channel){
            case BAO_GANG:
                if (Config.environmentFlag_ZT == 1){
                    return Config.Read_DOMAIN + "/appfile/dravino/bg_safetyNotice.html";
                }else {
                    return Config.Read_DOMAIN + "/appfile/dravino/temp_bg_safetyNotice.html";
                }
        }
        return "";
    }

    public static String getBGIncomeAndOutFactoryCommitmentLetter(){
        if (TextUtils.isEmpty(channel)){
            throw new NullPointerException("channel is null");
        }
        // Both named channels get the same dravino page; any other channel gets an empty string.
        switch (channel){
            case YUN_GANG:
            case BAO_GANG:
                if (Config.environmentFlag_ZT == 1){
                    return Config.Read_DOMAIN + "/appfile/dravino/bg_incomeAndOutFactoryCommitmentLetter.html";
                }else {
                    return Config.Read_DOMAIN + "/appfile/dravino/temp_bg_incomeAndOutFactoryCommitmentLetter.html";
                }
        }
        return "";
    }

    /**
     * Every channel returns the same logo resource, since the switch has only a default branch.
     */
    public static int getLogoResId(){
        if (TextUtils.isEmpty(channel)){
            System.err.println(">>>>>> channel data no init");
        }
        switch (channel){
            default:
                return R.mipmap.icon_logo;
        }
    }

    public static int getIconResId(){
        if (TextUtils.isEmpty(channel)){
            System.err.println(">>>>>> channel data no init");
        }
        // BAO_GANG uses a drawable icon; YUN_GANG and other packages share the mipmap icon.
        switch (channel){
            case BAO_GANG:
                return R.drawable.icon;
            default:
                return R.mipmap.icon_yghsj;
        }
    }

    /**
     * Has no init check, so a null channel throws NullPointerException at the switch. BAO_GANG
     * gets three URLs, the shared two plus one appfile image; every other package gets the shared
     * two. A new list is built on each call.
     */
    public static ArrayList<String> getBannerList(){
        ArrayList<String> list = new ArrayList<>();
        switch (channel){
            case YUN_GANG:
                list.add(Config.Read_DOMAIN + "/apk/img/banner1.jpg");
                list.add(Config.Read_DOMAIN + "/apk/img/banner2.jpg");
                break;
            case BAO_GANG:
                list.add(Config.Read_DOMAIN + "/apk/img/banner1.jpg");
                list.add(Config.Read_DOMAIN + "/apk/img/banner2.jpg");
                list.add(Config.Read_DOMAIN + "/appfile/img/bg_banner1.jpg");
                break;
            default:
                list.add(Config.Read_DOMAIN + "/apk/img/banner1.jpg");
                list.add(Config.Read_DOMAIN + "/apk/img/banner2.jpg");
                break;
        }
        return list;
    }

    public static String getPlace() {
        if (TextUtils.isEmpty(channel)){
            throw new NullPointerException("channel is null");
        }
        // Maps YUN_GANG to "2", BAO_GANG to "1" and any other package to "0", all returned as
        // strings.
        switch (channel){
            case YUN_GANG:
                return "2";
            case BAO_GANG:
                return "1";
        }

        return "0";
    }

    public static String getChannel() {
        // Returns an empty string instead of null when init has not run, so callers can compare
        // the result without a null check.
        if (TextUtils.isEmpty(channel)) {
            System.err.println(">>>>>> channel data no init");
            return "";
        }
        return channel;
    }

    public static boolean isNFP() {
        if (TextUtils.isEmpty(channel)){
            throw new NullPointerException("channel is null");
        }
        // Every case falls through to false, so any non-empty channel gives false; only a null or
        // empty channel differs, by throwing.
        switch (channel){
            case YUN_GANG:
            case BAO_GANG:
            default:
                return false;
        }
    }

    /**
     * 在线客服连接
     */
    public static String getOnlineCustomerServiceUrl() {
        if (TextUtils.isEmpty(channel)){
            throw new NullPointerException("channel is null");
        }
        // YUN_GANG and unknown packages share the same chat page.
        switch (channel){
            case BAO_GANG:
                return Config.Read_DOMAIN + "/appfile/dravino/bg_onlineService.html";
            case YUN_GANG:
            default:
                return Config.Read_DOMAIN + "/appfile/onlineService.html";
        }
    }
}
