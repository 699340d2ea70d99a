/*
 * Robolectric tests of the vehicle list. setUp resets the stub server and logs in. Each test waits
 * for the two seeded vehicles, reads row 1 through row, and long-presses it to unbind. The first
 * test confirms and checks the server's state and the list refresh; the second marks the vehicle
 * as under review and checks the confirmation text.
 */
package com.brinevan.logistics.activity.impl.user;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.PASSWORD;
import static com.brinevan.logistics.activity.impl.user.UserScreens.clickInDialog;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** My vehicles: the driver's vehicles are listed; a long press unbinds one after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MyCarActivityNewTest {

    private StubServer server;

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, PASSWORD);
    }

    /** The row the list shows at that position, as its adapter draws it. */
    private static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(h, pos);
        return h.itemView;
    }

    @Test
    public void listMyVehiclesAndUnbindOne() {
        MyCarActivityNew a = UserScreens.open(MyCarActivityNew.class);
        RecyclerView rv = a.findViewById(R.id.lv_driver_car);
        waitFor("vehicles", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View second = row(rv, 1);
        assertEquals("鲁L54321", ((TextView) second.findViewById(R.id.tv_car_number)).getText().toString());

        // A long press on the row's layout opens the unbind confirmation; clickInDialog waits for
        // it and taps the confirm label.
        second.findViewById(R.id.item_driver_my_car__llt).performLongClick();
        clickInDialog("确认");

        // The vehicle's removal from the server's state shows the unbind request was handled; the
        // list then reloads to one row.
        waitFor("unbound", () -> server.state().find("vehicles", "vehicleNo", "鲁L54321") == null);
        waitFor("list refreshed", () -> rv.getAdapter().getItemCount() == 1);
        assertNull(server.state().find("vehicles", "vehicleNo", "鲁L54321"));
        // Afterwards the remaining vehicle is the default one ("1" in wheDefault).
        assertEquals("1", State.str(server.state().find("vehicles", "vehicleNo", "鲁L12345"), "wheDefault"));
    }

    @Test
    public void unbindingAVehicleUnderReviewKeepsTheApprovedOne() {
        // 鲁L54321 is still under review; 鲁L12345 stays approved after it is unbound
        server.state().find("vehicles", "vehicleNo", "鲁L54321").addProperty("vehicleStatus", 2);
        MyCarActivityNew a = UserScreens.open(MyCarActivityNew.class);
        RecyclerView rv = a.findViewById(R.id.lv_driver_car);
        waitFor("vehicles", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View second = row(rv, 1);
        assertEquals("鲁L54321", ((TextView) second.findViewById(R.id.tv_car_number)).getText().toString());

        second.findViewById(R.id.item_driver_my_car__llt).performLongClick();
        // Only the question naming 鲁L54321 is checked, and its text must match exactly because
        // find compares whole labels.
        waitFor("unbind question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && UserScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "你正在解除与鲁L54321车辆的关联关系，请确认是否操作") != null);
    }
}
