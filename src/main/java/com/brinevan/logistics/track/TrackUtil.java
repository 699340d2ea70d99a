/*
 * Sends tracking events either straight to the server or into files through TrackManager, then
 * works through the files in TrackManager's folder. trackDataToZip zips every .txt except the
 * current day's file. uploadTrack sends one of those zips per call when the network is fast
 * enough, and deletes the pair after the server confirms. checkTrackData asks the server to
 * validate each older .txt by its record count, deleting it on success or after too many failures.
 * Every method catches its own exceptions and reports through log, and all of them build file
 * paths as folder path plus file id plus extension.
 */
package com.brinevan.logistics.track;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.util.Config;
import com.zy.devicelibrary.utils.GeneralUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @packageName：com.brinevan.logistics.track
 * @description：埋点工具类
 */
public class TrackUtil {

    /**
     * Log tag used for every message this class writes through log.
     */
    public static final String TAG = "==track==";

    /**
     * 处理埋点数据
     * @param context
     * @param trackInfo
     */
    public static void track(Context context, TrackInfo trackInfo) {
        // The upload type from TrackManager picks the path. UPLOAD_DATA posts the event at once
        // and needs no Context. Any other type hands the event to TrackManager to be written to a
        // file, which needs a Context. An Exception on either path is caught and logged rather
        // than thrown to the caller.
        try {
            if (TrackManager.getInstance().getTrackUploadType() == TrackConstant.TrackUploadType.UPLOAD_DATA) {
                //接口请求
                uploadTrackData(trackInfo);
            } else {
                //数据写入文件
                if (null == context) {
                    log(TAG, "Context对象不能为空");
                    return;
                }
                TrackManager.getInstance().track(context, trackInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "处理埋点数据异常：" + e);
        }
    }


    /**
     * 埋点数据上传(接口请求)
     */
    public static void uploadTrackData(TrackInfo trackinfo) {

        // The event is run through TrackManager.handleTrackInfo and sent as one JSON string under
        // the key mobileData. The response body is not read, only logged as success or failure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobileData", JSON.toJSONString(TrackManager.getInstance().handleTrackInfo(trackinfo)));

        // Taken before the request so the success callback can log the elapsed milliseconds.
        final long start = System.currentTimeMillis();

        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/data/uploadData",
                params,
                Object.class,
                new HttpServiceManager.BaseCallBack<Object>() {

                    @Override
                    public void onResponse(Object response, String message) {
                        log(TAG, "上传json成功，耗时：" + (System.currentTimeMillis() - start));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        log(TAG, "上传json失败：" + message);
                    }
                }
        );
    }


    /**
     * 间隔一段时间上传埋点数据压缩文件
     * @param context
     */
    public static void uploadTrack(final Context context) {

        try {
            // Only the values NETWORK_WIFI, NETWORK_5G and NETWORK_4G allow an upload; any other
            // network type just logs and returns.
            String networkType = GeneralUtils.getNetworkType();
            log(TAG, "网络类型：" + networkType);
            if ("NETWORK_WIFI".equals(networkType) || "NETWORK_5G".equals(networkType) || "NETWORK_4G".equals(networkType)) {
                if (null == context) {
                    log(TAG, "Context对象不能为空");
                    return;
                }
                // If the folder listing is null, the call ends with no upload and no event. A
                // listing that has no .zip posts CloseTrackUploadEvent instead.
                List<String> fileList = FileOperationUtil.getAllFiles(TrackManager.getInstance().getFolderPath(context));

                if (null != fileList) {
                    List<String> zipList = new ArrayList<>();
                    for (String fileName : fileList) {
                        if (fileName.endsWith(".zip")) {
                            zipList.add(fileName);
                        }
                    }

                    // The break after the first request means only one zip is sent per call, the
                    // first in listing order. A failed upload leaves that zip in place, so the
                    // next call picks the same file again. With three zips and no failures, it
                    // takes three calls to clear them.
                    if (zipList.size() > 0) {
                        //每次只上传一个文件
                        for (final String path : zipList) {
                            log(TAG, "需要上传的文件：" + path);
                            final long start = System.currentTimeMillis();
                            HttpServiceManager.getInstance().requestPOSTTrack(
                                    Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                                    "mobile/data/upload",
                                    new HashMap<String, Object>(),
                                    new File(path),
                                    TrackInfoFile.class,
                                    new HttpServiceManager.CallBack<TrackInfoFile>() {

                                        @Override
                                        public void onResponse(TrackInfoFile trackInfoFile) {
                                            // The files deleted are named from the server's
                                            // fileId, not from the local path, so both the source
                                            // .txt and its .zip with that id are removed.
                                            log(TAG, "上传文件成功，耗时：" + (System.currentTimeMillis() - start));
                                            //删除txt、zip文件
                                            FileOperationUtil.deleteFile(TrackManager.getInstance().getFolderPath(context) + trackInfoFile.getFileId() + ".txt");
                                            FileOperationUtil.deleteFile(TrackManager.getInstance().getFolderPath(context) + trackInfoFile.getFileId() + ".zip");
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            // A failed upload deletes nothing, so both files stay
                                            // for a later call.
                                            log(TAG, "失败，code = " + code + ", message = " + message + "耗时：" + (System.currentTimeMillis() - start));
                                        }

                                    }
                            );
                            break;
                        }
                    } else {//没有需要上传的文件，关闭埋点上传
                        // Posted on the default EventBus so subscribers can stop the periodic
                        // upload.
                        EventBus.getDefault().post(new CloseTrackUploadEvent());
                    }
                }
            } else {
                log(TAG, "网络状况不佳，不进行埋点数据文件上传");
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "上传埋点数据文件异常：" + e);
        }
    }


