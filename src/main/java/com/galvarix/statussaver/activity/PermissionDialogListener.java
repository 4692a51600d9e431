/*
 * Handles the two buttons of the dialog built in PermissionScreen.showPermissionDialog. Index 0
 * (OK) checks storage read and write access again, then either opens the main screen or asks again
 * under the screen's requestCode. Index 1 (CANCEL) marks the screen as cancelled and finishes it.
 */
package com.galvarix.statussaver.activity;

import android.Manifest;
import android.content.DialogInterface;

import app.ads.StatusFiles;

import androidx.core.app.ActivityCompat;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    /**
     * Cast to PermissionScreen on every click, so any other object fails with a
     * ClassCastException.
     */
    public final Object target;
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (index) {
            case 0:
                if (StatusFiles.hasPermissions((PermissionScreen)target, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ((PermissionScreen)target).openMainScreen();
                    return;
                }
                ActivityCompat.requestPermissions((PermissionScreen)target, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ((PermissionScreen)target).requestCode);
                return;
            case 1:
                ((PermissionScreen)target).dialogCancelled = true;
                ((PermissionScreen)target).finish();
                return;
            default:
                // Any index other than 0 or 1 raises a NullPointerException here.
                throw null;
        }
    }

    public PermissionDialogListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
