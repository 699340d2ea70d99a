/*
 * Runs a Robolectric test of the fuel card screen against a stub server started with a logged-in
 * driver. The test waits for the balance and for the per-waybill fuel income to appear in the view
 * pager. It then taps the refuelling record control and waits for a refuelling entry in the same
 * pager. Every open screen and the support state are closed after each test.
 */
package com.brinevan.logistics.activity.impl.wallet.oil_manage;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Fuel card: the balance of the driver's fuel cards, the fuel income by waybill and the refuelling
 * flows.
 */
@RunWith(RobolectricTestRunner.class)
public class OilCardManageActivityTest {

    /**
     * Server returned by startLoggedIn for this test; open binds the activity to it.
     */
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
    public void showsBalanceIncomeAndRefuellings() {
        OilCardManageActivity card = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(OilCardManageActivity.class).setup().get());
        TextView balance = card.findViewById(R.id.activity_oil_card_manage__fuel_balance);
        ViewPager pages = card.findViewById(R.id.activity_oil_card_manage__view_pager);
        waitFor("the balance", () -> "1500.00".equals(balance.getText().toString()));
        // The income entry is matched by two separate strings, the waybill number line and its
        // amount.
        waitFor("the fuel income", () -> shows(pages, "运单编号：YD20240305002") && shows(pages, "￥800.00"));

        // Tapping the record control switches the pager to refuellings, which are matched by order
        // number, the negative amount and the station name.
        click(card.findViewById(R.id.activity_oil_card_manage__oil_record));
        waitFor("the refuellings", () -> shows(pages, "单号：JY0001") && shows(pages, "-￥300.00")
                && shows(pages, "团油济南东站"));
    }
}
