/*
 * Robolectric tests cover the BG zone vehicle form, logged in through UserScreens against a stub
 * server. rejectedVehicle builds on the approved fixture from the Dravino test. It turns that
 * vehicle into a BG-zone vehicle rejected by review, with every field filled except the
 * self-discharging way and the van type. openRejected stores this vehicle, routes to the form with
 * its plate and id, and waits until both the record and the lookup lists have loaded. The tests
 * then fill the two gaps with pickFirst, submit, and check the stored record, including the
 * metre-to-millimetre height conversion.
 */
package com.brinevan.logistics.activity.impl.user.register;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.type;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.btsteel.driversec.activity.R;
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
 * The BG zone form: a vehicle of the zone sent back by the review is opened for correction (as the home check
 * dialog and the wallet page's "vehicle_info" event open it for biz type 1), completed and submitted again.
 */
@RunWith(RobolectricTestRunner.class)
public class BGCarRegisterActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = UserScreens.server();
        // Each test starts with the driver logged in before any screen opens.
        login(MOBILE, UserScreens.PASSWORD);
    }

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    /** 鲁L56789 registered for the BG zone (biz type 1) and rejected: its box type and unloading way were left out. */
    private JsonObject rejectedVehicle() {
        // The record starts from the approved fixture, so the plate, ids and licence photos carry
        // over. The properties below overwrite biz type and status and add the zone data.
        JsonObject v = DravinoCarRegisterActivityTest.approvedVehicle(server);
        v.addProperty("vehicleBizType", 1);
        // Status -1 marks the record as rejected; after resubmission the tests expect status 2.
        v.addProperty("vehicleStatus", -1);
        v.addProperty("auditOpinion", "请补充自卸方式和厢型");
        v.addProperty("standardTypeId", "3");
        v.addProperty("vehicleType", "H01");
        v.addProperty("vehicleColor", "1");
        v.addProperty("emissionStandard", "5");
        v.addProperty("wheChemicalTransport", "0");
        // Heights are stored in millimetres. 1250 appears in the form as 1.250, which the second
        // test asserts.
        v.addProperty("bottomHeight", 1250);
        v.addProperty("carriageHeight", 1600);
        v.addProperty("wheNonRoadMachine", "0");
        v.addProperty("wheSparePart", "0");
        v.addProperty("assistEquipment", 0);
        v.addProperty("vehicleServiceCompany", "日照钢联物流服务有限公司");
        v.addProperty("vehicleAffiliateCompany", "日照岚山运输有限公司");
        v.addProperty("ownerCertificateNo", "371102198001011234");
        v.addProperty("ownerPhone", MOBILE);
        v.addProperty("vehicleEngineModel", "CA6DM2-42E5");
        v.addProperty("archiveNo", "371100123456");
        v.addProperty("vehicleAxle", "4");
        // This appends photo types 3, 4, 5, 9 and 13 to the fixture's list, so the rejected record
        // already holds the zone photos and nothing has to be uploaded before submitting.
        for (int type : new int[]{3, 4, 5, 9, 13}) {
            JsonObject p = new JsonObject();
            p.addProperty("photoType", type);
            p.addProperty("photoName", "basdata/driver/202612/v" + type + ".jpg");
            p.addProperty("photoUrl", server.baseUrl() + "bsul-driver/temporary/basdata/driver/202612/v" + type + ".jpg");
            v.getAsJsonArray("vehiclePhotoList").add(p);
        }
        return v;
    }

    /** Opens the drop-down list behind the field and taps its first entry. */
    private static void pickFirst(BGCarRegisterActivity a, int field) {
        // The click opens the entries in a PopupWindow. The wait covers the popup appearing after
        // the click is processed.
        click(a, field);
        waitFor("drop-down list", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_car_list);
        // Position 0 is bound into a fresh holder, so the first entry's row exists whether or not
        // the popup's list has been laid out.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(h, 0);
        h.itemView.findViewById(R.id.item_dic_value__llt).performClick();
        // Idling the main looper runs the work the row click posted before the test waits on the
        // field text.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("picked", () -> UserScreens.text(a, field).length() > 0);
    }

    /** Opens the rejected vehicle in the BG form and waits for its record and lists. */
    private BGCarRegisterActivity openRejected() {
        // The vehicle is stored before routing so the form's load request finds it.
        server.state().add("vehicles", rejectedVehicle());

        // The route is navigated by path with the extras the form reads. The Intent it starts is
        // then captured and built by hand.
        ARouter.getInstance().build("/bsul/driver/user_info/bg_vehicle_register_activity")
                .withString("enterType", "3")
                .withString("carNumber", "鲁L56789")
                .withString("vehicleId", "40077")
                .navigation();
        Intent intent = UserScreens.waitForStarted(BGCarRegisterActivity.class);
        BGCarRegisterActivity a = UserScreens.open(BGCarRegisterActivity.class, intent);
        // The car type text comes from the vehicle record and the type label from a lookup list.
        // Waiting for both, and for loading to end, ensures the form is complete before any pick.
        waitFor("vehicle and lists", () -> "重型普通货车".equals(UserScreens.text(a, R.id.activity_car_register_bg__et_car_type))
                && UserScreens.text(a, R.id.activity_car_register_bg__et_car_type_label).length() > 0
                && !UserScreens.loading());
        return a;
    }

    @Test
    public void resubmitsARejectedVehicleByTheBGForm() {
        BGCarRegisterActivity a = openRejected();

        pickFirst(a, R.id.activity_car_register_bg__et_self_discharging_type);
        pickFirst(a, R.id.activity_car_register_bg__et_vehicle_van_type);
        click(a, R.id.activity_car_register_bg__btn_sure);
        waitForToast("提交成功");
        // The form closes itself after a successful submit.
        waitFor("screen closes", a::isFinishing);

        // the same vehicle back in review with the missing items
        JsonObject v = server.state().find("vehicles", "vehicleNo", "鲁L56789");
        // The driverVehicleId is unchanged, so the submit updated the fixture's record.
        assertEquals("40077", State.str(v, "driverVehicleId"));
        // Status moves from -1 to 2, meaning the vehicle is back in review.
        assertEquals(2, State.num(v, "vehicleStatus", 0));
        assertEquals(1, State.num(v, "vehicleBizType", 0));
        // The first entries of the two lists are stored as code "0" for the discharging way and 1
        // for the van type.
        assertEquals("0", State.str(v, "selfDischargingType"));
        assertEquals(1, State.num(v, "vehicleVanType", 0));
    }

    /** The heights are typed in metres, as the fields ask, and stored in millimetres. */
    @Test
    public void sendsDecimalHeightsInMetresAsMillimetres() {
        BGCarRegisterActivity a = openRejected();
        // The stored 1250 mm is shown with three decimals as 1.250.
        assertEquals("1.250", UserScreens.text(a, R.id.activity_car_register_bg__et_car_bottom_height));

        type(a, R.id.activity_car_register_bg__et_car_bottom_height, "1.3");
        type(a, R.id.activity_car_register_bg__et_car_carriage_height, "1.75");
        pickFirst(a, R.id.activity_car_register_bg__et_self_discharging_type);
        pickFirst(a, R.id.activity_car_register_bg__et_vehicle_van_type);
        click(a, R.id.activity_car_register_bg__btn_sure);
        waitForToast("提交成功");

        JsonObject v = server.state().find("vehicles", "vehicleNo", "鲁L56789");
        // 1.3 becomes 1300 and 1.75 becomes 1750, so the decimals typed in metres survive the
        // conversion to millimetres.
        assertEquals(1300, State.num(v, "bottomHeight", 0));
        assertEquals(1750, State.num(v, "carriageHeight", 0));
    }
}
