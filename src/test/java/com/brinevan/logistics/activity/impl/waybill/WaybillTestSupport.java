package com.brinevan.logistics.activity.impl.waybill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/**
 * What the waybill tests share: the stand-in server (reset to its seed) with the app pointed at
 * it, the state a successful login leaves behind, the position the location stand-in reports, and
 * running the main looper until a reply has been shown.
 */
public final class WaybillTestSupport {

    public static final String MOBILE = "13800000001";

    static {
        // Retrofit delivers replies through the main looper only when it sees Android ("Dalvik"), as on
        // a phone; otherwise the screens' callbacks would run on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private WaybillTestSupport() {
    }

    public static StubServer server() {
        forgetLastTap();
        routerOnThisApp();
        com.brinevan.logistics.GoodsTestSupport.awaitStartConfig();
        StubServer s = StubServer.shared();
        s.reset();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = s.baseUrl();
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN_TAX = s.baseUrl();
        Config.ALI_OSS.ENDPOINT = s.baseUrl().replaceAll("/$", "");
        return s;
    }

    /**
     * The double-tap guard (AppUtils) keeps the time of the last accepted tap in a static field, while
     * each test's clock starts afresh: a tap time left by an earlier test would swallow this test's taps.
     */
    private static void forgetLastTap() {
        for (java.lang.reflect.Field f : com.brinevan.logistics.util.AppUtils.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == long.class
                    && f.getName().startsWith("lastClickTime")) {
                try {
                    f.setAccessible(true);
                    f.setLong(null, 0L);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * ARouter initialises once per JVM and keeps the Application of the first test; screens started
     * with navigation() and no context would go to that old Application. Point it at this test's one.
     */
    private static void routerOnThisApp() {
        for (String cls : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            try {
                java.lang.reflect.Field f = Class.forName(cls).getDeclaredField("mContext");
                f.setAccessible(true);
                f.set(null, RuntimeEnvironment.getApplication());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The tokens and prefs the login screen stores for the seeded driver. */
    public static void loggedIn(StubServer s) {
        State.Session session = s.state().login(MOBILE);
        JsonObject d = s.state().driverByMobile(MOBILE);
        JsonObject principal = new JsonObject();
        principal.addProperty("tenantId", State.str(d, "tenantId"));
        principal.addProperty("username", MOBILE);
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
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.user.name", MOBILE);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", true);
        PrefsUtils.getInstance().setValue("tenantDriverId", State.str(d, "tenantDriverId"));
    }

    /** Where the AMap location stand-in puts the phone. */
    public static void locateAt(double latitude, double longitude) {
        System.setProperty("amap.location.latitude", String.valueOf(latitude));
        System.setProperty("amap.location.longitude", String.valueOf(longitude));
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (at most 30 s of real time). The deadline
     * is read from java.time: a test that instruments this package (to move the app's clock with the looper's) would
     * have System.currentTimeMillis here follow the looper clock too, ending the wait after 300 short steps.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = java.time.Instant.now().toEpochMilli() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (java.time.Instant.now().toEpochMilli() > end) {
                java.util.List<String> seen = StubServer.shared().requests();
                throw new AssertionError("timed out waiting for: " + what + "; last requests: "
                        + seen.subList(Math.max(0, seen.size() - 8), seen.size()) + "; toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view the way a user does (after the 500 ms double-tap guard) and returns the screen it starts, if any. */
    public static Intent click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view of the list row at the position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** A waybill field as the server holds it now. */
    public static String waybillField(StubServer s, String taskId, String field) {
        return State.str(s.state().find("waybills", "taskId", taskId), field);
    }

    /** A plain screen holding a tab fragment, as the main screen's pager would (AppCompat theme). */
    public static class Host extends android.support.v7.app.AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(com.btsteel.driversec.activity.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPEN = new java.util.ArrayList<>();

    /** Starts the screen the intent names, as the system would, and keeps it to be closed after the test. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /**
     * Destroys the screens a test opened: they unregister from EventBus (a static bus), so a later test's
     * events don't reach screens of a finished test.
     */
    public static void closeAll() {
        com.brinevan.logistics.activity.impl.StartScreens.settle();
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the screen itself
            }
        }
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * In the photo sheet (TakePhotoDialog) the driver picks "相册" and chooses a picture in the gallery:
     * the screen gets the picture back and uploads it.
     */
    public static void pickPhotoFromGallery(android.support.v4.app.FragmentActivity screen) throws java.io.IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        waitUntil("photo sheet", () -> screen.getSupportFragmentManager().findFragmentByTag("bottom_dialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("bottom_dialog").getView() != null);
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("bottom_dialog").getView();
        Intent pick = click(sheet.findViewById(com.btsteel.driversec.activity.R.id.bottom_dialog_take_photo_dialog__photo));
        if (pick == null) {
            pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        }
        java.io.File photo = new java.io.File(screen.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
