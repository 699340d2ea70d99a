/*
 * Checks the warning record list against MoneyTestSupport's stub server. The two records there
 * must be shown with the newer one first, each with its points, and the speeding one also with its
 * reason and speed. Clicking a row routes through ARouter, so the test polls nextStarted() for the
 * Intent and confirms that it targets the detail screen. It then builds that screen from the
 * Intent and checks the record's location, speed and waybill number on it.
 */
package com.brinevan.logistics.activity.impl.user.integral;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Integral (warning) records: the list shows each warning with its speed and points, newest first;
 * a record opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralRecordListActivityTest {

    /**
     * Stub server whose records the list screen loads.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = MoneyTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
    }

    @Test
    public void listsTheWarningsAndOpensOne() {
        IntegralRecordListActivity list = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(IntegralRecordListActivity.class).setup().get());
        RecyclerView records = list.findViewById(R.id.activity_integral_record_list__recycler_view);
        // Both the adapter count and the laid-out children must be 2, so getChildAt below finds
        // bound rows.
        waitFor("the records", () -> records.getAdapter().getItemCount() == 2 && records.getChildCount() == 2);
        // newest first: the reward of 6 March, then the speeding of 1 March
        assertTrue(shows(records.getChildAt(0), "+1.0"));
        View speeding = records.getChildAt(1);
        assertTrue(shows(speeding, "超速"));
        // In the list the speed carries a "车速:" prefix; the detail screen shows only "92.5Km/h".
        assertTrue(shows(speeding, "车速:92.5Km/h"));
        assertTrue(shows(speeding, "-2.0"));

        click(speeding.findViewById(R.id.item_integral_record__llt));
        // the route goes through ARouter's interceptor thread before the screen starts
        Intent[] started = new Intent[1];
        // The array holds the polled Intent, since the lambda can only capture effectively final
        // locals.
        waitFor("the next screen", () -> (started[0] = MoneyTestSupport.nextStarted()) != null);
        Intent detailIntent = started[0];
        assertEquals(IntegralRecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // Built from the captured Intent, the detail screen receives the record the list passed
        // on.
        IntegralRecordDetailActivity detail = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(IntegralRecordDetailActivity.class, detailIntent).setup().get());
        assertEquals("G20青银高速K356", ((TextView) detail.findViewById(R.id.activity_integral_record_detail__alarm_location)).getText().toString());
        assertEquals("92.5Km/h", ((TextView) detail.findViewById(R.id.activity_integral_record_detail__alarm_reason)).getText().toString());
        assertEquals("YD20240301001", ((TextView) detail.findViewById(R.id.activity_integral_record_detail__waybill_no)).getText().toString());
    }
}
