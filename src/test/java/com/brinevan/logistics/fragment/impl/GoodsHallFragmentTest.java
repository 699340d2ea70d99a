/*
 * Drives the all-goods list of the goods hall against a logged-in stub server that serves five
 * entrustment forms and city data. Each test first calls openHall, which taps the all-goods tab
 * and waits for all five forms, so every filter starts from the full list. rows reads form numbers
 * straight from the list adapter, and expectRows passes the comparison to waitFor. Filters are set
 * through popup windows, found as the latest popup the Robolectric application shadow recorded.
 * Each test checks both the filtered rows and, where one is set, the text left on the tab that
 * opened the popup.
 */
package com.brinevan.logistics.fragment.impl;

import static com.brinevan.logistics.GoodsTestSupport.click;
import static com.brinevan.logistics.GoodsTestSupport.clickRow;
import static com.brinevan.logistics.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.logistics.GoodsTestSupport;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The goods hall tab (all goods): the list from the server, and the loading-place filter. */
@RunWith(RobolectricTestRunner.class)
public class GoodsHallFragmentTest {

    private StubServer server;
    private GoodsHallFragment hall;

    @Before
    public void setUp() {
        server = GoodsTestSupport.loggedIn();
        hall = GoodsTestSupport.host(new GoodsHallFragment());
    }

    @After
    public void tearDown() {
        StartScreens.settle();
    }

    private RecyclerView goodsList() {
        return hall.getView().findViewById(R.id.fragment_all_goods__recycler_view);
    }

    /** Form numbers of the rows the all-goods list shows. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        // The adapter's data is read directly, so rows reflects what the list holds even before
        // any row is laid out.
        for (Object o : ((BaseAdapter<?>) goodsList().getAdapter()).getData()) {
            out.add(((GoodsInfo) o).getEntrustmentFormNo());
        }
        return out;
    }

    private void expectRows(String... nos) {
        List<String> want = Arrays.asList(nos);
        waitFor("the list shows " + want, () -> want.equals(rows()));
    }

    private PopupWindow popup() {
        Application app = RuntimeEnvironment.getApplication();
        // This is whichever popup was shown most recently, so the tests look it up again after
        // each opening instead of keeping an old reference.
        return shadowOf(app).getLatestPopupWindow();
    }

    private void openHall() {
        click(hall.getView().findViewById(R.id.fragment_goods_hall__all_goods));
        // The same five forms are expected again at the reset check, so a change to the stub data
        // has to be matched in both places.
        expectRows("WT20261201001", "WT20261201002", "WT20261201003", "WT20261201004", "WT20261201005");
    }

    @Test
    public void browseAndFilterByLoadingProvinceAndCity() {
        openHall();
        // the popup's province/city lists come from the server's city data
        click(hall.getView().findViewById(R.id.fragment_all_goods__start__address));
        waitFor("the loading place popup", () -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        RecyclerView provinces = pop.findViewById(R.id.pop_window_load_or_unload_place__prov);
        // Three provinces is the size of the stub server's city data; clicking before they arrive
        // would hit an empty list.
        waitFor("provinces", () -> provinces.getAdapter().getItemCount() == 3);
        clickRow(provinces, 0, R.id.item_prov_city_dist__llt);          // 山东省
        RecyclerView cities = pop.findViewById(R.id.pop_window_load_or_unload_place__city);
        // Checked at once, without waiting: clicking the first province is expected to have filled
        // the city list with its two cities by this line.
        assertEquals(2, cities.getAdapter().getItemCount());
        clickRow(cities, 1, R.id.item_prov_city_dist__llt);             // 日照市
        click(pop.findViewById(R.id.pop_window_load_or_unload_place__confirm));

        // Choosing 日照市 as the loading place keeps only the first two forms.
        expectRows("WT20261201001", "WT20261201002");
        TextView tab = hall.getView().findViewById(R.id.fragment_all_goods__start__address);
        // The loading tab shows the chosen city's name in place of its placeholder.
        assertEquals("日照市", tab.getText().toString());
        // Any request whose text contains findAllEntrustmentForms passes, so this only shows that
        // the list endpoint was called, not with which filter.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("findAllEntrustmentForms")));
    }

    @Test
    public void searchUnloadingPlaceByShortNameAndReset() {
        openHall();
        click(hall.getView().findViewById(R.id.fragment_all_goods__end__address));
        waitFor("the unloading place popup", () -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        EditText search = pop.findViewById(R.id.pop_window_load_or_unload_place__search);
        // One short-name hit is expected for this text; the row is tapped only after it appears.
        search.setText("南京");
        RecyclerView hits = pop.findViewById(R.id.pop_window_load_or_unload_place__search_list);
        waitFor("short names found", () -> hits.getAdapter().getItemCount() == 1);
        clickRow(hits, 0, R.id.item_search_simple_place__llt);           // 南京港
        expectRows("WT20261201002");
        assertEquals("南京港", ((TextView) hall.getView().findViewById(R.id.fragment_all_goods__end__address)).getText().toString());

        // reset clears the unloading filter again
        click(hall.getView().findViewById(R.id.fragment_all_goods__end__address));
        // The popup already exists from the first opening, so only its showing state is checked
        // this time.
        waitFor("the popup again", () -> popup().isShowing());
        click(popup().getContentView().findViewById(R.id.pop_window_load_or_unload_place__reset));
        expectRows("WT20261201001", "WT20261201002", "WT20261201003", "WT20261201004", "WT20261201005");
        // After reset the tab falls back to its placeholder text 卸货地.
        assertEquals("卸货地", ((TextView) hall.getView().findViewById(R.id.fragment_all_goods__end__address)).getText().toString());
    }

    /** The user swipes to the recommended page, then taps the all-goods tab: the pager goes back to all goods. */
    @Test
    public void allGoodsTabAfterSwipe() {
        ViewPager pager = hall.getView().findViewById(R.id.fragment_goods_hall__view_pager);
        pager.setCurrentItem(1);                                          // where a swipe leaves it
        openHall();
        // Page 0 is the all-goods page; the tab tap has to move the pager back there from where
        // the swipe left it.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void siftForTakeableGoods() {
        openHall();
        click(hall.getView().findViewById(R.id.fragment_all_goods__sift));
        waitFor("the sift popup", () -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        // Only the takeable option is chosen before confirming, so this one criterion alone
        // decides which forms remain.
        click(pop.findViewById(R.id.pop_window_sift__can_take__can));
        click(pop.findViewById(R.id.pop_window_sift__confirm));
        // the form with nothing left (WT…004) can't be taken
        expectRows("WT20261201001", "WT20261201002", "WT20261201003", "WT20261201005");
    }
}
