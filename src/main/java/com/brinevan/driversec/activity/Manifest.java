/*
 * Holds the app's custom push-message permission name as one string constant.
 */
package com.brinevan.driversec.activity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.brinevan.driversec.activity.permission.JPUSH_MESSAGE";
    }
}
