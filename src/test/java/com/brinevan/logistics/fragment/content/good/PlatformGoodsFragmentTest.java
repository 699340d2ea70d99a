/*
 * Each test logs in against the stub server, hosts the goods hall and switches to its platform
 * goods tab, then waits for the two seeded orders to load. A grab goes through the row's grab
 * button, the vehicle dialog, an optional choice in the popup car list, and confirm. The outcome
 * is read back from the server's state: its grabRecords and the grabOrders left counts. The detail
 * tests start PlatformGoodsDetailActivity from the intent the row tap started on the Application.
 */
package com.brinevan.logistics.fragment.content.good;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.clickRow;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.activity.impl.goods.PlatformGoodsDetailActivity;
import com.brinevan.logistics.fragment.impl.GoodsHallFragment;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Platform (grab) goods in the goods hall: grab an open order with a vehicle chosen in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class PlatformGoodsFragmentTest {

    private StubServer server;
    private GoodsHallFragment hall;

    @Before
    public void setUp() {
        server = GoodsTestSupport.loggedIn();
        hall = GoodsTestSupport.host(new GoodsHallFragment());
        // Switches to the platform goods tab in setUp, so every test starts on that page.
        click(hall.getView().findViewById(R.id.fragment_goods_hall__platform_goods));
    }

    private RecyclerView list() {
        return hall.getView().findViewById(R.id.fragment_platform_goods__recycler_view);
    }

    private List<JsonObject> grabs() {
        // The grab records the server holds at the moment of the call, read afresh each time.
        return server.state().filter("grabRecords", null);
    }

    /** Grabs the first (open) order; picks the vehicle in the dialog's list when one is named. */
    private Dialog grabFirst() {
        // Two rows means the seeded orders have arrived; the dialog is then looked up again after
        // the wait so the caller gets the one shown.
        waitFor("the platform orders", () -> list().getAdapter() != null && list().getAdapter().getItemCount() == 2);
        clickRow(list(), 0, R.id.item_platform_goods__grab_order);
        waitFor("the vehicle dialog", () -> GoodsTestSupport.dialogWith(R.id.alert_dialog_select_vehicle__confirm) != null);
        return GoodsTestSupport.dialogWith(R.id.alert_dialog_select_vehicle__confirm);
    }

    @Test
    public void grabAnOpenOrderWithTheChosenVehicle() {
        Dialog d = grabFirst();
        click(d.findViewById(R.id.alert_dialog_select_vehicle__vehicle_no));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cars = pop.getContentView().findViewById(R.id.lv_car_list);
        clickRow(cars, 1, R.id.item_dic_value__llt);                   // 鲁L54321
        click(d.findViewById(R.id.alert_dialog_select_vehicle__confirm));

        waitFor("the grab", () -> grabs().size() == 1);
        JsonObject g = grabs().get(0);
        // State.str gives the id as a string, hence "91001".
        assertEquals("91001", State.str(g, "grabOrderId"));
        assertEquals("鲁L54321", State.str(g, "vehicleNo"));
        // Order 91001 is seeded with 3 left, as the detail test shows, so one grab leaves 2.
        assertEquals(2, State.num(server.state().find("grabOrders", "grabOrderId", "91001"), "grabOrderLeftNum", 0));
        waitFor("the success message", () -> GoodsTestSupport.anyDialogShows("抢单成功"));
    }

    /** The list reloads while the driver picks the vehicle, with a newly published order on top: the grab stays on the tapped order. */
    @Test
    public void aListReloadWhileTheVehicleIsChosenKeepsTheTappedOrder() {
        Dialog d = grabFirst();                                         // order 91001
        JsonArray orders = server.state().list("grabOrders");
        // A deep copy of the first order, given a new id and number, so the server now lists three
        // orders.
        JsonObject fresh = orders.get(0).getAsJsonObject().deepCopy();
        fresh.addProperty("grabOrderId", 91003);
        fresh.addProperty("grabOrderNo", "QD20261201003");
        // The array the state returned is emptied and refilled in place with the new order first,
        // so the tapped order 91001 moves from row 0 to row 1.
        JsonArray seeded = orders.deepCopy();
        while (orders.size() > 0) orders.remove(0);
        orders.add(fresh);
        orders.addAll(seeded);
        // Reloads the list while the vehicle dialog is still open.
        platformGoods().autoRefresh();
        waitFor("the reloaded list", () -> list().getAdapter().getItemCount() == 3);

        click(d.findViewById(R.id.alert_dialog_select_vehicle__vehicle_no));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow(pop.getContentView().findViewById(R.id.lv_car_list), 1, R.id.item_dic_value__llt);   // 鲁L54321
        click(d.findViewById(R.id.alert_dialog_select_vehicle__confirm));

        waitFor("the grab", () -> grabs().size() == 1);
        // Row 0 is now 91003, but the grab still goes to 91001, the order tapped before the
        // reload.
        assertEquals("91001", State.str(grabs().get(0), "grabOrderId"));
    }

    private PlatformGoodsFragment platformGoods() {
        // The platform page sits two levels down: a RecommendGoodsFragment among the hall's
        // children, then a PlatformGoodsFragment among its children; the test fails if none is
        // found.
        for (Fragment f : hall.getChildFragmentManager().getFragments()) {
            if (!(f instanceof RecommendGoodsFragment)) continue;
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (g instanceof PlatformGoodsFragment) return (PlatformGoodsFragment) g;
            }
        }
        throw new AssertionError("no platform goods page");
    }

    @Test
    public void aVehicleOnTheRoadCannotGrab() {
        Dialog d = grabFirst();                                         // 鲁L12345 preselected
        // Confirms with the preselected vehicle without opening the car list.
        click(d.findViewById(R.id.alert_dialog_select_vehicle__confirm));
        waitFor("the receive check refusal", () -> GoodsTestSupport.anyDialogShows("有未完成的运单"));
        // The refused grab leaves no record on the server.
        assertTrue(grabs().isEmpty());
    }

    @Test
    public void theOrderDetailShowsTheEstimatedCarsAndIncome() {
        waitFor("the platform orders", () -> list().getAdapter() != null && list().getAdapter().getItemCount() == 2);
        clickRow(list(), 0, R.id.item_platform_goods__detail);
        // The detail screen is started from the Application, so its intent is read there and
        // handed to the builder.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlatformGoodsDetailActivity detail = Robolectric.buildActivity(PlatformGoodsDetailActivity.class, next).setup().get();
        TextView left = detail.findViewById(R.id.activity_platform_goods_detail__grab_order_left_number);
        // Waits for the left count of order 91001, 3, which shows that the detail has loaded.
        waitFor("the order detail", () -> "3".equals(left.getText().toString()));

        assertEquals("1-2车", ((TextView) detail.findViewById(R.id.activity_platform_goods_detail__number_car)).getText().toString());
        // The upper figure is twice the lower one (1800.50 × 2 = 3601.00), in step with the 1-2
        // car range.
        assertEquals("1800.50-3601.00元", ((TextView) detail.findViewById(R.id.activity_platform_goods_detail__estimate_income)).getText().toString());
        // the screen goes on to load the driver and the vehicles: their replies land in this test
        waitFor("the vehicles", () -> server.requests().stream().anyMatch(r -> r.contains("listApprovedVehicleByDriverBizType"))
                && GoodsTestSupport.dialog() == null);
    }

    @Test
    public void grabFromTheOrderDetail() {
        waitFor("the platform orders", () -> list().getAdapter() != null && list().getAdapter().getItemCount() == 2);
        clickRow(list(), 0, R.id.item_platform_goods__detail);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlatformGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        PlatformGoodsDetailActivity detail = Robolectric.buildActivity(PlatformGoodsDetailActivity.class, next).setup().get();
        TextView left = detail.findViewById(R.id.activity_platform_goods_detail__grab_order_left_number);
        waitFor("the order detail", () -> "3".equals(left.getText().toString()));

        // the screen loads the driver and the vehicles after the detail; a tap before that only shows
        // a toast, so tap again until the vehicle dialog opens
        waitFor("the vehicle dialog", () -> {
            // Checks first, so no further tap is made once the dialog is up.
            if (GoodsTestSupport.dialogWith(R.id.alert_dialog_select_vehicle__confirm) != null) return true;
            click(detail.findViewById(R.id.activity_platform_goods_detail__grab_order));
            return GoodsTestSupport.dialogWith(R.id.alert_dialog_select_vehicle__confirm) != null;
        });
        Dialog d = GoodsTestSupport.dialogWith(R.id.alert_dialog_select_vehicle__confirm);
        click(d.findViewById(R.id.alert_dialog_select_vehicle__vehicle_no));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow(pop.getContentView().findViewById(R.id.lv_car_list), 1, R.id.item_dic_value__llt);   // 鲁L54321
        click(d.findViewById(R.id.alert_dialog_select_vehicle__confirm));

        waitFor("the grab", () -> grabs().size() == 1);
        assertEquals("鲁L54321", State.str(grabs().get(0), "vehicleNo"));
    }

    @Test
    public void eachOrderRowHoldsItsOwnGoods() {
        waitFor("the platform orders", () -> list().getAdapter() != null && list().getAdapter().getItemCount() == 2);
        // A height of UNSPECIFIED lets the list lay out every row, so both view holders exist for
        // goodsOfRow.
        list().measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        list().layout(0, 0, 1080, list().getMeasuredHeight());
        assertEquals("中厚板", goodsOfRow(0));                          // order 91001
        assertEquals("铁精粉", goodsOfRow(1));                          // order 91002
    }

    /** The goods name of the first entrustment in the nested list of the given order row. */
    private String goodsOfRow(int position) {
        // Each order row holds its own nested list of entrustments; an absent row would make this
        // throw.
        RecyclerView goods = list().findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_platform_goods__recycler_view);
        // The adapter's data is read directly and the goods name of entry 0 is returned.
        List<?> data = ((com.brinevan.logistics.adapter.BaseAdapter<?>) goods.getAdapter()).getData();
        return ((com.brinevan.bsul.bean.goods.GrabOrderEntrustInfo) data.get(0)).getGoodsItemName();
    }
}
