/*
 * Opens the message center on a logged-in stub server and follows the tab marks. At first the
 * third tab's mark is hidden while the first two show. Reading the newest system message through
 * its row makes the server store it as read; then the first tab's mark hides and the second stays.
 */
package com.brinevan.logistics.activity.impl.message;

import static com.brinevan.logistics.GoodsTestSupport.clickRow;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinevan.bsul.bean.message.MessageInfo;
import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.btsteel.driversec.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** Messages: the unread marks of the tabs, reading a message marks it read and its tab's mark goes. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void readingAnUnreadMessageClearsItsMark() {
        StubServer server = GoodsTestSupport.loggedIn();
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View bub1 = a.findViewById(R.id.activity_message_center__tab_1__bub);
        View bub2 = a.findViewById(R.id.activity_message_center__tab_2__bub);
        View bub3 = a.findViewById(R.id.activity_message_center__tab_3__bub);
        waitFor("the unread marks", () -> bub3.getVisibility() == View.INVISIBLE);   // wallet messages all read
        assertEquals(View.VISIBLE, bub1.getVisibility());
        assertEquals(View.VISIBLE, bub2.getVisibility());           // an unread waybill message

        ViewPager pager = a.findViewById(R.id.activity_message_center__view_pager);
        // Page 0 of the pager holds the system messages.
        Fragment system = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = system.getView().findViewById(R.id.fragment_message_list__recycler_view);
        waitFor("the system messages", () -> list.getAdapter().getItemCount() == 2);
        // The adapter's own data object is kept so the later check can see whether the screen
        // updates it in place.
        MessageInfo first = (MessageInfo) ((BaseAdapter<?>) list.getAdapter()).getData().get(0);
        // The list is newest first, so row 0 is 94001, still unread with status 0.
        assertEquals("94001", first.getSeqId());                     // newest first, unread
        assertEquals(0, first.getStatus());

        clickRow(list, 0, R.id.item_message__llt);

        waitFor("read on the server", () -> GoodsTestSupport.locked(server,
                () -> State.num(server.state().find("messages", "seqId", "94001"), "status", 0) == 1));
        waitFor("the system mark gone", () -> bub1.getVisibility() == View.INVISIBLE);
        // The object read earlier now has status 1, so the screen changed its own copy as well as
        // the server's.
        assertEquals(1, first.getStatus());
        assertEquals(View.VISIBLE, bub2.getVisibility());
    }
}
