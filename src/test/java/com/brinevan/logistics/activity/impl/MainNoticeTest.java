package com.brinevan.logistics.activity.impl;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.GoodsTestSupport;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/**
 * A pop-up notice of the app's place: the main screen asks for the notices when it is made, shows the first,
 * keeps it while its show time counts down and then (not closed by hand) closes it; coming back to the main
 * screen and to the home page asks for no notice again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNoticeTest {

    private static final String NOTICES = "GET /mobile/homepage/findPopWindow/";

    @Test
    public void aNoticeShowsOnceWhenTheMainScreenStarts() {
        StubServer server = GoodsTestSupport.loggedIn();
        String place = ChannelData.getPlace();
        JsonObject notice = null;
        for (JsonObject n : server.state().filter("popWindows", n -> place.equals(State.str(n, "place")))) {
            n.addProperty("status", 1);
            n.addProperty("isManualShutdown", 0);
            notice = n;
        }
        String title = State.str(notice, "popupTitle");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();

        waitFor("the notice", () -> shown(title) != null);
        Dialog dialog = shown(title);
        TextView button = dialog.findViewById(R.id.general_dialog_t1__tv_button_right);
        waitFor("the show time's countdown", () -> button.getText().toString().startsWith("我知道了（"));
        click(button);   // while the show time counts down the button does not close it
        assertTrue(dialog.isShowing());
        waitFor("the notice to close after its show time", () -> !dialog.isShowing());

        // back to the main screen from another one, then the home page again
        main.pause().stop().restart().start().resume();
        int reports = count(server, "POST /mobile/homepage/findMonthReport");
        click(main.get().findViewById(R.id.activity_main__footer_menu__index_1__llt));
        waitFor("the home page's refresh", () -> count(server, "POST /mobile/homepage/findMonthReport") > reports);

        assertEquals(1, count(server, NOTICES + place));
        assertNull(shown(title));
        assertFalse(main.get().isFinishing());
    }

    private static Dialog shown(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.general_dialog_t1__tv_title);
            if (d.isShowing() && t != null && title.equals(t.getText().toString())) return d;
        }
        return null;
    }

    private static int count(StubServer server, String request) {
        int n = 0;
        for (String r : server.requests()) {
            if (r.startsWith(request)) n++;
        }
        return n;
    }
}
