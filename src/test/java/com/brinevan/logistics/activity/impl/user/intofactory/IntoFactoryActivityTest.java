/*
 * Books factory entry for charging through the into-factory screen, using WaybillTestSupport's
 * stub server and logged-in driver. The test first waits until the add button is visible and the
 * gate and default-vehicle requests are done. It then fills the booking dialog: the vehicle comes
 * prefilled, and the entry and exit gates are picked by row from popup lists through pick(). The
 * date is confirmed in a second dialog whose button is found by its text through withText(). The
 * saved booking is read from the server's "factoryReservations" list where appointmentStatus is 0.
 * Finally, the first page of the screen's pager must list that booking.
 */
package com.brinevan.logistics.activity.impl.user.intofactory;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.click;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** 进厂预约 (charging): a works driver books entry with the default vehicle, gates and a date, and sees the booking. */
@RunWith(RobolectricTestRunner.class)
public class IntoFactoryActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = WaybillTestSupport.server();
        WaybillTestSupport.loggedIn(server);
    }

    @After
    public void tearDown() {
        WaybillTestSupport.closeAll();
    }

    /**
     * Depth-first search of a view tree for the first TextView whose whole text equals text;
     * returns null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the field to open a popup, taken as the latest one. It waits until the list holds
     * more than position rows (position 2 needs at least 3), then clicks that row's content.
     */
    private static void pick(View field, int position) {
        click(field);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.lv_car_list);
        waitUntil("choices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        click(WaybillTestSupport.row(list, position).findViewById(R.id.item_content__content));
    }

    @Test
    public void booksAChargingEntry() {
        // opened from the "My" tab (UserMatrixFragment) with a plain Intent
        IntoFactoryActivity screen = WaybillTestSupport.start(IntoFactoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntoFactoryActivity.class));
        View add = screen.findViewById(R.id.base_right_layout);
        // Add stays hidden until the screen shows it for this driver, so the test waits for it to
        // become visible.
        waitUntil("works driver may add", () -> add.getVisibility() == View.VISIBLE);
        // Two queryWarePointBox requests and the default-vehicle request must all have been made
        // before the dialog is opened, so its fields have data.
        waitUntil("gates and vehicle", () -> server.requests().stream().filter(r -> r.endsWith("queryWarePointBox")).count() == 2
                && server.requests().contains("GET /mobile/mobileVehicle/getDefaultVehicleByLoginName"));
        // Idling the main looper runs the UI work posted by those responses before add is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(add);
        // The booking dialog is the latest one shown right after add.
        Dialog d = ShadowDialog.getLatestDialog();
        // The default plate in the vehicle field shows that the dialog has its data.
        waitUntil("booking dialog", () -> "鲁L12345".equals(((TextView) d.findViewById(
                R.id.alert_dialog_into_out_factory_for_charge__appoint_vehicle)).getText().toString()));
        // Row 0 of the entry gates and row 2 of the exit gates; the saved gate names are asserted
        // below.
        pick(d.findViewById(R.id.alert_dialog_into_out_factory_for_charge__into_gate__rlt), 0);   // 东门
        pick(d.findViewById(R.id.alert_dialog_into_out_factory_for_charge__out_gate__rlt), 2);    // 北门
        click(d.findViewById(R.id.alert_dialog_into_out_factory_for_charge__appoint_date__llt));
        // The date field opens its own dialog, now the latest one; pressing its 确定 keeps the date
        // it shows.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(d.findViewById(R.id.alert_dialog_into_out_factory_for_charge__confirm));

        // Only entries with appointmentStatus 0 are counted, and the default of -1 leaves out
        // entries without the field; exactly one means the new booking.
        waitUntil("booked", () -> server.state().filter("factoryReservations", r -> State.num(r, "appointmentStatus", -1) == 0).size() == 1);
        JsonObject booking = server.state().filter("factoryReservations", r -> State.num(r, "appointmentStatus", -1) == 0).get(0);
        assertEquals("鲁L12345", State.str(booking, "vehicleNo"));
        assertEquals("东门", State.str(booking, "entranceGuardName"));
        assertEquals("北门", State.str(booking, "outGateGuardName"));

        ViewPager pager = screen.findViewById(R.id.activity_into_factory__view_pager);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.fragment_into_out_factory__recycler_view);
        // A count of 1 on the first page means the new booking is listed there.
        waitUntil("booking listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
