/*
 * Exercises the quote-record pages of the goods hall against a logged-in stub server that also
 * holds one extra running quote. setUp puts that quote into the server's bidQuotes list before the
 * hall fragment is hosted, then opens the quote-record section. rows reads the bid order numbers
 * from one page's adapter, and expect passes that comparison to waitFor. One test taps each status
 * tab in turn. The other swipes to the second page, changes the seeded quote's status on the
 * server and posts ChangeBidSuccessEvent to check that this page refreshes.
 */
package com.brinevan.logistics.fragment.content.good;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.brinevan.bsul.bean.goods.QuoteRecord;
import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.event.goods.ChangeBidSuccessEvent;
import com.brinevan.logistics.fragment.impl.GoodsHallFragment;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Quote records in the goods hall: each status tab (quoting / dealt / not dealt) lists the driver's quotes of that status. */
@RunWith(RobolectricTestRunner.class)
public class QuoteRecordFragmentTest {

    private StubServer server;
    private GoodsHallFragment hall;

    @Before
    public void setUp() {
        // The quote is added to the server state before the fragment is hosted, so the first load
        // already includes it.
        server = GoodsTestSupport.loggedIn();
        JsonObject q = new JsonObject();                       // a quote still running on 92001
        q.addProperty("bidOrderQuoteId", "93010");
        q.addProperty("bidOrderId", "92001");
        q.addProperty("driverMobile", GoodsTestSupport.DRIVER);
        q.addProperty("tenantVehicleId", "30002");
        q.addProperty("vehicleNo", "鲁L54321");
        q.addProperty("price", 72.0);
        // Status 1 puts this quote under the first tab; the second test changes it to 3, after
        // which its order JJ20261201001 appears on the dealt page.
        q.addProperty("quoteStatus", 1);
        q.addProperty("confirmStatus", 0);
        server.state().list("bidQuotes").add(q);
        hall = GoodsTestSupport.host(new GoodsHallFragment());
        // Every test starts on the quote-record section, whose view pager rows looks up inside the
        // hall's view.
        click(hall.getView().findViewById(R.id.fragment_goods_hall__quote_record));
    }

    private List<String> rows(int page) {
        ViewPager pager = hall.getView().findViewById(R.id.fragment_all_quote_record__view_pager);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        List<String> out = new ArrayList<>();
        // A page the pager has not built yet has no view, so an empty list comes back and the
        // comparison with the expected rows fails instead of throwing.
        if (f.getView() == null) return out;
        RecyclerView list = f.getView().findViewById(R.id.fragment_quote_record__recycler_view);
        // Only the bid order number of each row is kept, in adapter order, so expect checks both
        // content and ordering.
        for (Object o : ((BaseAdapter<?>) list.getAdapter()).getData()) out.add(((QuoteRecord) o).getBidOrderNo());
        return out;
    }

    private void expect(int page, String... nos) {
        List<String> want = Arrays.asList(nos);
        waitFor("page " + page + " lists " + want, () -> want.equals(rows(page)));
    }

    @Test
    public void eachStatusTabListsItsQuotes() {
        click(hall.getView().findViewById(R.id.fragment_all_quote_record__quoting));
        expect(0, "JJ20261201001");
        click(hall.getView().findViewById(R.id.fragment_all_quote_record__dealed));
        expect(1, "JJ20261101003");
        click(hall.getView().findViewById(R.id.fragment_all_quote_record__not_deal));
        expect(2, "JJ20261101004");
    }

    /** After a swipe to 已成交, a quote that is dealt meanwhile (the bid screen posts ChangeBidSuccessEvent) shows on that page. */
    @Test
    public void theSwipedToTabReloadsWhenAQuoteChanges() {
        expect(0, "JJ20261201001");
        ViewPager pager = hall.getView().findViewById(R.id.fragment_all_quote_record__view_pager);
        pager.setCurrentItem(1);                                        // a swipe, not a tab tap
        // The change is made only in the server's state, so the page can show it only by fetching
        // again.
        server.state().find("bidQuotes", "bidOrderQuoteId", "93010").addProperty("quoteStatus", 3);
        EventBus.getDefault().post(new ChangeBidSuccessEvent());
        expect(1, "JJ20261201001", "JJ20261101003");
    }
}
