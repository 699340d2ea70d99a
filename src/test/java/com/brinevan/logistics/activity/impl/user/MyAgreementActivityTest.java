/*
 * Robolectric tests of the lease-agreement screens against the stub server, with setUp logging in
 * through the app's network layer. Two tests reach the form, MyCarAgreementActivity, by having the
 * app start it, from the agreement list or from the material screen. Both share
 * pickVehicleFillAndSubmit, which picks a vehicle from the popup, uploads a generated photo, sets
 * both dates through pickDate and submits. The third test seeds a rejected lease and resubmits it
 * corrected. Each test ends by reading the lease back from the server's state, and count lets
 * waits key on the requests the server has logged.
 */
package com.brinevan.logistics.activity.impl.user;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.type;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.brinevan.logistics.activity.impl.DriverMyMaterial;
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

/** Vehicle lease agreements: with none yet, my agreements opens the form; one is uploaded and listed in review. */
@RunWith(RobolectricTestRunner.class)
public class MyAgreementActivityTest {

    private StubServer server;

    /**
     * server() has to run first: it resets the server, points the app's domain at it and clears
     * stored user data, and login then stores a fresh session.
     */
    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, UserScreens.PASSWORD);
    }

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    /**
     * Counts logged requests that contain the text anywhere, so a path fragment such as the
     * picture prefix matches every fetch under it.
     */
    private long count(String what) {
        return server.requests().stream().filter(r -> r.contains(what)).count();
    }

    /**
     * Searches depth-first in child order and returns the first NumberPicker found, or null;
     * pickDate takes that first wheel as the year.
     */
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

    /** Taps the date field and confirms the wheel, the year moved on by the given number. */
    private static void pickDate(MyCarAgreementActivity a, int field, int years) {
        click(a, field);
        waitFor("date wheel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        NumberPicker year = firstWheel(wheel.getWindow().getDecorView());
        // setValue does not notify the change listener, so the listener is called by hand with the
        // old and new values. With years 3 and a wheel at v, the value becomes v + 3 and the
        // listener sees v to v + 3; with years 0 it is told of an unchanged value.
        int now = year.getValue();
        year.setValue(now + years);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, now, now + years);
        // The confirm button is found by its label in the wheel dialog's view tree.
        click(UserScreens.find(wheel.getWindow().getDecorView(), "确定"));
        waitFor("date shown", () -> UserScreens.text(a, field).length() > 0);
    }

    /** Picks the driver's vehicle 鲁L12345, fills the form (photo, dates, party B) and submits it. */
    private void pickVehicleFillAndSubmit(MyCarAgreementActivity a) {
        // The vehicle popup and the driver's details come from these two requests; waiting for the
        // loading dialog to close as well means the replies have been handled.
        waitFor("vehicles and driver", () -> count("listVehicleLeaseByDriver") > 0 && count("getDriverByLoginName") > 0
                && !UserScreens.loading());

        click(a, R.id.activity_my_car_agreement__et_vehicle_no);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView vehicles = popup.getContentView().findViewById(R.id.lv_car_list);
        // The row at position 0 is created and bound through the adapter directly, its item layout
        // is tapped, and the looper is run so the choice reaches the form.
        RecyclerView.ViewHolder row = vehicles.getAdapter().createViewHolder(vehicles, vehicles.getAdapter().getItemViewType(0));
        vehicles.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.item_dic_value__llt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("鲁L12345", UserScreens.text(a, R.id.activity_my_car_agreement__et_vehicle_no));
        type(a, R.id.activity_my_car_agreement__et_vehicle_owner, "张三");

        // Counts picture fetches before the upload; the wait below needs one more, which the form
        // makes after the upload to show the page.
        long shown = count("GET /bsul-driver/");
        click(a, R.id.activity_my_car_agreement__iv_lease);
        UserScreens.pickPhoto(a);
        // the form shows the uploaded page once it has it (the picture is loaded from its address)
        waitFor("agreement photo shown", () -> count("GET /bsul-driver/") > shown);

        // The start date keeps the wheel's current year; the end date is moved three years later.
        pickDate(a, R.id.activity_my_car_agreement__et_start_time, 0);
        pickDate(a, R.id.activity_my_car_agreement__et_end_time, 3);
        // the driver leases it himself: no separate lessee authorisation
        type(a, R.id.activity_my_car_agreement__et_party_b, "张三");
        type(a, R.id.activity_my_car_agreement__et_party_b_no, "370102198001011234");
        click(a, R.id.activity_my_car_agreement__btn_sure);
        waitForToast("提交成功");
        waitFor("form closes", a::isFinishing);
    }

    @Test
    public void uploadsALeaseAgreementAndSeesItListed() {
        // The list screen is kept open so the end of the test can check that it reloads after the
        // form closes.
        MyAgreementActivity list = UserScreens.open(MyAgreementActivity.class);
        // the driver has none yet: the form opens by itself
        Intent intent = UserScreens.waitForStarted(MyCarAgreementActivity.class);
        MyCarAgreementActivity a = UserScreens.open(MyCarAgreementActivity.class, intent);
        pickVehicleFillAndSubmit(a);

        JsonObject lease = server.state().find("vehicleLeases", "vehicleNo", "鲁L12345");
        assertNotNull(lease);
        assertEquals(MOBILE, State.str(lease, "driverMobile"));
        // The default of -1 makes a missing status fail; 0 is what a fresh submission must store.
        assertEquals(0, State.num(lease, "status", -1));
        assertEquals("张三", State.str(lease, "actualCarrierName"));
        assertNotNull(State.str(lease, "leaseUrl"));
        // my agreements reloads and lists it
        RecyclerView agreements = list.findViewById(R.id.lv_agreement);
        waitFor("agreement listed", () -> agreements.getAdapter() != null && agreements.getAdapter().getItemCount() == 1);
    }

    @Test
    public void myMaterialOpensTheFormInCreateModeWhenThereIsNoAgreement() {
        DriverMyMaterial material = UserScreens.open(DriverMyMaterial.class);
        click(material, R.id.relat_agreement);
        // none yet: the form opens to create one, with the vehicle to pick
        MyCarAgreementActivity a = UserScreens.open(MyCarAgreementActivity.class,
                UserScreens.waitForStarted(MyCarAgreementActivity.class));
        pickVehicleFillAndSubmit(a);

        JsonObject lease = server.state().find("vehicleLeases", "vehicleNo", "鲁L12345");
        assertNotNull(lease);
        // The picked vehicle is stored under its tenant id, the same one the rejected-lease test
        // pairs with 鲁L12345.
        assertEquals("30001", State.str(lease, "tenantVehicleId"));
    }

    @Test
    public void aRejectedAgreementIsResubmittedWithTheCorrections() {
        // rejected: party B was someone else; the driver corrects it to himself
        server.state().add("vehicleLeases", com.google.gson.JsonParser.parseString("{\"id\":70001,\"driverMobile\":\"" + MOBILE
                + "\",\"tenantVehicleId\":\"30001\",\"vehicleNo\":\"鲁L12345\",\"vehicleOwner\":\"张三\","
                + "\"leaseUrl\":\"" + server.baseUrl() + "bsul-driver/lease.jpg\",\"startTime\":\"2026-01-01\",\"endTime\":\"2029-01-01\","
                + "\"partyB\":\"李四\",\"partyBNo\":\"370102198001015678\",\"status\":2,\"rejectReason\":\"乙方信息有误\","
                + "\"createTime\":\"2026-12-01 10:00:00\"}").getAsJsonObject());
        MyAgreementActivity list = UserScreens.open(MyAgreementActivity.class);
        RecyclerView agreements = list.findViewById(R.id.lv_agreement);
        waitFor("agreement listed", () -> agreements.getAdapter() != null && agreements.getAdapter().getItemCount() == 1);
        // Tapping the row opens the form for this lease rather than an empty one.
        com.brinevan.logistics.GoodsTestSupport.clickRow(agreements, 0, R.id.item_driver_my_agreement__llt);
        MyCarAgreementActivity a = UserScreens.open(MyCarAgreementActivity.class, UserScreens.waitForStarted(MyCarAgreementActivity.class));
        waitFor("driver", () -> count("getDriverByLoginName") > 0 && !UserScreens.loading());
        // The form is filled from the seeded lease, so party B still shows the rejected value.
        assertEquals("李四", UserScreens.text(a, R.id.activity_my_car_agreement__et_party_b));

        type(a, R.id.activity_my_car_agreement__et_party_b, "张三");
        type(a, R.id.activity_my_car_agreement__et_party_b_no, "370102198001011234");
        click(a, R.id.activity_my_car_agreement__btn_sure);
        waitForToast("提交成功");

        JsonObject lease = server.state().find("vehicleLeases", "id", "70001");
        // Resubmitting puts the same lease, found by its id, back to status 0 with the corrected
        // party B.
        assertEquals(0, State.num(lease, "status", -1));
        assertEquals("张三", State.str(lease, "partyB"));
        assertEquals("370102198001011234", State.str(lease, "partyBNo"));
    }
}
