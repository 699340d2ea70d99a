/*
 * Taps the rows of LawAndRulesActivity and checks the WebviewActivity intent each row starts. The
 * url_text extra must equal the matching ChannelData address, and the type extra tells the
 * documents apart. The page is then built from that intent to check its title and loaded URL, and
 * the document is fetched over HTTP from the StubServer. setUp points Config.Read_DOMAIN at the
 * server and initialises ChannelData again. forgetLastClick zeroes the tap timer in AppUtils so a
 * tap is not dropped as a repeat.
 */
package com.brinevan.logistics.activity.impl.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.WebviewActivity;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.btsteel.driversec.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Settings → 法律条款与平台规则: each row opens WebviewActivity with the ChannelData page, which the
 * stand-in serves, under the row's title.
 */
@RunWith(RobolectricTestRunner.class)
public class LawAndRulesActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.shared();
        // The server comes from shared() and is reset here, so earlier tests leave no state
        // behind.
        server.reset();
        String base = server.baseUrl();
        Config.Read_DOMAIN = base.substring(0, base.length() - 1);
        // Initialised again after Read_DOMAIN is set, and after any test that initialised it with
        // another context.
        ChannelData.init(RuntimeEnvironment.getApplication());
    }

    @Before
    public void forgetLastClick() throws Exception {
        // AppUtils keeps the last tap time in a static field, and the clock starts afresh in each test
        Field f = AppUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // The field is static, so setLong takes null as the object; the stored last tap time
        // becomes 0.
        f.setLong(null, 0L);
    }

    @Test
    public void privacyPolicyRowOpensThePage() throws Exception {
        Intent web = clickRow(R.id.activity_law_and_rules__privacy_policy__llt);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The page address comes from ChannelData, not from the layout, so both sides must agree
        // on it.
        assertEquals(ChannelData.getPrivacyPolicy(), web.getStringExtra("url_text"));

        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, web).setup().get();
        TextView title = page.findViewById(R.id.activity_webview__title);
        assertEquals("隐私政策", title.getText().toString());
        ShadowWebView shadow = shadowOf((WebView) page.findViewById(R.id.activity_webview__web_view));
        assertEquals(ChannelData.getPrivacyPolicy(), shadow.getLastLoadedUrl());
        String html = get(shadow.getLastLoadedUrl());
        // The page itself is passed as the failure message, so a failed check prints what the
        // server sent.
        assertTrue(html, html.contains("<title>隐私政策</title>"));
        assertTrue(html, html.contains("个人信息"));
    }

    @Test
    public void eachRowSendsItsOwnDocument() throws Exception {
        Intent transport = clickRow(R.id.activity_law_and_rules__service_agreement__llt);
        // The type extra differs per row: "2" for the service agreement row and "6" for trade
        // rules.
        assertEquals("2", transport.getStringExtra("type"));
        assertEquals(ChannelData.getTransportAgreement(), transport.getStringExtra("url_text"));
        Intent trade = clickRow(R.id.activity_law_and_rules__trade_rules__llt);
        assertEquals("6", trade.getStringExtra("type"));
        assertEquals(ChannelData.getTradeRule(), trade.getStringExtra("url_text"));

        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, trade).setup().get();
        assertEquals("交易规则", ((TextView) page.findViewById(R.id.activity_webview__title)).getText().toString());
        // The document must come back from the server under the title the page shows.
        assertTrue(get(trade.getStringExtra("url_text")).contains("<title>交易规则</title>"));
    }

    private Intent clickRow(int id) {
        LawAndRulesActivity activity = Robolectric.buildActivity(LawAndRulesActivity.class).setup().get();
        // the screen ignores a tap that comes within the double-click interval of the previous one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        activity.findViewById(id).performClick();
        // Null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the whole response body as UTF-8. For status 400 and above it reads the error stream,
     * so a failing page still returns its text instead of throwing.
     */
    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // read returns -1 at the end of the stream; the loop also stops on 0, which read returns
        // only for an empty buffer.
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
