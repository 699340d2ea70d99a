/*
 * Drives the repair flow under Robolectric against the StubServer that
 * MoneyTestSupport.startLoggedIn returns. The first test goes from the station list into the order
 * form, fills the form through its drop-downs, time picker and text fields, then checks the stored
 * "overhauls" record and the history list. The second test builds the form directly from a
 * serialized RepairOrder and checks its repairer field. Each screen is opened through
 * MoneyTestSupport.open and closed by closeAll in tearDown. waitFor loops cover the requests that
 * answer later.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.nextStarted;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/**
 * Repair: the driver places a repair order for the default vehicle (type, company, repairer, time,
 * fault) and finds it among the orders in progress in the repair history.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairAddressActivityTest {

    /**
     * Set before each test; the tests read both its request log and its stored state.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = MoneyTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
    }

    /**
     * Opens the drop-down list of the field and picks the entry at this position; the lists come
     * with the screen's dictionary request, so the list is opened again until they are in.
     */
    private static void choose(View field, int position) {
        // A one-element array, because a Java lambda cannot assign a local; the lambda hands the
        // found list out through it.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the choices", () -> {
            click(field);
            // The latest popup is the one this click opened, and its content view holds the
            // choices list.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            list[0] = popup.getContentView().findViewById(R.id.lv_car_list);
            // Runs the main looper for 200 ms so the list lays out its rows before they are
            // counted.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            // The position is zero-based, so the list needs more than position rows; for example,
            // position 1 needs at least 2.
            if (list[0].getChildCount() > position) {
                return true;
            }
            // Closes the popup that has too few rows, so the next attempt opens the field from a
            // closed state.
            popup.dismiss();
            return false;
        });
        // Taps the value layout inside the chosen row to pick that entry.
        click(list[0].getChildAt(position).findViewById(R.id.item_dic_value__llt));
    }

    /**
     * Reads the view's current text as a String; a view that is not a TextView throws
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void placesARepairOrderAndSeesItInTheHistory() {
        // The station screen stays open after the order is placed and is used again for the
        // history step at the end.
        RepairAddressActivity repair = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(RepairAddressActivity.class).setup().get());
        RecyclerView stations = repair.findViewById(R.id.activity_repair_address__recycler_view);
        // Waits for both the single station row and the getDriverByLoginName request, so the first
        // tap comes after the driver lookup has been sent.
        waitFor("the repair station", () -> stations.getChildCount() == 1
                && server.requests().stream().anyMatch(r -> r.contains("getDriverByLoginName")));
        // the screen opens the form only once the driver's record is in (before that it says the
        // service is not open to the driver): tap until it opens
        Intent[] started = new Intent[1];
        waitFor("the order form", () -> {
            click(stations.getChildAt(0).findViewById(R.id.item_repair_address__repair));
            // nextStarted gives null until something starts; the assignment inside the condition
            // keeps the intent for the assertion below.
            return (started[0] = nextStarted()) != null;
        });
        assertEquals(RepairPlaceOrderActivity.class.getName(), started[0].getComponent().getClassName());

        // The form is built from the very intent the station screen started, so every extra it
        // carries reaches the form.
        RepairPlaceOrderActivity order = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(RepairPlaceOrderActivity.class, started[0]).setup().get());
        // The plate appears only after the form's data loads, so the drop-downs are used after
        // that point.
        waitFor("the default vehicle", () -> "鲁L12345".equals(text(order, R.id.activity_repair_place_order__vehicle_number)));
        // Index 1 picks the second entry; the assertion that follows pins what that entry is.
        choose(order.findViewById(R.id.activity_repair_place_order__repair_category__llt), 1);
        assertEquals("维修", text(order, R.id.activity_repair_place_order__repair_category));
        choose(order.findViewById(R.id.activity_repair_place_order__repair_company__llt), 1);
        assertEquals("昆区维修站", text(order, R.id.activity_repair_place_order__repair_company));
        // The repairer row must be visible at this point, once the company has been picked, before
        // its text field is filled.
        assertEquals(View.VISIBLE, order.findViewById(R.id.activity_repair_place_order__repairer__llt).getVisibility());
        ((EditText) order.findViewById(R.id.activity_repair_place_order__repairer)).setText("赵师傅");
        click(order.findViewById(R.id.activity_repair_place_order__expect_into_factory_time));
        waitFor("the time picker", () -> MoneyTestSupport.inDialog("确定") != null);
        // Confirming the picker fills the time field, possibly later, which is why the next line
        // waits for non-empty text.
        click(MoneyTestSupport.inDialog("确定"));
        waitFor("the time", () -> !text(order, R.id.activity_repair_place_order__expect_into_factory_time).isEmpty());
        ((EditText) order.findViewById(R.id.activity_repair_place_order__repair_item)).setText("刹车系统");
        ((EditText) order.findViewById(R.id.activity_repair_place_order__error)).setText("刹车异响");
        click(order.findViewById(R.id.activity_repair_place_order__place_order));
        // The form finishing is the only signal waited on before the server's state is read.
        waitFor("the order placed", order::isFinishing);
        // Filters by the fault text typed above, so other stored orders do not count; exactly one
        // must match.
        List<JsonObject> mine = server.state().filter("overhauls", o -> "刹车异响".equals(State.str(o, "error")));
        assertEquals(1, mine.size());
        assertEquals("维修", State.str(mine.get(0), "overhaulType"));
        assertEquals("昆区维修站", State.str(mine.get(0), "overhaulCompany"));
        assertEquals("赵师傅", State.str(mine.get(0), "overhaulerPerson"));
        assertEquals("鲁L12345", State.str(mine.get(0), "vehicleNo"));
        // The department id and name are never entered on the form, so they must reach the order
        // from data the screens loaded.
        assertEquals("9101", State.str(mine.get(0), "vehicleDeptId"));
        assertEquals("运输部", State.str(mine.get(0), "vehicleDept"));

        // the history: the new order is among those in progress, waiting for a repairer
        click(repair.findViewById(R.id.base_right_layout));
        // started[0] is reused; it now holds the history screen's intent.
        waitFor("the history", () -> (started[0] = nextStarted()) != null);
        assertEquals(RepairHistoryActivity.class.getName(), started[0].getComponent().getClassName());
        RepairHistoryActivity history = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(RepairHistoryActivity.class, started[0]).setup().get());
        waitFor("the order in progress", () -> {
            // The lookup is repeated on each poll and null is allowed, because the list may not be
            // in the view tree yet.
            RecyclerView list = history.findViewById(R.id.fragment_repair_status__recycler_view);
            return list != null && list.getChildCount() == 1 && shows(list.getChildAt(0), "待分配")
                    && shows(list.getChildAt(0), "维修") && shows(list.getChildAt(0), "昆区维修站");
        });
    }

    @Test
    public void anOrderInProgressShowsItsRepairerWithoutAList() {
        // An order built locally with status "20" and a repairer, passed in as a Serializable
        // under "repair_order" inside a Bundle under "bundle".
        com.brinevan.bsul.bean.oilandgas.RepairOrder placed = new com.brinevan.bsul.bean.oilandgas.RepairOrder();
        placed.setStatus("20");
        placed.setVehicleNo("鲁L12345");
        placed.setOverhaulType("维修");
        placed.setOverhaulCompany("昆区维修站");
        placed.setOverhaulerPerson("赵师傅");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("repair_order", placed);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairPlaceOrderActivity.class).putExtra("bundle", bundle);
        RepairPlaceOrderActivity order = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(RepairPlaceOrderActivity.class, intent).setup().get());
        // Checked straight after setup with no waitFor, so the repairer comes from the bundle.
        assertEquals("赵师傅", text(order, R.id.activity_repair_place_order__repairer));
        // the driver taps the read-only repairer field
        click(order.findViewById(R.id.activity_repair_place_order__repairer));
        // The name is the same after the tap: the field neither clears nor takes a new value.
        assertEquals("赵师傅", text(order, R.id.activity_repair_place_order__repairer));
    }
}
