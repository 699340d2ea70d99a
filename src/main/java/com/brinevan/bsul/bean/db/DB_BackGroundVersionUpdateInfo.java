/*
 * Stored record registered with the storage library under the class id
 * BackGroundVersionUpdateInfo. It holds an id and the time of the last background version check.
 */
package com.brinevan.bsul.bean.db;

import java.io.Serializable;
import xiaofei.library.datastorage.annotation.ClassId;

/**
 * 后台版本检查时间
 */
@ClassId("BackGroundVersionUpdateInfo")
public class DB_BackGroundVersionUpdateInfo implements Serializable {

    private String id;
    /**
     * A boxed Long, so null means no check time has been recorded.
     */
    private Long checkTime;  // 上次检查版本时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Long checkTime) {
        this.checkTime = checkTime;
    }

}
