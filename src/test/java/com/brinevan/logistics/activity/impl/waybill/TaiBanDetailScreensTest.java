/*
 * Robolectric tests for the two shift-priced waybill detail screens, opened by ARouter path with
 * an empty selectTab and an optional taskId, against a stub server with a logged-in driver. Most
 * tests only wait until the loading place's short address appears, including after a config row is
 * seeded into the server state. One test starts without a waybill id and expects the server's
 * refusal as a toast. Another calls the arrival method twice with different positions and checks
 * the coordinates of the last trace the server stored.
 */
package com.brinevan.logistics.activity.impl.waybill;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.text;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The 台班 (shift-priced) detail screens, which only the test menu (TestAppActivity) opens. */
@RunWith(RobolectricTestRunner.class)
public class TaiBanDetailScreensTest {

    /**
     * Stub server for the current test, used to seed config rows and to read stored traces.
     */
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
     * Builds the route with an empty selectTab, adds taskId only when one is given (null leaves
     * the extra out entirely), navigates, and returns the intent Robolectric recorded as started.
     */
    private static Intent route(String path, String taskId) {
        com.alibaba.android.arouter.facade.Postcard p = ARouter.getInstance().build(path).withString("selectTab", "");
        if (taskId != null) p.withString("taskId", taskId);
        p.navigation(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The loading place short address is the sign that the detail reply has been rendered.
     */
    private static void showsLoadingPlace(Activity a) {
        waitUntil("detail shown", () -> "日照钢铁一号库".equals(text(a, R.id.layout_load_place_and_unload_place__load_place__short_address)));
    }

    @Test
    public void opensBothShiftScreensOnTheirWaybills() {
        showsLoadingPlace(WaybillTestSupport.start(WaybillDetail_TaiBan_Activity.class,
                route("/bsul/driver/waybill/tai_ban_waybill_detail_tai_ban_activity", "500013")));
        showsLoadingPlace(WaybillTestSupport.start(WaybillDetail_Purch_TaiBan_Activity.class,
                route("/bsul/driver/waybill/tai_ban_waybill_detail_purch_tai_ban_activity", "500014")));
    }

    /** A purchase measure setting that is neither off nor on (status 1, value "2") counts as off: the purchase shift screen still loads. */
    @Test
    public void thePurchaseShiftScreenOpensWhenItsMeasureSettingIsNeitherOnNorOff() {
        // Adds a cnf row under the purchase codes before the screen starts, so its first load
        // already sees the setting.
        server.state().add("cnf", new com.google.gson.Gson().fromJson(
                "{cmpCode:'purchJParam',cnfCode:'purchJGuid',cnfValue:'2',status:1}", com.google.gson.JsonObject.class));
        showsLoadingPlace(WaybillTestSupport.start(WaybillDetail_Purch_TaiBan_Activity.class,
                route("/bsul/driver/waybill/tai_ban_waybill_detail_purch_tai_ban_activity", "500014")));
    }

    /** A works measure setting that is neither off nor on (status 1, value "2") counts as off: the shift screen still loads. */
    @Test
    public void theShiftScreenOpensWhenTheMeasureSettingIsNeitherOnNorOff() {
        // The same kind of row under the works codes, seeded before the shift screen opens.
        server.state().add("cnf", new com.google.gson.Gson().fromJson(
                "{cmpCode:'innerParam',cnfCode:'innerGuid',cnfValue:'2',status:1}", com.google.gson.JsonObject.class));
        showsLoadingPlace(WaybillTestSupport.start(WaybillDetail_TaiBan_Activity.class,
                route("/bsul/driver/waybill/tai_ban_waybill_detail_tai_ban_activity", "500013")));
    }

    /** The test menu passes no waybill id: the screen opens and shows the server's answer. */
    @Test
    public void withoutAWaybillTheScreenShowsTheServersRefusal() {
        // A null taskId sends the route without any taskId extra.
        WaybillTestSupport.start(WaybillDetail_TaiBan_Activity.class,
                route("/bsul/driver/waybill/tai_ban_waybill_detail_tai_ban_activity", null));
        waitUntil("refusal", () -> "运单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("运单不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Signing on at the second try, after the first confirm was turned down, sends where the truck is now. */
    @Test
    public void aSecondSignOnSendsTheCurrentPosition() {
        WaybillDetail_TaiBan_Activity a = WaybillTestSupport.start(WaybillDetail_TaiBan_Activity.class,
                route("/bsul/driver/waybill/tai_ban_waybill_detail_tai_ban_activity", "500013"));
        showsLoadingPlace(a);
        // Counts the traces stored for 500013 first, so the wait below detects the new one.
        int before = traces().size();
        // The first attempt, from 35.118/119.312, is turned down with the left button; the second,
        // from 35.122/119.318, is confirmed with the right one.
        a.arriveLoadOrUnloadPlace(1, "700001", at(35.118, 119.312));
        WaybillTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal__button_left));
        a.arriveLoadOrUnloadPlace(1, "700001", at(35.122, 119.318));
        WaybillTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal__button_right));
        waitUntil("trace sent", () -> traces().size() > before);
        // The newest trace must carry the second latitude 35.122, not the first 35.118.
        assertEquals(35.122, traces().get(traces().size() - 1).get("amapLat").getAsDouble(), 1e-9);
    }

    /**
     * Traces stored under bizId 500013, read fresh from the server state on each call.
     */
    private java.util.List<com.google.gson.JsonObject> traces() {
        return server.state().filter("traces", t -> "500013".equals(stubserver.State.str(t, "bizId")));
    }

    /**
     * Builds a LocationInfo with only latitude and longitude set.
     */
    private static com.brinevan.bsul.bean.LocationInfo at(double latitude, double longitude) {
        com.brinevan.bsul.bean.LocationInfo l = new com.brinevan.bsul.bean.LocationInfo();
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        return l;
    }
}
