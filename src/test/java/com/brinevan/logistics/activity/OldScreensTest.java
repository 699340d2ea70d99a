/*
 * Starts the older screens straight from intents, with Config's domains pointed at the shared
 * StubServer and a session token for MOBILE stored in PrefsUtils before each test. open builds a
 * screen, waits until the server's request log holds that screen's requestid, and then waits until
 * the screen's view tree shows a text taken from the reply. texts and collect read that tree, and
 * for adapter-backed lists they draw each row fresh from the adapter. Other tests type into fields
 * or click, then read the server's State with find and filter to check that the action changed it.
 * waitFor polls with a real-time deadline, because replies come from other threads and only reach
 * the screen when the main looper runs.
 */
package com.brinevan.logistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/**
 * The older-version screens (no menu reaches them; started from their manifest entries): each one's
 * first request reaches the old API of the stand-in and the screen shows the reply. Grouped by area.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /**
     * The seeded driver, used for login, for the stored phone and user name, and for matching
     * server rows.
     */
    private static final String MOBILE = "13800000001";
    /**
     * One server shared by the whole process; setUp resets it, so each test starts from the seed
     * data and an empty request log.
     */
    private final StubServer server = StubServer.shared();

    @Before
    public void setUp() {
        server.reset();
        String base = server.baseUrl();
        // DOMAIN gets the base URL without its last character, the trailing slash, while
        // PIC_DOMAIN keeps the full base URL.
        Config.DOMAIN = base.substring(0, base.length() - 1);
        Config.PIC_DOMAIN = base;
        Config.Read_DOMAIN = Config.DOMAIN;
        PrefsUtils.initializeInstance(RuntimeEnvironment.getApplication());
        // The token comes from the server state's own login for MOBILE, so requests from the old
        // screens carry a session the server knows.
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token", server.state().login(MOBILE).accessToken);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.driverphone", MOBILE);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.driverusername", MOBILE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition before each round, so a condition that already holds costs no wait.
     * Each round idles the main looper and then sleeps 20 ms so network threads can move on. After
     * 15 s it fails and reports the latest toast, which often carries the screen's error message.
     */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the last reply posted, so assertions made just after see the settled
        // screen.
        idle();
    }

    /** Every text the screen shows, list rows included (as their adapters draw them). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree, so hidden labels never count
     * as shown.
     */
    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null) {
            out.add(((TextView) v).getText().toString());
        }
        // An expandable list's groups and children are drawn from its adapter with no view to
        // reuse. Unlike the AdapterView branch, this one does not return, so the list's attached
        // children are walked as well, and a text can appear twice.
        if (v instanceof ExpandableListView && ((ExpandableListView) v).getExpandableListAdapter() != null) {
            ExpandableListAdapter a = ((ExpandableListView) v).getExpandableListAdapter();
            for (int g = 0; g < a.getGroupCount(); g++) {
                collect(a.getGroupView(g, true, null, (ViewGroup) v), out);
                for (int c = 0; c < a.getChildrenCount(g); c++) {
                    // The last-child flag is true only for the final index; with three children it
                    // is true for c == 2.
                    collect(a.getChildView(g, c, c == a.getChildrenCount(g) - 1, null, (ViewGroup) v), out);
                }
            }
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                collect(a.getView(i, null, (ViewGroup) v), out);
            }
            // Returning here keeps the list's attached row views from being collected a second
            // time.
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * A substring match, so "1280.50" also matches a label like "¥1280.50".
     */
    static boolean shows(Activity a, String text) {
        for (String t : texts(a.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    boolean asked(String requestId) {
        for (String r : server.requests()) {
            // The trailing "&" makes the requestid match whole: looking for one id never matches a
            // longer id that starts with the same letters.
            if (r.contains("requestid=" + requestId + "&")) {
                return true;
            }
        }
        return false;
    }

    /** Starts the screen as its manifest entry allows and waits until it shows {@code text} from the reply to {@code requestId}. */
    <T extends Activity> T open(Class<T> screen, Intent extras, String requestId, String text) {
        // Built against the application context, since the screen is started on its own and not
        // from another activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup takes the screen through create, start, resume and becoming visible, so its first
        // request has been sent by the time this returns.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        // The request log is checked first, so a timeout names the step that did not happen: the
        // request was never sent, or the reply was never shown.
        waitFor(screen.getSimpleName() + " asking " + requestId, () -> asked(requestId));
        waitFor(screen.getSimpleName() + " showing " + text, () -> shows(a, text));
        return a;
    }

    /**
     * Reads the arguments as key and value pairs and ignores an odd final key; extras("id", "F2")
     * gives one extra, id=F2.
     */
    static Intent extras(String... kv) {
        Intent i = new Intent();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return i;
    }

    /**
     * Screens share one request log, so when two screens use the same requestid (bankList) the
     * second screen's request check is already met; its text wait still has to pass.
     */
    @Test
    public void walletScreens() {
        open(DriverMywalletActivity.class, null, "TBMyWallet", "1280.50");
        open(DriverSelectBankcardActivity.class, null, "TBGetCardsList", "中国建设银行");
        open(BankListActivity.class, null, "bankList", "中国农业银行");
        open(DriverBankListActivity.class, null, "bankList", "中国工商银行");
        open(DriverAccountManageActivity.class, null, "TBAccountManagement", "zhangsan_wx");
        open(NewRemainMoneyDetailActivity.class, null, "getRemainMoneyDetail", "2026年12月");
        open(GetMoneyScheduleActivity.class, extras("id", "F2"), "getMyWalletSchedule", "银行处理中");
        open(MyRedPacketActivity.class, null, "getMyRedPacket", "推荐奖励");
        open(IncomeListActivity.class, extras("rank", "1"), "TCRevenueCharts", "王五");
        open(PrizeRulesActivity.class, null, "TCRecommendationRules", "奖励50元");
        // Every seeded oldScores row has its month set to the current month, in yyyyMM form,
        // before the integral screen opens.
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        for (com.google.gson.JsonElement e : server.state().list("oldScores")) {
            e.getAsJsonObject().addProperty("month", month);
        }
        open(BrineVanIntegralActivity.class, null, "queryMyAssessmentPoint", "22.50");
    }

    @Test
    public void billScreens() {
        open(MyBillActivity.class, null, "getMyMonthAccInfo", "3200.00");
        open(MyBill2Activity.class, null, "getMyAccInfo", "YD20261201001");
        // settleId S1 with queryType 20 selects the settlement whose detail lists both waybills
        // checked here.
        ParticularsActivity p = open(ParticularsActivity.class, extras("settleId", "S1", "queryType", "20", "type", "20"),
                "getMyAccDetailInfo", "JS20261209001");
        assertTrue(shows(p, "YD20261203002"));

        // the invoice of a settlement waiting for it: confirming it marks it invoiced
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                        .putExtras(extras("settleId", "S1", "queryType", "20", "invoiceCode", "FP0009", "imagePath", ""))).setup().get();
        // The invoice screen is built with an empty imagePath, so the confirmation carries the
        // invoice code and no picture.
        invoice.findViewById(com.brinevan.driversec.activity.R.id.tv_sure).performClick();
        waitFor("invoice confirmed", invoice::isFinishing);
        // Both the result handed back and the server row move from 20 to 30, the invoiced state.
        assertEquals("30", shadowOf(invoice).getResultIntent().getStringExtra("queryType"));
        assertEquals("30", State.str(server.state().find("oldSettles", "settleId", "S1"), "status"));
    }

    /** A bill tab tapped while the first tab is still loading shows its own rows, not the first tab's reply. */
    @Test
    public void billTabTappedWhileLoadingShowsThatTab() {
        MyBill2Activity a;
        // While this thread holds the State lock the server's handlers wait on it, so the invoice
        // tab is tapped before the first tab's reply can arrive.
        synchronized (server.state()) { // the stand-in answers the first tab only after the tap
            a = Robolectric.buildActivity(MyBill2Activity.class).setup().get();
            a.findViewById(com.brinevan.driversec.activity.R.id.invoice).performClick();
        }
        // The lambda passed to waitFor needs an effectively final variable.
        final MyBill2Activity bill = a;
        waitFor("the billable settlement", () -> shows(bill, "2026-12-09"));
        // The first tab's waybill must not appear, even though its reply lands after the tap.
        assertTrue(!shows(bill, "YD20261201001"));
    }

    @Test
    public void waybillScreens() {
        open(MyWayBillActivity.class, null, "MyTranOrder", "热轧卷板 31.5吨");
        open(CarDetailActivity.class, extras("tranOrderId", "T1001", "loadingBillId", "L1001", "carStatus", "20"),
                "getTranOrderInfomy", "日照港");
        open(DriverOrderDetails.class, extras("waybillId", "YD20261216009", "grabOrderId", "YD20261216009"),
                "TBGrabOrderInfo", "2400.00");
        open(DriverGrabDetailsActivity.class, extras("planId", "P2001"), "getGrabDetail", "螺纹钢");
        open(AppointDetailsActivity.class, extras("appointId", "A3001"), "getAppointDetail", "淄博");
        open(MyAppointActivity.class, null, "myAppoint", "中厚板");
        open(FeiYongDetailsActivity.class, extras("waybillId", "YD20261215001", "loadingBilldId", "L1001"),
                "getThInfo", "31.5");
        open(PictureFandanActivity.class, null, "getFandanInfo", "2026-12-15");
    }

    /** A gross weight typed from its decimal point (".5") leaves the net empty until it is a number, then computes it. */
    @Test
    public void grossTypedFromItsDecimalPoint() {
        // Opening through the request and text waits means the order's weights are loaded before
        // any typing.
        CarDetailActivity a = open(CarDetailActivity.class, extras("tranOrderId", "T1001", "loadingBillId", "L1001", "carStatus", "20"),
                "getTranOrderInfomy", "日照港");
        TextView net = a.findViewById(com.brinevan.driversec.activity.R.id.et_net_weight);
        ((TextView) a.findViewById(com.brinevan.driversec.activity.R.id.et_car_weight)).setText("15");
        TextView gross = a.findViewById(com.brinevan.driversec.activity.R.id.et_all_weight);
        // A lone "." is not a number, so the net weight stays empty instead of the screen failing
        // on the parse.
        gross.setText(".");
        assertEquals("", net.getText().toString());
        // Net is gross minus tare: 45.5 - 15 = 30.5.
        gross.setText("45.5");
        assertEquals("30.5", net.getText().toString());
    }

    /** The order's scores still show once a status step has reloaded the order. */
    @Test
    public void scoresStayAfterAStatusStep() {
        CarDetailActivity a = open(CarDetailActivity.class, extras("tranOrderId", "T1001", "loadingBillId", "L1001", "carStatus", "20"),
                "getTranOrderInfomy", "日照港");
        // Waits until the screen has made at least three loads of the order, so a late startup
        // reply cannot overwrite the reload that follows the status step.
        waitFor("the loads at start", () -> server.requests().stream().filter(r -> r.contains("requestid=getTranOrderInfomy&")).count() >= 3);
        a.findViewById(com.brinevan.driversec.activity.R.id.tv_status_submit).performClick();
        waitFor("the reload", () -> shows(a, "下一步:电子返单"));
        // "5分" is the order's score, which must still be shown after the reload.
        assertTrue(shows(a, "5分"));
    }

    /** Tapping the first waybill of the plan tab opens that waybill's detail (the list has no header row). */
    @Test
    public void waybillRowOpensThatWaybill() {
        MyWayBillActivity a = open(MyWayBillActivity.class, null, "MyTranOrder", "热轧卷板 31.5吨");
        android.widget.ListView list = a.findViewById(com.brinevan.driversec.activity.R.id.list);
        // Position 0 is the first waybill only because the list has no header row; with a header,
        // position 0 would be the header.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue("the first row opens nothing", next != null);
        assertEquals(CarDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1001", next.getStringExtra("tranOrderId"));
        assertEquals("鲁L12345", next.getStringExtra("carName"));
    }

    /** Load-more shows the next page under the first one, each row once. */
    @Test
    public void fandanLoadMoreAddsTheNextPage() {
        // Ten more batches are added for MOBILE, one per day from the 1st to the 10th, with empty
        // picture lists, so the server holds more rows than the first page shows.
        for (int day = 1; day <= 10; day++) {
            com.google.gson.JsonObject b = new com.google.gson.JsonObject();
            b.addProperty("mobile", MOBILE);
            b.addProperty("time", String.format("2026-12-%02d 08:00", day));
            b.addProperty("uploadBatchId", "UBX" + day);
            b.add("picPathList", new com.google.gson.JsonArray());
            server.state().add("oldFandan", b);
        }
        PictureFandanActivity a = open(PictureFandanActivity.class, null, "getFandanInfo", "2026-12-15");
        android.widget.ListView list = a.findViewById(com.brinevan.driversec.activity.R.id.lv_upload);
        // Header and footer views, such as a load-more footer, are left out of the count, so 10
        // means ten data rows on the first page.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        a.onLoadMore();
        waitFor("page 2", () -> shows(a, "2026-12-01 08:00"));
        List<String> rows = texts(list);
        // From 10 rows to 11, so the second page adds exactly one row beyond the first page.
        assertEquals(11, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(rows.contains("2026-12-15 18:00"));
        // The row's text being found first and last at the same index means the row appears
        // exactly once.
        assertEquals(rows.indexOf("2026-12-01 08:00"), rows.lastIndexOf("2026-12-01 08:00"));
    }

    @Test
    public void vehicleAndDriverScreens() {
        // MyCarActivity shares activity_driver_my_car with the main MyCarActivityNew, whose list is a RecyclerView (see README)
        open(PlanDriverActivity.class, extras("driverId", "1", "id", "V1"), "getMyVehicle", "鲁L12345");

        // a row of the filtered list gives the driver to the vehicle that row shows
        PlanDriverActivity plan = open(PlanDriverActivity.class, extras("driverId", "D9", "id", "V1"), "getMyVehicle", "鲁L54321");
        ((TextView) plan.findViewById(com.brinevan.driversec.activity.R.id.mydriver_search)).setText("54321");
        android.widget.ListView cars = plan.findViewById(com.brinevan.driversec.activity.R.id.my_driver_listview);
        assertEquals(1, cars.getAdapter().getCount());
        // The click uses position 0 of the filtered adapter; the checks below require that it
        // assigns V2, the vehicle that row shows, and leaves V1 with its driver "1".
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);
        waitFor("driver changed", plan::isFinishing);
        assertEquals("D9", State.str(server.state().find("oldCars", "relationId", "V2"), "driverId"));
        assertEquals("1", State.str(server.state().find("oldCars", "relationId", "V1"), "driverId"));

        open(MyDriverActivity.class, null, "getMyDriverList", "李师傅");
        open(MyCommentActivity.class, null, "getMyComment", "准时送达");
        open(CertificationActivity.class, null, "getUserInfo", "钢联物流认证中心");
    }

    @Test
    public void costScreens() {
        open(CarExpensesActivity.class, null, "getCarExpense", "过路费");
        KeepAccountsActivity keep = open(KeepAccountsActivity.class, null, "getCostType", "过路费");
        android.widget.GridView types = keep.findViewById(com.brinevan.driversec.activity.R.id.gv_type);
        // Position 1 of the cost type grid must be "过路费", as the saved row's costName confirms
        // below.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        ((TextView) keep.findViewById(com.brinevan.driversec.activity.R.id.et_money)).setText("150");
        ((TextView) keep.findViewById(com.brinevan.driversec.activity.R.id.et_remark)).setText("日照 收费站");
        keep.findViewById(com.brinevan.driversec.activity.R.id.tv_save).performClick();
        // The remark "日照 收费站" is unique in the seed, so filtering on it finds exactly the saved
        // cost.
        waitFor("saved", () -> server.state().filter("oldCosts", o -> "日照 收费站".equals(State.str(o, "remark"))).size() == 1);
        com.google.gson.JsonObject cost = server.state().find("oldCosts", "remark", "日照 收费站");
        assertEquals("过路费", State.str(cost, "costName"));
        // Typed as "150", sent with two decimals.
        assertEquals("150.00", State.str(cost, "costMoney"));
        // the cost list shows it with the new total
        open(CarExpensesActivity.class, null, "getCarExpense", "1070.00");
    }

    /** The map screens: the waybill's route and the car list reach the stand-in and are drawn. */
    @Test
    public void mapScreens() {
        CarLocationActivity route = open(CarLocationActivity.class, extras("tranOrderId", "T1001", "loadingBillId", "L1001"),
                "getTranOrderInfomy", "地图");
        com.amap.api.maps2d.MapView map = route.findViewById(com.brinevan.driversec.activity.R.id.map);
        // The route screen counts as drawn only once the map holds at least one marker, not just
        // once the text "地图" is shown.
        waitFor("route drawn", () -> !map.getMap().getMapScreenMarkers().isEmpty());
        open(CarLocationDriveActivity.class, extras("number", "鲁L12345"), "getMyCar", "鲁L54321");
    }

    /** After the car list loads and "我的车辆" is tapped, the map holds the car's marker once. */
    @Test
    public void carMapKeepsOneCarMarker() {
        CarLocationDriveActivity a = open(CarLocationDriveActivity.class, extras("number", "鲁L12345"), "getMyCar", "鲁L54321");
        // The tap must not add a second marker for the same car beside the one drawn after the
        // list loaded.
        a.findViewById(com.brinevan.driversec.activity.R.id.rimButton1).performClick();
        idle();
        com.amap.api.maps2d.AMap map = ((com.amap.api.maps2d.SupportMapFragment) a.getSupportFragmentManager()
                .findFragmentById(com.brinevan.driversec.activity.R.id.map)).getMap();
        assertEquals(1, map.getMapScreenMarkers().size());
    }

    /** The route button pressed again after a route search that drew nothing. */
    @Test
    public void routeButtonPressedAgain() {
        // Sets the AMap services privacy show and agree flags so the route search can run;
        // agreement is withdrawn in finally so later tests do not inherit it.
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        try {
            CarLocationActivity route = open(CarLocationActivity.class, extras("tranOrderId", "T1001", "loadingBillId", "L1001"),
                    "getTranOrderInfomy", "地图");
            com.amap.api.maps2d.MapView map = route.findViewById(com.brinevan.driversec.activity.R.id.map);
            waitFor("order drawn", () -> !map.getMap().getMapScreenMarkers().isEmpty());
            View button = route.findViewById(com.brinevan.driversec.activity.R.id.tv_title_right);
            // Pressed twice with idles in between; the test only requires that the screen is still
            // running afterwards.
            button.performClick();
            idle();
            button.performClick();
            idle();
            assertTrue(!route.isFinishing());
        } finally {
            com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false);
        }
    }

    /** The return-slip weight typed on the fee screen is sent with the fees. */
    @Test
    public void feeDetailsSendTheReturnSlipWeight() {
        FeiYongDetailsActivity fee = open(FeiYongDetailsActivity.class, extras("waybillId", "YD20261215001", "loadingBilldId", "L1001"),
                "getThInfo", "31.5");
        ((TextView) fee.findViewById(com.brinevan.driversec.activity.R.id.tv_fandanliang_number)).setText("30.5");
        fee.findViewById(com.brinevan.driversec.activity.R.id.tv_feiyong_submit).performClick();
        waitFor("submitted", () -> asked("submitThInfo"));
        // The typed value must travel as the fdNo parameter of the submit request.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("requestid=submitThInfo&") && r.contains("&fdNo=30.5")));
    }

    /** Typing the phone number leaves the code button of the password screen usable. */
    @Test
    public void forgetPasswordCodeButtonAfterThePhone() {
        // Needs no reply; typing a full phone number alone must leave the code button enabled.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((TextView) forget.findViewById(com.brinevan.driversec.activity.R.id.et_account)).setText(MOBILE);
        assertTrue(forget.findViewById(com.brinevan.driversec.activity.R.id.bt_yzm).isEnabled());
    }

    /** The ranking left while it loads: its loading dialog goes with the screen. */
    @Test
    public void rankingLeftWhileItLoads() throws Exception {
        // Saved so finally can point later tests back at the StubServer.
        String backend = Config.DOMAIN;
        // an old API that has the request and has not answered yet
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Config.DOMAIN = "http://127.0.0.1:" + silent.getLocalPort();
            org.robolectric.android.controller.ActivityController<IncomeListActivity> c = Robolectric.buildActivity(IncomeListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), IncomeListActivity.class).putExtra("rank", "1")).setup();
            // The latest dialog is the loading dialog the screen showed while its request waits.
            android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Leaving the screen must also dismiss that dialog.
            c.pause().stop().destroy();
            assertFalse(loading.isShowing());
        } finally {
            // Restored before settling, so the late failed reply is handled here and not in a
            // later test.
            Config.DOMAIN = backend;
            com.brinevan.logistics.activity.impl.StartScreens.settle(); // the late reply lands in this test
        }
    }

    /** The account screen's tabs: tapping one leaves the other labels readable. */
    @Test
    public void accountTabsNotChosenStayReadable() {
        DriverAccountManageActivity accounts = open(DriverAccountManageActivity.class, null, "TBAccountManagement", "zhangsan_wx");
        accounts.findViewById(com.brinevan.driversec.activity.R.id.tv_weixin).performClick();
        // Opaque ARGB 0xFF333333, the dark grey the unchosen bank card tab must keep.
        assertEquals(0xFF333333, ((TextView) accounts.findViewById(com.brinevan.driversec.activity.R.id.tv_bankcard)).getCurrentTextColor());
    }

    /** A bank card row of the account screen opens the detail of that card. */
    @Test
    public void bankCardRowOpensThatCard() {
        // The cards come from the middle-office host, so that host is pointed at the server and
        // MoneyTestSupport's password login stores that session.
        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = server.baseUrl();
        com.brinevan.logistics.MoneyTestSupport.login(server, MOBILE, "abc123");
        DriverAccountManageActivity accounts = open(DriverAccountManageActivity.class, null, "TBAccountManagement", "zhangsan_wx");
        waitFor("the cards", () -> shows(accounts, "****5678"));
        // The first fragment is the bank card tab; its list holds the card rows.
        View bank = accounts.getSupportFragmentManager().getFragments().get(0).getView();
        android.widget.ListView cards = bank.findViewById(com.brinevan.driversec.activity.R.id.list);
        // Row 1 of the adapter is the card with driverBankId 50002, which the detail screen's
        // intent must carry.
        cards.getAdapter().getView(1, null, cards).performClick();
        Intent next = shadowOf(accounts).getNextStartedActivity();
        assertEquals(com.brinevan.logistics.activity.impl.bankcard.BankCardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("50002", next.getStringExtra("driverBankId"));
    }

    /** Actions change the old API's state: the WeChat account of the account screen, adding a car. */
    @Test
    public void actionsChangeServerState() {
        DriverAccountManageActivity accounts = open(DriverAccountManageActivity.class, null, "TBAccountManagement", "zhangsan_wx");
        View weixin = null;
        // The WeChat tab is found by fragment type, not by position, before its field is used.
        for (android.support.v4.app.Fragment f : accounts.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.brinevan.logistics.fragment.DriverMessageWeixinFragment) {
                weixin = f.getView();
            }
        }
        ((TextView) weixin.findViewById(com.brinevan.driversec.activity.R.id.et_weixin)).setText("zs_new_wx");
        weixin.findViewById(com.brinevan.driversec.activity.R.id.bt_affirm).performClick();
        waitFor("account changed", () -> "微信账号更改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The change must reach the server's wallet row for MOBILE, not only the toast.
        assertEquals("zs_new_wx", State.str(server.state().find("oldWallets", "mobile", MOBILE), "wNumber"));

        AddNewCarActivity add = Robolectric.buildActivity(AddNewCarActivity.class).setup().get();
        ((TextView) add.findViewById(com.brinevan.driversec.activity.R.id.et_car_number)).setText("鲁Q88888");
        ((TextView) add.findViewById(com.brinevan.driversec.activity.R.id.et_car_load)).setText("30");
        add.findViewById(com.brinevan.driversec.activity.R.id.tv_submit).performClick();
        waitFor("car added", add::isFinishing);
        // The load is typed as "30" and stored as "30".
        assertEquals("30", State.str(server.state().find("oldCars", "vehicleNum", "鲁Q88888"), "load"));

        // the same number again is refused with the server's message
        AddNewCarActivity again = Robolectric.buildActivity(AddNewCarActivity.class).setup().get();
        ((TextView) again.findViewById(com.brinevan.driversec.activity.R.id.et_car_number)).setText("鲁Q88888");
        again.findViewById(com.brinevan.driversec.activity.R.id.tv_submit).performClick();
        // The refusal text is the server's own message, shown as a toast, and the screen stays
        // open.
        waitFor("refused", () -> "该车辆已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }

    /** A waybill step with site photos and weighbridge weights (the loading screen of the waybill detail). */
    @Test
    public void waybillStepWithPhotoAndWeights() {
        // Loading bill L1001 of order T1001 with car state 20; the title and the other extras are
        // passed as the waybill detail would send them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadActivity.class)
                .putExtras(extras("title", "装车完成", "loadingBillId", "L1001", "carstate", "20", "isAdditional", "0",
                        "carId", "CAR1", "orderId", "T1001"));
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
        int R_submit = com.brinevan.driversec.activity.R.id.tv_submit;
        load.findViewById(R_submit).performClick();
        assertEquals("请拍摄现场照片", ShadowToast.getTextOfLatestToast()); // nothing is sent without a photo

        load.findViewById(com.brinevan.driversec.activity.R.id.liner_take_photo).performClick();
        // The photo step starts an activity for a result; a reply holding a bitmap in "data", the
        // form a camera thumbnail takes, is fed back.
        Intent shot = shadowOf(load).getNextStartedActivityForResult().intent;
        shadowOf(load).receiveResult(shot, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888)));
        ((TextView) load.findViewById(com.brinevan.driversec.activity.R.id.et_car_weight)).setText("15.2");
        ((TextView) load.findViewById(com.brinevan.driversec.activity.R.id.et_all_weight)).setText("46.7");
        ((TextView) load.findViewById(com.brinevan.driversec.activity.R.id.et_net_weight)).setText("31.5");
        // Net 31.5 is gross minus tare: 46.7 - 15.2.
        load.findViewById(R_submit).performClick();
        waitFor("submitted", load::isFinishing);
        assertEquals("31.5", shadowOf(load).getResultIntent().getStringExtra("netWeight"));

        com.google.gson.JsonObject order = server.state().find("oldOrders", "id", "T1001");
        com.google.gson.JsonObject car = order.getAsJsonArray("cars").get(0).getAsJsonObject();
        // The server moves the car from status 20 to 30 and keeps the net weight sent.
        assertEquals("30", State.str(car, "carStatus"));
        assertEquals("31.5", State.str(car, "netWeight"));
        // The uploaded photo's stored path must start with "old/pic/".
        assertTrue(State.str(order.getAsJsonObject("carStatusInfo"), "loadImg").startsWith("old/pic/"));
    }
}
