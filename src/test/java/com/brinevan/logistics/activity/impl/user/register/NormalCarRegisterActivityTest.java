package com.brinevan.logistics.activity.impl.user.register;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.pickPhoto;
import static com.brinevan.logistics.activity.impl.user.UserScreens.type;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Adding a vehicle by the normal form: licence and transport photos read by the stand-in, the rest picked, submitted. */
@RunWith(RobolectricTestRunner.class)
public class NormalCarRegisterActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, UserScreens.PASSWORD);
    }

    private long count(String what) {
        return server.requests().stream().filter(r -> r.contains(what)).count();
    }

    /**
     * Takes a photo for a slot and waits until the screen has it: the upload's result is filed under the slot the
     * photo dialog shows when the result arrives, so the next slot is only tapped once this one is done (its
     * recognition asked for and answered, or the copy page marked as taken).
     */
    private void photo(NormalCarRegisterActivity a, int slot, String endpoint) {
        long reads = endpoint == null ? 0 : count(endpoint);
        click(a, slot);
        pickPhoto(a);
        if (endpoint != null) {
            waitFor(endpoint + " answered", () -> count(endpoint) > reads && !UserScreens.loading());
        } else {
            waitFor("copy page taken", () -> "提交成功".equals(UserScreens.text(a, R.id.activity_normal_car_register__zcxszfm_fm__tips)));
        }
    }

    private static Dialog dialogWith(int id) {
        waitFor("dialog with " + id, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the option picker the screen shows (its first option stays selected). */
    private static void confirmPicker() {
        confirmPicker(0);
    }

    /** Turns the option picker the screen shows to the option at that place and confirms it. */
    private static void confirmPicker(int option) {
        waitFor("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = firstWheel(picker);
        int was = wheel.getValue();
        wheel.setValue(option);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, was, option);
        click(find(picker, "确定"));
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker f = firstWheel(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Adds 鲁L56789 (the driver's licence cards in the seed) by the form, as a driver would. */
    private void addVehicle() {
        addVehicle(false);
    }

    private void addVehicle(boolean insurance) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalCarRegisterActivity.class).putExtra("enterType", "2");
        NormalCarRegisterActivity a = UserScreens.open(NormalCarRegisterActivity.class, intent);
        waitFor("dictionaries", () -> count("listDicValuesByDicCodeList") > 0 && !UserScreens.loading());

        photo(a, R.id.activity_normal_car_register__zcxszzm__bj_rlt, "getVehicleLicenseInfoCheckVehicleNo");
        // the plate read from the licence is offered for confirmation; it is new to the server
        click(dialogWith(R.id.bottom_dialog_input_vehicle_no_v2__confirm).findViewById(R.id.bottom_dialog_input_vehicle_no_v2__confirm));
        waitFor("vehicle by number", () -> count("getVehicleByNo") > 0);
        waitFor("plate shown", () -> "鲁L56789".equals(UserScreens.text(a, R.id.activity_normal_car_register__vehicle_no)));
        photo(a, R.id.activity_normal_car_register__zcxszfm__bj_rlt, "getVehicleLicenseInfoCheckVehicleNo");
        photo(a, R.id.activity_normal_car_register__zcxszfm_fm__bj_rlt, null);
        photo(a, R.id.activity_normal_car_register__dlysz__bj_rlt, "roadTransportCertificate");
        if (insurance) {
            photo(a, R.id.activity_normal_car_register__bx__bj_rlt, "getChineseDistinguish");
        }

        // 普通货车: a truck without a trailer, so its own masses are typed below
        click(a, R.id.activity_normal_car_register__vehicle_type);
        confirmPicker(2);
        assertEquals("普通货车", UserScreens.text(a, R.id.activity_normal_car_register__vehicle_type));
        click(a, R.id.activity_normal_car_register__vehicle_length);
        confirmPicker();
        // the licence prints the masses in kg with units: typed in tonnes, as the form takes them
        type(a, R.id.activity_normal_car_register__main_vehicle_gross_mass, "25");
        type(a, R.id.activity_normal_car_register__approve_load_weight, "16");
        type(a, R.id.activity_normal_car_register__curb_weight, "8.8");
        // compulsory retirement: five years on
        click(a, R.id.activity_normal_car_register__vehicle_retirement_date);
        waitFor("date wheel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        NumberPicker year = firstWheel(wheel.getWindow().getDecorView());
        int now = year.getValue();
        year.setValue(now + 5);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, now, now + 5);
        click(find(wheel.getWindow().getDecorView(), "确定"));

        click(a, R.id.activity_normal_car_register__commit);
        waitForToast("提交成功");
        waitFor("screen closes", a::isFinishing);
    }

    @Test
    public void addsAVehicleByTheNormalForm() {
        addVehicle();

        JsonObject v = server.state().find("vehicles", "vehicleNo", "鲁L56789");
        assertNotNull(v);
        assertEquals(MOBILE, State.str(v, "driverMobile"));
        assertEquals(2, State.num(v, "vehicleStatus", 0));
        assertEquals("371100056789", State.str(v, "transportLicenceNo"));
    }

    @Test
    public void aTractorTypeAsksForItsTrailer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalCarRegisterActivity.class).putExtra("enterType", "2");
        NormalCarRegisterActivity a = UserScreens.open(NormalCarRegisterActivity.class, intent);
        waitFor("dictionaries", () -> count("listDicValuesByDicCodeList") > 0 && !UserScreens.loading());

        click(a, R.id.activity_normal_car_register__vehicle_type);
        confirmPicker(0);
        assertEquals("牵引车", UserScreens.text(a, R.id.activity_normal_car_register__vehicle_type));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_normal_car_register__tractor__llt).getVisibility());
    }

    @Test
    public void theInsurancePhotoIsSentWithTheVehicle() {
        addVehicle(true);

        JsonObject v = server.state().find("vehicles", "vehicleNo", "鲁L56789");
        assertTrue(v.getAsJsonArray("vehiclePhotoList").toString().contains("\"photoType\":6"));
    }

    @Test
    public void editsTheVehicleItAdded() {
        addVehicle();
        String id = State.str(server.state().find("vehicles", "vehicleNo", "鲁L56789"), "driverVehicleId");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalCarRegisterActivity.class)
                .putExtra("enterType", "3").putExtra("vehicleId", id);
        NormalCarRegisterActivity a = UserScreens.open(NormalCarRegisterActivity.class, intent);
        // the form shows the vehicle as it was submitted
        waitFor("vehicle shown", () -> "鲁L56789".equals(UserScreens.text(a, R.id.activity_normal_car_register__vehicle_no))
                && "8.8".equals(UserScreens.text(a, R.id.activity_normal_car_register__curb_weight)));
        type(a, R.id.activity_normal_car_register__curb_weight, "9.2");
        click(a, R.id.activity_normal_car_register__commit);

        // the add left the same toast: the edit is done when its screen closes
        waitFor("edit screen closes", a::isFinishing);
        JsonObject v = server.state().find("vehicles", "vehicleNo", "鲁L56789");
        assertEquals(id, State.str(v, "driverVehicleId"));
        assertEquals(0, new java.math.BigDecimal("9.2").compareTo(v.get("curbWeight").getAsBigDecimal()));
    }
}
