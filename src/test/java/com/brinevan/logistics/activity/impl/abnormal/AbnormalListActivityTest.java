/*
 * Opens the abnormality list through its ARouter path, checks its two rows, then follows the first
 * row's appeal button into the appeal screen, enters a reason, adds one gallery photo and commits.
 * All data lives in the StubServer from WaybillTestSupport: setUp logs in against it and tearDown
 * closes every screen. The closing assertions read the server's abnormality record rather than the
 * UI.
 */
package com.brinevan.logistics.activity.impl.abnormal;

import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.click;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.text;
import static com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brinevan.logistics.activity.impl.waybill.WaybillTestSupport;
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

/** An abnormal waybill's abnormalities, and an appeal with a photo. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalListActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = WaybillTestSupport.server();
        WaybillTestSupport.loggedIn(server);
    }

    @After
    public void tearDown() {
        WaybillTestSupport.closeAll();
    }

    @Test
    public void appealsAnAbnormalityWithAPhoto() throws Exception {
        // as the 异常单 tab opens it for waybill YD…010
        ARouter.getInstance().build("/bsul/driver/abnormal/abnormal_list_activity")
                .withString("selectTab", "80").withString("taskId", "500010")
                .navigation(RuntimeEnvironment.getApplication());
        // ARouter starts the activity on the application, and the shadow returns that intent, so
        // the screen is built from the router's own extras.
        AbnormalListActivity list = WaybillTestSupport.start(AbnormalListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.activity_abnormal_list__recycler_view);
        // Loading is asynchronous, so the test polls until the adapter exists and holds exactly
        // two abnormalities before it reads a row.
        waitUntil("abnormalities", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View first = WaybillTestSupport.row(rows, 0);
        assertEquals("运单轨迹异常", ((android.widget.TextView) first.findViewById(R.id.item_abnormal__reason)).getText().toString());
        assertEquals("待上传附件", ((android.widget.TextView) first.findViewById(R.id.item_abnormal__type)).getText().toString());
        // Only the first abnormality offers an appeal, so the second row's button must be hidden.
        assertEquals(View.GONE, WaybillTestSupport.row(rows, 1).findViewById(R.id.item_abnormal__to_appeal).getVisibility());

        // click returns the intent started by the tapped button, and that intent opens the appeal
        // screen.
        Intent appealIntent = click(first.findViewById(R.id.item_abnormal__to_appeal));
        AbnormalAppealActivity appeal = WaybillTestSupport.start(AbnormalAppealActivity.class, appealIntent);
        waitUntil("waybill shown", () -> text(appeal, R.id.activity_abnormal_appeal__task_no).contains("YD202412160010"));
        ((EditText) appeal.findViewById(R.id.activity_abnormal_appeal__appeal_reason)).setText("途经隧道，信号中断");
        RecyclerView photos = appeal.findViewById(R.id.activity_abnormal_appeal_grid);
        // The grid starts with one item, the slot that opens the picker. A count of 2 afterwards
        // shows that the uploaded photo was added beside that slot.
        waitUntil("photo slot", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        click(WaybillTestSupport.row(photos, 0).findViewById(R.id.item_abnormal_appeal__llt));
        WaybillTestSupport.pickPhotoFromGallery(appeal);
        waitUntil("photo uploaded", () -> photos.getAdapter().getItemCount() == 2);
        click(appeal.findViewById(R.id.activity_abnormal_appeal__commit));
        // The appeal screen finishing is the sign that the commit request has returned.
        waitUntil("appeal sent", appeal::isFinishing);

        JsonObject a = server.state().find("abnormals", "id", "980001");
        assertEquals(2, State.num(a, "status", 0));
        assertEquals("途经隧道，信号中断", State.str(a, "driverFeedback"));
        JsonArray sent = a.getAsJsonArray("errorTaskPhotos");
        assertEquals(1, sent.size());
        String url = State.str(sent.get(0).getAsJsonObject(), "photoUrl");
        // The sent photo URL must end with a key of an object the server stored, which ties the
        // appeal to the earlier upload. The URL doubles as the failure message.
        assertTrue(url, server.state().objectKeys().stream().anyMatch(url::endsWith));
    }
}
