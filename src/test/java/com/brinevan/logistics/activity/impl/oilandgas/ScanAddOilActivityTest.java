/*
 * Checks the scan-to-register screen. AppConfig.solveScanAddOil turns a scanned station code into
 * an intent for ScanAddOilActivity. The screen then loads the station from the server, prices the
 * typed volume and posts the registration, which the tests read back from the server's
 * "oilRegistrations" list. An unknown code ends in a toast and a closed form with nothing stored,
 * and a volume typed before the station loads is still priced.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevan.logistics.MoneyTestSupport;
import com.brinevan.logistics.util.AppConfig;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * Scan to register oil: a station's QR code opens the registration with the station's oil and price;
 * the volume entered is registered for the driver's default vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAddOilActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = MoneyTestSupport.startLoggedIn();
    }

    /**
     * A plain Activity only serves as the context that solveScanAddOil starts from. Its next
     * started intent must target ScanAddOilActivity before the screen is built from that intent.
     */
    private ScanAddOilActivity scanned(String station) {
        Activity home = Robolectric.setupActivity(Activity.class);
        AppConfig.solveScanAddOil(home, station);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanAddOilActivity.class.getName(), intent.getComponent().getClassName());
        return MoneyTestSupport.open(server, () -> Robolectric.buildActivity(ScanAddOilActivity.class, intent).setup().get());
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
    }

    @Test
    public void registersTheRefuellingAtTheScannedStation() {
        ScanAddOilActivity form = scanned("100001");
        TextView station = form.findViewById(R.id.tv_address);
        waitFor("the station", () -> "钢城加油站".equals(station.getText().toString()));
        assertEquals("鲁L12345", ((TextView) form.findViewById(R.id.tv_ver)).getText().toString());
        assertEquals("0#柴油", ((TextView) form.findViewById(R.id.tv_oil)).getText().toString());

        ((EditText) form.findViewById(R.id.et_volume)).setText("50");
        // The amount follows from the volume and the station's price: 50 × 7.20 = 360.00, shown
        // with two decimals.
        assertEquals("360.00", ((EditText) form.findViewById(R.id.et_je)).getText().toString());
        click(form.findViewById(R.id.bt_sure));
        // Polls the stored list because the submission is answered later.
        waitFor("the registration", () -> !server.state().list("oilRegistrations").isEmpty());
        JsonObject registration = server.state().list("oilRegistrations").get(0).getAsJsonObject();
        assertEquals("鲁L12345", State.str(registration, "plate_number"));
        assertEquals("50", State.str(registration, "weight"));
        // The station's store id is sent, not the scanned code 100001.
        assertEquals("OS01", State.str(registration, "store_id"));
        waitFor("the confirmation", () -> {
            // Only the latest dialog is checked; it must be showing and must contain the success
            // text.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && MoneyTestSupport.shows(d.getWindow().getDecorView(), "加油登记成功!");
        });
    }

    @Test
    public void anUnknownStationCodeClosesTheForm() {
        ScanAddOilActivity form = scanned("999999");
        waitFor("the refusal", () -> "未找到该加油站".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the form to close", form::isFinishing);
        // The refused code leaves nothing registered.
        assertTrue(server.state().list("oilRegistrations").isEmpty());
    }

    @Test
    public void aVolumeTypedBeforeTheStationArrivesIsPriced() {
        ScanAddOilActivity form;
        // the driver types the volume while the station is still on its way
        synchronized (server.state()) {
            form = scanned("100001");
            ((EditText) form.findViewById(R.id.et_volume)).setText("50");
        }
        TextView station = form.findViewById(R.id.tv_address);
        waitFor("the station", () -> "钢城加油站".equals(station.getText().toString()));
        // The station loads after the volume is typed, yet the amount still reads 360.00, so the
        // price is applied to a volume that is already there.
        assertEquals("360.00", ((EditText) form.findViewById(R.id.et_je)).getText().toString());
    }
}
