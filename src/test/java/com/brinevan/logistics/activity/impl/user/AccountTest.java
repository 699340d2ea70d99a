/*
 * Runs three account flows against the StubServer from UserScreens. They are resetting a forgotten
 * password over three steps, moving the account to a new mobile after the password is entered
 * again, and deleting the account with an SMS code. Codes are read back from the server with
 * smsCode, and each check reads the server's state: the stored password, which mobile a driver and
 * a vehicle belong to, or that the driver is gone. The request log is also searched for the typed
 * password, which must not appear as typed.
 */
package com.brinevan.logistics.activity.impl.user;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.PASSWORD;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.smsCode;
import static com.brinevan.logistics.activity.impl.user.UserScreens.type;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.brinevan.logistics.ui.VerificationCodeInputView;
import com.btsteel.driversec.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** Forgotten password, change of mobile and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;

    @org.junit.After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        // No login happens here; each test that needs one logs in itself.
        server = UserScreens.server();
    }

    @Test
    public void resetForgottenPasswordThenLogInWithTheNewOne() {
        ForgetPasswordV2Activity a = UserScreens.open(ForgetPasswordV2Activity.class);
        type(a, R.id.activity_forget_password_v2__step_1__mobile, MOBILE);
        click(a, R.id.activity_forget_password_v2__step_1__get_msg_code);
        // smsCode reads the code the server issued for this mobile, so the get-code click must
        // come first.
        String code = smsCode(server, MOBILE);
        waitFor("step 2", () -> a.findViewById(R.id.activity_forget_password_v2__step_2__llt).getVisibility() == View.VISIBLE);

        ((VerificationCodeInputView) a.findViewById(R.id.activity_forget_password_v2__step_2__verify_code)).getEditText().setText(code);
        waitFor("step 3", () -> a.findViewById(R.id.activity_forget_password_v2__step_3__llt).getVisibility() == View.VISIBLE);
        type(a, R.id.activity_forget_password_v2__step_3__password, "new456");
        type(a, R.id.activity_forget_password_v2__step_3__password_2, "new456");
        click(a, R.id.activity_forget_password_v2__step_3__submit);

        waitFor("screen closes", a::isFinishing);
        // The server holds the new password as typed, yet the request log must not contain it, so
        // the app sends it in another form.
        assertEquals("new456", State.str(server.state().driverByMobile(MOBILE), "password"));
        assertFalse(server.requests().toString().contains("new456"));
        login(MOBILE, "new456");
    }

    @Test
    public void changeMobileMovesTheAccountToTheNewNumber() {
        login(MOBILE, PASSWORD);
        // A mobile that has no driver yet.
        String newMobile = "13900000066";
        ChangeMobileActivity a = UserScreens.open(ChangeMobileActivity.class);
        type(a, R.id.activity_change_mobile__verify__password, PASSWORD);
        click(a, R.id.activity_change_mobile__verify__verify_btn);
        waitFor("change step", () -> a.findViewById(R.id.activity_change_mobile__change__llt).getVisibility() == View.VISIBLE);
        assertFalse(server.requests().toString().contains(PASSWORD));

        type(a, R.id.activity_change_mobile__change__new_mobile, newMobile);
        // The send button turns clickable only after the number is checked, so this wait must come
        // before the click.
        waitFor("number checked", () -> a.findViewById(R.id.activity_change_mobile__change__send_msg).isClickable());
        click(a, R.id.activity_change_mobile__change__send_msg);
        type(a, R.id.activity_change_mobile__change__new_mobile__sms_code, smsCode(server, newMobile));
        click(a, R.id.activity_change_mobile__change__confirm_btn);

        waitFor("mobile changed (" + UserScreens.text(a, R.id.activity_change_mobile__change__new_mobile__sms_code__error) + ")",
                () -> server.state().driverByMobile(newMobile) != null && a.isFinishing());
        // The old mobile no longer finds a driver, and vehicle 30001 now lists the new mobile, so
        // the vehicle follows the driver.
        assertNull(server.state().driverByMobile(MOBILE));
        assertNotNull(server.state().driverByMobile(newMobile));
        assertEquals(newMobile, State.str(server.state().find("vehicles", "tenantVehicleId", "30001"), "driverMobile"));
    }

    @Test
    public void aWrongPasswordDoesNotOpenTheChange() {
        login(MOBILE, PASSWORD);
        ChangeMobileActivity a = UserScreens.open(ChangeMobileActivity.class);
        type(a, R.id.activity_change_mobile__verify__password, "not-it");
        click(a, R.id.activity_change_mobile__verify__verify_btn);

        waitFor("error shown", () -> a.findViewById(R.id.activity_change_mobile__verify__password__error).getVisibility() == View.VISIBLE);
        assertEquals("密码错误", UserScreens.text(a, R.id.activity_change_mobile__verify__password__error));
        // A wrong password shows the error and keeps the change step hidden.
        assertFalse(a.findViewById(R.id.activity_change_mobile__change__llt).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteAccountRemovesItAndReturnsToLogin() {
        login(MOBILE, PASSWORD);
        WithdrawActivity a = UserScreens.open(WithdrawActivity.class);
        click(a, R.id.bt_yzm);
        // bt_yzm asks for the code, which smsCode then reads from the server.
        type(a, R.id.et_yanzm, smsCode(server, MOBILE));
        click(a, R.id.bt_confirm);

        waitFor("screen closes", a::isFinishing);
        assertNull(server.state().driverByMobile(MOBILE));
        // No vehicle may still carry the deleted mobile.
        assertFalse(server.state().filter("vehicles", v -> MOBILE.equals(State.str(v, "driverMobile"))).size() > 0);
        UserScreens.waitForStarted(DriverLoginActivity.class);
    }
}
