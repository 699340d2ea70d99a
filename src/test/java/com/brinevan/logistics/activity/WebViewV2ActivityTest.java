/*
 * Checks which title the system-WebView page shows, using Robolectric and the shared stub server.
 * Each test builds the activity from an intent and confirms the url was loaded. It then calls the
 * WebChromeClient's title callback by hand, standing in for a page that reports its own title, and
 * reads the title TextView. Titles come from three sources: a title passed in the intent, the
 * page's title, or a fixed label for type 1.
 */
package com.brinevan.logistics.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinevan.logistics.util.Config;
import com.btsteel.driversec.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** The system-WebView page of route /bsul/driver/web_activity: extras type, url, title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewV2ActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.shared();
        // The server is shared across tests, so reset it to keep state seeded by one test out of
        // the next.
        server.reset();
        String base = server.baseUrl();
        // baseUrl() ends in "/", as the "app/…" paths below show; dropping that last character
        // lets Read_DOMAIN + "/appfile/…" form a url with a single slash.
        Config.Read_DOMAIN = base.substring(0, base.length() - 1);
    }

    private WebViewV2Activity open(int type, String url, String title) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        // A null title leaves the "title" key out of the intent entirely, rather than storing a
        // null value.
        if (title != null) {
            intent.putExtra("title", title);
        }
        // setup() takes the activity through create, start and resume, so the WebView has a url
        // and a chrome client before the test inspects them.
        return Robolectric.buildActivity(WebViewV2Activity.class, intent).setup().get();
    }

    @Test
    public void givenTitleStaysWhenThePageReportsItsOwn() {
        String url = Config.Read_DOMAIN + "/appfile/dravino/bg_safetyNotice.html";
        WebViewV2Activity activity = open(0, url, "安全告知书");
        WebView webView = activity.findViewById(R.id.activity_webview__web_view);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());

        // A title from the page must not replace the one passed in the intent.
        shadow.getWebChromeClient().onReceivedTitle(webView, "别的标题");
        assertEquals("安全告知书", ((TextView) activity.findViewById(R.id.activity_webview__title)).getText().toString());
    }

    @Test
    public void withoutTitleThePageTitleIsShownAndCustomerServiceHasItsOwn() {
        WebViewV2Activity activity = open(0, server.baseUrl() + "app/app_private_site.html", null);
        WebView webView = activity.findViewById(R.id.activity_webview__web_view);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "隐私政策");
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.activity_webview__title)).getText().toString());

        // Same url and the same page title, but type 1 makes the customer-service label win over
        // the page title.
        WebViewV2Activity service = open(1, server.baseUrl() + "app/app_private_site.html", null);
        WebView serviceView = service.findViewById(R.id.activity_webview__web_view);
        shadowOf(serviceView).getWebChromeClient().onReceivedTitle(serviceView, "隐私政策");
        assertEquals("在线客服", ((TextView) service.findViewById(R.id.activity_webview__title)).getText().toString());
    }
}
