/*
 * Opens each preview screen at a chosen status and presses its buttons. The tests check that the
 * right page is shown, the saved copy in "Status Saver", the share and repost intents with their
 * content URIs, types and target package, and the video player's life across pauses and swipes.
 * They also check the delete dialog's two outcomes. Because mj.c is null in every test, the
 * buttons that wait for an ad act at once.
 */
package com.galvarix.statussaver;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.status.images.PreviewFragment;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.galvarix.statussaver.activity.BusinessPreviewActivity;
import com.galvarix.statussaver.activity.BusinessPreviewSaveActivity;
import com.galvarix.statussaver.activity.BusinessPreviewVideoActivity;
import com.galvarix.statussaver.activity.MainActivity;
import com.galvarix.statussaver.activity.PreviewSaveActivity;
import com.galvarix.statussaver.activity.PreviewActivity;
import com.galvarix.statussaver.activity.PreviewVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;

public class PreviewTest extends AppTestBase {
    /**
     * Every share and repost here goes through a chooser, so the intent under test is the one
     * wrapped in EXTRA_INTENT.
     */
    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Uri stream(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void imagePreviewOpensAtTheTappedStatusAndSavesSharesReposts() throws Exception {
        status(STATUSES, "a.jpg");
        String tapped = status(STATUSES, "b.jpg").getAbsolutePath();
        // Replaces b.jpg's text with a real 60 by 40 JPEG, so that the image loader can decode it
        // and the ratio check below means something.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new File(tapped));
        grantStorage();
        MainActivity main = startMain();
        RecyclerView images = grid(main, 0);
        cell(images, tapped).performClick();
        Intent open = nextStarted(main);
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        idle(100);
        ViewPager pager = preview.findViewById(app.ViewIds.view_pager_preview);
        // The pager's page index is checked against the status list that the main screen filled,
        // not against the file name alone.
        assertEquals(tapped, app.ads.StatusFiles.whatsAppImages.get(pager.getCurrentItem()));
        PreviewFragment page = ((app.adapter.PreviewPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem());
        assertEquals(tapped, page.filePath);
        assertFalse(page.isVideo);
        // Glide.with returns AppRequestManager because the app's Glide module supplies its
        // factory.
        assertTrue(com.bumptech.glide.Glide.with(preview) instanceof app.ads.AppRequestManager);
        android.widget.ImageView picture = page.getView().findViewById(app.ViewIds.img_preview);
        // The decode runs off the main thread, so each round sleeps in real time and then idles
        // the looper to deliver the result; an intrinsic height of 1 or less means that the image
        // hasn't arrived yet. The loop gives up after 100 rounds.
        for (int i = 0; i < 100 && picture.getDrawable().getIntrinsicHeight() <= 1; i++) {
            Thread.sleep(20);
            idle(20);
        }
        android.graphics.Bitmap loaded = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // 60 / 40 = 1.5, with a tolerance of 0.01 for any scaling done while decoding.
        assertEquals(60 / 40f, loaded.getWidth() / (float) loaded.getHeight(), 0.01);

        // mj.c is null, so no ad is shown and the save happens during the click.
        preview.findViewById(app.ViewIds.btn_save).performClick();
        assertTrue(storage("Status Saver/b.jpg").exists());
        assertEquals("Save Successfully!", ShadowToast.getTextOfLatestToast());

        preview.findViewById(app.ViewIds.btn_share_status).performClick();
        Intent share = sent(nextStarted(preview));
        assertEquals("image/*", share.getType());
        assertEquals("content", stream(share).getScheme());
        assertEquals(preview.getPackageName() + ".provider", stream(share).getAuthority());
        // A plain share leaves the package unset, so the user picks the app.
        assertNull(share.getPackage());

        preview.findViewById(app.ViewIds.btn_repost).performClick();
        Intent repost = sent(nextStarted(preview));
        assertEquals("com.whatsapp", repost.getPackage());
        assertTrue(stream(repost).getPath().endsWith("b.jpg"));

        View back = preview.findViewById(app.ViewIds.btn_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        float x = at[0] + back.getWidth() / 2f, y = at[1] + back.getHeight() / 2f;
        // Down and up are sent through the window at the button's centre, rather than with
        // performClick, so the button must really receive touches at its on-screen position.
        preview.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        preview.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void videoPreviewHandsTheFileToThePlayer() throws Exception {
        status(STATUSES, "a.mp4");
        File video = status(STATUSES, "b.mp4");
        grantStorage();
        // The position is the video's index in the loaded list, so that the screen opens on b.mp4.
        ActivityController<PreviewVideoActivity> run = launch(PreviewVideoActivity.class, app.ads.StatusFiles.whatsAppVideos.indexOf(video.getAbsolutePath()));
        PreviewVideoActivity preview = run.get();
        ViewPager pager = preview.findViewById(app.ViewIds.view_pager_preview);
        int shown = pager.getCurrentItem();
        PreviewFragment page = ((app.adapter.PreviewPagerAdapter) pager.getAdapter()).fragments.get(shown);
        assertTrue(page.isVideo);
        assertEquals(Uri.fromFile(video), page.player.mediaSource.uri);
        assertTrue(page.player.b_4.playWhenReady);

        // back from the background the same player goes on; after swiping away and back a new one plays
        b.d.b.b.d0 playing = page.player;
        // A trip through the background must keep the same player, which is checked by identity.
        run.pause().stop().restart().resume();
        assertSame(playing, page.player);
        // With two videos the pages are 0 and 1, so 1 - shown is always the other page.
        pager.setCurrentItem(1 - shown);
        idle(100);
        // Leaving the page releases its player; on coming back the page holds a new, unreleased
        // player that plays.
        assertTrue(playing.released);
        pager.setCurrentItem(shown);
        idle(100);
        assertFalse(page.player.released);
        assertTrue(page.player.b_4.playWhenReady);

        preview.findViewById(app.ViewIds.btn_save).performClick();
        assertTrue(storage("Status Saver/b.mp4").exists());
        preview.findViewById(app.ViewIds.btn_share_status).performClick();
        Intent share = sent(nextStarted(preview));
        // Video shares carry "video/mp4" instead of the image type.
        assertEquals("video/mp4", share.getType());
        assertTrue(stream(share).getPath().endsWith("b.mp4"));
        preview.findViewById(app.ViewIds.btn_repost).performClick();
        assertEquals("com.whatsapp", sent(nextStarted(preview)).getPackage());
    }

    /**
     * Clicks delete and returns the dialog it opened, asserting that it is showing.
     */
    private static AlertDialog deleteDialog(android.app.Activity preview) {
        preview.findViewById(app.ViewIds.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void savedPreviewSharesByTypeAndDeletesOnYes() throws Exception {
        File image = status("Status Saver", "a.jpg");
        File video = status("Status Saver", "b.mp4");
        grantStorage();
        // Starts on the video of the saved files, so share and repost must use the video type.
        PreviewSaveActivity preview = start(PreviewSaveActivity.class, app.ads.StatusFiles.savedFiles.indexOf(video.getAbsolutePath()));
        preview.findViewById(app.ViewIds.btn_share_status).performClick();
        Intent share = sent(nextStarted(preview));
        assertEquals("video/mp4", share.getType());
        assertNull(share.getPackage());
        preview.findViewById(app.ViewIds.btn_repost).performClick();
        Intent repost = sent(nextStarted(preview));
        assertEquals("video/mp4", repost.getType());
        assertEquals("com.whatsapp", repost.getPackage());

        deleteDialog(preview).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(video.exists());
        assertTrue(MediaProvider.deleted.contains(video.getCanonicalPath()));
        // Only the shown file is deleted; the other saved file stays.
        assertTrue(image.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void savedPreviewKeepsTheFileOnNo() throws Exception {
        File image = status("Status Saver", "a.jpg");
        grantStorage();
        // The only saved file, so position 0 is the image.
        PreviewSaveActivity preview = start(PreviewSaveActivity.class, 0);
        preview.findViewById(app.ViewIds.btn_share_status).performClick();
        assertEquals("image/*", sent(nextStarted(preview)).getType());
        AlertDialog dialog = deleteDialog(preview);
        // The negative button only closes the dialog: the file stays and the screen stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(image.exists());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void businessPreviewsSaveShareAndDelete() throws Exception {
        File image = status(BUSINESS, "a.jpg");
        File video = status(BUSINESS, "b.mp4");
        File saved = status("Business Status Saver", "c.jpg");
        grantStorage();
        BusinessPreviewActivity imagePreview = start(BusinessPreviewActivity.class, 0);
        imagePreview.findViewById(app.ViewIds.btn_save).performClick();
        // A business image is saved into "Status Saver", not into "Business Status Saver".
        assertTrue(storage("Status Saver/a.jpg").exists());
        imagePreview.findViewById(app.ViewIds.btn_share_status).performClick();
        assertTrue(stream(sent(nextStarted(imagePreview))).getPath().endsWith("a.jpg"));

        BusinessPreviewVideoActivity videoPreview = start(BusinessPreviewVideoActivity.class, 0);
        ViewPager pager = videoPreview.findViewById(app.ViewIds.view_pager_preview);
        // Opened at position 0, the first page holds the only business video.
        PreviewFragment page = ((app.adapter.PreviewPagerAdapter) pager.getAdapter()).fragments.get(0);
        assertEquals(Uri.fromFile(video), page.player.mediaSource.uri);
        videoPreview.findViewById(app.ViewIds.btn_repost).performClick();
        assertEquals("video/mp4", sent(nextStarted(videoPreview)).getType());

        BusinessPreviewSaveActivity savedPreview = start(BusinessPreviewSaveActivity.class, 0);
        // Position 0 of the business saved files is c.jpg; deleting it must leave the business
        // status a.jpg in place.
        deleteDialog(savedPreview).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(saved.exists());
        assertTrue(image.exists());
        assertTrue(savedPreview.isFinishing());
    }
}
