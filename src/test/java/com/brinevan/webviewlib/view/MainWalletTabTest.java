package com.brinevan.webviewlib.view;

import static com.brinevan.logistics.activity.impl.StartScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.StartScreens.click;
import static com.brinevan.logistics.activity.impl.StartScreens.loggedIn;
import static com.brinevan.logistics.activity.impl.StartScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.logistics.activity.impl.MainActivity;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.activity.impl.wallet.DrawMoneyActivity;
import com.brinevan.logistics.manager.LogManager;
import com.brinevan.logistics.util.Config;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import com.google.gson.JsonObject;

import stubserver.State;
import stubserver.StubServer;

/**
 * The wallet tab of the main screen: the H5 wallet page of the stand-in, given the driver's token by the
 * app, and its withdraw button opening the native waybill choice of a withdrawal through the JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWalletTabTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StartScreens.server();
        Config.H5.BASE_URL = server.baseUrl() + "h5/";
    }

    @After
    public void tearDown() {
        StartScreens.finishAll();
    }

    @Test
    public void walletPageShowsTheBalanceAndOpensTheWithdrawalScreen() throws Exception {
        LoginInfo login = loggedIn(MOBILE);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        click(main.findViewById(R.id.activity_main__footer_menu__index_4__llt));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        X5WebView webView = main.findViewById(com.brinevan.webviewlib.R.id.web_view);
        ShadowWebView shadow = shadowOf((android.webkit.WebView) webView.getView());
        assertEquals(Config.H5.getWalletUrl(false), shadow.getLastLoadedUrl());

        // the app hands the token to the page ("setToken") and asks it to reload ("relaod"); the page then
        // loads itself with the token, as its script does
        String token = "Bearer " + login.getAccess_token();
        String html = X5WebViewActivityTest.get(Uri.parse(shadow.getLastLoadedUrl()).buildUpon()
                .appendQueryParameter("token", token).build().toString());
        assertTrue(html, html.contains("可用余额：4000.00 元"));

        String[] withdraw = X5WebViewFragmentTest.button(html, "btn-withdraw");
        X5WebView.JsBridge bridge = (X5WebView.JsBridge) shadow.getJavascriptInterface(X5WebView.BRIDGE_NAME);
        bridge.callHandler(withdraw[0], withdraw[1], "cb_1", "");

        // a withdrawal starts with choosing the waybills: the screen stays open and lists them
        DrawMoneyActivity draw = StartScreens.follow(DrawMoneyActivity.class);
        RecyclerView waybills = draw.findViewById(R.id.lv_driver_car);
        StartScreens.waitFor("withdrawable waybills", () -> waybills.getAdapter() != null && waybills.getAdapter().getItemCount() == 3);
        assertFalse(draw.isFinishing());
        // and the page's callback hears "success"
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("_handleResponse(\"cb_1\",\"success\")"));
    }

    /** Main gives the wallet page the driver's token: the page's getToken call answers it. */
    @Test
    public void walletPageGetsTheTokenFromTheBridge() {
        LoginInfo login = loggedIn(MOBILE);
        ShadowWebView shadow = walletTab();

        X5WebView.JsBridge bridge = (X5WebView.JsBridge) shadow.getJavascriptInterface(X5WebView.BRIDGE_NAME);
        bridge.callHandler("getToken", "", "cb_7", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript()
                .contains("_handleResponse(\"cb_7\",\"Bearer " + login.getAccess_token() + "\")"));
    }

    /** With log upload on (api.json's isUploadLog), a page's errorLog call reaches the server's log. */
    @Test
    public void pageErrorLogIsUploaded() {
        loggedIn(MOBILE);
        ShadowWebView shadow = walletTab();
        LogManager.getInstance().setIsUpload(true);
        try {
            X5WebView.JsBridge bridge = (X5WebView.JsBridge) shadow.getJavascriptInterface(X5WebView.BRIDGE_NAME);
            bridge.callHandler("errorLog", "TypeError: balance is undefined", "cb_8", "");
            StartScreens.waitFor("log line", () -> !server.state().filter("logLines",
                    o -> "h5_errorLog".equals(State.str(o, "type"))).isEmpty());
        } finally {
            LogManager.getInstance().setIsUpload(false);
        }
        JsonObject line = server.state().filter("logLines", o -> "h5_errorLog".equals(State.str(o, "type"))).get(0);
        assertEquals(MOBILE, State.str(line, "mobile"));
        assertTrue(State.str(line, "msg"), State.str(line, "msg").contains(Config.H5.getWalletUrl(false)));
        assertTrue(State.str(line, "msg"), State.str(line, "msg").endsWith("| TypeError: balance is undefined"));
    }

    /** Main started with the stored login, on its wallet tab. */
    private ShadowWebView walletTab() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.activity_main__footer_menu__index_4__llt));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        X5WebView webView = main.findViewById(com.brinevan.webviewlib.R.id.web_view);
        return shadowOf((android.webkit.WebView) webView.getView());
    }
}
