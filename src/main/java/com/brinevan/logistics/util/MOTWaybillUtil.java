/*
 * Applies a list of MOT waybill records to DataManager one at a time, either adding each record or
 * deleting each by its waybill number.
 */
package com.brinevan.logistics.util;

import android.content.Context;

import com.brinevan.logistics.db.DataManager;
import com.brinevan.logistics.db.MOTWaybillData;

import java.util.List;

/**
 * MOT运单数据工具类
 */
public class MOTWaybillUtil {
	
	/**
	 * 保存运单数据
	 */
	private static void saveMOTWaybillInfo(Context context,List<MOTWaybillData> motWaybillDatas){
		// An empty list adds nothing; if one add throws, records before it stay saved.
		for(int i = 0;i < motWaybillDatas.size();i++){
			DataManager.addMOTWaybill(context,motWaybillDatas.get(i));
		}		
	}
	
	/**
	 * 删除运单数据
	 */
	private static void deleteMOTWaybillInfo(Context context,List<MOTWaybillData> motWaybillDatas){
		for(int i = 0;i < motWaybillDatas.size();i++){
			// Only the waybill number is passed, so it is the key the delete relies on.
			DataManager.deleteMOTWaybill(context,motWaybillDatas.get(i).getWaybillNum());
		}
	}
	
	private static void startMOTLocation(Context context,List<MOTWaybillData> motWaybillDatas){
		
	}

	private static void closeMOTLocation(Context context,List<MOTWaybillData> motWaybillDatas){
		
	}
}
