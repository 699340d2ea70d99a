package com.brinevan.logistics.activity;

import static com.brinevan.logistics.activity.impl.StartScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.StartScreens.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brinevan.logistics.activity.impl.MainActivity;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.activity.web.AdActivity;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The older screens after the app's own login (AppConfig keeps its access token): their requests carry
 * that session, and their network errors show words a user reads.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensAfterLoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StartScreens.server();
        String base = server.baseUrl();
        Config.DOMAIN = base.substring(0, base.length() - 1);
        loggedIn(MOBILE);
    }

    @After
    public void tearDown() {
        StartScreens.finishAll();
    }

    @Test
    public void oldWalletShowsTheBalanceOfTheLoggedInDriver() {
        DriverMywalletActivity wallet = StartScreens.start(DriverMywalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DriverMywalletActivity.class));
        StartScreens.waitFor("balance", () -> OldScreensTest.shows(wallet, "1280.50"));
        assertFalse(OldScreensTest.shows(wallet, "登录已过期"));
    }

    /** The ad page's "go to main" opens the main screen for a driver the app's login let in, not the login. */
    @Test
    public void adPageTakesTheLoggedInDriverToMain() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("position", 0)).setup().get();
        android.webkit.WebView web = ad.getmWebView();
        AdActivity.PublicJsInterface js = (AdActivity.PublicJsInterface) shadowOf(web).getJavascriptInterface("AppJsObject");
        js.gotoMain("1");

        Intent next = shadowOf(ad).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A host that can't be found: the screen says so in words (an address on a network interface that doesn't exist, no lookup). */
    @Test
    public void unknownHostIsToldInWords() {
        Config.DOMAIN = "http://[::1%nosuchif]:1";
        StartScreens.start(DriverMywalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), DriverMywalletActivity.class));
        StartScreens.waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Constants.UNKNOWN_HOST, ShadowToast.getTextOfLatestToast());
    }
}
