/*
 * Checks the My tab fragment after a GoodsTestSupport login: its name field fills from the
 * logged-in driver, and its entries start the expected activities, read from the host activity's
 * started intents. The customer service test points the static Config.Read_DOMAIN at the stub
 * server for its duration. It puts the old value back in finally, because later tests share that
 * field.
 */
package com.brinevan.logistics.fragment.impl;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.activity.WebViewV2Activity;
import com.brinevan.logistics.activity.impl.SettingActivity;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.util.Config;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The "My" tab shows the logged-in driver and opens its entries. */
@RunWith(RobolectricTestRunner.class)
public class UserMatrixFragmentTest {
    @After
    public void tearDown() {
        StartScreens.settle();
    }

    @Test
    public void showsTheDriverAndOpensSettings() {
        GoodsTestSupport.loggedIn();
        UserMatrixFragment my = GoodsTestSupport.host(new UserMatrixFragment());
        my.setUserVisibleHint(true);                                // the main screen's pager shows the tab
        TextView name = my.getView().findViewById(R.id.tv_userphone);
        // Polled because the name arrives after the fragment's request, not when the view is
        // built.
        waitFor("the driver's name", () -> "张三".equals(name.getText().toString()));

        click(my.getView().findViewById(R.id.fragment_user_matrix__setting));
        Intent next = shadowOf(my.getActivity()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlineCustomerServiceOpensTheStandInsPage() throws Exception {
        StubServer server = GoodsTestSupport.loggedIn();
        String before = Config.Read_DOMAIN;
        Config.Read_DOMAIN = server.baseUrl().substring(0, server.baseUrl().length() - 1);   // the pages' host is the stand-in
        try {
            UserMatrixFragment my = GoodsTestSupport.host(new UserMatrixFragment());
            click(my.getView().findViewById(R.id.fragment_user_matrix__online_customer_service));
            // A one-element array lets the lambda keep the intent it found, since a local captured
            // by a lambda must be effectively final.
            Intent[] web = new Intent[1];
            waitFor("the web page", () -> (web[0] = shadowOf(my.getActivity()).getNextStartedActivity()) != null);
            assertEquals(WebViewV2Activity.class.getName(), web[0].getComponent().getClassName());

            // Opens the URL the intent carries. A 200 response with the expected text shows that
            // the screen built the page address on Read_DOMAIN.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(web[0].getStringExtra("url")).openConnection();
            assertEquals(200, c.getResponseCode());
            String page = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(page.contains("在线客服") && page.contains("400-000-0000"));
        } finally {
            // Restored even if an assertion fails, so other tests see the original domain.
            Config.Read_DOMAIN = before;
        }
    }
}
