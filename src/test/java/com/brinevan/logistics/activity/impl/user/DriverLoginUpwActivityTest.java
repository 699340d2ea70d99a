/*
 * Robolectric tests of the password login screen against the stub server. loginWith fills the
 * account and password, makes sure the agreement box is ticked and taps login. Each test then
 * follows the app by waiting on what it sends to the server, the screens it starts, the dialogs it
 * shows or its latest toast. setUp resets the shared server and clears the stored user before each
 * test. tearDown destroys every screen opened through UserScreens.open, so no screen or session
 * carries over between tests.
 */
package com.brinevan.logistics.activity.impl.user;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.PASSWORD;
import static com.brinevan.logistics.activity.impl.user.UserScreens.captcha;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.nextStarted;
import static com.brinevan.logistics.activity.impl.user.UserScreens.smsCode;
import static com.brinevan.logistics.activity.impl.user.UserScreens.type;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Login by password; on a device the account has not used yet, the SMS check of LoginVerifyActivity first. */
@RunWith(RobolectricTestRunner.class)
public class DriverLoginUpwActivityTest {

    private StubServer server;

    @org.junit.After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        server = UserScreens.server();
    }

    /**
     * Returns the screen while it is still open: the login request has only been sent, so callers
     * wait for its effects.
     */
    private DriverLoginUpwActivity loginWith(String mobile, String password) {
        DriverLoginUpwActivity a = UserScreens.open(DriverLoginUpwActivity.class);
        type(a, R.id.activity_login_upw__et_account, mobile);
        type(a, R.id.activity_login_upw__et_password, password);
        // The box toggles on each tap, so it is tapped only when not yet selected; it then ends
        // selected whichever state the layout starts in.
        if (!a.findViewById(R.id.iv_is_read).isSelected()) {
            click(a, R.id.iv_is_read);
        }
        click(a, R.id.bt_login);
        return a;
    }

    /**
     * Drains the app's queue of started activities until it finds one for the given class,
     * discarding intents for other screens on the way, and returns null once the queue is empty.
     */
    private static Intent started(Class<?> screen) {
        Intent next;
        while ((next = nextStarted()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void passwordLoginOnANewDeviceGoesThroughTheSmsCheck() {
        DriverLoginUpwActivity a = loginWith(MOBILE, PASSWORD);

        // the device is new to the account: the SMS check opens
        waitFor("device check", () -> server.requests().stream().anyMatch(r -> r.contains("loginLoading/driverBeforeLogin")));
        // Waits until the app has started LoginVerifyActivity, and keeps the intent so the check
        // screen can be opened below with the same extras.
        Intent verify = UserScreens.waitForStarted(LoginVerifyActivity.class);
        assertNotNull("LoginVerifyActivity opened", verify);
        assertEquals(MOBILE, verify.getStringExtra("mobile"));

        LoginVerifyActivity v = UserScreens.open(LoginVerifyActivity.class, verify);
        // the captcha picture has come (the screen asks for it as it opens)
        waitFor("captcha picture", () -> ((android.widget.ImageView) v.findViewById(R.id.activity_login_verify__pic_code)).getDrawable() != null);
        // The captcha text is read from the server's state for the last codeId the app requested,
        // so it matches the picture just loaded.
        type(v, R.id.activity_login_verify__pic_code__text, captcha(server));
        click(v, R.id.activity_login_verify__send_msg);
        waitForToast("发送成功");
        // smsCode waits until the server has recorded a code for MOBILE, which the send tap above
        // triggers.
        type(v, R.id.activity_login_verify__message_code, smsCode(server, MOBILE));
        click(v, R.id.activity_login_verify__confirm);

        waitFor("check screen closes", v::isFinishing);
        waitFor("login screen closes", a::isFinishing);
        // The stored token must name a session the server created for MOBILE, which shows the
        // login finished with this account.
        String token = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token");
        assertEquals(MOBILE, server.state().session(token).mobile);
    }

    @Test
    public void aDeactivatedAccountIsReactivatedWithAnSmsCode() {
        String mobile = "13800000002"; // deactivated (userStatus 2) in the seed
        loginWith(mobile, PASSWORD);

        waitFor("reactivate dialog", () -> latestDialogHas(R.id.alert_dialog_reactivate__confirm));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_reactivate__confirm));
        waitFor("code dialog", () -> latestDialogHas(R.id.alert_dialog_reactivate_msg_code__send));
        // The code dialog is held in a variable because a newer dialog, such as a loading one, may
        // become the latest once send is tapped.
        android.app.Dialog codeDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View send = codeDialog.findViewById(R.id.alert_dialog_reactivate_msg_code__send);
        click(send);
        // the reply starts the send button's countdown on the open dialog: the code is typed after it
        waitFor("code sent", () -> !send.isClickable());
        ((android.widget.TextView) codeDialog.findViewById(R.id.alert_dialog_reactivate_msg_code__msg_code)).setText(smsCode(server, mobile));
        click(codeDialog.findViewById(R.id.alert_dialog_reactivate_msg_code__confirm));

        waitForToast("激活成功");
        // The default of 0 makes a missing userStatus fail too; 1 is the value the reactivation
        // must leave.
        assertEquals(1, stubserver.State.num(server.state().driverByMobile(mobile), "userStatus", 0));
    }

    /**
     * Used as a waitFor condition: false while there is no dialog, while it is hidden, or while it
     * lacks the view.
     */
    private static boolean latestDialogHas(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // shown and laid out on the window (the send button's countdown needs its window's handler)
        return d != null && d.isShowing() && d.findViewById(id) != null && d.findViewById(id).isAttachedToWindow();
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        DriverLoginUpwActivity a = loginWith(MOBILE, "wrong-1");

        waitForToast("用户名或密码错误");
        // After the refusal the login screen stays open.
        assertFalse(a.isFinishing());
    }
}
