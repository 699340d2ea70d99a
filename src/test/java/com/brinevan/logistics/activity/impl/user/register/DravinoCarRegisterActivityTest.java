/*
 * A Robolectric test covers upgrading an approved vehicle through the Dravino zone form. setUp
 * logs in and switches the channel data to the Dravino build by faking the package name, and
 * tearDown restores the real one. approvedVehicle is the shared fixture that the BG test also
 * starts from. The test opens my vehicles and finds the plate's row and its upgrade entry. It
 * fills the options with pickFirst, the text fields with type and five photos with photo, then
 * submits. Finally it checks that the stored record became a zone vehicle in review, with all
 * photo types merged.
 */
package com.brinevan.logistics.activity.impl.user.register;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.type;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.impl.user.MyCarActivityNew;
import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/**
 * The Dravino zone form: on the Dravino build an approved vehicle of the platform is upgraded from my vehicles
 * ("整车挂靠"); the driver adds what the zone asks for beyond the licence data and submits it for review.
 */
@RunWith(RobolectricTestRunner.class)
public class DravinoCarRegisterActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, UserScreens.PASSWORD);
        // the upgrade entry is on the Dravino build only: its package name is the channel
        ChannelData.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return ChannelData.BAO_GANG;
            }
        });
    }

    @After
    public void tearDown() {
        UserScreens.closeAll();
        // The channel is re-initialised from the real application so the faked channel does not
        // carry into other tests.
        ChannelData.init(RuntimeEnvironment.getApplication());
    }

    /** 鲁L56789 as the normal form left it, approved by the platform (status 3, biz type 2). */
    static JsonObject approvedVehicle(StubServer server) {
        JsonObject v = new JsonObject();
        v.addProperty("tenantVehicleId", "30077");
        v.addProperty("driverVehicleId", "40077");
        v.addProperty("vehicleNo", "鲁L56789");
        // Status 3 with biz type 2 is the approved platform state. The BG fixture overrides both
        // of these values.
        v.addProperty("vehicleStatus", 3);
        v.addProperty("vehicleBizType", 2);
        v.addProperty("wheDefault", "0");
        v.addProperty("driverMobile", MOBILE);
        v.addProperty("tenantDriverId", "20001");
        v.addProperty("driverName", "张三");
        v.addProperty("standardTypeName", "普通货车");
        v.addProperty("standardTypeCode", "3");
        v.addProperty("whetherTractor", "0");
        v.addProperty("vehicleOwner", "张三");
        v.addProperty("natureUse", "货运");
        v.addProperty("vehicleBrand", "解放牌CA1250");
        v.addProperty("licenseIssuingAuthority", "山东省日照市公安局交通警察支队");
        v.addProperty("vehicleDentificationNo", "LFWSRXSJ1KAD12345");
        v.addProperty("vehicleEngineNo", "E1234567");
        v.addProperty("registerDate", "2020-06-01");
        v.addProperty("issueDate", "2020-06-01");
        v.addProperty("grossMass", 25);
        v.addProperty("curbWeight", 8.8);
        v.addProperty("vehicleLoad", 16.0);
        v.addProperty("maximumLoad", 16.0);
        v.addProperty("vehicleLength", "9.6");
        v.addProperty("vehicleWidth", 2.49);
        v.addProperty("vehicleHeight", 3.5);
        v.addProperty("vehicleFuel", "1");
        v.addProperty("inspectionEndDate", "2030-06-30");
        v.addProperty("retirementDate", "2035-06-01");
        v.addProperty("transportLicenceOwner", "张三");
        v.addProperty("vehicleNoColor", "2");
        v.addProperty("roadTransportLicense", "鲁交运管许可日字371100001234号");
        v.addProperty("transportLicenceNo", "371100056789");
        v.addProperty("rtcBeginDate", "2020-06-10");
        v.addProperty("rtcEndDate", "2035-06-09");
        v.addProperty("insuranceBeginDate", "2026-01-01");
        v.addProperty("insuranceEndDate", "2035-01-01");
        JsonArray photos = new JsonArray();
        // These licence, transport and insurance photo types must survive the upgrade; the final
        // assertion expects them alongside the five added.
        for (int type : new int[]{1, 2, 16, 7, 6}) {
            JsonObject p = new JsonObject();
            p.addProperty("photoType", type);
            p.addProperty("photoName", "basdata/driver/202612/v" + type + ".jpg");
            p.addProperty("photoUrl", server.baseUrl() + "bsul-driver/temporary/basdata/driver/202612/v" + type + ".jpg");
            photos.add(p);
        }
        v.add("vehiclePhotoList", photos);
        v.addProperty("createTime", "2026-12-01 09:30:00");
        return v;
    }

    /**
     * Every adapter position is bound into a fresh holder and its plate text compared, so a row is
     * found even if it is off screen. The test fails with the plate when no row matches.
     */
    private static View row(RecyclerView rv, String plate) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
            adapter.bindViewHolder(h, pos);
            if (plate.contentEquals(((TextView) h.itemView.findViewById(R.id.tv_car_number)).getText())) return h.itemView;
        }
        throw new AssertionError("no row for " + plate);
    }

    /** Opens the option list behind the field and keeps its first entry. */
    private static void pickFirst(DravinoCarRegisterActivity a, int field) {
        // Here the options open in a dialog rather than a popup; confirming it keeps the
        // preselected first entry.
        click(a, field);
        UserScreens.clickInDialog("确定");
        waitFor("picked", () -> UserScreens.text(a, field).length() > 0);
    }

    /**
     * slot is the tappable area, tips is the label that reports the upload, and done is the
     * expected label text, which also serves as the wait's description.
     */
    private static void photo(DravinoCarRegisterActivity a, int slot, int tips, String done) {
        click(a, slot);
        UserScreens.pickPhoto(a);
        // the upload's result is filed under the slot the photo dialog shows when it arrives: wait for it
        waitFor(done, () -> done.equals(UserScreens.text(a, tips)));
    }

    @Test
    public void upgradesAnApprovedVehicleByTheDravinoForm() {
        server.state().add("vehicles", approvedVehicle(server));

        MyCarActivityNew list = UserScreens.open(MyCarActivityNew.class);
        RecyclerView rv = list.findViewById(R.id.lv_driver_car);
        // The test waits for the full count of three, the fixture among them, before searching the
        // rows.
        waitFor("vehicles", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        View upgrade = row(rv, "鲁L56789").findViewById(R.id.item_driver_my_car__level_up_bg);
        // The upgrade entry shows for this approved platform vehicle on the Dravino channel.
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        click(upgrade);

        Intent intent = UserScreens.waitForStarted(DravinoCarRegisterActivity.class);
        DravinoCarRegisterActivity a = UserScreens.open(DravinoCarRegisterActivity.class, intent);
        // the approved data is shown (and locked); the lists come with it
        waitFor("vehicle and lists", () -> "鲁L56789".equals(UserScreens.text(a, R.id.activity_dravino_car_register__vehicle_no))
                && "普通货车".equals(UserScreens.text(a, R.id.activity_dravino_car_register__vehicle_type))
                && UserScreens.text(a, R.id.activity_dravino_car_register__vehicle_length).length() > 0
                && !UserScreens.loading());

        // Each pick waits for its field text before returning, so the dialog steps never overlap.
        pickFirst(a, R.id.activity_dravino_car_register__vehicle_color);
        pickFirst(a, R.id.activity_dravino_car_register__vehicle_type_label);
        pickFirst(a, R.id.activity_dravino_car_register__emission_standard);
        pickFirst(a, R.id.activity_dravino_car_register__axle_type);
        // The three "no" choices answer the yes/no questions; the stored wheChemicalTransport "0"
        // checked below comes from the first.
        click(a, R.id.activity_dravino_car_register__danger__no);
        click(a, R.id.activity_dravino_car_register__is_road_machine_no);
        click(a, R.id.activity_dravino_car_register__whe_spare_part_no);
        // The height is typed in metres: 1.25 is stored as 1250, as checked below.
        type(a, R.id.activity_dravino_car_register__vehicle_bottom_height, "1.25");
        type(a, R.id.activity_dravino_car_register__vehicle_carriage_height, "1.6");
        type(a, R.id.activity_dravino_car_register__vehicle_service_company, "日照钢联物流服务有限公司");
        type(a, R.id.activity_dravino_car_register__vehicle_affiliate_company, "日照岚山运输有限公司");
        type(a, R.id.activity_dravino_car_register__owner_certificate_no, "371102198001011234");
        type(a, R.id.activity_dravino_car_register__owner_phone, MOBILE);
        type(a, R.id.activity_dravino_car_register__vehicle_engine_model, "CA6DM2-42E5");
        type(a, R.id.activity_dravino_car_register__archive_no, "371100123456");
        // The photos go one after another, each confirmed by its label. They account for the five
        // types the stored list gains beyond the fixture's.
        photo(a, R.id.activity_dravino_car_register__vehicle_head__bj_rlt, R.id.activity_dravino_car_register__vehicle_head__tips, "车头照片提交成功");
        photo(a, R.id.activity_dravino_car_register__vehicle_body__bj_rlt, R.id.activity_dravino_car_register__vehicle_body__tips, "车身照片提交成功");
        photo(a, R.id.activity_dravino_car_register__vehicle_foot__bj_rlt, R.id.activity_dravino_car_register__vehicle_foot__tips, "车尾照片提交成功");
        photo(a, R.id.activity_dravino_car_register__rchy__bj_rlt, R.id.activity_dravino_car_register__rchy__tips, "人车合一提交成功");
        photo(a, R.id.activity_dravino_car_register__pfbzyj__bj_rlt, R.id.activity_dravino_car_register__pfbzyj__tips, "排放标准依据提交成功");

        click(a, R.id.activity_dravino_car_register__commit);
        waitForToast("提交成功");
        waitFor("screen closes", a::isFinishing);

        // the same vehicle, now a Dravino zone vehicle in review, with what the driver added
        JsonObject v = server.state().find("vehicles", "vehicleNo", "鲁L56789");
        assertEquals("40077", State.str(v, "driverVehicleId"));
        // Biz type goes from 2 to 1 and status from 3 to 2, so the vehicle is now a zone vehicle
        // under review.
        assertEquals(1, State.num(v, "vehicleBizType", 0));
        assertEquals(2, State.num(v, "vehicleStatus", 0));
        assertEquals(1250, State.num(v, "bottomHeight", 0));
        assertEquals("CA6DM2-42E5", State.str(v, "vehicleEngineModel"));
        assertEquals("0", State.str(v, "wheChemicalTransport"));
        // the licence, transport and insurance photos kept, the five new ones added (head, body, foot, driver with
        // vehicle, emission proof)
        java.util.Set<Integer> types = new java.util.TreeSet<>();
        v.getAsJsonArray("vehiclePhotoList").forEach(p -> types.add(p.getAsJsonObject().get("photoType").getAsInt()));
        // Types 1, 2, 6, 7 and 16 come from the fixture and 3, 4, 5, 9 and 13 from the uploads. A
        // lost or extra type changes the string.
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 9, 13, 16]", types.toString());
    }
}
