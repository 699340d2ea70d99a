/*
 * Broadcasts intents shaped like JPush deliveries to the app's receiver, with a driver logged in
 * and MainActivity started before each test. push sends each broadcast and then idles the main
 * looper, so the receiver's work has run before a test checks anything. The tests check three
 * things: an opened entrust notification starts the appointment detail screen with the right
 * extras; waybill messages switch auto check-in requests on and off, counted from the server's
 * request log; an arrived notification starts no appointment screen.
 */
package com.brinevan.logistics.activity;

import static com.brinevan.logistics.activity.impl.StartScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.StartScreens.find;
import static com.brinevan.logistics.activity.impl.StartScreens.follow;
import static com.brinevan.logistics.activity.impl.StartScreens.loggedIn;
import static com.brinevan.logistics.activity.impl.StartScreens.start;
import static com.brinevan.logistics.activity.impl.StartScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brinevan.logistics.activity.impl.MainActivity;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.activity.impl.ZTAppointDetailsActivity;
import com.brinevan.logistics.service.BackGroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

/** Pushes as JPush delivers them to the app's receiver, with a logged-in driver on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class JPushMessageReceiverTest {

    /**
     * The shared server from StartScreens; checkIns reads its request log, which holds every
     * request since that server was last reset.
     */
    private StubServer server;
    /**
     * Kept so a test can check that handling a push did not finish the main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = StartScreens.server();
        loggedIn(MOBILE);
        main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @After
    public void tearDown() {
        StartScreens.finishAll();
    }

    private static void push(String type, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers; the type and the JSON extra are
        // the two values the tests vary.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TYPE, type)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Robolectric delivers broadcasts on the main looper, so without this idle the receiver
        // would not have run when push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenedEntrustNotificationOpensItsAppointmentScreen() {
        // The JSON carries entrustmentFormId as a number, while the next assertions expect the
        // started screen's extras as strings "60002" and "2".
        push(JPushInterface.TYPE_NOTIFICATION_OPENED, "{\"msgType\":2,\"entrustmentFormId\":60002}");

        ZTAppointDetailsActivity details = follow(ZTAppointDetailsActivity.class);
        assertEquals("60002", details.getIntent().getStringExtra("entrustmentFormId"));
        assertEquals("2", details.getIntent().getStringExtra("receiving_mode"));
        // The screen must also fetch the entrust and draw its number, not just be started.
        waitFor("the entrust on screen", () -> find(details.getWindow().getDecorView(), "WT20261201002") != null);
    }

    @Test
    public void aWaybillMessageSwitchesTheBackgroundAutoSignOnAndOff() {
        // Robolectric records startService without running the service, so the intent MainActivity
        // queued is taken here; this also checks that MainActivity sent it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("Main started the background service", service);
        assertEquals(BackGroundService.class.getName(), service.getComponent().getClassName());
        // Built by hand from that recorded intent so the service exists to act on pushes; it is
        // destroyed in finally so it does not outlive a failing test.
        ServiceController<BackGroundService> running = Robolectric.buildService(BackGroundService.class, service).create();
        try {
            push(JPushInterface.TYPE_MESSAGE, "{\"msgType\":1,\"status\":1}");
            waitFor("auto check-in request", () -> checkIns() > 0);
            // A further second of real time, with the looper idled meanwhile, lets the check-in
            // reply be handled before the switch-off push.
            long replied = System.currentTimeMillis() + 1000;
            waitFor("its reply", () -> System.currentTimeMillis() > replied);

            push(JPushInterface.TYPE_MESSAGE, "{\"msgType\":1,\"status\":0}");
            int after = checkIns();
            // Ten minutes of looper time runs any delayed posts that would repeat a check-in, so
            // an unchanged count shows the switch-off took effect.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            assertEquals("no check-in once switched off", after, checkIns());
            assertFalse(main.isFinishing());
        } finally {
            running.destroy();
        }
    }

    /**
     * Counts every logged request whose text contains the auto check-in path, no matter what its
     * parameters are.
     */
    private int checkIns() {
        int n = 0;
        for (String r : server.requests()) {
            if (r.contains("/mobile/waybill/optimizeAutoCheckIn/")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aNotificationArrivingWithAnEntrustOpensNothing() {
        push(JPushInterface.TYPE_NOTIFICATION_ARRIVED, "{\"msgType\":2,\"entrustmentFormId\":60002}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        // Drains the queue of started activities; implicit intents with no component are allowed,
        // but none may target the appointment screen.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(next.getComponent() == null || !ZTAppointDetailsActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
