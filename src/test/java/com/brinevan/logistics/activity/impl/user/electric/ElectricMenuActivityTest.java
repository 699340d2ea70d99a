/*
 * Follows electric charging from the electric menu, using MoneyTestSupport's stub server with a
 * driver already logged in. Robolectric does not launch the next activity itself. So each screen
 * the menu starts is caught through nextStarted() and built by the test from that Intent. A
 * booking is made on the form with the first charge time and a mileage of 35, then checked in the
 * server's "chargeApplies" list. The bookings list then starts a scan, and the test feeds back an
 * HmsScan result. A pile code of the booked station starts charging and moves the booking to
 * status 2. A pile of another station is refused, and the booking stays at status 1.
 */
package com.brinevan.logistics.activity.impl.user.electric;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.nextStarted;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brinevan.logistics.MoneyTestSupport;
import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/**
 * Electric charging: book a charge from the electric menu, see the booking in my bookings, scan the
 * pile's QR code at the station and start charging.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricMenuActivityTest {

    /**
     * Stub server holding "chargeApplies"; every screen here is opened against it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = MoneyTestSupport.startLoggedIn();
        // the "my" page stores the driver's id before it opens the electric menu
        PrefsUtils.getInstance().setValue("tenantDriverId", "20001");
        // Location, camera and storage are granted up front, so neither the booking nor the scan
        // stops at a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Waits until a dialog with the label exists, then looks it up again to click it, because the
     * waiting lambda cannot hand the view back.
     */
    private static void clickInLatestDialog(String label) {
        waitFor("a dialog with " + label, () -> MoneyTestSupport.inDialog(label) != null);
        click(MoneyTestSupport.inDialog(label));
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
    }

    @Test
    public void booksAChargeScansThePileAndStarts() {
        ElectricMenuActivity menu = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(ElectricMenuActivity.class).setup().get());
        click(menu.findViewById(R.id.activity_electric_menu__appoint_charge_electric__llt));
        // A one-element array lets the lambda store the Intent it polls for, since a captured
        // local must be effectively final.
        Intent[] started = new Intent[1];
        waitFor("the booking form", () -> (started[0] = nextStarted()) != null);
        // The booking entry must start MakeElectricActivity, not just any screen.
        assertEquals(MakeElectricActivity.class.getName(), started[0].getComponent().getClassName());

        // The form is built from the captured Intent, so it receives whatever the menu put into
        // it.
        MakeElectricActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MakeElectricActivity.class, started[0]).setup().get());
        click(form.findViewById(R.id.activity_make_electric__charge_power_time));
        // Confirming the time picker without scrolling keeps its first choice.
        clickInLatestDialog("确定");
        ((EditText) form.findViewById(R.id.activity_make_electric__recharge_mileage)).setText("35");
        click(form.findViewById(R.id.activity_make_electric__confirm));
        // The booking appears in the server state after confirm, and entry 0 is read as the new
        // booking.
        waitFor("the booking", () -> !server.state().list("chargeApplies").isEmpty());
        JsonObject booking = server.state().list("chargeApplies").get(0).getAsJsonObject();
        // Neither station nor plate was typed by the test, so both come from what the form itself
        // loaded and sent.
        assertEquals("钢城充电站", State.str(booking, "stationName"));
        assertEquals("鲁L12345", State.str(booking, "vehicleNo"));
        // A successful booking closes the form.
        waitFor("the form to close", form::isFinishing);

        click(menu.findViewById(R.id.activity_electric_menu__my_charge_electric__llt));
        waitFor("my bookings", () -> (started[0] = nextStarted()) != null);
        MyChargeElectricActivity mine = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MyChargeElectricActivity.class, started[0]).setup().get());
        RecyclerView list = mine.findViewById(R.id.activity_my_charge_electric__recycler_view);
        // The row must be bound and show the station, not just be counted, so both the child count
        // and the text are checked.
        waitFor("the booking in the list", () -> list.getChildCount() == 1 && shows(list, "钢城充电站"));

        click(list.getChildAt(0).findViewById(R.id.item_charge_electric_record__scan_charge_electric));
        // The scan button starts an activity for a result; its Intent is taken from the shadow so
        // the result can be delivered against it.
        Intent scan = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertNotNull(scan);
        // The scan result goes in as an HmsScan under SCAN_RESULT. PILE-CS001-01 carries CS001,
        // the number the fault-report test shows for 钢城充电站.
        shadowOf(mine).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan("PILE-CS001-01", HmsScan.QRCODE_SCAN_TYPE)));
        // An accepted pile is confirmed through this dialog before charging starts.
        clickInLatestDialog("开启");
        // startChargeSeq is set once the server records the start; the booking's status then reads
        // 2.
        waitFor("the charge to start", () -> State.str(server.state().list("chargeApplies").get(0).getAsJsonObject(), "startChargeSeq") != null);
        assertEquals(2, State.num(server.state().list("chargeApplies").get(0).getAsJsonObject(), "status", 0));
        waitFor("the confirmation", () -> MoneyTestSupport.inDialog("启动充换电成功！请注意充换电安全") != null);
    }

    @Test
    public void aPileOfAnotherStationIsRefused() {
        ElectricMenuActivity menu = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(ElectricMenuActivity.class).setup().get());
        click(menu.findViewById(R.id.activity_electric_menu__appoint_charge_electric__llt));
        Intent[] started = new Intent[1];
        waitFor("the booking form", () -> (started[0] = nextStarted()) != null);
        MakeElectricActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MakeElectricActivity.class, started[0]).setup().get());
        click(form.findViewById(R.id.activity_make_electric__charge_power_time));
        clickInLatestDialog("确定");
        ((EditText) form.findViewById(R.id.activity_make_electric__recharge_mileage)).setText("35");
        click(form.findViewById(R.id.activity_make_electric__confirm));
        waitFor("the booking", () -> !server.state().list("chargeApplies").isEmpty());

        // This time the bookings list is built directly, without an Intent from the menu.
        MyChargeElectricActivity mine = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MyChargeElectricActivity.class).setup().get());
        RecyclerView list = mine.findViewById(R.id.activity_my_charge_electric__recycler_view);
        waitFor("the booking in the list", () -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.item_charge_electric_record__scan_charge_electric));
        Intent scan = shadowOf(mine).getNextStartedActivityForResult().intent;
        shadowOf(mine).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan("PILE-HS001-01", HmsScan.QRCODE_SCAN_TYPE)));
        waitFor("the refusal", () -> MoneyTestSupport.inDialog("该桩不属于预约站点") != null);
        // The status stays at 1, the value of the booking before any charge was started.
        assertEquals(1, State.num(server.state().list("chargeApplies").get(0).getAsJsonObject(), "status", 0));
    }
}
