package com.brinevan.logistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.db.LocationDB;
import com.brinevan.logistics.db.LocationData;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/**
 * Location reports of the older version: a report is kept in the local table until the server has
 * accepted it (the upload's reply carries the row id back), and a refused report stays for the next try.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationDataLocalityTest {
    private final StubServer server = StubServer.shared();

    @Before
    public void setUp() {
        server.reset();
        String base = server.baseUrl();
        Config.DOMAIN = base.substring(0, base.length() - 1);
        PrefsUtils.initializeInstance(RuntimeEnvironment.getApplication());
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token", server.state().login("13800000001").accessToken);
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportIsKeptUntilTheServerAcceptedIt() throws Exception {
        LocationDB db = new LocationDB(RuntimeEnvironment.getApplication());
        new LocationDataLocality(RuntimeEnvironment.getApplication()).loadData("119.52,35.38,日照市东港区");
        waitUntil(() -> db.getOptMsg().isEmpty());
        assertTrue(db.getOptMsg().isEmpty());
        assertEquals("119.52,35.38,日照市东港区", State.str(server.state().filter("oldGps", null).get(0), "content"));

        // an expired session: the server refuses, the row stays
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token", "expired");
        new LocationDataLocality(RuntimeEnvironment.getApplication()).loadData("118.60,35.90,临沂市");
        waitUntil(() -> server.requests().stream().filter(r -> r.contains("requestid=GPS")).count() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getOptMsg().size());
        assertEquals(1, server.state().filter("oldGps", null).size());
    }

    /** A report's speed comes from the distance to the fix before it: 0.09° north (10 km) in 10 minutes is 60 km/h. */
    @Test
    public void speedOfAReportFollowsTheDistanceDriven() throws Exception {
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.longitude", "119.52");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.latitude", "35.38");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.time", "2026-12-18 10:00:00");
        Location location = Location.getInstance(RuntimeEnvironment.getApplication());
        location.service = org.robolectric.Robolectric.buildService(LocationService.class).get();
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setLongitude(119.52);
        fix.setLatitude(35.47);
        fix.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-18 10:10:00").getTime());
        location.DataHandling(fix);
        waitUntil(() -> !server.state().filter("oldGps", null).isEmpty());
        String[] report = State.str(server.state().filter("oldGps", null).get(0), "content").split(",", -1);
        assertEquals(60.0, Double.parseDouble(report[8]), 0.5);
    }

    /** The batch service stopped before any fix (or right after a ten-fix save): nothing is buffered, nothing is written. */
    @Test
    public void batchServiceStoppedWithNothingBufferedWritesNothing() {
        BatchLocationService.setNumberPlateAndOrderID("[LU12345]", "7");
        org.robolectric.Robolectric.buildService(BatchLocationService.class).create().destroy();
        assertTrue(new com.brinevan.logistics.db.BatchLocationDB(RuntimeEnvironment.getApplication()).getAllTable().isEmpty());
    }

    /**
     * Reports kept from earlier (e.g. offline) and a new one, after the app's own login: each upload starts
     * while the one before is still under way, and every row the server accepted is sent once and removed.
     */
    @Test
    public void eachStoredReportIsSentOnceAndRemoved() throws Exception {
        StartScreens.server();
        String base = server.baseUrl();
        Config.DOMAIN = base.substring(0, base.length() - 1);
        StartScreens.loggedIn(StartScreens.MOBILE);
        LocationDB db = new LocationDB(RuntimeEnvironment.getApplication());
        for (String kept : new String[]{"119.50,35.30,日照港", "119.10,35.60,五莲县", "118.80,35.90,莒县"}) {
            db.saveOptMsg(new LocationData(kept));
        }

        LocationDataLocality locality = new LocationDataLocality(RuntimeEnvironment.getApplication());
        locality.loadData("118.35,35.10,临沂市");
        waitUntil(() -> db.getOptMsg().isEmpty());
        assertTrue(db.getOptMsg().isEmpty());

        // the next report sends only itself
        locality.loadData("117.12,36.65,济南市");
        waitUntil(() -> db.getOptMsg().isEmpty());
        // uploads run side by side and may arrive in any order
        java.util.List<String> sent = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject o : server.state().filter("oldGps", null)) {
            sent.add(State.str(o, "content"));
        }
        java.util.Collections.sort(sent);
        java.util.List<String> stored = new java.util.ArrayList<>(java.util.Arrays.asList("119.50,35.30,日照港",
                "119.10,35.60,五莲县", "118.80,35.90,莒县", "118.35,35.10,临沂市", "117.12,36.65,济南市"));
        java.util.Collections.sort(stored);
        assertEquals(stored, sent);
        assertEquals(5, server.requests().stream().filter(r -> r.contains("requestid=GPS")).count());
    }
}
