/*
 * Tests the withdrawal flow across its two screens against the stub server. The waybill list
 * builds an intent carrying the selected ids and their total, and the test launches the withdrawal
 * screen from that intent itself, because a started activity is only recorded. On that screen the
 * bank card can be swapped through a list dialog before confirming. Results are checked in the
 * server state: each waybill's withdrawn flag and the last payout flow's account and amount. setUp
 * logs in and tearDown closes every screen, so each test begins on a fresh list.
 */
package com.brinevan.logistics.activity.impl.wallet;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/**
 * Withdrawal: select the withdrawable waybills, pass the driver and vehicle checks, choose another
 * of the driver's cards and confirm; the server marks the waybills paid out to that card.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawMoneyActivityTest {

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
    public void withdrawsTheSelectedWaybillsToTheChosenCard() {
        // Screens are built through a supplier handed to open with the server, and the waybills
        // arrive asynchronously, so the row count is awaited rather than read at once.
        DrawMoneyActivity list = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(DrawMoneyActivity.class).setup().get());
        RecyclerView waybills = list.findViewById(R.id.lv_driver_car);
        // Of the three seeded waybills, 60013 is the one left unselected; it is later asserted as
        // not withdrawn.
        waitFor("withdrawable waybills", () -> waybills.getAdapter().getItemCount() == 3);

        // select all: the waybill with a track fault stays unselected
        click(list.findViewById(R.id.liner_check));
        click(list.findViewById(R.id.tv_add_car));
        // peekNextStartedActivity leaves the intent in place while polling; getNextStartedActivity
        // then takes it for checking.
        waitFor("the withdrawal screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DriverDrawMoneyActivity.class.getName(), next.getComponent().getClassName());
        // newest first, as listed
        assertEquals("60012,60011", next.getStringExtra("waybillIds"));
        // totalMoney travels as text, so here it is parsed and compared within 0.001; the last
        // test checks the exact text instead.
        assertEquals(2750.5, Double.parseDouble(next.getStringExtra("totalMoney")), 0.001);

        DriverDrawMoneyActivity draw = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(DriverDrawMoneyActivity.class, next).setup().get());
        // This wait also covers the card data loading, since the masked default card is shown only
        // after it arrives.
        waitFor("the default card", () -> shows(draw.getWindow().getDecorView(), "622*************445"));

        // the first tap loads the driver's cards, a tap once they are there opens the choice
        waitFor("the card choice", () -> {
            // The tap is repeated on every check until the dialog with the list shows, so the test
            // does not depend on how long the card load takes.
            click(draw.findViewById(R.id.fragment_driver_bankcard__card__change_bank_card_no));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.lv_list) != null;
        });
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView cards = choice.findViewById(R.id.lv_list);
        // Position 1 picks the second card in the list; a fresh row from getView serves as the
        // clicked view.
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        // tv_button_right confirms the choice, after which the screen must show the chosen card in
        // masked form.
        click(choice.findViewById(R.id.tv_button_right));
        assertTrue(shows(draw.getWindow().getDecorView(), "621*************678"));

        click(draw.findViewById(R.id.bt_affrm));
        // The payout is asynchronous, so one waybill's flag is polled; once it is set, the other
        // two flags are read directly.
        waitFor("the withdrawal", () -> State.bool(server.state().find("walletTasks", "taskId", "60011"), "withdrawn"));
        assertTrue(State.bool(server.state().find("walletTasks", "taskId", "60012"), "withdrawn"));
        assertFalse(State.bool(server.state().find("walletTasks", "taskId", "60013"), "withdrawn"));
        JsonObject payout = null;
        // Keeps the last flow whose fundFlowType is 2, with a missing type counting as 1, as the
        // payout just made; if none matches, payout stays null and the next line fails with a
        // NullPointerException.
        for (JsonObject f : server.state().filter("walletFlows", f -> State.num(f, "fundFlowType", 1) == 2)) {
            payout = f;
        }
        assertEquals("6217000010012345678", State.str(payout, "dvrPyeBankAcct"));
        // compareTo ignores scale, so 2750.5 and 2750.50 count as equal, where BigDecimal.equals
        // would not.
        assertEquals(0, payout.get("amount").getAsBigDecimal().compareTo(new java.math.BigDecimal("2750.50")));
    }

    @Test
    public void theOtherTabLabelsStayVisibleWhenATabIsTapped() {
        // The extras are set by hand, so this test needs no waybill list.
        Intent next = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DriverDrawMoneyActivity.class)
                .putExtra("waybillIds", "60012").putExtra("totalMoney", "1000");
        DriverDrawMoneyActivity draw = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(DriverDrawMoneyActivity.class, next).setup().get());
        click(draw.findViewById(R.id.tv_zhifubao));
        // 0xFF333333 is an opaque dark grey, the colour both other tab labels must keep after
        // tv_zhifubao is tapped.
        assertEquals(0xFF333333, ((TextView) draw.findViewById(R.id.tv_bankcard)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) draw.findViewById(R.id.tv_weixin)).getCurrentTextColor());
    }

    @Test
    public void aCardTappedAgainIsNoLongerChosen() {
        Intent next = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DriverDrawMoneyActivity.class)
                .putExtra("waybillIds", "60012,60011").putExtra("totalMoney", "2750.5");
        DriverDrawMoneyActivity draw = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(DriverDrawMoneyActivity.class, next).setup().get());
        waitFor("the default card", () -> shows(draw.getWindow().getDecorView(), "622*************445"));
        waitFor("the card choice", () -> {
            click(draw.findViewById(R.id.fragment_driver_bankcard__card__change_bank_card_no));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.lv_list) != null;
        });
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView cards = choice.findViewById(R.id.lv_list);
        // the second tap on the same card takes its tick off again
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        // With no card ticked, confirming leaves the dialog open and the displayed card unchanged.
        click(choice.findViewById(R.id.tv_button_right));
        assertTrue(choice.isShowing());
        assertFalse(shows(draw.getWindow().getDecorView(), "621*************678"));

        // The dialog is dismissed by hand so that the screen's confirm button can be tapped.
        choice.dismiss();
        click(draw.findViewById(R.id.bt_affrm));
        waitFor("the withdrawal", () -> State.bool(server.state().find("walletTasks", "taskId", "60011"), "withdrawn"));
        JsonObject payout = null;
        for (JsonObject f : server.state().filter("walletFlows", f -> State.num(f, "fundFlowType", 1) == 2)) {
            payout = f;
        }
        // No other card was chosen, so the payout goes to the account the screen started with.
        assertEquals("6222020200112233445", State.str(payout, "dvrPyeBankAcct"));
    }

    @Test
    public void theWithdrawalGetsTheExactSumOfTheSelectedWaybills() {
        // amounts that binary floating point cannot hold exactly: 0.10 + 0.20 gave 0.30000000000000004
        synchronized (server.state()) {
            // The seed amounts are changed before the list screen opens, so its first load already
            // sees them.
            server.state().find("walletTasks", "taskId", "60011").addProperty("expensesPayable", "0.10");
            server.state().find("walletTasks", "taskId", "60012").addProperty("expensesPayable", "0.20");
        }
        DrawMoneyActivity list = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(DrawMoneyActivity.class).setup().get());
        RecyclerView waybills = list.findViewById(R.id.lv_driver_car);
        waitFor("withdrawable waybills", () -> waybills.getAdapter().getItemCount() == 3);

        click(list.findViewById(R.id.liner_check));
        click(list.findViewById(R.id.tv_add_car));
        waitFor("the withdrawal screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        // The exact text is compared, so trailing digits from float addition, or a different scale
        // such as "0.30", would fail.
        assertEquals("0.3", shadowOf(list).getNextStartedActivity().getStringExtra("totalMoney"));
    }
}
