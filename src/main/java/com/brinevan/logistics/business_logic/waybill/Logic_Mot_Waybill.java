/*
 * Runs a waybill's start and stop calls against the network freight platform through MOTManager,
 * and keeps the stored MOTOrderInfo records, the AutoUploadMOT background service and the
 * server-side push log in step with each result. A successful start turns the matching returned
 * shipping note into a MOTOrderInfo, posts an Add event on the EventBus and saves it, prunes
 * stored records the platform no longer returns, then asks the presenter to query unloaded tasks.
 * A successful stop posts a Delete event and removes the stored record, while a failed call of
 * either kind only produces a log entry with isResult 0. supplyUploadMOT takes the unloaded task
 * list and, by guide value, either drops stored records directly or issues stop calls for them.
 * Presenters arrive as Object and are reached through instanceof checks, so an unrecognised
 * presenter type gets no log and no follow-up call.
 */
package com.brinevan.logistics.business_logic.waybill;

import android.content.Context;
import android.text.TextUtils;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.request.service.IntoAgrs;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.manager.MOTManager;
import com.brinevan.logistics.presenter.fragment.IHomeFragmentPresenter;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailNormalPresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPurchPresenter;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailSalePresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 网货平台上传处理帮助类
 */

public class Logic_Mot_Waybill {

