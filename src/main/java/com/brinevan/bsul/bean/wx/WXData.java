/*
 * Plain bean holding a scheme, a path, two Integer values, a task number, a main task id and a
 * source platform, with getters and setters and no logic. Every field may be null.
 */
package com.brinevan.bsul.bean.wx;

public class WXData {
    private String scheme;
    /**
     * web and targetApp are boxed Integers, so unboxing an unset value throws
     * NullPointerException; this class defines no allowed values for them.
     */
    private Integer web;
    private String path;
    private Integer targetApp;
    /**
     * 任务编号
     */
    private String taskNo;

    /**
     * Kept as a String, while WaybillRouteInfo holds its task id as a Long, so moving between the
     * two needs explicit parsing.
     */
    private String mainTaskId;
    //来源平台
    private String sourcePlatform;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Integer getWeb() {
        return web;
    }

    public void setWeb(Integer web) {
        this.web = web;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getTargetApp() {
        return targetApp;
    }

    public void setTargetApp(Integer targetApp) {
        this.targetApp = targetApp;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getMainTaskId() {
        return mainTaskId;
    }

    public void setMainTaskId(String mainTaskId) {
        this.mainTaskId = mainTaskId;
    }

    public String getSourcePlatform() {
        return sourcePlatform;
    }

    public void setSourcePlatform(String sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }
}
