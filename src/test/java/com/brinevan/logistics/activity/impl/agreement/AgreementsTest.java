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

    private JsonObject sign(int type) {
        for (JsonObject o : server.state().filter("contractSigns",
                o -> MOBILE.equals(State.str(o, "mobile")) && State.num(o, "agreementType", -1) == type)) {
            return o;
        }
        return null;
    }

    private static String row(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(pos));
        adapter.bindViewHolder(h, pos);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void signingTheHandDispatchAuthorisationListsItAmongMySignedAgreements() {
        assertNull(sign(6));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignAgreementActivity.class)
                .putExtra("activity_type", ActivityType.SignAgreementType.HandDispatchAgreement);
        SignAgreementActivity a = UserScreens.open(SignAgreementActivity.class, intent);
        waitFor("agreement text", () -> server.requests().stream().anyMatch(r -> r.contains("contractAndAgree/content")));
        waitFor("sign button", () -> a.findViewById(R.id.activity_sign_agreement__sign__sign_agreement).isShown()
                || "签署授权".contentEquals(((TextView) a.findViewById(R.id.activity_sign_agreement__sign__sign_agreement)).getText()));
        click(a, R.id.activity_sign_agreement__sign__sign_agreement);

        waitForToast("授权成功");
        assertEquals(1, State.num(sign(6), "status", 0));

        MySignedAgreementsActivity list = UserScreens.open(MySignedAgreementsActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_my_signed_agreements__recycler_view);
        waitFor("signed agreements", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("手动接单授权", row(rv, 0, R.id.item_simple_agreement__agreement_name));
        assertEquals("运输框架协议", row(rv, 1, R.id.item_simple_agreement__agreement_name));
    }

    @Test
    public void closingAnAuthorisationWithdrawsTheSignature() {
        server.state().list("contractSigns").add(com.google.gson.JsonParser.parseString(
                "{\"mobile\":\"" + MOBILE + "\",\"agreementType\":6,\"status\":1,\"signTime\":\"2024-03-02 10:00:00\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignAgreementActivity.class)
                .putExtra("activity_type", ActivityType.SignAgreementType.HandDispatchAgreement);
        SignAgreementActivity a = UserScreens.open(SignAgreementActivity.class, intent);
        waitFor("close view", () -> a.findViewById(R.id.activity_sign_agreement__remove__llt).getVisibility() == android.view.View.VISIBLE);
        click(a, R.id.activity_sign_agreement__remove__close_sign);
        clickInDialog("确定关闭");

        waitForToast("关闭授权成功");
        assertEquals(0, State.num(sign(6), "status", 1));
        assertNotNull(State.str(sign(6), "closeTime"));
    }
}
