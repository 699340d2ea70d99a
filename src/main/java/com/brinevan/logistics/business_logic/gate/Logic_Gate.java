/*
 * Static helpers that pick one GateInfo out of a list. One matches by id; the other takes the
 * first entry whose electronic-pass flag equals 1. Both return null for a null list or when
 * nothing matches.
 */
package com.brinevan.logistics.business_logic.gate;

import android.text.TextUtils;

import com.brinevan.bsul.bean.gate.GateInfo;

import java.util.List;

/**
 * 电子门卫（门岗）相关逻辑
 */
public class Logic_Gate {

    /**
     * 根据电子门卫ID（预约里的 groupId，对应门卫的 subProtocolGuardId）获取电子门卫信息
     *
     * @return 找不到时为 null
     */
    public static GateInfo getGateInfo(List<GateInfo> gateList, Object groupId) {
        if (gateList == null || groupId == null) {
            return null;
        }
        for (GateInfo gateInfo : gateList) {
            // groupId becomes text through String.valueOf, so an Integer 12 and the string "12"
            // both match a gate whose id is "12".
            if (TextUtils.equals(gateInfo.getSubProtocolGuardId(), String.valueOf(groupId))) {
                return gateInfo;
            }
        }
        return null;
    }

    /**
     * 申请出门证所走的门卫：第一个可以打印电子门卡（whePrintElecAccess 为 1）的门卫
     *
     * @return 没有可打印电子门卡的门卫时为 null
     */
    public static GateInfo getGateInfoForOutGateCode(List<GateInfo> gateList) {
        if (gateList == null) {
            return null;
        }
        for (GateInfo gateInfo : gateList) {
            // List order decides: when several gates are flagged, the earliest one wins.
            if (gateInfo.getWhePrintElecAccess() == 1) {
                return gateInfo;
            }
        }
        return null;
    }
}
