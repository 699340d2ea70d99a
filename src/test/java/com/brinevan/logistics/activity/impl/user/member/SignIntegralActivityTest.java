/*
 * Robolectric tests cover the member sign-in screen against a stub server that starts logged in
 * for each test. The member begins with 100 available points, and one sign-in raises that to 105.
 * The tests wait on the points label. They then check the toast, the disabled button and the
 * server's sign record. Through the routed points-record screen, they also check the month's flow
 * of +5.
 */
package com.brinevan.logistics.activity.impl.user.member;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * Member sign-in: signing in once a day adds points, which the points record of the month lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SignIntegralActivityTest {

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
    public void signingInAddsPointsShownInTheRecord() {
        SignIntegralActivity sign = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(SignIntegralActivity.class).setup().get());
        TextView available = sign.findViewById(R.id.activity_sign_integral__grade_type__available_point);
        // The label shows the seeded 100 only after the grade reply arrives, so later checks start
        // from a known value.
        waitFor("the member grade", () -> "100".equals(available.getText().toString()));

        click(sign.findViewById(R.id.activity_sign_integral__grade_type__sign));
        // 105 is 100 plus the 5 points of one sign-in; the record screen later reports the same 5
        // as the month's increase.
        waitFor("the new points", () -> "105".equals(available.getText().toString()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.findViewById(R.id.activity_sign_integral__grade_type__sign).isEnabled());
        // Exactly one sign is stored for the driver's mobile, so the tap sent one request.
        assertEquals(1, server.state().filter("memberSigns", s -> "13800000001".equals(State.str(s, "driverMobile"))).size());

        click(sign.findViewById(R.id.activity_sign_integral__integral_records));
        // the route goes through ARouter's interceptor thread before the screen starts
        Intent[] started = new Intent[1];
        // Started Intents are polled because the routed start arrives later rather than during the
        // click.
        waitFor("the next screen", () -> (started[0] = MoneyTestSupport.nextStarted()) != null);
        Intent recordIntent = started[0];
        assertEquals(IntegralRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        // The screen is built from the captured Intent, so its extras reach the record screen.
        IntegralRecordActivity record = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(IntegralRecordActivity.class, recordIntent).setup().get());
        RecyclerView flows = record.findViewById(R.id.activity_integral_records__recycler_view);
        waitFor("this month's points", () -> shows(flows, "每日签到") && shows(flows, "+5"));
        // The month's increase equals the single sign-in's 5 points.
        assertEquals("5", ((TextView) record.findViewById(R.id.activity_integral_records__top__all__month_increase)).getText().toString());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        SignIntegralActivity sign = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(SignIntegralActivity.class).setup().get());
        TextView available = sign.findViewById(R.id.activity_sign_integral__grade_type__available_point);
        waitFor("the member grade", () -> "100".equals(available.getText().toString()));
        click(sign.findViewById(R.id.activity_sign_integral__grade_type__sign));
        waitFor("the new points", () -> "105".equals(available.getText().toString()));

        // the button is disabled now; a second request straight to the presenter's endpoint is refused
        sign.findViewById(R.id.activity_sign_integral__grade_type__sign).setEnabled(true);
        // The button was re-enabled by hand so this tap reaches the server again. The refusal must
        // then come from the server, not from the button state.
        click(sign.findViewById(R.id.activity_sign_integral__grade_type__sign));
        waitFor("the refusal", () -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        // The points stay at 105, so the refused request added nothing.
        assertEquals("105", available.getText().toString());
    }
}
