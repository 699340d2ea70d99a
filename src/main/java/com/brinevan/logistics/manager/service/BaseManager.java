/*
 * Common lifecycle for the background managers: start and stop set isRun, which isRunning reports,
 * and onDestroy releases scheduled work.
 */
package com.brinevan.logistics.manager.service;

public abstract class BaseManager {
    protected boolean isRun;

    public abstract void start();

    public abstract void stop();

    public abstract void onDestroy();

    public boolean isRunning() {
        return this.isRun;
    }
}
