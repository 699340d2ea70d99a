/*
 * Serializable message keyed by a page name and an id, both fixed at construction. Main-task and
 * source-platform strings are added later through setters.
 */
package com.brinevan.logistics.event.sms;

import java.io.Serializable;

public class SmsEvent implements Serializable {

    /**
     * All four fields are Strings, which are themselves Serializable, so the whole object can go
     * through Java serialization.
     */
    private String page;
    private String id;
    /**
     * Null until setMainTask or setSourcePlatform is called.
     */
    private String mainTask;
    private String sourcePlatform;

    public SmsEvent(String page, String id) {
        this.page = page;
        this.id = id;
    }

    public String getMainTask() {
        return mainTask;
    }

    public void setMainTask(String mainTask) {
        this.mainTask = mainTask;
    }

    public String getPage() {
        return page;
    }

    public String getId() {
        return id;
    }

    public String getSourcePlatform() {
        return sourcePlatform;
    }

    public void setSourcePlatform(String sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }
}