    /**
     * 将当天埋点数据源文件压缩
     * @param context
     */
    public static void trackDataToZip(final Context context) {

        try {
            //源数据文件所在文件夹路径
            String folderPath = TrackManager.getInstance().getFolderPath(context);
            // An exception on any one file ends the loop, and the remaining files are not zipped
            // until the next call.
            List<String> fileList = FileOperationUtil.getAllFiles(folderPath);

            if (null != fileList) {
                for (String fileName : fileList) {
                    // Skips the current file, folderPath + getFileName() + .txt, and zips every
                    // other .txt beside itself with the extension swapped, so /x/d1.txt becomes
                    // /x/d1.zip. The .txt is kept; uploadTrack and checkTrackData delete it later.
                    if (!(null != fileName && fileName.equals(folderPath + TrackManager.getInstance().getFileName() + ".txt")) && fileName.endsWith(".txt")) {
                        //压缩的文件
                        String zipName = fileName.substring(0, fileName.lastIndexOf(".")) + ".zip";
                        ZipUtil.ZipFolder(fileName, zipName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "压缩埋点数据文件异常：" + e);
        }
    }


    /**
     * 校验数据文件（服务器返回成功，删除数据文件；服务器返回失败，数据文件记录校验错误次数；如果大于4次，删除数据文件）
     */
    public static void checkTrackData(final Context context) {
        try {
            // A null Context returns before any listing, because every path below needs the folder
            // path from the Context.
            if (null == context) {
                log(TAG, "Context对象不能为空");
                return;
            }
            List<String> fileList = FileOperationUtil.getAllFiles(TrackManager.getInstance().getFolderPath(context));
            if (null != fileList) {
                for (final String path : fileList) {
                    // The id is the name between the last "/" and the last ".", so
                    // "/x/track/abc.txt" gives "abc". Only .txt data files are checked; zips
                    // are skipped.
                    if (!path.endsWith(".txt")) {
                        continue;
                    }
                    final String fileId = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

                    //当天的埋点文件不需要校验
                    if (fileId.equals(TrackManager.getInstance().getFileName())) {
                        continue;
                    }
                    String num = FileOperationUtil.readFileByLine(path, 2);

                    //校验次数大于4次，删除文件
                    if (FileOperationUtil.getNumberByString(num) > 4) {
                        log(TAG, "多次校验不成功，删除文件：" + path);
                        FileOperationUtil.deleteFile(path);
                    } else {
                        // dataRecordCount is the line count less two, so a 12-line file reports 10
                        // records. fileId is the bare file name.
                        int count = FileOperationUtil.getFileLine(path);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("fileId", fileId);
                        params.put("dataRecordCount", count - 2);

                        // One request goes out for each older .txt without waiting for the others.
                        // Callbacks may arrive in any order, so each one rebuilds its path from
                        // the server's fileId rather than from the loop variable.
                        HttpServiceManager.getInstance().requestPOSTTrackVlidate(
                                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                                "mobile/data/record/vlidate",
                                params,
                                TrackInfoFile.class,
                                new HttpServiceManager.CallBackTrack<TrackInfoFile>() {

                                    @Override
                                    public void onResponse(TrackInfoFile response) {
                                        // Success deletes only the .txt; a .zip with the same id
                                        // is left for uploadTrack.
                                        log(TAG, "校验成功：" + response.getFileId());
                                        //删除txt文件
                                        FileOperationUtil.deleteFile(TrackManager.getInstance().getFolderPath(context) + response.getFileId() + ".txt");
                                    }

                                    @Override
                                    public void onFail(TrackInfoFile response, int code, String message) {
                                        log(TAG, "校验失败，code = " + code + ", message = " + message);
                                        // The counter is raised only when the failure carries a
                                        // response with a fileId. A failure with a null response
                                        // leaves the file unchanged until the next check.
                                        if (null != response) {
                                            log(TAG, "对比服务器上数据校验失败，" + response.getFileId() + ".txt，记录校验次数+1");
                                            FileOperationUtil.editFileByLine(TrackManager.getInstance().getFolderPath(context) + response.getFileId() + ".txt");
                                        }
                                    }

                                }
                        );
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "校验埋点数据异常：" + e);
        }
    }


    /**
     * 打印方法
     * @param tag
     * @param message
     */
    public static void log(String tag, String message) {
        // Messages reach logcat only when Config.environmentFlag is not 1; otherwise this method
        // does nothing.
        if (Config.environmentFlag != 1) {
            Log.i(tag, message);
        }
    }

}
