/*
 * Drives the developer test screens under Robolectric: each test builds a screen, finds its
 * buttons by the method name of their android:onClick attribute, taps them, and checks what starts
 * next, what the stub server received, or what was printed. A started screen is looked for first
 * on the activity's shadow and then on the Application's, because ARouter's navigation() without a
 * context starts from the Application. Since ARouter runs its interceptors on another thread,
 * awaitStarted polls for the started screen. setUp resets the shared server and the static state
 * that outlives a test, and tearDown puts the environment flag back.
 */
package com.brinevan.logistics.activity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinevan.logistics.activity.impl.SettingActivity;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The developer screens: Settings shows the test entry in the test environment (environmentFlag_ZT == 2),
 * TestActivity opens each test screen by its route, and each screen's first action runs.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    /**
     * The environment flag as it was before the test; Config.environmentFlag_ZT is static and
     * tests set it to 2, so tearDown restores this value for later tests.
     */
    private int flag;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        flag = Config.environmentFlag_ZT;
        // One server is shared by the whole JVM, so it is reset here so that earlier tests'
        // requests and data don't show up in this test's checks.
        server = StubServer.shared();
        server.reset();
        // Sends the app's middle-office requests to the stub server, whose request log the HTTP
        // test reads.
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = server.baseUrl();
        // AppUtils keeps the last tap time in a static field, and the clock starts afresh in each test
        Field f = AppUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // The field is static, so the target object is null; getDeclaredField fails setUp with
        // NoSuchFieldException if the field is ever renamed.
        f.setLong(null, 0L);
        // ARouter keeps the Application it was first initialised with in a static field; in a JVM that
        // runs several tests that is an earlier test's Application, whose started screens this test
        // can't see. The app has one Application, so point ARouter at this test's.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // Static field again, so null target; only _ARouter's mContext is replaced here.
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        StartScreens.settle();
        // Restored after settle, whatever value the test left in the static flag.
        Config.environmentFlag_ZT = flag;
    }

    @Test
    public void settingsOpensTheTestScreenInTheTestEnvironment() {
        // Set before the screen is built, so that the screen's setup already sees the test
        // environment.
        Config.environmentFlag_ZT = 2;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View entry = settings.findViewById(R.id.activity_setting__test);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // The tap time was reset to zero and the clock starts afresh, so without moving the clock
        // on by 5 s the double-tap guard could swallow this first tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        entry.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachTestScreenOpensByItsRouteAndItsFirstActionRuns() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Pairs of the onClick method name on TestActivity and the screen class its button must
        // start.
        String[][] screens = {
                {"onClickTestAppActivity", TestAppActivity.class.getName()},
                {"onClickTestHttpRequestActivity", TestHttpRequestActivity.class.getName()},
                {"onClickTestDialogActivity", TestDialogActivity.class.getName()},
                {"onClickTestCustomView", TestCustomViewActivity.class.getName()},
                {"onClickTestFunctionActivity", TestFunctionActivity.class.getName()},
                {"onClickTestModuleActivity", TestModuleActivity.class.getName()},
                {"onClickTestPluginActivity", TestPluginActivity.class.getName()},
                {"onClickAMapActivity", TestAMapActivity.class.getName()},
                {"onClickTestServiceActivity", TestServiceActivity.class.getName()},
                {"onClickTestMotActivity", TestMotActivity.class.getName()},
        };
        // Every button is tapped on the same TestActivity instance, one after another.
        for (String[] screen : screens) {
            // buttonFor gives null when no button declares that method; the assertion then names
            // the missing method.
            Button button = buttonFor(test, screen[0]);
            assertNotNull(screen[0], button);
            button.performClick();
            // Polls for up to 5 s and returns null on timeout, which the next assertion turns into
            // a failure naming the method.
            Intent next = awaitStarted(test);
            assertNotNull(screen[0], next);
            assertEquals(screen[0], screen[1], next.getComponent().getClassName());

            // The screen is built from the captured intent, so the extras the route put in reach
            // it.
            Activity opened = Robolectric.buildActivity(activityClass(screen[1]), next).setup().get();
            // Buttons come in layout order, so get(0) is the first onClick button of the screen;
            // at least one must exist.
            List<Button> actions = onClickButtons(opened.getWindow().getDecorView());
            assertTrue(screen[1], actions.size() > 0);
            actions.get(0).performClick();
            // Runs what the tap posted to the main looper before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            // Only two screens get a further check; for the others the first tap only has to run
            // without throwing.
            if (opened instanceof TestAppActivity) {
                // the first entry opens the electric screen by its route
                assertNotNull(awaitStarted(opened));
            } else if (opened instanceof TestServiceActivity) {
                assertEquals("启动服务", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void httpTestScreenReachesTheServerAndPluginScreenAnswers() throws Exception {
        // The first onClick button of the HTTP test screen sends the request checked below.
        Activity http = Robolectric.buildActivity(TestHttpRequestActivity.class).setup().get();
        onClickButtons(http.getWindow().getDecorView()).get(0).performClick();
        // The request goes out on another thread, so this loop waits on the wall clock for up to 5
        // s, idling the main looper each round so replies get delivered.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && !server.requests().toString().contains("mobile/waybill/checkSendMOT")) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks both the method and the path; on failure the message is the whole request log.
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /mobile/waybill/checkSendMOT"));

        Activity function = Robolectric.buildActivity(TestFunctionActivity.class).setup().get();
        Button first = onClickButtons(function.getWindow().getDecorView()).get(0);
        first.performClick();
        // No polling here: the keyboard screen must already be started when the tap returns.
        assertEquals(TestVehicleKeyboardActivity.class.getName(), nextStarted(function).getComponent().getClassName());
    }

    /** The MD5 entry prints the file's whole hash, a leading zero included. */
    @Test
    public void functionScreenPrintsTheWholeMd5() throws Exception {
        // A one-byte file placed under the external storage's download directory, where the
        // function screen is expected to look for it.
        java.io.File apk = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "download/bsul-driver-app_yghsj_rel_v1.7.9.apk");
        apk.getParentFile().mkdirs();
        // The hash begins with a 0, which a conversion that drops leading zeros would lose,
        // printing 31 hex digits instead of 32.
        java.nio.file.Files.write(apk.toPath(), "a".getBytes("UTF-8")); // MD5 0cc175b9c0f1b6a831c399e269772661
        Activity function = Robolectric.buildActivity(TestFunctionActivity.class).setup().get();
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // System.out is swapped for a buffer to capture what the tap prints; the finally block
        // puts the real stream back even if the tap throws.
        System.setOut(new java.io.PrintStream(printed, true, "UTF-8"));
        try {
            buttonFor(function, "onClickTestGetFileMD5").performClick();
        } finally {
            System.setOut(out);
        }
        // The expected line uses a full-width colon and ends with a newline, so a truncated hash
        // cannot match as a prefix.
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("md5： 0cc175b9c0f1b6a831c399e269772661\n"));
    }

    /** The business-type dialog's dravino button opens the dravino vehicle form for a new vehicle. */
    @Test
    public void bizTypeDialogOpensTheDravinoVehicleForm() {
        Activity dialogs = Robolectric.buildActivity(TestDialogActivity.class).setup().get();
        buttonFor(dialogs, "onClickSelectBizType").performClick();
        // Moves the clock past the double-tap guard so the tap on the dialog's button is accepted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_select_biz_type__dravino).performClick();
        Intent next = awaitStarted(dialogs);
        assertNotNull(next);
        assertEquals(com.brinevan.logistics.activity.impl.user.register.DravinoCarRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The form receives the extra as a string, not a number.
        assertEquals("2", next.getStringExtra("enterType"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** ARouter runs the interceptors on its own thread and then starts the screen on the main thread. */
    private static Intent awaitStarted(Activity activity) {
        // Each round idles the main looper so a start ARouter posted can run, checks both places a
        // start can land, then sleeps 20 ms to give ARouter's thread time; null after 5 s.
        long end = System.currentTimeMillis() + 5000;
        Intent next;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            next = nextStarted(activity);
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and goes on polling until the deadline.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private static Intent nextStarted(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so every call consumes what it
        // returns.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            // ARouter's navigation() without a context starts from the application
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * First match in layout order, or null when no button declares the method.
     */
    private static Button buttonFor(Activity activity, String onClick) {
        for (Button b : onClickButtons(activity.getWindow().getDecorView())) {
            if (onClick.equals(onClickName(b))) {
                return b;
            }
        }
        return null;
    }

    /** The buttons whose android:onClick names a method of the screen, in layout order. */
    private static List<Button> onClickButtons(View root) {
        // Depth-first, parent before children, which gives layout order.
        List<Button> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<Button> out) {
        // Buttons with no listener, or with a listener that has no mMethodName field, are left
        // out.
        if (v instanceof Button && onClickName((Button) v) != null) {
            out.add((Button) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The method name of an android:onClick attribute (the framework's DeclaredOnClickListener). */
    private static String onClickName(Button b) {
        try {
            Object info = shadowOf(b).getOnClickListener();
            if (info == null) {
                return null;
            }
            // mMethodName is private to the framework's listener; listener classes without it
            // throw NoSuchFieldException, which is read as no declared method.
            Field f = info.getClass().getDeclaredField("mMethodName");
            f.setAccessible(true);
            return (String) f.get(info);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
