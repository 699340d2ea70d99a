package com.brinevan.logistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinevan.logistics.db.LocationDB;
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
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.token", server.state().login("13800000001").accessToken);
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
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.token", "expired");
        new LocationDataLocality(RuntimeEnvironment.getApplication()).loadData("118.60,35.90,临沂市");
        waitUntil(() -> server.requests().stream().filter(r -> r.contains("requestid=GPS")).count() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getOptMsg().size());
        assertEquals(1, server.state().filter("oldGps", null).size());
    }
}
