/*
 * Checks ChangePwdActivity with a driver whom setUp logs in. The old password and the new one
 * twice are submitted, then the test checks the toast, the closed screen, the stored password and
 * the cleared login flag. The repeat of the new password goes into the field with id
 * indent_startaddress.
 */
package com.brinevan.logistics.activity.impl.user;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.PASSWORD;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.type;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;

import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** Change password (the old screen): the old password and the new one twice; the driver is logged out after it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = UserScreens.server();
        // Every test here needs a logged-in driver, so the login is done in setUp.
        login(MOBILE, PASSWORD);
    }

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Test
    public void changesThePasswordAndLogsOut() {
        ChangePwdActivity a = UserScreens.open(ChangePwdActivity.class);
        type(a, R.id.old_psd, PASSWORD);
        type(a, R.id.new_psd, "xyz789");
        type(a, R.id.indent_startaddress, "xyz789");
        click(a, R.id.Update_Acknowledge);

        waitForToast("修改成功");
        waitFor("screen closes", a::isFinishing);
        // The server now holds the new password for the same mobile.
        assertEquals("xyz789", State.str(server.state().driverByMobile(MOBILE), "password"));
        // The default passed is true, so reading false shows the flag was written as false rather
        // than left unset.
        assertEquals(false, PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin", true));
    }
}
