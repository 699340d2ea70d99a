/*
 * Checks the wallet records screen's income and withdrawal pages by polling the ViewPager for
 * expected text as the stub server answers. The first test reads both pages from the seeded flows.
 * The second removes the withdrawal flows from the server state, waits for the empty view, puts
 * the flows back and taps the tab again to see the list reload. Each test logs in fresh and closes
 * all screens afterwards.
 */
package com.brinevan.logistics.activity.impl.wallet;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/**
 * Wallet records (明细): the income tab lists the driver's income flows, the withdrawal tab the
 * withdrawals with their bank card.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawMoneyDetailActivityTest {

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
    public void incomeAndWithdrawalTabsShowTheDriversFlows() {
        DrawMoneyDetailActivity activity = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(DrawMoneyDetailActivity.class).setup().get());
        ViewPager pager = activity.findViewById(R.id.activity_draw_money_detail__view_pager);

        // Both the waybill number and the amount must show before the income page counts as
        // loaded.
        waitFor("income records", () -> shows(pager, "YD20240305002") && shows(pager, "2800.00"));
        // the seeded withdrawal is no income
        assertFalse(shows(pager, "2000.00"));

        // Switches to the withdrawal page, whose rows carry the status in brackets after the
        // waybill number, together with the card account.
        click(activity.findViewById(R.id.activity_draw_money_detail__expend));
        waitFor("withdrawal records", () -> shows(pager, "YD20240301001(提现完成)")
                && shows(pager, "6222020200112233445") && shows(pager, "2000.00"));
    }

    /** A driver without withdrawals sees the empty view; after a first withdrawal, tapping the tab again lists it. */
    @Test
    public void aFirstWithdrawalShowsAfterAnEmptyList() {
        // Withdrawals are flows with fundType 1 and any fundFlowType other than 1; since a missing
        // field reads as 1, a flow without a fundType is not selected, and neither is one without
        // a fundFlowType.
        List<JsonObject> withdrawals = server.state().filter("walletFlows",
                f -> State.num(f, "fundType", 1) == 1 && State.num(f, "fundFlowType", 1) != 1);
        // Removed before the screen opens, so its first load finds none; the same objects are
        // added back later.
        for (JsonObject w : withdrawals) server.state().list("walletFlows").remove(w);
        DrawMoneyDetailActivity activity = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(DrawMoneyDetailActivity.class).setup().get());
        ViewPager pager = activity.findViewById(R.id.activity_draw_money_detail__view_pager);
        // The page at index 2 is kept so that the waits below look inside that page only.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();

        click(activity.findViewById(R.id.activity_draw_money_detail__expend));
        waitFor("the empty view", () -> page.findViewById(R.id.nothing__llt).getVisibility() == View.VISIBLE);
        // Restoring the flows changes nothing on screen by itself; the second tap on the tab makes
        // the page load again.
        for (JsonObject w : withdrawals) server.state().list("walletFlows").add(w);
        click(activity.findViewById(R.id.activity_draw_money_detail__expend));
        waitFor("the withdrawal", () -> shows(page, "YD20240301001(提现完成)"));
        // After the reload, the list must show again and the empty view must be gone.
        assertTrue(page.findViewById(R.id.fragment_income__refresh).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.nothing__llt).getVisibility() == View.GONE);
    }
}
