package com.brinevan.logistics.activity.impl.goodsstore;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        waitFor("the cancellation", () -> "40".equals(State.str(server.state().find("shopOrders", "shopOrderId", "95001"), "status")));
        assertEquals("6", State.str(server.state().find("shopGoods", "supplierGoodsId", "SP02"), "stockCount"));
    }
}
