package com.brinevan.logistics.activity.impl.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.btsteel.driversec.activity.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the user-part tests share: the stand-in server (reset per test, the app pointed at it), logging in through
 * the app's own network layer, and waiting for replies while the main looper runs.
 */
public final class UserScreens {

    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "abc123";

    private UserScreens() {
    }

    public static StubServer server() {
        // What MainActivity does before the user tab's screens are reached: the device id, push and the SDKs.
        if (android.text.TextUtils.isEmpty(com.brinevan.logistics.util.Constants.DEVICE_ID)) {
            com.brinevan.logistics.manager.SDKManager.init(RuntimeEnvironment.getApplication());
        }
        // Retrofit picks its platform from java.vm.name once per class loader: on a device ("Dalvik") replies are
        // delivered on the main thread, as the screens expect; under the plain JVM they would come on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
        // Each test is a fresh start of the app; Robolectric keeps the app's statics between tests, so the
        // double-tap guard would compare with the last test's clock.
        resetStatic(com.brinevan.logistics.util.AppUtils.class, "lastClickTime");
        // ARouter is initialised once per class loader: give it this test's application and main thread, as a
        // fresh start would, so routes opened without a context start in this test.
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mHandler", new android.os.Handler(Looper.getMainLooper()));
        com.brinevan.logistics.GoodsTestSupport.awaitStartConfig();
        StubServer server = StubServer.shared();
        server.reset();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = server.baseUrl();
        Config.ALI_OSS.ENDPOINT = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        AppConfig.clearUserData();
        return server;
    }

    /** Whether the screen's loading dialog is up (a request of the screen's is waiting for its reply). */
    public static boolean loading() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.brinevan.logistics.custom.LoadingDialog && d.isShowing()) return true;
        }
        return false;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPEN = new java.util.ArrayList<>();

    /** Starts the screen as the app would (created, started, resumed); closeAll() ends it after the test. */
    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = intent == null
                ? org.robolectric.Robolectric.buildActivity(screen) : org.robolectric.Robolectric.buildActivity(screen, intent);
        OPEN.add(c);
        return c.setup().get();
    }

    /** Ends the screens the test opened, so their EventBus subscriptions don't reach the next test. */
    public static void closeAll() {
        com.brinevan.logistics.activity.impl.StartScreens.settle();
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setStatic(String className, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void resetStatic(Class<?> c, String field) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in by password through HttpServiceManager and stores the session the way the login screens do. */
    public static LoginInfo login(String mobile, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", mobile);
        map.put("password", password);
        LoginInfo[] result = new LoginInfo[1];
        String[] error = new String[1];
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "appLogin", map, LoginInfo.class,
                new HttpServiceManager.CallBack<LoginInfo>() {
                    @Override
                    public void onResponse(LoginInfo info) {
                        result[0] = info;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        error[0] = msg;
                    }
                });
        waitFor("login", () -> result[0] != null || error[0] != null);
        assertNotNull("login failed: " + error[0], result[0]);
        AppConfig.saveUserData(result[0]);
        return result[0];
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                java.util.List<String> r = StubServer.shared().requests();
                fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast()
                        + "; last requests: " + r.subList(Math.max(0, r.size() - 6), r.size())
                        + "; dialog: " + ShadowDialog.getLatestDialog() + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? " showing" : "")
                        + "; clock " + android.os.SystemClock.elapsedRealtime() + ")");
            }
            // time passes on the device too: delayed posts (location fixes, timers) come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the clock moves on first so AppUtils.isFastDoubleClick lets it through. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the view showing exactly this text in the newest open dialog that has one (a loading dialog may be newer). */
    public static void clickInDialog(String label) {
        View[] found = new View[1];
        waitFor("dialog with " + label, () -> {
            java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && (found[0] = find(shown.get(i).getWindow().getDecorView(), label)) != null) return true;
            }
            return false;
        });
        click(found[0]);
    }

    static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Answers the take-photo dialog the screen shows: picks "相册" and returns a small real picture from the gallery,
     * as the system picker would. The screen then compresses and uploads it.
     */
    public static void pickPhoto(Activity a) {
        // the driver has allowed the app to read pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        waitFor("take-photo dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_take_photo_dialog__photo) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_take_photo_dialog__photo));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("gallery opened", pick);
        org.junit.Assert.assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = new File(a.getCacheDir(), "photo_" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the app starts the screen (routes go through ARouter's interceptor thread) and returns its intent. */
    public static Intent waitForStarted(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " started", () -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The last code the stand-in "sent" to the mobile, once it has sent one. */
    public static String smsCode(StubServer server, String mobile) {
        waitFor("sms to " + mobile, () -> server.state().lastSmsCode(mobile) != null);
        return server.state().lastSmsCode(mobile);
    }

    /** The captcha text of the last captcha the app asked for. */
    public static String captcha(StubServer server) {
        // the request is logged before the stand-in has issued the text: wait for the text itself
        waitFor("captcha", () -> lastCaptchaId(server) != null && server.state().captchaText(lastCaptchaId(server)) != null);
        return server.state().captchaText(lastCaptchaId(server));
    }

    private static String lastCaptchaId(StubServer server) {
        String id = null;
        for (String r : server.requests()) {
            int i = r.indexOf("common/captcha/getCaptchaBase64?codeId=");
            if (i >= 0) id = r.substring(i + "common/captcha/getCaptchaBase64?codeId=".length());
        }
        return id;
    }
}
