/*
 * Drives the status grids of MainActivity through their multi-selection mode under Robolectric. A
 * long press on a cell starts selection, and the action bar swaps its default layout for a per-tab
 * selection layout whose counter text tracks the number picked. The bar's buttons then delete,
 * select all, repost or share the picked files. Each test seeds status files through the base
 * class before granting storage and starting MainActivity, so the grids are built from files
 * already on disk. Grid indexes 0, 1 and 2 hold images, videos and saved statuses, and the
 * business button points all three at the business folders.
 */
package com.galvarix.statussaver;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdViewHolder;
import app.album.adapter.AlbumAdapter;

import com.galvarix.statussaver.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.*;

public class SelectionTest extends AppTestBase {
    /**
     * Looks a TextView up inside the action bar; the generic findViewById infers the return type,
     * so callers need no cast.
     */
    private static TextView text(View bar, int id) {
        return bar.findViewById(id);
    }

    @Test
    public void savedTabDeletesTheSelectionAfterAsking() throws Exception {
        File first = status("Status Saver", "a.jpg");
        File second = status("Status Saver", "b.mp4");
        grantStorage();
        MainActivity main = startMain();
        RecyclerView saved = grid(main, 2);
        View bar = main.getActionbarView();
        // A long press puts the saved grid into selection mode with this one file picked, so the
        // save bar appears and its counter reads 1.
        cell(saved, first.getAbsolutePath()).performLongClick();
        assertEquals(View.VISIBLE, bar.findViewById(app.ViewIds.layout_save_actionbar).getVisibility());
        assertEquals("1", text(bar, app.ViewIds.txt_save).getText().toString());
        // On the saved tab this bar button deletes, but only after a confirmation dialog, so
        // nothing is removed until the positive button is pressed.
        bar.findViewById(app.ViewIds.iv_save_download).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles 100 ms so the deletion and its toast have run before the files are checked.
        idle(100);
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals("Deleted Successfully...", ShadowToast.getTextOfLatestToast());
        // After a delete the bar returns to its default layout, which means selection has ended.
        assertEquals(View.VISIBLE, bar.findViewById(app.ViewIds.layout_actionbar).getVisibility());
        // The grid is fetched again after the delete; the removed path must be gone while the
        // untouched file is still listed.
        RecyclerView reloaded = grid(main, 2);
        assertNull(cell(reloaded, first.getAbsolutePath()));
        assertNotNull(cell(reloaded, second.getAbsolutePath()));
    }

