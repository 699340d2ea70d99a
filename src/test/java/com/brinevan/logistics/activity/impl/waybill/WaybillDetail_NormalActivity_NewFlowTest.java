/*
 * Checks the new-flow detail screen for ordinary waybills, where one button both signs arrival and
 * opens the pound-bill dialog, together with the charging booking of a waybill that has a charging
 * station. Tests seed waybill 500002 in the stub state, set the location and open the screen
 * through ARouter. Dialogs are then found among all shown ones by title, button label or message,
 * because progress dialogs may cover them. The weighing helper checks the net weight the dialog
 * works out before the photo upload and confirmation. The two tests that switch the channel and
 * the map privacy flags restore both in a finally block, so later tests see the defaults.
 */
package com.brinevan.logistics.activity.impl.waybill;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.click;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.text;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waybillField;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The ordinary waybill on the new work flow (bizType 1, taskFlowMode 2): one button signs in and opens the pound-bill dialog. */
@RunWith(RobolectricTestRunner.class)
public class WaybillDetail_NormalActivity_NewFlowTest {

    private StubServer server;

    @Before
    public void setUp() {
        // No location is set here; each test places the driver itself before opening the screen.
        server = WaybillTestSupport.server();
        WaybillTestSupport.loggedIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        WaybillTestSupport.closeAll();
    }

    /**
     * Launched like the normal-flow screen but on the new-flow route. The detail counts as ready
     * once the loading place's short address shows.
     */
    private WaybillDetail_NormalActivity_NewFlow open(String taskId) {
        ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity_new_flow")
                .withString("taskId", taskId).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WaybillDetail_NormalActivity_NewFlow a = WaybillTestSupport.start(WaybillDetail_NormalActivity_NewFlow.class, intent);
        waitUntil("detail shown", () -> "日照钢铁一号库".equals(text(a, R.id.layout_load_place_and_unload_place__load_place__short_address)));
        return a;
    }

    /** The pound-bill dialog (AlertDialogLoadOrUnloadInfoNewFlow) once it shows with the given title (progress dialogs may show over it). */
    private static Dialog weightsDialog(String title) {
        // Blocks until a dialog with this title shows, then searches once more to return it.
        waitUntil("dialog " + title, () -> shownWithTitle(title) != null);
        return shownWithTitle(title);
    }

