/*
 * Takes a combined order from its detail screen and follows the result to the group waybill
 * screen. The stub server is given a default vehicle, and the screen is opened on main task 71001
 * with receiving mode "1". The test fills in weight and time, confirms through the estimate
 * dialog, and checks that the server marked the group taken and made two waybills under one task
 * group, carrying the vehicle and the mode. It then checks that the started waybill screen shows
 * the group number.
 */
package com.brinevan.logistics.activity.impl.goods;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.activity.impl.waybill.MultWaybillDetailActivity;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** A group (combined) order: taking it makes one waybill per form under one task group, whose screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MultEntrustDetailActivityTest {

    @Test
    public void takeTheGroupOrder() {
        StubServer server = GoodsTestSupport.loggedIn();
        // The vehicle set here is what the weight field and the created waybills are expected to
        // carry.
        GoodsTestSupport.defaultVehicle(server, "鲁L54321");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MultEntrustDetailActivity.class);
        i.putExtra("main_task_id", 71001L);
        i.putExtra("receiving_mode", "1");
        MultEntrustDetailActivity a = Robolectric.buildActivity(MultEntrustDetailActivity.class, i).setup().get();
        waitFor("the group order", () -> GoodsTestSupport.shows(a.getWindow().getDecorView(), "ZH20261201001"));

        EditText weight = a.findViewById(R.id.activity_mult_entrust_detail__appoint_weight);
        // 18.0 is the default vehicle's load filled in by the screen; waiting for it first keeps
        // the 30 typed next from being entered before that fill arrives.
        waitFor("the default vehicle's load", () -> "18.0".equals(weight.getText().toString()));
        weight.setText("30");
        ((TextView) a.findViewById(R.id.activity_mult_entrust_detail__appoint_time)).setText("2026-12-24 09:00");
        // the driver and the default vehicle load side by side; a tap before both are there only shows a
        // toast, so tap again until the estimate dialog opens (its confirm takes the order)
        waitFor("the estimate", () -> {
            if (GoodsTestSupport.dialogWith(R.id.alert_dialog_appoint_tips__confirm) != null) return true;
            click(a.findViewById(R.id.activity_mult_entrust_detail__confirm));
            return GoodsTestSupport.dialogWith(R.id.alert_dialog_appoint_tips__confirm) != null;
        });
        // The confirm button is looked up inside the dialog the loop above found, not in the
        // activity.
        click(GoodsTestSupport.dialogWith(R.id.alert_dialog_appoint_tips__confirm).findViewById(R.id.alert_dialog_appoint_tips__confirm));

        // The state is read through locked, under the server's lock, while the server may still be
        // writing the order.
        waitFor("the group is taken", () -> GoodsTestSupport.locked(server,
                () -> State.str(server.state().find("groupOrders", "mainTaskId", "71001"), "takenBy") != null));
        // The group id the server assigned is what links the group order to its waybills.
        String group = State.str(server.state().find("groupOrders", "mainTaskId", "71001"), "taskGroupId");
        List<JsonObject> ws = server.state().filter("waybills", w -> group.equals(State.str(w, "taskGroupId")));
        assertEquals(2, ws.size());
        assertEquals("鲁L54321", State.str(ws.get(0), "vehicleNo"));
        // Receiving mode 1 is the "1" passed in the intent, stored on the waybill as a number.
        assertEquals(1, State.num(ws.get(0), "receivingMode", 0));

        // peek leaves the intent in place so getNextStartedActivity below can take it.
        waitFor("the group waybill started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultWaybillDetailActivity.class.getName(), next.getComponent().getClassName());
        MultWaybillDetailActivity m = Robolectric.buildActivity(MultWaybillDetailActivity.class, next).setup().get();
        String groupNo = State.str(ws.get(0), "taskGroupNo");
        waitFor("the group waybill", () -> GoodsTestSupport.shows(m.getWindow().getDecorView(), groupNo));
    }
}
