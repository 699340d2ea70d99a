/*
 * Robolectric tests of X5WebViewActivity against the shared StubServer. Each test puts a URL in
 * the intent's data, builds the activity and reads the shadow of its underlying WebView.
 * Robolectric's WebView fetches nothing, so the tests fetch the page themselves with get and pass
 * its title and page-finished events to the activity's clients by hand. The JS bridge is driven
 * through the interface the shadow registered. The static helpers title and get are also used by
 * X5WebViewFragmentTest and MainWalletTabTest.
 */
package com.brinevan.webviewlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brinevan.logistics.util.Config;
import com.brinevan.webviewlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewActivityTest {

    /**
     * The process-wide stub server, set again before each test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The server is shared, so reset clears what earlier tests stored in its state.
        server = StubServer.shared();
        server.reset();
        // Must run before any Config.H5 URL is built, so that getWithdrawal and similar methods
        // point at the stub's h5/ pages.
        Config.H5.BASE_URL = server.baseUrl() + "h5/";
    }

    /** The withdrawal page of the logged-in driver: the screen loads the stand-in's URL and shows the page's title. */
    @Test
    public void opensWithdrawalPageAndShowsItsTitle() throws Exception {
        // Logging in through the stub's state gives a token that the stub's withdrawal page
        // accepts; %20 in the next line is the encoded space of "Bearer ".
        String token = server.state().login("13800000001").accessToken;
        String url = Config.H5.getWithdrawal(false) + "&token=Bearer%20" + token;
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        ActivityController<X5WebViewActivity> controller =
                Robolectric.buildActivity(X5WebViewActivity.class, intent).setup();
        X5WebViewActivity activity = controller.get();
        X5WebView webView = activity.findViewById(R.id.web_view);

        ShadowWebView shadow = shadowOf((android.webkit.WebView) webView.getView());
        // The activity must load exactly the URL from the intent's data, query and token included.
        assertEquals(url, shadow.getLastLoadedUrl());

        // what the engine would fetch and report
        String html = get(shadow.getLastLoadedUrl());
        assertTrue(html, html.contains("可提现金额：4000.00 元"));
        // The title and page-finished events are fired by hand, in the order the engine reports
        // them; idle then runs whatever they posted to the main looper before the views are
        // checked.
        webView.getX5WebChromeClient().onReceivedTitle(webView, title(html));
        webView.getX5WebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();

        TextView titleTV = activity.findViewById(R.id.activity_x5_web_view__title);
        assertEquals("提现", titleTV.getText().toString());
        // onPageFinished is what hides the progress view.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    /** After the app's login, a page opened in this screen gets the same token as the wallet tab from getToken. */
    @Test
    public void pageGetsTheLoginTokenFromTheBridge() {
        // Called only for its setup; the returned server is not kept, and the page URL below uses
        // the server field from setUp.
        com.brinevan.logistics.activity.impl.StartScreens.server();
        // Stores a login in the app, which is where getToken reads its answer from.
        String token = com.brinevan.logistics.activity.impl.StartScreens.loggedIn("13800000001").getAccess_token();
        Intent intent = new Intent();
        intent.setData(Uri.parse(server.baseUrl() + "h5/oilManage/title"));
        X5WebViewActivity activity = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((android.webkit.WebView) ((X5WebView) activity.findViewById(R.id.web_view)).getView());

        ((X5WebView.JsBridge) shadow.getJavascriptInterface(X5WebView.BRIDGE_NAME)).callHandler("getToken", "", "cb_5", "");
        shadowOf(Looper.getMainLooper()).idle();

        // The bridge answers through evaluated JavaScript: _handleResponse carries the callback id
        // and then "Bearer " plus the stored access token.
        assertTrue(shadow.getLastEvaluatedJavascript(),
                shadow.getLastEvaluatedJavascript().contains("_handleResponse(\"cb_5\",\"Bearer " + token + "\")"));
    }

    /** A page the server doesn't have: its "404" title switches the screen to the error view. */
    @Test
    public void missingPageShowsErrorView() throws Exception {
        // A path the stub does not serve, so the response is an error page whose title triggers
        // the error view.
        String url = server.baseUrl() + "appfile/none.html";
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        X5WebViewActivity activity = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        X5WebView webView = activity.findViewById(R.id.web_view);

        // Only the title event is fired and no onReceivedError, so the 1002 code and the INVISIBLE
        // web view come from the title check alone.
        webView.getX5WebChromeClient().onReceivedTitle(webView, title(get(url)));

        TextView err = activity.findViewById(R.id.view_load_url_error__err_msg);
        assertNotNull(err);
        assertEquals("错误类型：1002", err.getText().toString());
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    /**
     * Takes the first title, matched non-greedily; the test fails at once if the page has none.
     */
    static String title(String html) {
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(html);
        assertTrue(m.find());
        return m.group(1);
    }

    /**
     * Fetches a page as the engine would, and returns the body of error responses too.
     */
    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // For status 400 and above, HttpURLConnection.getInputStream throws, so the error stream
        // is read instead; this is how the 404 page's title is reached.
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        // Decoded as UTF-8 so that the Chinese texts on the pages compare correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
