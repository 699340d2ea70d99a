/*
 * Checks FactoryQrCodeActivity twice. With a fixed address, it compares only the text views and
 * the URL handed to the WebView. After a login against the shared StubServer, it also fetches that
 * URL directly, and read() decodes the returned PNG back to the order's fields. The second test
 * points Config.FACTORY_DOMAIN at the server before building the URL and closes every screen
 * started through StartScreens at the end.
 */
package com.brinevan.eorder.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** The older version's into-factory QR screen: shows the driver and car it was given and loads the code page. */
@RunWith(RobolectricTestRunner.class)
public class FactoryQrCodeActivityTest {

    @Test
    public void showsDriverCarAndLoadsTheCodePage() {
        // Robolectric's WebView only records the URL it is given, so nothing needs to listen at
        // this address.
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

    /** After the app's login: the page the screen loads is the order's code picture, drawn by the stand-in from the order. */
    @Test
    public void codePageIsThePictureOfTheOrdersCode() throws Exception {
        StubServer server = StartScreens.server();
        // Drops the last character of baseUrl, its trailing slash, because the code URL adds its
        // own leading slash.
        Config.FACTORY_DOMAIN = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        StartScreens.loggedIn(StartScreens.MOBILE);
        String codeUrl = Config.FACTORY_DOMAIN + "/factory/qrcode?orderId=EO1001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryQrCodeActivity.class)
                .putExtra("codeUrl", codeUrl).putExtra("carNumber", "鲁L12345").putExtra("driverName", "张三")
                .putExtra("orderId", "EO1001").putExtra("status", "10");
        FactoryQrCodeActivity a = StartScreens.start(FactoryQrCodeActivity.class, intent);
        String loaded = shadowOf((WebView) a.findViewById(R.id.iv_qrcode)).getLastLoadedUrl();
        assertEquals(codeUrl, loaded);

        // what the web view gets there
        HttpURLConnection c = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
        BufferedImage img = ImageIO.read(c.getInputStream());
        // Order id, car number, driver name and status joined by "|", the values of the intent's
        // extras.
        assertEquals("EO1001|鲁L12345|张三|10", read(img));
        StartScreens.finishAll();
    }

    /** The stand-in's code picture read back: 8-px modules inside a 4-module margin, row by row, a two-byte length first. */
    private static String read(BufferedImage img) {
        // The image is a square of 8-pixel modules with 4 margin modules on each side, so n is the
        // data width in modules; e.g. 336 pixels wide gives 42 − 8 = 34.
        int n = img.getWidth() / 8 - 8;
        // Bit i sits at column i % n and row i / n and is sampled at its module's centre pixel,
        // offset 4; pure black (RGB 0) reads as 1, anything else as 0.
        java.util.function.IntUnaryOperator bit = i -> (img.getRGB((4 + i % n) * 8 + 4, (4 + i / n) * 8 + 4) & 0xFFFFFF) == 0 ? 1 : 0;
        // With n = 34 this is 1156 / 8 = 144 bytes; bits beyond the last whole byte are dropped.
        int[] bytes = new int[n * n / 8];
        for (int i = 0; i < bytes.length * 8; i++) {
            // Bits fill each byte from its most significant end, eight in a row.
            bytes[i / 8] = (bytes[i / 8] << 1) | bit.applyAsInt(i);
        }
        // A big-endian two-byte length; the text must fit into the bytes after it.
        int len = (bytes[0] << 8) | bytes[1];
        byte[] text = new byte[len];
        for (int k = 0; k < len; k++) {
            text[k] = (byte) bytes[k + 2];
        }
        return new String(text, java.nio.charset.StandardCharsets.UTF_8);
    }
}
