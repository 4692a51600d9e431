/*
 * Drives MainActivity under Robolectric through its toolbar, drawer, back key and in-app update
 * flow. Each test grants storage, starts the activity, acts on views looked up by app.ViewIds, and
 * then checks one of three things: the next Intent the activity started, a view's visibility, or
 * the state of a FakeAppUpdateManager placed in mj.updateManager before the start. The test
 * advances simulated time with idle so that posted and delayed work can run.
 */
package com.galvarix.statussaver;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.activity.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ToolbarAndUpdateTest extends AppTestBase {
    @Test
    public void toolbarAndDrawerItemsOpenTheirPages() {
        // Makes the package manager report com.whatsapp as installed, with a main launcher
        // activity, before the toolbar's WhatsApp button is pressed.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        ActivityInfo launcher = new ActivityInfo();
        launcher.packageName = "com.whatsapp";
        launcher.name = "com.whatsapp.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new android.content.ComponentName("com.whatsapp", "com.whatsapp.Main"),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        grantStorage();
        MainActivity main = startMain();
        main.getActionbarView().findViewById(app.ViewIds.img_whatsapp).performClick();
        assertEquals("com.whatsapp", nextStarted(main).getPackage());

        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        DrawerLayout drawer = main.findViewById(app.ViewIds.drawer_layout);
        // Forty frames of 16 ms give the drawer 640 ms of simulated time to finish its slide
        // before the open check.
        for (int frame = 0; frame < 40; frame++) { // nothing draws here: step the slide frame by frame
            drawer.computeScroll();
            idle(16);
        }
        assertTrue(drawer.isDrawerOpen(8388611));

        main.findViewById(app.ViewIds.btn_rate_us).performClick();
        Intent rate = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the store-link prefix is fixed for rating, while the share text is compared in full
        // with the app's own id.
        assertTrue(rate.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
        main.findViewById(app.ViewIds.btn_share).performClick();
        Intent share = nextStarted(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.galvarix.statussaver", share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(app.ViewIds.btn_privacy).performClick();
        Intent privacy = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
    }

    @Test
    public void backShowsTheExitScreenThenCloses() {
        grantStorage();
        MainActivity main = startMain();
        // The first back press shows the exit layout while the activity stays open; it finishes
        // only after 1500 ms of idle, so closing is scheduled on a delay rather than done at once.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(app.ViewIds.layout_exit).getVisibility());
        assertFalse(main.isFinishing());
        idle(1500);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backDuringSelectionReturnsToTheStatusTabs() throws Exception {
        String image = status(STATUSES, "a.jpg").getAbsolutePath();
        grantStorage();
        MainActivity main = startMain();
        RecyclerView images = grid(main, 0);
        // A long press enters selection mode and hides the normal action bar layout; back must
        // then restore it with the "Status" title instead of showing the exit screen.
        cell(images, image).performLongClick();
        View bar = main.getActionbarView();
        assertEquals(View.GONE, bar.findViewById(app.ViewIds.layout_actionbar).getVisibility());
        main.onBackPressed();
        idle(100);
        assertEquals(View.VISIBLE, bar.findViewById(app.ViewIds.layout_actionbar).getVisibility());
        assertEquals("Status", ((TextView) bar.findViewById(app.ViewIds.txt_title_ac)).getText().toString());
        assertEquals(View.GONE, main.findViewById(app.ViewIds.layout_exit).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void downloadedUpdateIsCompletedFromTheSnackbar() {
        FakeAppUpdateManager play = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // The fake offers an update with version code 9, so starting the activity should open the
        // update confirmation dialog.
        play.setUpdateAvailable(9);
        mj.updateManager = play;
        grantStorage();
        MainActivity main = startMain();
        assertTrue(play.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(0), play.getTypeForUpdateInProgress());
        // These steps walk the fake through acceptance, download start and download end; the idle
        // that follows lets the completion listener post its snackbar.
        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        idle(100);
        android.view.ViewGroup root = main.findViewById(android.R.id.content);
        // The snackbar is read as the last child of the content root, because it is added above
        // the rest of the layout.
        android.view.ViewGroup snackbarView = (android.view.ViewGroup) root.getChildAt(root.getChildCount() - 1);
        SnackbarContentLayout content = (SnackbarContentLayout) snackbarView.getChildAt(0);
        assertEquals("An update has just been downloaded.", content.getMessageView().getText().toString());
        assertEquals("RESTART", content.getActionView().getText().toString());
        content.getActionView().performClick();
        idle(100);
        assertTrue(play.isInstallSplashScreenVisible());
        // After RESTART is pressed, the StoreData "update" preference holds a non-empty value.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("StoreData", 0).getString("update", "").isEmpty());
    }

    @Test
    public void updateIsCheckedOnceADay() {
        FakeAppUpdateManager play = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        mj.updateManager = play;
        grantStorage();
        assertNotNull(startMain().updateManager);
        play.setUpdateAvailable(9);
        assertNull(startMain().updateManager);
        assertFalse(play.isConfirmationDialogVisible());
    }
}
