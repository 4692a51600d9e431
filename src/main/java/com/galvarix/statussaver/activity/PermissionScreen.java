/*
 * Activity that asks for external storage read and write access before the app goes on. The allow
 * button and the dialog's OK button both check StatusFiles.hasPermissions first. They either call
 * openMainScreen at once or request both permissions under requestCode. onRequestPermissionsResult
 * then opens the main screen or shows the dialog again. openMainScreen runs the StatusFiles load
 * calls, starts MainActivity and finishes this screen.
 */
package com.galvarix.statussaver.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvarix.statussaver.R;

import app.ViewIds;
import app.ads.StatusFiles;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionScreen extends AppCompatActivity {
    /**
     * Set to true by the dialog's CANCEL button just before the activity finishes.
     */
    public boolean dialogCancelled;
    /**
     * Maps view ids to views found by findViewById; created lazily on first use.
     */
    public HashMap viewCache;
    /**
     * Only results carrying this code are acted on in onRequestPermissionsResult; the dialog's OK
     * button requests under it too.
     */
    public int requestCode = 118;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_screen);
        Window lvWindow = getWindow();
        View decorView = lvWindow.getDecorView();
        decorView.setSystemUiVisibility(5894);

        lvWindow = getWindow();
        decorView = lvWindow.getDecorView();
        // put the immersive flags back whenever the system bars reappear
        decorView.setOnSystemUiVisibilityChangeListener(new PermissionSystemUiListener(decorView, 5894));

        int btnAllow = ViewIds.btn_allow;
        if (viewCache == null) viewCache = new HashMap();
        // A null entry counts as a miss, so findViewById runs whenever the cached value is null.
        View allowView = (View) viewCache.get(btnAllow);
        if (allowView == null) {
            allowView = findViewById(btnAllow);
            viewCache.put(btnAllow, allowView);
        }
        ((AppCompatTextView) allowView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // If access is already granted, the screen moves on; otherwise the system prompt
                // appears and its answer arrives in onRequestPermissionsResult.
                if (StatusFiles.hasPermissions(PermissionScreen.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionScreen.this.openMainScreen();
                } else {
                    ActivityCompat.requestPermissions(PermissionScreen.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionScreen.this.requestCode);
                }
                // Runs after either branch above on API 23 and later, making a second request
                // under code 101; that code never passes the requestCode check in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(PermissionScreen.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null array makes Intrinsics.checkNotNullParameter throw, naming the parameter, before
        // any result is read.
        if (permissions != null) {
            if (grantResults == null) {
                Intrinsics.checkNotNullParameter(grantResults, "grantResults");
                throw null;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            try {
                // Answers to the code 101 request go only to super and trigger nothing further
                // here.
                if (requestCode == this.requestCode) {
                    // Results follow request order, read then write, and a negative value means
                    // denied. The dialog appears only when both are negative; for example {-1, 0}
                    // still opens the main screen. With fewer than two results the read throws,
                    // and the exception is caught below.
                    if (grantResults[0] < 0 && grantResults[1] < 0) {
                        showPermissionDialog();
                        return;
                    }
                    openMainScreen();
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                // Any other exception is dropped without output.
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        } else {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            throw null;
        }
    }

    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Photo to video maker");
        builder.setMessage("Allow permission to continue");
        // Each button gets its own PermissionDialogListener holding this screen: index 0 for OK,
        // index 1 for CANCEL.
        PermissionDialogListener onClickListener = new PermissionDialogListener(0, this);
        builder.setPositiveButton("OK", onClickListener);

        PermissionDialogListener permissionDialogListener = new PermissionDialogListener(1, this);
        builder.setNegativeButton("CANCEL", permissionDialogListener);
        Dialog dialog = builder.create();
        dialog.show();
        // Applied after show(); taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public final void openMainScreen() {
        // All six StatusFiles load calls complete before MainActivity is started.
        StatusFiles.loadWhatsAppImages();
        StatusFiles.loadWhatsAppVideos();
        StatusFiles.loadSavedFiles();

        StatusFiles.loadBusinessVideos();
        StatusFiles.loadBusinessImages();
        StatusFiles.loadBusinessSavedFiles();

        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }
}
