/*
 * Describes one step of the X5 core download and install, as an event type plus an int progress
 * value that only the two-argument constructor sets.
 */
package com.brinevan.webviewlib.event;

public class X5CoreDownloadEvent {
    private X5CoreDownloadEventType eventType;
    private int progress;

    /**
     * progress keeps its default of 0 here, so getProgress() reads 0 for events built this way.
     */
    public X5CoreDownloadEvent(X5CoreDownloadEventType eventType) {
        this.eventType = eventType;
    }

    public X5CoreDownloadEvent(X5CoreDownloadEventType eventType, int progress) {
        this.eventType = eventType;
        this.progress = progress;
    }

    public X5CoreDownloadEventType getEventType() {
        return eventType;
    }

    public int getProgress() {
        return progress;
    }

    public enum X5CoreDownloadEventType {
        Start_Download,
        Downloading,
        Download_Finish,
        Download_Fail,
        Install_Finish,
        Install_Fail
    }
}
