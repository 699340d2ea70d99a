package com.brinevan.logistics.activity.impl;

import static com.brinevan.logistics.activity.impl.StartScreens.ACCESS_TOKEN;
import static com.brinevan.logistics.activity.impl.StartScreens.FIRST_OPEN;
import static com.brinevan.logistics.activity.impl.StartScreens.IS_LOGIN;
import static com.brinevan.logistics.activity.impl.StartScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.StartScreens.clickInDialog;
import static com.brinevan.logistics.activity.impl.StartScreens.dialogShowing;
import static com.brinevan.logistics.activity.impl.StartScreens.follow;
import static com.brinevan.logistics.activity.impl.StartScreens.loggedIn;
import static com.brinevan.logistics.activity.impl.StartScreens.start;
import static com.brinevan.logistics.activity.impl.StartScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

/** The start from the launcher: privacy consent, the jump to Main, the token check, and yghsj links. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Pref key holding the time the access token's life started; expireAccessToken writes it.
     */
    private static final String TOKEN_START = "com.brinevan.logistics.token_valid_start_time";

    private StubServer server;

    @Before
    public void setUp() {
        server = StartScreens.server();
    }

    @After
    public void tearDown() {
        StartScreens.finishAll();
    }

    /**
     * The launch intent the package manager gives for the app's own package, so Welcome starts as
     * it would from the home screen.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void firstStartShowsThePrivacyDialogAndAcceptingOpensTheHomeTab() {
        WelcomeActivity welcome = start(WelcomeActivity.class, launcher());
        // StartScreens.server stored FIRST_OPEN as false, so this start is treated as a first one.
        assertNotNull("privacy dialog", dialogShowing("服务协议和隐私政策"));

        clickInDialog("同意");
        // follow fails the test if no MainActivity intent turns up within 20 s.
        MainActivity main = follow(MainActivity.class);

        assertTrue(welcome.isFinishing());
        // Accepting stores FIRST_OPEN as true, the same state aLaterStartSkipsThePrivacyDialog
        // sets up by hand.
        assertTrue(PrefsUtils.getInstance().getBoolVFromKey(FIRST_OPEN));
        // Main opens on pager page 0 with the first footer item selected.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.activity_main__footer_menu__index_1__text).isSelected());
    }

    @Test
    public void refusingThePrivacyDialogExitsAndAsksAgainNextTime() {
        start(WelcomeActivity.class, launcher());

        // The refuse button ends in System.exit, which exitStatusOf traps; exit status 0 is
        // expected.
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> clickInDialog("不同意并退出")));
        assertFalse(PrefsUtils.getInstance().getBoolVFromKey(FIRST_OPEN));
        assertNull(dialogShowing("服务协议和隐私政策"));
        // Two seconds of looper clock run first, so a delayed start of Main would already be
        // queued when the next line checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("Main not opened", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLaterStartSkipsThePrivacyDialog() {
        // Only the consent flag is set here; no login is stored.
        PrefsUtils.getInstance().setValue(FIRST_OPEN, true);

        WelcomeActivity welcome = start(WelcomeActivity.class, launcher());

        assertNull(dialogShowing("服务协议和隐私政策"));
        follow(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void anExpiredTokenIsRefreshedAtStart() {
        LoginInfo login = loggedIn(MOBILE);
        expireAccessToken(login);

        start(WelcomeActivity.class, launcher());

        // The app may refresh twice (its request layer refreshes the expired token before sending Welcome's own
        // refresh): wait for a stored token the server holds a session for.
        stubserver.State.Session[] session = new stubserver.State.Session[1];
        waitFor("new access token", () -> {
            String stored = PrefsUtils.getInstance().getValueFromKey(ACCESS_TOKEN);
            // An empty value or the old token counts as not yet refreshed. Otherwise the stored
            // token only counts once server.state().session finds a session for it, so a first
            // refresh replaced by a second does not end the wait.
            session[0] = stored.isEmpty() || login.getAccess_token().equals(stored) ? null : server.state().session(stored);
            return session[0] != null;
        });
        assertEquals(MOBILE, session[0].mobile);
        assertTrue(PrefsUtils.getInstance().getBoolVFromKey(IS_LOGIN));
    }

    @Test
    public void aRefusedRefreshLogsOut() {
        LoginInfo login = loggedIn(MOBILE);
        expireAccessToken(login);
        // This reset has to come after loggedIn and expireAccessToken, so the prefs still hold the
        // tokens the server no longer knows.
        server.reset(); // the server forgot the session: the refresh token is refused

        start(WelcomeActivity.class, launcher());

        // An empty stored access token is taken as the sign of the logout.
        waitFor("logged out", () -> PrefsUtils.getInstance().getValueFromKey(ACCESS_TOKEN).isEmpty());
        assertFalse(PrefsUtils.getInstance().getBoolVFromKey(IS_LOGIN));
    }

    @Test
    public void aYghsjLinkWithATaskOpensItInTheGoodsHall() {
        loggedIn(MOBILE);
        // path=1 with a taskNo is the link form that should open the goods hall for that task.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yghsj://open?path=1&taskNo=WT20261201002"));

        start(WelcomeActivity.class, link);
        MainActivity main = follow(MainActivity.class);

        ViewPager pager = main.findViewById(R.id.view_pager);
        // Pager page 1 is the goods hall; the footer items are numbered from 1, so footer item 2
        // is selected for it.
        waitFor("goods hall", () -> pager.getCurrentItem() == 1);
        // The list must hold exactly the linked form number and no other goods.
        waitFor("the linked goods alone in the list", () -> StartScreens.goodsShown(main).equals(Collections.singletonList("WT20261201002")));
        assertTrue(main.findViewById(R.id.activity_main__footer_menu__index_2__text).isSelected());
    }

    @Test
    public void aYghsjLinkToAnotherPageStillOpensTheMainScreen() {
        loggedIn(MOBILE);
        // path=2 names another page; the test only checks that Main still opens and Welcome
        // finishes.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yghsj://open?path=2&taskNo=WT20261201002"));

        WelcomeActivity welcome = start(WelcomeActivity.class, link);

        follow(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    /** Moves the stored login time back past the access token's life (expires_in x 900 ms). */
    private static void expireAccessToken(LoginInfo login) {
        // For example, with expires_in 7200 this moves the start back by 7200 × 900 = 6,480,000
        // ms, plus a 60,000 ms margin, so 6,540,000 ms before now.
        PrefsUtils.getInstance().setValue(TOKEN_START, System.currentTimeMillis() - login.getExpires_in() * 900L - 60_000);
    }

    /** Runs the action with System.exit trapped; returns the exit status, or null when it did not exit. */
    @SuppressWarnings("removal")
    private static Integer exitStatusOf(Runnable action) {
        // A SecurityException subtype, so checkExit may throw it and carry the exit status back to
        // the catch below.
        class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        // The current manager is kept so it can be put back in finally, whatever the action does.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Throwing here stops System.exit before the JVM ends and unwinds into the catch
                // below.
                throw new Exit(status);
            }

            // Both permission checks are empty, so nothing besides exiting is refused while this
            // manager is installed.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            action.run();
            return null;
        } catch (Exit e) {
            // Only an exit ends up here; any other exception from the action passes on to the
            // test.
            return e.status;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
