/*
 * Drives real-name registration end to end against the stub server. The guide's verify button
 * starts the info screen, and the test opens that started intent itself. It then uploads five card
 * photos, submits step one and checks the driver record the server now holds. Progress is judged
 * by counting the request lines the server has logged, so each helper takes a count before acting
 * and waits for it to grow. Every test logs in fresh in setUp and closes all screens in tearDown,
 * so no screen or pending request carries over.
 */
package com.brinevan.logistics.activity.impl.user.register;

import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.pickPhoto;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.brinevan.logistics.activity.impl.DriverMyMaterial;
import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/**
 * Real-name registration of a driver without identity data (13800000003): the guide opens the info steps, the five
 * card photos are uploaded and read by the stand-in, the step is submitted, and my materials then open the details.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameRegistrationTest {

    /**
     * Used by setUp to log in and again by driverByMobile after submitting, so both lookups must
     * use this same number.
     */
    private static final String MOBILE = "13800000003";
    private StubServer server;

    @org.junit.After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, UserScreens.PASSWORD);
    }

    /**
     * Counts logged requests whose line contains the given text anywhere, so a short fragment such
     * as "PUT /" matches every upload; callers compare counts before and after an action rather
     * than relying on absolute numbers.
     */
    private long count(String what) {
        return server.requests().stream().filter(r -> r.contains(what)).count();
    }

    /** Taps the photo slot, picks a picture, waits for its upload and (if named) the recognition call. */
    private void photo(RegisterInfoActivity a, int slot, String endpoint) {
        // All three counts are taken before the tap, so only requests caused by this photo can
        // satisfy the waits below.
        long puts = count("PUT /");
        long shown = count("GET /bsul-driver/");
        long reads = endpoint == null ? 0 : count(endpoint);
        click(a, slot);
        pickPhoto(a);
        waitFor("upload", () -> count("PUT /") > puts);
        // the screen shows the uploaded picture once it has taken it
        waitFor("photo shown", () -> count("GET /bsul-driver/") > shown);
        // Recognition answers fill form fields, so the next slot is not tapped until this call has
        // been made.
        if (endpoint != null) waitFor(endpoint, () -> count(endpoint) > reads);
        waitFor("idle", () -> true);
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the view is not in the current layout.
     */
    private static String text(RegisterInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void registerIdentityThroughTheGuideAndSeeItInMyMaterials() {
        Intent guide = new Intent().putExtra("index", 0);
        guide.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), RegisterGuideActivity.class.getName());
        RegisterGuideActivity g = UserScreens.open(RegisterGuideActivity.class, guide);
        // Under Robolectric, tapping verify only records the started intent; waitForStarted hands
        // that intent back, and the test launches the info screen from it.
        click(g, R.id.activity_register_guide__verify__go_to_verify);
        Intent info = UserScreens.waitForStarted(RegisterInfoActivity.class);

        RegisterInfoActivity a = UserScreens.open(RegisterInfoActivity.class, info);
        // The next button exists only once step one's layout is inflated, and the photo taps below
        // depend on that layout.
        waitFor("step one", () -> a.findViewById(R.id.fragment_dr_register__step_one__next) != null);
        photo(a, R.id.fragment_dr_register__iv__person_card_one, "idCardFrontDistinguish");
        photo(a, R.id.fragment_dr_register__iv_person_card_another, "idCardBackDistinguish");
        photo(a, R.id.fragment_dr_register__iv_driver_card, "getDrivingLicense");
        // The licence back has no recognition call, so only its upload and its display are waited
        // for.
        photo(a, R.id.fragment_dr_register__iv_driver_card_back, null);
        photo(a, R.id.fragment_dr_register__iv_work_pic, "qualificationCertificate");
        // No field is typed in this test, so these values can only have come from the recognition
        // answers.
        assertEquals("赵六", text(a, R.id.fragment_dr_register__et_person_name));
        assertEquals("371102198505051234", text(a, R.id.fragment_dr_register__et_idcard));

        click(a, R.id.fragment_dr_register__step_one__next);
        waitForToast("提交成功！");
        JsonObject d = server.state().driverByMobile(MOBILE);
        assertEquals("赵六", State.str(d, "driverName"));
        assertEquals("371102198505051234", State.str(d, "idCardNo"));
        // Status 2 and a tenantDriverId are both set on the server by the submit; the name and ID
        // number must match what the form showed.
        assertEquals(2, State.num(d, "status", 0));
        assertNotNull(State.str(d, "tenantDriverId"));

        // Opened only after the submit, so the registration entry is tapped while the server
        // already holds the driver's identity data.
        DriverMyMaterial my = UserScreens.open(DriverMyMaterial.class);
        click(my, R.id.activity_driver_mymaterial__driver_register);
        UserScreens.waitForStarted(DriverInfoDetailActivity.class);
    }
}
