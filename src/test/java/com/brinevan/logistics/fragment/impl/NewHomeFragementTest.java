/*
 * Checks the home fragment against a stub server that setUp logs in for each test. Each test seeds
 * the server state (waybills, the driver record, cancel requests) before hosting a new fragment,
 * so the fragment's first load sees that data. Because the fragment fills its views after its own
 * requests, each test polls with waitFor until they show the expected values. Expected counts are
 * computed from the same state with the status ranges the screen's figures are checked against.
 * The scan tests set a canned scanner result through a system property, which tearDown clears
 * after it calls StartScreens.settle.
 */
package com.brinevan.logistics.fragment.impl;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.activity.impl.ZTAppointDetailsActivity;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanKitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.State;
import stubserver.StubServer;

/** The home tab: month report, broadcasts and unfinished waybills; a cancel request; the QR scan. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragementTest {

    /**
     * Assigned in setUp and assigned again partway through agreeOrRefuseACancelRequest; lambdas
     * that use it read the field when they run, so they see the latest server.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = GoodsTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        StartScreens.settle();
        // Removes the scan result so a code set by one scan test cannot reach the scanner in a
        // later test.
        System.clearProperty(ScanKitActivity.RESULT_PROPERTY);
    }

    /**
     * Reads the text of a TextView in the hosted fragment's view; it expects the fragment to have
     * a view and the id to name a TextView, or it throws.
     */
    private static String text(NewHomeFragement home, int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsMonthReportBroadcastsAndUnfinishedWaybills() {
        // A waybill for the logged-in driver with status 8, inside the 7 to 10 range counted as
        // finished, whose end time is the server's current time.
        JsonObject done = new JsonObject();                         // finished this month
        done.addProperty("taskId", "600001");
        done.addProperty("taskNo", "YD202612170001");
        done.addProperty("taskStatus", 8);
        done.addProperty("driverMobile", GoodsTestSupport.DRIVER);
        done.addProperty("freight", 1200.5);
        done.addProperty("taskEndTime", server.state().nowText());
        server.state().list("waybills").add(done);
        // Finished waybills are those with status 7 to 10; a missing status reads as 0 and so is
        // never finished. Unfinished ones are 0 to 6, with a default of -1 so a record without a
        // status is left out of that count too.
        int finished = server.state().filter("waybills", w -> GoodsTestSupport.DRIVER.equals(State.str(w, "driverMobile"))
                && State.num(w, "taskStatus", 0) >= 7 && State.num(w, "taskStatus", 0) <= 10).size();
        int unfinished = server.state().filter("waybills", w -> GoodsTestSupport.DRIVER.equals(State.str(w, "driverMobile"))
                && State.num(w, "taskStatus", -1) >= 0 && State.num(w, "taskStatus", -1) <= 6).size();

        NewHomeFragement home = GoodsTestSupport.host(new NewHomeFragement());

        // The 1200.5 freight of the added waybill, shown with the 元 suffix; together with the
        // one-order count below, this means it is the only waybill counted for the month.
        waitFor("the month report", () -> text(home, R.id.activity_new_home__month_income).equals("1200.5元"));
        assertEquals("1单", text(home, R.id.activity_new_home__month_quantity));
        // The total is not limited to the month, so it is compared with every finished waybill of
        // the driver in the server state.
        assertEquals(finished + "单", text(home, R.id.activity_new_home__total_quantity));
        // The news view holds the broadcasts joined with no separator between them.
        waitFor("the broadcasts", () -> text(home, R.id.tv_news).equals("张** 刚刚接了日照钢铁→济南钢城的货李** 刚刚抢到南京港→唐山钢铁的单"));
        RecyclerView list = home.getView().findViewById(R.id.activity_new_home__recycler_view);
        // The adapter is polled because the list fills only after its own request returns.
        waitFor("the unfinished waybills", () -> list.getAdapter().getItemCount() == unfinished);
    }

    @Test
    public void homeShowsTheNoticeOfAnIdentityCardEndingSoon() {
        // The end date is written in the GMT+08:00 pattern that the driver record uses.
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
        // Ten days and one hour ahead of the server's clock; the extra hour keeps the remaining
        // time above exactly ten days, which matches the "10天" in the notice.
        long end = server.state().now() + 10 * 86400000L + 3600000L;
        server.state().driverByMobile(GoodsTestSupport.DRIVER).addProperty("idEndDate", f.format(new java.util.Date(end)));

        GoodsTestSupport.host(new NewHomeFragement());

        waitFor("the expiry notice", () -> GoodsTestSupport.anyDialogShows("您的身份证将于10天后到期，请及时更新"));
        // The expiry notice appears only as a dialog; no toast is raised along with it.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adds a pending request (status 0) to cancel waybill 500006 for the logged-in driver, and
     * returns the same object, so the test can read the status the server writes into it.
     */
    private JsonObject cancelRequest() {
        JsonObject c = new JsonObject();
        c.addProperty("messageId", "95001");
        c.addProperty("taskId", "500006");
        c.addProperty("driverMobile", GoodsTestSupport.DRIVER);
        c.addProperty("checkType", 1);
        c.addProperty("checkTypeName", "承运商申请取消运单");
        c.addProperty("status", 0);
        server.state().list("cancelRequests").add(c);
        return c;
    }

    /**
     * Hosts a new fragment, waits for the cancel dialog that holds the given button, then looks
     * the dialog up again to click that button.
     */
    private void answer(int button) {
        GoodsTestSupport.host(new NewHomeFragement());
        waitFor("the cancel request", () -> GoodsTestSupport.dialogWith(button) != null);
        click(GoodsTestSupport.dialogWith(button).findViewById(button));
    }

    @Test
    public void agreeOrRefuseACancelRequest() {
        JsonObject c = cancelRequest();
        answer(R.id.alert_dialog_waybill_warn__yes);
        // Agreeing sets the request status to 1. The check runs through GoodsTestSupport.locked
        // with the server, because the server's side of the exchange writes that object.
        waitFor("the request agreed", () -> GoodsTestSupport.locked(server, () -> State.num(c, "status", 0) == 1));
        // The agreed cancel leaves the waybill at status -1; the default of 0 makes a missing
        // status fail the check.
        assertEquals(-1, State.num(server.state().find("waybills", "taskId", "500006"), "taskStatus", 0));

        // A new logged-in server, so the refuse half starts from seeded state rather than from the
        // agreed one; the reassigned field is what the later lambdas read.
        server = GoodsTestSupport.loggedIn();
        JsonObject again = cancelRequest();
        answer(R.id.alert_dialog_waybill_warn__no);
        waitFor("the request refused", () -> GoodsTestSupport.locked(server, () -> State.num(again, "status", 0) == 2));
        // Refusing leaves the waybill at 0; the default of -9 makes a missing status fail here.
        assertEquals(0, State.num(server.state().find("waybills", "taskId", "500006"), "taskStatus", -9));
    }

    @Test
    public void scanAGoodsCodeOpensTheGoodsDetail() {
        // Camera and storage are granted up front, so the scan button goes straight to the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The scanner returns a code of the form jd@<number>; the part after @ is checked below as
        // the entrustmentFormId, 60002.
        System.setProperty(ScanKitActivity.RESULT_PROPERTY, "jd@60002");
        NewHomeFragement home = GoodsTestSupport.host(new NewHomeFragement());
        Activity host = home.getActivity();

        click(home.getView().findViewById(R.id.wenzi_title_left));
        // The scanner is started for a result. The test builds that activity itself and passes its
        // result code and intent back to the host, as a finished activity would.
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), scan.intent.getComponent().getClassName());
        // the scanner answers with the code at once
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan.intent).setup().get();
        shadowOf(host).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // peekNextStartedActivity polls without consuming the intent; getNextStartedActivity then
        // takes it for the extra check.
        waitFor("the goods detail", () -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && ZTAppointDetailsActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("60002", next.getStringExtra("entrustmentFormId"));
    }

    @Test
    public void aGoodsCodeWithALetterInItsNumberIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The part after @ contains a letter, so the screen shows the wrong-code toast and opens
        // no goods detail.
        System.setProperty(ScanKitActivity.RESULT_PROPERTY, "jd@6000A");
        NewHomeFragement home = GoodsTestSupport.host(new NewHomeFragement());
        Activity host = home.getActivity();

        click(home.getView().findViewById(R.id.wenzi_title_left));
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan.intent).setup().get();
        shadowOf(host).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        assertEquals("错误的二维码...!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
