/*
 * Tests the bank card screens against the StubServer that MoneyTestSupport starts with the driver
 * logged in. The first test goes from the list through the agreement dialog to
 * AddBankcardActivity, fills the form with the server's bank look-up and the SMS code it recorded,
 * and finds the new card in bankCards. It then opens BankCardDetailActivity twice by driverBankId:
 * once to move the default to card 50002, once to unbind the new card. The second test enters the
 * form directly and shows that a code other than the recorded one adds no card.
 */
package com.brinevan.logistics.activity.impl.bankcard;

import static com.brinevan.logistics.MoneyTestSupport.DRIVER;
import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * Bank cards: add a card from the list (agreement, form with bank look-up and SMS code), then on the
 * detail screen make another card the default and unbind the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {

    /**
     * Entered as the card number. The tests find the added card by it as bankAccount, and the
     * detail screen shows its last four digits.
     */
    private static final String NEW_CARD = "6228480010012345678";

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
    public void addsACardThenMakesAnotherDefaultAndUnbindsIt() {
        BankCardListActivity list = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(BankCardListActivity.class).setup().get());
        // A one-slot array lets the polling lambda hand back the view it found.
        RecyclerView[] cards = new RecyclerView[1];
        // both cards listed, and the driver's record in (it offers the upgrade on cards of the driver's own id card)
        waitFor("the driver's cards", () -> {
            cards[0] = list.findViewById(R.id.activity_bank_card_list__recycler_view);
            // Requires two cards, at least one laid-out child, and the upgrade view visible on the
            // first child.
            return cards[0] != null && cards[0].getAdapter() != null && cards[0].getAdapter().getItemCount() == 2
                    && cards[0].getChildCount() > 0
                    && cards[0].getChildAt(0).findViewById(R.id.item_bank_card__electronic_level_up).getVisibility() == View.VISIBLE;
        });
        waitFor("the add item", () -> list.getToolbar().getMenu().findItem(R.id.menu_custom_text__action_next) != null);
        // The toolbar item is triggered by its id once the menu holds it, rather than tapped.
        list.getToolbar().getMenu().performIdentifierAction(R.id.menu_custom_text__action_next, 0);
        // the agreement is read to its end before it can be accepted
        waitFor("the agreement", () -> {
            NestedScrollView text = (NestedScrollView) MoneyTestSupport.inDialog(R.id.alert_dialog_agree_and_fill_in__scroll_view);
            // The wait ends only once the dialog's content is taller than its scroll view, so
            // there is an end to scroll to.
            return text != null && text.getChildCount() > 0 && text.getChildAt(0).getHeight() > text.getHeight();
        });
        NestedScrollView text = (NestedScrollView) MoneyTestSupport.inDialog(R.id.alert_dialog_agree_and_fill_in__scroll_view);
        // Scrolling to the full content height reaches the bottom, since the scroll view clamps to
        // its largest offset.
        text.scrollTo(0, text.getChildAt(0).getHeight());
        click(MoneyTestSupport.inDialog(R.id.alert_dialog_agree_and_fill_in__confirm));
        // peek waits without consuming the intent, so getNextStartedActivity below still returns
        // it.
        waitFor("the add-card form", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddBankcardActivity.class.getName(), addIntent.getComponent().getClassName());
        // The list passes enterType "1", and the second test opens the form with the same extra.
        assertEquals("1", addIntent.getStringExtra("enterType"));

        AddBankcardActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(AddBankcardActivity.class, addIntent).setup().get());
        EditText holder = form.findViewById(R.id.et_cardholder);
        EditText idCard = form.findViewById(R.id.activity_add_bank_card__identity_card);
        // the driver's name and id card number come with the driver's record
        waitFor("the driver's record", () -> "张三".equals(holder.getText().toString())
                && "370102198001011234".equals(idCard.getText().toString()));
        ((EditText) form.findViewById(R.id.et_bank_cardId)).setText(NEW_CARD);
        // Asks the server which bank issues the entered number. The deposit bank field is filled
        // from the reply.
        click(form.findViewById(R.id.activity_driver_addcard__get_bank_name));
        TextView bank = form.findViewById(R.id.et_deposit_bank);
        waitFor("the bank of the card", () -> "中国农业银行".equals(bank.getText().toString()));
        ((EditText) form.findViewById(R.id.et_subbranch_bank)).setText("济南经十路支行");
        ((EditText) form.findViewById(R.id.et_phone)).setText(DRIVER);
        click(form.findViewById(R.id.bt_yzm));
        // The server records the last code sent to DRIVER, and the test types that code back.
        waitFor("the SMS code", () -> server.state().lastSmsCode(DRIVER) != null);
        ((EditText) form.findViewById(R.id.et_yanzm)).setText(server.state().lastSmsCode(DRIVER));
        click(form.findViewById(R.id.bt_save));
        // Saving is asynchronous, so the test waits for the card to appear in server state before
        // reading it.
        waitFor("the new card", () -> server.state().find("bankCards", "bankAccount", NEW_CARD) != null);
        JsonObject added = server.state().find("bankCards", "bankAccount", NEW_CARD);
        assertEquals("中国农业银行", State.str(added, "bankName"));
        // The new card becomes the default and card 50001 loses that flag. In each check the third
        // argument to State.num differs from the expected value.
        assertEquals(1, State.num(added, "wheDefault", 0));
        assertEquals(0, State.num(server.state().find("bankCards", "driverBankId", "50001"), "wheDefault", 1));
        // The id the server assigned is kept, both to open the new card and to check it later.
        String addedId = State.str(added, "driverBankId");

        // another card becomes the default
        BankCardDetailActivity other = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(BankCardDetailActivity.class,
                new Intent().putExtra("driverBankId", "50002")).setup().get());
        // the number shows masked to its last four digits; the upgrade is offered on the driver's own card
        waitFor("the card's details", () -> "5678".equals(
                ((TextView) other.findViewById(R.id.activity_bankcard_detail__bankcard_number)).getText().toString())
                && other.findViewById(R.id.activity_bankcard_detail__level_up__rlt).getVisibility() == View.VISIBLE);
        // Making 50002 the default must also clear the flag on the new card, which held it until
        // now.
        click(other.findViewById(R.id.activity_bankcard_detail__set_default__rlt));
        waitFor("the default card", () -> State.num(server.state().find("bankCards", "driverBankId", "50002"), "wheDefault", 0) == 1);
        assertEquals(0, State.num(server.state().find("bankCards", "driverBankId", addedId), "wheDefault", 1));

        // the new card is unbound after the confirmation
        BankCardDetailActivity detail = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(BankCardDetailActivity.class,
                new Intent().putExtra("driverBankId", addedId)).setup().get());
        // NEW_CARD has 19 digits, so substring(15) gives "5678", the same text the card 50002
        // check waited for.
        waitFor("the card's details", () -> NEW_CARD.substring(NEW_CARD.length() - 4).equals(
                ((TextView) detail.findViewById(R.id.activity_bankcard_detail__bankcard_number)).getText().toString()));
        click(detail.findViewById(R.id.activity_bankcard_detail__unbind__rlt));
        waitFor("the confirmation", () -> MoneyTestSupport.inDialog(R.id.tv_button_right) != null);
        // The unbind takes effect only after the dialog's right button is tapped. The server then
        // drops the card and the detail screen closes itself.
        click(MoneyTestSupport.inDialog(R.id.tv_button_right));
        waitFor("the unbinding", () -> server.state().find("bankCards", "bankAccount", NEW_CARD) == null);
        waitFor("the detail screen to close", detail::isFinishing);
        // Unbinding the new card must leave card 50002 in place.
        assertNotNull(server.state().find("bankCards", "driverBankId", "50002"));
    }

    @Test
    public void aWrongSmsCodeAddsNoCard() {
        AddBankcardActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(AddBankcardActivity.class,
                new Intent().putExtra("enterType", "1")).setup().get());
        EditText holder = form.findViewById(R.id.et_cardholder);
        EditText idCard = form.findViewById(R.id.activity_add_bank_card__identity_card);
        // the driver's name and id card number come with the driver's record
        waitFor("the driver's record", () -> "张三".equals(holder.getText().toString())
                && "370102198001011234".equals(idCard.getText().toString()));
        ((EditText) form.findViewById(R.id.et_bank_cardId)).setText(NEW_CARD);
        click(form.findViewById(R.id.activity_driver_addcard__get_bank_name));
        TextView bank = form.findViewById(R.id.et_deposit_bank);
        waitFor("the bank of the card", () -> "中国农业银行".equals(bank.getText().toString()));
        ((EditText) form.findViewById(R.id.et_subbranch_bank)).setText("济南经十路支行");
        ((EditText) form.findViewById(R.id.et_phone)).setText(DRIVER);
        click(form.findViewById(R.id.bt_yzm));
        waitFor("the SMS code", () -> server.state().lastSmsCode(DRIVER) != null);
        // Picks a code certain to differ from the recorded one: 111111 if the server sent 000000,
        // otherwise 000000.
        String wrong = "000000".equals(server.state().lastSmsCode(DRIVER)) ? "111111" : "000000";
        ((EditText) form.findViewById(R.id.et_yanzm)).setText(wrong);
        click(form.findViewById(R.id.bt_save));
        // The refusal is read from the latest toast, and no card with NEW_CARD may exist
        // afterwards.
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().find("bankCards", "bankAccount", NEW_CARD));
    }
}
