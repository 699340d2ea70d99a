// Part of the Huawei scan kit stand-in (not a scan kit class): the "scanner" screen. With the system
// property hms.scan.result set (tests set it), it returns that code at once; otherwise the user types
// the code and confirms. The result intent carries an HmsScan as "SCAN_RESULT"; back cancels.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    public static final String EXTRA_SCAN_TYPES = "scan_types";
    public static final String RESULT_PROPERTY = "hms.scan.result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String preset = System.getProperty(RESULT_PROPERTY);
        if (!TextUtils.isEmpty(preset)) {
            finishWith(preset);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(this);
        hint.setText("输入二维码内容");
        final EditText code = new EditText(this);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(code.getText())) {
                finishWith(code.getText().toString());
            }
        });
        root.addView(hint);
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }

    private void finishWith(String value) {
        int types = getIntent().getIntExtra(EXTRA_SCAN_TYPES, HmsScan.QRCODE_SCAN_TYPE);
        int type = (types & HmsScan.QRCODE_SCAN_TYPE) != 0 ? HmsScan.QRCODE_SCAN_TYPE : types;
        setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(value, type)));
        finish();
    }
}
