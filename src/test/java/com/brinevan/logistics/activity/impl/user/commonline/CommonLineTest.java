/*
 * Drives the add-common-line screen end to end against a stub server. Each test logs in as the
 * fixed driver in setUp and opens the form in area mode. It then confirms the city picker for both
 * the loading and the unloading place and submits. Outcomes are checked on both sides: by waiting
 * for the toast the screen shows, and by counting the driver's entries in the server's
 * "commonLines" state through lines(). The first test also opens the list screen to see the new
 * line rendered. The second test submits the same unchanged picks twice and expects the second
 * attempt to be refused.
 */
package com.brinevan.logistics.activity.impl.user.commonline;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.PASSWORD;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.clickInDialog;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Common lines: add an area line (loading and unloading place from the city picker) and see it listed. */
@RunWith(RobolectricTestRunner.class)
public class CommonLineTest {

    /**
     * Shared stub server from UserScreens; its state and its request log are what the tests assert
     * against.
     */
    private StubServer server;

    @org.junit.After
    public void tearDown() {
        // Runs after every test, pairing with the UserScreens.open calls made during it.
        UserScreens.closeAll();
    }

    @Before
    public void setUp() {
        // The server is taken before login, so the login goes to the same server the assertions
        // read.
        server = UserScreens.server();
        login(MOBILE, PASSWORD);
    }

    /**
     * Filters on driverMobile, so only the logged-in driver's lines are counted. The state already
     * holds one such line, so the first test expects 1 before adding and 2 after.
     */
    private List<JsonObject> lines() {
        return server.state().filter("commonLines", l -> MOBILE.equals(State.str(l, "driverMobile")));
    }

    private AddCommonLineActivity openAreaForm() {
        AddCommonLineActivity a = UserScreens.open(AddCommonLineActivity.class);
        // Waits until some request containing "city" has reached the server, so the picker is only
        // opened after its data was asked for.
        waitFor("city data", () -> server.requests().stream().anyMatch(r -> r.contains("city")));
        // With an always-true condition, this only gives waitFor one pass before the area type is
        // clicked.
        waitFor("idle", () -> true);
        click(a, R.id.activity_add_common_line__type__area);
        return a;
    }

    @Test
    public void addAnAreaLineAndSeeItListed() {
        // One line for this driver is already in the server state before anything is added.
        assertEquals(1, lines().size());
        AddCommonLineActivity a = openAreaForm();
        click(a, R.id.activity_add_common_line__area__load_address);
        // Accepting the picker without scrolling keeps whatever city it shows first, both here and
        // for the unloading place.
        clickInDialog("确定");
        click(a, R.id.activity_add_common_line__area__unload_address);
        clickInDialog("确定");
        // The load field's text is kept so it can be compared with the stored province and city
        // names after saving.
        String load = ((TextView) a.findViewById(R.id.activity_add_common_line__area__load_address)).getText().toString();
        assertTrue(load.length() > 0);
        click(a, R.id.activity_add_common_line__confirm_add);

        waitForToast("添加成功");
        assertEquals(2, lines().size());
        // The new line is expected at index 1, after the one already present, in the order the
        // state filter returns them.
        JsonObject added = lines().get(1);
        assertEquals(1, State.num(added, "driverRouteType", 0));
        // The label must begin with the province name followed by the city name; for province "A"
        // and city "B", it must start with "AB".
        assertTrue(load.startsWith(State.str(added, "loadingProvName") + State.str(added, "loadingCityName")));

        CommonLineActivity list = UserScreens.open(CommonLineActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_common_line__recycler_view);
        // The adapter may still be null when the screen opens, so it is checked before the count;
        // 2 is the existing line plus the added one.
        waitFor("list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theSameLineTwiceIsRefused() {
        AddCommonLineActivity first = openAreaForm();
        click(first, R.id.activity_add_common_line__area__load_address);
        clickInDialog("确定");
        click(first, R.id.activity_add_common_line__area__unload_address);
        clickInDialog("确定");
        click(first, R.id.activity_add_common_line__confirm_add);
        waitForToast("添加成功");

        AddCommonLineActivity again = openAreaForm();
        click(again, R.id.activity_add_common_line__area__load_address);
        clickInDialog("确定");
        click(again, R.id.activity_add_common_line__area__unload_address);
        clickInDialog("确定");
        click(again, R.id.activity_add_common_line__confirm_add);

        // The repeated identical line is answered with this toast, and the count stays at 2: one
        // existing plus the first add.
        waitForToast("该线路已存在");
        assertEquals(2, lines().size());
    }
}