    /**
     * 调用start或stop接口来实现网货平台上传
     * @param type 1为调用start接口，2为调用stop接口
     */
    public static void uploadAndSupplyUploadMOT(Context context, Object iPresenter, int type, WayDetailInfo data, CheckSendMOTResult checkSendMOTResult, List<PlaceInfo> placeInfoList){
        // Only type 1 (start) and type 2 (stop) do anything; any other value returns without
        // calling MOTManager. Both branches read placeInfoList.get(0) and get(1), so the list
        // needs at least two entries or an IndexOutOfBoundsException is thrown before any platform
        // call.
        if (type == 1) {
            // File logging throughout this class is written only when Config.environmentFlag_ZT
            // equals 2; every other value skips the log but leaves the platform calls and database
            // work unchanged.
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(">>>>> mot 运单: " + data.getTaskNo() + "上传网货平台start");
            }
            // The job number from checkSendMOTResult is the key used below to pick this waybill's
            // entry out of the shipping notes the platform returns.
            MOTManager.start(context, data, checkSendMOTResult.getJobNo(), placeInfoList.get(0), placeInfoList.get(1), new MOTManager.OnCallBack() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                    if (Config.environmentFlag_ZT == 2) {
                        FileUtils.writeLog(">>>>> mot 运单: " + data.getTaskNo() + "上传网货平台start成功, 返回运单数：" + JsonUtil.objectToString(shippingNotes));
                    }
                    // Scans the returned notes for the one whose shipping note number equals our
                    // job number; the break after handling it means only the first match is saved,
                    // and if none matches nothing is saved, posted or logged for this waybill,
                    // though pruning and the unloaded-task query still run.
                    for (int i = 0; i < shippingNotes.size(); i++) {
                        if (TextUtils.equals(shippingNotes.get(i).getShippingNoteNumber(), checkSendMOTResult.getJobNo())) {
                            // The record is built from the platform's returned note plus the local
                            // waybill data, so it carries what the platform sent back rather than
                            // only what was sent.
                            MOTOrderInfo motInfo = new MOTOrderInfo(shippingNotes.get(i), data);
                            if (Config.environmentFlag_ZT == 2) {
                                FileUtils.writeLog(">>>>> mot 发送运单" + motInfo.getJobNo() + "至后台服务进行定时上传");
                            }
                            //发送至网货平台上传后台服务
                            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoUploadMOT, ServiceEvent.OperationType.Add, motInfo));
                            //写入本地缓存
                            DBManager.getInstance().saveData(motInfo);
                            //日志记录
                            ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                            // The push log records the task id, the interface name, the serialized
                            // input (waybill plus both places) and the serialized output, so the
                            // server can see exactly what was sent and received.
                            appPushLog.setTaskId(motInfo.getTaskId());
                            appPushLog.setInterfaceName("start");
                            appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(data, placeInfoList.get(0), placeInfoList.get(1))));
                            // isResult 1 marks a successful call and 0 a failed one; this
                            // convention holds for every log built in this class.
                            appPushLog.setIsResult(1);
                            appPushLog.setOuttoAgrs(JsonUtil.objectToString(shippingNotes));
                            // Type 0 is used for logs from direct start and stop calls, while the
                            // compensating stop calls in supplyUploadMOT log with type 1, which
                            // keeps the two paths apart in the log.
                            appPushLog.setType(0);
                            // The log is routed to whichever waybill detail presenter interface
                            // iPresenter implements; these first checks are separate if statements
                            // rather than an else-if chain.
                            if (iPresenter instanceof IWaybillDetailNormalPresenter) {
                                ((IWaybillDetailNormalPresenter) iPresenter).sendAppPushLog(appPushLog);
                            }
                            if (iPresenter instanceof IWaybillDetailPurchPresenter) {
                                ((IWaybillDetailPurchPresenter) iPresenter).sendAppPushLog(appPushLog);
                            }
                            if (iPresenter instanceof IWaybillDetailSalePresenter) {
                                ((IWaybillDetailSalePresenter) iPresenter).sendAppPushLog(appPushLog);
                            } else if (iPresenter instanceof IWaybillDetailPresenter) {
                                ((IWaybillDetailPresenter) iPresenter).sendAppPushLog(appPushLog);
                            }
                            // Leaving after the first match keeps a duplicated job number in the
                            // returned list from producing a second Add event and a second save.
                            break;
                        }
                    }
                    if (Config.environmentFlag_ZT == 2) {
                        FileUtils.writeLog(">>>>> mot ---清理无效运单---开始比对本地缓存运单与网货平台的运单");
                    }
                    //清理无效运单：删除网货平台返回列表中不存在的本地运单
                    List<MOTOrderInfo> list = DBManager.getInstance().loadAllData(MOTOrderInfo.class);
                    // Pruning: every stored record whose job number is absent from the returned
                    // notes is treated as no longer held by the platform, so its timed upload is
                    // stopped and it is deleted.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // A record counts as absent only when the scan reaches the last index
                            // without a match. Example: stored jobs A and B, returned notes [A,
                            // C]; A matches at j=0 and breaks, B misses at j=0 and j=1, and since
                            // j=1 equals size-1, B is removed. With an empty returned list the
                            // inner loop never runs, so nothing is pruned.
                            for (int j = 0; j < shippingNotes.size(); j++) {
                                if (TextUtils.equals(list.get(i).getJobNo(), shippingNotes.get(j).getShippingNoteNumber())) {
                                    break;
                                }
                                // The deletion sits inside the inner loop but fires only on the
                                // last iteration, so each absent record is removed exactly once.
                                if (j == shippingNotes.size() - 1) {
                                    if (Config.environmentFlag_ZT == 2) {
                                        FileUtils.writeLog(">>>>> mot ---清理无效运单---发现无效运单: " + list.get(i).getTaskNo());
                                    }
                                    // The Delete event goes out before the database delete so the
                                    // background service stops uploading the record at the same
                                    // point its local copy disappears.
                                    EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoUploadMOT, ServiceEvent.OperationType.Delete, list.get(i)));
                                    DBManager.getInstance().delete(list.get(i));
                                }
                            }
                        }
                    }
                    if (Config.environmentFlag_ZT == 2) {
                        FileUtils.writeLog(">>>>> mot 根据网货平台start接口返回，检查是否需要进行补单操作。返回运单数：" + shippingNotes.size());
                    }
                    // After saving and pruning, the presenter is asked to fetch the unloaded task
                    // list; only the first interface that matches in this order is called, and any
                    // other presenter type gets no follow-up query.
                    if (iPresenter instanceof IWaybillDetailNormalPresenter) {
                        ((IWaybillDetailNormalPresenter) iPresenter).queryUnloadedTaskList();
                    } else if (iPresenter instanceof IWaybillDetailPurchPresenter) {
                        ((IWaybillDetailPurchPresenter) iPresenter).queryUnloadedTaskList();
                    } else if (iPresenter instanceof IWaybillDetailSalePresenter) {
                        ((IWaybillDetailSalePresenter) iPresenter).queryUnloadedTaskList();
                    } else if (iPresenter instanceof IWaybillDetailPresenter) {
                        ((IWaybillDetailPresenter) iPresenter).queryUnloadedTaskList();
                    }
                }
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if (Config.environmentFlag_ZT == 2) {
                        FileUtils.writeLog(">>>>> mot 运单: " + data.getTaskNo() + "上传网货平台start失败, errorCode: " + errorCode + ", errorMsg: " + errorMessage);
                    }
                    // On failure nothing is saved or posted; this record is built from the waybill
                    // and both places only to supply the task id for the failure log.
                    MOTOrderInfo motInfo = new MOTOrderInfo(data, placeInfoList.get(0), placeInfoList.get(1));
                    //日志记录
                    ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                    appPushLog.setTaskId(motInfo.getTaskId());
                    appPushLog.setInterfaceName("start");
                    appPushLog.setErrorCode(errorCode);
                    appPushLog.setErrorMsg(errorMessage);
                    appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(data, placeInfoList.get(0), placeInfoList.get(1))));
                    // isResult 0 together with the platform's error code and message lets the
                    // server see why start was rejected.
                    appPushLog.setIsResult(0);
                    appPushLog.setType(0);
                    if (iPresenter instanceof IWaybillDetailNormalPresenter) {
                        ((IWaybillDetailNormalPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPurchPresenter) {
                        ((IWaybillDetailPurchPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailSalePresenter) {
                        ((IWaybillDetailSalePresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPresenter) {
                        ((IWaybillDetailPresenter) iPresenter).sendAppPushLog(appPushLog);
                    }
                }
            });
        } else if (type == 2) {
            // The stop branch still needs checkSendMOTResult for its job number and both place
            // entries, just as start does.
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(">>>>> mot 运单: " + data.getTaskNo() + "上传网货平台stop");
            }
            // Stop hands the same job number and places to the platform, so a stop only succeeds
            // for a job number the platform knows.
            MOTManager.stop(context, data, checkSendMOTResult.getJobNo(), placeInfoList.get(0), placeInfoList.get(1), new MOTManager.OnCallBack() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                    if (Config.environmentFlag_ZT == 2) {
                        FileUtils.writeLog(">>>>> mot 运单: " + data.getTaskNo() + "网货平台stop成功");
                    }
                    // Rather than loading the stored record, a fresh one is built from the waybill
                    // and places and used both for the Delete event and for the database delete.
                    MOTOrderInfo motInfo = new MOTOrderInfo(data, placeInfoList.get(0), placeInfoList.get(1));
                    //网货平台不在保存该运单，停止上传
                    EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoUploadMOT, ServiceEvent.OperationType.Delete, motInfo));
                    //清除本地运单信息
                    DBManager.getInstance().delete(motInfo);
                    //日志记录
                    ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                    appPushLog.setTaskId(motInfo.getTaskId());
                    appPushLog.setInterfaceName("stop");
                    appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(data, placeInfoList.get(0), placeInfoList.get(1))));
                    appPushLog.setIsResult(1);
                    appPushLog.setOuttoAgrs(JsonUtil.objectToString(shippingNotes));
                    appPushLog.setType(0);
                    if (iPresenter instanceof IWaybillDetailNormalPresenter) {
                        ((IWaybillDetailNormalPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPurchPresenter) {
                        ((IWaybillDetailPurchPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailSalePresenter) {
                        ((IWaybillDetailSalePresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPresenter) {
                        ((IWaybillDetailPresenter) iPresenter).sendAppPushLog(appPushLog);
                    }
                }
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if (Config.environmentFlag_ZT == 2) {
                        FileUtils.writeLog(">>>>> mot 运单: " + data.getTaskNo() + "网货平台stop失败, errorCode: " + errorCode + ", errorMsg: " + errorMessage);
                    }
                    MOTOrderInfo motInfo = new MOTOrderInfo(data, placeInfoList.get(0), placeInfoList.get(1));
                    //日志记录
                    ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                    appPushLog.setTaskId(motInfo.getTaskId());
                    appPushLog.setInterfaceName("stop");
                    appPushLog.setErrorCode(errorCode);
                    appPushLog.setErrorMsg(errorMessage);
                    appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(data, placeInfoList.get(0), placeInfoList.get(1))));
                    appPushLog.setIsResult(0);
                    appPushLog.setType(0);
                    if (iPresenter instanceof IWaybillDetailNormalPresenter) {
                        ((IWaybillDetailNormalPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPurchPresenter) {
                        ((IWaybillDetailPurchPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailSalePresenter) {
                        ((IWaybillDetailSalePresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPresenter) {
                        ((IWaybillDetailPresenter) iPresenter).sendAppPushLog(appPushLog);
                    }
                }
            });
        }
    }

    /**
     * 调用start接口来实现网货平台上传，为后台服务提供
     */
    public static void uploadAndSupply(Context context, Object iPresenter, CheckSendMOTResult checkSendMOTResult) {
        // Start call used by the background service: every input comes from checkSendMOTResult
        // alone, with no waybill detail or place list, and only an IBackGroundServicePresenter
        // receives logs or follow-up calls.
        MOTManager.start(context, checkSendMOTResult, new MOTManager.OnCallBack() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                // Same selection as the detail-screen start: the first returned note whose number
                // equals the job number is saved and announced, and if none matches nothing is
                // saved.
                for (int i = 0; i < shippingNotes.size(); i++) {
                    if (TextUtils.equals(shippingNotes.get(i).getShippingNoteNumber(), checkSendMOTResult.getJobNo())) {
                        // The record here combines the returned note with checkSendMOTResult,
                        // since this path has no WayDetailInfo to draw on.
                        MOTOrderInfo motInfo = new MOTOrderInfo(shippingNotes.get(i), checkSendMOTResult);
                        if (Config.environmentFlag_ZT == 2) {
                            FileUtils.writeLog(">>>>> mot 发送运单" + motInfo.getJobNo() + "至后台服务进行定时上传");
                        }
                        //发送至网货平台上传后台服务
                        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoUploadMOT, ServiceEvent.OperationType.Add, motInfo));
                        //写入本地缓存
                        DBManager.getInstance().saveData(motInfo);
                        //日志记录
                        ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                        appPushLog.setTaskId(motInfo.getTaskId());
                        appPushLog.setInterfaceName("start");
                        // The logged input is rebuilt from the new record itself, as this path has
                        // no separate waybill and place objects to serialize.
                        appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(motInfo)));
                        appPushLog.setIsResult(1);
                        appPushLog.setOuttoAgrs(JsonUtil.objectToString(shippingNotes));
                        appPushLog.setType(0);
                        // Any presenter that is not an IBackGroundServicePresenter gets no log,
                        // although the record has already been saved and the Add event posted.
                        if (iPresenter instanceof IBackGroundServicePresenter) {
                            ((IBackGroundServicePresenter) iPresenter).sendAppPushLog(appPushLog);
                        }
                        break;
                    }
                }
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog(">>>>> mot ---清理无效运单---开始比对本地缓存运单与网货平台的运单");
                }
                //清理无效运单：删除网货平台返回列表中不存在的本地运单
                List<MOTOrderInfo> list = DBManager.getInstance().loadAllData(MOTOrderInfo.class);
                // Same pruning as the detail-screen start: stored records missing from the
                // returned notes are stopped and deleted, and an empty returned list prunes
                // nothing.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < shippingNotes.size(); j++) {
                            if (TextUtils.equals(list.get(i).getJobNo(), shippingNotes.get(j).getShippingNoteNumber())) {
                                break;
                            }
                            if (j == shippingNotes.size() - 1) {
                                if (Config.environmentFlag_ZT == 2) {
                                    FileUtils.writeLog(">>>>> mot ---清理无效运单---发现无效运单: " + list.get(i).getTaskNo());
                                }
                                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoUploadMOT, ServiceEvent.OperationType.Delete, list.get(i)));
                                DBManager.getInstance().delete(list.get(i));
                            }
                        }
                    }
                }
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog(">>>>> mot 根据网货平台start接口返回，检查是否需要进行补单操作。返回运单数：" + shippingNotes.size());
                }
                // The unloaded-task query follows start here too, but only for the background
                // service presenter.
                if (iPresenter instanceof IBackGroundServicePresenter) {
                    ((IBackGroundServicePresenter) iPresenter).queryUnloadedTaskList();
                }
            }
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // No database or event work on failure; the record built from checkSendMOTResult
                // only supplies the task id and the logged input.
                MOTOrderInfo motInfo = new MOTOrderInfo(checkSendMOTResult);
                //日志记录
                ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                appPushLog.setTaskId(motInfo.getTaskId());
                appPushLog.setInterfaceName("start");
                appPushLog.setErrorCode(errorCode);
                appPushLog.setErrorMsg(errorMessage);
                appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(motInfo)));
                appPushLog.setIsResult(0);
                appPushLog.setType(0);
                if (iPresenter instanceof IBackGroundServicePresenter) {
                    ((IBackGroundServicePresenter) iPresenter).sendAppPushLog(appPushLog);
                }
            }
        });
    }

    /**
     * 调用stop接口来实现网货平台上传，为后台服务提供
     */
    public static void uploadAndSupplyUploadMOTForService(Context context, Object iPresenter, MOTOrderInfo motInfo){
        // Stop for a record already stored locally, used by the background service; unlike the
        // detail-screen stop it needs no waybill data or place list because motInfo carries them.
        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(">>>>> mot service 运单: " + motInfo.getTaskNo() + "上传网货平台stop");
        }
        // This callback type hands back a MOTOrderInfo with each result; success still deletes and
        // logs using the motInfo passed in.
        MOTManager.stop(context, motInfo, new MOTManager.OnABNormalCallBack() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes, MOTOrderInfo motOrderInfo) {
                // On success the passed-in record is removed from the service's upload set and
                // from the database, so it will no longer be uploaded or pruned later.
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog(">>>>> mot service 运单: " + motInfo.getTaskNo() + "网货平台stop成功");
                }
                //网货平台不在保存该运单，停止上传
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoUploadMOT, ServiceEvent.OperationType.Delete, motInfo));
                //清除本地运单信息
                DBManager.getInstance().delete(motInfo);
                //日志记录
                ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                appPushLog.setTaskId(motInfo.getTaskId());
                appPushLog.setInterfaceName("stop");
                appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(motInfo)));
                appPushLog.setIsResult(1);
                appPushLog.setOuttoAgrs(JsonUtil.objectToString(shippingNotes));
                appPushLog.setType(0);
                if (iPresenter instanceof IBackGroundServicePresenter) {
                    ((IBackGroundServicePresenter) iPresenter).sendAppPushLog(appPushLog);
                }
            }
            @Override
            public void onFailure(String errorCode, String errorMessage, MOTOrderInfo motOrderInfo) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog(">>>>> mot service 运单: " + motInfo.getTaskNo() + "网货平台stop失败, errorCode: " + errorCode + ", errorMsg: " + errorMessage);
                }
                //日志记录
                ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                // The failure log takes its task id from the record handed back by the callback,
                // while the logged input is serialized from the motInfo passed in.
                appPushLog.setTaskId(motOrderInfo.getTaskId());
                appPushLog.setInterfaceName("stop");
                appPushLog.setErrorCode(errorCode);
                appPushLog.setErrorMsg(errorMessage);
                // Nothing is deleted on a failed stop, so the record stays stored and the
                // background service keeps it in its upload set.
                appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(motInfo)));
                appPushLog.setIsResult(0);
                appPushLog.setType(0);
                if (iPresenter instanceof IBackGroundServicePresenter) {
                    ((IBackGroundServicePresenter) iPresenter).sendAppPushLog(appPushLog);
                }
            }
        });
    }

    /**
     * 对本地缓存中的运单进行网货平台补偿处理
     *
     * guide为2的运单停止定时上传并清除本地缓存，guide为3的运单调用stop接口
     */
    public static void supplyUploadMOT(Context context, Object iPresenter, List<UnloadedTaskList> list){
        // Compensation works only on stored records, so with none stored the method returns before
        // reading the task list at all.
        List<MOTOrderInfo> localMOTList = DBManager.getInstance().loadAllData(MOTOrderInfo.class);
        // An empty or null local store ends the call here; the task list is not touched, so a null
        // list only matters once records exist.
        if (localMOTList == null || localMOTList.size() == 0) {
            return;
        }
        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(">>>>> mot 开始进行补传逻辑");
        }
        List<MOTOrderInfo> guide2MOTList = new ArrayList<>();
        List<MOTOrderInfo> guide3MOTList = new ArrayList<>();
        // Pairs each unloaded task with a stored record by task id; both ids are unboxed with
        // longValue, so a null id on either side throws a NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < localMOTList.size(); j++) {
                // Example: tasks with ids 7 (guide 2) and 9 (guide 3) against stored records 5, 7
                // and 9 put record 7 into the guide 2 list and record 9 into the guide 3 list,
                // while record 5 stays untouched.
                if (list.get(i).getTaskId().longValue() != localMOTList.get(j).getTaskId().longValue()) {
                    continue;
                }
                // Only guides 2 and 3 are acted on; a task with any other guide matches its record
                // but is put in neither list, so nothing happens to it.
                if (list.get(i).getGuide() == 2) {
                    guide2MOTList.add(localMOTList.get(j));
                } else if (list.get(i).getGuide() == 3) {
                    guide3MOTList.add(localMOTList.get(j));
                }
                // Stops at the first stored record with this task id, so each task selects at most
                // one record; a task id repeated in the input list would add that record again.
                break;
            }
        }

        // Guide 2 records are dropped without calling the platform: their timed upload stops and
        // the local copy is deleted.
        for (MOTOrderInfo item: guide2MOTList) {
            //停止定时上传
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoUploadMOT, ServiceEvent.OperationType.Delete, item));
            //清除本地运单信息
            DBManager.getInstance().delete(item);
        }
        // Guide 3 records each get their own stop call, and success or failure is handled per
        // record through the callback's returned record.
        for (MOTOrderInfo item: guide3MOTList) {
            //调用stop接口进行补偿
            MOTManager.stop(context, item, new MOTManager.OnABNormalCallBack() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> shippingNotes, MOTOrderInfo motOrderInfo) {
                    if (Config.environmentFlag_ZT == 2) {
                        // This success message goes to standard error rather than through
                        // FileUtils, unlike the other logging in this class, though it uses the
                        // same flag check.
                        System.err.println(">>>>> MOT 网货平台补偿逻辑 删除运单：" + motOrderInfo.getTaskNo());
                    }
                    //网货平台不在保存该运单，停止上传
                    EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoUploadMOT, ServiceEvent.OperationType.Delete, motOrderInfo));
                    //清除本地运单信息
                    DBManager.getInstance().delete(motOrderInfo);
                    //日志记录
                    ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                    appPushLog.setTaskId(motOrderInfo.getTaskId());
                    appPushLog.setInterfaceName("stop");
                    appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(motOrderInfo)));
                    appPushLog.setIsResult(1);
                    appPushLog.setOuttoAgrs(JsonUtil.objectToString(shippingNotes));
                    // Type 1 marks this log as coming from compensation rather than from a direct
                    // start or stop.
                    appPushLog.setType(1);
                    // This dispatch also accepts the home fragment and background service
                    // presenters, since compensation can be triggered from those as well as from
                    // the detail screens.
                    if (iPresenter instanceof IWaybillDetailNormalPresenter) {
                        ((IWaybillDetailNormalPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPurchPresenter) {
                        ((IWaybillDetailPurchPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailSalePresenter) {
                        ((IWaybillDetailSalePresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPresenter) {
                        ((IWaybillDetailPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IHomeFragmentPresenter) {
                        ((IHomeFragmentPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IBackGroundServicePresenter) {
                        ((IBackGroundServicePresenter) iPresenter).sendAppPushLog(appPushLog);
                    }
                }
                @Override
                public void onFailure(String errorCode, String errorMessage, MOTOrderInfo motOrderInfo) {
                    //日志记录
                    ReqMOTAppPushLog appPushLog = new ReqMOTAppPushLog();
                    // A failed compensating stop keeps the stored record and its timed upload;
                    // only the log with the error code and message goes out.
                    appPushLog.setTaskId(motOrderInfo.getTaskId());
                    appPushLog.setInterfaceName("stop");
                    appPushLog.setErrorCode(errorCode);
                    appPushLog.setErrorMsg(errorMessage);
                    appPushLog.setIntoAgrs(JsonUtil.objectToString(new IntoAgrs(motOrderInfo)));
                    appPushLog.setIsResult(0);
                    appPushLog.setType(1);
                    if (iPresenter instanceof IWaybillDetailNormalPresenter) {
                        ((IWaybillDetailNormalPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPurchPresenter) {
                        ((IWaybillDetailPurchPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailSalePresenter) {
                        ((IWaybillDetailSalePresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IWaybillDetailPresenter) {
                        ((IWaybillDetailPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IHomeFragmentPresenter) {
                        ((IHomeFragmentPresenter) iPresenter).sendAppPushLog(appPushLog);
                    } else if (iPresenter instanceof IBackGroundServicePresenter) {
                        ((IBackGroundServicePresenter) iPresenter).sendAppPushLog(appPushLog);
                    }
                }
            });
        }
    }

}
