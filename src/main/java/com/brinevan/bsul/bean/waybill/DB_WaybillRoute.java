package com.brinevan.bsul.bean.waybill;

import com.brinevan.bsul.bean.db.DB_MultWaybillRoute;

import xiaofei.library.datastorage.annotation.ClassId;

/**
 * 单运单轨迹上传记录：字段与 DB_MultWaybillRoute 相同（taskId 为对象键），存在自己的 ClassId 下。
 */
@ClassId("OrderRoute")
public class DB_WaybillRoute extends DB_MultWaybillRoute {
}
