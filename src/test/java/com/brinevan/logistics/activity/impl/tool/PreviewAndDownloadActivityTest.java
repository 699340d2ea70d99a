/*
 * Covers PreviewAndDownloadActivity, which shows the image named by its url extra and saves it on
 * tapping save to album. It also covers the path from the download sheet of MyCarAgreementActivity
 * into that screen. setUp stores a 40×60 PNG under bsul-driver/template/lease.png on the server,
 * so the preview has a real image to decode. The tests check the loaded drawable and the toast
 * after saving. Without a url, or before the image arrives, saving shows the no-image toast
 * instead.
 */
package com.brinevan.logistics.activity.impl.tool;

import static com.brinevan.logistics.MoneyTestSupport.click;
import static com.brinevan.logistics.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import com.brinevan.logistics.MoneyTestSupport;
import com.brinevan.logistics.activity.impl.user.MyCarAgreementActivity;
import com.btsteel.driversec.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * Agreement image: the preview screen loads the image of the given address and saves it to the
 * album; 下载协议 of the vehicle agreement form previews the stand-in's template.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndDownloadActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MoneyTestSupport.startLoggedIn();
        // A blank 40 by 60 image is enough: the tests need only a PNG that decodes to a nonzero
        // size.
        BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The key is the path relative to baseUrl, matching the url the tests build.
        server.state().putObject("bsul-driver/template/lease.png", "image/png", png.toByteArray());
    }

    @After
    public void tearDown() {
        MoneyTestSupport.closeAll();
    }

    @Test
    public void previewsTheAgreementAndSavesIt() {
        // The permission is granted first, so saving does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewAndDownloadActivity.class)
                .putExtra("title", "租赁协议")
                .putExtra("url", server.baseUrl() + "bsul-driver/template/lease.png");
        PreviewAndDownloadActivity preview = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(PreviewAndDownloadActivity.class, intent).setup().get());
        ImageView image = preview.findViewById(R.id.activity_preview_and_download__preview_img);
        // The image arrives later; a drawable on the view means it has decoded.
        waitFor("the image", () -> image.getDrawable() != null);

        click(preview.findViewById(R.id.activity_preview_and_download__save_to_album));
        // The toast is read right after the click, so saving completes within the click.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAgreementPreviewsTheLeaseTemplateAndSavesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyCarAgreementActivity form = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(MyCarAgreementActivity.class).setup().get());
        click(form.findViewById(R.id.activity_my_car_agreement__download_agreement));
        // The sheet is a dialog; inDialog finds the lease option in it once the dialog is shown.
        waitFor("the download sheet", () -> MoneyTestSupport.inDialog(R.id.bottom_dialog_download_agreement__zu_lin_agreement) != null);
        click(MoneyTestSupport.inDialog(R.id.bottom_dialog_download_agreement__zu_lin_agreement));

        // The address in this intent is set by the form, not by the test.
        Intent next = MoneyTestSupport.nextStarted();
        assertEquals(PreviewAndDownloadActivity.class.getName(), next.getComponent().getClassName());
        PreviewAndDownloadActivity preview = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(PreviewAndDownloadActivity.class, next).setup().get());
        ImageView image = preview.findViewById(R.id.activity_preview_and_download__preview_img);
        // A height above zero also rules out an empty drawable.
        waitFor("the lease template", () -> image.getDrawable() != null && image.getDrawable().getIntrinsicHeight() > 0);

        click(preview.findViewById(R.id.activity_preview_and_download__save_to_album));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnAddressThereIsNothingToSave() {
        // No url extra and no storage permission.
        PreviewAndDownloadActivity preview = MoneyTestSupport.open(server, () -> Robolectric.buildActivity(PreviewAndDownloadActivity.class,
                new Intent().putExtra("title", "租赁协议")).setup().get());
        // The toast appears on opening, before any tap, and the save tap shows the same toast
        // again.
        assertEquals("没有预览的图片", ShadowToast.getTextOfLatestToast());
        click(preview.findViewById(R.id.activity_preview_and_download__save_to_album));
        assertEquals("没有预览的图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingBeforeTheImageHasLoadedSaysThereIsNothingToSave() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewAndDownloadActivity.class)
                .putExtra("title", "租赁协议")
                .putExtra("url", server.baseUrl() + "bsul-driver/template/lease.png");
        // the image is still on its way when the driver taps save
        synchronized (server.state()) {
            // Built directly rather than through MoneyTestSupport.open, while the state lock is
            // held.
            PreviewAndDownloadActivity preview = Robolectric.buildActivity(PreviewAndDownloadActivity.class, intent).setup().get();
            click(preview.findViewById(R.id.activity_preview_and_download__save_to_album));
            assertEquals("没有预览的图片", ShadowToast.getTextOfLatestToast());
            // Finished while the lock is still held.
            preview.finish();
        }
    }
}
