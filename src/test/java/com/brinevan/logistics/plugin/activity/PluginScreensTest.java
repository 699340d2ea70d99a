/*
 * Starts the plugin activities after StartScreens has brought up its server and logged in MOBILE.
 * The tests then compare what the lists render, or what the server recorded after a screen acted,
 * with the seeded data. rows and texts flatten each adapter row into the texts of its visible
 * TextViews, so assertions can match substrings whatever the row layout is. Some tests change
 * process-wide settings (the default locale, the middle office domain) and restore them in
 * finally. setUp and those restores call GetConfig.setEnvironmentFlag so that settings derived
 * from the backend address match before a screen starts.
 */
package com.brinevan.logistics.plugin.activity;

import static com.brinevan.logistics.activity.impl.StartScreens.MOBILE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.impl.oilandgas.CarInsuranceNew;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.util.Config;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.State;
import stubserver.StubServer;

/**
 * The older plugin screens after the app's own login, with their portal found beside the backend the
 * app's settings name: nearby repair stations and paying a repair from the voucher, the insured
 * waybills, tyre stores of the driver's district and a store's tyres.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginScreensTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StartScreens.server();
        // what the app's start does once the backend address is known
        GetConfig.setEnvironmentFlag(GetConfig.getEnvironmentFlag(), Config.sys_id, Config.getProject_Id());
        // Logs in only after the environment flag is set, so the login uses the configured
        // backend.
        StartScreens.loggedIn(MOBILE);
    }

    @After
    public void tearDown() {
        // Finishes the activities StartScreens started, so none carries over into the next test.
        StartScreens.finishAll();
    }

    /**
     * Builds an explicit intent for cls and copies only the extras of the given intent, not its
     * component; null means no extras.
     */
    static <A extends Activity> A start(Class<A> cls, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            i.putExtras(extras);
        }
        return StartScreens.start(cls, i);
    }

    /** The texts of each list row as the adapter draws it (headers left out). */
    static List<String> rows(ListView list) {
        // Rows are built fresh with getView(i, null, list), not taken from the views on screen.
        // Positions run from the header count up to the count minus the footers: with 1 header, 4
        // items and 0 footers, that is 1 to 3. A list without an adapter gives an empty result.
        List<String> out = new ArrayList<>();
        if (list.getAdapter() == null) {
            return out;
        }
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            StringBuilder b = new StringBuilder();
            texts(list.getAdapter().getView(i, null, list), b);
            out.add(b.toString());
        }
        return out;
    }

    /**
     * Depth-first walk. A view that is GONE or INVISIBLE is skipped with its whole subtree, and
     * each text is followed by one space. Buttons are TextViews, so their labels count as well.
     */
    private static void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    @Test
    public void repairStationsNearbyAndARepairPaidFromTheVoucher() {
        HomeMaintenanceActivity home = start(HomeMaintenanceActivity.class, null);
        ListView list = home.findViewById(R.id.lv_gas_station);
        // Waits until the first rows exist, then reads them again for the assertions.
        StartScreens.waitFor("stations", () -> !rows(list).isEmpty());
        List<String> rows = rows(list);
        assertEquals(rows.toString(), 2, rows.size()); // the Jinan station is too far away
        assertTrue(rows.get(0), rows.get(0).contains("昆区汽车维修厂"));
        assertTrue(rows.get(1), rows.get(1).contains("青山重卡服务站"));

        // the first station takes repair orders: its button opens the repair with the voucher balance
        View row = list.getAdapter().getView(0, null, list);
        StartScreens.click(row.findViewById(R.id.tv_maintenance));
        // The station's button passes the goods id and the voucher balance, already formatted with
        // two decimals.
        Intent next = StartScreens.next(MaintenanceActivity.class);
        assertEquals("RP01", next.getStringExtra("goodsId"));
        assertEquals("500.00", next.getStringExtra("oilVoucher"));

        MaintenanceActivity pay = StartScreens.start(MaintenanceActivity.class, next);
        ((TextView) pay.findViewById(R.id.et_volume)).setText("20");
        StartScreens.click(pay.findViewById(R.id.bt_sure));
        // The sure button asks for confirmation first; the positive button sends the payment, and
        // the screen finishes once it is done.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartScreens.waitFor("paid", pay::isFinishing);

        // the station's price: 20 × 5.00 from the voucher
        assertEquals("400.00", State.str(server.state().find("pluginVouchers", "mobile", MOBILE), "balance"));
        // The payment is 20 × 5.00 = 100.00, and 500.00 − 100.00 gives the 400.00 balance checked
        // above.
        JsonObject paid = server.state().find("pluginPayments", "goodsId", "RP01");
        assertEquals("100.00", State.str(paid, "amount"));
        assertEquals(MOBILE, State.str(paid, "mobile"));
    }

    @Test
    public void aRepairIsPaidOnADeviceWithADecimalComma() {
        // The German locale writes decimals with a comma. The default locale is process-wide, so
        // the finally block puts the old one back.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            HomeMaintenanceActivity home = start(HomeMaintenanceActivity.class, null);
            ListView list = home.findViewById(R.id.lv_gas_station);
            StartScreens.waitFor("stations", () -> !rows(list).isEmpty());
            StartScreens.click(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_maintenance));
            MaintenanceActivity pay = StartScreens.follow(MaintenanceActivity.class);
            ((TextView) pay.findViewById(R.id.et_volume)).setText("20");
            StartScreens.click(pay.findViewById(R.id.bt_sure));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StartScreens.waitFor("paid", pay::isFinishing);
            // The same 400.00 as with a dot locale, so the amount is computed and stored without
            // the locale's decimal comma.
            assertEquals("400.00", State.str(server.state().find("pluginVouchers", "mobile", MOBILE), "balance"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void insuredAndUninsuredWaybills() {
        // The insured tab shows one waybill, with 36.00 in its row.
        MyInsuranceActivity ins = start(MyInsuranceActivity.class, null);
        ListView list = ins.findViewById(R.id.list);
        StartScreens.waitFor("insured waybills", () -> !rows(list).isEmpty());
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0), rows(list).get(0).contains("YD20261215001"));
        assertTrue(rows(list).get(0), rows(list).get(0).contains("36.00"));

        // The middle tab switches the same ListView to the waybills not yet insured, so the wait
        // checks the content rather than a new list.
        StartScreens.click(ins.findViewById(R.id.mid_item_line));
        StartScreens.waitFor("waybills to insure", () -> rows(list).size() == 1 && rows(list).get(0).contains("YD20261120007"));
    }

    /** Both tab labels stay readable on opening: the one not chosen keeps the normal dark text. */
    @Test
    public void theInsuranceTabNotChosenStaysVisible() {
        MyInsuranceActivity ins = start(MyInsuranceActivity.class, null);
        // 0xFF333333 is the opaque ARGB dark grey; as an int literal it equals the int that
        // getCurrentTextColor returns.
        assertEquals(0xFF333333, ((TextView) ins.findViewById(R.id.tv_header_middle)).getCurrentTextColor());
    }

    /** 测车险 left while its question is on the way: the progress dialog goes with the screen. */
    @Test
    public void carInsuranceLeftWhileTheQuestionIsOnItsWay() throws Exception {
        // The current domain is kept so finally can restore it and re-apply the environment flag.
        String backend = Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN;
        // a portal that takes the question and has not answered yet
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            // Port 0 gives a free loopback port with a backlog of one. Connections queue there but
            // nothing reads them, so the request never gets an answer; try-with-resources closes
            // the socket afterwards.
            Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            // Applied again so the screen's requests go to the new domain.
            GetConfig.setEnvironmentFlag(GetConfig.getEnvironmentFlag(), Config.sys_id, Config.getProject_Id());
            ActivityController<CarInsuranceActivity> c = Robolectric.buildActivity(CarInsuranceActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CarInsuranceActivity.class)).setup();
            ((TextView) c.get().findViewById(R.id.et_car_number)).setText("鲁L12345");
            ((TextView) c.get().findViewById(R.id.et_name)).setText("张三");
            ((TextView) c.get().findViewById(R.id.et_phone_number)).setText("13900000002");
            StartScreens.click(c.get().findViewById(R.id.bt_car_insurance));
            // The latest dialog is the progress shown while the request waits.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Destroying the activity must dismiss the progress dialog; a dialog left showing
            // would belong to a destroyed window.
            c.pause().stop().destroy();
            assertFalse(progress.isShowing());
        } finally {
            Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = backend;
            // Re-applied after the restore so later tests use the original backend.
            GetConfig.setEnvironmentFlag(GetConfig.getEnvironmentFlag(), Config.sys_id, Config.getProject_Id());
        }
    }

    /** 测车险: the phone, name and plate typed reach the backend, whose staff then call the driver back. */
    @Test
    public void carInsuranceQuestionCarriesTheTypedPhone() {
        CarInsuranceNew ins = start(CarInsuranceNew.class, null);
        ((TextView) ins.findViewById(R.id.et_car_number)).setText("鲁L12345");
        ((TextView) ins.findViewById(R.id.et_name)).setText("张三");
        ((TextView) ins.findViewById(R.id.et_phone_number)).setText("13900000002");
        StartScreens.click(ins.findViewById(R.id.bt_car_insurance));
        // The server stores each consultation it receives; only the first one is read.
        StartScreens.waitFor("question recorded", () -> !server.state().list("insuranceConsultations").isEmpty());
        JsonObject question = server.state().list("insuranceConsultations").get(0).getAsJsonObject();
        assertEquals("13900000002", State.str(question, "driverMobile"));
        assertEquals("张三", State.str(question, "driverName"));
        assertEquals("鲁L12345", State.str(question, "vehicleNo"));
    }

    @Test
    public void tyreStoresOfTheDistrictAndAStoresTyres() {
        WheelStoreActivity stores = start(WheelStoreActivity.class, null);
        ListView list = stores.findViewById(R.id.lv_wheel_store);
        StartScreens.waitFor("stores", () -> !rows(list).isEmpty());
        assertEquals(1, rows(list).size()); // 昆都仑区 only
        assertTrue(rows(list).get(0), rows(list).get(0).contains("昆区轮胎服务中心"));

        // Positions in the ListView include the headers, so the first store sits at the header
        // count; the same number is passed as both position and id.
        int pos = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        StoresDetailsActivity store = StartScreens.follow(StoresDetailsActivity.class);
        ListView tyres = store.findViewById(R.id.list);
        // Only this store's two tyres are listed; the first shows the 1680.00 price, and the
        // excluded name appears in no row.
        StartScreens.waitFor("tyres", () -> rows(tyres).size() == 2);
        assertTrue(rows(tyres).get(0), rows(tyres).get(0).contains("1680.00"));
        assertFalse(rows(tyres).toString().contains("玲珑"));
    }

    @Test
    public void tyreStoresLoadWhenTheScreenWasLeftBeforeTheFirstFix() {
        // Built without setup, so the lifecycle can be driven step by step.
        ActivityController<WheelStoreActivity> c = Robolectric.buildActivity(WheelStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WheelStoreActivity.class));
        // the driver switches away before the location has come, and back
        c.create().start().resume().pause().stop();
        // The screen is stopped before any location fix and then brought back; it must still load
        // the stores after the restart.
        c.restart().resume().visible();
        ListView list = c.get().findViewById(R.id.lv_wheel_store);
        try {
            StartScreens.waitFor("stores", () -> !rows(list).isEmpty());
            assertTrue(rows(list).get(0), rows(list).get(0).contains("昆区轮胎服务中心"));
        } finally {
            // Destroyed in finally so the hand-driven activity does not outlive the test.
            c.pause().stop().destroy();
        }
    }
}
