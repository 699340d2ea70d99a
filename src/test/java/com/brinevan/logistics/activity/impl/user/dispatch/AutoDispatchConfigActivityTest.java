package com.brinevan.logistics.activity.impl.user.dispatch;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.PASSWORD;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** Auto-dispatch: a driver whose setting is closed opens auto ordering with the configured vehicle. */
@RunWith(RobolectricTestRunner.class)
public class AutoDispatchConfigActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the setting the driver saved before and then closed: vehicle 鲁L12345, not self-discharging, no
        // equipment, closed van
        server.state().list("autoOrderSettings").add(JsonParser.parseString("{\"tenantDriverId\":\"20001\","
                + "\"tenantVehicleId\":\"30001\",\"vehicleNo\":\"鲁L12345\",\"vehicleNoColor\":\"2\",\"vehicleFuel\":\"1\","
                + "\"selfDischargingType\":\"0\",\"assistEquipment\":0,\"vehicleVanType\":1,\"automaticDispatchStatus\":0,"
                + "\"driverName\":\"张三\",\"driverMobile\":\"13800000001\"}"));
    }

    private JsonObject setting() {
        return server.state().find("autoOrderSettings", "tenantDriverId", "20001");
    }

    @Test
    public void openAutoOrderingSavesTheSetting() {
        AutoDispatchConfigActivity a = UserScreens.open(AutoDispatchConfigActivity.class);
        waitFor("setting shown", () -> "鲁L12345".contentEquals(
                ((android.widget.TextView) a.findViewById(R.id.tv_vehicle_number)).getText()));
        waitFor("dictionaries", () -> server.requests().stream().anyMatch(r -> r.contains("listDicValuesByDicCodeList")));
        waitFor("idle", () -> true);
        click(a, R.id.btn_start_order);

        waitFor("auto ordering on", () -> State.num(setting(), "automaticDispatchStatus", 0) == 1);
        assertEquals("30001", State.str(setting(), "tenantVehicleId"));
        waitFor("screen closes", a::isFinishing);
    }
}
