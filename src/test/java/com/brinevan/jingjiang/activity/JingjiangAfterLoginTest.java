/*
 * Starts MainJjActivity through StartScreens after a logged-in setup, without setting
 * JjConfig.JJ_PATH_URL by hand as JingjiangTest does. The task list can therefore only load if the
 * screen derives its address from the app's backend settings, and the server's request log
 * confirms the path used.
 */
package com.brinevan.jingjiang.activity;

import static com.brinevan.logistics.activity.impl.StartScreens.MOBILE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.impl.StartScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Jingjiang after the app's own login, with no address set by hand: its vendor-appoint API is found
 * beside the backend the app's settings name (api.json), and the login's session lets it in.
 */
@RunWith(RobolectricTestRunner.class)
public class JingjiangAfterLoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StartScreens.server();
        StartScreens.loggedIn(MOBILE);
        // A static field outlives a single test in the same JVM, so it is reset before each one.
        MainJjActivity.mPosition = -1;
    }

    @After
    public void tearDown() {
        // Finishes the screens started through StartScreens so none are left for the next test.
        StartScreens.finishAll();
    }

    @Test
    public void taskListComesFromTheStandIn() {
        MainJjActivity activity = StartScreens.start(MainJjActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainJjActivity.class));
        StartScreens.click(activity.findViewById(R.id.linear_task));
        ListView list = activity.findViewById(R.id.lv_my_task);
        StartScreens.waitFor("task list", () -> JingjiangTest.rows(list) > 0);

        assertEquals(2, JingjiangTest.rows(list));
        assertEquals("靖江钢材贸易有限公司", JingjiangTest.text(JingjiangTest.row(list, 0), R.id.tv_master));
        // The log must hold the workList call under vendor-appoint, showing which address the
        // screen used.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/vendor-appoint/app?requestid=workList&")));
    }
}
