// Stand-in for com.zy.devicelibrary (a device-info library no registry serves): keeps the application
// context its helpers read from.
package com.zy.devicelibrary;

import android.app.Application;

public class UtilsApp {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
