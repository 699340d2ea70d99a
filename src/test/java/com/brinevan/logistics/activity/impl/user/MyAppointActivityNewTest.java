/*
 * Robolectric tests of the appointments list. setUp resets the stub server and logs in. Each test
 * opens MyAppointActivityNew, waits until the ListView adapter has rows, then builds row 0 through
 * getView and reads its text.
 */
package com.brinevan.logistics.activity.impl.user;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** My appointments: the driver's waybills with an open into-factory appointment. */
@RunWith(RobolectricTestRunner.class)
public class MyAppointActivityNewTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, UserScreens.PASSWORD);
    }

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Test
    public void listsTheDriversAppointedWaybills() {
        MyAppointActivityNew a = UserScreens.open(MyAppointActivityNew.class);
        ListView list = a.findViewById(R.id.lv_my_appoint);
        // Waiting on the request alone could check the list before the reply has filled it, so a
        // non-empty adapter is required as well.
        waitFor("appointments", () -> server.requests().stream().anyMatch(r -> r.contains("listOrderTasks"))
                && list.getAdapter().getCount() > 0);

        // of the driver's waybills only YD202412160005 has an into-factory appointment (waiting for entry)
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate and fill a fresh row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("YD202412160005", ((TextView) row.findViewById(R.id.tv_waybillId)).getText().toString());
        assertEquals("热轧卷板", ((TextView) row.findViewById(R.id.tv_productTypeName)).getText().toString());
    }

    @Test
    public void aWaybillWithoutLoadingDateIsListedWithNoDate() {
        // The field is removed from the server's waybill before the screen opens, so the first
        // load already lacks it.
        server.state().find("waybills", "taskNo", "YD202412160005").remove("loadingDate");
        MyAppointActivityNew a = UserScreens.open(MyAppointActivityNew.class);
        ListView list = a.findViewById(R.id.lv_my_appoint);
        waitFor("appointments", () -> list.getAdapter().getCount() > 0);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("YD202412160005", ((TextView) row.findViewById(R.id.tv_waybillId)).getText().toString());
        // A missing loading date shows as an empty start time.
        assertEquals("", ((TextView) row.findViewById(R.id.tv_startTime)).getText().toString());
    }
}
