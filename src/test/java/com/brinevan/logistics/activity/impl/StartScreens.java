package com.brinevan.logistics.activity.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.brinevan.logistics.adapter.GoodsAdapter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the start-path tests share: a fresh stand-in server with the app pointed at it, the
 * process-wide state a new start would have (prefs, event bus, Main's page), starting the
 * activities the app asks for, and waiting while the main looper and its clock run.
 */
public final class StartScreens {

    public static final String FIRST_OPEN = "com.brinevan.logistics.btsteel.is.first.openapp";
    public static final String IS_LOGIN = "com.brinevan.logistics.isLogin";
    public static final String ACCESS_TOKEN = "com.brinevan.logistics.access_token";
    public static final String LOGIN_MODEL = "com.brinevan.logistics.btsteel.login.model.change";
    public static final String MOBILE = "13800000001";

    private static final List<ActivityController<? extends Activity>> RUNNING = new ArrayList<>();

    private StartScreens() {
    }

    public static StubServer server() {
        com.brinevan.logistics.GoodsTestSupport.awaitStartConfig();
        StubServer server = StubServer.shared();
        server.reset();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = server.baseUrl();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN_TAX = server.baseUrl();
        Config.ALI_OSS.ENDPOINT = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        // PrefsUtils keeps one SharedPreferences for the whole JVM: put back what a fresh install has
        AppConfig.clearUserData();
        PrefsUtils.getInstance().setValue(FIRST_OPEN, false);
        PrefsUtils.getInstance().setValue(IS_LOGIN, false);
        PrefsUtils.getInstance().setValue(LOGIN_MODEL, "");
        PrefsUtils.getInstance().setValue(Constants.KEY_LOGIN_AND_AGREE_V1982, false);
        freshEventBus();
        MainActivity.mPosition = -1;
        return server;
    }

    /** A new start has a new event bus: screens of earlier tests (the home page never unregisters) hear nothing. */
    private static void freshEventBus() {
        try {
            java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A driver who logged in earlier: the stored session a later start finds. */
    public static LoginInfo loggedIn(String mobile) {
        LoginInfo info = UserScreens.login(mobile, UserScreens.PASSWORD);
        PrefsUtils.getInstance().setValue(IS_LOGIN, true);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.user.name", mobile);
        PrefsUtils.getInstance().setValue(Constants.KEY_LOGIN_AND_AGREE_V1982, true);
        PrefsUtils.getInstance().setValue(FIRST_OPEN, true);
        return info;
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        RUNNING.add(c);
        return c.get();
    }

    /** Waits for the app to start an activity of this class and starts it, as the system would. */
    public static <A extends Activity> A follow(Class<A> cls) {
        Intent intent = next(cls);
        assertNotNull(cls.getSimpleName() + " started", intent);
        return start(cls, intent);
    }

    /** The next activity intent of this class the app started (others are skipped), or null after a while. */
    public static Intent next(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        long end = System.currentTimeMillis() + 20000;
        while (found[0] == null && System.currentTimeMillis() < end) {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    break;
                }
            }
            if (found[0] == null) {
                step();
            }
        }
        return found[0];
    }

    /**
     * Lets the requests in flight come back (no new request for a while), then destroys the
     * activities the test started, so no reply of this test reaches a screen of the next.
     */
    public static void finishAll() {
        StubServer server = StubServer.shared();
        String last = null;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < end) {
            step();
            List<String> r = server.requests();
            String now = r.size() + (r.isEmpty() ? "" : r.get(r.size() - 1));
            if (!now.equals(last)) {
                last = now;
                quietSince = System.currentTimeMillis();
            }
        }
        settle();
        for (ActivityController<? extends Activity> c : RUNNING) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        RUNNING.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the replies still on their way land on this test's screens: one that comes after the test runs in
     * the next test's looper, where closing its dialog fails on a traversal barrier that looper never had.
     * Runs only what is due (the clock stays), until nothing came for 300 ms, at most 5 s.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper, its clock and real time (so the server's replies come in) until done. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A tap a second after the last one, so the app's double-click guard lets it through. */
    public static void click(View v) {
        UserScreens.click(v);
    }

    /** The dialog shown last, if it is showing and shows this text. */
    public static Dialog dialogShowing(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null ? d : null;
    }

    /** Taps the view of the dialog shown last whose text is exactly this label. */
    public static void clickInDialog(String label) {
        waitFor("dialog with " + label, () -> dialogShowing(label) != null);
        click(findExactly(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    private static View findExactly(View v, String label) {
        if (v instanceof TextView && v.isShown() && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findExactly(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The entrustment form numbers the goods hall's list holds. */
    public static List<String> goodsShown(Activity main) {
        List<String> nos = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.fragment_all_goods__recycler_view);
        if (list != null && list.getAdapter() instanceof GoodsAdapter) {
            for (GoodsInfo g : ((GoodsAdapter) list.getAdapter()).getData()) {
                nos.add(g.getEntrustmentFormNo());
            }
        }
        return nos;
    }

    /** A shown TextView whose text contains this part. */
    public static View find(View v, String part) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), part);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
