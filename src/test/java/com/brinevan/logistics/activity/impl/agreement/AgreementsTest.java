/*
 * Tests the driver's agreement screens against a StubServer: signing the hand-dispatch
 * authorisation in the app, withdrawing it, and signing the type 8 agreement on a web page opened
 * in the browser. Each test checks its effect in the contractSigns records of the logged-in
 * MOBILE, which it reads through sign, as well as in the UI. The third test plays the browser
 * itself with browse, fetching the page and posting its form over HTTP, then resumes the activity
 * so that it asks the server again.
 */
package com.brinevan.logistics.activity.impl.agreement;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.PASSWORD;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.clickInDialog;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.brinevan.logistics.activity.type.ActivityType;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** My signed agreements (list) and signing an authorisation agreement. */
@RunWith(RobolectricTestRunner.class)
public class AgreementsTest {

    private StubServer server;

    @org.junit.After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, PASSWORD);
    }

    /**
     * Returns the first contractSigns record for MOBILE whose agreementType equals type, or null
     * if none matches. The -1 passed to State.num keeps a record without agreementType from
     * matching either 6 or 8.
     */
    private JsonObject sign(int type) {
        for (JsonObject o : server.state().filter("contractSigns",
                o -> MOBILE.equals(State.str(o, "mobile")) && State.num(o, "agreementType", -1) == type)) {
            return o;
        }
        return null;
    }

    /**
     * Creates a fresh view holder and binds position pos into it, so a row's text can be read even
     * when the RecyclerView has not laid that row out. The FrameLayout serves only as the parent
     * for inflation.
     */
    private static String row(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(pos));
        adapter.bindViewHolder(h, pos);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void signingTheHandDispatchAuthorisationListsItAmongMySignedAgreements() {
        // No type 6 record exists beforehand, so the record found after signing comes from this
        // test.
        assertNull(sign(6));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignAgreementActivity.class)
                .putExtra("activity_type", ActivityType.SignAgreementType.HandDispatchAgreement);
        SignAgreementActivity a = UserScreens.open(SignAgreementActivity.class, intent);
        waitFor("agreement text", () -> server.requests().stream().anyMatch(r -> r.contains("contractAndAgree/content")));
        waitFor("sign button", () -> a.findViewById(R.id.activity_sign_agreement__sign__sign_agreement).isShown()
                || "签署授权".contentEquals(((TextView) a.findViewById(R.id.activity_sign_agreement__sign__sign_agreement)).getText()));
        click(a, R.id.activity_sign_agreement__sign__sign_agreement);

        waitForToast("授权成功");
        // The third argument to State.num, 0, differs from the expected 1, so this assertion
        // cannot pass unless status is 1.
        assertEquals(1, State.num(sign(6), "status", 0));

        MySignedAgreementsActivity list = UserScreens.open(MySignedAgreementsActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_my_signed_agreements__recycler_view);
        // The list holds exactly two agreements: the newly signed authorisation first, then the
        // transport framework agreement.
        waitFor("signed agreements", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("手动接单授权", row(rv, 0, R.id.item_simple_agreement__agreement_name));
        assertEquals("运输框架协议", row(rv, 1, R.id.item_simple_agreement__agreement_name));
    }

    @Test
    public void closingAnAuthorisationWithdrawsTheSignature() {
        // Seeds a signed type 6 record for MOBILE straight into server state, so the screen opens
        // showing the close view.
        server.state().list("contractSigns").add(com.google.gson.JsonParser.parseString(
                "{\"mobile\":\"" + MOBILE + "\",\"agreementType\":6,\"status\":1,\"signTime\":\"2024-03-02 10:00:00\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignAgreementActivity.class)
                .putExtra("activity_type", ActivityType.SignAgreementType.HandDispatchAgreement);
        SignAgreementActivity a = UserScreens.open(SignAgreementActivity.class, intent);
        waitFor("close view", () -> a.findViewById(R.id.activity_sign_agreement__remove__llt).getVisibility() == android.view.View.VISIBLE);
        click(a, R.id.activity_sign_agreement__remove__close_sign);
        clickInDialog("确定关闭");

        waitForToast("关闭授权成功");
        // The same record must go from status 1 to 0 and gain a closeTime.
        assertEquals(0, State.num(sign(6), "status", 1));
        assertNotNull(State.str(sign(6), "closeTime"));
    }

    /** What the browser does with the page: GET it, or POST its form (fields name=value) to the page's action. */
    private static String browse(String url, String form) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // A non-null form turns the request into a urlencoded POST. The body is written before
        // getResponseCode sends the request.
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void signingTheInvoicingAgreementOnTheFlowSignPageRecordsIt() throws Exception {
        assertNull(sign(8));
        org.robolectric.android.controller.ActivityController<MySignedAgreementsActivity> c =
                org.robolectric.Robolectric.buildActivity(MySignedAgreementsActivity.class).setup();
        try {
            MySignedAgreementsActivity a = c.get();
            android.view.View button = a.findViewById(R.id.activity_my_signed_agreements__sign_transport_framework_agreement);
            // 委托代开票协议 (type 8) is not signed: the button asks for it
            waitFor("agreement status", () -> server.requests().stream().anyMatch(r -> r.contains("isSignNew")) && button.isClickable());
            click(button);
            Intent[] browser = new Intent[1];
            // browser[0] holds the result because a lambda cannot assign a local. Each poll takes
            // the next started intent, so intents that are not ACTION_VIEW are consumed and passed
            // over.
            waitFor("the browser", () -> (browser[0] = UserScreens.nextStarted()) != null && Intent.ACTION_VIEW.equals(browser[0].getAction()));

            // the e-sign page: the texts and the 签署 button of its form
            String page = browse(browser[0].getDataString(), null);
            assertTrue(page.contains("委托代开票协议"));
            // Captures the form's action path. The assertion below needs both the 签署 button text
            // and a match for this pattern.
            java.util.regex.Matcher action = java.util.regex.Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
            assertTrue(page.contains(">签署</button>") && action.find());
            StringBuilder form = new StringBuilder();
            java.util.regex.Matcher field = java.util.regex.Pattern.compile("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\">").matcher(page);
            // Joins each hidden field as name=value, with & between fields and each value
            // URL-encoded in UTF-8. For example, a=1 and b="x y" give a=1&b=x+y. Names match \w+
            // and are left unencoded.
            while (field.find()) {
                form.append(form.length() == 0 ? "" : "&").append(field.group(1)).append('=')
                        .append(java.net.URLEncoder.encode(field.group(2), "UTF-8"));
            }
            String base = server.baseUrl();
            // The action path is appended to baseUrl minus its last character. A reply containing
            // 签署成功 and a type 8 record with status 1 show that the post took effect.
            assertTrue(browse(base.substring(0, base.length() - 1) + action.group(1), form.toString()).contains("签署成功"));
            assertEquals(1, State.num(sign(8), "status", 0));

            // back in the app: the screen asks again and has nothing left to sign
            long asked = server.requests().stream().filter(r -> r.contains("isSignNew")).count();
            c.pause().resume();
            waitFor("agreement status again", () -> server.requests().stream().filter(r -> r.contains("isSignNew")).count() > asked
                    && !button.isClickable());
        } finally {
            // Destroying the controller in finally ends the activity even when an assertion fails.
            c.pause().stop().destroy();
        }
    }
}
