/*
 * Exercises the Jingjiang screens against the shared StubServer and reads results both from the UI
 * and from the server's state collections jjWorks and jjReservations. setUp resets the server,
 * points JJ_PATH_URL at it and stores a fresh login token and mobile in PrefsUtils for the screens
 * to read. A screen started for a result is not run by Robolectric on its own: each test builds it
 * from the recorded intent and hands its result back with receiveResult. The static helpers poll
 * while idling the main looper, so replies posted to the main thread are delivered.
 */
package com.brinevan.jingjiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.activity.impl.StartScreens;
import com.brinevan.logistics.util.PrefsUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/**
 * Jingjiang (vendor-appoint) screens against the stand-in: task list, task steps with bundles and a
 * photo, bookings and confirming one.
 */
@RunWith(RobolectricTestRunner.class)
public class JingjiangTest {
    private static final String MOBILE = "13800000001";
    /**
     * One shared server; setUp resets it before every test.
     */
    private final StubServer server = StubServer.shared();

    @Before
    public void setUp() {
        server.reset();
        // Without this the screens would not send their vendor-appoint requests to this server.
        JjConfig.JJ_PATH_URL = server.baseUrl() + "vendor-appoint";
        PrefsUtils.initializeInstance(RuntimeEnvironment.getApplication());
        // Logs the mobile in on the server's state and stores the access token under the key the
        // screens read.
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token", server.state().login(MOBILE).accessToken);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.user.mobile", MOBILE);
        // A static field, reset because it outlives each test.
        MainJjActivity.mPosition = -1;
    }

    @After
    public void tearDown() {
        StartScreens.settle();
    }

    /**
     * Checks the condition every 20 ms for up to 15 seconds, idling the main looper each time so
     * posted callbacks run; the failure message adds the last toast, where screens show their
     * errors.
     */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds, so work posted right after it has run before
        // the test checks the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row {@code i} (without the list's header) as the list draws it. */
    static View row(ListView list, int i) {
        ListAdapter a = list.getAdapter();
        // Adapter positions count header views first, so data row 0 is at getHeaderViewsCount().
        int pos = i + list.getHeaderViewsCount();
        // A fresh view built by the adapter with no recycled view, the way the list would draw
        // that row; it is not a child of the list.
        return a.getView(pos, null, list);
    }

    static int rows(ListView list) {
        // When a list has header or footer views its adapter counts them too, so they are
        // subtracted; no adapter yet means 0 rows.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The message dialog (not the progress dialog) showing now, or null. */
    static AlertDialog messageDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly; the first
            // showing match is returned.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    static void okDialog(String message) {
        // The description only feeds the timeout message.
        waitFor("dialog " + message, () -> messageDialog() != null);
        AlertDialog dialog = messageDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Clicks the positive button, and the idle runs what the click posts, so the screen
        // continues past its message.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JsonObject work(StubServer server, String workId) {
        // The server-side record of a task, found by workId in the jjWorks collection.
        return server.state().find("jjWorks", "workId", workId);
    }

    /** "我的任务" tab: the driver's tasks from workList; a row opens the task's detail. */
    @Test
    public void taskListShowsTheDriversTasksAndOpensDetail() {
        MainJjActivity activity = Robolectric.buildActivity(MainJjActivity.class).setup().get();
        // Tapping the task tab is what loads the workList.
        activity.findViewById(R.id.linear_task).performClick();
        ListView list = activity.findViewById(R.id.lv_my_task);
        waitFor("task list", () -> rows(list) > 0);

        assertEquals(2, rows(list)); // 13800000004's task is not listed
        View first = row(list, 0);
        assertEquals("靖江钢材贸易有限公司", text(first, R.id.tv_master));
        assertEquals("热轧卷板", text(first, R.id.tv_product));
        assertEquals("靖江港三号码头", text(first, R.id.tv_start_address));
        assertEquals("常州武进仓库", text(first, R.id.tv_end_address));
        // The row joins piece count and weight into one text.
        assertEquals("12件/31.5吨", text(first, R.id.tv_goods));

        // The position passed includes the header count, as a real tap on the row would report.
        list.performItemClick(first, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RW20261201000001", next.getStringExtra("workId"));
        assertEquals("靖江钢材贸易有限公司", next.getStringExtra("orderCustomer"));
    }

    /**
     * Task detail: the status page shows step 1, "到站" moves the task to the loading station, then
     * the bundles are picked on the package screen and the task is picked up; the detail page shows the
     * task's data.
     */
    @Test
    public void taskStepsArriveThenPickUpWithBundles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("workId", "RW20261201000001").putExtra("orderCustomer", "靖江钢材贸易有限公司");
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        // "已接单" on the status page shows the first step has loaded.
        waitFor("status", () -> "已接单".equals(text(activity.getWindow().getDecorView(), R.id.ordersuccer)));
        View root = activity.getWindow().getDecorView();
        assertEquals("任务号：RW20261201000001", text(root, R.id.orderNum));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_dzd).getVisibility());
        // At step 1 only the arrive button is usable; the pick-up button is laid out but hidden.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_thwc).getVisibility());

        root.findViewById(R.id.tv_dzd).performClick();
        okDialog("执行成功！");
        waitFor("step 2", () -> "已到装货站".equals(text(root, R.id.ordersuccer)));
        // The server record now has status "10", the same change that step 2 shows on screen.
        assertEquals("10", State.str(work(server, "RW20261201000001"), "status"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_thwc).getVisibility());
        assertTrue(text(root, R.id.tv_time_2).length() > 0);

        root.findViewById(R.id.tv_thwc).performClick();
        // Tapping pick-up starts the package screen for a result rather than submitting at once.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageSelectActivity.class.getName(), pick.getComponent().getClassName());
        PackageSelectActivity packages = Robolectric.buildActivity(PackageSelectActivity.class, pick).setup().get();
        ListView lv = packages.findViewById(R.id.lv_package);
        waitFor("bundles", () -> rows(lv) == 2);
        assertEquals("KB2026001", text(row(lv, 0), R.id.tv_package_id));
        packages.findViewById(R.id.tv_title_right).performClick(); // 全选
        // Totals of both bundles after selecting all: weight with three decimals, count with one.
        assertEquals("31.500吨／12.0件", text(packages.getWindow().getDecorView(), R.id.tv_content));
        packages.findViewById(R.id.tv_submit).performClick();
        okDialog("执行成功！");
        assertTrue(packages.isFinishing());
        // 1001 is the result code that the detail screen reloads its steps on, below.
        assertEquals(1001, shadowOf(packages).getResultCode());
        JsonObject w = work(server, "RW20261201000001");
        assertEquals("20", State.str(w, "status"));
        // Status "20" and the chosen bundle ids, each followed by a comma.
        assertEquals("VD01,VD02,", State.str(w, "bales"));

        // back on the detail screen, the package screen's result reloads the steps
        shadowOf(activity).receiveResult(pick, 1001, new Intent());
        waitFor("step 3", () -> "提货完成".equals(text(root, R.id.ordersuccer)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_dxd).getVisibility());

        // the detail tab
        activity.findViewById(R.id.tv_header_middle).performClick();
        // tv_header_middle switches to the detail tab; the car number appearing shows its data has
        // loaded.
        waitFor("detail", () -> "鲁L12345".equals(text(root, R.id.tv_car_number)));
        assertEquals("靖江钢材贸易有限公司", text(root, R.id.tv_huozhu));
        assertEquals("提货时带好身份证", text(root, R.id.tv_thbz));
    }

    /** "到达卸货点" with a photo: the camera's picture is uploaded with the step and shows on the status page. */
    @Test
    public void arriveAtUnloadingWithPhotoUploadsIt() {
        String workId = "RW20261201000002"; // picked up already
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("workId", workId).putExtra("orderCustomer", "苏南建材有限公司");
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor("status", () -> "提货完成".equals(text(root, R.id.ordersuccer)));

        root.findViewById(R.id.tv_dxd).performClick();
        Intent camIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(JjCameraOnlyActivity.class.getName(), camIntent.getComponent().getClassName());
        JjCameraOnlyActivity camera = Robolectric.buildActivity(JjCameraOnlyActivity.class, camIntent).setup().get();
        assertEquals("到达卸货点", text(camera.getWindow().getDecorView(), R.id.tv_title_content));

        camera.findViewById(R.id.liner_take_photo).performClick();
        // In the camera screen, taking a photo starts the system image-capture intent.
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        // A capture intent with no output URI returns a small bitmap in the "data" extra; a
        // solid-colour 40×30 bitmap is handed back that way.
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertNotNull(camera.findViewById(R.id.iv_photo));

        camera.findViewById(R.id.tv_submit).performClick();
        okDialog("执行成功！");
        assertEquals(1001, shadowOf(camera).getResultCode());
        JsonObject w = work(server, workId);
        assertEquals("30", State.str(w, "status"));
        // Photos are grouped by status under "images"; key "30" is this step.
        JsonArray photos = w.getAsJsonObject("images").getAsJsonArray("30");
        assertEquals(1, photos.size());
        String url = photos.get(0).getAsJsonObject().get("imgPath").getAsString();
        // The stored object key is the part after "old/pic/" prefixed with "old/"; e.g.
        // ".../old/pic/x.jpg" gives "old/x.jpg".
        String key = "old/" + url.substring(url.indexOf("old/pic/") + "old/pic/".length());
        byte[] stored = server.state().object(key).data;
        assertEquals((byte) 0xFF, stored[0]); // a JPEG
        assertEquals((byte) 0xD8, stored[1]);

        // Result 1001 again makes the detail screen reload its steps.
        shadowOf(activity).receiveResult(camIntent, 1001, new Intent());
        waitFor("step 4", () -> "已到卸货点".equals(text(root, R.id.ordersuccer)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_qs).getVisibility());
    }

    /** Bookings: the driver's waiting bookings are listed; confirming one makes it a task. */
    @Test
    public void bookingListAndConfirmReceipt() {
        MainJjActivity activity = Robolectric.buildActivity(MainJjActivity.class).setup().get();
        // the booking tab loads whenever it is shown again
        activity.findViewById(R.id.linear_task).performClick();
        activity.findViewById(R.id.linear_yuyue).performClick();
        ListView list = activity.findViewById(R.id.lv_money_list);
        waitFor("bookings", () -> rows(list) > 0);
        assertEquals(1, rows(list)); // confirmed ones and other drivers' are not listed
        View first = row(list, 0);
        assertEquals("泰州重工有限公司", text(first, R.id.tv_goods));
        assertEquals("中厚板", text(first, R.id.tv_product));
        assertEquals("6件/28吨", text(first, R.id.tv_contain));
        // The empty-list hint stays hidden while a row is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_list).getVisibility());

        // The row's receive button opens the booking's detail screen; confirming happens there.
        first.findViewById(R.id.tv_receive_order).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        View root = order.getWindow().getDecorView();
        assertEquals("靖江港四号码头", text(root, R.id.tv_start_address));
        assertEquals("请按时到港", text(root, R.id.tv_remark));

        order.findViewById(R.id.tv_sure_receive).performClick();
        // The detail screen finishes after a successful confirm.
        waitFor("confirmed", order::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // Booking AV1001 is now status "20" on the server.
        assertEquals("20", State.str(server.state().find("jjReservations", "appointVehicleId", "AV1001"), "status"));
        // The confirm also created exactly one task for that customer.
        assertEquals(1, server.state().filter("jjWorks", o -> "泰州重工有限公司".equals(State.str(o, "orderCustomer"))).size());

        // confirming it again is refused with the server's message
        OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        again.findViewById(R.id.tv_sure_receive).performClick();
        waitFor("refused", () -> "该预约已确认".equals(ShadowToast.getTextOfLatestToast()));
        // A refused confirm leaves the screen open.
        assertTrue(!again.isFinishing());
    }

    /** Confirming the last waiting booking reloads the booking list, which then shows it has none. */
    @Test
    public void confirmingTheLastBookingEmptiesTheList() {
        MainJjActivity activity = Robolectric.buildActivity(MainJjActivity.class).setup().get();
        activity.findViewById(R.id.linear_task).performClick();
        activity.findViewById(R.id.linear_yuyue).performClick();
        ListView list = activity.findViewById(R.id.lv_money_list);
        waitFor("bookings", () -> rows(list) == 1);

        row(list, 0).findViewById(R.id.tv_receive_order).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        order.findViewById(R.id.tv_sure_receive).performClick();
        waitFor("confirmed", order::isFinishing);

        // the confirm's refresh broadcast reloads the list
        waitFor("no bookings hint", () -> activity.findViewById(R.id.tv_no_list).getVisibility() == View.VISIBLE);
        // After the reload the list holds no rows.
        assertEquals(0, rows(list));
    }

    /** Offline the task's steps never load; tapping a step photo then says there is none. */
    @Test
    public void stepPhotoTappedBeforeTheStepsLoadedSaysNoPicture() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the screen treats itself as offline and does not load the steps.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("workId", "RW20261201000002").putExtra("orderCustomer", "苏南建材有限公司");
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        // One idle so whatever onCreate queued has run before the taps.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        root.findViewById(R.id.iv_photo_3).performClick();
        assertEquals("没有图片", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.liner_take_photo).performClick();
        // With no steps loaded, the photo-list button starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    /** After swiping to the task page, tapping the booking tab goes back to the bookings. */
    @Test
    public void tabTapAfterSwipeShowsThatTab() {
        MainJjActivity activity = Robolectric.buildActivity(MainJjActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.view_pager_jj);
        pager.setCurrentItem(1); // what a swipe does
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.linear_yuyue).performClick();
        // The tab tap moves the pager back to page 0, the booking page.
        assertEquals(0, pager.getCurrentItem());
    }

    /** A session the server no longer knows (result "timeout") sends the driver to the login screen. */
    @Test
    public void expiredSessionOpensLogin() {
        // A token the server does not know, so it answers with result "timeout".
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.access_token", "expired-token");
        MainJjActivity activity = Robolectric.buildActivity(MainJjActivity.class).setup().get();
        activity.findViewById(R.id.linear_task).performClick();
        waitFor("login", activity::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The screen opened instead of the task list is the driver login.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.brinevan.logistics.activity.impl.user.DriverLoginActivity.class.getName(),
                next.getComponent().getClassName());
    }

    /** The status page's photo list: a new photo of the loading step is uploaded in a batch and counted on the page. */
    @Test
    public void addLoadingPhotosFromTheStatusPage() {
        String workId = "RW20261201000002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("workId", workId).putExtra("orderCustomer", "苏南建材有限公司");
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor("status", () -> "提货完成".equals(text(root, R.id.ordersuccer)));

        root.findViewById(R.id.liner_take_photo).performClick();
        Intent listIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.brinevan.logistics.activity.ImageListActivity.class.getName(), listIntent.getComponent().getClassName());
        com.brinevan.logistics.activity.ImageListActivity list =
                Robolectric.buildActivity(com.brinevan.logistics.activity.ImageListActivity.class, listIntent).setup().get();
        android.widget.GridView grid = list.findViewById(R.id.gv_image);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // the add tile
        Intent shot = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        shadowOf(list).receiveResult(shot, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // The add tile plus the one new picture.
        assertEquals(2, grid.getAdapter().getCount());

        // The title's right button uploads the whole batch.
        list.findViewById(R.id.tv_title_right).performClick();
        okDialog("上传成功！");
        assertTrue(list.isFinishing());
        // Loading-step photos are filed under status "10".
        assertEquals(1, work(server, workId).getAsJsonObject("images").getAsJsonArray("10").size());

        // The photo list returns RESULT_OK, not the 1001 used by the step screens, and the count
        // below reloads after it.
        shadowOf(activity).receiveResult(listIntent, Activity.RESULT_OK, new Intent());
        waitFor("photo count", () -> "共1张照片".equals(text(root, R.id.tv_total_number)));
        // opened again, the list holds the add tile and the loading photo just counted
        root.findViewById(R.id.liner_take_photo).performClick();
        // The list handed over as "ImageList" now holds two entries.
        assertEquals(2, ((java.util.List<?>) shadowOf(activity).getNextStartedActivityForResult().intent
                .getSerializableExtra("ImageList")).size());
    }
}