    private static Dialog shownWithTitle(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs are asked for the title view; dialogs without that view yield
            // null and are skipped.
            TextView t = d.isShowing() ? d.findViewById(R.id.load_or_unload__title) : null;
            if (t != null && title.equals(t.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** Gross typed (tare as given, or as the dialog fills it in), net worked out, photo from the gallery, confirmed. */
    private void weighAndConfirm(WaybillDetail_NormalActivity_NewFlow a, Dialog d, String tare, String gross, String net) throws Exception {
        // A null tare leaves whatever the dialog filled in, as when unloading reuses the tare
        // weighed at loading.
        if (tare != null) {
            ((EditText) d.findViewById(R.id.alert_dialog_load_or_unload_info__car_weight)).setText(tare);
        }
        ((EditText) d.findViewById(R.id.alert_dialog_load_or_unload_info__all_weight)).setText(gross);
        // The dialog fills net as gross minus tare, and this is checked before the photo so a
        // wrong sum fails early: 46.5 − 16 gives "30.5".
        assertEquals(net, ((EditText) d.findViewById(R.id.alert_dialog_load_or_unload_info__net_weight)).getText().toString());
        // Counted before the pick, since the upload and its load-back may finish inside it.
        long shown = server.requests().stream().filter(r -> r.startsWith("GET ") && r.endsWith(".jpg")).count();
        click(d.findViewById(R.id.alert_dialog_load_or_unload_info__upload_photo));
        WaybillTestSupport.pickPhotoFromGallery(a);
        // uploaded, then shown in the dialog (which loads it back from the store)
        waitUntil("photo in the dialog", () -> server.requests().stream().filter(r -> r.startsWith("GET ") && r.endsWith(".jpg")).count() > shown);
        click(d.findViewById(R.id.alert_dialog_load_or_unload_info__button_right));
    }

    /** 我的装货 at the loading place signs arrival and loads with the pound bill; 我的卸货 at the unloading place does the same. */
    @Test
    public void loadsAndUnloadsThroughThePoundBillDialog() throws Exception {
        // taken, not yet at the loading place
        com.google.gson.JsonObject w = server.state().find("waybills", "taskId", "500002");
        // Resets the seeded waybill to taken: loading fields removed, an empty time list and only
        // the first track kept, so the screen shows the state before arrival.
        w.addProperty("taskStatus", 1);
        for (String loaded : new String[]{"loadingPhotoUrl", "loadingGrossWeight", "loadingEmptyWeight", "loadingActualWeight"}) {
            w.remove(loaded);
        }
        w.add("taskTimeList", new com.google.gson.JsonArray());
        com.google.gson.JsonArray taken = new com.google.gson.JsonArray();
        taken.add(w.getAsJsonArray("tracks").get(0));
        w.add("tracks", taken);
        WaybillTestSupport.locateAt(35.1221, 119.3182);          // at 日照钢铁一号库
        WaybillDetail_NormalActivity_NewFlow a = open("500002");
        View load = a.findViewById(R.id.activity_waybill_detail_normal__load);
        waitUntil("load button", () -> load.getVisibility() == View.VISIBLE);
        click(load);
        Dialog loading = weightsDialog("装货");
        // The status is already 2 when the dialog shows, because the load click stored arrival
        // before opening it.
        assertEquals("2", waybillField(server, "500002", "taskStatus"));   // arrival signed on the way
        // Tare 16 and gross 46.5 give 30.5, which the server stores as the loading net weight.
        weighAndConfirm(a, loading, "16", "46.5", "30.5");
        waitUntil("loaded", () -> "3".equals(waybillField(server, "500002", "taskStatus")));
        assertEquals("30.5", waybillField(server, "500002", "loadingActualWeight"));
        String bill = waybillField(server, "500002", "loadingPhotoUrl");
        assertEquals(true, server.state().objectKeys().stream().anyMatch(bill::endsWith));

        WaybillTestSupport.locateAt(35.1041, 118.3561);          // at 临沂物流园
        View unload = a.findViewById(R.id.activity_waybill_detail_normal__Unload);
        // the screen shows the loaded waybill: 我的装货 gives way to 我的卸货
        waitUntil("unload button", () -> load.getVisibility() == View.GONE && unload.getVisibility() == View.VISIBLE);
        click(unload);
        Dialog unloading = weightsDialog("卸货");
        // As with loading, the unload click has already stored arrival at the unloading place
        // (status 4) by the time the dialog shows.
        assertEquals("4", waybillField(server, "500002", "taskStatus"));
        // the tare weighed at loading is filled in
        assertEquals("16.0", ((EditText) unloading.findViewById(R.id.alert_dialog_load_or_unload_info__car_weight)).getText().toString());
        // The tare is left at the filled-in 16.0, and gross 46.3 gives 30.3.
        weighAndConfirm(a, unloading, null, "46.3", "30.3");
        waitUntil("unloaded", () -> "5".equals(waybillField(server, "500002", "taskStatus")));
        assertEquals("30.3", waybillField(server, "500002", "unloadingActualWeight"));
    }

    /**
     * A waybill planned with a charging stop gets its booking when the screen asks for its charging record; before
     * unloading the driver is told of the booking and cancels it, and the pound-bill dialog follows.
     */
    @Test
    public void cancelsTheWaybillsChargingBookingBeforeUnloading() {
        // Setting a charging station id makes the stub create a booking when the screen asks for
        // the waybill's charging record.
        server.state().find("waybills", "taskId", "500002").addProperty("chargingStationId", "90001");
        WaybillTestSupport.locateAt(35.1041, 118.3561);          // at 临沂物流园
        WaybillDetail_NormalActivity_NewFlow a = open("500002");
        // The booking is keyed by the waybill number YD202412160002 and carries the station's
        // name.
        waitUntil("booking for the waybill", () -> server.state().find("chargeApplies", "taskNo", "YD202412160002") != null);
        com.google.gson.JsonObject booking = server.state().find("chargeApplies", "taskNo", "YD202412160002");
        assertEquals("钢城充电站", stubserver.State.str(booking, "stationName"));

        View unload = a.findViewById(R.id.activity_waybill_detail_normal__Unload);
        waitUntil("unload button", () -> unload.getVisibility() == View.VISIBLE);
        click(unload);
        waitUntil("booking notice", () -> cancelBookingDialog() != null);
        // The unload click stored arrival at unloading (status 4) before the booking notice
        // showed.
        assertEquals("4", waybillField(server, "500002", "taskStatus"));
        click(cancelBookingDialog().findViewById(R.id.dialog_normal__button_right));     // 确定取消
        // Booking status 3 is the cancelled state. Only after it does the unloading dialog open,
        // followed by the success toast.
        waitUntil("booking cancelled", () -> stubserver.State.num(booking, "status", 0) == 3);
        weightsDialog("卸货");
        assertEquals(true, org.robolectric.shadows.ShadowToast.showedToast("取消成功"));
        assertEquals("4", waybillField(server, "500002", "taskStatus"));
        // There is still exactly one booking for this waybill: cancelling updates the record and
        // adds no other.
        assertEquals(1, server.state().filter("chargeApplies", o -> "YD202412160002".equals(stubserver.State.str(o, "taskNo"))).size());
    }

    /**
     * In the Dravino build (its package name is the channel) the waybill's charging booking opens from the detail
     * (充换电): the charging screen shows the booking and cancels it.
     */
    @Test
    public void opensTheWaybillsChargingBookingAndCancelsIt() {
        // A ContextWrapper whose package name is the BAO_GANG constant makes ChannelData select
        // that channel while the test application stays unchanged.
        com.brinevan.bsul.config.ChannelData.init(new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return com.brinevan.bsul.config.ChannelData.BAO_GANG;
            }
        });
        // the map's route search needs the privacy consent MainActivity's SDKManager.init gives
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        try {
            server.state().find("waybills", "taskId", "500002").addProperty("chargingStationId", "90001");
            WaybillTestSupport.locateAt(35.1041, 118.3561);          // at 临沂物流园
            WaybillDetail_NormalActivity_NewFlow a = open("500002");
            waitUntil("booking for the waybill", () -> server.state().find("chargeApplies", "taskNo", "YD202412160002") != null);
            com.google.gson.JsonObject booking = server.state().find("chargeApplies", "taskNo", "YD202412160002");
            View charge = a.findViewById(R.id.activity_waybill_detail_normal__charge_and_swap_power);
            waitUntil("charging button", () -> charge.getVisibility() == View.VISIBLE);

            // click returns null when the screen start is posted later. The test then waits until
            // a start is queued and takes its intent from the shadow application.
            Intent intent = click(charge);
            if (intent == null) {
                waitUntil("charging screen started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(AppointElectricActivity.class.getName(), intent.getComponent().getClassName());
            AppointElectricActivity e = WaybillTestSupport.start(AppointElectricActivity.class, intent);
            View cancel = e.findViewById(R.id.activity_appoint_electric__cancel_apply);
            // the record's reply fills the distance and shows 取消预约 (cancelAppStatus 1)
            waitUntil("booking shown", () -> text(e, R.id.activity_appoint_electric__distance).startsWith("距您")
                    && cancel.getVisibility() == View.VISIBLE);
            // 扫码充换电: a pile of the booked station is checked and the driver asked to start
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // The scan button starts a scanner for a result. The test answers it with an HmsScan
            // carrying the pile code PILE-CS001-01.
            click(e.findViewById(R.id.activity_appoint_electric__scan_charge_electric));
            shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent()
                    .putExtra("SCAN_RESULT", new com.huawei.hms.ml.scan.HmsScan("PILE-CS001-01", com.huawei.hms.ml.scan.HmsScan.QRCODE_SCAN_TYPE)));
            // The stub stores the scanned code on the booking, and the screen then offers to
            // start. The left button declines, so the booking can still be cancelled.
            waitUntil("pile checked", () -> "PILE-CS001-01".equals(stubserver.State.str(booking, "qrCode")) && startDialog() != null);
            click(startDialog().findViewById(R.id.dialog_normal__button_left));              // 取消
            click(cancel);
            waitUntil("cancel asked", () -> cancelBookingDialog() != null);
            click(cancelBookingDialog().findViewById(R.id.dialog_normal__button_right));     // 确定取消
            // The booking reaches status 3, the same cancelled state as when cancelling before
            // unloading.
            waitUntil("booking cancelled", () -> stubserver.State.num(booking, "status", 0) == 3);
        } finally {
            // Restores the privacy agreement and the real channel even when an assert above fails.
            com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false);
            com.brinevan.bsul.config.ChannelData.init(RuntimeEnvironment.getApplication());
        }
    }

    /** A driver with no default vehicle (the server answers the lookup with no data) still sees the booking, with no battery shown. */
    @Test
    public void theChargingBookingShowsWithoutADefaultVehicle() {
        com.brinevan.bsul.config.ChannelData.init(new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return com.brinevan.bsul.config.ChannelData.BAO_GANG;
            }
        });
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        try {
            server.state().find("waybills", "taskId", "500002").addProperty("chargingStationId", "90001");
            // Every vehicle of the logged-in driver is marked non-default, so the default-vehicle
            // lookup finds none.
            server.state().filter("vehicles", v -> WaybillTestSupport.MOBILE.equals(stubserver.State.str(v, "driverMobile")))
                    .forEach(v -> v.addProperty("wheDefault", "0"));
            WaybillTestSupport.locateAt(35.1041, 118.3561);          // at 临沂物流园
            WaybillDetail_NormalActivity_NewFlow a = open("500002");
            waitUntil("booking for the waybill", () -> server.state().find("chargeApplies", "taskNo", "YD202412160002") != null);
            View charge = a.findViewById(R.id.activity_waybill_detail_normal__charge_and_swap_power);
            waitUntil("charging button", () -> charge.getVisibility() == View.VISIBLE);
            Intent intent = click(charge);
            if (intent == null) {
                waitUntil("charging screen started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            String lookup = "GET /mobile/mobileVehicle/getDefaultVehicleByLoginName";
            // Lookups are counted just before this screen starts, so only its own request raises
            // the count.
            long asked = server.requests().stream().filter(lookup::equals).count();
            AppointElectricActivity e = WaybillTestSupport.start(AppointElectricActivity.class, intent);
            waitUntil("booking shown", () -> text(e, R.id.activity_appoint_electric__distance).startsWith("距您"));
            waitUntil("default vehicle asked", () -> server.requests().stream().filter(lookup::equals).count() > asked);
            // A further second of looper time shows the screen stays open after the empty reply,
            // with the battery text left empty.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(false, e.isFinishing());
            assertEquals("", text(e, R.id.activity_appoint_electric__electric_battery));
        } finally {
            com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false);
            com.brinevan.bsul.config.ChannelData.init(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Finds the showing dialog whose right button reads 开启, the start offer after a pile check, or
     * null.
     */
    private static Dialog startDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView right = d.isShowing() ? d.findViewById(R.id.dialog_normal__button_right) : null;
            if (right != null && "开启".equals(right.getText().toString())) return d;
        }
        return null;
    }

    /**
     * Finds the showing cancel-booking confirmation by its right button label, or null.
     */
    private static Dialog cancelBookingDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView right = d.isShowing() ? d.findViewById(R.id.dialog_normal__button_right) : null;
            if (right != null && "确定取消".equals(right.getText().toString())) return d;
        }
        return null;
    }

    /** While the vehicle is charging (booking status 2) unloading waits: the driver is told so and no pound-bill dialog opens. */
    @Test
    public void unloadingWaitsWhileTheVehicleCharges() {
        server.state().find("waybills", "taskId", "500002").addProperty("chargingStationId", "90001");
        WaybillTestSupport.locateAt(35.1041, 118.3561);          // at 临沂物流园
        WaybillDetail_NormalActivity_NewFlow a = open("500002");
        waitUntil("booking for the waybill", () -> server.state().find("chargeApplies", "taskNo", "YD202412160002") != null);
        // The status is set only after the stub has created the booking, so the screen's later
        // lookup sees the vehicle as charging.
        server.state().find("chargeApplies", "taskNo", "YD202412160002").addProperty("status", 2);   // started at the pile

        View unload = a.findViewById(R.id.activity_waybill_detail_normal__Unload);
        waitUntil("unload button", () -> unload.getVisibility() == View.VISIBLE);
        click(unload);
        // The notice names the station held on the booking.
        waitUntil("charging notice", () -> dialogSaying("车辆正在钢城充电站充换电，请结束后再卸货") != null);
        click(dialogSaying("车辆正在钢城充电站充换电，请结束后再卸货").findViewById(R.id.tv_button_right));   // 知道了
        // No unloading dialog opened, the waybill is still 4 and the booking still 2: the notice
        // blocks the dialog and changes no stored state.
        assertEquals(null, shownWithTitle("卸货"));
        assertEquals("4", waybillField(server, "500002", "taskStatus"));
        assertEquals(2, stubserver.State.num(server.state().find("chargeApplies", "taskNo", "YD202412160002"), "status", 0));
    }

    /**
     * Finds a showing dialog whose content view holds exactly this message, or null when none
     * does.
     */
    private static Dialog dialogSaying(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(R.id.tv_dialog_content) : null;
            if (t != null && message.equals(t.getText().toString())) return d;
        }
        return null;
    }
}
