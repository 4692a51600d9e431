package com.galvarix.statussaver.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvarix.statussaver.R;

import app.ViewIds;
import app.ads.StatusFiles;

import d.b.k.g_2;
import d.b.k.h_2;

import java.util.HashMap;

public final class PermissionScreen extends h_2 {
    public boolean dialogCancelled;
    public HashMap viewCache;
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
        View allowView = (View) viewCache.get(btnAllow);
        if (allowView == null) {
            allowView = findViewById(btnAllow);
            viewCache.put(btnAllow, allowView);
        }
        ((AppCompatTextView) allowView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (StatusFiles.hasPermissions(PermissionScreen.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionScreen.this.openMainScreen();
                } else {
                    d.h.d.a.m(PermissionScreen.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionScreen.this.requestCode);
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    d.h.d.a.m(PermissionScreen.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null) {
            if (grantResults == null) {
                g.f.a.a.e("grantResults");
                throw null;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            try {
                if (requestCode == this.requestCode) {
                    if (grantResults[0] < 0 && grantResults[1] < 0) {
                        showPermissionDialog();
                        return;
                    }
                    openMainScreen();
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        } else {
            g.f.a.a.e("permissions");
            throw null;
        }
    }

    public final void showPermissionDialog() {
        g_2.a builder = new g_2.a(this);
        AlertController.b_2 params = builder.a;
        params.f = "Photo to video maker";
        params.h = "Allow permission to continue";
        PermissionDialogListener onClickListener = new PermissionDialogListener(0, this);
        params.i = "OK";
        params.j = onClickListener;

        PermissionDialogListener permissionDialogListener = new PermissionDialogListener(1, this);
        params.k = "CANCEL";
        params.l = permissionDialogListener;
        Dialog dialog = builder.a();
        g.f.a.a.b(dialog, "builder.create()");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    public final void openMainScreen() {
        StatusFiles.loadWhatsAppImages();
        StatusFiles.loadWhatsAppVideos();
        StatusFiles.loadSavedFiles();

        StatusFiles.loadBusinessVideos();
        StatusFiles.loadBusinessImages();
        StatusFiles.loadBusinessSavedFiles();

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
