/*
 * Mutable holder for three strings (an entrustment form number, a main-task value and a source
 * platform), built with the default constructor and filled through setters.
 */
package com.brinevan.logistics.event;

public class GoodsHallEvent {

    /**
     * All three fields stay null until their setters run, because no constructor assigns them.
     */
    private String entrustmentFormNo;
    private String mainTask;
    private String sourcePlatform;

    public String getEntrustmentFormNo() {
        return entrustmentFormNo;
    }

    public void setEntrustmentFormNo(String entrustmentFormNo) {
        this.entrustmentFormNo = entrustmentFormNo;
    }

    public String getMainTask() {
        return mainTask;
    }

    public void setMainTask(String mainTask) {
        this.mainTask = mainTask;
    }

    public String getSourcePlatform() {
        return sourcePlatform;
    }

    public void setSourcePlatform(String sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }
}
