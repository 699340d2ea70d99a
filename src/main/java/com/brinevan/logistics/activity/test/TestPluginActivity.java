/*
 * Test screen that runs a plugin's "getLocation" action through FunctionUtils.exec and prints each
 * value the plugin hands back through its callback.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.sul.function.FunctionCallBack;
import com.sul.function.FunctionKey;
import com.sul.function.FunctionUtils;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.util.ToastUtils;

/**
 * 描述：测试功能插件类
 */
@Route(path = "/bsul/driver/test/test_plugin_activity")
public class TestPluginActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_plugin);
    }

    @Override
    public void goToNextActivity() {

    }

    /*
    * 获取位置插件功能
    * */
    public void onClickGetLocation(View view) {
        try {

            // exec receives the callback first and then one argument array: the first entry of
            // FunctionKey.AMAP_MAP.AMAP_MAP, the action name, and this activity.
            FunctionUtils.exec(new FunctionCallBack() {
                        @Override
                        public void onResult(Object... results) {
                            // Results are printed with a 1-based index, so two values log as
                            // "result 1" and "result 2".
                            for (int i = 0; i < results.length; i++) {
                                System.out.println(">>>>>> result " + (i + 1) + ", " + results[i]);
                            }
                        }
                    },
                    new Object[]{
                            FunctionKey.AMAP_MAP.AMAP_MAP[0],
                            "getLocation",
                            this,
                    });
        } catch (Exception e) {
            // Any exception thrown by exec is shown as a short toast of its message instead of
            // ending the activity.
            ToastUtils.showShortToast(e.getMessage());
        }
    }
}
