package com.brinevan.logistics;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.driversec.util.PostConfig;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the money tests share: the stand-in server with a fresh seed and the app pointed at it, a
 * logged-in driver, and waiting for replies on the main looper.
 */
public final class MoneyTestSupport {

    public static final String DRIVER = "13800000001";

    private MoneyTestSupport() {
    }

    /** Resets the shared server, points the app's hosts at it and logs the seeded driver in. */
    public static StubServer startLoggedIn() {
        StubServer server = StubServer.shared();
        server.reset();
        GoodsTestSupport.awaitStartConfig();
        // sticky events are kept by the process-wide EventBus: drop what earlier tests left
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = server.baseUrl();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN_TAX = server.baseUrl();
        Config.ALI_OSS.ENDPOINT = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        PostConfig.setDomain(Config.sys_id);
        pointRouterAtThisApplication();
        login(server, DRIVER, "abc123");
        return server;
    }

    /** Logs in through the server's password login and stores the session as the app does after login. */
    public static void login(StubServer server, String mobile, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "appLogin").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            c.setRequestProperty("Authorization", "Basic " + com.brinevan.logistics.util.Constants.DEFAULT_TOKEN);
            JsonObject body = new JsonObject();
            body.addProperty("username", mobile);
            body.addProperty("password", password);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply = JsonParser.parseString(read(c)).getAsJsonObject();
            LoginInfo info = new Gson().fromJson(reply.get("data"), LoginInfo.class);
            AppConfig.saveUserData(info);
            // the login screens also keep the login name
            com.brinevan.logistics.util.PrefsUtils.getInstance().setValue("com.brinevan.logistics.driverusername", mobile);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String read(HttpURLConnection c) throws Exception {
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static final java.util.List<android.app.Activity> OPENED = new java.util.ArrayList<>();

    /**
     * Ends this test's screens: they stop listening to the process-wide EventBus, so an event of a
     * later test cannot reach them.
     */
    public static void closeAll() {
        com.brinevan.logistics.activity.impl.StartScreens.settle();
        for (android.app.Activity a : OPENED) {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(a)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(a);
            }
            a.finish();
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a screen while the server holds its replies (its handlers run under the State lock), so
     * the screen is laid out before the first reply arrives, as on a phone.
     */
    public static <T> T open(StubServer server, java.util.function.Supplier<T> screen) {
        synchronized (server.state()) {
            T t = screen.get();
            if (t instanceof android.app.Activity) {
                OPENED.add((android.app.Activity) t);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return t;
        }
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; fails after 30 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        java.util.List<String> sent = StubServer.shared().requests();
        fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast()
                + "; last requests: " + sent.subList(Math.max(0, sent.size() - 6), sent.size()) + ")");
    }

    /** Clicks after the double-click guard's window has passed. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the guard's last accepted tap is static: one from an earlier test may lie just behind the
        // restarted clock
        try {
            java.lang.reflect.Field f = com.brinevan.logistics.util.AppUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            long since = android.os.SystemClock.elapsedRealtime() - f.getLong(null);
            if (since > 0 && since < 1000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 - since));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the last navigation started. */
    public static android.content.Intent nextStarted() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * ARouter is set up once per class loader and keeps the Application it started with; each
     * Robolectric test has its own Application, so point ARouter at this one (routes opened
     * without a context start from it).
     */
    static void pointRouterAtThisApplication() {
        try {
            for (String c : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field f = Class.forName(c).getDeclaredField("mContext");
                f.setAccessible(true);
                f.set(null, org.robolectric.RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the take-photo dialog the screen shows with "相册": the gallery returns a small
     * picture, which the screen compresses and uploads.
     */
    public static void pickPhoto(android.app.Activity screen) {
        // the driver has allowed the app to read pictures
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // (a loading dialog of an earlier reply may have come up after it)
        waitFor("the take-photo dialog", () -> inDialog(com.btsteel.driversec.activity.R.id.bottom_dialog_take_photo_dialog__photo) != null);
        click(inDialog(com.btsteel.driversec.activity.R.id.bottom_dialog_take_photo_dialog__photo));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        org.junit.Assert.assertNotNull("gallery opened", pick);
        java.io.File file = new java.io.File(screen.getCacheDir(), "photo_" + System.nanoTime() + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(30, 120, 200));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in the latest showing dialog that has one, or null. */
    public static View inDialog(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The view showing exactly this text under root, or null. */
    public static View labelled(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = labelled(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view labelled so in the latest showing dialog that has one, or null. */
    public static View inDialog(String label) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            View v = d.isShowing() ? labelled(d.getWindow().getDecorView(), label) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** True if a TextView under root shows text containing the given part. */
    public static boolean shows(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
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
}
