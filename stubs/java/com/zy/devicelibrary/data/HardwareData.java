// Stand-in for com.zy.devicelibrary.data.HardwareData: the device's hardware description, read from
// android.os.Build when made.
package com.zy.devicelibrary.data;

import android.os.Build;

public class HardwareData {

    public String model = Build.MODEL;
    public String brand = Build.BRAND;
    public String manufacturer = Build.MANUFACTURER;
    public String product = Build.PRODUCT;
    public String device = Build.DEVICE;
    public String board = Build.BOARD;
    public String hardware = Build.HARDWARE;
    public String display = Build.DISPLAY;
    public String fingerprint = Build.FINGERPRINT;
    public String release = Build.VERSION.RELEASE;
    public int sdkInt = Build.VERSION.SDK_INT;
    public String cpuAbi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
}
