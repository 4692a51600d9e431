/*
 * Covers the launch path through SplashActivity, PermissionScreen and the rating prompt. With
 * storage granted the splash waits, then opens MainActivity after filling the static StatusFiles
 * lists; without permission it opens PermissionScreen. PermissionScreen asks for both storage
 * permissions with request code 118 and answers the result by opening MainActivity or by a dialog
 * that asks again or closes. The rate tests drive the RATE_US preferences (date, count, is_rate)
 * and the static SplashActivity.ratePromptShown flag, which MainActivity reads to show its rating
 * dialog.
 */
package com.galvarix.statussaver;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import app.ads.StatusFiles;

import com.galvarix.statussaver.activity.MainActivity;
import com.galvarix.statussaver.activity.PermissionScreen;
import com.galvarix.statussaver.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void splashWaitsForItsAdThenOpensMainWithStatusesLoaded() throws Exception {
        String image = status(STATUSES, "a.jpg").getAbsolutePath();
        grantStorage();
        // The static list is cleared first, so the later contains check proves that this start
        // loaded the image, not an earlier test.
        StatusFiles.whatsAppImages.clear();
        SplashActivity splash = splash();
        idle(3000);
        // No hand-over after 3000 ms but one after another 1500 ms, which pins the splash delay
        // between those two times.
        assertNull(nextStarted(splash));
        idle(1500);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(StatusFiles.whatsAppImages.contains(image));
    }

    @Test
    public void splashWithoutPermissionOpensThePermissionScreen() {
        SplashActivity splash = splash();
        idle(5000);
        assertEquals(PermissionScreen.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    private static PermissionScreen tapAllow() {
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class).setup().get();
        screen.findViewById(app.ViewIds.btn_allow).performClick();
        // The allow tap must request read and write storage together, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        return screen;
    }

    @Test
    public void allowGrantedOpensMain() throws Exception {
        String video = status(STATUSES, "v.mp4").getAbsolutePath();
        StatusFiles.whatsAppVideos.clear();
        PermissionScreen screen = tapAllow();
        grantStorage();
        // 0 is PERMISSION_GRANTED for both entries; the granted result both opens MainActivity and
        // fills the video list.
        screen.onRequestPermissionsResult(118, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(StatusFiles.whatsAppVideos.contains(video));
    }

    @Test
    public void allowDeniedAsksAgainOrCloses() {
        PermissionScreen screen = tapAllow();
        // -1 is PERMISSION_DENIED; the denial shows a dialog whose positive button asks again with
        // the same code 118.
        screen.onRequestPermissionsResult(118, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(118, shadowOf(screen).getLastRequestedPermission().requestCode);

        // A second denial, answered with the negative button, sets dialogCancelled and finishes
        // the screen.
        screen.onRequestPermissionsResult(118, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(screen.dialogCancelled);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateDialogShowsOnTheSecondStartOfADayOnly() {
        // The RATE_US file keeps the day's date, the number of splash starts on that day and
        // is_rate, which is set once the user answers the prompt.
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("RATE_US", 0);
        splash();
        // The first start of a day sets count to 1 without the prompt; the second start sets the
        // flag.
        assertEquals(1, rate.getInt("count", 0));
        assertFalse(SplashActivity.ratePromptShown);
        splash();
        assertTrue(SplashActivity.ratePromptShown);

        grantStorage();
        MainActivity main = startMain();
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate us closes the dialog, opens the store page and stores is_rate.
        dialog.findViewById(app.ViewIds.action_rate_us).performClick();
        assertFalse(dialog.isShowing());
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
        assertTrue(rate.getBoolean("is_rate", false));

        // Each splash start sets the flag afresh, so with is_rate stored two more starts leave it
        // false.
        splash();
        splash();
        assertFalse(SplashActivity.ratePromptShown);
    }

    @Test
    public void rateDialogNoIsRemembered() {
        // Setting the static flag directly skips the splash, so MainActivity shows the dialog
        // right away.
        SplashActivity.ratePromptShown = true;
        grantStorage();
        MainActivity main = startMain();
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(app.ViewIds.action_no).performClick();
        assertFalse(dialog.isShowing());
        // No starts nothing, yet it still stores is_rate, just as rating does.
        assertNull(nextStarted(main));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("RATE_US", 0).getBoolean("is_rate", false));
    }

    @Test
    public void rateCounterStartsAgainOnANewDayUnlessRated() {
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("RATE_US", 0);
        // A stored past date makes the next start a new day: count restarts at 1 and the prompt
        // stays hidden.
        rate.edit().putString("date", "01/01/2000").putInt("count", 0).commit();
        splash();
        assertEquals(1, rate.getInt("count", 0));
        assertFalse(SplashActivity.ratePromptShown);
        // The old count is dropped on a new day: with count 1 stored, the first start resets it to
        // 1 and the second reaches 2, which shows the prompt.
        rate.edit().putString("date", "01/01/2000").putInt("count", 1).commit();
        splash();
        splash();
        assertTrue(SplashActivity.ratePromptShown);
        SplashActivity.ratePromptShown = false;
        // Once is_rate is set, starts leave the stored date at 01/01/2000 and never raise the
        // prompt, so rated users skip the daily counter.
        rate.edit().putString("date", "01/01/2000").putInt("count", 0).putBoolean("is_rate", true).commit();
        splash();
        splash();
        assertEquals("01/01/2000", rate.getString("date", ""));
        assertFalse(SplashActivity.ratePromptShown);
    }
}
