// Stand-in for the bundled zxing scanner screen (com.zxing.activity.CaptureActivity), whose camera can't
// run here. With the system property zxing.scan.result set (tests set it) it returns that code at once;
// otherwise the user types it and confirms. The result's extras hold the codes as the string list
// "result"; back cancels.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CaptureActivity extends Activity {

    public static final String RESULT_PROPERTY = "zxing.scan.result";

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
        ArrayList<String> result = new ArrayList<>();
        result.add(value);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        finish();
    }
}
