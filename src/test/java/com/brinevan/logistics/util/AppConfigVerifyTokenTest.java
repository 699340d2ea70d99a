package com.brinevan.logistics.util;

import static org.junit.Assert.assertEquals;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.bean.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AppConfig.VerifyToken's decision at start and before every request: 0 keeps the session, -1
 * refreshes the access token, -2 logs out. The windows are measured from the time saveUserData
 * stored the login, at expires_in x 900 ms for the access token and 31622400 x 900 ms for the
 * refresh token.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigVerifyTokenTest {

    private static final String START = "com.brinevan.logistics.token_valid_start_time";
    private static final String ACCESS_LIFE = "com.brinevan.logistics.access_token_valid_time";

    @Before
    public void setUp() {
        PrefsUtils.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.clearUserData();
    }

    @After
    public void tearDown() {
        AppConfig.clearUserData();
    }

    @Test
    public void loggedOutOrFreshLoginIsValid() {
        assertEquals(0, AppConfig.VerifyToken());

        AppConfig.saveUserData(login(43200));
        assertEquals(0, AppConfig.VerifyToken());
    }

    @Test
    public void expiredAccessTokenAsksForRefreshAndExpiredRefreshTokenLogsOut() {
        AppConfig.saveUserData(login(43200));
        long accessMillis = 43200L * 900;

        // Just inside the access window, then just past it.
        PrefsUtils.getInstance().setValue(START, System.currentTimeMillis() - accessMillis + 60_000);
        assertEquals(0, AppConfig.VerifyToken());
        PrefsUtils.getInstance().setValue(START, System.currentTimeMillis() - accessMillis - 60_000);
        assertEquals(-1, AppConfig.VerifyToken());

        // The access check comes first: -2 only when the access window outlasts the refresh
        // window and only the refresh window has passed.
        long refreshMillis = 31622400L * 900;
        PrefsUtils.getInstance().setValue(ACCESS_LIFE, 31622400 * 2);
        PrefsUtils.getInstance().setValue(START, System.currentTimeMillis() - refreshMillis - 60_000);
        assertEquals(-2, AppConfig.VerifyToken());
    }

    private static LoginInfo login(int expiresIn) {
        UserInfo user = new UserInfo();
        user.setUsername("13800000001");
        user.setTenantId("1");
        LoginInfo.LoginInfoContent content = new LoginInfo.LoginInfoContent();
        content.setPrincipal(user);
        LoginInfo info = new LoginInfo();
        info.setAccess_token("access");
        info.setRefresh_token("refresh");
        info.setExpires_in(expiresIn);
        info.setData(content);
        return info;
    }
}
