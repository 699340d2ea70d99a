/*
 * Drives the 我的运单 fragment and the screens it opens against a stub waybill server. setUp logs in,
 * starts a bare host activity and adds the fragment synchronously, so its view pager exists when
 * each test begins; tearDown closes the screens that were started. rows reads a page's adapter and
 * shortens each task number to its last three digits. row lays the list out and returns the item
 * view for one task. click advances the clock past the double-tap guard, taps, and returns the
 * activity intent the tap produced. The tests cover the rows on each status tab, the event that
 * returns to the running tab, the detail screen each kind of waybill opens, the appeal link, and
 * cancelling a waybill end to end.
 */
package com.brinevan.logistics.fragment.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.activity.impl.waybill.MultWaybillDetailActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillCancel_Activity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetailActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_PurchActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_SaleActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.event.WaybillEvent;
import com.btsteel.driversec.activity.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The "我的运单" tab: each list tab shows the driver's waybills of its statuses from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyWayBillFragmentNewTest {

    private StubServer server;
    private MyWayBillFragmentNew fragment;

    @Before
    public void setUp() {
        server = WaybillTestSupport.server();
        // Login is applied to the server just created, before any screen starts, so the first list
        // request already runs as the driver.
        WaybillTestSupport.loggedIn(server);
        AppCompatActivity host = WaybillTestSupport.start(WaybillTestSupport.Host.class, new Intent());
        fragment = new MyWayBillFragmentNew();
        // commitNow runs the transaction immediately, so fragment.getView() can be used as soon as
        // setUp returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        WaybillTestSupport.closeAll();
    }

    private ViewPager pager() {
        return fragment.getView().findViewById(R.id.tab_viewpager);
    }

    /** Task numbers (last three digits) of the rows the page's list shows. */
    private List<String> rows(int page) {
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(page);
        // A page the pager has not built yet has no view; an empty list lets the waitUntil check
        // fail instead of throwing.
        if (f.getView() == null) return new ArrayList<>();
        RecyclerView list = f.getView().findViewById(R.id.fragment_allwaybill__recycler_view);
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseAdapter<?>) list.getAdapter()).getData()) {
            String no = ((WayBillInfo) o).getTaskNo();
            // Only the last three characters are kept, so a task number ending in 011 is reported
            // as "011"; a task number shorter than three characters would throw here.
            out.add(no.substring(no.length() - 3));
        }
        return out;
    }

    private void expect(int page, String... taskNos) {
        List<String> want = Arrays.asList(taskNos);
        WaybillTestSupport.waitUntil("page " + page + " shows " + want, () -> want.equals(rows(page)));
        // Repeating the comparison with assertEquals makes a mismatch report the expected and
        // actual lists.
        assertEquals(want, rows(page));
    }

    @Test
    public void eachTabListsTheWaybillsOfItsStatuses() {
        // the screen opens on 进行中 (statuses 0-4), newest first; the group (串单) is one row
        expect(1, "011", "006", "005", "004", "003", "002", "001", "016", "014", "013");
        // Passing false switches pages without a smooth scroll, so the target page is current
        // straight away.
        pager().setCurrentItem(2, false);
        expect(2, "007");                 // 待确认
        pager().setCurrentItem(3, false);
        expect(3, "008", "010");          // 已完成
        pager().setCurrentItem(4, false);
        // 010 is expected both here and on 已完成, so one waybill can show on more than one page.
        expect(4, "010");                 // 异常单
        pager().setCurrentItem(6, false);
        expect(6, "009");                 // 已取消
    }

    /** A taken or grabbed order (the main screen posts WaybillEvent 1 or 0) opens 进行中, whichever tab was shown. */
    @Test
    public void aTakenOrderOpensTheRunningTab() {
        expect(1, "011", "006", "005", "004", "003", "002", "001", "016", "014", "013");
        pager().setCurrentItem(3, false);
        expect(3, "008", "010");
        EventBus.getDefault().post(new WaybillEvent(1));
        // Idling the main looper lets the event's handling finish before the current page is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 is 进行中; the event has to bring the pager back there from 已完成.
        assertEquals(1, pager().getCurrentItem());
        expect(1, "011", "006", "005", "004", "003", "002", "001", "016", "014", "013");
    }

    /** The row of the list on the page whose task number ends with the given digits. */
    private View row(int page, String taskNo) {
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(page);
        RecyclerView list = f.getView().findViewById(R.id.fragment_allwaybill__recycler_view);
        // The index in rows equals the adapter position, because rows walks the adapter data in
        // order.
        int i = rows(page).indexOf(taskNo);
        assertTrue(taskNo + " listed", i >= 0);
        // RecyclerView creates view holders only during layout, so the list is measured 1080 wide
        // with up to 20000 of height and then laid out; without this,
        // findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull(holder);
        return holder.itemView;
    }

    private Intent click(View v) {
        // a second tap within 500 ms is dropped on purpose (AppUtils.isFastDoubleClick)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the tap started no activity, which the tests use to check that some
        // rows open nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A 钢采 waybill whose latest gate booking names a gate the waybill doesn't list still opens. */
    @Test
    public void aPurchaseWaybillBookedAtAnUnlistedGateOpens() {
        com.google.gson.JsonObject booking = new com.google.gson.JsonObject();
        // The booking goes onto waybill 500003, which is the row shown as 003 because rows keeps
        // the last three digits of the task number.
        booking.addProperty("groupId", "929999");
        booking.addProperty("review", 1);
        server.state().find("waybills", "taskId", "500003").getAsJsonArray("appointmentDTOList").add(booking);
        expect(1, "011", "006", "005", "004", "003", "002", "001", "016", "014", "013");
        Intent intent = click(row(1, "003").findViewById(R.id.item_mywaybill__llt));
        android.app.Activity detail = WaybillTestSupport.start(WaybillDetail_PurchActivity.class, intent);
        WaybillTestSupport.waitUntil("003 shows its places", () -> "日照钢铁一号库".equals(
                text(detail, R.id.layout_load_place_and_unload_place__load_place__short_address)));
        // The clock is advanced once more after the detail shows, so work the screen scheduled
        // with a delay runs before tearDown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Tapping a running waybill opens the detail screen of its kind, which then shows it. */
    @Test
    public void rowsOpenTheDetailScreenOfTheirKind() {
        expect(1, "011", "006", "005", "004", "003", "002", "001", "016", "014", "013");
        // Each pair links a row of page 1 to the activity class its tap must start; the loop then
        // starts that class with the captured intent and waits for the load place.
        Object[][] cases = {
                {"001", WaybillDetail_NormalActivity.class},        // bizType 1
                {"002", WaybillDetail_NormalActivity_NewFlow.class}, // bizType 1, new flow (taskFlowMode 2)
                {"003", WaybillDetail_PurchActivity.class},         // 钢采
                {"004", WaybillDetail_SaleActivity.class},          // 销售
                {"005", WaybillDetailActivity.class},               // bizType 5
        };
        for (Object[] c : cases) {
            Intent intent = click(row(1, (String) c[0]).findViewById(R.id.item_mywaybill__llt));
            assertNotNull("row " + c[0] + " opens a screen", intent);
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            // The intent captured from the row is passed on as is, so the detail screen starts
            // with exactly the extras the list supplied.
            android.app.Activity detail = WaybillTestSupport.start((Class<? extends android.app.Activity>) c[1], intent);
            WaybillTestSupport.waitUntil(c[0] + " shows its places", () -> "日照钢铁一号库".equals(
                    text(detail, R.id.layout_load_place_and_unload_place__load_place__short_address)));
        }
        // the group row opens the group (串单) screen
        Intent group = click(row(1, "011").findViewById(R.id.item_mywaybill__task_group__llt));
        assertEquals(MultWaybillDetailActivity.class.getName(), group.getComponent().getClassName());
        // 0 is the default when the extra is absent, so this also fails if no group id was sent.
        assertEquals(600001L, group.getLongExtra("taskGroupId", 0));
        MultWaybillDetailActivity mult = WaybillTestSupport.start(MultWaybillDetailActivity.class, group);
        WaybillTestSupport.waitUntil("group shown", () -> "主运单号：PZ202412160001".equals(
                text(mult, R.id.activity_mult_waybill_detail__task_group_no)));
        RecyclerView subs = mult.findViewById(R.id.activity_mult_waybill_detail__recycler_view);
        WaybillTestSupport.waitUntil("its two waybills", () -> subs.getAdapter() != null && subs.getAdapter().getItemCount() == 2);
        // a 台班 waybill and one not yet taken open nothing
        assertNull(click(row(1, "013").findViewById(R.id.item_mywaybill__llt)));
        assertNull(click(row(1, "006").findViewById(R.id.item_mywaybill__llt)));
    }

    /** A purchase measure setting that is neither off nor on (status 1, value "2") counts as off: the 钢采 detail still loads. */
    @Test
    public void aPurchaseWaybillOpensWhenItsMeasureSettingIsNeitherOnNorOff() {
        // The setting is added to the server's cnf list before the list loads, so it is already
        // there when row 003 opens its detail screen.
        server.state().add("cnf", new com.google.gson.Gson().fromJson(
                "{cmpCode:'purchJParam',cnfCode:'purchJGuid',cnfValue:'2',status:1}", com.google.gson.JsonObject.class));
        expect(1, "011", "006", "005", "004", "003", "002", "001", "016", "014", "013");
        WaybillDetail_PurchActivity detail = WaybillTestSupport.start(WaybillDetail_PurchActivity.class,
                click(row(1, "003").findViewById(R.id.item_mywaybill__llt)));
        WaybillTestSupport.waitUntil("003 shows its places", () -> "日照钢铁一号库".equals(
                text(detail, R.id.layout_load_place_and_unload_place__load_place__short_address)));
    }

    /** A finished waybill with abnormal records shows 申诉, which opens its records; one without shows none. */
    @Test
    public void aWaybillWithAbnormalRecordsOffersAnAppeal() {
        expect(1, "011", "006", "005", "004", "003", "002", "001", "016", "014", "013");
        pager().setCurrentItem(3, false);
        expect(3, "008", "010");                                    // 已完成; only 010 has records
        // 008 has no abnormal records, so its appeal link is GONE rather than merely invisible.
        assertEquals(View.GONE, row(3, "008").findViewById(R.id.item_mywaybill__to_appeal).getVisibility());
        View appeal = row(3, "010").findViewById(R.id.item_mywaybill__to_appeal);
        assertEquals(View.VISIBLE, appeal.getVisibility());
        Intent intent = click(appeal);
        // The appeal link must start AbnormalListActivity, which is then run with that intent and
        // expected to list the waybill's two records.
        assertEquals(com.brinevan.logistics.activity.impl.abnormal.AbnormalListActivity.class.getName(), intent.getComponent().getClassName());
        android.app.Activity list = WaybillTestSupport.start(com.brinevan.logistics.activity.impl.abnormal.AbnormalListActivity.class, intent);
        RecyclerView records = list.findViewById(R.id.activity_abnormal_list__recycler_view);
        WaybillTestSupport.waitUntil("its two records", () -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2);
    }

    /** Cancel from the list: confirm, pick a reason on the cancel screen, and the waybill is cancelled. */
    @Test
    public void cancelsAWaybillFromTheList() {
        expect(1, "011", "006", "005", "004", "003", "002", "001", "016", "014", "013");
        click(row(1, "001").findViewById(R.id.item_mywaybill__cancel));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定取消运单", shadowOf(confirm).getMessage().toString());
        // Only the positive button leads on; idling the looper afterwards lets the resulting
        // activity start before it is read.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WaybillCancel_Activity.class.getName(), intent.getComponent().getClassName());

        WaybillCancel_Activity cancel = WaybillTestSupport.start(WaybillCancel_Activity.class, intent);
        RadioGroup reasons = cancel.findViewById(R.id.activity_waybill_cancel__radio_group);
        // Seven reason buttons are expected; the first is chosen by checking it through its id.
        WaybillTestSupport.waitUntil("reasons shown", () -> reasons.getChildCount() == 7);
        reasons.check(reasons.getChildAt(0).getId());              // 车辆故障
        // The reason is saved before commit is tapped, and the test waits for the cancel screen to
        // finish before reading server state.
        click(cancel.findViewById(R.id.activity_waybill_cancel__save));
        click(cancel.findViewById(R.id.activity_waybill_cancel__waybill_cancel_commit));
        WaybillTestSupport.waitUntil("cancel screen closes", cancel::isFinishing);

        // Waybill 500001 is row 001; its taskStatus of -1 and the saved reason are what the cancel
        // request must leave on the server.
        assertEquals(-1, server.state().find("waybills", "taskId", "500001").get("taskStatus").getAsInt());
        assertEquals("车辆故障", server.state().find("waybills", "taskId", "500001").get("cancelReason").getAsString());
        pager().setCurrentItem(6, false);
        // The cancelled waybill now shows ahead of 009 on page 6.
        expect(6, "001", "009");                                    // 已取消 now lists it
    }

    /** A reason that needs no description stays submittable after the driver types a description and clears it again. */
    @Test
    public void cancelStaysSubmittableAfterClearingTheDescription() {
        // The cancel screen is started directly, with a task id and an empty selectTab, without
        // going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaybillCancel_Activity.class)
                .putExtra("taskId", "500001").putExtra("selectTab", "");
        WaybillCancel_Activity cancel = WaybillTestSupport.start(WaybillCancel_Activity.class, intent);
        RadioGroup reasons = cancel.findViewById(R.id.activity_waybill_cancel__radio_group);
        WaybillTestSupport.waitUntil("reasons shown", () -> reasons.getChildCount() == 7);
        reasons.check(reasons.getChildAt(0).getId());              // 车辆故障
        WaybillTestSupport.click(cancel.findViewById(R.id.activity_waybill_cancel__save));
        TextView desc = cancel.findViewById(R.id.activity_waybill_cancel__et_cancelReasonDesc);
        // Typing and then clearing the description leaves the field empty again, and commit has to
        // stay clickable after that.
        desc.setText("x");
        desc.setText("");
        View commit = cancel.findViewById(R.id.activity_waybill_cancel__waybill_cancel_commit);
        // The button state is checked before the tap, so a failure points at the button and not
        // only at the screen not closing.
        assertTrue(commit.isClickable());
        WaybillTestSupport.click(commit);
        WaybillTestSupport.waitUntil("cancel screen closes", cancel::isFinishing);
        assertEquals(-1, server.state().find("waybills", "taskId", "500001").get("taskStatus").getAsInt());
    }
}
