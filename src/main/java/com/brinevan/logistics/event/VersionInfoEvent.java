/*
 * Wraps one VersionInfo, fixed at construction and exposed through a single getter, for delivery
 * as an event.
 */
package com.brinevan.logistics.event;

import com.brinevan.bsul.bean.VersionInfo;

public class VersionInfoEvent {

    private VersionInfo versionInfo;

    public VersionInfoEvent(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }
}
