/*
 * Robolectric tests for the group waybill detail screen, opened through an ARouter route with
 * taskGroupId 600001; the intent the route started is captured and launched. Each test runs
 * against a stub server with a logged-in driver, granted location permissions and a position at
 * the loading place. The tests drive row buttons, the confirm alert, the weights dialog and the
 * sign dialog, then check both the rows' visible buttons and the waybill fields the server stored.
 * One test loads the first waybill with weights and a gallery photo, one unloads a contract
 * waybill whose stored state is seeded first, and one signs the group in.
 */
package com.brinevan.logistics.activity.impl.waybill;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.click;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.row;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waybillField;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The group (串单) screen: each of its waybills is run from its own row. */
@RunWith(RobolectricTestRunner.class)
public class MultWaybillDetailActivityTest {

    /**
     * Stub server for the current test; setUp replaces it, and its stored waybills are read back
     * through waybillField and state().
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = WaybillTestSupport.server();
        WaybillTestSupport.loggedIn(server);
        // Location permissions are granted before any screen starts, so arrival actions find them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WaybillTestSupport.locateAt(35.1221, 119.3182);          // at the loading place 日照钢铁一号库
    }

    @After
    public void tearDown() {
        WaybillTestSupport.closeAll();
    }

    /**
     * True only when the adapter exists and holds exactly two rows and the given row's button is
     * visible; polling before the data arrives gives false rather than failing.
     */
    private static boolean shows(RecyclerView list, int position, int button) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && row(list, position).findViewById(button).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the first showing dialog that contains the car weight field (the load/unload weights
     * dialog), or null; used both as a wait condition and to fetch that dialog.
     */
    private static Dialog weightsDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__car_weight) != null) return d;
        }
        return null;
    }

    /** The first waybill of the group arrives and loads with its pound bill; the second stays where it was. */
    @Test
    public void arrivesAndLoadsOneWaybillOfTheGroup() throws Exception {
        // Opens the screen through its ARouter path; Robolectric records the intent the navigation
        // started, and that intent is then launched as the activity.
        ARouter.getInstance().build("/bsul/driver/waybill/mult_waybill_detail_activity")
                .withLong("taskGroupId", 600001L).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MultWaybillDetailActivity a = WaybillTestSupport.start(MultWaybillDetailActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.activity_mult_waybill_detail__recycler_view);
        waitUntil("both waybills to arrive at loading", () -> shows(list, 0, R.id.item_mult_waybill__arrive_load)
                && shows(list, 1, R.id.item_mult_waybill__arrive_load));

        click(row(list, 0).findViewById(R.id.item_mult_waybill__arrive_load));
        // The confirm alert is recognised by its message before its positive button is pressed.
        waitUntil("confirm arrival", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "是否确定到达装点".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the server is polled.
        shadowOf(Looper.getMainLooper()).idle();
        // taskStatus 2 on waybill 500011 marks the arrival; the row then shows the finish-load
        // button in place of the arrive one.
        waitUntil("first arrived", () -> "2".equals(waybillField(server, "500011", "taskStatus")));
        waitUntil("first row offers loading", () -> shows(list, 0, R.id.item_mult_waybill__finish_load));

        click(row(list, 0).findViewById(R.id.item_mult_waybill__finish_load));
        waitUntil("weights dialog", () -> weightsDialog() != null);
        Dialog d = weightsDialog();
        ((EditText) d.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__car_weight)).setText("15");
        ((EditText) d.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__all_weight)).setText("45");
        // Net weight is derived inside the dialog: gross 45 minus tare 15 gives 30.
        assertEquals(30.0, Double.parseDouble(((EditText) d.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__net_weight)).getText().toString()), 0.001);
        // Counts the .jpg GET requests before the photo is picked, so the wait below can tell when
        // the dialog has loaded the new image.
        long shown = server.requests().stream().filter(r -> r.startsWith("GET ") && r.endsWith(".jpg")).count();
        click(d.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__upload_photo));
        WaybillTestSupport.pickPhotoFromGallery(a);
        waitUntil("photo in the dialog", () -> server.requests().stream().filter(r -> r.startsWith("GET ") && r.endsWith(".jpg")).count() > shown);
        // The right button submits the weights together with the photo.
        click(d.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__button_right));

        // After submitting, the server holds status 3 and loadingActualWeight 30.0 for 500011,
        // while 500012 keeps status 1 and its row still offers arrival, so only one row was moved
        // on.
        waitUntil("first loaded", () -> "3".equals(waybillField(server, "500011", "taskStatus")));
        assertEquals("30.0", waybillField(server, "500011", "loadingActualWeight"));
        waitUntil("first row offers arrival at unloading", () -> shows(list, 0, R.id.item_mult_waybill__arrive_unload));
        assertEquals("1", waybillField(server, "500012", "taskStatus"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_mult_waybill__arrive_load).getVisibility());
    }

    /** A contract waybill unloads with its fixed weights: tare 15.3 and receipt weight 30.1 make gross 45.4, which confirms. */
    @Test
    public void unloadsAContractWaybillWithItsFixedWeights() {
        // The stored waybill is edited while holding the state's monitor, so the edit does not
        // interleave with other code that locks the same object: status 4, contract flag 1, tare
        // 15.3 and receipt weight 30.1.
        synchronized (server.state()) {
            JsonObject w = server.state().find("waybills", "taskId", "500011");
            w.addProperty("taskStatus", 4);
            w.addProperty("contractFlagType", 1);
            w.addProperty("vehicleWeight", 15.3);
            w.addProperty("fixedReceiptWeight", 30.1);
        }
        ARouter.getInstance().build("/bsul/driver/waybill/mult_waybill_detail_activity")
                .withLong("taskGroupId", 600001L).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MultWaybillDetailActivity a = WaybillTestSupport.start(MultWaybillDetailActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.activity_mult_waybill_detail__recycler_view);
        waitUntil("the first waybill to unload", () -> shows(list, 0, R.id.item_mult_waybill__finish_unload));

        click(row(list, 0).findViewById(R.id.item_mult_waybill__finish_unload));
        waitUntil("weights dialog", () -> weightsDialog() != null);
        Dialog d = weightsDialog();
        // The gross field is already filled in when the dialog opens, so the test submits without
        // typing any weight.
        assertEquals("45.4", ((EditText) d.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__all_weight)).getText().toString());
        click(d.findViewById(R.id.alert_dialog_task_group_load_or_unload_info__button_right));

        // Status 5 follows, with gross 45.4 and actual 30.1 stored, the fixed receipt weight
        // passed through unchanged.
        waitUntil("unloaded", () -> "5".equals(waybillField(server, "500011", "taskStatus")));
        assertEquals("45.4", waybillField(server, "500011", "unloadingGrossWeight"));
        assertEquals("30.1", waybillField(server, "500011", "unloadingActualWeight"));
    }

    /** The group signs into the works (签到进厂) while its appointment waits for entry: signed with its first waybill. */
    @Test
    public void signsTheGroupIntoTheFactory() {
        ARouter.getInstance().build("/bsul/driver/waybill/mult_waybill_detail_activity")
                .withLong("taskGroupId", 600001L).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MultWaybillDetailActivity a = WaybillTestSupport.start(MultWaybillDetailActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.activity_mult_waybill_detail__recycler_view);
        // The sign and cancel bars belong to the screen, outside the list of rows.
        View signRow = a.findViewById(R.id.activity_mult_waybill_detail__do_sign__llt);
        View cancelRow = a.findViewById(R.id.activity_mult_waybill_detail__cancel__llt);
        // the buttons' reply hides every group row first, then shows the served ones
        waitUntil("sign offered", () -> shows(list, 0, R.id.item_mult_waybill__arrive_load)
                && cancelRow.getVisibility() == View.GONE && signRow.getVisibility() == View.VISIBLE);

        // The group-level sign button opens the sign dialog, whose confirm button is then tapped.
        click(a.findViewById(R.id.activity_mult_waybill_detail__do_sign));
        waitUntil("sign dialog", () -> signDialog() != null);
        click(signDialog().findViewById(R.id.alert_dialog_sign__confirm));
        // Signing writes signTime on the first waybill 500011 only; 500012 is checked below to
        // stay unsigned.
        waitUntil("signed in", () -> waybillField(server, "500011", "signTime") != null);
        waitUntil("sign no longer offered", () -> signRow.getVisibility() == View.GONE);
        // showedToast tells whether a toast with this text was shown at any point in the test.
        assertEquals(true, org.robolectric.shadows.ShadowToast.showedToast("签到成功"));
        assertEquals(null, waybillField(server, "500012", "signTime"));
    }

    /**
     * Returns the first showing dialog that holds the sign confirm button, or null while none is
     * shown.
     */
    private static Dialog signDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.alert_dialog_sign__confirm) != null) return d;
        }
        return null;
    }
}
