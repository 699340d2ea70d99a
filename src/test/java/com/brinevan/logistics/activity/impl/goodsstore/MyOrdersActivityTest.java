/*
 * Checks cancelling a spare-parts order from the my-orders list, and what a tap on the row does
 * while the reload after the cancel is still pending. Both tests open the list on a logged-in stub
 * server holding one unshipped order, 95001 for part SP02, and closeAll runs after each. Progress
 * is read from server state, not only from the screen.
 */
package com.brinevan.logistics.activity.impl.goodsstore;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.State;
import stubserver.StubServer;

/**
 * Spare parts, my orders: an order not yet shipped is listed and can be cancelled, which puts the
 * part back in stock.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = MoneyTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
    }

    @Test
    public void cancelsAnOrderNotYetShipped() {
        MyOrdersActivity orders = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MyOrdersActivity.class).setup().get());
        RecyclerView list = orders.findViewById(R.id.activity_goods_list_recycler_view);
        waitFor("the order", () -> list.getChildCount() == 1 && shows(list, "刹车片（前轮）"));

        click(list.getChildAt(0).findViewById(R.id.tv_cancle));
        waitFor("the question", () -> MoneyTestSupport.inDialog("是") != null);
        click(MoneyTestSupport.inDialog("是"));
        // Status "40" is the cancelled status the server writes; the stock check then shows the
        // part returned, with SP02 back at 6.
        waitFor("the cancellation", () -> "40".equals(State.str(server.state().find("shopOrders", "shopOrderId", "95001"), "status")));
        assertEquals("6", State.str(server.state().find("shopGoods", "supplierGoodsId", "SP02"), "stockCount"));
    }

    @Test
    public void aRowTappedBeforeTheReloadAfterACancelOpensItsOrder() throws InterruptedException {
        MyOrdersActivity orders = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MyOrdersActivity.class).setup().get());
        RecyclerView list = orders.findViewById(R.id.activity_goods_list_recycler_view);
        waitFor("the order", () -> list.getChildCount() == 1 && shows(list, "刹车片（前轮）"));

        click(list.getChildAt(0).findViewById(R.id.tv_cancle));
        waitFor("the question", () -> MoneyTestSupport.inDialog("是") != null);
        // the main looper stands still until the cancel is done, so the reload the cancel's reply
        // asks for is held at the server while the driver taps the row still shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The confirm is clicked directly, after the looper was idled above.
        MoneyTestSupport.inDialog("是").performClick();
        // Polls the server state with plain sleeps, which run nothing on the main looper, so the
        // cancel's reply stays queued; after 30 seconds it stops and the checks below decide.
        long end = System.currentTimeMillis() + 30000;
        while (!"40".equals(State.str(server.state().find("shopOrders", "shopOrderId", "95001"), "status"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The state's lock is held while the reply is handled and the row tapped, so the row
        // tapped still shows the order from before the cancel.
        synchronized (server.state()) {
            waitFor("the cancel's reply", () -> "撤单成功".equals(ShadowToast.getTextOfLatestToast()));
            click(list.getChildAt(0).findViewById(R.id.item_order_list));
            Intent next = MoneyTestSupport.nextStarted();
            assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
            // The row's intent carries the order id 95001 under the extra named supplierGoodsId.
            assertEquals("95001", next.getStringExtra("supplierGoodsId"));
        }
    }
}
