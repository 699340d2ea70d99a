/*
 * Drives the charging-station fault report form against MoneyTestSupport's stub server. The
 * station and pile fields are filled through the drop-down popups the screen opens, and
 * pickFirst() takes the first row of each. Choosing a station makes the screen request that
 * station's piles. The full report is then checked in the server's "electricFaults" list and by
 * the confirmation toast. The second test shows that the pile picker and the submit button both
 * stop with a toast while no station is chosen, leaving the list empty.
 */
package com.brinevan.logistics.activity.impl.user.electric;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * Fault report: choose a charging station and one of its piles, describe the fault and report it.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerStationFaultReportActivityTest {

    /**
     * Stub server whose "electricFaults" list and request log the tests check.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = MoneyTestSupport.startLoggedIn();
    }

    /** Picks the first entry of the drop-down list the screen shows. */
    private static void pickFirst() {
        // Takes the most recently shown popup, so it must be called right after the click that
        // opens one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.lv_car_list);
        // Rows may not exist yet when the popup opens, so the test waits for a child before
        // clicking.
        waitFor("the choices", () -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.item_dic_value__llt));
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
    }

    @Test
    public void reportsAFaultOfAChargingPile() {
        PowerStationFaultReportActivity report = MoneyTestSupport.open(server,
                () -> Robolectric.buildActivity(PowerStationFaultReportActivity.class).setup().get());
        // The station picker is only opened after the stations have been requested.
        waitFor("the stations", () -> server.requests().stream().anyMatch(r -> r.contains("findChangeStationNo")));

        click(report.findViewById(R.id.activity_power_station_fault_report__select_charge_electric_station));
        pickFirst();
        EditText station = report.findViewById(R.id.activity_power_station_fault_report__select_charge_electric_station);
        // The first station is 钢城充电站, and its number CS001 is what the report carries.
        assertEquals("钢城充电站", station.getText().toString());
        // Picking the station must have sent the pile request for station id 90001 before the pile
        // picker is opened.
        waitFor("the piles", () -> server.requests().stream().anyMatch(r -> r.contains("findChargingPileByChargingStationId/90001")));
        click(report.findViewById(R.id.activity_power_station_fault_report__select_charge_electric_pile));
        pickFirst();
        ((EditText) report.findViewById(R.id.activity_power_station_fault_report__charge_electric_pile__malfunction)).setText("1号桩无法启动充电");
        click(report.findViewById(R.id.activity_power_station_fault_report__fault_report));

        waitFor("the report", () -> !server.state().list("electricFaults").isEmpty());
        JsonObject fault = server.state().list("electricFaults").get(0).getAsJsonObject();
        assertEquals("CS001", State.str(fault, "stationNo"));
        // The first pile of CS001 is CS001-01.
        assertEquals("CS001-01", State.str(fault, "chargePileNo"));
        assertEquals("1号桩无法启动充电", State.str(fault, "malfunctionDescr"));
        // Type 1 is stored even though the test never sets a type.
        assertEquals(1, State.num(fault, "malfunctionType", 0));
        // The toast is awaited rather than read at once, because it only follows the server's
        // reply.
        waitFor("the confirmation", () -> "故障上报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPileNeedsAStationFirst() {
        PowerStationFaultReportActivity report = MoneyTestSupport.open(server,
                () -> Robolectric.buildActivity(PowerStationFaultReportActivity.class).setup().get());
        click(report.findViewById(R.id.activity_power_station_fault_report__select_charge_electric_pile));
        // Read at once: this check happens on the click itself, with no request in between.
        assertEquals("请先选择充电站", ShadowToast.getTextOfLatestToast());
        click(report.findViewById(R.id.activity_power_station_fault_report__fault_report));
        // Submitting with no station shows a different message than the pile picker did.
        assertEquals("请选择充电站", ShadowToast.getTextOfLatestToast());
        // Neither click may have sent a report.
        assertTrue(server.state().list("electricFaults").isEmpty());
    }
}
