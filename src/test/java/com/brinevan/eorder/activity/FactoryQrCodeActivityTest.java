package com.brinevan.eorder.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older version's into-factory QR screen: shows the driver and car it was given and loads the code page. */
@RunWith(RobolectricTestRunner.class)
public class FactoryQrCodeActivityTest {

    @Test
    public void showsDriverCarAndLoadsTheCodePage() {
        String codeUrl = "http://127.0.0.1:8765/factory/qrcode?orderId=EO1001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryQrCodeActivity.class)
                .putExtra("codeUrl", codeUrl).putExtra("carNumber", "鲁L12345").putExtra("driverName", "张三")
                .putExtra("orderId", "EO1001").putExtra("status", "10");
        FactoryQrCodeActivity a = Robolectric.buildActivity(FactoryQrCodeActivity.class, intent).setup().get();

        assertEquals("我的二维码", ((TextView) a.findViewById(R.id.tv_title_content)).getText().toString());
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_driver_name)).getText().toString());
        assertEquals("鲁L12345", ((TextView) a.findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals(codeUrl, shadowOf((WebView) a.findViewById(R.id.iv_qrcode)).getLastLoadedUrl());
    }
}
