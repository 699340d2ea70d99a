/*
 * Drives the bid-order detail screen against a logged-in stub server and checks the quote records
 * the server keeps. A screen is reached in one of two ways: through the goods hall's bid list,
 * which must hand over editStatus "0", or by an intent built here with an editStatus and bid order
 * 92001. Both paths wait for the order number before the screen is used. quote fills the panel and
 * submits it, and myQuote reads back the stored quote for that order, so each test asserts on
 * server state and not only on the screen.
 */
package com.brinevan.logistics.activity.impl.goods;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.clickRow;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.fragment.impl.GoodsHallFragment;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Quoting on a bid order (editStatus "0"), changing the quote ("1"), and a price over the limit. */
@RunWith(RobolectricTestRunner.class)
public class BidDetailsActivityTest {

    /**
     * A fresh stub server per test, returned already logged in by the support class.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = GoodsTestSupport.loggedIn();
    }

    /**
     * Builds and sets up the activity from the given intent, then waits until the order number
     * appears in the window, which shows the detail request has been answered.
     */
    private BidDetailsActivity open(Intent i) {
        BidDetailsActivity a = Robolectric.buildActivity(BidDetailsActivity.class, i).setup().get();
        waitFor("the bid order", () -> GoodsTestSupport.shows(a.getWindow().getDecorView(), "JJ20261201001"));
        return a;
    }

    /** As the quote records list opens a quote to change it (editStatus "1"). */
    private BidDetailsActivity open(String editStatus) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BidDetailsActivity.class);
        i.putExtra("editStatus", editStatus);
        // Boxed as a Long, so the extra is stored with long type; the server record for the same
        // order is matched as the string "92001" in myQuote.
        i.putExtra("bidOrderId", Long.valueOf(92001));
        return open(i);
    }

    /** Goods hall, platform goods, bid orders: the first order's "quote" opens its detail through the route. */
    private BidDetailsActivity openFromTheBidList() {
        GoodsHallFragment hall = GoodsTestSupport.host(new GoodsHallFragment());
        click(hall.getView().findViewById(R.id.fragment_goods_hall__platform_goods));
        click(hall.getView().findViewById(R.id.fragment_recommend_goods__quote));
        RecyclerView bids = hall.getView().findViewById(R.id.fragment_quote__recycler_view);
        // Two bid orders is the count the server returns; the row is clicked only once the adapter
        // holds them, so clickRow never hits an empty list.
        waitFor("the bid orders", () -> bids.getAdapter() != null && bids.getAdapter().getItemCount() == 2);
        clickRow(bids, 0, R.id.item_quote__go_to_bid);
        // The click does not run the detail screen; the started intent is taken from the
        // application's record, checked, and then built by open.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BidDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("editStatus"));
        return open(next);
    }

    /** Opens the quote panel, enters the price and (when none is chosen yet) picks the first vehicle. */
    private void quote(BidDetailsActivity a, String price, boolean pickVehicle) {
        click(a.findViewById(R.id.activity_bid_details__I_want_bid));
        ((EditText) a.findViewById(R.id.activity_bid_details__et_price)).setText(price);
        if (pickVehicle) {
            // The latest popup before the tap is kept so the wait can tell this tap's vehicle list
            // from one an earlier screen in the same test left behind, as when
            // quoteAndChangeTheQuote quotes a second time.
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(a.findViewById(R.id.activity_bid_details__et_vehicle_no));
            waitFor("this screen's vehicle list", () -> {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p != before;
            });
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView cars = pop.getContentView().findViewById(R.id.lv_car_list);
            waitFor("vehicles", () -> cars.getAdapter().getItemCount() == 2);
            // Row 1, the second of the two vehicles, is the one the later asserts expect as
            // 鲁L54321.
            clickRow(cars, 1, R.id.item_vehicle_no__llt);
        }
        click(a.findViewById(R.id.activity_bid_details__commit_bid));
    }

    /**
     * Returns the bid-quote record for order 92001, or null when the server holds none, which
     * aPriceOverTheLimitIsRefused relies on.
     */
    private JsonObject myQuote() {
        return server.state().find("bidQuotes", "bidOrderId", "92001");
    }

    @Test
    public void quoteAndChangeTheQuote() {
        BidDetailsActivity a = openFromTheBidList();
        quote(a, "75.5", true);
        waitFor("the quote", () -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first quote stores the picked vehicle, the price 75.5 and quote status 1.
        assertEquals("鲁L54321", State.str(myQuote(), "vehicleNo"));
        assertEquals(75.5, myQuote().get("price").getAsDouble(), 0.001);
        assertEquals(1, State.num(myQuote(), "quoteStatus", 0));

        // Reopened in change mode on the same order; the new price 70 must replace 75.5 in the one
        // existing record, which the count of one record for the order checks.
        BidDetailsActivity b = open("1");
        quote(b, "70", true);
        waitFor("the changed quote", () -> "修改报价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70.0, myQuote().get("price").getAsDouble(), 0.001);
        assertEquals(1, server.state().filter("bidQuotes", q -> "92001".equals(State.str(q, "bidOrderId"))).size());
    }

    @Test
    public void aPriceOverTheLimitIsRefused() {
        BidDetailsActivity a = open("0");
        // 95 is above the 90 limit named in the refusal toast, so the server must store nothing
        // and myQuote stays null.
        quote(a, "95", true);
        waitFor("the refusal", () -> "报价不能高于最高限价90元".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(myQuote());
    }
}
