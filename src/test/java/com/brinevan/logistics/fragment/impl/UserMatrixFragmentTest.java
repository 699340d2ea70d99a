package com.brinevan.logistics.fragment.impl;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.activity.impl.SettingActivity;
import com.btsteel.driversec.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "My" tab shows the logged-in driver and opens its entries. */
@RunWith(RobolectricTestRunner.class)
public class UserMatrixFragmentTest {

    @Test
    public void showsTheDriverAndOpensSettings() {
        GoodsTestSupport.loggedIn();
        UserMatrixFragment my = GoodsTestSupport.host(new UserMatrixFragment());
        my.setUserVisibleHint(true);                                // the main screen's pager shows the tab
        TextView name = my.getView().findViewById(R.id.tv_userphone);
        waitFor("the driver's name", () -> "张三".equals(name.getText().toString()));

        click(my.getView().findViewById(R.id.fragment_user_matrix__setting));
        Intent next = shadowOf(my.getActivity()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
