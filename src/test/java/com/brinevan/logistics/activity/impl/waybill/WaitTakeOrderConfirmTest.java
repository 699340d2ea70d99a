/*
 * Robolectric test that opens the wait-take order detail for bid order 92003 and quote 93001,
 * against a stub server with a logged-in driver, and waits until the bid number is shown. It taps
 * confirm and waits for the screen to finish. It then checks the success toast, that the stored
 * quote's confirmStatus became 1, and that the waybill linked through the quote's taskId belongs
 * to the bid order and the driver with taskStatus 0.
 */
package com.brinevan.logistics.activity.impl.waybill;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brinevan.logistics.GoodsTestSupport;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** A won bid (wait-take order): the driver confirms it and the waybill of the bid order is made. */
@RunWith(RobolectricTestRunner.class)
public class WaitTakeOrderConfirmTest {

    @Test
    public void confirmAWonBid() {
        // The server comes from loggedIn, so the screen starts with a driver already signed in.
        StubServer server = GoodsTestSupport.loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WaitTakeOrderDetailActivity.class);
        i.putExtra("bidOrderId", 92003L);
        i.putExtra("bidOrderQuoteId", 93001L);
        WaitTakeOrderDetailActivity a = Robolectric.buildActivity(WaitTakeOrderDetailActivity.class, i).setup().get();
        // The bid number is searched for anywhere in the window's view tree.
        waitFor("the won bid", () -> GoodsTestSupport.shows(a.getWindow().getDecorView(), "JJ20261101003"));

        click(a.findViewById(R.id.activity_wait_take_order_detail__confirm_take));

        // the screen closes once the confirmation's reply is in: the server has written the waybill by then
        waitFor("the confirmation", a::isFinishing);
        assertEquals("确认接单成功", ShadowToast.getTextOfLatestToast());
        JsonObject quote = server.state().find("bidQuotes", "bidOrderQuoteId", "93001");
        assertEquals(1, State.num(quote, "confirmStatus", 0));
        // The waybill is looked up by the taskId the confirmation wrote onto the quote.
        JsonObject w = server.state().find("waybills", "taskId", State.str(quote, "taskId"));
        assertEquals("92003", State.str(w, "bidOrderId"));
        assertEquals(GoodsTestSupport.DRIVER, State.str(w, "driverMobile"));
        assertEquals(0, State.num(w, "taskStatus", -9));
    }
}
