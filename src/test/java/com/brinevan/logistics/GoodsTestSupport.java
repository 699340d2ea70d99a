package com.brinevan.logistics;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/**
 * What the goods tests share: the stand-in server reset to its seed with the app pointed at it,
 * the seeded driver logged in as the login screen leaves it, a plain host for the tab fragments,
 * waiting on the main looper, clicks past the double-click guard and looking for shown texts.
 */
public final class GoodsTestSupport {

    public static final String DRIVER = "13800000001";

    private GoodsTestSupport() {
    }

    public static StubServer server() {
        // Retrofit picks its platform from java.vm.name: as on a device ("Dalvik"), replies are
        // delivered on the main thread, where the screens expect them.
        System.setProperty("java.vm.name", "Dalvik");
        // the app's double-click guard keeps its last click time across the tests of one run, while the
        // clock starts again with each test: move the clock past every earlier test's clicks
        ShadowSystemClock.advanceBy(Duration.ofHours(++tests));
        awaitStartConfig();
        StubServer s = StubServer.shared();
        s.reset();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = s.baseUrl();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN_TAX = s.baseUrl();
        Config.ALI_OSS.ENDPOINT = s.baseUrl().replaceAll("/$", "");
        return s;
    }

    /**
     * The Application's start (SDKManager.preInit) reads the backend address from assets/api.json on a thread
     * of its own and writes Config when it is done: let every such thread end first, or it overwrites the
     * stand-in's address set after this. A thread that has not run yet has no frames: it is told by its task.
     */
    public static void awaitStartConfig() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (startsConfig(t)) {
                try {
                    t.join(60000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (t.isAlive()) fail("the start's config thread is still running");
            }
        }
    }

    private static boolean startsConfig(Thread t) {
        String sdk = "com.brinevan.logistics.manager.SDKManager";
        try {
            java.lang.reflect.Field task = Thread.class.getDeclaredField("target");
            task.setAccessible(true);
            Object r = task.get(t);
            if (r != null && r.getClass().getName().startsWith(sdk)) return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // another JDK's Thread: the frames below still tell a running thread
        }
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith(sdk)) return true;
        }
        return false;
    }

    /** Server reset and the seeded driver logged in. */
    public static StubServer loggedIn() {
        StubServer s = server();
        State.Session session = s.state().login(DRIVER);
        token = session.accessToken;
        JsonObject d = s.state().driverByMobile(DRIVER);
        JsonObject principal = new JsonObject();
        principal.addProperty("tenantId", State.str(d, "tenantId"));
        principal.addProperty("username", DRIVER);
        principal.addProperty("nickname", State.str(d, "nickname"));
        principal.addProperty("tenantName", State.str(d, "tenantName"));
        principal.addProperty("tenantUserId", State.str(d, "tenantUserId"));
        principal.addProperty("userStatus", 1);
        JsonArray types = new JsonArray();
        types.add(1);
        principal.add("userTypes", types);
        JsonObject data = new JsonObject();
        data.add("principal", principal);
        JsonObject login = new JsonObject();
        login.addProperty("access_token", session.accessToken);
        login.addProperty("refresh_token", session.refreshToken);
        login.addProperty("token_type", "bearer");
        login.addProperty("expires_in", 43200);
        login.add("data", data);
        AppConfig.saveUserData(new Gson().fromJson(login, LoginInfo.class));
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.user.name", DRIVER);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", true);
        return s;
    }

    /** Makes the vehicle (by number) the driver's default one, as the vehicle screens would. */
    public static void defaultVehicle(StubServer s, String vehicleNo) {
        for (JsonObject v : s.state().filter("vehicles", v -> DRIVER.equals(State.str(v, "driverMobile")))) {
            v.addProperty("wheDefault", vehicleNo.equals(State.str(v, "vehicleNo")) ? "1" : "0");
        }
    }

    /**
     * A plain activity for a tab fragment; like the main screen it hands activity results (the scan
     * result) to its fragments.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                f.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Shows the fragment in a plain activity, as the main screen's pager would. */
    public static <F extends Fragment> F host(F fragment) {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class);
        host.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Runs the main looper (its clock moving on) until the condition holds; fails after 30 s (a busy machine). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
    }

    /**
     * The condition read under the stand-in's state lock, which each request holds while it is handled: a
     * request's writes are then seen whole or not at all (a flag it sets first can't run ahead of the rest).
     */
    public static boolean locked(StubServer s, BooleanSupplier condition) {
        synchronized (s.state()) {
            return condition.getAsBoolean();
        }
    }

    /** Clicks after the double-click guard's window has passed. */
    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with this id inside the row at the position of the list. */
    public static void clickRow(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            // a list in a popup or a pager page that has not been laid out yet: lay it out whole
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            h = list.findViewHolderForAdapterPosition(position);
        }
        if (h == null) fail("row " + position + " is not shown");
        click(h.itemView.findViewById(id));
    }

    /** True if a TextView under root shows text containing the given part. */
    public static boolean shows(View root, String part) {
        if (root == null) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)
                && root.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** True if a showing dialog shows the text. */
    public static boolean anyDialogShows(String part) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), part)) return true;
        }
        return false;
    }

    private static String token;
    private static int tests;

    /** Calls the stand-in server as the logged-in driver (for steps other parts' screens own, e.g. signing). */
    public static void post(StubServer s, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(s.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) fail(path + " answered " + c.getResponseCode());
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** True if the latest showing dialog shows the text. */
    public static boolean dialogShows(String part) {
        Dialog d = dialog();
        return d != null && shows(d.getWindow().getDecorView(), part);
    }
}
