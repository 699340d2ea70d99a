/*
 * Holds the result of uploading a tracking file: a file id and a record count, both of which may
 * be null.
 */
package com.brinevan.logistics.track;

import java.io.Serializable;

/**
 * 埋点文件上传结果
 */
public class TrackInfoFile implements Serializable {

    private String fileId;
    /**
     * Boxed Integer, so an unset count is null rather than 0; unboxing a null count into an int
     * throws.
     */
    private Integer dataRecordCount;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public Integer getDataRecordCount() {
        return dataRecordCount;
    }

    public void setDataRecordCount(Integer dataRecordCount) {
        this.dataRecordCount = dataRecordCount;
    }

}
