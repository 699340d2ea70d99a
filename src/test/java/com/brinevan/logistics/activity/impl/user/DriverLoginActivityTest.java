/*
 * Logs in through DriverLoginActivity against the StubServer. loginWith fills the mobile, the
 * captcha read from the server, the SMS code the server issued (or a wrong one) and the agreement
 * tick, then taps login. Success is checked through the access token saved in PrefsUtils and the
 * server's session for it. A mobile unknown to the server gets a new driver and the register
 * guide. The last test changes the ChannelData channel through a context with another package name
 * and restores it in finally.
 */
package com.brinevan.logistics.activity.impl.user;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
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
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.impl.user.register.RegisterGuideActivity;
import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Login by SMS code: captcha, code sent by the stand-in, login, then the checks after it. */
@RunWith(RobolectricTestRunner.class)
public class DriverLoginActivityTest {

    private StubServer server;

    @org.junit.After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        server = UserScreens.server();
    }

    /** Types the mobile and the captcha, asks for the SMS code and types it in, ticks the agreement, logs in. */
    private DriverLoginActivity loginWith(String mobile, boolean rightCode) {
        DriverLoginActivity a = UserScreens.open(DriverLoginActivity.class);
        type(a, R.id.et_account, mobile);
        // captcha(server) reads the captcha the server generated, so the picture code typed is
        // always right.
        type(a, R.id.activity_driver_login__pic_code__text, captcha(server));
        click(a, R.id.bt_yzm);
        String code = smsCode(server, mobile);
        // A wrong code is six digits other than the real one: "000000", or "111111" when the real
        // code is "000000".
        type(a, R.id.et_yanzm, rightCode ? code : (code.equals("000000") ? "111111" : "000000"));
        // Ticks the agreement box before the login tap.
        click(a, R.id.iv_is_read);
        click(a, R.id.bt_login);
        return a;
    }

    @Test
    public void smsCodeLogsInARegisteredDriver() {
        DriverLoginActivity a = loginWith(MOBILE, true);

        waitFor("login screen closes", a::isFinishing);
        String token = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token");
        // The token the app saved must name a server session for this mobile.
        assertNotNull(server.state().session(token));
        assertEquals(MOBILE, server.state().session(token).mobile);
        // the driver signed the platform agreement on the way in
        assertNotNull(stubserver.State.str(server.state().driverByMobile(MOBILE), "agreementSignTime"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        DriverLoginActivity a = loginWith(MOBILE, false);

        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
        // The stored token is the empty string, so nothing was saved on refusal.
        assertEquals("", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token"));
    }

    @Test
    public void newMobileGetsAnAccountAndIsSentToRealNameRegistration() {
        String mobile = "13900000077";
        DriverLoginActivity a = loginWith(mobile, true);

        waitFor("login screen closes", a::isFinishing);
        assertNotNull(server.state().driverByMobile(mobile));
        Intent next = UserScreens.waitForStarted(RegisterGuideActivity.class);
        // The guide is opened with index 0; the default of -1 would expose a missing extra.
        assertEquals(0, next.getIntExtra("index", -1));
    }

    @Test
    public void dravinoLoginScreenOpensWithTheSafetyNoticeLink() {
        // the Dravino build: its package name is the channel
        ChannelData.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                // ChannelData.init reads this value, so the wrapper selects the
                // ChannelData.BAO_GANG channel.
                return ChannelData.BAO_GANG;
            }
        });
        try {
            DriverLoginActivity a = UserScreens.open(DriverLoginActivity.class);
            CharSequence text = ((TextView) a.findViewById(R.id.activity_login__agreement_content)).getText();
            int at = text.toString().indexOf("《安全告知书》");
            assertTrue(at >= 0);
            // Exactly one ClickableSpan covers the first character of the notice title, so the
            // title is a single link.
            assertEquals(1, ((Spanned) text).getSpans(at, at + 1, ClickableSpan.class).length);
        } finally {
            // Initialised again with the real application so later tests get the default channel,
            // even when an assertion failed.
            ChannelData.init(RuntimeEnvironment.getApplication());
        }
    }
}
