/*
 * Robolectric tests of X5WebViewFragment, hosted in a bare FragmentActivity, with the wallet URL
 * as its "url" argument. setUp builds the fragment and keeps its web view and that view's shadow.
 * Each test then either presses a button of the fetched page, through the bridge interface with
 * the handler and argument parsed from its HTML, or fires client events by hand. Results are read
 * from the next started activity or from the last evaluated JavaScript.
 */
package com.brinevan.webviewlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.brinevan.logistics.util.Config;
import com.brinevan.webviewlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * The wallet tab: X5WebViewFragment with Config.H5.getWalletUrl(false), as the main screen adds it.
 * A button of the stand-in's page calls the JS bridge the way the page's script does
 * (AndroidBridge.callHandler(handler, arg, callbackId, errorCallbackId)).
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewFragmentTest {

    /**
     * All set in setUp and used by every test.
     */
    private StubServer server;
    private FragmentActivity activity;
    private X5WebView webView;
    private X5WebViewFragment fragment;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        server = StubServer.shared();
        server.reset();
        Config.H5.BASE_URL = server.baseUrl() + "h5/";

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new X5WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", Config.H5.getWalletUrl(false));
        fragment.setArguments(bundle);
        // commitNow attaches the fragment synchronously; a plain commit would leave getView null
        // for the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        webView = fragment.getView().findViewById(R.id.web_view);
        shadow = shadowOf((android.webkit.WebView) webView.getView());
    }

    @Test
    public void walletButtonOpensAnotherH5Page() throws Exception {
        String html = X5WebViewActivityTest.get(shadow.getLastLoadedUrl());
        // The page's button element names the handler and argument that its script would pass to
        // the bridge.
        String[] button = button(html, "btn-oil-manage");
        assertEquals("openH5Page", button[0]);

        click(button, "cb_2");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), next.getComponent().getClassName());
        // openH5Page starts X5WebViewActivity with the stub's oilManage page as its data.
        assertEquals(server.baseUrl() + "h5/oilManage", next.getDataString());
    }

    @Test
    public void emptyNativePageIsRefused() {
        // An empty page name starts nothing and reports the error back to the page.
        click(new String[]{"openNativePage", ""}, "cb_3");

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(shadow.getLastEvaluatedJavascript().contains("native页面不能为空"));
    }

    @Test
    public void unknownHandlerGetsDefaultAnswer() {
        // A handler name that is not registered still gets an answer, the default one.
        click(new String[]{"noSuchHandler", "x"}, "cb_4");

        assertTrue(shadow.getLastEvaluatedJavascript().contains("DefaultHandler response data"));
    }

    /** The main screen hands the login token to the page: callHandler("setToken", "Bearer …"). */
    @Test
    public void nativeCallReachesThePageHandler() {
        fragment.callHandler("setToken", "Bearer abc\"1");

        // The argument is written as a JSON-style string, so the quote in "abc\"1" is escaped. The
        // window.WebViewJavascriptBridge&& guard skips the call when the page has no bridge.
        assertEquals("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(\"setToken\",\"Bearer abc\\\"1\");",
                shadow.getLastEvaluatedJavascript());
    }

    /** The wallet page is missing; a tap on the error view reloads it and the server can't be reached: the view tells the new error. */
    @Test
    public void aSecondLoadErrorShowsItsOwnCode() throws Exception {
        String missing = server.baseUrl() + "appfile/none.html";
        // The 404 title gives the first error, with code 1002.
        webView.getX5WebChromeClient().onReceivedTitle(webView, X5WebViewActivityTest.title(X5WebViewActivityTest.get(missing)));
        TextView err = fragment.getView().findViewById(R.id.view_load_url_error__err_msg);
        assertEquals("错误类型：1002", err.getText().toString());

        ((View) err.getParent()).performClick();
        // The reload fails with a different error, -2, which must replace the old code and keep
        // the view visible.
        webView.getX5WebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", missing);

        assertEquals(View.VISIBLE, ((View) err.getParent()).getVisibility());
        assertEquals("错误类型：-2", err.getText().toString());
    }

    /**
     * Calls the bridge as the page's script does, with an empty error callback id, then idles the
     * main looper so that the posted handler work finishes before the assertions.
     */
    private void click(String[] button, String callbackId) {
        X5WebView.JsBridge bridge = (X5WebView.JsBridge) shadow.getJavascriptInterface(X5WebView.BRIDGE_NAME);
        bridge.callHandler(button[0], button[1], callbackId, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String[] button(String html, String id) {
        // The attributes must appear in this exact order (id, data-handler, data-arg) and hold no
        // quotes; the result is {handler, argument}.
        Matcher m = Pattern.compile("<button id=\"" + id + "\" data-handler=\"([^\"]*)\" data-arg=\"([^\"]*)\"").matcher(html);
        assertTrue(html, m.find());
        return new String[]{m.group(1), m.group(2)};
    }
}
