/*
 * Tests the dispatched-task flow. MyBgTaskActivity opens by its ARouter path, and the waiting task
 * gets an entry gate, an exit gate and an entry time before it is confirmed. Load allocation then
 * runs through LoadAllocateActivity and TakeTaskActivity and makes a waybill. Each step is checked
 * in the StubServer's state: the bgTasks record of group 610002, the waybills made for it, and the
 * loadAllocates record of release FH0001.
 */
package com.brinevan.logistics.activity.impl.bgtask;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.click;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.text;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** 我的任务: take the dispatched task with gates and entry time, then allocate loads, which makes a waybill. */
@RunWith(RobolectricTestRunner.class)
public class MyBgTaskActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = WaybillTestSupport.server();
        WaybillTestSupport.loggedIn(server);
    }

    @After
    public void tearDown() {
        WaybillTestSupport.closeAll();
    }

    /**
     * Navigates through ARouter and returns the intent it started, so the screen is built from the
     * router's own extras.
     */
    private static Intent route(String path) {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void pickGate(View field, int position) {
        click(field);
        // The gate list opens in a PopupWindow, which the shadow application exposes as its latest
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView gates = popup.getContentView().findViewById(R.id.lv_car_list);
        // Waits for exactly four gates, so position must be 0 to 3.
        waitUntil("gates", () -> gates.getAdapter() != null && gates.getAdapter().getItemCount() == 4);
        click(WaybillTestSupport.row(gates, position).findViewById(R.id.item_content__content));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null if none
     * does. It reaches dialog buttons by their label.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void takesTheTaskAndAllocatesALoad() {
        MyBgTaskActivity task = WaybillTestSupport.start(MyBgTaskActivity.class, route("/bsul/driver/bg_task/my_bg_task_activity"));
        waitUntil("waiting task", () -> "WTZ202412160001".equals(text(task, R.id.activity_my_bg_task__wait_task__task_no)));
        pickGate(task.findViewById(R.id.activity_my_bg_task__wait_task__into_gate), 0);       // 东门
        pickGate(task.findViewById(R.id.activity_my_bg_task__wait_task__out_gate), 2);        // 北门
        click(task.findViewById(R.id.activity_my_bg_task__wait_task__appoint_into_factory_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's confirm button is found by its 确定 label. Confirming the preset value must
        // fill the time field.
        click(withText(picker.getWindow().getDecorView(), "确定"));
        assertTrue(text(task, R.id.activity_my_bg_task__wait_task__appoint_into_factory_time).length() > 0);
        click(task.findViewById(R.id.activity_my_bg_task__wait_task__confirm));

        // bg is looked up before the confirmation, so the later reads rely on the server updating
        // this same object.
        JsonObject bg = server.state().find("bgTasks", "entrustmentFormGroupId", "610002");
        // read under the state's lock, which the stand-in holds while it answers, so the reply is written whole
        waitUntil("task taken", () -> { synchronized (server.state()) { return State.bool(bg, "confirmed"); } });
        assertEquals("东门", State.str(bg, "inGate"));
        assertEquals("北门", State.str(bg, "outGate"));
        waitUntil("my task shown", () -> "WTZ202412160001".equals(text(task, R.id.activity_my_bg_task__already_task__task_no)));

        // 装车分配: 20 t of release FH0001 (30 t left of 60)
        LoadAllocateActivity allocate = WaybillTestSupport.start(LoadAllocateActivity.class,
                click(task.findViewById(R.id.activity_my_bg_task__already_task__load_allocate)));
        RecyclerView releases = allocate.findViewById(R.id.activity_load_allocate__recycler_view);
        // Two releases are listed. Row 0 gets the 20 t.
        waitUntil("releases", () -> releases.getAdapter() != null && releases.getAdapter().getItemCount() == 2);
        View first = WaybillTestSupport.row(releases, 0);
        ((EditText) first.findViewById(R.id.item_wait_load_allocate__to_allocate__appoint_weight)).setText("20");
        click(first.findViewById(R.id.item_wait_load_allocate__to_allocate));
        // click returns the intent the confirm button started, and that intent opens
        // TakeTaskActivity.
        TakeTaskActivity take = WaybillTestSupport.start(TakeTaskActivity.class,
                click(allocate.findViewById(R.id.activity_load_allocate__confirm)));
        click(take.findViewById(R.id.activity_take_task__confirm));

        // The new waybill is found by the task's entrustmentFormGroupId.
        waitUntil("waybill made", () -> !server.state().filter("waybills", w -> "610002".equals(State.str(w, "entrustmentFormGroupId"))).isEmpty());
        List<JsonObject> made = server.state().filter("waybills", w -> "610002".equals(State.str(w, "entrustmentFormGroupId")));
        assertEquals(20.0, made.get(0).get("goodsWeight").getAsDouble(), 1e-9);
        // The third argument, -9, differs from the expected status 1.
        assertEquals(1, State.num(made.get(0), "taskStatus", -9));
        // FH0001 had 30 t left of 60, so 30 t was already forecast. Adding the 20 t allocated here
        // gives 50.
        assertEquals(50.0, server.state().find("loadAllocates", "deliveryReleaseNo", "FH0001").get("forecastWeight").getAsDouble(), 1e-9);
        assertEquals(280.0, bg.get("remainingWeight").getAsDouble(), 1e-9);
        waitUntil("screens close", take::isFinishing);
    }
}
