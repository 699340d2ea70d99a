package com.brinevan.logistics.service;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.click;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport;
import com.brinevan.logistics.manager.DBManager;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.State;
import stubserver.StubServer;

/**
 * The background service reports the truck's position for the running waybill, and stops when the waybill is done.
 * The screens and managers time the reports with System.currentTimeMillis: instrumenting them lets that clock move
 * with the test's (looper) clock, as both move together on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.brinevan.logistics.manager.service", "com.brinevan.logistics.activity.impl.waybill"})
public class BackGroundServiceTest {

    private StubServer server;
    private ServiceController<BackGroundService> service;

    @Before
    public void setUp() {
        server = WaybillTestSupport.server();
        WaybillTestSupport.loggedIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WaybillTestSupport.locateAt(35.1221, 119.3182);
        // started at login by the main screen (KeepLiveManager)
        service = Robolectric.buildService(BackGroundService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        WaybillTestSupport.closeAll();
        service.destroy();
    }

    private int tracesOf(String taskId) {
        return server.state().filter("traces", t -> taskId.equals(State.str(t, "bizId"))).size();
    }

    private void minutesPass(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /** Waits until the service has taken the server's reply to its last point (it stamps the stored route); returns that time. */
    private long repliedAfter(long previous) {
        waitUntil("reply taken by the service", () -> {
            DB_WaybillRoute route = DBManager.getInstance().loadSingleData(DB_WaybillRoute.class);
            return route != null && route.getPreTime() > previous;
        });
        return DBManager.getInstance().loadSingleData(DB_WaybillRoute.class).getPreTime();
    }

    @Test
    public void uploadsTracksWhileTheWaybillRunsAndStopsWithIt() {
        // the driver signs arrival at the loading place; the screen hands the waybill to the service
        ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity")
                .withString("taskId", "500001").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WaybillDetail_NormalActivity detail = WaybillTestSupport.start(WaybillDetail_NormalActivity.class, intent);
        View arrive = detail.findViewById(R.id.activity_waybill_detail_normal__arrive_load);
        waitUntil("arrive button", () -> arrive.getVisibility() == View.VISIBLE);
        click(arrive);
        waitUntil("confirm dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("arrival point", () -> tracesOf("500001") == 1);
        waitUntil("route handed to the service", () -> DBManager.getInstance().loadSingleData(DB_WaybillRoute.class) != null);
        assertEquals("500001", DBManager.getInstance().loadSingleData(DB_WaybillRoute.class).getTaskId());
        long arrived = DBManager.getInstance().loadSingleData(DB_WaybillRoute.class).getPreTime();

        // every minute (the server's interval) the service reports the position
        WaybillTestSupport.locateAt(35.05, 118.90);
        minutesPass(1);
        waitUntil("first service point", () -> tracesOf("500001") == 2);
        // the server holds the point before its reply reaches the service; the next interval counts from that reply
        long firstReply = repliedAfter(arrived);
        minutesPass(1);
        waitUntil("second service point", () -> tracesOf("500001") == 3);
        repliedAfter(firstReply);

        // the waybill is finished on the platform: the next report is answered "stop"
        server.state().find("waybills", "taskId", "500001").addProperty("taskStatus", 5);
        minutesPass(1);
        waitUntil("last point", () -> tracesOf("500001") == 4);
        waitUntil("route dropped", () -> DBManager.getInstance().loadSingleData(DB_WaybillRoute.class) == null);
        minutesPass(5);
        assertEquals(4, tracesOf("500001"));
    }
}
