package com.brinevan.logistics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * Runs the app in its host, Robolectric, the way a phone starts it from the home screen:
 * Robolectric creates the Application named in the manifest, this class starts the backend stand-in
 * on the port of assets/api.json, launches the manifest's MAIN/LAUNCHER activity, runs the main
 * looper and starts each activity the app asks for. Every screen it reaches is written to
 * target/app-run/ (or -Dapp.run.dir) as NN-name.png and NN-name.txt (its visible texts).
 * A first start shows the privacy dialog; the launcher accepts it and waits on the home tab, then
 * opens the "my" tab and taps the goods tab, which sends a logged-out driver to the login screen.
 *
 * Not a test: its name keeps it out of surefire's default includes. Run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private File outDir;
    private int shot;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        outDir = new File(System.getProperty("app.run.dir", "target/app-run"));
        deleteOld(outDir);
        outDir.mkdirs();
        log("application " + app.getClass().getName() + ", package " + app.getPackageName());

        StubServer server = StubServer.start(apiPort(app));
        try {
            log("backend stand-in at " + server.baseUrl());

            Intent launch = launcherIntent(app);
            log("launcher " + launch.getComponent().getClassName());
            start(launch);
            runLooper(1500);
            capture("welcome");

            if (clickInDialog("同意")) {
                log("privacy dialog accepted");
            }
            runLooper(6000);
            capture("home");

            if (clickInDialog("我知道了")) {
                runLooper(1000);
                capture("home");
            }

            click(current().findViewById(R.id.activity_main__footer_menu__index_5__llt));
            runLooper(3000);
            capture("my");

            click(current().findViewById(R.id.activity_main__footer_menu__index_2__llt));
            runLooper(3000);
            capture(current().getClass().getSimpleName());
            log("requests the app made: " + server.requests());
            if (!server.unhandled().isEmpty()) {
                log("requests no stand-in route answered: " + server.unhandled());
            }
        } finally {
            server.stop();
        }
        log("screens written to " + outDir.getAbsolutePath());
    }

    /** The port of the backend address in assets/api.json (jsTaxConfigBean.steelApiUrl). */
    private static int apiPort(Application app) throws Exception {
        try (InputStream in = app.getAssets().open("api.json"); Scanner s = new Scanner(in, "UTF-8")) {
            JsonObject api = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            return URI.create(api.getAsJsonObject("jsTaxConfigBean").get("steelApiUrl").getAsString()).getPort();
        }
    }

    /** The manifest's MAIN/LAUNCHER activity, as the home screen would start it. */
    private static Intent launcherIntent(Application app) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        return launch;
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity top = current();
        if (top != null && !top.isFinishing()) {
            controllerOf(top).pause().stop();
        }
        running.add(Robolectric.buildActivity(cls, intent).setup());
        log("started " + cls.getSimpleName());
    }

    /**
     * Runs the main looper for about this long (both the looper's clock and real time, so the
     * stand-in's replies arrive), starting each activity the app asks for and closing finished ones.
     */
    private void runLooper(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    log("not started (no component): " + next);
                    continue;
                }
                start(next);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                    running.remove(c);
                    log("finished " + c.get().getClass().getSimpleName());
                }
            }
            Thread.sleep(50);
        }
    }

    private Activity current() {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity a = running.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : running) {
            if (c.get() == a) {
                return c;
            }
        }
        throw new IllegalStateException(a + " not running");
    }

    /** Writes the current activity and the dialogs over it: NN-name.png and NN-name.txt. */
    private void capture(String name) throws Exception {
        Activity a = current();
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        StringBuilder texts = new StringBuilder("# " + a.getClass().getName() + "\n");
        View decor = a.getWindow().getDecorView();
        draw(decor, canvas, dm, false);
        collectTexts(decor, texts);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                canvas.drawColor(0x66000000);
                draw(d.getWindow().getDecorView(), canvas, dm, true);
                texts.append("# dialog\n");
                collectTexts(d.getWindow().getDecorView(), texts);
            }
        }
        String file = String.format("%02d-%s", ++shot, name);
        try (OutputStream out = new FileOutputStream(new File(outDir, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (OutputStream out = new FileOutputStream(new File(outDir, file + ".txt"))) {
            out.write(texts.toString().getBytes(StandardCharsets.UTF_8));
        }
        log("screen " + file + ":\n" + texts);
    }

    private static void draw(View v, Canvas canvas, DisplayMetrics dm, boolean centred) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        int save = canvas.save();
        if (centred) {
            canvas.translate((dm.widthPixels - v.getWidth()) / 2f, (dm.heightPixels - v.getHeight()) / 2f);
        }
        v.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** Texts of the views shown on the screen (pages of a pager that lie off screen are left out). */
    private static void collectTexts(View v, StringBuilder out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.toString().trim().length() > 0) {
                out.append(t.toString().trim()).append('\n');
            } else if (hint != null && hint.toString().trim().length() > 0) {
                out.append('[').append(hint.toString().trim()).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    private boolean clickInDialog(String label) throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                View v = findText(d.getWindow().getDecorView(), label);
                if (v != null) {
                    click(v);
                    return true;
                }
            }
        }
        return false;
    }

    private static View findText(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A tap a second after the last one (the app ignores taps closer than its double-click window). */
    private void click(View v) throws Exception {
        runLooper(1000);
        v.performClick();
        runLooper(100);
    }

    private static void deleteOld(File dir) {
        File[] old = dir.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
    }

    private void log(String s) {
        System.out.println("[app] " + s);
        if (outDir != null) {
            try (OutputStream out = new FileOutputStream(new File(outDir, "run.log"), true)) {
                out.write((s + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
