/*
 * Checks that SettingActivity stores its choices and that its links open store pages. A switch
 * change is saved through MyApp and read back by a newly built activity, and the retention dialog
 * stores the radio choice it receives. The update and install buttons start view intents to a
 * store page. openSettings builds the activity directly, while openSettingsFromMain reaches it
 * through the settings button in MainActivity's bar and builds it from the intent that button
 * started.
 */
package com.galvarix.statussaver;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.galvarix.statussaver.activity.MainActivity;
import com.galvarix.statussaver.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

public class SettingsTest extends AppTestBase {
    private static SettingActivity openSettings() {
        // setup drives the new activity through its lifecycle up to visible, without a launch
        // intent.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static SettingActivity openSettingsFromMain() {
        grantStorage();
        MainActivity main = startMain();
        main.getActionbarView().findViewById(app.ViewIds.img_setting).performClick();
        Intent open = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, open).setup().get();
    }

    @Test
    public void darkModeSwitchIsStoredAndRestartsInNightMode() {
        SettingActivity settings = openSettings();
        assertEquals("8", ((TextView) settings.findViewById(R.id.txt_version)).getText().toString());
        // The theme label starts at Off because no dark-mode flag has been stored yet in a fresh
        // test.
        assertEquals("Off", ((TextView) settings.findViewById(R.id.txt_theme)).getText().toString());
        ((SwitchCompat) settings.findViewById(R.id.switch_compat)).setChecked(true);
        // Checking the switch saves the flag and sets the default night mode right away. It then
        // finishes the activity and starts it again so the theme takes effect.
        assertTrue(MyApp.getInstance().isDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(settings.isFinishing());
        Intent restart = nextStarted(settings);
        assertEquals(SettingActivity.class.getName(), restart.getComponent().getClassName());
        // Building from the restart intent shows that the switch and the label are restored from
        // the stored flag.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_compat)).isChecked());
        assertEquals("On", ((TextView) again.findViewById(R.id.txt_theme)).getText().toString());
    }

    @Test
    public void autoSaveSavesEveryStatusOnTheNextStart() throws Exception {
        status(STATUSES, "a.jpg");
        status(STATUSES, "b.mp4");
        status(BUSINESS, "c.png");
        SettingActivity settings = openSettings();
        // Before auto save is on, nothing has been copied to the saved folder.
        assertFalse(storage("Status Saver/a.jpg").exists());
        ((SwitchCompat) settings.findViewById(R.id.switch_compat_auto_save)).setChecked(true);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_compat_auto_save)).isChecked());
        startMain();
        // With auto save stored, starting MainActivity copies statuses from both sources into the
        // one Status Saver folder; c.png came from the BUSINESS folder.
        assertTrue(storage("Status Saver/a.jpg").exists());
        assertTrue(storage("Status Saver/b.mp4").exists());
        assertTrue(storage("Status Saver/c.png").exists());
    }

    @Test
    public void retentionChoiceIsStoredAndShown() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.btn_retention_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.radio_group);
        // The dialog checks the first radio by default. Checking the third closes the dialog at
        // once, stores 3 days and updates the label.
        assertEquals(R.id.btn_radio1, group.getCheckedRadioButtonId());
        group.check(R.id.btn_radio3);
        assertFalse(dialog.isShowing());
        assertEquals(3, MyApp.getInstance().getRetentionDays());
        assertEquals("3 days", ((TextView) settings.findViewById(R.id.txt_time_retention)).getText().toString());
        // Reopening the dialog shows the stored choice already checked.
        settings.findViewById(R.id.btn_retention_time).performClick();
        assertEquals(R.id.btn_radio3, ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).getCheckedRadioButtonId());
    }

    @Test
    public void updateButtonsOpenStorePages() {
        SettingActivity settings = openSettingsFromMain();
        settings.findViewById(R.id.btn_check_update).performClick();
        Intent update = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // Only the store URL prefix is checked, so the package id that follows it may be any
        // value.
        assertTrue(update.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
        settings.findViewById(R.id.btn_install).performClick();
        assertTrue(nextStarted(settings).getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
    }
}
