/*
 * Drives the main screen as a user would, with status files written to storage before it starts.
 * The tests check the tab titles, that each file shows in the right tab's grid and the empty
 * message on the Saved tab, that the drawer buttons swap between the regular and the business
 * fragments and title, and that a long click, a plain click and the download icon copy exactly the
 * selected files.
 */
package com.galvarix.statussaver;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarix.statussaver.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.*;

public class MainScreenTest extends AppTestBase {
    @Test
    public void whatsAppStatusesShowInThreeTabs() throws Exception {
        String image = status(STATUSES, "a.jpg").getAbsolutePath();
        String video = status(STATUSES, "b.mp4").getAbsolutePath();
        // Neither an image nor a video; the test only checks that the image and video files appear
        // in their tabs.
        status(STATUSES, "c.txt");
        grantStorage();
        MainActivity activity = startMain();
        TabLayout tabs = activity.findViewById(app.ViewIds.tabLayout);
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        assertEquals("Saved", tabs.getTabAt(2).getText().toString());
        RecyclerView images = grid(activity, 0);
        assertNotNull(cell(images, image));
        RecyclerView videos = grid(activity, 1);
        assertNotNull(cell(videos, video));
        RecyclerView saved = grid(activity, 2);
        // Nothing was written to "Status Saver", so the Saved grid has no items and shows the
        // empty message.
        assertEquals(0, saved.getAdapter().getItemCount());
        TextView empty = ((View) saved.getParent()).findViewById(app.ViewIds.txt_no_status);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No Status Available", empty.getText().toString());
    }

    @Test
    public void drawerSwitchesToBusinessStatusesAndBack() throws Exception {
        String image = status(BUSINESS, "w.png").getAbsolutePath();
        // A business save lives in "Business Status Saver" and is expected in the business
        // screen's third tab.
        String saved = status("Business Status Saver", "s.jpg").getAbsolutePath();
        grantStorage();
        MainActivity activity = startMain();
        activity.findViewById(app.ViewIds.btn_business_status).performClick();
        idle(100);
        TextView title = activity.getActionbarView().findViewById(app.ViewIds.txt_title_ac);
        // The title is read from the same bar view again after switching back, so the bar is
        // updated in place, not replaced.
        assertEquals("Business Status", title.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof app.status.images.BusinessStatusFragment);
        assertNotNull(cell(grid(activity, 0), image));
        assertNotNull(cell(grid(activity, 2), saved));
        activity.findViewById(app.ViewIds.btn_statuses).performClick();
        idle(100);
        assertEquals("Status", title.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof app.status.images.StatusFragment);
    }

    @Test
    public void selectingStatusesDownloadsThem() throws Exception {
        String first = status(STATUSES, "1.jpg").getAbsolutePath();
        String second = status(STATUSES, "2.jpg").getAbsolutePath();
        status(STATUSES, "3.jpg");
        grantStorage();
        MainActivity activity = startMain();
        RecyclerView images = grid(activity, 0);
        View bar = activity.getActionbarView();
        // A long click starts selection mode, which swaps the normal bar for the image selection
        // bar and counts 1.
        cell(images, first).performLongClick();
        assertEquals(View.VISIBLE, bar.findViewById(app.ViewIds.layout_img_actionbar).getVisibility());
        assertEquals(View.GONE, bar.findViewById(app.ViewIds.layout_actionbar).getVisibility());
        TextView count = bar.findViewById(app.ViewIds.txt_seletion);
        assertEquals("1", count.getText().toString());
        // Once selection mode is on, a plain click adds to the selection instead of opening the
        // preview, so the count becomes 2.
        cell(images, second).performClick();
        assertEquals("2", count.getText().toString());
        bar.findViewById(app.ViewIds.img_download).performClick();
        assertTrue(storage("Status Saver/1.jpg").exists());
        assertTrue(storage("Status Saver/2.jpg").exists());
        // Only the two selected files are copied; 3.jpg stays unsaved.
        assertFalse(storage("Status Saver/3.jpg").exists());
        // After downloading, the bar returns to its normal layout.
        assertEquals(View.VISIBLE, bar.findViewById(app.ViewIds.layout_actionbar).getVisibility());
    }
}
