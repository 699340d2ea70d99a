/*
 * Robolectric tests drive the freight-loan screens against a stub server that each test starts
 * logged in and that tearDown closes. Each test opens an activity through MoneyTestSupport.open
 * and polls with waitFor until the screen reflects the server's reply. It then acts on views or
 * dialogs and checks both the UI and the server's recorded state. Screens that the code under test
 * starts are taken from nextStarted and built again by hand from the captured Intent. In this way
 * the list, the form and the success page run as separate activities that share one server state.
 */
package com.brinevan.logistics.activity.impl.user.loan;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.inDialog;
import static com.brinevan.logistics.MoneyTestSupport.nextStarted;
import static com.brinevan.logistics.MoneyTestSupport.pickPhoto;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/**
 * Freight loans: the driver (whose earlier loan is settled) applies for a new one from the list's
 * "添加" menu, accepts the agreement, signs with an SMS code, fills in the form and sees the new
 * application listed as under review.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFreightLoanActivityTest {

    /**
     * A fresh server comes from setUp for each test. Its state() is both the data the app reads
     * and the record that the assertions inspect.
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

    /**
     * The list is looked up on every call rather than cached, so the wait conditions see it once
     * the activity has laid it out. It can be null before that, which the callers check.
     */
    private static RecyclerView rows(MyFreightLoanActivity loans) {
        return loans.findViewById(R.id.activity_my_freight_loan__recycler_view);
    }

    @Test
    public void aCreditedLoanWithoutACreditStatusIsListed() {
        // This removes the field from the first stored loan before any screen opens, so the list
        // and the detail must handle a loan without it.
        server.state().list("loans").get(0).getAsJsonObject().remove("creditStatus");
        MyFreightLoanActivity loans = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MyFreightLoanActivity.class).setup().get());
        // The wait is for exactly one row, the seeded loan, before its text is checked.
        waitFor("the loans", () -> rows(loans) != null && rows(loans).getChildCount() == 1);
        assertTrue(shows(rows(loans).getChildAt(0), "1、"));

        // its detail opens too
        click(rows(loans).getChildAt(0).findViewById(R.id.item_freight_loan_record__look));
        Intent[] started = new Intent[1];
        // The assignment inside the condition captures the first started Intent. A one-element
        // array is used because the lambda can only capture effectively final locals.
        waitFor("the loan detail", () -> (started[0] = nextStarted()) != null);
        // The detail is built from the captured Intent, so the extras the list put on it reach the
        // detail activity as they would in a real start.
        FreightLoanActivity detail = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(FreightLoanActivity.class, started[0]).setup().get());
        waitFor("the loan shown", () -> shows(detail.findViewById(R.id.activity_freight_loan__suggestion), "无效"));
    }

    @Test
    public void appliesForALoanAndSeesItListed() {
        MyFreightLoanActivity loans = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MyFreightLoanActivity.class).setup().get());
        waitFor("the loans", () -> rows(loans) != null && rows(loans).getChildCount() == 1);
        assertTrue(shows(rows(loans).getChildAt(0), "有效"));
        // the add item shows once the server allows a new application
        waitFor("the add item", () -> {
            // The item is looked up on each poll because it may exist but stay hidden until the
            // list's server reply allows a new application.
            MenuItem add = loans.getToolbar().getMenu().findItem(R.id.menu_custom_text__action_next);
            return add != null && add.isVisible();
        });
        // This triggers the item's action through the menu, the same handler a tap on it would
        // reach.
        loans.getToolbar().getMenu().performIdentifierAction(R.id.menu_custom_text__action_next, 0);
        Intent[] started = new Intent[1];
        waitFor("the application form", () -> (started[0] = nextStarted()) != null);
        assertEquals(FreightLoanActivity.class.getName(), started[0].getComponent().getClassName());
        // The form is started with router_type 1; the third test starts the form directly with
        // this same extra.
        assertEquals(1, started[0].getIntExtra("router_type", 0));

        FreightLoanActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(FreightLoanActivity.class, started[0]).setup().get());
        // the agreement: read to the bottom, then agree once the countdown has run
        waitFor("the agreement", () -> inDialog(R.id.alert_dialog_loan_agreement__confirm) != null
                && inDialog(R.id.alert_dialog_loan_agreement__confirm).isEnabled());
        // Scrolling to the child's full height stops at the real end. A scrollY above zero proves
        // the agreement is longer than its viewport, and the assert message prints all three
        // numbers if it is not.
        NestedScrollView agreement = (NestedScrollView) inDialog(R.id.alert_dialog_loan_agreement__scroll_view);
        agreement.scrollTo(0, agreement.getChildAt(0).getHeight());
        assertTrue("scrolled: " + agreement.getScrollY() + " of " + agreement.getChildAt(0).getHeight() + " in " + agreement.getHeight(), agreement.getScrollY() > 0);
        click(inDialog(R.id.alert_dialog_loan_agreement__confirm));
        // signing: an SMS code to the driver's mobile
        waitFor("the signing dialog", () -> inDialog(R.id.alert_dialog_loan_verify_sign_name__send_sms_code) != null);
        click(inDialog(R.id.alert_dialog_loan_verify_sign_name__send_sms_code));
        // This polls the server's SMS record for the driver until the send request has been
        // handled. The code typed next is that stored value.
        waitFor("the SMS code", () -> server.state().lastSmsCode(MoneyTestSupport.DRIVER) != null);
        ((EditText) inDialog(R.id.alert_dialog_loan_verify_sign_name__sms_code)).setText(server.state().lastSmsCode(MoneyTestSupport.DRIVER));
        click(inDialog(R.id.alert_dialog_loan_verify_sign_name__confirm));
        // The code field disappearing means the signing dialog has closed, which the test takes as
        // the code being accepted.
        waitFor("the code accepted", () -> inDialog(R.id.alert_dialog_loan_verify_sign_name__sms_code) == null);

        // the driver's own name, mobile, id number and id/licence photos come from the profile
        assertEquals("张三", ((EditText) form.findViewById(R.id.activity_freight_loan__apply_name)).getText().toString());
        click(form.findViewById(R.id.activity_freight_loan__marital_status_spinner));
        // The spinner opens its entries in a PopupWindow. The shadow application keeps the latest
        // popup, and its content is the ListView of statuses.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView statuses = (ListView) popup.getContentView();
        // Picking position 0 must leave the married-only block hidden, as the next assert checks.
        statuses.performItemClick(statuses, 0, 0);
        assertEquals(View.GONE, form.findViewById(R.id.activity_freight_loan__marriage__married__llt).getVisibility());

        // Each slot is tapped before pickPhoto, and the test then waits on that slot's own URL
        // field, which fills once the upload returns.
        click(form.findViewById(R.id.activity_freight_loan__bank_card_image_view));
        pickPhoto(form);
        waitFor("the bank card photo", () -> form.BankCard_Url != null);
        click(form.findViewById(R.id.activity_freight_loan__HKBHZY__image_view));
        pickPhoto(form);
        waitFor("the household register photo", () -> form.HKBHZY_Url != null);
        click(form.findViewById(R.id.activity_freight_loan__HKBBRY__image_view));
        pickPhoto(form);
        waitFor("the own page photo", () -> form.HKBBRY_Url != null);
        ((EditText) form.findViewById(R.id.activity_freight_loan__ms__bank_card_number)).setText("6222020200998877665");
        ((EditText) form.findViewById(R.id.activity_freight_loan__ms__mobile)).setText("13800000001");
        // The commit is sent only after all three upload URLs are set, so the posted loan carries
        // them.
        click(form.findViewById(R.id.activity_freight_loan__commit));

        // (the gallery picks were started too: the success page is the screen started by name)
        waitFor("the success page", () -> {
            // This drains every queued start, skipping the gallery Intents from the photo picks
            // and any Intent with no component, until the success page's class appears.
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (next.getComponent() != null && FreightLoanCommitSuccessActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        // A successful commit leaves the form finishing.
        assertTrue(form.isFinishing());
        // The new loan is found by the bank account typed above. Exactly one match means the form
        // posted once.
        List<JsonObject> mine = server.state().filter("loans", l -> "6222020200998877665".equals(l.get("bankAccount").getAsString()));
        assertEquals(1, mine.size());
        assertEquals("370102198001011234", mine.get(0).get("idCardNo").getAsString());
        // id card and licence from the profile, bank card and the two household register pages
        assertEquals(7, mine.get(0).getAsJsonArray("loanPhotoDTOList").size());

        // leaving the success page refreshes the list, which now holds the application in review
        FreightLoanCommitSuccessActivity done = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(FreightLoanCommitSuccessActivity.class, started[0]).setup().get());
        // labelled finds the back view by its text, so no id is needed for it.
        click(MoneyTestSupport.labelled(done.getWindow().getDecorView(), "返回"));
        // the newest first, under review
        waitFor("the new application listed", () -> rows(loans).getAdapter().getItemCount() == 2
                && rows(loans).getChildCount() > 0 && shows(rows(loans).getChildAt(0), "审核中"));
    }

    /** A mistyped code is refused and the signing dialog stays: a new code can be asked for at once, and it signs. */
    @Test
    public void asksForANewCodeAfterAMistypedOne() {
        // The form is started directly with the extra the list sends, because only signing is
        // under test here.
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), FreightLoanActivity.class).putExtra("router_type", 1);
        MoneyTestSupport.open(server, () -> Robolectric.buildActivity(FreightLoanActivity.class, apply).setup().get());
        waitFor("the agreement", () -> inDialog(R.id.alert_dialog_loan_agreement__confirm) != null
                && inDialog(R.id.alert_dialog_loan_agreement__confirm).isEnabled());
        NestedScrollView agreement = (NestedScrollView) inDialog(R.id.alert_dialog_loan_agreement__scroll_view);
        agreement.scrollTo(0, agreement.getChildAt(0).getHeight());
        click(inDialog(R.id.alert_dialog_loan_agreement__confirm));
        waitFor("the signing dialog", () -> inDialog(R.id.alert_dialog_loan_verify_sign_name__send_sms_code) != null);
        click(inDialog(R.id.alert_dialog_loan_verify_sign_name__send_sms_code));
        waitFor("the SMS code", () -> server.state().lastSmsCode(MoneyTestSupport.DRIVER) != null);
        String sent = server.state().lastSmsCode(MoneyTestSupport.DRIVER);
        ((EditText) inDialog(R.id.alert_dialog_loan_verify_sign_name__sms_code)).setText("000000".equals(sent) ? "111111" : "000000");
        click(inDialog(R.id.alert_dialog_loan_verify_sign_name__confirm));
        // The refusal is observed through the text of the latest toast.
        waitFor("the code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        Button send = (Button) inDialog(R.id.alert_dialog_loan_verify_sign_name__send_sms_code);
        // After a refusal, the send button must be enabled again and show its idle label, so no
        // countdown is left blocking a new request.
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
        // The SMS log is counted before the tap so the wait below detects exactly one new entry.
        int codes = server.state().list("smsLog").size();
        click(send);
        waitFor("a new SMS code", () -> server.state().list("smsLog").size() == codes + 1);
        ((EditText) inDialog(R.id.alert_dialog_loan_verify_sign_name__sms_code)).setText(server.state().lastSmsCode(MoneyTestSupport.DRIVER));
        click(inDialog(R.id.alert_dialog_loan_verify_sign_name__confirm));
        waitFor("the code accepted", () -> inDialog(R.id.alert_dialog_loan_verify_sign_name__sms_code) == null);
    }
}
