/*
 * Serializable bean carried as an Intent extra into DownloadService and posted on EventBus; the
 * same instance is changed and posted again as a download goes on.
 */
package com.sul.multi_download.entitis;

import java.io.Serializable;

/**
 * 一个下载任务：编号、地址、文件名、总长度和已完成的百分比（0-100）
 */
public class FileInfo implements Serializable {

    private String id;
    private String url;
    private String fileName;
    /**
     * Total size in bytes as the server reported it, -1 when the length is unknown.
     */
    private long length;
    /**
     * A percentage, not a byte count; -1 marks a failed download.
     */
    private long finished;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }
}
