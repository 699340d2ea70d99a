/*
 * Exercises the gas station list, the station search and the add-oil form against a logged-in stub
 * server. setUp grants the location, camera and storage permissions and sets system properties for
 * a fixed position at the Jinan station, which is why the list puts Jinan before Qingdao; tearDown
 * closes the screens and clears these properties. Some tests first edit station G1001 in the
 * server state, adding an oil number or an oil type, to check the price, the litres and the type
 * list the form works out. One test breaks the first list load to check the retry from the empty
 * view, and the first test ends by checking the fuel card balance and flow records the payment
 * left.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.nextStarted;
import static com.brinevan.logistics.MoneyTestSupport.shows;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevan.logistics.MoneyTestSupport;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

/**
 * Gas stations: the nearest stations are listed, a search finds one by name, and adding oil at a
 * station pays from the fuel card once the vehicle photo shows the card's vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class GasStationActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = MoneyTestSupport.startLoggedIn();
        // Granted up front so the screens find every permission they check already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the driver stands at the Jinan station (the AMap stand-in reports this position)
        System.setProperty("amap.location.latitude", "36.6851");
        // Cleared in tearDown so no later test inherits the position.
        System.setProperty("amap.location.longitude", "117.1201");
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.longitude");
    }

    @Test
    public void findsSearchesAndAddsOil() {
        GasStationActivity list = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(GasStationActivity.class).setup().get());
        RecyclerView stations = list.findViewById(R.id.activity_gas_station__recycler_view);
        // nearest first: Jinan, then Qingdao
        waitFor("the nearest stations", () -> stations.getAdapter().getItemCount() == 2 && stations.getChildCount() > 0);
        assertEquals(true, shows(stations.getChildAt(0), "团油济南东站"));

        click(list.findViewById(R.id.activity_gas_station__search__llt));
        Intent[] started = new Intent[1];
        waitFor("the search", () -> (started[0] = nextStarted()) != null);
        // The search screen is built from the started intent with the same server.
        SearchGasStationActivity search = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(SearchGasStationActivity.class, started[0]).setup().get());
        ((EditText) search.getToolbar().findViewById(R.id.activity_tool_bar_search__keyword)).setText("青岛");
        click(search.getToolbar().findViewById(R.id.activity_tool_bar_search__search));
        RecyclerView found = search.findViewById(R.id.activity_search_gas_station__gas_station__recycler_view);
        // The keyword matches only the Qingdao station, and the Jinan one must not appear.
        waitFor("the station found", () -> found.getAdapter().getItemCount() == 1 && shows(found, "团油青岛港站"));
        assertFalse(shows(found, "团油济南东站"));

        // The list screen is still open, so its first row, the Jinan station, gives the add-oil
        // intent with gas id G1001.
        click(stations.getChildAt(0).findViewById(R.id.item_gas_station__add_oil));
        waitFor("the add-oil screen", () -> (started[0] = nextStarted()) != null);
        assertEquals("G1001", started[0].getStringExtra("gas_id"));
        AddOilActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(AddOilActivity.class, started[0]).setup().get());
        TextView balance = form.findViewById(R.id.activity_add_oil__balance);
        // 1500.00 is the card's balance before paying.
        waitFor("the fuel card", () -> balance.getText().toString().contains("1500.00"));
        click(form.findViewById(R.id.activity_add_oil__quick_money_1));
        click(form.findViewById(R.id.activity_add_oil__upload_vehicle_head_photo));
        MoneyTestSupport.pickPhoto(form);
        // Confirm is enabled only once the photo check passes, so the test waits for that before
        // tapping.
        waitFor("the photo check", () -> form.findViewById(R.id.activity_add_oil__confirm).isEnabled());
        click(form.findViewById(R.id.activity_add_oil__confirm));
        waitFor("the amount check", () -> MoneyTestSupport.inDialog(R.id.alert_dialog_add_oil_tips__button_right) != null);
        click(MoneyTestSupport.inDialog(R.id.alert_dialog_add_oil_tips__button_right));

        waitFor("the refuelling order", () -> !server.state().list("refuelOrders").isEmpty());
        JsonObject card = server.state().find("fuelCards", "vehicleNo", "鲁L12345");
        // Quick amount 1 takes 800 from 1500, leaving 700; compareTo ignores the scale of the
        // stored decimal.
        assertEquals(0, card.get("balance").getAsBigDecimal().compareTo(new BigDecimal("700")));
        waitFor("the confirmation", () -> "加油成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one fuel flow of -800 whose order number starts with "JY" must be written for
        // the payment.
        assertEquals(1, server.state().filter("fuelFlows", f -> "JY".equals(State.str(f, "esspOrderNo").substring(0, 2))
                && f.get("amount").getAsBigDecimal().compareTo(new BigDecimal("-800")) == 0).size());
    }

    @Test
    public void anotherOilNumberRecomputesTheLitres() {
        // the Jinan station also sells -10# at 8.00 a litre
        JsonObject minus10 = JsonParser.parseString("{\"gopdId\": 2, \"oilType\": 1, \"oilTypeName\": \"柴油\", \"oilNo\": -10,"
                + " \"oilNoName\": \"-10#\", \"priceVip\": 7.7, \"priceGun\": 8.0, \"priceOfficial\": 8.3,"
                + " \"gasGunList\": [{\"ggId\": 3, \"gunNo\": 3, \"oilNo\": -10, \"oilNoName\": \"-10#\"}]}").getAsJsonObject();
        // Added in place to the first oil type's price list of G1001 before the form loads, so the
        // form offers two oil numbers.
        server.state().find("gasStations", "gasId", "G1001").getAsJsonArray("oilTypeDTOS").get(0).getAsJsonObject()
                .getAsJsonArray("gasOilPriceDetails").add(minus10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOilActivity.class).putExtra("gas_id", "G1001");
        AddOilActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(AddOilActivity.class, intent).setup().get());
        TextView balance = form.findViewById(R.id.activity_add_oil__balance);
        // 7.50 a litre is the first oil number's price, shown before the new one is picked.
        waitFor("the fuel card and the station", () -> balance.getText().toString().contains("1500.00")
                && "7.50/升".equals(((TextView) form.findViewById(R.id.activity_add_oil__oil_no__price)).getText().toString()));
        click(form.findViewById(R.id.activity_add_oil__quick_money_1));
        TextView litres = form.findViewById(R.id.activity_add_oil__litre);
        // 800 at 7.50 a litre is 106.666…, shown rounded to two places as 106.67.
        assertEquals("106.67", litres.getText().toString());

        click(form.findViewById(R.id.activity_add_oil__oil_no__rlt));
        waitFor("the oil numbers", () -> {
            View list = MoneyTestSupport.inDialog(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__oil_no__recycler_view);
            return list != null && ((RecyclerView) list).getChildCount() == 2;
        });
        RecyclerView numbers = (RecyclerView) MoneyTestSupport.inDialog(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__oil_no__recycler_view);
        // Row 1 is the added -10# entry.
        click(numbers.getChildAt(1).findViewById(R.id.item_oil_type_oil_no_gas_gun__text));
        assertEquals("8.00/升", ((TextView) form.findViewById(R.id.activity_add_oil__oil_no__price)).getText().toString());
        // The same 800 at 8.00 a litre, the -10# gun price, gives exactly 100.00, so picking
        // another oil number recomputes from the amount already chosen.
        assertEquals("100.00", litres.getText().toString());
    }

    /** The station also sells natural gas (oil type 3), which the card's truck (vehicle fuel 1) is not offered. */
    @Test
    public void theTrucksCardIsOfferedItsOwnFuel() {
        JsonObject gas = JsonParser.parseString("{\"oilType\": 3, \"gasOilPriceDetails\": [{\"gopdId\": 3, \"oilType\": 3,"
                + " \"oilTypeName\": \"天然气\", \"oilNo\": 0, \"oilNoName\": \"LNG\", \"priceVip\": 4.5, \"priceGun\": 4.8,"
                + " \"priceOfficial\": 5.0, \"gasGunList\": [{\"ggId\": 4, \"gunNo\": 4, \"oilNo\": 0, \"oilNoName\": \"LNG\"}]}]}").getAsJsonObject();
        // Appended as a second oil type of G1001, with a single LNG price.
        server.state().find("gasStations", "gasId", "G1001").getAsJsonArray("oilTypeDTOS").add(gas);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOilActivity.class).putExtra("gas_id", "G1001");
        AddOilActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(AddOilActivity.class, intent).setup().get());
        TextView balance = form.findViewById(R.id.activity_add_oil__balance);
        waitFor("the fuel card and the station", () -> balance.getText().toString().contains("1500.00")
                && "7.50/升".equals(((TextView) form.findViewById(R.id.activity_add_oil__oil_no__price)).getText().toString()));

        click(form.findViewById(R.id.activity_add_oil__oil_type__rlt));
        waitFor("the oil types", () -> {
            View list = MoneyTestSupport.inDialog(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__oil_type__recycler_view);
            return list != null && ((RecyclerView) list).getChildCount() > 0;
        });
        RecyclerView types = (RecyclerView) MoneyTestSupport.inDialog(R.id.bottom_dialog_select_oil_type_oil_no_gas_gun__oil_type__recycler_view);
        // Only one oil type is listed although the station now has two, so type 3 is left out for
        // this card.
        assertEquals(1, types.getAdapter().getItemCount());
    }

    @Test
    public void aFailedFirstLoadIsRetriedFromTheEmptyView() {
        // a station record the server cannot place makes the list request fail
        JsonObject broken = JsonParser.parseString("{\"gasId\": \"G9999\", \"gasName\": \"团油未定位站\"}").getAsJsonObject();
        // Appended to the live state list, so the very next list request sees it.
        server.state().list("gasStations").add(broken);
        GasStationActivity list = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(GasStationActivity.class).setup().get());
        View empty = list.findViewById(R.id.nothing__llt);
        waitFor("the failed load", () -> empty.getVisibility() == View.VISIBLE);

        // Removed under the state's lock so a request being answered does not see the list change
        // partway.
        synchronized (server.state()) {
            server.state().list("gasStations").remove(broken);
        }
        // Tapping the empty view asks for the list again, which now returns both stations and
        // hides the empty view.
        click(empty);
        RecyclerView stations = list.findViewById(R.id.activity_gas_station__recycler_view);
        waitFor("the nearest stations", () -> stations.getAdapter().getItemCount() == 2 && empty.getVisibility() != View.VISIBLE);
    }
}
