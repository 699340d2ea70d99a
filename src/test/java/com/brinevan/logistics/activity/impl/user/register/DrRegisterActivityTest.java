/*
 * A Robolectric test covers correcting a rejected driver identity. It edits the stub driver into a
 * rejected state that lacks the qualification certificate and registers the recognition result the
 * server returns for that certificate. It then goes from the identity details screen to the edit
 * form. After a photo pick, the form fills in the certificate number from the recognition, and the
 * submit returns the driver to review. The stored record then gains the certificate fields and a
 * type 5 photo.
 */
package com.brinevan.logistics.activity.impl.user.register;

import static com.brinevan.logistics.activity.impl.user.UserScreens.MOBILE;
import static com.brinevan.logistics.activity.impl.user.UserScreens.click;
import static com.brinevan.logistics.activity.impl.user.UserScreens.login;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitFor;
import static com.brinevan.logistics.activity.impl.user.UserScreens.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brinevan.logistics.activity.impl.user.UserScreens;
import com.btsteel.driversec.activity.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/**
 * Driver identity edit: the review sent the driver's data back for the qualification certificate; from the identity
 * details the driver opens the form, adds the certificate (read by the stand-in) and submits it for review again.
 */
@RunWith(RobolectricTestRunner.class)
public class DrRegisterActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = UserScreens.server();
        login(MOBILE, UserScreens.PASSWORD);
    }

    @After
    public void tearDown() {
        UserScreens.closeAll();
    }

    @Test
    public void addsTheMissingQualificationCertificateAndResubmits() {
        // the review's answer: rejected for the missing certificate (the rest of the identity data as approved)
        JsonObject d = server.state().driverByMobile(MOBILE);
        d.addProperty("status", -1);
        d.addProperty("driverRemark", "请上传从业资格证");
        d.addProperty("nation", "汉");
        d.addProperty("homeAddress", "山东省济南市历下区泉城路1号");
        d.addProperty("idCardIsLongTime", "0");
        d.addProperty("dlIsLongTime", "0");
        // With the certificate fields removed, the form has nothing to prefill for them, so the
        // recognition has to supply them.
        d.remove("qualCertNo");
        d.remove("qualCertName");
        d.remove("qcBeginDate");
        d.remove("qcEndDate");
        // what the driver's certificate shows, for the stand-in's recognition
        JsonObject card = new JsonObject();
        card.addProperty("mobile", MOBILE);
        card.addProperty("kind", "qualificationCertificate");
        JsonObject fields = new JsonObject();
        fields.addProperty("name", "张三");
        fields.addProperty("certificateNo", "370102198001011234");
        fields.addProperty("startDateStr", "2018-06-01");
        fields.addProperty("endDateStr", "2030-06-01");
        card.add("fields", fields);
        // The card entry carries the driver's mobile and the card kind alongside the fields that
        // the recognition request is expected to answer with.
        server.state().add("ocrCards", card);

        DriverInfoDetailActivity details = UserScreens.open(DriverInfoDetailActivity.class);
        // The test waits until the driver lookup has been requested and loading has ended, so the
        // button acts on the loaded identity.
        waitFor("identity shown", () -> server.requests().stream().anyMatch(r -> r.contains("getDriverByLoginName"))
                && !UserScreens.loading());
        click(details, R.id.activity_driver_info_detail__btn_sure);
        Intent intent = UserScreens.waitForStarted(DrRegisterActivity.class);
        DrRegisterActivity a = UserScreens.open(DrRegisterActivity.class, intent);
        // the form tells why it came back
        UserScreens.clickInDialog("确定");
        // The name field matching the stored name shows that the prefill from the driver record
        // has finished.
        waitFor("form filled", () -> "张三".equals(UserScreens.text(a, R.id.et_person_name)) && !UserScreens.loading());

        click(a, R.id.iv_work_pic);
        UserScreens.pickPhoto(a);
        // The slot's label changes to the success text once recognition returns, and the number
        // field then holds the recognised certificate number.
        waitFor("certificate read", () -> "识别成功".equals(UserScreens.text(a, R.id.activity_dr_register_field_name_CYZGZ_Url))
                && !UserScreens.loading());
        assertEquals("370102198001011234", UserScreens.text(a, R.id.activity_dr_register__cyzgz__other_info__cert_no));

        click(a, R.id.btn_sure);
        waitForToast("提交成功！");
        waitFor("form closes", a::isFinishing);

        JsonObject after = server.state().driverByMobile(MOBILE);
        // Status moves from -1 to 2 after the resubmission.
        assertEquals(2, State.num(after, "status", 0));
        assertEquals("370102198001011234", State.str(after, "qualCertNo"));
        assertEquals("2030-06-01", State.str(after, "qcEndDate"));
        // Any stored photo of type 5 satisfies the check; the loop ORs over the whole list.
        boolean certificatePhoto = false;
        for (JsonElement p : after.getAsJsonArray("driverPhotoDTOList")) {
            certificatePhoto |= p.getAsJsonObject().get("photoType").getAsInt() == 5;
        }
        assertEquals(true, certificatePhoto);
    }
}
