/*
 * Robolectric tests for the bizType 5 waybill detail screen and the screens it starts: out-gate
 * code application and detail, gate appointment change, factory booking, sign-in and the
 * epidemic-form check. Each test runs with a stub server, a logged-in driver, granted location
 * permissions and a fixed position, and opens waybill 500005 through open(), which returns only
 * once the loading place is shown. Tests seed or alter the server's stored state before or during
 * a flow, drive buttons, dialogs and popups, then check both the visible buttons and what the
 * server stored. Helpers find shown dialogs by a field they contain or by a text, searching the
 * newest first.
 */
package com.brinevan.logistics.activity.impl.waybill;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.click;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.text;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** The steel-works waybill (bizType 5): out-gate code and gate appointment from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class WaybillDetailActivityTest {

    /**
     * Stub server for the current test; waybill() and state() read and edit its stored data
     * directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = WaybillTestSupport.server();
        WaybillTestSupport.loggedIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WaybillTestSupport.locateAt(35.1221, 119.3182);
    }

    @After
    public void tearDown() {
        WaybillTestSupport.closeAll();
    }

    /** As the waybill list opens a bizType-5 row. */
    private WaybillDetailActivity open(String taskId) {
        // The extras are tab 20, plate 鲁L12345 and the taskId; the plate is later expected on the
        // out-gate card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaybillDetailActivity.class);
        intent.putExtra("selectTab", "20");
        intent.putExtra("vehicleNum", "鲁L12345");
        intent.putExtra("taskId", taskId);
        WaybillDetailActivity a = WaybillTestSupport.start(WaybillDetailActivity.class, intent);
        // Returns only after the loading place short address appears, so callers start from a
        // rendered detail.
        waitUntil("detail shown", () -> "日照钢铁一号库".equals(text(a, R.id.layout_load_place_and_unload_place__load_place__short_address)));
        return a;
    }

    /**
     * Returns the stored waybill object itself, so edits made to it show up in later server
     * replies, as the FH0001 check below relies on.
     */
    private JsonObject waybill(String taskId) {
        return server.state().find("waybills", "taskId", taskId);
    }

    /** A loaded waybill: pick its work orders, apply, and the out-gate code can be viewed. */
    @Test
    public void appliesForAnOutGateCodeAndViewsIt() {
        WaybillDetailActivity a = open("500005");
        View apply = a.findViewById(R.id.activity_waybill_detail__apply_out_gate_code);
        waitUntil("apply button", () -> apply.getVisibility() == View.VISIBLE);
        // click yields the intent the tap started; it is checked here and then launched by hand.
        Intent intent = click(apply);
        assertEquals(ApplyOutGateCodeActivity.class.getName(), intent.getComponent().getClassName());

        ApplyOutGateCodeActivity orders = WaybillTestSupport.start(ApplyOutGateCodeActivity.class, intent);
        RecyclerView list = orders.findViewById(R.id.activity_apply_out_gate_code__recycler_view);
        waitUntil("work orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(WaybillTestSupport.row(list, 0).findViewById(R.id.item_job_number__llt));     // ZY0001
        click(orders.findViewById(R.id.activity_apply_out_gate_code__confirm));
        waitUntil("applied", orders::isFinishing);
        // Applying stores the chosen number in the waybill's loadNos and links job ZY0001 back to
        // 500005.
        assertEquals("[\"ZY0001\"]", waybill("500005").get("loadNos").toString());
        assertEquals("500005", State.str(server.state().find("jobNumbers", "loadno", "ZY0001"), "taskId"));

        View detail = a.findViewById(R.id.activity_waybill_detail__out_gate_code_detail);
        waitUntil("detail button", () -> detail.getVisibility() == View.VISIBLE);
        Intent show = click(detail);
        assertEquals(OutGateCodeDetailActivity.class.getName(), show.getComponent().getClassName());
        // The delivery note number is put on the stored card after the code exists and before the
        // card screen opens, so the screen must show a value fetched when it loads.
        waybill("500005").getAsJsonObject("elecCard").addProperty("fhdh", "FH0001");     // the delivery note number
        OutGateCodeDetailActivity card = WaybillTestSupport.start(OutGateCodeDetailActivity.class, show);
        // The card number is read from the stored card, to compare with what the screen shows.
        String no = State.str(waybill("500005").getAsJsonObject("elecCard"), "cpcmzbh");
        waitUntil("card shown", () -> no.equals(text(card, R.id.activity_out_gate_code_detail__CPCMZBH)));
        assertEquals("鲁L12345", text(card, R.id.activity_out_gate_code_detail__CPH));
        assertEquals("FH0001", text(card, R.id.activity_out_gate_code_detail__FHDH));
    }

    /** A work order already on another waybill is refused and marked in the list. */
    @Test
    public void aWorkOrderOfAnotherWaybillIsRefused() {
        // With elecStatus 0 and ZY0002 already on 500004, the list is expected to hold a single
        // work order.
        waybill("500005").addProperty("elecStatus", 0);
        server.state().find("jobNumbers", "loadno", "ZY0002").addProperty("taskId", "500004");
        WaybillDetailActivity a = open("500005");
        View apply = a.findViewById(R.id.activity_waybill_detail__apply_out_gate_code);
        waitUntil("apply button", () -> apply.getVisibility() == View.VISIBLE);
        ApplyOutGateCodeActivity orders = WaybillTestSupport.start(ApplyOutGateCodeActivity.class, click(apply));
        RecyclerView list = orders.findViewById(R.id.activity_apply_out_gate_code__recycler_view);
        waitUntil("work orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // ZY0002 was taken meanwhile by another waybill: the server answers 8001 with the failures
        server.state().find("jobNumbers", "loadno", "ZY0001").addProperty("taskId", "500004");
        // The row's error text must appear while the screen stays open and no elecCard is written.
        click(WaybillTestSupport.row(list, 0).findViewById(R.id.item_job_number__llt));
        click(orders.findViewById(R.id.activity_apply_out_gate_code__confirm));
        waitUntil("failure shown", () -> "作业号已被其他运单使用".equals(((android.widget.TextView)
                WaybillTestSupport.row(list, 0).findViewById(R.id.item_job_number__error_message)).getText().toString()));
        assertEquals(false, orders.isFinishing());
        assertEquals(false, waybill("500005").has("elecCard"));
    }

    /** A works measure setting that is neither off nor on (status 1, value "2") counts as off: the detail still loads. */
    @Test
    public void theDetailLoadsWhenTheMeasureSettingIsNeitherOnNorOff() {
        // Seeds the works setting row before the screen opens, so the detail's first load sees it.
        server.state().add("cnf", new com.google.gson.Gson().fromJson(
                "{cmpCode:'innerParam',cnfCode:'innerGuid',cnfValue:'2',status:1}", JsonObject.class));
        open("500005");                                     // waits until the detail is shown
    }

    /** The appointment's gates can be changed before entering: the new gates become the appointment, to be reviewed. */
    @Test
    public void changesTheGateAppointment() {
        WaybillDetailActivity a = open("500005");
        View change = a.findViewById(R.id.activity_waybill_detail__change_appoint);
        waitUntil("change button", () -> change.getVisibility() == View.VISIBLE);
        Intent intent = click(change);
        assertEquals(com.brinevan.logistics.activity.impl.gate.ChangeAppointActivity.class.getName(), intent.getComponent().getClassName());

        com.brinevan.logistics.activity.impl.gate.ChangeAppointActivity screen =
                WaybillTestSupport.start(com.brinevan.logistics.activity.impl.gate.ChangeAppointActivity.class, intent);
        assertEquals("东门", text(screen, R.id.activity_change_appoint__into_gate));
        // Waits for two queryWarePointBox requests, then idles the main looper so their replies
        // are applied before the gate row is tapped.
        waitUntil("gates loaded", () -> server.requests().stream().filter(r -> r.endsWith("queryWarePointBox")).count() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(screen.findViewById(R.id.activity_change_appoint__into_gate__rlt));
        // The gate choices appear in a popup, taken from Robolectric's record of the latest popup
        // window; it must list four gates.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView gates = popup.getContentView().findViewById(R.id.lv_car_list);
        waitUntil("gate list", () -> gates.getAdapter() != null && gates.getAdapter().getItemCount() == 4);
        click(WaybillTestSupport.row(gates, 1).findViewById(R.id.item_content__content));  // 西门
        // The choice shows on the screen at once, before anything is saved.
        assertEquals("西门", text(screen, R.id.activity_change_appoint__into_gate));
        click(screen.findViewById(R.id.activity_change_appoint__confirm));
        waitUntil("saved", screen::isFinishing);

        // Only the in-gate changes: the out-gate stays 北门 and review is 0.
        JsonObject appoint = waybill("500005").getAsJsonArray("appointmentDTOList").get(0).getAsJsonObject();
        assertEquals("西门", State.str(appoint, "inGate"));
        assertEquals("北门", State.str(appoint, "outGate"));
        assertEquals(0, State.num(appoint, "review", -1));
    }

    /** 500005 booked to unload at the works and waiting to sign in (appointment status 0), its screen offering 签到. */
    private WaybillDetailActivity waitingToSignIn() {
        JsonObject w = waybill("500005");
        // A sampling point, an empty batchStat and appointment status 0 are seeded before the
        // screen opens.
        w.addProperty("samplingPointName", "一号取样点");
        JsonObject appoint = w.getAsJsonArray("appointmentDTOList").get(0).getAsJsonObject();
        appoint.addProperty("batchStat", "");
        appoint.addProperty("appointmentStatus", 0);
        WaybillDetailActivity a = open("500005");
        View sign = a.findViewById(R.id.activity_waybill_detail__sign);
        View arriveUnload = a.findViewById(R.id.activity_waybill_detail__arrive_unload);
        // the buttons follow the timeline: 签到 instead of 到达卸点
        waitUntil("sign button", () -> sign.getVisibility() == View.VISIBLE && arriveUnload.getVisibility() == View.GONE);
        return a;
    }

    /**
     * 签到 passes the guard's epidemic-form check, the sign dialog is confirmed inside the works' fence, and the waybill
     * may go on to the unloading place.
     */
    @Test
    public void signsIntoTheFactoryFromTheWaybill() {
        WaybillDetailActivity a = waitingToSignIn();
        View sign = a.findViewById(R.id.activity_waybill_detail__sign);
        View arriveUnload = a.findViewById(R.id.activity_waybill_detail__arrive_unload);
        click(sign);
        waitUntil("sign dialog", () -> signDialog() != null);
        click(signDialog().findViewById(R.id.alert_dialog_sign__confirm));
        // signTime is read while holding the state's monitor, so the check does not overlap other
        // code that locks it.
        waitUntil("signed in", () -> { synchronized (server.state()) { return State.str(waybill("500005"), "signTime") != null; } });
        // Signing in moves appointmentStatus from 0 to 1.
        assertEquals(1, State.num(waybill("500005").getAsJsonArray("appointmentDTOList").get(0).getAsJsonObject(), "appointmentStatus", -1));
        waitUntil("arrive-unload offered", () -> arriveUnload.getVisibility() == View.VISIBLE && sign.getVisibility() == View.GONE);
        assertEquals(true, org.robolectric.shadows.ShadowToast.showedToast("签到成功"));
    }

    /** Without an approved epidemic form the guard refuses: the driver is sent to fill it in, and nothing is signed. */
    @Test
    public void signingWaitsForTheEpidemicForm() {
        server.state().find("epacInfos", "driverMobile", WaybillTestSupport.MOBILE).addProperty("status", 1);   // 待审核
        WaybillDetailActivity a = waitingToSignIn();
        click(a.findViewById(R.id.activity_waybill_detail__sign));
        waitUntil("form notice", () -> formNotice() != null);
        // The sign dialog must not open alongside the notice.
        assertEquals(null, signDialog());
        Intent form = click(formNotice().findViewById(R.id.tv_button_right));     // 上传「疫情防控登记」
        // When the tap returns no intent, the test waits for the next started activity and takes
        // that instead.
        if (form == null) {
            waitUntil("form opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The form opens as an ACTION_VIEW intent whose URI carries the driver's name as a query
        // parameter.
        assertEquals("android.intent.action.VIEW", form.getAction());
        assertEquals("张三", form.getData().getQueryParameter("driverName"));
        assertEquals(null, State.str(waybill("500005"), "signTime"));
        // The server must have received no doSign request.
        assertEquals(false, server.requests().contains("POST /mobile/inOutFactory/doSign"));
    }

    /**
     * With a sampling point and no appointment, 预约进厂 opens the booking dialog: the driver taps its time field, takes
     * the time the picker offers, confirms, and the waybill is booked in, waiting to sign in.
     */
    @Test
    public void booksTheWaybillIntoTheFactory() {
        JsonObject w = waybill("500005");
        w.addProperty("samplingPointName", "一号取样点");
        // With appointmentDTOList removed the waybill has no appointment, so the screen offers
        // 预约进厂.
        w.remove("appointmentDTOList");
        WaybillDetailActivity a = open("500005");
        View appoint = a.findViewById(R.id.activity_waybill_detail__appoint_enter_factory);
        waitUntil("appoint button", () -> appoint.getVisibility() == View.VISIBLE);
        assertEquals("预约进厂", ((android.widget.TextView) appoint).getText().toString());
        click(appoint);
        waitUntil("appoint dialog", () -> shown("请选择进厂时间") != null);
        // The time field is found by its hint and opens a picker; the first 确定 found is the
        // picker's, since the newest dialog is searched first.
        click(shown("请选择进厂时间"));
        click(shown("确定"));                                       // the picker's
        // The chosen time is read from the booking dialog before its own 确定 confirms it.
        String time = ((android.widget.TextView) shown("预约进厂").getRootView()
                .findViewById(R.id.activity_intofactory_appoint_time)).getText().toString();
        click(shown("确定"));                                       // the dialog's
        waitUntil("appointment made", () -> server.requests().contains("POST /mobile/inOutFactory/checkInDispatch"));
        JsonObject booked = waybill("500005").getAsJsonArray("appointmentDTOList").get(0).getAsJsonObject();
        // The stored appointmentDate is the shown time with ":00" appended.
        assertEquals(time + ":00", State.str(booked, "appointmentDate"));
        View sign = a.findViewById(R.id.activity_waybill_detail__sign);
        waitUntil("sign-in offered", () -> sign.getVisibility() == View.VISIBLE && appoint.getVisibility() == View.GONE);
    }

    /** The view a shown dialog (newest first) shows with this text or hint. */
    private static View shown(String word) {
        java.util.List<android.app.Dialog> ds = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walks from the end of the shown list so the newest showing dialog wins when several hold
        // the same word.
        for (int i = ds.size() - 1; i >= 0; i--) {
            if (!ds.get(i).isShowing()) continue;
            View f = findText(ds.get(i).getWindow().getDecorView(), word);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Depth-first search that skips views not shown; a TextView matches on its text, or on its
     * hint only while its text is empty, so a filled field no longer matches its hint. Returns the
     * first match or null.
     */
    private static View findText(View v, String word) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView) {
            android.widget.TextView t = (android.widget.TextView) v;
            if (word.equals(t.getText().toString()) || (t.getText().length() == 0 && t.getHint() != null && word.equals(t.getHint().toString()))) return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), word);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Finds the showing dialog whose content reads 请上传疫情防控信息, or null.
     */
    private static android.app.Dialog formNotice() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView t = d.isShowing() ? d.findViewById(R.id.tv_dialog_content) : null;
            if (t != null && "请上传疫情防控信息".equals(t.getText().toString())) return d;
        }
        return null;
    }

    /**
     * Returns the first showing dialog holding the sign confirm button, or null.
     */
    private static android.app.Dialog signDialog() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.alert_dialog_sign__confirm) != null) return d;
        }
        return null;
    }

    /** Pulling the work orders after another waybill took them all empties the list and ends the pull. */
    @Test
    public void aReloadWithoutWorkOrdersEndsThePull() {
        WaybillDetailActivity a = open("500005");
        View apply = a.findViewById(R.id.activity_waybill_detail__apply_out_gate_code);
        waitUntil("apply button", () -> apply.getVisibility() == View.VISIBLE);
        ApplyOutGateCodeActivity orders = WaybillTestSupport.start(ApplyOutGateCodeActivity.class, click(apply));
        RecyclerView list = orders.findViewById(R.id.activity_apply_out_gate_code__recycler_view);
        waitUntil("work orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Both work orders move to another waybill before the pull, so the reload gets none back.
        server.state().find("jobNumbers", "loadno", "ZY0001").addProperty("taskId", "500004");
        server.state().find("jobNumbers", "loadno", "ZY0002").addProperty("taskId", "500004");
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = orders.findViewById(R.id.activity_apply_out_gate_code__refresh);
        // autoRefresh starts the pull without a drag; afterwards the state must be back at None,
        // meaning the pull ended, and the list must be empty.
        pull.autoRefresh();
        waitUntil("no work orders", () -> "未获取到装车作业单".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, pull.getState());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A face-match reply without a result closes the waybill behind a notice instead of crashing the screen. */
    @Test
    public void aFaceMatchReplyWithoutAResultShowsANotice() {
        WaybillDetailActivity a = open("500005");
        // Passing null as the face-match result must show a dialog reading 未知错误 rather than throw.
        a.showGetFaceMatchResultView(null);
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, notice.isShowing());
        assertEquals("未知错误", ((android.widget.TextView) notice.findViewById(R.id.tv_dialog_content)).getText().toString());
    }
}
