/*
 * Walks the spare-parts shop from the list to a placed order, and checks that an empty count is
 * refused. Each test starts a logged-in stub server and closes the opened screens afterwards.
 * Screens are opened through MoneyTestSupport.open with that server, and each started intent is
 * fed into the next screen by hand, including the pickup-point result handed back to the part's
 * page. The server state is then checked for the order and the reduced stock.
 */
package com.brinevan.logistics.activity.impl.goodsstore;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.nextStarted;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/**
 * Spare-parts shop: a part is picked from the list, ordered for the driver's vehicle with a pickup
 * point, and the order stands on the server with the stock taken from it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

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
    public void buysASparePart() {
        GoodsListActivity shop = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(GoodsListActivity.class).setup().get());
        RecyclerView goods = shop.findViewById(R.id.activity_goods_list_recycler_view);
        waitFor("the parts", () -> goods.getChildCount() > 0 && shows(goods.getChildAt(0), "重卡机油滤芯"));
        click(goods.getChildAt(0).findViewById(R.id.item_goods_list));
        // A lambda cannot assign a local variable, so the intent found inside the wait is kept in
        // this one-slot array.
        Intent[] started = new Intent[1];
        waitFor("the part's page", () -> (started[0] = nextStarted()) != null);
        assertEquals(GoodsDetailsActivity.class.getName(), started[0].getComponent().getClassName());

        GoodsDetailsActivity part = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(GoodsDetailsActivity.class, started[0]).setup().get());
        // the part's details and the driver's default vehicle
        waitFor("the part and the vehicle", () -> "重卡机油滤芯".equals(((TextView) part.findViewById(R.id.tv_goods_name)).getText().toString())
                && "鲁L12345".equals(((TextView) part.findViewById(R.id.et_car)).getText().toString()));
        ((EditText) part.findViewById(R.id.et_number)).setText("2");
        // Two parts at 45.00 each, the price the second test passes for SP01, give the total
        // 90.0元; it is checked with no wait, so the total follows the typed count at once.
        assertEquals("90.0元", ((TextView) part.findViewById(R.id.tv_total_money)).getText().toString());

        // the pickup point is chosen on its own page
        click(part.findViewById(R.id.tv_place_select));
        // The place page is started for a result, so it is taken from the part activity's record
        // of results rather than from the application's.
        ShadowActivity.IntentForResult pick = shadowOf(part).getNextStartedActivityForResult();
        assertEquals(SelectPlaceActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectPlaceActivity places = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(SelectPlaceActivity.class, pick.intent).setup().get());
        ListView list = places.findViewById(R.id.lv_select);
        waitFor("the pickup points", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Item 0 is picked, and the place page's result code and intent are then delivered to the
        // part's page by hand, because the two screens are run separately.
        list.performItemClick(list, 0, 0);
        shadowOf(part).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("济南钢城配件店", ((TextView) part.findViewById(R.id.tv_get_place)).getText().toString());

        click(part.findViewById(R.id.tv_order));
        waitFor("the question", () -> MoneyTestSupport.inDialog("是") != null);
        click(MoneyTestSupport.inDialog("是"));
        // The page finishing shows that the order call has come back.
        waitFor("the order", () -> part.isFinishing());
        List<JsonObject> orders = server.state().filter("shopOrders", o -> "SP01".equals(State.str(o, "supplierGoodsId")));
        assertEquals(1, orders.size());
        assertEquals("2", State.str(orders.get(0), "count"));
        // Stored with two decimals: 2 × 45.00 = 90.00.
        assertEquals("90.00", State.str(orders.get(0), "amount"));
        assertEquals("鲁L12345", State.str(orders.get(0), "vehicleNum"));
        // 18 is the stock expected once the two ordered parts are taken.
        assertEquals("18", State.str(server.state().find("shopGoods", "supplierGoodsId", "SP01"), "stockCount"));
    }

    @Test
    public void anEmptyCountIsRefusedWithAMessage() {
        // Opened directly on part SP01 with its price, without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("supplierGoodsId", "SP01").putExtra("price", "45.00");
        GoodsDetailsActivity part = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get());
        waitFor("the part", () -> "重卡机油滤芯".equals(((TextView) part.findViewById(R.id.tv_goods_name)).getText().toString()));
        // the driver clears the count and orders
        ((EditText) part.findViewById(R.id.et_number)).setText("");
        click(part.findViewById(R.id.tv_order));
        // The toast is checked right after the tap with no wait, so the refusal comes from the
        // screen before any request; no SP01 order is stored.
        assertEquals("请输入大于0的数量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().filter("shopOrders", o -> "SP01".equals(State.str(o, "supplierGoodsId"))).size());
    }
}
