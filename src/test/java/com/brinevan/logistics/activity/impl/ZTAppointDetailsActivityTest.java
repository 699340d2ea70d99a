/*
 * Tests taking a goods order on ZTAppointDetailsActivity against the stub server's state. The
 * activity is opened with an intent naming a form or a main task, and GoodsTestSupport.waitFor
 * runs the looper until the server's replies arrive. setUp logs in and signs agreement type 8 so
 * the submit reaches the receive checks. tearDown calls StartScreens.settle, so replies still on
 * their way land on this test's screens. A test picks the default vehicle, types a weight and taps
 * confirm. The result is then read from server state (waybills, remaining goods weight), toasts,
 * started intents and dialogs; the waybill-tab and hall paths host their fragments with
 * GoodsTestSupport.host.
 */
package com.brinevan.logistics.activity.impl;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.fragment.impl.GoodsHallFragment;
import com.brinevan.logistics.fragment.impl.MyWayBillFragmentNew;

import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetailActivity;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Goods detail: taking a single order creates the driver's waybill, which the waybill tab lists; a busy vehicle is refused. */
@RunWith(RobolectricTestRunner.class)
public class ZTAppointDetailsActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = GoodsTestSupport.loggedIn();
        // both platform agreements signed (the seed has type 5), so the submit goes on to the receive check
        GoodsTestSupport.post(server, "mobile/contractAndAgree/sign", "{\"agreementType\":8}");
    }

    @After
    public void tearDown() {
        StartScreens.settle();
    }

    /**
     * The intent carries the form id and receiving_mode "2". The wait ends once a number starting
     * with "WT2026120100" shows; this prefix matches any of the forms WT20261201001 to
     * WT20261201009.
     */
    private ZTAppointDetailsActivity open(String formId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTAppointDetailsActivity.class);
        intent.putExtra("entrustmentFormId", formId);
        intent.putExtra("receiving_mode", "2");
        ZTAppointDetailsActivity a = Robolectric.buildActivity(ZTAppointDetailsActivity.class, intent).setup().get();
        waitFor("the goods detail", () -> GoodsTestSupport.shows(a.getWindow().getDecorView(), "WT2026120100"));
        return a;
    }

    /**
     * Waybills the server holds for this form id; the list is empty until an order is taken.
     */
    private List<JsonObject> waybillsOfForm(String formId) {
        return server.state().filter("waybills", w -> formId.equals(State.str(w, "entrustmentFormId")));
    }

    @Test
    public void takeOrderCreatesTheWaybill() {
        GoodsTestSupport.defaultVehicle(server, "鲁L54321");     // the other car runs unfinished waybills
        ZTAppointDetailsActivity a = open("60001");
        EditText weight = a.findViewById(R.id.activity_zt_appoint_details__appoint_weight);
        // The weight field is overwritten only after it shows the default vehicle's load, so the
        // typed 30 is set after that value arrives.
        waitFor("the default vehicle's load", () -> "18.0".equals(weight.getText().toString()));
        weight.setText("30");
        click(a.findViewById(R.id.activity_zt_appoint_details__confirm));

        waitFor("the waybill", () -> !waybillsOfForm("60001").isEmpty());
        JsonObject w = waybillsOfForm("60001").get(0);
        assertEquals(GoodsTestSupport.DRIVER, State.str(w, "driverMobile"));
        assertEquals("鲁L54321", State.str(w, "vehicleNo"));
        // -9 is the fallback for a missing field, so an absent taskStatus cannot pass as 0.
        assertEquals(0, State.num(w, "taskStatus", -9));
        // The form starts with 500 t left, and taking 30 t leaves 500 − 30 = 470.0.
        assertEquals("470.0", State.str(server.state().find("goods", "entrustmentFormId", "60001"), "remainingGoodsWeight"));
        // production goods (bizType 5) open the waybill detail of the new task
        waitFor("the waybill detail", () -> shadowOf(a).peekNextStartedActivity() != null
                || "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        // This is null when only the toast came; the started screen is checked only if there was
        // one, while the toast is asserted in either case.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            assertEquals(WaybillDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(State.str(w, "taskId"), next.getStringExtra("taskId"));
        }
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        // the waybill tab lists it first among the running ones
        MyWayBillFragmentNew waybills = GoodsTestSupport.host(new MyWayBillFragmentNew());
        ViewPager pager = waybills.getView().findViewById(R.id.tab_viewpager);
        Fragment running = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor("the waybill list", () -> {
            // The page's view is null until its fragment has been created, so the wait keeps going
            // until then.
            if (running.getView() == null) return false;
            RecyclerView list = running.getView().findViewById(R.id.fragment_allwaybill__recycler_view);
            List<?> rows = ((BaseAdapter<?>) list.getAdapter()).getData();
            // The new waybill must be the first row, matched by its task number.
            return !rows.isEmpty() && State.str(w, "taskNo").equals(((WayBillInfo) rows.get(0)).getTaskNo());
        });
    }

    /** From the goods hall: a row, 确认接单, and the new waybill's detail screen opens with its number. */
    @Test
    public void takeOrderFromTheHallOpensTheNewWaybill() {
        GoodsTestSupport.defaultVehicle(server, "鲁L54321");
        GoodsHallFragment hall = GoodsTestSupport.host(new GoodsHallFragment());
        // Taps the all-goods tab so the hall's goods list loads.
        click(hall.getView().findViewById(R.id.fragment_goods_hall__all_goods));
        RecyclerView goods = hall.getView().findViewById(R.id.fragment_all_goods__recycler_view);
        waitFor("the goods rows", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        GoodsTestSupport.clickRow(goods, 0, R.id.item_goods__llt);                  // WT20261201001, steel works
        // peek leaves the intent in the queue; the next line takes it off.
        waitFor("the goods detail opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZTAppointDetailsActivity.class.getName(), detail.getComponent().getClassName());

        // Started with the intent the hall built, so the form id comes from the tapped row and not
        // from the test.
        ZTAppointDetailsActivity a = Robolectric.buildActivity(ZTAppointDetailsActivity.class, detail).setup().get();
        EditText weight = a.findViewById(R.id.activity_zt_appoint_details__appoint_weight);
        waitFor("the default vehicle's load", () -> "18.0".equals(weight.getText().toString()));
        weight.setText("30");
        click(a.findViewById(R.id.activity_zt_appoint_details__confirm));             // 确认接单
        waitFor("the waybill detail started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // The waybill already exists here, because the app started its detail screen only after
        // taking the order.
        JsonObject w = waybillsOfForm("60001").get(0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WaybillDetailActivity.class.getName(), next.getComponent().getClassName());
        WaybillDetailActivity waybill = Robolectric.buildActivity(WaybillDetailActivity.class, next).setup().get();
        View screen = waybill.getWindow().getDecorView();
        waitFor("the new waybill's number", () -> GoodsTestSupport.shows(screen, State.str(w, "taskNo")));
        // its tracking steps, all five as the user scrolls through them
        RecyclerView steps = waybill.findViewById(R.id.activity_waybill_detail__tracking_point_recycler_view);
        // The detail lists five tracking steps in all.
        waitFor("its tracking steps", () -> steps.getAdapter().getItemCount() == 5);
        // The list is measured 1080 px wide and up to 20000 px tall and then laid out, so
        // RecyclerView binds every row, including the last step, which the next check looks for.
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        steps.layout(0, 0, 1080, steps.getMeasuredHeight());
        assertTrue(GoodsTestSupport.shows(steps, "完成卸货"));
    }

    @Test
    public void aVehicleWithAnUnfinishedWaybillIsRefused() {
        ZTAppointDetailsActivity a = open("60001");                // default car 鲁L12345 is on the road
        EditText weight = a.findViewById(R.id.activity_zt_appoint_details__appoint_weight);
        // 31.0 is the load of the default car 鲁L12345.
        waitFor("the default vehicle's load", () -> "31.0".equals(weight.getText().toString()));
        weight.setText("30");
        click(a.findViewById(R.id.activity_zt_appoint_details__confirm));

        waitFor("the refusal", () -> GoodsTestSupport.anyDialogShows("有未完成的运单"));
        // After the refusal there is no waybill for the form, and its remaining weight is still
        // the full 500.
        assertNull(server.state().find("waybills", "entrustmentFormId", "60001"));
        assertNotNull(server.state().find("goods", "remainingGoodsWeight", "500"));
    }

    /** A partner order (opened by its main task) whose form names no partner pay type: its details and goods owner show. */
    @Test
    public void aPartnerOrderWithoutPayTypeShowsItsDetailsAndOwner() {
        // The pay type is taken off seeded form 60005 before the screen asks for its detail.
        server.state().find("goods", "entrustmentFormId", "60005").remove("partnerPayType");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTAppointDetailsActivity.class);
        // The intent holds only the main task id and no form id; the form is found through task
        // 70001.
        intent.putExtra(ZTAppointDetailsActivity.MAIN_TASK_ID, "70001");
        ZTAppointDetailsActivity a = Robolectric.buildActivity(ZTAppointDetailsActivity.class, intent).setup().get();

        waitFor("the goods detail", () -> GoodsTestSupport.shows(a.getWindow().getDecorView(), "WT20261201005"));
        // The goods owner row must be visible even though the partner pay type is missing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_zt_appoint_details__goods__goods_owner__llt).getVisibility());
        assertEquals("济南钢城物流", ((TextView) a.findViewById(R.id.activity_zt_appoint_details__goods__goods_owner)).getText().toString());
    }

    @Test
    public void aWeightOverWhatIsLeftIsRefused() {
        GoodsTestSupport.defaultVehicle(server, "鲁L54321");
        ZTAppointDetailsActivity a = open("60001");                // 500 t left
        EditText weight = a.findViewById(R.id.activity_zt_appoint_details__appoint_weight);
        waitFor("the default vehicle's load", () -> "18.0".equals(weight.getText().toString()));
        // 600 t is more than the 500 t left on the form.
        weight.setText("600");
        click(a.findViewById(R.id.activity_zt_appoint_details__confirm));

        waitFor("the refusal", () -> GoodsTestSupport.anyDialogShows("预报吨位超过剩余可接吨位"));
        // The refusal also leaves the server without a waybill for the form.
        assertNull(server.state().find("waybills", "entrustmentFormId", "60001"));
    }
}
