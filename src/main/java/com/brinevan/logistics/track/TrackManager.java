/*
 * Records user-behaviour events as JSON lines in rotating text files through FileOperationUtil.
 * One shared instance remembers the current file name across calls. track starts a new file when
 * none is open yet or the current one has reached MAX_LINE lines, and writes a fileId line and a
 * status line of 0 before any record. handleTrackInfo fills app, device, user and time fields on
 * every record, overwriting caller values, before it is serialized and appended.
 */
package com.brinevan.logistics.track;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 用户行为数据埋点工具类
 * 埋点数据以txt文件形式存储
 *
 */

public class TrackManager {

    /**
     * Created on first getInstance and then kept, so fileName and folderPath carry over between
     * track calls.
     */
    private static TrackManager instance;
    public static final String TAG = "==track==";

    /**
     * 事件分类类型
     * {@link TrackConstant.TrackUploadType}
     */
    private int trackUploadType = 0;


    /**
     * Only stored and returned by the accessors below. track and the path helpers use the Context
     * passed to them instead.
     */
    private Context myContext;

    /**
     * 创建文件夹根路径
     */
    private String folderPath;

    /**
     * 数据存储的文件名
     */
    private String fileName;

    /**
     * Event-time format, with spaces and colons. File names use the dash-only
     * FileOperationUtil.TIME_FORMAT instead.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";



    private TrackManager() {
    }

    /**
     * 获取TrackManager单例
     * @return TrackManager对象
     */
    public static TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    /**
     * 记录一条埋点数据，文件不存在或行数达到上限时新建文件
     *
     * @param context Context对象
     * @param trackInfo TrackInfo对象
     */
    public void track(Context context, TrackInfo trackInfo) {
        //文件空指针 或者 文件行数 >= 最大值
        if(fileName == null || getFileLine(context) >= FileOperationUtil.MAX_LINE){
            //需要创建新的文件，同时写入文件初始状态
            fileName = FileOperationUtil.getCustomUUID();

            //写入第一行：自定义UUID，用于区分不同数据
            FileOperationUtil.writeFileData(context, fileName, "\"fileId\": \"" +  fileName + "\"");
            //写入第二行：校验状态
            FileOperationUtil.writeFileData(context, fileName, "\"status\": \"0\"");
        }

        //处理并组装数据
        TrackInfo handleTrackInfo = handleTrackInfo(trackInfo);
        //传入需要存储的实体类，将其转换为JSON格式进行存储
        String jsonDataString = JSON.toJSONString(handleTrackInfo);
        // The two headers count as lines, so a file holds at most 48 records; at 2 + 48 = 50 lines
        // the next call rotates. Headers go through writeFileData unchecked, while the record goes
        // through writeFileTrackData and is dropped if it does not parse as TrackInfo.
        FileOperationUtil.writeFileTrackData(context, fileName, jsonDataString);
    }

    /**
     * 获取当前存储文件的行数
     * @param context
     * @return
     */
    private int getFileLine(Context context){
        // Only reached with a non-null fileName, because of the short-circuit in track. The path
        // matches the one writeFileData builds, and a read failure counts as full.
        return FileOperationUtil.getFileLine(getFolderPath(context) + fileName + ".txt");
    }


    /**
     * 处理TrackInfo中字段的信息
     * 无论怎么传入都通过该方法来统一处理内部信息
     * @param trackInfo
     */
    public TrackInfo handleTrackInfo(TrackInfo trackInfo){
        //设置应用ID
        trackInfo.setAppId("com.brinevan.driversec.activity");
        //设置应用名称
        trackInfo.setAppName("yghsj_rel");
        //渠道
        trackInfo.setChannel(ChannelData.getChannel());
        //用户ID
        trackInfo.setUserid(PrefsUtils.getInstance().getValueFromKey("tenant_user_id"));
        //根据环境标识区分
        trackInfo.setTrackEventType(Config.environmentFlag == 1 ? 1 : 0);

        //事件时间
        trackInfo.setEventTime(getTime());

        //当前的版本
        trackInfo.setAppVersion("8.1.1");

        //操作系统版本
        trackInfo.setOsVersion(Build.VERSION.SDK_INT + "");

        //手机品牌，例如Huawei
        trackInfo.setBrand(Build.BRAND);

        //设备名称，例如MI 6
        trackInfo.setModel(Build.MODEL);

        //语言
        trackInfo.setOsLanguage(Locale.getDefault().getLanguage());

        //设备唯一ID
        trackInfo.setDeviceId(Constants.DEVICE_ID);

        //手机号码
        trackInfo.setPhone(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"));
        // The same object is mutated and returned, so the caller's TrackInfo changes too.
        return trackInfo;
    }






    /**
     * 获取存储文件名称
     * @return
     */
    public String getFileName() {
        return fileName;
    }

    public Context getMyContext() {
        return myContext;
    }

    public void setMyContext(Context myContext) {
        this.myContext = myContext;
    }

    /**
     * 获取文件夹路径
     * @return
     */
    public String getFolderPath(Context context) {
        // The first Context passed in fixes the folder for the life of the instance.
        if(folderPath == null){
            folderPath = FileOperationUtil.getSavePath(context);
        }
        return folderPath;
    }


    /**
     * Local time in the default time zone, formatted with a new SimpleDateFormat on each call.
     */
    public static String getTime(){
        return getTime(TIME_FORMAT);
    }

    public static String getTime(String format){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(calendar.getTime());
    }




    /**
     * 获取事件分类类型
     * {@link TrackConstant.TrackUploadType}
     * @return
     */
    public int getTrackUploadType() {
        return trackUploadType;
    }

    /**
     * 设置事件分类类型
     * {@link TrackConstant.TrackUploadType}
     * @param trackUploadType 事件分类类型：TrackConstant.TrackUploadType
     */
    public void setTrackUploadType(int trackUploadType) {
        // The value is not checked against the TrackUploadType codes, and track does not read this
        // field.
        this.trackUploadType = trackUploadType;
    }

}
