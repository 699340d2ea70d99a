// Stand-in for Huawei's scan kit (com.huawei.hms.hmsscankit.ScanUtil), whose camera scanner can't run
// here: startScan opens ScanKitActivity, which answers with the code from a setting or typed in.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final int SUCCESS = 0;
    public static final String RESULT = "SCAN_RESULT";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        intent.putExtra(ScanKitActivity.EXTRA_SCAN_TYPES, options == null ? 0 : options.scanTypes);
        activity.startActivityForResult(intent, requestCode);
        return SUCCESS;
    }
}
