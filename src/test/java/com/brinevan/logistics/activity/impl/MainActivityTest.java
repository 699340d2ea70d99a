/*
 * Exercises MainActivity the way a driver meets it: tabs that demand login, the SMS login that
 * leads to the goods hall, startup update and notice dialogs, and a native event from a web page.
 * Each test seeds what it needs first, either stub-server lists such as appVersions and popWindows
 * or preferences such as LOGIN_MODEL and the login state, and only then starts Main. Server-driven
 * results arrive asynchronously, so tests poll them with waitFor instead of asserting at once.
 * StartScreens.finishAll runs after every test.
 */
package com.brinevan.logistics.activity.impl;

import static com.brinevan.logistics.activity.impl.StartScreens.LOGIN_MODEL;
import static com.brinevan.logistics.activity.impl.StartScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.StartScreens.click;
import static com.brinevan.logistics.activity.impl.StartScreens.dialogShowing;
import static com.brinevan.logistics.activity.impl.StartScreens.follow;
import static com.brinevan.logistics.activity.impl.StartScreens.loggedIn;
import static com.brinevan.logistics.activity.impl.StartScreens.next;
import static com.brinevan.logistics.activity.impl.StartScreens.start;
import static com.brinevan.logistics.activity.impl.StartScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.captcha;
import static com.brinevan.logistics.activity.impl.user.UserScreens.smsCode;
import static com.brinevan.logistics.activity.impl.user.UserScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.brinevan.logistics.activity.impl.user.DriverLoginActivity;
import com.brinevan.logistics.activity.impl.user.DriverLoginUpwActivity;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.webviewlib.event.X5CustomNativeEvent;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Main's tabs as a driver meets them: login where a tab needs it, the goods hall after login, the version check, notices. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The same server is read later for the picture code and the SMS code the login form
        // needs.
        server = StartScreens.server();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails.
        StartScreens.finishAll();
    }

    private static MainActivity main() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.view_pager);
    }

    @Test
    public void loggedOutATabThatNeedsLoginOpensTheSmsLogin() {
        MainActivity main = main();

        // Footer tab index 3 while logged out: a login screen must open instead of the tab.
        click(main.findViewById(R.id.activity_main__footer_menu__index_3__llt));

        assertNotNull(next(DriverLoginActivity.class));
        // Page 0 means the tab switch was refused.
        assertEquals(0, pager(main).getCurrentItem());
    }

    @Test
    public void withThePasswordModeChosenTheTabOpensThePasswordLogin() {
        // "upw" in LOGIN_MODEL makes the login-gated tab open the password login instead of the
        // SMS one.
        PrefsUtils.getInstance().setValue(LOGIN_MODEL, "upw");
        MainActivity main = main();

        click(main.findViewById(R.id.activity_main__footer_menu__index_4__llt));

        assertNotNull(next(DriverLoginUpwActivity.class));
        assertEquals(0, pager(main).getCurrentItem());
    }

    @Test
    public void afterLoginTheGoodsHallShows() {
        MainActivity main = main();
        click(main.findViewById(R.id.activity_main__footer_menu__index_2__llt));

        DriverLoginActivity login = follow(DriverLoginActivity.class);
        // The picture code is typed before tapping bt_yzm, and the SMS code for MOBILE is read
        // from the stub server only after that tap.
        type(login, R.id.et_account, MOBILE);
        type(login, R.id.activity_driver_login__pic_code__text, captcha(server));
        click(login.findViewById(R.id.bt_yzm));
        type(login, R.id.et_yanzm, smsCode(server, MOBILE));
        // iv_is_read is tapped before bt_login.
        click(login.findViewById(R.id.iv_is_read));
        click(login.findViewById(R.id.bt_login));

        waitFor("login screen closes", login::isFinishing);
        // Footer tab index 2 maps to pager page 1, the page the tap was blocked from before login.
        waitFor("goods hall", () -> pager(main).getCurrentItem() == 1);
        // The list fills only after its own request completes, so polling covers that delay as
        // well.
        waitFor("the goods of the hall", () -> StartScreens.goodsShown(main).contains("WT20261201001"));
        assertTrue(PrefsUtils.getInstance().getBoolVFromKey(StartScreens.IS_LOGIN));
        // The tab tapped before login ends up selected once login completes.
        assertTrue(main.findViewById(R.id.activity_main__footer_menu__index_2__text).isSelected());
    }

    @Test
    public void aForcedUpdateFromTheServerShowsTheUpdateDialog() {
        JsonObject release = new JsonObject();
        release.addProperty("version", "1.9.9");
        release.addProperty("forceUpdated", 1);
        release.addProperty("updateUrl", server.baseUrl() + "apk/driver-1.9.9.apk");
        // Appending to appVersions makes the startup version check report 1.9.9, with forceUpdated
        // 1 marking it forced.
        server.state().list("appVersions").add(release);

        main();

        // The dialog appears only after the version request returns; until then the latest dialog
        // may be null or an earlier one.
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v1.9.9", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("已停止使用"));
        // A forced update cannot be dismissed.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /** Below the minimum version, a newer release is forced even when the release itself is not marked forced. */
    @Test
    public void belowTheMinimumVersionTheNewerReleaseIsForced() {
        JsonObject release = new JsonObject();
        release.addProperty("version", "1.9.9");
        release.addProperty("forceUpdated", 0);
        release.addProperty("updateUrl", server.baseUrl() + "apk/driver-1.9.9.apk");
        server.state().list("appVersions").add(release);
        // APP_MIN_VERION is global static state; setting it equal to the release version forces an
        // update that forceUpdated 0 alone would not. The finally block restores it so later tests
        // in the same run are unaffected.
        Config.APP_MIN_VERION = "1.9.9";
        try {
            main();

            waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 v1.9.9", shadowOf(dialog).getTitle().toString());
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            Config.APP_MIN_VERION = "";
        }
    }

    @Test
    public void aNoticeForThisPlaceShowsAfterTheVersionCheck() {
        for (JsonObject n : server.state().filter("popWindows", null)) {
            // Status 1 is set on every entry that filter returns, so the notice can be shown.
            n.addProperty("status", 1);
        }

        main();

        // The notice is matched by its title text and waited for, because it follows the version
        // check.
        waitFor("notice dialog", () -> dialogShowing("系统升级通知") != null);
        assertNotNull(dialogShowing("系统将于周日凌晨升级"));
    }

    /** The wallet page asks natively for an update of the driver's papers: Main opens the registration route (ARouter). */
    @Test
    public void aWalletPageRequestOpensTheDriverRegistrationRoute() {
        // The login state is set before Main starts, so Main comes up logged in.
        loggedIn(MOBILE);
        main();

        // Main is subscribed to the default EventBus once started; the driver_info/update event
        // must start DrRegisterActivity, which next() then finds.
        EventBus.getDefault().post(new X5CustomNativeEvent("{\"eventName\":\"driver_info\",\"eventType\":\"update\"}"));
        assertNotNull(next(DrRegisterActivity.class));
    }
}
