/*
 * Exercises the settings screen through the UserScreens helpers: each test opens SettingActivity,
 * taps a row, and reads the intents the app asked to start, opening the next screen itself with
 * that intent where the test goes on. setUp prepares the server through UserScreens.server, and
 * tearDown closes the screens opened through UserScreens, so no activity of one test stays open
 * into the next. Login state sits in the PrefsUtils store, which the account test sets by hand
 * after logging in.
 */
package com.brinevan.logistics.activity.impl;

import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;

import com.brinevan.logistics.activity.impl.setting.PrivateRecommendActivity;
import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.brinevan.logistics.activity.impl.user.WithdrawActivity;
import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: the rows open their screens (account ones only when logged in); personalised recommendations switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @org.junit.After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        UserScreens.server();
    }

    /**
     * Drains the queue of started intents until one names the given class. Intents for other
     * classes are taken off the queue and dropped, so a later call can no longer see them. Null
     * comes back once the queue is empty.
     */
    private static Intent started(String className) {
        Intent next;
        while ((next = UserScreens.nextStarted()) != null) {
            if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void personalisedRecommendationCanBeSwitchedOff() {
        SettingActivity a = UserScreens.open(SettingActivity.class);
        click(a, R.id.activity_setting__private_recommend__llt);
        // The intent is kept so that the same screen can be opened a second time below with the
        // same extras.
        Intent intent = started(PrivateRecommendActivity.class.getName());
        PrivateRecommendActivity p = UserScreens.open(PrivateRecommendActivity.class, intent);
        Switch s = p.findViewById(R.id.activity_private_recommend__private_recommend_switch);
        assertTrue(s.isChecked());

        s.setChecked(false);
        // The switch change alone has to reach the "private_recommend" pref; the test takes no
        // other step before reading it.
        assertFalse(PrefsUtils.getInstance().getBoolVFromKey("private_recommend", true));
        // the choice is shown again next time
        p = UserScreens.open(PrivateRecommendActivity.class, intent);
        assertFalse(((Switch) p.findViewById(R.id.activity_private_recommend__private_recommend_switch)).isChecked());
    }

    @Test
    public void deleteAccountRowNeedsALogin() {
        SettingActivity a = UserScreens.open(SettingActivity.class);
        click(a, R.id.activity_setting__my_withdraw);
        // Before login this row asks for a login screen instead; the check accepts any class whose
        // name contains "Login".
        Intent next = UserScreens.nextStarted();
        assertTrue(next.getComponent() != null && next.getComponent().getClassName().contains("Login"));

        // The server login is followed by setting the isLogin pref by hand, the key StartScreens
        // names IS_LOGIN, before the row is tapped again.
        UserScreens.login(UserScreens.MOBILE, UserScreens.PASSWORD);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", true);
        click(a, R.id.activity_setting__my_withdraw);
        UserScreens.waitForStarted(WithdrawActivity.class);
    }
}
