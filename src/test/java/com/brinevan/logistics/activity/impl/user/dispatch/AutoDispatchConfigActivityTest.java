/*
 * Exercises the auto-dispatch configuration screen for the driver with tenantDriverId 20001, with
 * location permissions granted up front. Tests either put an entry into the server's
 * "autoOrderSettings" list before opening the screen or start with none. Each test then waits
 * until the setting and the dictionary lists have been requested before touching any control.
 * Pressing start is checked through setting(), which reads the stored entry back.
 * automaticDispatchStatus should become 1 with vehicle 30001, or stay 0 when the form refuses to
 * save. The last test edits a vehicle's type in the state and checks that each row of the vehicle
 * picker shows its own type label.
 */
package com.brinevan.logistics.activity.impl.user.dispatch;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.PASSWORD;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Auto-dispatch: a driver whose setting is closed opens auto ordering with the configured vehicle. */
@RunWith(RobolectricTestRunner.class)
public class AutoDispatchConfigActivityTest {

    /**
     * Shared stub server whose "autoOrderSettings", "vehicles" and request log the tests read and
     * change.
     */
    private StubServer server;

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, PASSWORD);
        // Both location permissions are granted in advance, so no permission request is left
        // pending when a screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Reads the stored setting by tenantDriverId "20001". In the first-setup test there is no
     * entry until the first save, which is why that test checks for null.
     */
    private JsonObject setting() {
        return server.state().find("autoOrderSettings", "tenantDriverId", "20001");
    }

    @Test
    public void openAutoOrderingSavesTheSetting() {
        // the setting the driver saved before and then closed: vehicle 鲁L12345, not self-discharging, no
        // equipment, closed van
        server.state().list("autoOrderSettings").add(JsonParser.parseString("{\"tenantDriverId\":\"20001\","
                + "\"tenantVehicleId\":\"30001\",\"vehicleNo\":\"鲁L12345\",\"vehicleNoColor\":\"2\",\"vehicleFuel\":\"1\","
                + "\"selfDischargingType\":\"0\",\"assistEquipment\":0,\"vehicleVanType\":1,\"automaticDispatchStatus\":0,"
                + "\"driverName\":\"张三\",\"driverMobile\":\"13800000001\"}"));
        // The screen loads the entry added above, so the plate appearing in tv_vehicle_number is
        // the sign that it has arrived.
        AutoDispatchConfigActivity a = UserScreens.open(AutoDispatchConfigActivity.class);
        // contentEquals compares against the CharSequence from getText directly, without turning
        // it into a String.
        waitFor("setting shown", () -> "鲁L12345".contentEquals(
                ((android.widget.TextView) a.findViewById(R.id.tv_vehicle_number)).getText()));
        // The dictionary values must have been requested too; start is only pressed once that
        // request was sent.
        waitFor("dictionaries", () -> server.requests().stream().anyMatch(r -> r.contains("listDicValuesByDicCodeList")));
        waitFor("idle", () -> true);
        click(a, R.id.btn_start_order);

        // Status 1 means auto ordering was switched on; the default of 0 keeps a missing field
        // from passing.
        waitFor("auto ordering on", () -> State.num(setting(), "automaticDispatchStatus", 0) == 1);
        assertEquals("30001", State.str(setting(), "tenantVehicleId"));
        // A successful save also finishes the screen.
        waitFor("screen closes", a::isFinishing);
    }

    @Test
    public void firstSetupPicksAVehicleAndSavesTheSetting() {
        // this driver has never set it up
        AutoDispatchConfigActivity a = UserScreens.open(AutoDispatchConfigActivity.class);
        // With no stored setting there is nothing to see on screen, so the test waits for both
        // requests and for loading to end.
        waitFor("driver and setting", () -> server.requests().stream().anyMatch(r -> r.contains("getAutomaticOrderReceivingSetting"))
                && server.requests().stream().anyMatch(r -> r.contains("listDicValuesByDicCodeList")) && !UserScreens.loading());

        // The change-car button opens a dialog, and the latest dialog is taken as the vehicle
        // list.
        click(a, R.id.btn_change_car);
        Dialog vehicles = ShadowDialog.getLatestDialog();
        RecyclerView list = ((PublicRecyclerviewDialogWithTwoButton) vehicles).getRecyclerView();
        // Rows arrive after the dialog is shown, so the test waits for at least one before
        // clicking.
        waitFor("vehicles", () -> list.getAdapter().getItemCount() > 0);
        // Row 0 is the vehicle with plate 鲁L12345 and id 30001, as the assertions below check.
        GoodsTestSupport.clickRow(list, 0, R.id.item_vehicle_list__llt);
        UserScreens.clickInDialog("确认");
        assertEquals("鲁L12345", ((android.widget.TextView) a.findViewById(R.id.tv_vehicle_number)).getText().toString());
        // what the vehicle does not say: the first of each list
        for (int field : new int[]{R.id.activity_auto_dispatch_config__vehicle_self_dis_charging_type,
                R.id.activity_auto_dispatch_config__assist_equipment, R.id.activity_auto_dispatch_config__vehicle_van_type}) {
            // Each field opens a picker; confirming without scrolling takes the first entry of its
            // list.
            click(a, field);
            UserScreens.clickInDialog("确定");
        }
        click(a, R.id.btn_start_order);

        // setting() stays null until the first save creates the entry, so the null check has to
        // come before reading the status.
        waitFor("auto ordering on", () -> setting() != null && State.num(setting(), "automaticDispatchStatus", 0) == 1);
        assertEquals("30001", State.str(setting(), "tenantVehicleId"));
    }

    @Test
    public void anElectricVehicleNeedsItsRemainingRange() {
        // an electric vehicle (fuel 4) with an ordinary blue plate; the driver clears its remaining range
        server.state().list("autoOrderSettings").add(JsonParser.parseString("{\"tenantDriverId\":\"20001\","
                + "\"tenantVehicleId\":\"30001\",\"vehicleNo\":\"鲁L12345\",\"vehicleNoColor\":\"2\",\"vehicleFuel\":\"4\","
                + "\"surplusRechargeMileage\":120,\"selfDischargingType\":\"0\",\"assistEquipment\":0,\"vehicleVanType\":1,"
                + "\"automaticDispatchStatus\":0,\"driverName\":\"张三\",\"driverMobile\":\"13800000001\"}"));
        AutoDispatchConfigActivity a = UserScreens.open(AutoDispatchConfigActivity.class);
        waitFor("setting shown", () -> "鲁L12345".contentEquals(
                ((android.widget.TextView) a.findViewById(R.id.tv_vehicle_number)).getText()));
        waitFor("dictionaries", () -> server.requests().stream().anyMatch(r -> r.contains("listDicValuesByDicCodeList")));
        waitFor("idle", () -> true);
        // The range field is emptied, which must block saving for fuel type 4.
        UserScreens.type(a, R.id.activity_auto_dispatch__surplus_recharge_mileage, "");
        click(a, R.id.btn_start_order);

        // A required-field toast appears in place of a save.
        UserScreens.waitForToast("请输入剩余续航里程");
        // The default of -1 makes a missing field fail the check; the stored 0 must be left
        // unchanged.
        assertEquals(0, State.num(setting(), "automaticDispatchStatus", -1));
    }

    @Test
    public void eachVehicleShowsItsOwnType() {
        // the default vehicle's type has no dictionary entry, the second vehicle's has: 挂车
        synchronized (server.state()) {
            // Only 鲁L54321 gets type "2", whose dictionary entry is named in the comment above;
            // 鲁L12345 keeps a type with no entry.
            server.state().find("vehicles", "vehicleNo", "鲁L54321").addProperty("vehicleType", "2");
        }
        AutoDispatchConfigActivity a = UserScreens.open(AutoDispatchConfigActivity.class);
        waitFor("driver and setting", () -> server.requests().stream().anyMatch(r -> r.contains("getAutomaticOrderReceivingSetting"))
                && server.requests().stream().anyMatch(r -> r.contains("listDicValuesByDicCodeList")) && !UserScreens.loading());

        click(a, R.id.btn_change_car);
        RecyclerView list = ((PublicRecyclerviewDialogWithTwoButton) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Both rows and the vehicle type request are awaited, along with the end of loading, since
        // a type label can only be resolved after the type list has loaded.
        waitFor("vehicles and their types", () -> list.getAdapter().getItemCount() == 2
                && server.requests().stream().anyMatch(r -> r.contains("listVehicleType")) && !UserScreens.loading());
        // RecyclerView binds view holders during layout, so the list is measured at 1080 px wide
        // with unbounded height and then laid out before any rows are looked up.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // A type with no dictionary entry shows an empty label.
        assertEquals("", typeOfRow(list, 0));                          // 鲁L12345
        assertEquals("挂车", typeOfRow(list, 1));                       // 鲁L54321
    }

    /**
     * Returns the tv_car_type text of the row bound at that adapter position.
     * findViewHolderForAdapterPosition gives null for a row that has not been laid out, which is
     * why the list is laid out first.
     */
    private static String typeOfRow(RecyclerView list, int position) {
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_car_type)).getText().toString();
    }
}
