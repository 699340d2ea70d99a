/*
 * Drives the ordinary-waybill detail screen under Robolectric against an in-process stub server,
 * checking what each driver action leaves in the server's stored waybill. Each test opens the
 * screen through the ARouter route with a task id and waits until the loading place's short
 * address shows. It then clicks buttons once they become visible and polls the stub's stored
 * records with waitUntil. The simulated location, set with locateAt before opening or mid-flow,
 * decides where the driver stands and so what the fence check allows. The waybill's taskStatus
 * advances from 1 to 5 as arrival, loading, arrival at unloading and unloading are stored.
 */
package com.brinevan.logistics.activity.impl.waybill;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.click;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.text;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waybillField;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The ordinary waybill (bizType 1) as the driver runs it from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class WaybillDetail_NormalActivityTest {

    /**
     * A new stub is made for each test in setUp; tests seed its stored records and read its
     * request log.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Every test starts logged in, with both location permissions granted, standing at the
        // loading place; tests that need another spot move the location before opening the screen
        // or during the flow.
        server = WaybillTestSupport.server();
        WaybillTestSupport.loggedIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WaybillTestSupport.locateAt(35.1221, 119.3182);          // at the loading place 日照钢铁一号库
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so what the support helpers opened is closed
        // before the next test starts.
        WaybillTestSupport.closeAll();
    }

    /**
     * The route path and taskId extra go through ARouter, which only records the started intent.
     * The test takes that intent from the shadow application and launches the activity itself.
     * Waiting for the loading place's short address means the detail reply has been bound before
     * any button is looked up.
     */
    private WaybillDetail_NormalActivity open(String taskId) {
        ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity")
                .withString("taskId", taskId).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WaybillDetail_NormalActivity a = WaybillTestSupport.start(WaybillDetail_NormalActivity.class, intent);
        waitUntil("detail shown", () -> "日照钢铁一号库".equals(text(a, R.id.layout_load_place_and_unload_place__load_place__short_address)));
        return a;
    }

    /**
     * Polls until the newest alert dialog carries exactly this message, presses its positive
     * button, then drains the main looper so the click's work runs before the caller goes on.
     * String.valueOf turns a not-yet-set message into the text "null", so the comparison never
     * throws.
     */
    private static void confirm(String message) {
        waitUntil("dialog " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans every dialog shown so far rather than only the latest. It returns the first one still
     * showing that contains the tare field, or null when none does.
     */
    private static android.app.Dialog weightsDialog() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.alert_dialog_load_or_unload_info__car_weight) != null) return d;
        }
        return null;
    }

    /**
     * Counts image GETs in the stub's request log. The dialog loading an uploaded photo back from
     * the store adds one, so a rise in this count marks the photo as displayed.
     */
    private long photosShown() {
        return server.requests().stream().filter(r -> r.startsWith("GET ") && r.endsWith(".jpg")).count();
    }

    /** The dialog with weights and pound-bill photo: tare and gross typed, photo from the gallery, confirmed. */
    private void weighAndConfirm(WaybillDetail_NormalActivity a, String tare, String gross) throws Exception {
        // found among all shown dialogs: a progress dialog may show over it
        waitUntil("weights dialog", () -> weightsDialog() != null);
        android.app.Dialog d = weightsDialog();
        ((android.widget.EditText) d.findViewById(R.id.alert_dialog_load_or_unload_info__car_weight)).setText(tare);
        ((android.widget.EditText) d.findViewById(R.id.alert_dialog_load_or_unload_info__all_weight)).setText(gross);
        long shown = photosShown();                                    // counted before the pick: the upload may finish within it
        // The upload button opens the picker, and pickPhotoFromGallery then answers that pick for
        // the activity, which starts the upload.
        click(d.findViewById(R.id.alert_dialog_load_or_unload_info__upload_photo));
        WaybillTestSupport.pickPhotoFromGallery(a);
        // uploaded, then shown in the dialog (which loads it back from the store)
        waitUntil("photo in the dialog", () -> photosShown() > shown);
        // The right button confirms. The server then stores the net weight worked from the typed
        // values, checked by the callers.
        click(d.findViewById(R.id.alert_dialog_load_or_unload_info__button_right));
    }

    /** Arrive, load with the pound bill, arrive at the unloading place, unload with its pound bill: the status follows. */
    @Test
    public void arrivesLoadsAndUnloadsWithPoundBillPhotos() throws Exception {
        // Waybill 500001 is seeded at status 1, taken but not yet arrived; the fence test relies
        // on the same start.
        WaybillDetail_NormalActivity a = open("500001");
        View arrive = a.findViewById(R.id.activity_waybill_detail_normal__arrive_load);
        waitUntil("arrive button", () -> arrive.getVisibility() == View.VISIBLE);
        click(arrive);
        // Arrival is stored only after the confirmation dialog's positive button is pressed, which
        // moves the status to 2.
        confirm("是否确定到达装点");
        waitUntil("arrived", () -> "2".equals(waybillField(server, "500001", "taskStatus")));

        View loadFinish = a.findViewById(R.id.activity_waybill_detail_normal__load_finish);
        waitUntil("load button", () -> loadFinish.getVisibility() == View.VISIBLE);
        click(loadFinish);
        // Tare 15 and gross 45 give the stored loading net weight 30.0, read back as text from the
        // stub record.
        weighAndConfirm(a, "15", "45");
        waitUntil("loaded", () -> "3".equals(waybillField(server, "500001", "taskStatus")));
        assertEquals("30.0", waybillField(server, "500001", "loadingActualWeight"));
        String bill = waybillField(server, "500001", "loadingPhotoUrl");
        // The stored photo URL must end with a key the stub's object store holds, showing the
        // picked photo was uploaded and not just referenced.
        assertEquals(true, server.state().objectKeys().stream().anyMatch(bill::endsWith));

        // The location is moved before the next button is looked up, so the arrive-at-unloading
        // fence check passes.
        WaybillTestSupport.locateAt(35.1041, 118.3561);                   // at 临沂物流园
        View arriveUnload = a.findViewById(R.id.activity_waybill_detail_normal__arrive_unload);
        waitUntil("arrive-unload button", () -> arriveUnload.getVisibility() == View.VISIBLE);
        click(arriveUnload);
        confirm("是否确定到达卸点");
        waitUntil("arrived to unload", () -> "4".equals(waybillField(server, "500001", "taskStatus")));

        View unloadFinish = a.findViewById(R.id.activity_waybill_detail_normal__unload_finish);
        waitUntil("unload button", () -> unloadFinish.getVisibility() == View.VISIBLE);
        click(unloadFinish);
        // The same tare with gross 44.8 stores 29.8 as the unloaded net weight, 0.2 less than
        // loaded.
        weighAndConfirm(a, "15", "44.8");
        waitUntil("unloaded", () -> "5".equals(waybillField(server, "500001", "taskStatus")));
        assertEquals("29.8", waybillField(server, "500001", "unloadingActualWeight"));
    }

    /** Priced by shift for the customer: unloading sends the shift count and the shift (台班) photo. */
    @Test
    public void unloadsWithTheShiftPhoto() throws Exception {
        // Seeds the waybill straight into status 4 with the loading fields filled, so the screen
        // opens ready to unload. customerPricingMode 2 is the shift-priced case, which adds the
        // shift count and shift photo to the dialog.
        com.google.gson.JsonObject w = server.state().find("waybills", "taskId", "500001");
        w.addProperty("customerPricingMode", 2);
        w.addProperty("taskStatus", 4);                                 // loaded and at the unloading place
        w.addProperty("loadingActualWeight", 30.0);
        w.addProperty("loadingPhotoUrl", "loading.jpg");
        WaybillTestSupport.locateAt(35.1041, 118.3561);                   // at 临沂物流园
        WaybillDetail_NormalActivity a = open("500001");
        View unloadFinish = a.findViewById(R.id.activity_waybill_detail_normal__unload_finish);
        waitUntil("unload button", () -> unloadFinish.getVisibility() == View.VISIBLE);
        click(unloadFinish);
        waitUntil("weights dialog", () -> weightsDialog() != null);
        android.app.Dialog d = weightsDialog();
        ((android.widget.EditText) d.findViewById(R.id.alert_dialog_load_or_unload_info__tai_ban_number)).setText("1");
        // Both the object-key count and the image-GET count are taken before the pick, because the
        // upload and its load-back may finish inside the pick call.
        int stored = server.state().objectKeys().size();
        long shown = photosShown();
        click(d.findViewById(R.id.alert_dialog_load_or_unload_info__upload_tai_ban_photo));
        WaybillTestSupport.pickPhotoFromGallery(a);
        waitUntil("shift photo uploaded", () -> server.state().objectKeys().size() > stored);
        waitUntil("shift photo shown", () -> photosShown() > shown);   // its load-back is done before the pound bill's is counted
        // Draining the looper lets the shift photo's work settle before weighAndConfirm takes its
        // own counts for the pound-bill photo.
        shadowOf(Looper.getMainLooper()).idle();
        weighAndConfirm(a, "15", "44.8");
        waitUntil("unloaded", () -> "5".equals(waybillField(server, "500001", "taskStatus")));
        // The typed shift count "1" is stored as a number and reads back as 1.0.
        assertEquals("1.0", waybillField(server, "500001", "numberOfShiftsDriver"));
        String shift = waybillField(server, "500001", "shiftPhotoUrl");
        assertEquals(true, shift != null && server.state().objectKeys().stream().anyMatch(shift::endsWith));
    }

    /** After loading is stored the screen holds two seconds before it refreshes, on its own clock: it is not frozen meanwhile. */
    @Test
    public void holdsAfterLoadingWithoutFreezingTheScreen() throws Exception {
        // Only the status changes, so the screen opens with the load button already offered.
        server.state().find("waybills", "taskId", "500001").addProperty("taskStatus", 2);   // arrived at the loading place
        WaybillDetail_NormalActivity a = open("500001");
        View loadFinish = a.findViewById(R.id.activity_waybill_detail_normal__load_finish);
        waitUntil("load button", () -> loadFinish.getVisibility() == View.VISIBLE);
        // Posts to the points-message endpoint are counted before loading. The refresh after the
        // hold sends one more, and that extra post is how the test detects the refresh.
        long asked = server.requests().stream().filter(r -> r.startsWith("POST /mobile/member/taskPointMessage")).count();
        click(loadFinish);
        weighAndConfirm(a, "15", "45");
        waitUntil("loaded", () -> "3".equals(waybillField(server, "500001", "taskStatus")));
        // Robolectric's shadowed SystemClock advances only with the main looper's clock, so this
        // gap measures the screen's posted delay, not wall time.
        long stored = android.os.SystemClock.uptimeMillis();
        // the refresh after the hold asks for the loading step's points message
        waitUntil("refreshed", () -> server.requests().stream().filter(r -> r.startsWith("POST /mobile/member/taskPointMessage")).count() > asked);
        // 1900 rather than 2000 leaves a small margin under the two-second hold.
        assertEquals("held two seconds on the looper clock", true, android.os.SystemClock.uptimeMillis() - stored >= 1900);
    }

    /** Far from the loading place the fence check refuses arrival and shows how far it is. */
    @Test
    public void arrivalOutsideTheFenceIsRefused() {
        // Almost the unloading place's coordinates, far outside the loading fence.
        WaybillTestSupport.locateAt(35.1040, 118.3560);          // at the unloading place, ~88 km away
        WaybillDetail_NormalActivity a = open("500001");
        View arrive = a.findViewById(R.id.activity_waybill_detail_normal__arrive_load);
        waitUntil("arrive button", () -> arrive.getVisibility() == View.VISIBLE);
        click(arrive);
        // The fence request in the log shows the check ran. Idling then lets its reply be handled
        // before the asserts.
        waitUntil("fence refusal", () -> server.requests().contains("POST /mobile/waybill/checkFenceRadius"));
        shadowOf(Looper.getMainLooper()).idle();
        // Status stays 1 and no alert dialog appeared at all, so the refusal came before any
        // arrival confirmation.
        assertEquals("1", waybillField(server, "500001", "taskStatus"));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The timeline's "change unloading place" entry leads to the place list; the chosen place becomes the waybill's. */
    @Test
    public void changesTheUnloadingPlace() {
        WaybillDetail_NormalActivity a = open("500001");
        RecyclerView timeline = a.findViewById(R.id.activity_waybill_detail_normal__tracking_point_recycler_view);
        // Five timeline entries must be bound before rows are read; row 3 holds the
        // change-unloading-place link.
        waitUntil("timeline", () -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 5);
        // click returns the intent the tap started, and it must target the place list.
        Intent intent = click(WaybillTestSupport.row(timeline, 3).findViewById(R.id.item_tracking_point__change_unload));
        assertEquals(SelectPlaceActivity.class.getName(), intent.getComponent().getClassName());

        // The place list is launched by hand from that intent. Once both places are bound, row 1
        // is chosen and confirmed.
        SelectPlaceActivity places = WaybillTestSupport.start(SelectPlaceActivity.class, intent);
        RecyclerView list = places.findViewById(R.id.activity_select_place__recycler_view);
        waitUntil("places", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(WaybillTestSupport.row(list, 1).findViewById(R.id.item_select_place__llt));    // 临沂二号库
        click(places.findViewById(R.id.activity_select_place__confirm));
        // Confirming finishes the list screen. The server then holds place 700004 as the waybill's
        // unloading place, and the detail screen later shows that place's name.
        waitUntil("place changed", places::isFinishing);
        assertEquals("700004", waybillField(server, "500001", "unloadingPlaceId"));
        waitUntil("detail shows it", () -> "临沂二号库".equals(
                text(a, R.id.layout_load_place_and_unload_place__unload_place__short_address)));
    }

    /** The title's "轨迹" opens the map of the waybill's reported positions, from its first to its last point. */
    @Test
    public void showsTheDrivenRoute() {
        // Waybill 500008 is opened because it is the one with reported positions.
        WaybillDetail_NormalActivity a = open("500008");
        Intent intent = click(a.findViewById(R.id.base_right_layout));
        assertEquals(RouteActivity.class.getName(), intent.getComponent().getClassName());
        RouteActivity route = WaybillTestSupport.start(RouteActivity.class, intent);
        assertEquals("运单：YD202412160008", text(route, R.id.activity_route__order_id));
        com.amap.api.maps.MapView map = route.findViewById(R.id.activity_route__map_view);
        // At least three markers are expected: the first point, the last point and the car icon.
        waitUntil("route drawn", () -> map.getMap().getMapScreenMarkers().size() >= 3);
        java.util.List<com.amap.api.maps.model.Marker> markers = map.getMap().getMapScreenMarkers();
        boolean start = false, end = false;
        for (com.amap.api.maps.model.Marker m : markers) {
            if (m.getPosition() == null) continue;              // the moving car icon, placed later
            // Each endpoint matches within 1e-6 degree, so rounding in the map's coordinates does
            // not fail the match. The |= keeps a flag set once any marker has matched.
            start |= Math.abs(m.getPosition().latitude - 35.1220) < 1e-6 && Math.abs(m.getPosition().longitude - 119.3180) < 1e-6;
            end |= Math.abs(m.getPosition().latitude - 35.1040) < 1e-6 && Math.abs(m.getPosition().longitude - 118.3560) < 1e-6;
        }
        assertEquals("first and last reported points marked", true, start && end);
    }

    /** Signing arrival at the loading place of a waybill reported to the ministry (MOT) starts its shipping note there. */
    @Test
    public void reportsAWaybillToTheMinistryFromArrival() throws Exception {
        // The system property points the SDK at the stub. SDKManager.init then loads the ministry
        // settings in the background, so the test waits for MOT_ENVIRONMENT before opening the
        // screen.
        System.setProperty("hdgq.server", server.baseUrl());
        com.brinevan.logistics.manager.SDKManager.init(RuntimeEnvironment.getApplication());   // as the main screen does at start
        waitUntil("ministry settings", () -> com.brinevan.logistics.util.Constants.MOT_ENVIRONMENT != null);
        // Waybill 500016 is the one reported to the ministry. Its number YD202412160016 keys the
        // shipping note looked up below.
        WaybillDetail_NormalActivity a = open("500016");
        View arrive = a.findViewById(R.id.activity_waybill_detail_normal__arrive_load);
        waitUntil("arrive button", () -> arrive.getVisibility() == View.VISIBLE);
        click(arrive);
        confirm("是否确定到达装点");
        waitUntil("arrived", () -> "2".equals(waybillField(server, "500016", "taskStatus")));
        // The note is found by shippingNoteNumber and must read "started". The stub must also have
        // logged a call whose interfaceName is "start".
        waitUntil("shipping note started", () -> !server.state().filter("motShippingNotes",
                n -> "YD202412160016".equals(stubserver.State.str(n, "shippingNoteNumber"))).isEmpty());
        com.google.gson.JsonObject note = server.state().filter("motShippingNotes",
                n -> "YD202412160016".equals(stubserver.State.str(n, "shippingNoteNumber"))).get(0);
        assertEquals("started", stubserver.State.str(note, "status"));
        waitUntil("start logged", () -> !server.state().filter("motLogs",
                l -> "start".equals(stubserver.State.str(l, "interfaceName"))).isEmpty());
    }

    /** On the way to unload, the navigation button leads to the in-app navigation to the unloading place; it ends on arrival. */
    @Test
    public void navigatesToTheUnloadingPlace() {
        com.google.gson.JsonObject w = server.state().find("waybills", "taskId", "500001");
        w.addProperty("taskStatus", 3);                                       // loaded, on the way
        w.addProperty("loadingActualWeight", 30.0);
        // in-app navigation is offered to trucks of the 苏E/苏U plates (Constants.VEHICLE_INITIAL_LIST)
        w.addProperty("vehicleNo", "苏E12345");
        // The vehicle record is cloned from the seeded 鲁L12345 truck and given the 苏E plate and
        // its own tenantVehicleId. Its id is removed so the added copy does not carry the original
        // record's id.
        com.google.gson.JsonObject truck = server.state().find("vehicles", "vehicleNo", "鲁L12345").deepCopy();
        truck.addProperty("vehicleNo", "苏E12345");
        truck.addProperty("tenantVehicleId", "30009");
        truck.remove("id");
        server.state().add("vehicles", truck);
        WaybillTestSupport.locateAt(35.10, 118.50);                         // ~13 km before 临沂物流园
        WaybillDetail_NormalActivity a = open("500001");
        View navi = a.findViewById(R.id.activity_waybill_detail_normal__navi_btn);
        waitUntil("navi button", () -> navi.getVisibility() == View.VISIBLE);
        click(navi);
        // A one-element array lets the lambda keep the intent it polled, since a lambda may only
        // capture effectively final locals. getNextStartedActivity removes the entry it returns,
        // so the polled value has to be stored.
        Intent[] started = new Intent[1];
        waitUntil("navigation screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(CustomAmapNaviActivity.class.getName(), started[0].getComponent().getClassName());
        // The unloading place travels as a serialized PlaceInfo extra, and its coordinates must
        // equal 35.1040, 118.3560.
        com.brinevan.bsul.bean.PlaceInfo place = (com.brinevan.bsul.bean.PlaceInfo) started[0].getSerializableExtra("unload_place_info");
        assertEquals(35.1040, place.getDpLatitude(), 1e-9);
        assertEquals(118.3560, place.getDpLongitude(), 1e-9);

        CustomAmapNaviActivity screen = WaybillTestSupport.start(CustomAmapNaviActivity.class, started[0]);
        // Five seconds of looper time away from the place must not end navigation; only reaching
        // the coordinates below does.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(false, screen.isFinishing());
        WaybillTestSupport.locateAt(35.1040, 118.3560);                     // the truck reaches it
        waitUntil("arrived, navigation ends", screen::isFinishing);
    }
}