    @Test
    public void businessSavedDeleteCancelledKeepsTheFilesAndDeletedOnesLeaveTheGrid() throws Exception {
        File kept = status("Business Status Saver", "a.jpg");
        File gone = status("Business Status Saver", "b.jpg");
        grantStorage();
        MainActivity main = startMain();
        // Points every tab at the business folders; the 100 ms idle lets the grids rebuild before
        // grid 2 is read.
        main.findViewById(app.ViewIds.btn_business_status).performClick();
        idle(100);
        RecyclerView saved = grid(main, 2);
        View bar = main.getActionbarView();
        cell(saved, gone.getAbsolutePath()).performLongClick();
        bar.findViewById(app.ViewIds.iv_save_download).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog: the file survives and the selection stays,
        // which is why the next delete tap works without a new long press.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(gone.exists());

        bar.findViewById(app.ViewIds.iv_save_download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        RecyclerView reloaded = grid(main, 2);
        // Two saved files minus the one deleted leaves a count of 1, so no extra slot is added to
        // a grid this small.
        assertEquals(1, reloaded.getAdapter().getItemCount());
        assertNotNull(cell(reloaded, kept.getAbsolutePath()));
    }

    @Test
    public void selectAllThenASecondTapClears() throws Exception {
        status(STATUSES, "a.jpg");
        status(STATUSES, "b.jpg");
        String third = status(STATUSES, "c.jpg").getAbsolutePath();
        grantStorage();
        MainActivity main = startMain();
        RecyclerView images = grid(main, 0);
        View bar = main.getActionbarView();
        // The long press picks only the third file, so the first select-all tap moves the counter
        // from 1 to 3.
        cell(images, third).performLongClick();
        bar.findViewById(app.ViewIds.img_select_all).performClick();
        assertEquals("3", text(bar, app.ViewIds.txt_seletion).getText().toString());
        // A second select-all tap, with everything already picked, clears the selection and leaves
        // selection mode, so the default bar returns.
        bar.findViewById(app.ViewIds.img_select_all).performClick();
        assertEquals(View.VISIBLE, bar.findViewById(app.ViewIds.layout_actionbar).getVisibility());
        assertFalse(((AlbumAdapter) images.getAdapter()).getSelectionMode());
    }

    @Test
    public void selectAllAfterAnActionSelectsEveryStatusInEachGrid() throws Exception {
        // Each row names a folder and an extension. Rows 0 to 2 feed the images, videos and saved
        // grids of the normal folders, and rows 3 to 5 feed the same grids after the business
        // switch.
        String[][] grids = {{STATUSES, ".jpg"}, {STATUSES, ".mp4"}, {"Status Saver", ".jpg"},
                {BUSINESS, ".jpg"}, {BUSINESS, ".mp4"}, {"Business Status Saver", ".jpg"}};
        // Per-tab bar ids in the order counter, share, select all; they are indexed by g % 3 so
        // both folder sets reuse them.
        int[][] bars = {{app.ViewIds.txt_seletion, app.ViewIds.img_share, app.ViewIds.img_select_all},
                {app.ViewIds.txt_video, app.ViewIds.iv_video_share, app.ViewIds.iv_video_select_all},
                {app.ViewIds.txt_save, app.ViewIds.iv_save_share, app.ViewIds.iv_save_select_all}};
        for (String[] grid : grids) {
            status(grid[0], "a" + grid[1]);
            status(grid[0], "b" + grid[1]);
        }
        grantStorage();
        MainActivity main = startMain();
        View bar = main.getActionbarView();
        for (int g = 0; g < 6; g++) {
            // The business switch happens once, before the fourth grid, so grids 3 to 5 show
            // business content.
            if (g == 3) {
                main.findViewById(app.ViewIds.btn_business_status).performClick();
                idle(100);
            }
            int[] ids = bars[g % 3];
            RecyclerView statuses = grid(main, g % 3);
            // Selects a, selects all, then shares; the share must end selection and bring back the
            // default bar.
            cell(statuses, storage(grids[g][0] + "/a" + grids[g][1]).getAbsolutePath()).performLongClick();
            bar.findViewById(ids[2]).performClick();
            bar.findViewById(ids[1]).performClick();
            assertEquals(View.VISIBLE, bar.findViewById(app.ViewIds.layout_actionbar).getVisibility());
            // A fresh selection from b plus select all must count both files. If the earlier
            // action had left the items picked, select all would clear them instead, as the
            // previous test shows.
            cell(statuses, storage(grids[g][0] + "/b" + grids[g][1]).getAbsolutePath()).performLongClick();
            bar.findViewById(ids[2]).performClick();
            // The message names the grid index that failed.
            assertEquals("grid " + g, "2", text(bar, ids[0]).getText().toString());
            assertTrue(((AlbumAdapter) statuses.getAdapter()).getSelectionMode());
        }
    }

    @Test
    public void untickingTheLastItemEndsSelection() throws Exception {
        String image = status(STATUSES, "a.jpg").getAbsolutePath();
        grantStorage();
        MainActivity main = startMain();
        RecyclerView images = grid(main, 0);
        View bar = main.getActionbarView();
        cell(images, image).performLongClick();
        // Tapping the only picked cell unticks it; the count drops to 0 and selection mode ends.
        cell(images, image).performClick();
        assertEquals("0", text(bar, app.ViewIds.txt_seletion).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(app.ViewIds.layout_actionbar).getVisibility());
        assertFalse(((AlbumAdapter) images.getAdapter()).getSelectionMode());
        // Outside selection mode a tap opens PreviewActivity instead of toggling the cell.
        cell(images, image).performClick();
        assertEquals(com.galvarix.statussaver.activity.PreviewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void selectedVideosArePostedAndShared() throws Exception {
        String first = status(STATUSES, "a.mp4").getAbsolutePath();
        String second = status(STATUSES, "b.mp4").getAbsolutePath();
        grantStorage();
        MainActivity main = startMain();
        RecyclerView videos = grid(main, 1);
        View bar = main.getActionbarView();
        cell(videos, first).performLongClick();
        // Inside selection mode a plain tap adds the second video, so the count becomes 2.
        cell(videos, second).performClick();
        assertEquals("2", text(bar, app.ViewIds.txt_video).getText().toString());
        // Repost sends both videos in one ACTION_SEND_MULTIPLE aimed at a fixed package. The
        // streams are content uris from the app's own provider (package name plus .provider), not
        // raw file paths.
        bar.findViewById(app.ViewIds.iv_video_repost).performClick();
        Intent repost = nextStarted(main);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());
        ArrayList<Uri> uris = repost.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals(main.getPackageName() + ".provider", uris.get(0).getAuthority());

        // The repost ended selection, so this long press starts a new selection holding only the
        // first video.
        cell(videos, first).performLongClick();
        bar.findViewById(app.ViewIds.iv_video_share).performClick();
        // Share wraps the send in a chooser and sets no package, so the user picks the target; the
        // inner intent carries the single picked uri.
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertNull(share.getPackage());
    }

    @Test
    public void gridsOfSixOrMoreCarryAnAdSlotThatLoadsNothing() throws Exception {
        // Seven statuses give eight items: position 5 holds the AdsView placeholder with view type
        // 0, so the slot comes after the fifth status.
        for (int i = 0; i < 7; i++) {
            status(STATUSES, i + ".jpg");
        }
        grantStorage();
        MainActivity main = startMain();
        RecyclerView images = grid(main, 0);
        AlbumAdapter adapter = (AlbumAdapter) images.getAdapter();
        assertEquals(8, adapter.getItemCount());
        assertEquals("AdsView", adapter.getDisplayList().get(5));
        assertEquals(0, adapter.getItemViewType(5));
        // Scrolling, then laying out at 1080x1920, makes the holder for position 5 exist so it can
        // be inspected.
        images.scrollToPosition(5);
        images.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder slot = images.findViewHolderForAdapterPosition(5);
        assertTrue(slot instanceof AdViewHolder);
        // The ad container stays empty and the banner is GONE, so no ad is shown under test.
        assertEquals(0, ((AdViewHolder) slot).layoutAdsContainer.getChildCount());
        assertEquals(View.GONE, main.findViewById(app.ViewIds.banner_adcontainer).getVisibility());
    }
}
